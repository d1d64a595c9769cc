package com.draremex.academy.network.databean;

import java.io.Serializable;

/**
 * Whether the order tips are to be shown (status 1).
 */
public class OrderTipStatus implements Serializable {

    private int status;

    public int getStatus() {
        return status;
    }
}
