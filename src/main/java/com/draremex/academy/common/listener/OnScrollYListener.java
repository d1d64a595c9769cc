/*
 * Callback reporting the current vertical scroll offset as one integer.
 */
package com.draremex.academy.common.listener;

public interface OnScrollYListener {

    /** * 显示Y坐标 */
    void onScrollY(int scrollY);

}
