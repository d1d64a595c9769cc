package com.zalrerex.sdk;

import android.view.ViewGroup;

import com.zalrerex.sdk.event.Callback;
import com.zalrerex.sdk.event.ErrorEvent;
import com.zalrerex.sdk.event.HtDispatchChatMessageListener;
import com.zalrerex.sdk.event.HtDispatchQuestionListener;
import com.zalrerex.sdk.event.LiveInListener;
import com.zalrerex.sdk.event.OnGetNetworkChoicesCallback;
import com.zalrerex.sdk.event.OnPlayerLoadStateChangeListener;
import com.zalrerex.sdk.event.OnSetNetworkCallback;
import com.zalrerex.sdk.event.OnVideoChangeListener;
import com.zalrerex.sdk.event.OnVideoStatusChangeListener;
import com.zalrerex.sdk.event.PlaybackListener;
import com.zalrerex.sdk.event.VideoConnectListener;
import com.zalrerex.sdk.module.NetItem;

/**
 * Stand-in for the live SDK's entry point to a live room or recording. It reaches no live server: the
 * room or recording given by the token is never entered, so the SDK never becomes ready
 * ({@link #isInited()} stays {@code false}), no listener is ever called, nothing plays (position 0),
 * and messages sent to the room get no answer. It keeps the views and listeners it is given until it
 * is released.
 */
public class HtSdk {

    private static final HtSdk INSTANCE = new HtSdk();

    private ViewGroup pptContainer;
    private ViewGroup videoContainer;
    private String token;
    private boolean pauseInBackground;
    private boolean filterQuestion;
    private LiveInListener liveListener;
    private PlaybackListener playbackListener;
    private HtDispatchChatMessageListener chatListener;
    private HtDispatchQuestionListener questionListener;
    private OnPlayerLoadStateChangeListener loadStateListener;
    private VideoConnectListener videoConnectListener;
    private ErrorEvent.OnErrorListener errorListener;
    private OnVideoChangeListener videoChangeListener;
    private OnVideoStatusChangeListener videoStatusListener;

    public static HtSdk getInstance() {
        return INSTANCE;
    }

    /** Enters the live room of {@code token}, showing the whiteboard and video in the containers. */
    public void init(ViewGroup pptContainer, ViewGroup videoContainer, String token) {
        this.pptContainer = pptContainer;
        this.videoContainer = videoContainer;
        this.token = token;
    }

    /** Opens the live room, or with {@code isPlayback} the recording, of {@code token}. */
    public void init(ViewGroup pptContainer, ViewGroup videoContainer, String token, boolean isPlayback) {
        init(pptContainer, videoContainer, token);
    }

    /** Whether the room or recording has been entered. */
    public boolean isInited() {
        return false;
    }

    /** The live's status once the room is entered ("wait", "start" or "stop"); none before. */
    public String getInitLiveStatus() {
        return null;
    }

    public void setPauseInBackground(boolean pause) {
        this.pauseInBackground = pause;
    }

    public void setFilterQuestionFlag(boolean filter) {
        this.filterQuestion = filter;
    }

    public void setIsPlayOffline(String id, boolean offline) {
    }

    public void setLiveListener(LiveInListener listener) {
        this.liveListener = listener;
    }

    public void setPlaybackListener(PlaybackListener listener) {
        this.playbackListener = listener;
    }

    public void setHtDispatchChatMessageListener(HtDispatchChatMessageListener listener) {
        this.chatListener = listener;
    }

    public void setHtDispatchQuestionListener(HtDispatchQuestionListener listener) {
        this.questionListener = listener;
    }

    public void setOnPlayerLoadStateChangeListener(OnPlayerLoadStateChangeListener listener) {
        this.loadStateListener = listener;
    }

    public void setVideoConnectListener(VideoConnectListener listener) {
        this.videoConnectListener = listener;
    }

    public void setOnErrorListener(ErrorEvent.OnErrorListener listener) {
        this.errorListener = listener;
    }

    public void setOnVideoChangeListener(OnVideoChangeListener listener) {
        this.videoChangeListener = listener;
    }

    public void setOnVideoStatusChangeListener(OnVideoStatusChangeListener listener) {
        this.videoStatusListener = listener;
    }

    /** Sends {@code data} to the room under {@code event}; with no room, no answer comes. */
    public void emit(String event, Object data, Callback callback) {
    }

    public void getNetworkList(OnGetNetworkChoicesCallback callback) {
    }

    public void setNetwork(int lineIndex, NetItem item, OnSetNetworkCallback callback) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void reload() {
    }

    public void replayVideo() {
    }

    public void playbackPause() {
    }

    public void playbackResume() {
    }

    public void playbackImmediatelySeekTo(long position) {
    }

    public void setPlaybackPlaySpeed(float speed) {
    }

    public void exchangeVideoAndWhiteboard() {
    }

    public long getVideoCurrentTime() {
        return 0;
    }

    public boolean isVideoPlaying() {
        return false;
    }

    public void release() {
        pptContainer = null;
        videoContainer = null;
        liveListener = null;
        playbackListener = null;
        chatListener = null;
        questionListener = null;
        loadStateListener = null;
        videoConnectListener = null;
        errorListener = null;
        videoChangeListener = null;
        videoStatusListener = null;
    }
}
