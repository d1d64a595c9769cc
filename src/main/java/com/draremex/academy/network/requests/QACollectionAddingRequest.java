/*
 * Describes a GET that adds one question to the user's collection or removes it. The isAdding
 * flag, set at construction, picks the endpoint.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

public class QACollectionAddingRequest extends BaseRequest {

    private String questionId;
    private boolean isAdding;

    public String getQuestionId() {
        return questionId;
    }

    public QACollectionAddingRequest(String questionId, boolean isAdding) {
        this.questionId = questionId;
        this.isAdding = isAdding;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        // true goes to URL.QA_ADD_COLLECTION, false to URL.QA_CANCEL_COLLECTION.
        return isAdding ? URL.QA_ADD_COLLECTION : URL.QA_CANCEL_COLLECTION;
    }
}
