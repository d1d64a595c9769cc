/*
 * Describes a GET call to URL.REFRESH_PIC_CODE that carries one picture-code id. The constructor
 * sets the id, getPicAuthCodeId reads it, and no setter exists.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

/**
 * Commentï¼šåˆ·æ–°å›¾å½¢éªŒè¯ç 
 */
public class RefreshPicCodeRequest extends BaseRequest {


    private String picAuthCodeId;



    public String getPicAuthCodeId(){
        return this.picAuthCodeId;
    }
    public RefreshPicCodeRequest(String picAuthCodeId){
        this.picAuthCodeId = picAuthCodeId;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.REFRESH_PIC_CODE;
    }
}
