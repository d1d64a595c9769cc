/*
 * Holds one order's id, number, net amount, staging and active flags, pay type and child pay
 * number as a plain mutable bean.
 */
package com.draremex.academy.main.bean;

public class H5OrderBean {
    private int orderId;
    private String orderNum;
    /**
     * Net amount is a float and pay type an int code; neither is checked, and both read 0 until
     * set.
     */
    private float netPayMoney;

    private boolean isAllowStage;
    private boolean isActiveOrder;
    private int payType;

    private String childOrderPayNum;

    private boolean dismissAfterPaid; // 是否在支付完成之后，关闭当前页面

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public float getNetPayMoney() {
        return netPayMoney;
    }

    public void setNetPayMoney(float netPayMoney) {
        this.netPayMoney = netPayMoney;
    }

    /**
     * The accessors are named isIsAllowStage/setIsAllowStage, so under JavaBeans naming the
     * property is isAllowStage, unlike AdNewVo, where isNps()/setNps() yields nps; isIsActiveOrder
     * follows the same pattern.
     */
    public boolean isIsAllowStage() {
        return isAllowStage;
    }

    public void setIsAllowStage(boolean isAllowStage) {
        this.isAllowStage = isAllowStage;
    }

    public boolean isIsActiveOrder() {
        return isActiveOrder;
    }

    public void setIsActiveOrder(boolean isActiveOrder) {
        this.isActiveOrder = isActiveOrder;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getChildOrderPayNum() {
        return childOrderPayNum;
    }

    public void setChildOrderPayNum(String childOrderPayNum) {
        this.childOrderPayNum = childOrderPayNum;
    }

    public boolean isDismissAfterPaid() {
        return dismissAfterPaid;
    }

    public void setDismissAfterPaid(boolean dismissAfterPaid) {
        this.dismissAfterPaid = dismissAfterPaid;
    }
}
