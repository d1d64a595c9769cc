package com.zalrerex.sdk.module;

/** TODO stand-in */
public class VideoModeType {
}
