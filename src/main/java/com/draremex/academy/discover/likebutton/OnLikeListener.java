package com.draremex.academy.discover.likebutton;

/** Listener of a {@link LikeButton}: the user liked or took the like back. */
public interface OnLikeListener {

    void liked(LikeButton likeButton);

    void unLiked(LikeButton likeButton);
}
