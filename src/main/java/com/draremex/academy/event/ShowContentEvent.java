/*
 * Wraps one CommentOrReplyVo in a public field that the constructor assigns as given.
 */
package com.draremex.academy.event;

import com.draremex.academy.network.databean.CommentOrReplyVo;

/**
 * 展示要回复及评论的内容
 */
public class ShowContentEvent {
    public CommentOrReplyVo commentOrReplyVo;

    public ShowContentEvent(CommentOrReplyVo commentOrReplyVo) {
        this.commentOrReplyVo = commentOrReplyVo;
    }
}
