/*
 * Builds a GET to URL.GET_SUBJECTS for one category and gives it a cache id per category.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

/**
 * The customer's subjects in a category (URL.GET_SUBJECTS).
 */
public class GetCustomerSubjcetsRequest extends BaseRequest {

    private int categoryId;

    public GetCustomerSubjcetsRequest(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.GET_SUBJECTS;
    }

    @Override
    public String getCacheId() {
        // URL and id are joined with no separator: categoryId 12 gives GET_SUBJECTS followed by
        // "12", so each category gets its own cache entry.
        return getUrl() + categoryId;
    }
}
