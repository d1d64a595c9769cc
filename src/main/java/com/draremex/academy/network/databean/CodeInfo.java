/*
 * Holds a captcha key string with an int captcha value, which reads as 0 until setCaptcha is
 * called, since the field is a primitive.
 */
package com.draremex.academy.network.databean;

import java.io.Serializable;

public class CodeInfo implements Serializable{

    private String captchaKey;

    private int  captcha;

    public void setCaptcha(int captcha) {
        this.captcha = captcha;
    }

    public int getCaptcha() {
        return captcha;
    }

    public String getCaptchaKey() {
        return captchaKey;
    }

    public void setCaptchaKey(String captchaKey) {
        this.captchaKey = captchaKey;
    }
}
