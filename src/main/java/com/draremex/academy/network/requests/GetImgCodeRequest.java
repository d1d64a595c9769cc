/*
 * A POST request to URL.USER_GET_GRAPHIC_VER_CODE that carries a single type string, set by the
 * constructor.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

public class GetImgCodeRequest extends BaseRequest {

    private String type;

    public GetImgCodeRequest(String type) {
       this.type= type;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.POST;
    }

    @Override
    public String getUrl() {
        return URL.USER_GET_GRAPHIC_VER_CODE;
    }
}
