package com.jingchen.pulltorefresh.pullableview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Stand-in for the pull-to-refresh library's PullUpLinearLayoutView (com.jingchen.pulltorefresh,
 * not served by any registry): a linear layout that can be pulled up to load more when its
 * {@link OnPullListener} says so, and never pulled down.
 */
public class PullUpLinearLayoutView extends LinearLayout implements Pullable {

    private OnPullListener mOnPullListener;

    public PullUpLinearLayoutView(Context context) {
        super(context);
    }

    public PullUpLinearLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPullListener(OnPullListener onPullListener) {
        mOnPullListener = onPullListener;
    }

    @Override
    public boolean canPullDown() {
        return false;
    }

    @Override
    public boolean canPullUp() {
        return mOnPullListener != null && mOnPullListener.isPull();
    }

    /**
     * Decides whether the layout's content is at the point where a pull may begin.
     */
    public interface OnPullListener {
        boolean isPull();
    }
}
