/*
 * A POST request to the check-in endpoint whose single type field selects between querying and
 * performing a check-in.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

public class CheckInRequest extends BaseRequest {
    /**
     * Callers are expected to pass QUERY (1) or CHECK_IN (2) as the type; the constructor accepts
     * any int without rejecting other values.
     */
    public static final int QUERY = 1;
    public static final int CHECK_IN = 2;

    int type;

    public CheckInRequest(int type) {
        this.type = type;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.POST;
    }

    @Override
    public String getUrl() {
        return URL.CHECK_IN;
    }
}
