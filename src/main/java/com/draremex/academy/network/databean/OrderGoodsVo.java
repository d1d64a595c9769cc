package com.draremex.academy.network.databean;

import java.io.Serializable;

/**
 * The goods of an order: ids, order number, money paid and the provider of the service.
 */
public class OrderGoodsVo implements Serializable {

    private int goodsId;
    private int orderId;
    private String orderNo;
    private float netPayMoney;
    private String serviceProviderName;

    public int getGoodsId() {
        return goodsId;
    }

    public int getOrderId() {
        return orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public float getNetPayMoney() {
        return netPayMoney;
    }

    public String getServiceProviderName() {
        return serviceProviderName;
    }
}
