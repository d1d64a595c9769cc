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
}
