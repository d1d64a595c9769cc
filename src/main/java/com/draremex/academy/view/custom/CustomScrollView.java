/*
 * Extends ScrollView so it never scrolls by itself to show a child rectangle or a newly focused
 * child, never passes focus down to its children, and forwards each scroll change to one optional
 * listener.
 */
package com.draremex.academy.view.custom;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class CustomScrollView extends ScrollView {


    public CustomScrollView(Context context) {
        super(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CustomScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * 不自动滚动以使子视图区域可见
     */
    @Override
    protected int computeScrollDeltaToGetChildRectOnScreen(Rect rectangle) {
        // Zero means requestChildRectangleOnScreen and focus moves inside the child lead to no
        // scrolling.
        return 0;
    }


    /**
     * 不将焦点交给子视图
     */
    @Override
    protected boolean onRequestFocusInDescendants(int direction,
                                                  Rect previouslyFocusedRect) {
        // Returning true reports that focus was handled without asking any child, so no descendant
        // gets focus from this request.
        return true;
    }


    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // l and t are the new horizontal and vertical scroll offsets, and oldl and oldt are the
        // previous ones.
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            onScrollListener.onScroll(l, t, oldl, oldt);
        }
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    /**
     * Holds at most one listener; each setter call replaces it, and null stops the reports.
     */
    OnScrollListener onScrollListener;

    /**
     * ScrollView滚动监听
     */
    public interface OnScrollListener {
        public void onScroll(int l, int t, int oldl, int oldt);
    }
}
