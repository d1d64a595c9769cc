/*
 * Describes a GET to URL.QA_ADD_APPRAISAL that rates an answer. It holds the answer id, comment
 * content and score as strings fixed at construction.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

public class QAAppraisalAddingRequest extends BaseRequest {
    private String answerId;
    private String content;
    /**
     * Kept as a string, so any numeric format or range check happens outside this class.
     */
    private String score;

    public String getAnswerId() {
        return answerId;
    }

    public String getContent() {
        return content;
    }

    public String getScore() {
        return score;
    }

    public QAAppraisalAddingRequest(String answerId, String content, String score) {
        this.answerId = answerId;
        this.content = content;
        this.score = score;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.QA_ADD_APPRAISAL;
    }


}
