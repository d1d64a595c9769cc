/*
 * Describes a GET that adds or cancels a thumb-up on one question: isAdding true picks
 * URL.QA_ADD_THUMB_UP, and false picks URL.QA_CANCEL_THUMB_UP.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.NonHttpParam;
import com.draremex.academy.network.URL;

public class QAThumbUpAddingRequest extends BaseRequest {
    private String questionId;
    @NonHttpParam
    private boolean isAdding;

    public String getQuestionId() {
        return questionId;
    }

    public boolean isAdding() {
        return isAdding;
    }

    public QAThumbUpAddingRequest(String questionId, boolean isAdding) {
        this.questionId = questionId;
        this.isAdding = isAdding;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return isAdding ? URL.QA_ADD_THUMB_UP : URL.QA_CANCEL_THUMB_UP;
    }
}
