/*
 * A GET request to URL.GET_LOAN_ORDER_DETAILL for one child order, named by the numeric id the
 * constructor stores.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

public class GetChildOrderDetail extends BaseRequest {

    long id;

    public GetChildOrderDetail(long id) {

        this.id= id;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.GET_LOAN_ORDER_DETAILL;
    }
}
