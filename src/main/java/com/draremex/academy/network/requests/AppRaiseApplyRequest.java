/*
 * Posts a user's appraisal as JSON, with the AppRaiseContentVo given at construction serialized by
 * Gson as the whole body.
 */
package com.draremex.academy.network.requests;

import com.google.gson.Gson;
import com.draremex.academy.network.URL;
import com.draremex.academy.network.databean.AppRaiseContentVo;

/**
 * 文件描述：提交评价的请求类
 */
public class AppRaiseApplyRequest extends BaseRequest {
    private AppRaiseContentVo appRaiseContentVo;

    public AppRaiseApplyRequest(AppRaiseContentVo appRaiseContentVo) {
        this.appRaiseContentVo = appRaiseContentVo;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.POST_JSON;
    }

    @Override
    public String getUrl() {
        return URL.CAPPRAISE_V1_ADD_APPRAISE;
    }

    @Override
    public String getJson() {
        // A null content object gives a null body instead of being serialized.
        if(appRaiseContentVo != null){
            return new Gson().toJson(appRaiseContentVo);
        }
        return null;
    }
}
