/*
 * GET request listing papers for a category and subject, filtered by a type. All three values are
 * kept as Strings exactly as passed to the constructor, and the endpoint comes from
 * URL.OE_ST_PAPERS.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

/**
 * D:英语单词选卷（试题）
 */
public class OEPapersRequest extends BaseRequest {
    private String categoryId;
    private String subjectId;
    private String type;

    public String getCategoryId() {
        return categoryId;
    }
    public String getSubjectId() {
        return subjectId;
    }
    public String getType() {
        return type;
    }

    public OEPapersRequest(String categoryId, String subjectId, String type) {
        this.categoryId = categoryId;
        this.subjectId = subjectId;
        this.type = type;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.OE_ST_PAPERS;
    }
}
