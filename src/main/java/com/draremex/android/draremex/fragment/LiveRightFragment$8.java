package com.draremex.android.draremex.fragment;

/**
 * Runs after sendLoadMoreSuccess's 1500 ms delay and sends success code 100.
 */
class LiveRightFragment$8 implements Runnable {
    final LiveRightFragment fragment;

    LiveRightFragment$8(LiveRightFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.mHandler.sendEmptyMessage(100);
    }
}
