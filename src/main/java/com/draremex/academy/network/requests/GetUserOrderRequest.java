/*
 * Describes a GET request to URL.GET_USER_ORDER_V2 with an optional category, child category and
 * order status; any field that is not set stays null.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

public class GetUserOrderRequest extends BaseRequest {

    Integer categoryId;
    Integer categoryChildId;
    String orderStatus;

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public GetUserOrderRequest() {

    }

    public GetUserOrderRequest(Integer categoryId) {
        // A categoryId of 0 leaves the field null, the same as the no-argument constructor; the
        // argument must not be null, because it is unboxed for this comparison.
        if(categoryId != 0) {
            this.categoryId = categoryId;
        }
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.GET_USER_ORDER_V2;
    }
}
