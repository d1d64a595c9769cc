/*
 * Posts a refund application as JSON to the v2 apply endpoint. getJson serializes whatever
 * OrderApplyRequestData the field holds when it runs.
 */
package com.draremex.academy.network.requests;

import com.google.gson.Gson;
import com.draremex.academy.network.URL;
import com.draremex.academy.network.databean.OrderApplyRequestData;

/**
 * 申请退款
 *  *url: v2/apply
 */
public class OrderApplyRefundRequest extends BaseRequest {

    @Override
    public RequestType getRequestType() {
        return RequestType.POST_JSON;
    }

    @Override
    public String getUrl() {
        return URL.POST_V2_APPLY;
    }

    /**
     * Set by the constructor and replaceable by the setter; a null value makes Gson produce the
     * text null.
     */
    private OrderApplyRequestData addRefundApplyRequest;

    public OrderApplyRefundRequest(OrderApplyRequestData addRefundApplyRequest) {
        this.addRefundApplyRequest = addRefundApplyRequest;
    }

    public OrderApplyRequestData getAddRefundApplyRequest() {
        return addRefundApplyRequest;
    }

    public void setAddRefundApplyRequest(OrderApplyRequestData addRefundApplyRequest) {
        this.addRefundApplyRequest = addRefundApplyRequest;
    }

    /**
     * 申请退款内容
     */
    @Override
    public String getJson(){
        // A fresh default Gson instance is used on each call, so default Gson settings apply, such
        // as leaving out null fields.
        return new Gson().toJson(this.addRefundApplyRequest);
    }
}
