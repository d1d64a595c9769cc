/*
 * Describes a paged GET request for an information list filtered by category and sub-category.
 * Unlike most sibling requests, its address comes whole from URL.INFO_LIST rather than a host plus
 * a DiscoveryUrl path.
 */
package com.draremex.academy.discover.api;

import com.draremex.academy.network.URL;
import com.draremex.academy.network.requests.BaseRequest;

public class InfoRequest extends BaseRequest {

    private int categoryId;
    private int subCategoryId;
    private int currentPage;
    private int pageSize;
    public InfoRequest(int categoryId, int subCategoryId, int currentPage, int pageSize){
        this.categoryId = categoryId;
        this.subCategoryId = subCategoryId;
        this.currentPage = currentPage;
        this.pageSize = pageSize;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.INFO_LIST;
    }
}
