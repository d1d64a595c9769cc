/*
 * Builds a GET to URL.GET_EXAM_INTELLIGENT for one category and subject; both ids are set only in
 * the constructor and are not checked here.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

/**
 * The smart-practice entry of a category and subject.
 */
public class GetIntelligentExamRequest extends BaseRequest {

    private int categoryId;
    private int subjectId;

    public GetIntelligentExamRequest(int categoryId, int subjectId) {
        this.categoryId = categoryId;
        this.subjectId = subjectId;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.GET_EXAM_INTELLIGENT;
    }
}
