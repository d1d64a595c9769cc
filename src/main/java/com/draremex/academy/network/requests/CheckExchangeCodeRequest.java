/*
 * A GET request to the exchange-code check endpoint. It carries a user id and the code text, both
 * fixed at construction.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

public class CheckExchangeCodeRequest extends BaseRequest {

    private long uid;
    private String code;

    public CheckExchangeCodeRequest(long uid, String code) {
        this.uid = uid;
        this.code = code;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.GET_ACTIVATE_CHECK_EXCHANGE_CODE;
    }
}
