package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for SmartRefreshLayout's RefreshKernel (com.scwang.smartrefresh, not served by any
 * registry): the handle a header or footer is given on its refresh layout.
 */
public interface RefreshKernel {

    RefreshLayout getRefreshLayout();
}
