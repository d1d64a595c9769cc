/*
 * Records what it is given: setters and startVideo only store a container, listener or path, and
 * release nulls every stored field except videoPath. The other methods do nothing, so this class
 * never calls any listener it holds.
 */
package com.zalrerex.sdk.presenter;

import android.content.Context;
import android.view.ViewGroup;

import com.zalrerex.sdk.event.OnVideoChangeListener;
import com.zalrerex.sdk.event.OnVideoStatusChangeListener;
import com.zalrerex.sdk.widget.MtVideoView;

/**
 * Stand-in for the live SDK's video presenter. There is no video stream or decoder: the containers
 * and listeners are kept, nothing is ever shown or played, and the position stays 0.
 */
public class VideoViewPresenterImpl {

    private ViewGroup videoContainer;
    private ViewGroup desktopVideoContainer;
    private String videoPath;
    private OnVideoChangeListener onVideoChangeListener;
    private OnVideoStatusChangeListener videoStatusListener;
    private MtVideoView.IMtVideoEvent videoViewEvent;
    private MtVideoView.IMtVideoEvent desktopVideoViewEvent;

    public VideoViewPresenterImpl(Context context) {
    }

    public void initVideoView() {
    }

    public void setVideoContainer(ViewGroup container) {
        this.videoContainer = container;
    }

    public ViewGroup getVideoViewContainer() {
        return videoContainer;
    }

    public void setDesktopVideoContainer(ViewGroup container) {
        this.desktopVideoContainer = container;
    }

    public void setVideoViewEvent(MtVideoView.IMtVideoEvent event) {
        this.videoViewEvent = event;
    }

    public void setDesktopVideoViewEvent(MtVideoView.IMtVideoEvent event) {
        this.desktopVideoViewEvent = event;
    }

    public void setOnVideoChangeListener(OnVideoChangeListener listener) {
        this.onVideoChangeListener = listener;
    }

    public void setVideoPlaybackStatusListener(OnVideoStatusChangeListener listener) {
        this.videoStatusListener = listener;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public void addVideoViewToContainer() {
    }

    public void showVideoView() {
    }

    public void hideVideoView() {
    }

    public void resetVideoView() {
    }

    public void onlyVoice() {
    }

    public void onlyPicture() {
    }

    public void ordinaryShowVideo() {
    }

    public void startVideo(String videoPath) {
        this.videoPath = videoPath;
    }

    public void stopVideo() {
    }

    public void stopShareDesktop() {
    }

    public void stop() {
    }

    public void updateSize() {
    }

    public void configChange() {
    }

    public void invalidate() {
    }

    public boolean isVideoPlaying() {
        return false;
    }

    public long getCurrentPosition() {
        return 0;
    }

    public void release() {
        videoContainer = null;
        desktopVideoContainer = null;
        onVideoChangeListener = null;
        videoStatusListener = null;
        videoViewEvent = null;
        desktopVideoViewEvent = null;
    }
}
