package com.draremex.academy.me.info.bean;

import java.io.Serializable;

/**
 * Base of the beans that carry the response's status code s and message m along with their own
 * data, so observers read both from the bean.
 */
public class BaseSMVo implements Serializable {

    private int s;
    private String m;

    public int getS() {
        return s;
    }

    public void setS(int s) {
        this.s = s;
    }

    public String getM() {
        return m;
    }

    public void setM(String m) {
        this.m = m;
    }
}
