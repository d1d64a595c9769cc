/*
 * A GET request to URL.GET_EXAM_STATISTICS for one category and subject. Both ids are stored
 * unchanged, so a zero stays 0 rather than null.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

public class GetExamStatisricsRequest extends BaseRequest {

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.GET_EXAM_STATISTICS;
    }

    long categoryId;

    long subjectId;


    public GetExamStatisricsRequest(long categoryId, long subjectId) {

        this.categoryId = categoryId;
        this.subjectId = subjectId;
    }
}
