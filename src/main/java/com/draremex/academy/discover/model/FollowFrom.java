/*
 * String constants naming where a follow action originated.
 */
package com.draremex.academy.discover.model;

public interface FollowFrom {
    String FROM_DISCOVERY = "发现页";

    String FROM_VIDEO = "video_page";

    String FROM_AUTHOR = "author_page";
}
