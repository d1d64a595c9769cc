/*
 * A GET request to URL.GET_EXAM_RECORD_LIST for exam records filtered by category, subject,
 * textStatus and record date.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

public class GetExamRecordListRequest extends BaseRequest {

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.GET_EXAM_RECORD_LIST;
    }

    int categoryId, subjectId, textStatus;

    String recordDate;

    /**
     * Every argument is stored unchanged. Unlike the day exam requests, zero ids stay 0 here
     * rather than becoming null.
     */
    public GetExamRecordListRequest(int categoryId, int subjectId, int textStatus, String recordDate) {
        this.categoryId = categoryId;
        this.subjectId = subjectId;
        this.textStatus = textStatus;
        this.recordDate = recordDate;
    }
}
