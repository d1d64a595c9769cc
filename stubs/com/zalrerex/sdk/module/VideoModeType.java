package com.zalrerex.sdk.module;

/**
 * Stand-in for the live SDK's video modes; the app checks for desktop sharing.
 */
public class VideoModeType {
    public static final int DESKTOP_MODE = 2;
}
