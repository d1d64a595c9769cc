package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Stand-in for SmartRefreshLayout's OnRefreshListener (com.scwang.smartrefresh, not served by any
 * registry): told when the user has pulled the content down and let go.
 */
public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
