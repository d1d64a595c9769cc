package com.draremex.academy.view;

import android.view.View;

/** Page events of a {@link FixBugViewPagerLayoutManager}. */
public interface OnViewPagerListener {

    /** The first page is laid out. */
    void onInitComplete(View view, int position);

    /** A page left the screen; isNext tells whether the list moved on to a later page. */
    void onPageRelease(boolean isNext, View view, int position);

    /** The list came to rest on a page; isBottom tells whether it is the last one. */
    void onPageSelected(int position, boolean isBottom, View view);

    /** The list's scroll state changed (RecyclerView.SCROLL_STATE_*), on the page shown. */
    void onScroll(int scrollState, int position, View itemView);
}
