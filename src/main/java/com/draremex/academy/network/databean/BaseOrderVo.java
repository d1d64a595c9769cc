/*
 * Serializable aggregate of one order's parts, built from nested beans, together with the amounts
 * and flags used to display it. Besides getters and setters it only overrides toString. Its fields
 * keep Java defaults until set, except orderProperty, which starts at 1.
 */
package com.draremex.academy.network.databean;

import java.io.Serializable;
import java.util.List;

public class BaseOrderVo implements Serializable {


    private List<OrderChildResponse> childOrders;
    private OrderExpressSheetVo expressSheetVo;
    private List<OrderGoodsInfoVo> orderGoodsInfo;
    private OrderVo orderInfo;

    //真实支付金额=订单商品的实际支付总额-优惠券减
    private float orderAmountRealTotal;

    //是否订单组，一组订单中包含多个子订单，控制界面显示时使用
    private boolean isOrderGroup;

    // 首单随机立减
    private LuckMoneyInfoVo luckMoneyInfoVo;

    /**
     * invoiceEntranceType is 0 and evalInvoiceType is null until they are set.
     */
    private int invoiceEntranceType;

    private InvoiceStateVo evalInvoiceType;

    // 订单属性
    private int orderProperty = 1;

    public List<OrderChildResponse> getChildOrders() {
        return childOrders;
    }

    public void setChildOrders(List<OrderChildResponse> childOrders) {
        this.childOrders = childOrders;
    }

    public OrderExpressSheetVo getExpressSheetVo() {
        return expressSheetVo;
    }

    public void setExpressSheetVo(OrderExpressSheetVo expressSheetVo) {
        this.expressSheetVo = expressSheetVo;
    }

    public List<OrderGoodsInfoVo> getOrderGoodsInfo() {
        return orderGoodsInfo;
    }

    public void setOrderGoodsInfo(List<OrderGoodsInfoVo> orderGoodsInfo) {
        this.orderGoodsInfo = orderGoodsInfo;
    }

    public OrderVo getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(OrderVo orderInfo) {
        this.orderInfo = orderInfo;
    }

    /**
     * Held as a float, so amounts carry float precision; e.g. 0.1f is not exactly 0.1.
     */
    public float getOrderAmountRealTotal() {
        return orderAmountRealTotal;
    }

    public void setOrderAmountRealTotal(float orderAmountRealTotal) {
        this.orderAmountRealTotal = orderAmountRealTotal;
    }

    /**
     * The accessors drop the "is" from the field name isOrderGroup; the field itself keeps it.
     */
    public boolean isOrderGroup() {
        return isOrderGroup;
    }

    public void setOrderGroup(boolean orderGroup) {
        isOrderGroup = orderGroup;
    }

    public LuckMoneyInfoVo getLuckMoneyInfoVo() {
        return luckMoneyInfoVo;
    }

    public void setLuckMoneyInfoVo(LuckMoneyInfoVo luckMoneyInfoVo) {
        this.luckMoneyInfoVo = luckMoneyInfoVo;
    }

    public int getInvoiceEntranceType() {
        return invoiceEntranceType;
    }

    public void setInvoiceEntranceType(int invoiceEntranceType) {
        this.invoiceEntranceType = invoiceEntranceType;
    }

    public InvoiceStateVo getEvalInvoiceType() {
        return evalInvoiceType;
    }

    public void setEvalInvoiceType(InvoiceStateVo evalInvoiceType) {
        this.evalInvoiceType = evalInvoiceType;
    }

    /**
     * orderProperty starts at 1 rather than 0, so an instance that was never given a value reports
     * 1.
     */
    public int getOrderProperty() {
        return orderProperty;
    }

    public void setOrderProperty(int orderProperty) {
        this.orderProperty = orderProperty;
    }

    @Override
    public String toString() {
        // Prints only orderGoodsInfo and orderInfo, relying on their own toString; child orders,
        // amounts and flags are left out.
        return "BaseOrderVo{" +
                "orderGoodsInfo=" + orderGoodsInfo +
                ", orderInfo=" + orderInfo +
                '}';
    }
}
