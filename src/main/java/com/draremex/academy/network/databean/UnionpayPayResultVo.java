package com.draremex.academy.network.databean;

import java.io.Serializable;

/**
 * The result of a UnionPay payment; status 2 is paid.
 */
public class UnionpayPayResultVo implements Serializable {

    private int status;

    public int getStatus() {
        return status;
    }
}
