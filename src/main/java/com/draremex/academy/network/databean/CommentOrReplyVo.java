package com.draremex.academy.network.databean;

import java.io.Serializable;

/**
 * What the comment input is for: a comment on a topic, or a reply (replyType not 0) to a comment
 * or another reply, with the text typed so far and, once sent, the id and time of the new content.
 */
public class CommentOrReplyVo implements Serializable {

    private long topicId;
    private long commentId;
    private long replyId;
    private String replyName;
    private int replyType;
    private String content;
    private Long contentId;
    private long contentTime;

    public long getTopicId() {
        return topicId;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }

    public long getCommentId() {
        return commentId;
    }

    public void setCommentId(long commentId) {
        this.commentId = commentId;
    }

    public void setReplyId(long replyId) {
        this.replyId = replyId;
    }

    public long getReplyId() {
        return replyId;
    }

    public String getReplyName() {
        return replyName;
    }

    public void setReplyName(String replyName) {
        this.replyName = replyName;
    }

    public int getReplyType() {
        return replyType;
    }

    public void setReplyType(int replyType) {
        this.replyType = replyType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Long getContentId() {
        return contentId;
    }

    public void setContentId(Long contentId) {
        this.contentId = contentId;
    }

    public long getContentTime() {
        return contentTime;
    }

    public void setContentTime(long contentTime) {
        this.contentTime = contentTime;
    }

    /**
     * Forgets the target and the sent content, so the next text is a comment on the topic; the
     * typed text stays.
     */
    public void resetExceptContent() {
        commentId = 0L;
        replyId = 0L;
        replyName = null;
        replyType = 0;
        contentId = 0L;
        contentTime = 0L;
    }
}
