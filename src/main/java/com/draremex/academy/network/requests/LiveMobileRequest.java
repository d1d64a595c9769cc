/*
 * Describes a GET request whose URL is URL.LIVE_MOBILE_REQUEST followed by the live id and ".do",
 * so id 7 ends the URL with "7.do"; the id field is marked @NonHttpParam.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.NonHttpParam;
import com.draremex.academy.network.URL;

public class LiveMobileRequest extends BaseRequest {

    public LiveMobileRequest(long liveId) {
        this.liveId = liveId;
    }

    @NonHttpParam
    private long liveId;

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.LIVE_MOBILE_REQUEST + liveId + ".do";
    }
}
