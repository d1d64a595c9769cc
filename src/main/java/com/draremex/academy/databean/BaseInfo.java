/*
 * Read-only serializable pair of an int s and a String m. With no setters, values arrive only from
 * outside, such as deserialization.
 */
package com.draremex.academy.databean;

import java.io.Serializable;

/**
 * info
 */
public class BaseInfo implements Serializable {
    private int s;
    private String m;

    public BaseInfo() {
    }

    public String getM() {
        return this.m;
    }

    public int getS() {
        return this.s;
    }

    @Override
    public String toString() {
        return "BaseInfo{" +
                "s=" + s +
                ", m='" + m + '\'' +
                '}';
    }
}
