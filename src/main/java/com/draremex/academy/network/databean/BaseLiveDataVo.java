package com.draremex.academy.network.databean;

import java.io.Serializable;

/**
 * The common answer of the account service: a code and a message.
 */
public class BaseLiveDataVo implements Serializable {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
