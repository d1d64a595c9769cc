/*
 * Describes a GET request to URL.GET_LIVE_EXAM_STATICS holding one int live id, which is
 * package-private and has no getter.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

public class GetLiveExamStatisricsRequest extends BaseRequest {
    int liveId;

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.GET_LIVE_EXAM_STATICS;
    }

    public GetLiveExamStatisricsRequest(int liveId){
        this.liveId = liveId;
    }
}
