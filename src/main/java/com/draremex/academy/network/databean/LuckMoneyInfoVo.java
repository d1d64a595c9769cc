package com.draremex.academy.network.databean;

import java.io.Serializable;

/**
 * The red envelope (lucky money) on an order: its discount, whether it is applied (discountStatus
 * 1) and whether it was used.
 */
public class LuckMoneyInfoVo implements Serializable {

    private float discount;
    private int discountStatus;
    private boolean used;

    public float getDiscount() {
        return discount;
    }

    public int getDiscountStatus() {
        return discountStatus;
    }

    public boolean isUsed() {
        return used;
    }
}
