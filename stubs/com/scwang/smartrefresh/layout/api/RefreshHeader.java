package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for SmartRefreshLayout's RefreshHeader (com.scwang.smartrefresh, not served by any
 * registry): the part above the content, told how far it is pulled out (percent 1 at its own
 * height) while the finger pulls and while it moves back.
 */
public interface RefreshHeader extends RefreshInternal {

    void onPullingDown(float percent, int offset, int height, int maxDragHeight);

    void onReleasing(float percent, int offset, int height, int maxDragHeight);
}
