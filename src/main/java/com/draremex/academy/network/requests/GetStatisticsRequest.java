/*
 * Describes a GET request to URL.GET_STATISTICS for exam questions whose ids are passed together
 * as one string.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

public class GetStatisticsRequest extends BaseRequest{

    /**
     * No format is enforced here; the caller builds the id string, which may be null or empty.
     */
    private String examQuestionIds;
    public GetStatisticsRequest(String examQuestionIds){
        this.examQuestionIds = examQuestionIds;
    }

    public String getExamQuestionIds() {
        return examQuestionIds;
    }

    public void setExamQuestionIds(String examQuestionIds) {
        this.examQuestionIds = examQuestionIds;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.GET_STATISTICS;
    }
}
