package com.draremex.android.draremex.params;

import com.draremex.android.draremex.domain.BaseInfo;
import com.draremex.android.draremex.utils.URL;
import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;

/**
 * Request 判断手机号是否可用: the fields below are sent as the request's parameters, the answer is read as BaseInfo.
 */
@HttpMethod(HttpMethods.Post)
@HttpUri(URL.GET_USER_SMS_CODE)
public class CheckPhoneParams extends BaseParams<BaseInfo> {
    private String phone;
    private String sendType;

    public CheckPhoneParams(String phone, String sendType) {
        this.phone = phone;
        this.sendType = sendType;
    }
}
