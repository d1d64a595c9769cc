/*
 * Describes a GET call to the QA detail endpoint, holding the question id given at construction.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

public class QADetailRequest extends BaseRequest {
    private String questionId;

    public QADetailRequest(String questionId) {
        this.questionId = questionId;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.QA_DETAIL;
    }
}
