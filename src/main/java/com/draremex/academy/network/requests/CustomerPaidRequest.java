/*
 * A POST request to the is-paid endpoint carrying one category id held as a string, with a getter
 * for it.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

public class CustomerPaidRequest extends BaseRequest {

    private String categoryId;

    public String getCategoryId() {
        return categoryId;
    }

    public CustomerPaidRequest(String categoryId) {
        this.categoryId = categoryId;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.POST;
    }

    @Override
    public String getUrl() {
        return URL.IS_PAID;
    }
}
