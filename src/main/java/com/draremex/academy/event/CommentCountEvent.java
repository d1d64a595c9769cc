/*
 * Wraps a long total count, set by the only constructor and left public.
 */
package com.draremex.academy.event;

public class CommentCountEvent {
    public long totalNum;

    public CommentCountEvent(long totalNum) {
        this.totalNum = totalNum;
    }
}
