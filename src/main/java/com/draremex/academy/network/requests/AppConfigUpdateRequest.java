/*
 * Has the same shape as the add request but targets the config update URL; the AppConfigBean given
 * at construction becomes the JSON body.
 */
package com.draremex.academy.network.requests;

import com.google.gson.Gson;
import com.draremex.academy.network.URL;
import com.draremex.academy.network.databean.AppConfigBean;

/**
 * 文件描述：修改app配置信息的请求类
 */
public class AppConfigUpdateRequest extends BaseRequest {
    private AppConfigBean appConfigBean;

    public AppConfigUpdateRequest(AppConfigBean appConfigBean) {
        this.appConfigBean = appConfigBean;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.POST_JSON;
    }

    @Override
    public String getUrl() {
        return URL.CONFIG_UPDATE;

    }

    @Override
    public String getJson() {
        // A null bean gives a null body, because Gson is called only when there is something to
        // serialize.
        if(appConfigBean != null){
            return new Gson().toJson(appConfigBean);
        }
        return null;
    }
}
