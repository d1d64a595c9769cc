/*
 * Caps the height a ListView measures itself at. onMeasure rewrites the height spec to AT_MOST the
 * cap whenever the parent gives no limit or a limit above the cap. The cap starts at 200dp
 * converted to pixels and can be replaced with a value in pixels.
 */
package com.draremex.academy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A list view that grows with its rows up to a maximum height (by default 200dp, or
 * {@link #setMaxHeight(int)}), and scrolls beyond it.
 */
public class MaxHeightListView extends ListView {

    /**
     * In pixels; zero or less turns the cap off.
     */
    private int maxHeight;

    public MaxHeightListView(Context context) {
        this(context, null);
    }

    public MaxHeightListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public MaxHeightListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 200dp in pixels; e.g. density 3 gives 600px.
        maxHeight = (int) (200 * context.getResources().getDisplayMetrics().density);
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        // The new cap takes effect on the next measure pass.
        requestLayout();
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = MeasureSpec.getSize(heightMeasureSpec);
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        // An UNSPECIFIED spec would let the list measure every row, so it gets the cap too. A spec
        // at or below the cap is kept as is. e.g. with a 600px cap, AT_MOST 1000 becomes AT_MOST
        // 600.
        if (maxHeight > 0 && (mode == MeasureSpec.UNSPECIFIED || size > maxHeight)) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
