/*
 * Describes a GET request to the share-info endpoint that carries a topic id, a share channel and
 * a category id.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

public class VideoShareInfoRequest extends BaseRequest {

    public static int FRIEND = 1;//朋友
    public static int FRIEND_CIRCLE = 2;//朋友圈

    private long topicId;
    private int shareChannel;
    private int categoryId;

    /**
     * Stores its arguments unchanged; nothing checks that shareChannel is FRIEND or FRIEND_CIRCLE.
     */
    public VideoShareInfoRequest(long topicId, int shareChannel, int categoryId) {
        this.topicId = topicId;
        this.shareChannel = shareChannel;
        this.categoryId = categoryId;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.UPBASE_SHARE_INFO;
    }
}
