package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

/**
 * Sends a text-message code to a phone, for the business (bzCode) it is for, with the picture
 * code the user typed.
 */
public class GetVerCodeRequest extends BaseRequest {

    private String mobile;
    private String bzCode;
    private String captcha;

    public GetVerCodeRequest(String mobile, String bzCode, String captcha) {
        this.mobile = mobile;
        this.bzCode = bzCode;
        this.captcha = captcha;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.POST;
    }

    @Override
    public String getUrl() {
        return URL.USER_GET_VER_CODE;
    }
}
