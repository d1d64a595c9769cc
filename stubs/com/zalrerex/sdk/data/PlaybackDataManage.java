package com.zalrerex.sdk.data;

/** TODO stand-in */
public class PlaybackDataManage {
}
