/*
 * Describes a GET request for one exam record. The constructor stores the id as a long, and the
 * two overrides fix the HTTP method and the URL constant.
 */
package com.draremex.academy.network.databean;

import com.draremex.academy.network.URL;
import com.draremex.academy.network.requests.BaseRequest;

public class GetNewExamRecordRequest extends BaseRequest {
    long recordId;

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }


    public GetNewExamRecordRequest(long recordId) {
        this.recordId = recordId;
    }

    @Override
    public String getUrl() {
        return URL.GET_NEWEXAM_RECORD;
    }
}
