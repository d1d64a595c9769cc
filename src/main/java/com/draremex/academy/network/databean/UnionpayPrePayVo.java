/*
 * Mutable holder with plain getters and setters for a UnionPay order number, payment identity,
 * online pay type, stage and instalment number, without checks; unlike its neighbours it is not
 * Serializable.
 */
package com.draremex.academy.network.databean;

public class UnionpayPrePayVo {

    /**
     * Stored as a float rather than an int, so fractional instalment values are kept.
     */
    private float instalmentNum;
    private int onLinePayType;
    private String orderNo;
    private String paymentIdentity;
    private int stage;

    public float getInstalmentNum() {
        return instalmentNum;
    }

    public void setInstalmentNum(float instalmentNum) {
        this.instalmentNum = instalmentNum;
    }

    public int getOnLinePayType() {
        return onLinePayType;
    }

    public void setOnLinePayType(int onLinePayType) {
        this.onLinePayType = onLinePayType;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getPaymentIdentity() {
        return paymentIdentity;
    }

    public void setPaymentIdentity(String paymentIdentity) {
        this.paymentIdentity = paymentIdentity;
    }

    public int getStage() {
        return stage;
    }

    public void setStage(int stage) {
        this.stage = stage;
    }
}
