package com.draremex.android.draremex.fragment;

import android.os.Handler;
import android.os.Message;

/**
 * Handler built in a field initializer, so it uses the looper of the thread that creates the
 * fragment.
 */
class LiveRightFragment$1 extends Handler {
    final LiveRightFragment fragment;

    LiveRightFragment$1(LiveRightFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // Codes match LOAD_MORE_SUCCESS, LOAD_MORE_FAIL and LOAD_MORE_NODATA. Each closes the
        // load-more footer with state 0, 1 or 2.
        switch (msg.what) {
            case 100: // 加载更多成功
                this.fragment.loadmoreView.loadmoreFinish(0);
                return;
            case 101: // 加载更多失败
                this.fragment.loadmoreView.loadmoreFinish(1);
                return;
            case 102: // 暂无数据
                this.fragment.loadmoreView.loadmoreFinish(2);
                return;
            default:
                return;
        }
    }
}
