package com.aspsine.swipetoloadlayout;

/**
 * Stand-in for SwipeToLoadLayout's SwipeRefreshTrigger (com.aspsine.swipetoloadlayout, not served
 * by any registry): implemented by the refresh header view, told when the refresh starts.
 */
public interface SwipeRefreshTrigger {
    void onRefresh();
}
