package com.zalrerex.sdk.widget;

/** TODO stand-in */
public class MtVideoView {
}
