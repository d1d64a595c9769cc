/*
 * Parameterless GET request to the new-user gift endpoint; the constructor sets nothing.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

public class NewUserGiftRequest extends BaseRequest {
    public NewUserGiftRequest() {

    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.NEW_USER_GIFT_REQUEST;
    }
}
