/*
 * Declares a GET request to URL.UPBASE_SHARE_ADD that carries only the topicId given to its
 * constructor.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

/*
 *  描述  分享次数统计
 */
public class ShareAddRequest extends BaseRequest {

    //主题ID
    private long topicId;

    public ShareAddRequest(long topicId) {
        this.topicId = topicId;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.UPBASE_SHARE_ADD;
    }
}
