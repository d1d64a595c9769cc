/*
 * Builds a POST_JSON request to the watch-log sync endpoint whose payload is a JSON string built
 * by the caller.
 */
package com.draremex.academy.duration.requests;

import com.draremex.academy.network.annotation.TransientField;
import com.draremex.academy.network.requests.BaseRequest;

public class SyncWatchRecordRequest extends BaseRequest {

    @TransientField
    private String body;

    public SyncWatchRecordRequest(String body) {
        this.body = body;
    }

    @Override
    public String getUrl() {
        return R_URL.POST_SYNC_RECORD_URL;
    }

    @Override
    public BaseRequest.RequestType getRequestType() {
        return BaseRequest.RequestType.POST_JSON;
    }

    @Override
    public String getJson() {
        // Returns the body exactly as passed to the constructor, with no further encoding here.
        return this.body;
    }
}
