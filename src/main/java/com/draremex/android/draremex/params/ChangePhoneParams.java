package com.draremex.android.draremex.params;

import com.draremex.android.draremex.domain.ChangePhoneInfo;
import com.draremex.android.draremex.utils.URL;
import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;

/**
 * Request 完善信息: the fields below are sent as the request's parameters, the answer is read as ChangePhoneInfo.
 */
@HttpMethod(HttpMethods.Post)
@HttpUri(URL.USER_CHANGE_URL)
public class ChangePhoneParams extends BaseParams<ChangePhoneInfo> {
    private String phone;
    private String captcha;

    public ChangePhoneParams(String phone, String captcha) {
        this.phone = phone;
        this.captcha = captcha;
    }
}
