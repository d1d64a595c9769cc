package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

/**
 * Recent exam-question answer records of a category, offered as the subject of a new question. size is how many records to return.
 */
public class GetExamQuestionRecordRequest extends BaseRequest {

    private int categoryId;

    private int size;

    public GetExamQuestionRecordRequest(int categoryId, int size) {
        this.categoryId = categoryId;
        this.size = size;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public int getSize() {
        return size;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.GET_EXAM_QUESTION_RECORD;
    }
}
