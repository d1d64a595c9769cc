/*
 * Describes a POST to URL.USER_CHECK_PHONE for a mobile number with an isCheck flag.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

public class PhoneCheckRequest extends BaseRequest {

    public static final String PHONE_SMS_NOT_SEND = "1";
    public static final String PHONE_SMS_SEND = "0";

    @Override
    public RequestType getRequestType() {
        return RequestType.POST;
    }

    @Override
    public String getUrl() {
        return URL.USER_CHECK_PHONE;
    }

    private String mobile;
    /**
     * Takes PHONE_SMS_NOT_SEND "1" or PHONE_SMS_SEND "0"; the constructor accepts any string
     * without checking it.
     */
    private String isCheck;

    public String getMobile() {
        return mobile;
    }

    public String getIsCheck() {
        return isCheck;
    }

    public PhoneCheckRequest(String mobile, String isCheck) {
        this.mobile = mobile;
        this.isCheck = isCheck;
    }
}
