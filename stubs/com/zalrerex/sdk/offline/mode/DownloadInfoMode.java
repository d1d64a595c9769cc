package com.zalrerex.sdk.offline.mode;

/**
 * Stand-in for the live SDK's state of a recording download: its id, state and sizes in bytes.
 */
public class DownloadInfoMode {

    public String id;
    public String infoId;
    public int state;
    public long finishSize;
    public long totalSize;
}
