/*
 * Holds one bank branch as an id and a name, read-only, since nothing in the class sets either
 * field.
 */
package com.draremex.academy.network.databean;

import java.io.Serializable;

/**
 * A branch of a bank.
 */
public class OrderBankSubBranch implements Serializable {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
