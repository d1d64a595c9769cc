/*
 * A GET request to URL.GET_DAY_EXAM_STATISTICS for one category, optionally narrowed to one
 * subject.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

public class GetDayExamStatisticRequest extends BaseRequest {

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.GET_DAY_EXAM_STATISTICS;
    }

    long categoryId;

    Integer subjectId;

    public GetDayExamStatisticRequest(long categoryId, Integer subjectId) {

        this.categoryId = categoryId;
        // A null or zero subject id leaves subjectId null. The categoryId is always stored as
        // given, even when it is 0.
        if (subjectId != null && subjectId != 0) {
            this.subjectId = subjectId;
        }
    }
}
