package com.draremex.academy.common.listener;

/**
 * RecyclerView滚动到底部监听
 */
public interface OnLoadMoreListener {

    /**
     * 加载更多
     */
    void onLoadMore();
}
