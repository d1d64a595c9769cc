package com.draremex.academy.network.databean;

import java.io.Serializable;

/**
 * The status of a refund application (2 failed), with its description and the reason of a failure.
 */
public class OrderApplyResult implements Serializable {

    private int status;
    private String desc;
    private String errorReason;

    public int getStatus() {
        return status;
    }

    public String getDesc() {
        return desc;
    }

    public String getErrorReason() {
        return errorReason;
    }
}
