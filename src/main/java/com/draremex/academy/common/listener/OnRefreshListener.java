package com.draremex.academy.common.listener;

/**
 * RecyclerView下拉刷新监听
 * */
public interface OnRefreshListener {

    /** * 刷新数据 */
    void onRefresh();

}
