/*
 * Wraps an OrderVo given to the constructor. The private field has a getter and no setter, so it
 * cannot be replaced later.
 */
package com.draremex.academy.event;

import com.draremex.academy.network.databean.OrderVo;

/**
 * 订单时间到
 */
public class OrderTimeOutEvent {

    public OrderTimeOutEvent(OrderVo orderVo) {
        this.orderVo = orderVo;
    }

    private OrderVo orderVo;

    public OrderVo getOrderVo() {
        return orderVo;
    }

}
