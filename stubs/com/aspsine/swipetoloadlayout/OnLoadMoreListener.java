package com.aspsine.swipetoloadlayout;

/**
 * Stand-in for SwipeToLoadLayout's OnLoadMoreListener (com.aspsine.swipetoloadlayout, not served
 * by any registry): told when a load-more starts, by a pull or by {@link
 * SwipeToLoadLayout#setLoadingMore(boolean)}.
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
