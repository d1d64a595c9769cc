/*
 * A GET request to the exam-favorite endpoint for one category, subject and outline, with the
 * module id fixed.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

public class FavoriteExamRequest extends BaseRequest {

    long categoryId;
    long subjectId;
    long outlineId;
    int moduleId;

    public FavoriteExamRequest(long categoryId, long subjectId, long outlineId) {
        this.categoryId = categoryId;
        this.subjectId = subjectId;
        this.outlineId = outlineId;
        // The module id is always 105, since no constructor argument or setter can change it.
        moduleId = 105;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.GET_NEWEXAM_FAVORITE_EXAM;
    }
}
