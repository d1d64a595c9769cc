/*
 * Holds a numeric captcha value and its string key, with plain accessors.
 */
package com.draremex.academy.databean;

import java.io.Serializable;

/**
 * code
 */
public class CodeInfo implements Serializable {
    /**
     * Stored as an int, so a code with leading zeros loses them.
     */
    private int captcha;
    private String captchaKey;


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
