package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for SmartRefreshLayout's RefreshFooter (com.scwang.smartrefresh, not served by any
 * registry): the part below the content, told how far it is pulled out (percent 1 at its own
 * height) while the finger pulls and while it moves back.
 */
public interface RefreshFooter extends RefreshInternal {

    void onPullingUp(float percent, int offset, int height, int maxDragHeight);

    void onPullReleasing(float percent, int offset, int height, int maxDragHeight);
}
