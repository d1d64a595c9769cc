/*
 * Describes a POST call to the live-records upload endpoint, carrying the records as the single
 * string passed to the constructor.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

public class SyncLiveRecordRequest extends BaseRequest {
    private String webcastRecordData;

    public SyncLiveRecordRequest(String webcastRecordData) {
        this.webcastRecordData = webcastRecordData;
    }


    @Override
    public RequestType getRequestType() {
        return RequestType.POST;
    }

    @Override
    public String getUrl() {
        return URL.POST_LIVE_RECORDS_UPLOAD;
    }
}
