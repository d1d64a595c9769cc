/*
 * Posts app configuration as JSON to the add endpoint, using the AppConfigBean from the
 * constructor as the whole body.
 */
package com.draremex.academy.network.requests;

import com.google.gson.Gson;
import com.draremex.academy.network.URL;
import com.draremex.academy.network.databean.AppConfigBean;

/**
 * 文件描述：新增app配置信息的请求类
 */
public class AppConfigAddRequest extends BaseRequest {
    private AppConfigBean appConfigBean;

    public AppConfigAddRequest(AppConfigBean appConfigBean) {
        this.appConfigBean = appConfigBean;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.POST_JSON;
    }

    @Override
    public String getUrl() {
        return URL.CONFIG_ADD;

    }

    @Override
    public String getJson() {
        // With no bean, getJson returns null instead of serializing anything, so the request has
        // no JSON body.
        if(appConfigBean != null){
            return new Gson().toJson(appConfigBean);
        }
        return null;
    }
}
