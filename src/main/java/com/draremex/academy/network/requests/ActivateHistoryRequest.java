/*
 * Builds a GET to URL.GET_ACTIVATE_HISTORY for one page of a user's activation history. uid,
 * pageNum and pageSize are fixed in the constructor, and the class has no setters or getters.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

/**
 * A page of the study cards the user activated.
 */
public class ActivateHistoryRequest extends BaseRequest {

    private long uid;
    private int pageNum;
    private int pageSize;

    public ActivateHistoryRequest(long uid, int pageNum, int pageSize) {
        this.uid = uid;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.GET_ACTIVATE_HISTORY;
    }
}
