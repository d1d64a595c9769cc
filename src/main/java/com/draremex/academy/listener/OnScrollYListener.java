/*
 * Callback that receives a vertical scroll value as an int.
 */
package com.draremex.academy.listener;

public interface OnScrollYListener {
    void onScrollY(int y);
}
