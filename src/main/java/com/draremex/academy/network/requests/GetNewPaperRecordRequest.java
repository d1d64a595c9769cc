/*
 * Describes a GET request to URL.GET_NEWEXAM_PAPER_RECORD for one long record id, which only the
 * constructor sets and which is package-private.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

// 新做题记录
public class GetNewPaperRecordRequest extends BaseRequest {
    long recordId;

    public GetNewPaperRecordRequest(long recordId) {
        this.recordId = recordId;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.GET_NEWEXAM_PAPER_RECORD;
    }
}
