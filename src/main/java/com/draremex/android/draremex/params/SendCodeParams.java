package com.draremex.android.draremex.params;

import com.draremex.android.draremex.domain.CodeInfo;
import com.draremex.android.draremex.utils.URL;
import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;

/**
 * Request 发送验证码: the fields below are sent as the request's parameters, the answer is read as CodeInfo.
 */
@HttpMethod(HttpMethods.Post)
@HttpUri(URL.GET_USER_SMS_CODE)
public class SendCodeParams extends BaseParams<CodeInfo> {
    private String phone;
    private String sendType;

    public SendCodeParams(String phone, String sendType) {
        this.phone = phone;
        this.sendType = sendType;
    }
}
