package com.draremex.android.draremex.params;

import com.draremex.android.draremex.domain.UserInfo;
import com.draremex.android.draremex.utils.URL;
import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;

/**
 * Request 修改密码: the fields below are sent as the request's parameters, the answer is read as UserInfo.
 */
@HttpMethod(HttpMethods.Post)
@HttpUri(URL.RESET_PASS)
public class ResetPasswordParams extends BaseParams<UserInfo> {
    private String phone;
    private String key;
    private String password;
    private String code;

    public ResetPasswordParams(String phone, String key, String password, String code) {
        this.phone = phone;
        this.key = key;
        this.password = password;
        this.code = code;
    }
}
