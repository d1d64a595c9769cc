/*
 * Declares a GET request to URL.TOPIC_VIDEO_LIST for paging a topic's videos, given an id, a
 * scroll direction and a page size.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

/*
 * 描述  主题精品区视频列表
 */
public class TopicVideoListRequest extends BaseRequest {

    /**
     * These are the values meant for direction. The constructor accepts any string and does not
     * compare it with them.
     */
    public static final String DIRECTION_UP = "up";
    public static final String DIRECTION_DOWN = "down";
    //主题ID
    private int topicId;

    /**
     * No constructor argument sets this field, so it stays 0.
     */
    private int currentPage;

    private int pageSize;

    /**
     * 滚动方向
     */
    //up(上) 或者是 down（下）
    private String direction;


    /**
     * Stored exactly as given, alongside direction and pageSize; nothing here checks it.
     */
    private int id;

    public TopicVideoListRequest(int topicId, String direction, int id, int pageSize) {
        this.topicId = topicId;
        this.direction = direction;
        this.id = id;
        this.pageSize = pageSize;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.TOPIC_VIDEO_LIST;
    }
}
