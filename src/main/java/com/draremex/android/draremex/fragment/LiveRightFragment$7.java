package com.draremex.android.draremex.fragment;

import com.draremex.android.draremex.utils.TimeUtils;

/**
 * Refresh callback with an empty body; it does not finish the pull-down header.
 */
class LiveRightFragment$7 implements TimeUtils.DelayedListener {
    final LiveRightFragment fragment;

    LiveRightFragment$7(LiveRightFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDone() {
    }
}
