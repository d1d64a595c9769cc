package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

/**
 * Recent video and live watch records of a category, offered as the subject of a new question. size is how many records to return.
 */
public class GetVideoOrLiveRecordRequest extends BaseRequest {

    private int categoryId;

    private int size;

    public GetVideoOrLiveRecordRequest(int categoryId, int size) {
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
        return URL.GET_VIDEO_OR_LIVE_RECORD;
    }
}
