/*
 * Processes LiveCacheActivity's downloadHandler messages. Every listed code except ON_GET_VODOBJ
 * re-queries the activity's download list, and the error, stop and start codes also log a line and
 * show a short toast.
 */
package com.draremex.android.draremex.activity;

import android.os.Handler;
import android.os.Message;

import cn.dalmevia.android.common.utils.MyLog;

import com.draremex.android.draremex.utils.ToastAlone;

class LiveCacheHandler extends Handler {

    final LiveCacheActivity activity;

    LiveCacheHandler(LiveCacheActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Codes that are not listed match no case and are ignored.
        switch (msg.what) {
            case LiveCacheActivity.RESULT.ON_GET_VODOBJ:
                String downloadId = (String) msg.obj;
                break;
            case LiveCacheActivity.RESULT.DOWNLOAD_ERROR:
                activity.reQueryData();
                MyLog.d("craete download DOWNLOAD_ERROR");
                ToastAlone.shortToast(activity.getActivity(), "下载出错");
                break;
            case LiveCacheActivity.RESULT.DOWNLOAD_STOP:
                activity.reQueryData();
                MyLog.d("craete download download DOWNLOAD_STOP");
                ToastAlone.shortToast(activity.getActivity(), "下载停止");
                break;
            case LiveCacheActivity.RESULT.DOWNLOADER_INIT:
                activity.reQueryData();
                break;
            case LiveCacheActivity.RESULT.DOWNLOAD_START:
                activity.reQueryData();
                MyLog.d("craete download download DOWNLOAD_START");
                ToastAlone.shortToast(activity.getActivity(), "下载开始");
                break;
            // Same value as LiveCacheActivity's private REFRESH_PROGRESS, so a progress message
            // re-queries the list without showing a toast.
            case 1235: // refresh progress
                activity.reQueryData();
                break;
        }
    }
}
