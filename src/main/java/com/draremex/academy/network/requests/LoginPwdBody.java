package com.draremex.academy.network.requests;

/**
 * JSON body of the account and password login: the account, the MD5 of the password, and the
 * picture code with its uuid.
 */
public class LoginPwdBody {
    private String account;
    private String pwd;
    private String code;
    private String captcha_uuid;

    public void setAccount(String account) {
        this.account = account;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCaptcha_uuid(String captcha_uuid) {
        this.captcha_uuid = captcha_uuid;
    }
}
