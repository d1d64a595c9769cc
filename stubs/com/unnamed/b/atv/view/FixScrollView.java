package com.unnamed.b.atv.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * Stand-in for the tree-view library's FixScrollView (com.unnamed.b.atv.view, not served by any
 * registry): a vertical scroll view that reports each change of its scroll position to a listener.
 */
public class FixScrollView extends ScrollView {

    private OnScrollChangedListener mOnScrollChangedListener;

    public FixScrollView(Context context) {
        super(context);
    }

    public FixScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        mOnScrollChangedListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollChangedListener != null) {
            mOnScrollChangedListener.onScrollChanged(l, t);
        }
    }

    /**
     * Told the new horizontal and vertical scroll positions, in pixels.
     */
    public interface OnScrollChangedListener {
        void onScrollChanged(int x, int y);
    }
}
