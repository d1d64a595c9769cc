package com.draremex.android.draremex.params;

import com.draremex.android.draremex.domain.FindPassCodeInfo;
import com.draremex.android.draremex.utils.URL;
import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;

/**
 * Request 找回密码验证码: the fields below are sent as the request's parameters, the answer is read as FindPassCodeInfo.
 */
@HttpMethod(HttpMethods.Post)
@HttpUri(URL.GET_PASS_CODE)
public class SendFindPasswordCodeParams extends BaseParams<FindPassCodeInfo> {
    private String phone;

    public SendFindPasswordCodeParams(String phone) {
        this.phone = phone;
    }
}
