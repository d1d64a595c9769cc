package com.draremex.academy.network.requests;

/**
 * JSON body of binding a phone to the account: the phone, the text-message code and the uuid of
 * the picture code.
 */
public class BindMobileBody {
    private String mobile;
    private String verificationCode;
    private String captcha_uuid;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }

    public void setCaptcha_uuid(String captcha_uuid) {
        this.captcha_uuid = captcha_uuid;
    }
}
