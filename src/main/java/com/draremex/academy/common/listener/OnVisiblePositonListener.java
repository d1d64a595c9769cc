/*
 * Callback reporting the first and last visible positions in a list.
 */
package com.draremex.academy.common.listener;

public interface OnVisiblePositonListener {

    void onVisiblePosition(int first,int last);

}
