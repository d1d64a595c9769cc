/*
 * Describes a GET request to URL.GET_PAPER_BY_ID for one int paper id, which has no accessor after
 * the constructor sets it.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

public class GetPaperByPaperIdRequest extends BaseRequest {

    private int paperId;

    public GetPaperByPaperIdRequest(int paperId) {
        this.paperId = paperId;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.GET_PAPER_BY_ID;
    }
}
