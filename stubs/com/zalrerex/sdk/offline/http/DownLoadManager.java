package com.zalrerex.sdk.offline.http;

import com.zalrerex.sdk.offline.mode.DownloadInfoMode;

/**
 * Stand-in for the live SDK's download manager; the app implements its observer of download states.
 */
public class DownLoadManager {

    /** Told when a download's state changes. */
    public interface DownLoadObserver {
        void onDownLoadInfoChange(DownloadInfoMode info);
    }
}
