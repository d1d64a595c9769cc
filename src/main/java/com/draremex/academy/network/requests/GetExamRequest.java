package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

/**
 * The questions of one outline point (businessId) of a category and subject, at a difficulty.
 */
public class GetExamRequest extends BaseRequest {

    private String categoryId;
    private String subjectId;
    private String outlineId;
    private String difficulty;

    public GetExamRequest(String categoryId, String subjectId, String outlineId, String difficulty) {
        this.categoryId = categoryId;
        this.subjectId = subjectId;
        this.outlineId = outlineId;
        this.difficulty = difficulty;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.GET_BY_OUTLINE_ID;
    }
}
