/*
 * Describes a GET request to URL.GET_GET_QA_EXAM_QUESTION for one question id, which, unlike most
 * requests here, can be read and replaced through a getter and a setter.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

public class GetQAExamQuestionRequest extends BaseRequest {
    long questionId;

    public GetQAExamQuestionRequest(long questionId) {
        this.questionId = questionId;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.GET_GET_QA_EXAM_QUESTION;
    }

    public long getQuestionId() {
        return questionId;
    }

    public void setQuestionId(long questionId) {
        this.questionId = questionId;
    }
}
