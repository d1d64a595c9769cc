/*
 * Describes a POST to URL.USER_BIND_PHONE that binds either a phone number checked by an SMS
 * captcha or a card with its key. Both forms reuse the mobile and captcha fields and differ only
 * in the type code, "1" or "2".
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

public class PhoneBindRequest extends BaseRequest {

    /**
     * 普通绑定
     */
    public static final String BIND_TYPE_COMMON = "1";
    /**
     * 卡密绑定 id
     */
    public static final String BIND_TYPE_CARD = "2";

    private String mobile;
    private String captcha;
    private String type;

    public String getMobile() {
        return mobile;
    }

    public String getCaptcha() {
        return captcha;
    }

    public String getType() {
        return type;
    }

    public String getCaptchaKey() {
        return captchaKey;
    }

    private String captchaKey;

    public PhoneBindRequest(String mobile, String captcha, String type, String captchaKey) {
        this.mobile = mobile;
        this.captcha = captcha;
        this.type = type;
        this.captchaKey = captchaKey;
    }

    /**
     * Card form: card goes into mobile and key into captcha, and type is forced to "2". For
     * example, ("C100", "K7", k) yields mobile C100 and captcha K7.
     */
    public PhoneBindRequest(String card,String key,String captchaKey) {
        this.mobile = card;
        this.captcha = key;
        this.type = BIND_TYPE_CARD;
        this.captchaKey = captchaKey;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.POST;
    }

    @Override
    public String getUrl() {
        return URL.USER_BIND_PHONE;
    }
}
