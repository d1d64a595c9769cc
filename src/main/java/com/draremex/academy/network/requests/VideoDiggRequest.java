/*
 * Declares a GET request to URL.UPBASE_DIGG that carries a topicId, a subTopicId and a topicType.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;
import com.draremex.academy.network.annotation.ZeroFilter;

/*
 *  描述 点赞
 */
public class VideoDiggRequest extends BaseRequest {

    //主题ID
    private long topicId;

    //评论id
    @ZeroFilter
    private long subTopicId;

    //topicType   1为主题点赞  2为评论点赞
    private int topicType;

    public VideoDiggRequest(long topicId, long subTopicId, int topicType) {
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
        return URL.UPBASE_DIGG;
    }
}
