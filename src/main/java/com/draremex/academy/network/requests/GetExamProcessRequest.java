/*
 * A GET request to URL.GET_EXAM_PROCESS_BY_OUTLINE_ID for one outline of a subject within a
 * category, at a given difficulty.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

public class GetExamProcessRequest extends BaseRequest{

    @Override
    public String getUrl() {
        return URL.GET_EXAM_PROCESS_BY_OUTLINE_ID;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    /**
     * The constructor sets all four values, but each also has a setter. A caller can therefore
     * reuse one instance for another outline or difficulty by changing fields after construction.
     */
    public GetExamProcessRequest(long categoryId, long subjectId, long outlineId, String difficulty) {
        this.categoryId = categoryId;
        this.subjectId = subjectId;
        this.outlineId = outlineId;
        this.difficulty = difficulty;
    }

    long categoryId;

    long subjectId;

    long outlineId;

    /**
     * Kept as the caller's string. Nothing here checks it against a set of allowed values, and a
     * null is stored as it is.
     */
    String difficulty;

    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public long getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(long subjectId) {
        this.subjectId = subjectId;
    }

    public long getOutlineId() {
        return outlineId;
    }

    public void setOutlineId(long outlineId) {
        this.outlineId = outlineId;
    }

    public String getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(String difficulty) {
        this.difficulty = difficulty;
    }
}
