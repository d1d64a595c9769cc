package com.draremex.academy.network.databean;

import java.io.Serializable;
import java.util.List;

/**
 * A part of an order paid in stages: its number, money and share of the order, the pay type,
 * status (1 paid) and whether it is paid.
 */
public class OrderChildResponse implements Serializable {

    private long id;
    private long orderId;
    private String childOrderNo;
    private float money;
    private float currentRate;
    private List<Float> payRate;
    private int onlinePayType;
    private int status;
    private boolean paid;

    public long getId() {
        return id;
    }

    public long getOrderId() {
        return orderId;
    }

    public String getChildOrderNo() {
        return childOrderNo;
    }

    public float getMoney() {
        return money;
    }

    public float getCurrentRate() {
        return currentRate;
    }

    public List<Float> getPayRate() {
        return payRate;
    }

    public int getOnlinePayType() {
        return onlinePayType;
    }

    public int getStatus() {
        return status;
    }

    public boolean isPaid() {
        return paid;
    }
}
