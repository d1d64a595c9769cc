/*
 * Wraps one CommentOrReplyVo in a public field set by the constructor, which applies no checks to
 * it.
 */
package com.draremex.academy.event;

import com.draremex.academy.network.databean.CommentOrReplyVo;

/**
 * 插入要回复及评论的内容
 */
public class InsertContentEvent {
    public CommentOrReplyVo commentOrReplyVo;

    public InsertContentEvent(CommentOrReplyVo commentOrReplyVo) {
        this.commentOrReplyVo = commentOrReplyVo;
    }
}
