package com.zalrerex.sdk.offline.mode;

/** TODO stand-in */
public class DownloadInfoMode {
}
