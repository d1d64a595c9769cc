/*
 * A GET request to the cancel-subscribe endpoint carrying one live id kept as a string.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

import java.io.Serializable;

public class CancelSubscribeRequest extends BaseRequest implements Serializable {
    String liveId;

    {
        // Instance initializers run before the constructor body, so this empty default is always
        // replaced by the argument, even when that argument is null.
        liveId = "";
    }

    public CancelSubscribeRequest(String liveId) {
        this.liveId = liveId;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.GET_CANCEL_SUBSCRIBE;
    }
}
