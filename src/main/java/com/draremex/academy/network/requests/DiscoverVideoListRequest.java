/*
 * A paged GET request for the video list, taking a category id, page number, page size and an
 * extra integer id.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

public class DiscoverVideoListRequest extends BaseRequest {

    private int categoryId;
    private int currentPage;
    private int pageSize;
    private int id;

    public DiscoverVideoListRequest(int categoryId, int currentPage, int pageSize, int id) {
        this.categoryId = categoryId;
        this.currentPage = currentPage;
        this.pageSize = pageSize;
        this.id = id;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.UPBASE_VIDEO_PAGE;
    }
}
