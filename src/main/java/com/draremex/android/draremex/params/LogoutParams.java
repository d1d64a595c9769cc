package com.draremex.android.draremex.params;

import com.draremex.android.draremex.domain.BaseInfo;
import com.draremex.android.draremex.utils.URL;
import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;

/**
 * Request 退出登录: the fields below are sent as the request's parameters, the answer is read as BaseInfo.
 */
@HttpMethod(HttpMethods.Post)
@HttpUri(URL.LOGOUT)
public class LogoutParams extends BaseParams<BaseInfo> {
    private int uid;

    public LogoutParams(int uid) {
        this.uid = uid;
    }
}
