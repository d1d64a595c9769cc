package com.jingchen.pulltorefresh.pullableview;

/**
 * Stand-in for the pull-to-refresh library's Pullable (com.jingchen.pulltorefresh, not served by
 * any registry): content that tells {@link com.jingchen.pulltorefresh.PullToRefreshLayout} whether
 * a pull down (refresh) or a pull up (load more) may start now.
 */
public interface Pullable {

    boolean canPullDown();

    boolean canPullUp();
}
