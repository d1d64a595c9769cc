/*
 * Serializable order container. It holds the main order, its goods lines, child orders, an express
 * sheet, a lucky-money info object, a real total amount and a group flag. There are only plain
 * getters and setters. Nothing here keeps childOrders consistent with isOrderGroup, and lists and
 * objects are stored by reference, not copied.
 */
package com.draremex.academy.databean;

import java.io.Serializable;
import java.util.List;
import com.draremex.academy.network.databean.OrderVo;
import com.draremex.academy.network.databean.OrderExpressSheetVo;
import com.draremex.academy.network.databean.OrderChildResponse;
import com.draremex.academy.network.databean.LuckMoneyInfoVo;

/**
 * <p>订单基类</p>
 *
 */
public class BaseOrderVo implements Serializable {

    /**
     * childOrders
     */
    private List<OrderChildResponse> childOrders;

    /**
     * orderAmountRealTotal
     */
    private float orderAmountRealTotal;

    /**
     * isOrderGroup
     */
    private boolean isOrderGroup;

    /**
     * luckMoneyInfoVo
     */
    private LuckMoneyInfoVo luckMoneyInfoVo;

    /**
     * orderGoodsInfo
     */
    private List<OrderGoodsInfoVo> orderGoodsInfo;

    /**
     * orderInfo
     */
    private OrderVo orderInfo;

    /**
     * 获取childOrders
     *
     * @return childOrders
     */
    public List<OrderChildResponse> getChildOrders() {
        // Null until set. Callers must check before iterating.
        return childOrders;
    }

    /**
     * 设置childOrders
     *
     * @param childOrders List
     */
    public void setChildOrders(List<OrderChildResponse> childOrders) {
        // Keeps the caller's list itself, so later changes to it show up here.
        this.childOrders = childOrders;
    }

    /**
     * 快递单
     */
    private OrderExpressSheetVo expressSheetVo;

    /**
     * 获取expressSheetVo
     *
     * @return expressSheetVo
     */
    public OrderExpressSheetVo getExpressSheetVo() {
        return expressSheetVo;
    }

    /**
     * 设置expressSheetVo
     *
     * @param expressSheetVo OrderExpressSheetVo
     */
    public void setExpressSheetVo(OrderExpressSheetVo expressSheetVo) {
        this.expressSheetVo = expressSheetVo;
    }

    /**
     * 获取orderGoodsInfo
     *
     * @return orderGoodsInfo
     */
    public List<OrderGoodsInfoVo> getOrderGoodsInfo() {
        return orderGoodsInfo;
    }

    /**
     * 设置orderGoodsInfo
     *
     * @param orderGoodsInfo
     */
    public void setOrderGoodsInfo(List<OrderGoodsInfoVo> orderGoodsInfo) {
        this.orderGoodsInfo = orderGoodsInfo;
    }

    /**
     * 获取orderInfo
     *
     * @return orderInfo
     */
    public OrderVo getOrderInfo() {
        return orderInfo;
    }

    /**
     * 设置orderInfo
     *
     * @param orderInfo OrderVo
     */
    public void setOrderInfo(OrderVo orderInfo) {
        this.orderInfo = orderInfo;
    }

    /**
     * 获取orderAmountRealTotal
     *
     * @return orderAmountRealTotal
     */
    public float getOrderAmountRealTotal() {
        // A float cannot hold most decimal amounts exactly; for example 0.1 is stored as an
        // approximation. Totals can therefore differ slightly from the displayed value, and
        // comparing them for equality is unreliable.
        return orderAmountRealTotal;
    }

    /**
     * 设置orderAmountRealTotal
     *
     * @param orderAmountRealTotal float
     */
    public void setOrderAmountRealTotal(float orderAmountRealTotal) {
        this.orderAmountRealTotal = orderAmountRealTotal;
    }

    /**
     * 是否是多个订单组
     *
     * @return isOrderGroup
     */
    public boolean isOrderGroup() {
        // Under JavaBean naming, this getter and setOrderGroup form a property called orderGroup,
        // while the field itself is named isOrderGroup. Tools that map by property and tools that
        // map by field will see different names.
        return isOrderGroup;
    }

    /**
     * 设置isOrderGroup
     *
     * @param orderGroup boolean
     */
    public void setOrderGroup(boolean orderGroup) {
        isOrderGroup = orderGroup;
    }

    /**
     * 获取luckMoneyInfoVo
     *
     * @return luckMoneyInfoVo
     */
    public LuckMoneyInfoVo getLuckMoneyInfoVo() {
        return luckMoneyInfoVo;
    }

    /**
     * 设置luckMoneyInfoVo
     *
     * @param luckMoneyInfoVo LuckMoneyInfoVo
     */
    public void setLuckMoneyInfoVo(LuckMoneyInfoVo luckMoneyInfoVo) {
        this.luckMoneyInfoVo = luckMoneyInfoVo;
    }

    @Override
    public String toString() {
        // Prints only the goods info and the order info. Child orders, totals, express sheet and
        // lucky-money info are left out, and the list prints through its own toString.
        return "BaseOrderVo{" +
                "orderGoodsInfo=" + orderGoodsInfo +
                ", orderInfo=" + orderInfo +
                '}';
    }
}
