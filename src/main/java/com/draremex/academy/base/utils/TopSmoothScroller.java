/*
 * RecyclerView smooth scroller that ends with the target item aligned to the start edge on both
 * axes. LinearSmoothScroller's default instead stops as soon as the item is fully visible.
 */
package com.draremex.academy.base.utils;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * Snaps to the start on both axes.
 */
public final class TopSmoothScroller extends LinearSmoothScroller {
    @Override
    public int getHorizontalSnapPreference() {
        return SNAP_TO_START;
    }

    // 滚动时让子条目对齐到起始位置
    @Override
    public int getVerticalSnapPreference() {
        return SNAP_TO_START;
    }

    public TopSmoothScroller(Context context) {
        super(context);
        Intrinsics.checkParameterIsNotNull(context, "context");
    }
}
