/*
 * Callback telling, as a boolean, whether scrolling is idle.
 */
package com.draremex.academy.common.listener;

public interface OnScrollIdleListener {

    /** * 是否滑动闲置 */
    void onScrollIdle(boolean isIdle);

}
