/*
 * Builds a GET to URL.GET_NEWEXAM_BY_PAPER_ID. The category, subject and paper ids are held as
 * strings exactly as passed and are never parsed or checked, so a non-numeric or null id is kept
 * unchanged.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

/**
 * The questions of a paper (paperId) of a category and subject.
 */
public class GetNewExamByPaperIdRequest extends BaseRequest {

    private String categoryId;
    private String subjectId;
    private String paperId;

    public GetNewExamByPaperIdRequest(String categoryId, String subjectId, String paperId) {
        this.categoryId = categoryId;
        this.subjectId = subjectId;
        this.paperId = paperId;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.GET_NEWEXAM_BY_PAPER_ID;
    }
}
