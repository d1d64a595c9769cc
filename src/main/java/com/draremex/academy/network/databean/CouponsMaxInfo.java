package com.draremex.academy.network.databean;

import java.io.Serializable;

/**
 * The best coupon for an order: its id, version and discount.
 */
public class CouponsMaxInfo implements Serializable {

    private long id;
    private int version;
    private float disCountPrice;

    public long getId() {
        return id;
    }

    public int getVersion() {
        return version;
    }

    public float getDisCountPrice() {
        return disCountPrice;
    }
}
