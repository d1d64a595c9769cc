package com.jingchen.pulltorefresh.pullableview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Stand-in for the pull-to-refresh library's PullDownLinearLayoutView (com.jingchen.pulltorefresh,
 * not served by any registry): a linear layout that can be pulled down to refresh when its
 * {@link OnPullListener} says so, and never pulled up.
 */
public class PullDownLinearLayoutView extends LinearLayout implements Pullable {

    private OnPullListener mOnPullListener;

    public PullDownLinearLayoutView(Context context) {
        super(context);
    }

    public PullDownLinearLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPullListener(OnPullListener onPullListener) {
        mOnPullListener = onPullListener;
    }

    @Override
    public boolean canPullDown() {
        return mOnPullListener != null && mOnPullListener.isPull();
    }

    @Override
    public boolean canPullUp() {
        return false;
    }

    /**
     * Decides whether the layout's content is at the point where a pull may begin.
     */
    public interface OnPullListener {
        boolean isPull();
    }
}
