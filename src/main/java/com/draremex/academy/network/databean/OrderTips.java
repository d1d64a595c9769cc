package com.draremex.academy.network.databean;

import java.io.Serializable;

/**
 * Order reminders of the user: the latest unpaid order (id and goods name) and the number of unpaid
orders and of refund applications with news.
 */
public class OrderTips implements Serializable {

    private long orderId;
    private String goodsName;
    private int unpaidNum;
    private int refundApplySpotNum;

    public long getOrderId() {
        return orderId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public int getUnpaidNum() {
        return unpaidNum;
    }

    public int getRefundApplySpotNum() {
        return refundApplySpotNum;
    }
}
