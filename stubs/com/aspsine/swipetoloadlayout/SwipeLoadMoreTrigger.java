package com.aspsine.swipetoloadlayout;

/**
 * Stand-in for SwipeToLoadLayout's SwipeLoadMoreTrigger (com.aspsine.swipetoloadlayout, not served
 * by any registry): implemented by the load-more footer view, told when the load starts.
 */
public interface SwipeLoadMoreTrigger {
    void onLoadMore();
}
