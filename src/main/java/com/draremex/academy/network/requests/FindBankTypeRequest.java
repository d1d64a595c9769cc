/*
 * A parameterless GET request for the bank-type list.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

public class FindBankTypeRequest extends BaseRequest {

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.GET_BANK_TYPE;
    }
}
