/*
 * Builds a JSON reply request. The constructor packs its five arguments into a ReplyRequestVo, and
 * getJson serializes that object with Gson as the POST_JSON body sent to the reply endpoint.
 */
package com.draremex.academy.network.requests;

import com.google.gson.Gson;
import com.draremex.academy.network.URL;

import java.io.Serializable;

public class VideoReplyRequest extends BaseRequest {
    private ReplyRequestVo request;

    public VideoReplyRequest(long commentId, String content, long replyId, int replyType, long topicId) {
        this.request = new ReplyRequestVo(commentId, content, replyId, replyType, topicId);
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.POST_JSON;
    }

    @Override
    public String getJson() {
        // A new Gson instance per call writes each private field as a JSON key with the same name,
        // such as commentId, content and topicId.
        return new Gson().toJson(request);
    }

    @Override
    public String getUrl() {
        return URL.UPBASE_REPLY;
    }

    public static class ReplyRequestVo implements Serializable {
        private long            commentId;
        private String          content;
        private long            replyId;
        private int             replyType;
        private long            topicId;

        public ReplyRequestVo(long commentId, String content, long replyId, int replyType, long topicId) {
            this.commentId = commentId;
            this.content = content;
            this.replyId = replyId;
            this.replyType = replyType;
            this.topicId = topicId;
        }
    }
}
