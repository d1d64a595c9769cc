package com.draremex.android.draremex.params;

import com.draremex.android.draremex.domain.UserInfo;
import com.draremex.android.draremex.utils.URL;
import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;

/**
 * Request 登录: the fields below are sent as the request's parameters, the answer is read as UserInfo.
 */
@HttpMethod(HttpMethods.Post)
@HttpUri(URL.LOGIN)
public class LoginParams extends BaseParams<UserInfo> {
    private String phone;
    private String password;

    public LoginParams(String phone, String password) {
        this.phone = phone;
        this.password = password;
    }
}
