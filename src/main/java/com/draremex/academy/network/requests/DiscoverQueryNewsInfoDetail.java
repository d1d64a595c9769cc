/*
 * A GET request for the detail of a single information item, selected by its long id.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

public class DiscoverQueryNewsInfoDetail extends BaseRequest {

    private long id;

    public DiscoverQueryNewsInfoDetail(long id) {
        this.id = id;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.UPBASE_QUERYINFO_DETAIL;
    }
}
