/*
 * Describes a paged GET request to URL.GET_MESSAGE_INFO for one user's messages, holding the uid,
 * the page size and the current page, all fixed by the constructor.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

public class GetMessageRequest extends BaseRequest {
    private long uid;
    private int pageSize;
    private int currentPage;

    /**
     * Overrides BaseRequest.getUid to return the uid given to this request's constructor.
     */
    @Override
    public long getUid() {
        return this.uid;
    }

    public int getPageSize() {
        return this.pageSize;
    }

    public int getCurrentPage() {
        return this.currentPage;
    }

    public GetMessageRequest(long uid, int pageSize, int currentPage) {
        this.uid = uid;
        this.pageSize = pageSize;
        this.currentPage = currentPage;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.GET_MESSAGE_INFO;
    }
}
