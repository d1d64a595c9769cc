package com.alibaba.android.vlayout;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Stand-in for vlayout's VirtualLayoutManager (com.alibaba.android.vlayout, not served by any
 * registry): a grid whose width is divided into {@value #SPANS} parts, so that the
 * {@link DelegateAdapter} using it can give each item the share of the row that its sub-adapter's
 * {@link LayoutHelper} asks for.
 */
public class VirtualLayoutManager extends GridLayoutManager {

    static final int SPANS = 100;

    public VirtualLayoutManager(Context context) {
        this(context, VERTICAL);
    }

    public VirtualLayoutManager(Context context, int orientation) {
        this(context, orientation, false);
    }

    public VirtualLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, SPANS, orientation, reverseLayout);
    }
}
