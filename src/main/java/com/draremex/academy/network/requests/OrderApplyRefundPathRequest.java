/*
 * Posts a JSON query for the refund paths allowed on an order item. The constructor packs order
 * id, customer id, refund category, item version, item id and apply time into one
 * OrderRefundPathRequest, and getJson serializes it with Gson.
 */
package com.draremex.academy.network.requests;

import com.google.gson.Gson;
import com.draremex.academy.network.URL;
import com.draremex.academy.network.databean.OrderRefundPathRequest;

/**
 * 获取 申请退款可选退款路径
 */
public class OrderApplyRefundPathRequest extends BaseRequest {

    private OrderRefundPathRequest refundPathRequestData;

    public OrderRefundPathRequest getRefundPathRequestData() {
        return refundPathRequestData;
    }

    /**
     * A replacement set here is what getJson sends, since getJson reads the field at call time.
     */
    public void setRefundPathRequestData(OrderRefundPathRequest refundPathRequestData) {
        this.refundPathRequestData = refundPathRequestData;
    }

    public OrderApplyRefundPathRequest(long orderId, long customerId, int refundCategoryId, int orderItemVersion, String orderItemId, String applyRefundTime) {
        // Arguments are forwarded in the constructor's own order. Swapping two of the same type,
        // such as orderId and customerId or refundCategoryId and orderItemVersion, would compile
        // but send wrong values.
        refundPathRequestData = new OrderRefundPathRequest(orderId, customerId, refundCategoryId, orderItemVersion, orderItemId, applyRefundTime);
    }


    @Override
    public RequestType getRequestType() {
        return RequestType.POST_JSON;
    }

    @Override
    public String getUrl() {
        return URL.POST_ORDER_REFUND_PATH;
    }

    @Override
    public String getJson() {
        return new Gson().toJson(this.refundPathRequestData);
    }
}
