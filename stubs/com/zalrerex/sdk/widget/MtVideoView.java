package com.zalrerex.sdk.widget;

/**
 * Stand-in for the live SDK's video view; the SDK only names its event listener type. No video is
 * shown, so no event is ever sent.
 */
public class MtVideoView {

    /** Listener of the video view's events. */
    public interface IMtVideoEvent {
    }
}
