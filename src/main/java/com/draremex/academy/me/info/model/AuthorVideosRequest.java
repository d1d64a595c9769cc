/*
 * Describes a GET request for a page of an author's videos: the constructor stores the author id,
 * page number and direction string, and getUrl returns URL.AUTHOR_VIDEO_LIST as its address.
 */
package com.draremex.academy.me.info.model;

import com.draremex.academy.network.URL;
import com.draremex.academy.network.requests.BaseRequest;

/**
 * 获取作者视频列表
 */
public class AuthorVideosRequest extends BaseRequest {

    private int authorId;
    private int currentPage;
    private String direction;

    public AuthorVideosRequest(int authorId, int currentPage, String direction) {
        this.authorId = authorId;
        this.currentPage = currentPage;
        this.direction = direction;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.AUTHOR_VIDEO_LIST;
    }
}
