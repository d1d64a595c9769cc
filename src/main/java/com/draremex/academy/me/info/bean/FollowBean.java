/*
 * Carries a follow or unfollow change for one author; AuthorModel fills in the author id and the
 * follow flag (true for follow, false for cancel) and posts it through LiveEventBusUtil so other
 * screens can react.
 */
package com.draremex.academy.me.info.bean;

import java.io.Serializable;

public class FollowBean implements Serializable {

    private int authorId;
    private boolean follow;
    private boolean hasAddTag;

    public int getAuthorId() {
        return authorId;
    }

    public void setAuthorId(int authorId) {
        this.authorId = authorId;
    }

    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public boolean isHasAddTag() {
        return hasAddTag;
    }

    public void setHasAddTag(boolean hasAddTag) {
        this.hasAddTag = hasAddTag;
    }
}
