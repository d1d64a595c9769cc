/*
 * A GET request to URL.GET_EXAM_QUERY for one category. The int argument is boxed into an Integer
 * field, so that field is never null.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

public class GetExamQueryRequest extends BaseRequest {

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.GET_EXAM_QUERY;
    }

    Integer categoryId;

    public GetExamQueryRequest(int categoryId) {

        this.categoryId = categoryId;
    }
}
