package com.draremex.academy.network.databean;

import java.io.Serializable;

/**
 * The status of a Kufenqi instalment payment: a code (201 is paid) and its description.
 */
public class KuFenQiStatusVo implements Serializable {

    private int code;
    private String desc;

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
