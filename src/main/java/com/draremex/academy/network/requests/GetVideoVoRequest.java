/*
 * Describes a GET request to URL.GOODS_VIDEO_REQUEST for video ids held as a single string,
 * together with an int category id.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

public class GetVideoVoRequest extends BaseRequest {
    String videoIds;

    int categoryId;

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.GOODS_VIDEO_REQUEST;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public GetVideoVoRequest(String videoIds,int categoryId){
        this.videoIds = videoIds;
        this.categoryId = categoryId;
    }

    /**
     * getLiveId and setLiveId read and write videoIds; the class has no separate live id field.
     */
    public String getLiveId() {
        return videoIds;
    }

    public void setLiveId(String videoIds) {
        this.videoIds = videoIds;
    }
}
