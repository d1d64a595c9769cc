/*
 * Declares a GET request to URL.UPBASE_QUERY_REPLY for one page of replies under a comment. It
 * adds commentId to the paging, score and topic fields that the comment list request also uses.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;
import com.draremex.academy.network.annotation.ZeroFilter;

/*
 *  描述   获取回复列表
 */
public class VideoQueryReplyRequest extends BaseRequest {
    // 分页开始页
    private int currentPage;

    // 每页显示条目
    private int pageSize;

    // 拿到评论的Id
    private long commentId;

    @ZeroFilter
    private double score;

    // 主题Id
    private long topicId;

    /**
     * commentId comes first, ahead of the paging arguments, unlike the field order, so callers
     * must follow this argument order.
     */
    public VideoQueryReplyRequest(long commentId, int currentPage, int pageSize, double score, long topicId) {
        this.commentId = commentId;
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
        return URL.UPBASE_QUERY_REPLY;
    }
}
