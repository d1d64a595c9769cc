package com.draremex.academy.me.info.bean;

import java.io.Serializable;

/**
 * Follow state of one author (followingId) for the current user, as the multi-follow query answers
 * it and as the "follows" event carries it.
 */
public class FollowsBean implements Serializable {

    private int followingId;
    private boolean isFollow;

    public int getFollowingId() {
        return followingId;
    }

    public void setFollowingId(int followingId) {
        this.followingId = followingId;
    }

    public boolean isIsFollow() {
        return isFollow;
    }

    public void setIsFollow(boolean isFollow) {
        this.isFollow = isFollow;
    }
}
