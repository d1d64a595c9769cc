/*
 * A GET request to URL.GET_EXAM_RECORD for a single exam record, named by the record id the
 * constructor stores.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

public class GetExamRecordRequest extends BaseRequest {

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.GET_EXAM_RECORD;
    }

    long recordId;

    public GetExamRecordRequest(long recordId) {

        this.recordId = recordId;
    }
}
