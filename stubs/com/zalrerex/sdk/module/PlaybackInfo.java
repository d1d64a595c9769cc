package com.zalrerex.sdk.module;

/**
 * Stand-in for the live SDK's details of the recording being played. No recording is ever loaded
 * from a server, so there is no id or title and the length is 0.
 */
public class PlaybackInfo {

    private static final PlaybackInfo INSTANCE = new PlaybackInfo();

    public static PlaybackInfo getInstance() {
        return INSTANCE;
    }

    public long getDurationLong() {
        return 0;
    }

    public String getLiveId() {
        return null;
    }

    public String getTitle() {
        return null;
    }
}
