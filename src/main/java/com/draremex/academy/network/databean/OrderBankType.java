package com.draremex.academy.network.databean;

import java.io.Serializable;

/**
 * A bank, by code and name.
 */
public class OrderBankType implements Serializable {

    private int code;
    private String name;

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
