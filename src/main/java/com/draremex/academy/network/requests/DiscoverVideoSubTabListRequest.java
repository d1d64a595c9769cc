/*
 * A paged GET request to the information sub-tab list endpoint. It takes the same values as the
 * video list request plus a subCategoryId that picks the sub-tab, all stored unchecked.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

public class DiscoverVideoSubTabListRequest extends BaseRequest {

    private int categoryId;
    private int currentPage;
    private int pageSize;
    private int id;
    private int subCategoryId;

    public DiscoverVideoSubTabListRequest(int categoryId, int currentPage, int pageSize, int id, int subCategoryId) {
        this.categoryId = categoryId;
        this.currentPage = currentPage;
        this.pageSize = pageSize;
        this.id = id;
        this.subCategoryId = subCategoryId;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.INFO_SUB_TAB_LIST;
    }
}
