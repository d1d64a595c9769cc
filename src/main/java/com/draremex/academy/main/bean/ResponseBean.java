package com.draremex.academy.main.bean;

import java.io.Serializable;

/**
 * The app's answer to a web page's message: a code (0 is success), a message and the data.
 */
public class ResponseBean<T> implements Serializable {

    private int code;
    private String msg;
    private T data;

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(T data) {
        this.data = data;
    }
}
