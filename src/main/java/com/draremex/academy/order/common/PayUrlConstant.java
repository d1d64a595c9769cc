/*
 * Holds the relative API path used to fetch payment agreement content.
 */
package com.draremex.academy.order.common;

public interface PayUrlConstant {
    /**
     * 查看支付协议内容
     */
    String GET_PAY_NOTICE = "saled-api/protocol/app/v1/getViewProtocol";
}
