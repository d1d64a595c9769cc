/*
 * Describes a GET request to URL.GET_WRONG_LIST filtered by category and subject ids, which are
 * stored as boxed Longs.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

public class GetWrongListRequest extends BaseRequest {
    Long categoryId;
    Long subjectId;

    /**
     * This form stores the Longs as given, so null ids are kept.
     */
    public GetWrongListRequest(Long categoryId, Long subjectId) {
        this.categoryId = categoryId;
        this.subjectId = subjectId;
    }

    /**
     * The int form widens both ids to Long, so its values are never null.
     */
    public GetWrongListRequest(int categoryId, int subjectId) {
        this.categoryId = Long.valueOf(categoryId);
        this.subjectId = Long.valueOf(subjectId);
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.GET_WRONG_LIST;
    }
}
