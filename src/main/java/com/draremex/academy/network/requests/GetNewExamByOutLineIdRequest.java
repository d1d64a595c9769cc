/*
 * Describes a GET request to URL.GET_NEWEXAM_BY_OUTLINE_ID that selects exams by category, subject
 * and outline id, all kept as strings.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

public class GetNewExamByOutLineIdRequest extends BaseRequest {

    /**
     * The ids are plain strings, so any of them may be null, and no parsing or validation happens
     * in this class.
     */
    private String categoryId;
    private String subjectId;
    private String outlineId;

    public GetNewExamByOutLineIdRequest(String categoryId, String subjectId, String outlineId){
        this.categoryId = categoryId;
        this.subjectId = subjectId;
        this.outlineId = outlineId;
    }

    /**
     * Each of the three ids has a setter, so one instance can be pointed at a different category,
     * subject or outline after it is built.
     */
    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public String getOutlineId() {
        return outlineId;
    }

    public void setOutlineId(String outlineId) {
        this.outlineId = outlineId;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.GET_NEWEXAM_BY_OUTLINE_ID;
    }
}
