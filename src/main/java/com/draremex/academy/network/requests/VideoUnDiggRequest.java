/*
 * Describes a GET request to the undigg endpoint with a topic id, a sub-topic id and a topic type,
 * all stored as passed.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;
import com.draremex.academy.network.annotation.ZeroFilter;

public class VideoUnDiggRequest extends BaseRequest {
    private long    topicId;
    @ZeroFilter
    private long    subTopicId;
    private int     topicType;

    public VideoUnDiggRequest(long topicId, long subTopicId, int topicType) {
        this.topicId = topicId;
        this.subTopicId = subTopicId;
        this.topicType = topicType;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.UPBASE_UNDIGG;
    }
}
