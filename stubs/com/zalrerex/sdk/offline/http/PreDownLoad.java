package com.zalrerex.sdk.offline.http;

/**
 * Stand-in for the live SDK's preparation of a download, and the listener of a task being added.
 */
public class PreDownLoad {

    /** Told whether a download task could be added. */
    public interface OnappendDownloadListener {
        void success();

        void fail(int code, String message);
    }
}
