package com.draremex.academy.network.databean;

import java.io.Serializable;

/**
 * Asks for the result of a UnionPay payment: the order, the transaction and the pay type.
 */
public class UnionpayGetPayResultVo implements Serializable {

    private String orderNo;
    private String transNo;
    private int onlinePayType;

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setTransNo(String transNo) {
        this.transNo = transNo;
    }

    public void setOnlinePayType(int onlinePayType) {
        this.onlinePayType = onlinePayType;
    }
}
