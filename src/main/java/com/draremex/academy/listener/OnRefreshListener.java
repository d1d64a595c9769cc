/*
 * Callback with one parameterless method for refreshing.
 */
package com.draremex.academy.listener;

public interface OnRefreshListener {
    void onRefresh();
}
