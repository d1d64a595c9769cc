/*
 * A GET request to the endpoint named by GOODS_VIDEO_EXAMPOINT_QA, keyed by a video id, category
 * id, subject id and goods catalog video id. Each value is set once in the constructor and exposed
 * through a getter, with no setters.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

public class ExamAndQuestionRequest extends BaseRequest {
    private int videoId;

    private int categoryId;

    private int subjectId;

    private int goodsCatalogVideoId;

    public int getVideoId() {
        return videoId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public int getGoodsCatalogVideoId() {
        return goodsCatalogVideoId;
    }

    public ExamAndQuestionRequest(int videoId, int categoryId, int subjectId, int goodsCatalogVideoId) {
        this.videoId = videoId;
        this.categoryId = categoryId;
        this.subjectId = subjectId;
        this.goodsCatalogVideoId = goodsCatalogVideoId;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.GOODS_VIDEO_EXAMPOINT_QA;
    }
}
