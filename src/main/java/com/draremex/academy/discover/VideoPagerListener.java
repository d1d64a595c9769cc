package com.draremex.academy.discover;

/**
 * Page callbacks of the short-video pager as VideoPagerPlayListener receives them: the first page
 * is ready, a page was selected (isScrollToBottom on the last one), a page was released.
 */
interface VideoPagerListener {

    void onInitComplete();

    void onPageSelected(int position, boolean isScrollToBottom);

    void onPageRelease(boolean isLast, int position);
}
