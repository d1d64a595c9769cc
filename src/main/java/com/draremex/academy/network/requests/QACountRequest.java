/*
 * Describes a GET call to the QA count endpoint, holding the exam question id given at
 * construction.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

public class QACountRequest extends BaseRequest {
    private String examQuestionId;

    public QACountRequest(String examQuestionId) {
        this.examQuestionId = examQuestionId;
}

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.QA_COUNT;
    }
}
