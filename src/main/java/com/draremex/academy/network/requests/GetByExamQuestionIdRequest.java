/*
 * A GET request to URL.GET_BY_EXAM_QUESTION_ID for one exam question id.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

public class GetByExamQuestionIdRequest extends BaseRequest {

    int examQuestionId;

    public int getExamQuestionId() {
        return examQuestionId;
    }

    /**
     * The id stays mutable, so a caller can point the same instance at another question after
     * construction.
     */
    public void setExamQuestionId(int examQuestionId) {
        this.examQuestionId = examQuestionId;
    }


    public GetByExamQuestionIdRequest(int examQuestionId) {
        this.examQuestionId = examQuestionId;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.GET_BY_EXAM_QUESTION_ID;
    }
}
