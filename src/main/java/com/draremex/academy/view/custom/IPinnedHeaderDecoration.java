/*
 * Exposes the bounds and adapter position of the header currently pinned on screen.
 */
package com.draremex.academy.view.custom;

import android.graphics.Rect;

public interface IPinnedHeaderDecoration {

    /**
     * 获取当前悬浮条目的Rect
     */
    Rect getPinnedHeaderRect();

    /**
     * 获取当前悬浮条目的Position
     */
    int getPinnedHeaderPosition();
}
