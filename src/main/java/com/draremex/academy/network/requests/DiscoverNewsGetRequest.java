/*
 * A paged GET request for the information list of one category. The caller supplies the page
 * number and page size, which are stored without any range check.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

public class DiscoverNewsGetRequest extends BaseRequest {

    private int categoryId;
    private int currentPage;
    private int pageSize;

    public DiscoverNewsGetRequest(int categoryId, int currentPage, int pageSize) {
        this.categoryId = categoryId;
        this.currentPage = currentPage;
        this.pageSize = pageSize;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.UPBASE_INFORMATION_QUERYINFOLIST;
    }
}
