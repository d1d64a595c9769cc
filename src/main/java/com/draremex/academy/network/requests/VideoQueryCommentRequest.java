/*
 * Declares a GET request to URL.UPBASE_QUERY_COMMENT for one page of a topic's comments. It
 * carries a page number, a page size, a score and the topicId.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;
import com.draremex.academy.network.annotation.ZeroFilter;

/*
 *  描述   获取评论列表
 */
public class VideoQueryCommentRequest extends BaseRequest {


    private int currentPage;

    private int pageSize;

    @ZeroFilter
    private double score;

    private long topicId;

    public VideoQueryCommentRequest(int currentPage, int pageSize, double score, long topicId) {
        this.currentPage = currentPage;
        this.pageSize = pageSize;
        this.score = score;
        this.topicId = topicId;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.UPBASE_QUERY_COMMENT;
    }
}
