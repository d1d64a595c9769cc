/*
 * Describes a paged GET request to the VOD_QA_LIST endpoint for a video and outline, with getters
 * exposing the video id, outline id, page number and page size.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

public class VodQAListRequest extends BaseRequest {
    private int videoId;
    private int outlineId;
    private int pageNum;
    private int pageSize;

    public VodQAListRequest(int videoId, int outlineId, int pageNum, int pageSize) {
        this.videoId = videoId;
        this.outlineId = outlineId;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }

    /**
     * The three-argument form fixes pageSize at 10, so new VodQAListRequest(5, 7, 2) ends up with
     * pageNum 2 and pageSize 10.
     */
    public VodQAListRequest(int videoId, int outlineId, int pageNum) {
        this.videoId = videoId;
        this.outlineId = outlineId;
        this.pageNum = pageNum;
        this.pageSize = 10;
    }

    public int getVideoId() {
        return videoId;
    }

    public int getOutlineId() {
        return outlineId;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.VOD_QA_LIST;
    }
}
