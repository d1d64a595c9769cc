/*
 * Posts an ad click as JSON: the ClickAdVo given at construction is serialized by Gson as the
 * whole body, and no other part of the request goes into it.
 */
package com.draremex.academy.network.requests;

import com.google.gson.Gson;
import com.draremex.academy.network.URL;
import com.draremex.academy.network.databean.ClickAdVo;

import java.io.Serializable;

/**
 * 统计广告点击
 */
public class BuryClickAdRequest extends BaseRequest implements Serializable{

    private ClickAdVo clickAdVo;

    public BuryClickAdRequest(ClickAdVo clickAdVo) {
        this.clickAdVo = clickAdVo;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.POST_JSON;
    }

    @Override
    public String getUrl() {
        return URL.BURY_V1_CLICK_AD;
    }

    @Override
    public String getJson() {
        // Null click data leaves the request with a null body.
        if(clickAdVo != null){
            return new Gson().toJson(clickAdVo);
        }
        return null;
    }


}
