/*
 * Describes a GET request carrying a category id, page number, page size and news id. Its address
 * is the v5 API host joined with the discovery VIDEO_LIST path.
 */
package com.draremex.academy.discover.api;

import com.draremex.academy.network.URL;
import com.draremex.academy.network.requests.BaseRequest;

public class InfoFollowDetail extends BaseRequest {
    private int categoryId;
    private int currentPage;
    private int pageSize;
    private int newsId;

    public InfoFollowDetail(int categoryId, int currentPage, int pageSize, int newsId){
        this.categoryId = categoryId;
        this.currentPage = currentPage;
        this.pageSize = pageSize;
        this.newsId = newsId;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        // The host and path are joined directly, with no separator added here.
        return URL.HOST_V5_API+ DiscoveryUrl.VIDEO_LIST;
    }
}
