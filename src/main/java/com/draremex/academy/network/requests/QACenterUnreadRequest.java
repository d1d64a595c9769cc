/*
 * Describes a GET to URL.QA_CENTER_UNREAD_COUNT for the unread count in one category, whose id is
 * a string set at construction.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

public class QACenterUnreadRequest extends BaseRequest {
    private String categoryId;

    public String getCategoryId() {
        return categoryId;
    }

    public QACenterUnreadRequest(String categoryId) {
        this.categoryId = categoryId;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.QA_CENTER_UNREAD_COUNT;
    }
}
