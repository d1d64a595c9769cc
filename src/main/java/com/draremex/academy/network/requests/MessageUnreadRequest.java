/*
 * GET request to the unread-message endpoint carrying a category id. The id is held as a String,
 * unlike the int category ids of other requests here.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

public class MessageUnreadRequest extends BaseRequest {
    private String categoryId;

    public String getCategoryId() {
        return categoryId;
    }

    public MessageUnreadRequest(String categoryId) {
        this.categoryId = categoryId;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.GET_UNREAD_MESSAGE;
    }
}
