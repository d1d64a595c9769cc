package com.aspsine.swipetoloadlayout;

/**
 * Stand-in for SwipeToLoadLayout's OnRefreshListener (com.aspsine.swipetoloadlayout, not served by
 * any registry): told when a refresh starts, by a pull or by {@link
 * SwipeToLoadLayout#setRefreshing(boolean)}.
 */
public interface OnRefreshListener {
    void onRefresh();
}
