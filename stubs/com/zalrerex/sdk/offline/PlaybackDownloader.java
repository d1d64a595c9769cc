package com.zalrerex.sdk.offline;

/** TODO stand-in */
public class PlaybackDownloader {
}
