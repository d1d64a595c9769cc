/*
 * Describes a GET request to URL.GET_PAPER_RECORD for one long record id, with the same shape as
 * the request to URL.GET_NEWEXAM_PAPER_RECORD.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

public class GetPaperRecordRequest extends BaseRequest {

    long recordId;

    public GetPaperRecordRequest(long recordId) {
        this.recordId = recordId;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.GET_PAPER_RECORD;
    }
}
