package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

/**
 * The outline tree of a category and subject, at a difficulty (one digit per level, as
 * CommonExam.mExamDifficulty holds it).
 */
public class GetOutLineTreeRequest extends BaseRequest {

    private String categoryId;
    private String subjectId;
    private String difficulty;

    public GetOutLineTreeRequest(String categoryId, String subjectId, String difficulty) {
        this.categoryId = categoryId;
        this.subjectId = subjectId;
        this.difficulty = difficulty;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.GET_OULINE_TREE;
    }
}
