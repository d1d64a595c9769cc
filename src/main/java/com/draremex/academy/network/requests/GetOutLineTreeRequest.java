package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

/**
 * The outline tree of a category and direction, for a day.
 */
public class GetOutLineTreeRequest extends BaseRequest {

    private String categoryId;
    private String directionId;
    private String day;

    public GetOutLineTreeRequest(String categoryId, String directionId, String day) {
        this.categoryId = categoryId;
        this.directionId = directionId;
        this.day = day;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.GET_OULINE_TREE;
    }
}
