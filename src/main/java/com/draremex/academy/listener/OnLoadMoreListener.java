/*
 * Callback with one parameterless method for loading more.
 */
package com.draremex.academy.listener;

public interface OnLoadMoreListener {
    void onLoadMore();
}
