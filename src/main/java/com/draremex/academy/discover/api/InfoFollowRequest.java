/*
 * Describes a paged GET request for the discovery news list, holding a category id, the page
 * number and the page size, addressed at the v5 API host plus NEWS_LIST.
 */
package com.draremex.academy.discover.api;

import com.draremex.academy.network.URL;
import com.draremex.academy.network.requests.BaseRequest;

public class InfoFollowRequest extends BaseRequest {
    private int categoryId;
    private int currentPage;
    private int pageSize;

    public InfoFollowRequest(int categoryId, int currentPage, int pageSize){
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
        return URL.HOST_V5_API+ DiscoveryUrl.NEWS_LIST;
    }
}
