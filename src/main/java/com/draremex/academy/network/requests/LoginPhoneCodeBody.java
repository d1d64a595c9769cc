/*
 * Plain bean holding the fields of an SMS-code login, which LoginByVerCodeRequest serializes with
 * Gson into the JSON body. Gson keys follow the field names, so captcha_uuid is sent with its
 * underscore.
 */
package com.draremex.academy.network.requests;

public class LoginPhoneCodeBody {
    private String account;
    private String smsCode;
    private String systemCode;
    private String captcha_uuid;
    /**
     * These three defaults are set at construction. A body filled only with account and smsCode
     * still sends rememberMe, registerPlace and needAuthToken unless a setter replaces them.
     */
    private String rememberMe = "REMEMBER_30_DAY";
    private String registerPlace = "10";
    private boolean needAuthToken = true;

    public String getCaptcha_uuid() {
        return captcha_uuid;
    }

    public void setCaptcha_uuid(String captcha_uuid) {
        this.captcha_uuid = captcha_uuid;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public String getSystemCode() {
        return systemCode;
    }

    public void setSystemCode(String systemCode) {
        this.systemCode = systemCode;
    }

    public String getRememberMe() {
        return rememberMe;
    }

    public void setRememberMe(String rememberMe) {
        this.rememberMe = rememberMe;
    }

    public String getRegisterPlace() {
        return registerPlace;
    }

    public void setRegisterPlace(String registerPlace) {
        this.registerPlace = registerPlace;
    }

    public boolean isNeedAuthToken() {
        return needAuthToken;
    }

    public void setNeedAuthToken(boolean needAuthToken) {
        this.needAuthToken = needAuthToken;
    }
}
