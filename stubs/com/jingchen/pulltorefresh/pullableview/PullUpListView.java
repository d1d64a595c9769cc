package com.jingchen.pulltorefresh.pullableview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for the pull-to-refresh library's PullUpListView (com.jingchen.pulltorefresh, not
 * served by any registry): a list that only loads more, pulled up at its end; it never refreshes.
 */
public class PullUpListView extends PullableListView {

    public PullUpListView(Context context) {
        super(context);
    }

    public PullUpListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullUpListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean canPullDown() {
        return false;
    }
}
