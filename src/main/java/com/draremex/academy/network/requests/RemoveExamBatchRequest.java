/*
 * Describes a form POST to URL.POST_REMOVE_EXAM_BATCH carrying exam question ids.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

public class RemoveExamBatchRequest extends BaseRequest {
    /**
     * Several ids travel in this one string; the constructor stores it as given, with no splitting
     * or checks.
     */
    String examQuestionIds;
    @Override
    public RequestType getRequestType() {
        return RequestType.POST;
    }

    @Override
    public String getUrl() {
        return URL.POST_REMOVE_EXAM_BATCH;
    }
    public RemoveExamBatchRequest(String examQuestionIds){
        this.examQuestionIds = examQuestionIds;
    }
}
