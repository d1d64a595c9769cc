/*
 * A POST request that removes an exam favorite identified by a question id and a material id. The
 * method and URL come from class-wide static fields set once, and the two ids can be changed after
 * construction through setters.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

public class DeleteExamFavoriteRequest extends BaseRequest {
    /**
     * These two static fields are shared by every instance and are assigned once in the static
     * block below, which runs when the class is first initialized.
     */
    static RequestType requestType;
    static String url;
    static {
        requestType = RequestType.POST;
        url = URL.POST_DELETE_EXAM_FAVORITE;
    }

    long examQuestionId;
    long materialId;

    public DeleteExamFavoriteRequest(long examQuestionId, long materialId) {
        this.examQuestionId = examQuestionId;
        this.materialId = materialId;
    }

    @Override
    public RequestType getRequestType() {
        return requestType;
    }

    @Override
    public String getUrl() {
        return url;
    }

    /**
     * The setters overwrite the ids in place, so the ids sent are whatever the instance holds when
     * the request is finally read.
     */
    public void setExamQuestionId(long examQuestionId) {
        this.examQuestionId = examQuestionId;
    }

    public void setMaterialId(long materialId) {
        this.materialId = materialId;
    }

    public long getExamQuestionId() {
        return examQuestionId;
    }

    public long getMaterialId() {
        return materialId;
    }
}
