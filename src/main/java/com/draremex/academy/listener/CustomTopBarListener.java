/*
 * Host callbacks for a top bar: button clicks, title drop-down load result and item choice, and a
 * permission check.
 */
package com.draremex.academy.listener;

public interface CustomTopBarListener {

    void onLeftButtonClick();

    void onTitleDropLoaded();

    void onTitleDropLoadFailed();

    void onTitleDropItemClick(int position);

    void onRightButtonClick();

    /** Whether the host holds {@code permission}. */
    boolean checkPermission(String permission);
}
