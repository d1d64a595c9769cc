/*
 * Describes a GET to URL.QA_STATUS_REQUEST for the Q&A status of a category and subject, both
 * given as int ids at construction.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

public class QAStatusRequest extends BaseRequest {
    int categoryId;
    int subjectId;


    public QAStatusRequest(int categoryId, int subjectId) {
        this.categoryId = categoryId;
        this.subjectId = subjectId;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.QA_STATUS_REQUEST;
    }


}
