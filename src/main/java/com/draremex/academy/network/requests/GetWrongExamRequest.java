/*
 * Describes a GET request to URL.GET_NEWEXAM_BY_ERROR_ID that picks exams by int category, subject
 * and outline id, all fixed in the constructor with no accessors.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

public class GetWrongExamRequest extends BaseRequest {

    int categoryId;
    int subjectId;
    int outlineId;

    public GetWrongExamRequest(int categoryId, int subjectId, int outlineId) {
        this.categoryId = categoryId;
        this.subjectId = subjectId;
        this.outlineId = outlineId;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.GET_NEWEXAM_BY_ERROR_ID;
    }
}
