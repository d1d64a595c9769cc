/*
 * GET request for one paper, identified by category, subject and paper id, all kept as Strings as
 * passed. It takes a paperId where OEPapersRequest takes a type.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

/**
 * D: 英语单词获取单个试卷
 */
public class OeStGetPaperRequest extends BaseRequest {
    private String categoryId;
    private String subjectId;
    private String paperId;

    public String getCategoryId() {
        return categoryId;
    }
    public String getSubjectId() {
        return subjectId;
    }
    public String getPaperId() {
        return paperId;
    }


    public OeStGetPaperRequest(String categoryId, String subjectId, String paperId) {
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
        return URL.OE_ST_PAPER_BY_ID;
    }
}
