package com.draremex.academy.network.requests;

import com.google.gson.Gson;
import com.draremex.academy.network.URL;

import java.io.Serializable;

/**
 * Posts a comment on a video topic as a JSON body built from the nested CommentRequestVo.
 */
public class VideoCommentRequest extends BaseRequest {
    private CommentRequestVo request;

    public VideoCommentRequest(String content, long topicId) {
        this.request = new CommentRequestVo(content, topicId);
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.POST_JSON;
    }

    @Override
    public String getJson() {
        return new Gson().toJson(request);
    }

    @Override
    public String getUrl() {
        return URL.UPBASE_COMMENT;
    }

    /**
     * The JSON body: the text and the topic it comments on.
     */
    public static class CommentRequestVo implements Serializable {
        private String content;
        private long topicId;

        public CommentRequestVo(String content, long topicId) {
            this.content = content;
            this.topicId = topicId;
        }
    }
}
