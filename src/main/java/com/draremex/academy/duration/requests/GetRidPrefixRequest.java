/*
 * Builds a GET request for the rid prefix and sends a single field named timestamp.
 */
package com.draremex.academy.duration.requests;

import com.google.gson.annotations.SerializedName;
import com.draremex.academy.common.SharedSession;
import com.draremex.academy.network.requests.BaseRequest;

public class GetRidPrefixRequest extends BaseRequest {

    @SerializedName("timestamp")
    private long timestamp = System.currentTimeMillis() + SharedSession.getInstance().getTimeOffset();

    @Override
    public String getUrl() {
        return R_URL.GET_RID_PREFIX_URL;
    }

    @Override
    public BaseRequest.RequestType getRequestType() {
        return BaseRequest.RequestType.GET;
    }
}
