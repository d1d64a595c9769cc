/*
 * Describes a GET request for a page of a topic's works: the constructor stores the topic id, page
 * number and page size, and getUrl returns URL.TOPIC_NEWS_LIST.
 */
package com.draremex.academy.me.info.model;

import com.draremex.academy.network.URL;
import com.draremex.academy.network.requests.BaseRequest;

public class TopicWorksRequest extends BaseRequest {



    private int topicId;
    private int currentPage;
    private int pageSize;

    public TopicWorksRequest(int topicId, int currentPage, int pageSize) {
        this.topicId = topicId;
        this.currentPage = currentPage;
        this.pageSize = pageSize;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.TOPIC_NEWS_LIST;
    }

}
