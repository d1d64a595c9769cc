/*
 * A GET request to URL.ACTIVITY_V1_GET_ACTIVITY_STATUS for one activity. Its id is set by the
 * constructor and has no getter or setter.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

public class GetActivityStatusRequest extends BaseRequest {

    private long activityId;


    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    public GetActivityStatusRequest(long activityId) {
        this.activityId = activityId;
    }

    @Override
    public String getUrl() {
        return URL.ACTIVITY_V1_GET_ACTIVITY_STATUS;
    }
}
