package com.draremex.academy.base.utils;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * Uses -1 as the snap preference on both axes.
 */
public final class TopSmoothScroller extends LinearSmoothScroller {
    @Override
    public int getHorizontalSnapPreference() {
        return -1;
    }

    // 滚动时让子条目对齐到起始位置
    @Override
    public int getVerticalSnapPreference() {
        return -1;
    }

    public TopSmoothScroller(Context context) {
        super(context);
        Intrinsics.checkParameterIsNotNull(context, "context");
    }
}
