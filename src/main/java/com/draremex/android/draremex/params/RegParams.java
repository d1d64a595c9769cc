package com.draremex.android.draremex.params;

import com.draremex.android.draremex.domain.UserInfo;
import com.draremex.android.draremex.utils.URL;
import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;

/**
 * Request 注册: the fields below are sent as the request's parameters, the answer is read as UserInfo.
 */
@HttpMethod(HttpMethods.Post)
@HttpUri(URL.REG)
public class RegParams extends BaseParams<UserInfo> {
    private String phone;
    private String password;
    private String categoryId;
    private String captcha;

    public RegParams(String phone, String password, String categoryId, String captcha) {
        this.phone = phone;
        this.password = password;
        this.categoryId = categoryId;
        this.captcha = captcha;
    }
}
