package com.draremex.academy.network.databean;

import java.io.Serializable;

/**
 * JSON body that chooses the refund path of an order item: the order, the customer, the refund
 * category, the item with its version, and when the refund was applied for.
 */
public class OrderRefundPathRequest implements Serializable {
    private long orderId;
    private long customerId;
    private int refundCategoryId;
    private int orderItemVersion;
    private String orderItemId;
    private String applyRefundTime;

    public OrderRefundPathRequest(long orderId, long customerId, int refundCategoryId, int orderItemVersion,
                                  String orderItemId, String applyRefundTime) {
        this.orderId = orderId;
        this.customerId = customerId;
        this.refundCategoryId = refundCategoryId;
        this.orderItemVersion = orderItemVersion;
        this.orderItemId = orderItemId;
        this.applyRefundTime = applyRefundTime;
    }
}
