package com.draremex.android.draremex.fragment;

import com.draremex.android.draremex.utils.TimeUtils;

/**
 * Closes the footer with state 0 for logged-out users, with no data loaded.
 */
class LiveRightFragment$10 implements TimeUtils.DelayedListener {
    final LiveRightFragment fragment;

    LiveRightFragment$10(LiveRightFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDone() {
        this.fragment.loadmoreView.loadmoreFinish(0);
    }
}
