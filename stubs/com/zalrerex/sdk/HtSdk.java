package com.zalrerex.sdk;

import android.os.Handler;
import android.os.Looper;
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
 * Stand-in for the live SDK's entry point to a live room or recording, with no live server behind
 * it. Entering the live room of a token answers a moment later on the main thread, through the live
 * listener the app has set by then: entered ({@code onLaunch}, status "start") and the live running
 * ({@code onLiveStart}). The room has only the user in it: no stream plays (position 0), nothing
 * arrives from others. A message the user sends in the room (chat, question) is accepted: its
 * callback answers success with the data sent, so the user's own lines show. A recording is never
 * entered (no listener is called). It keeps the views and listeners it is given until it is released.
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
    private boolean inited;
    /** Counts the rooms entered, so that an answer for a room left in between is dropped. */
    private int session;

    public static HtSdk getInstance() {
        return INSTANCE;
    }

    /** Enters the live room of {@code token}, showing the whiteboard and video in the containers. */
    public void init(ViewGroup pptContainer, ViewGroup videoContainer, String token) {
        init(pptContainer, videoContainer, token, false);
    }

    /** Opens the live room, or with {@code isPlayback} the recording, of {@code token}. */
    public void init(ViewGroup pptContainer, ViewGroup videoContainer, String token, boolean isPlayback) {
        this.pptContainer = pptContainer;
        this.videoContainer = videoContainer;
        this.token = token;
        inited = false;
        int entered = ++session;
        if (isPlayback) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (entered != session) {
                return;
            }
            inited = true;
            if (liveListener != null) {
                liveListener.onLaunch();
                liveListener.onLiveStart();
            }
        });
    }

    /** Whether the room or recording has been entered. */
    public boolean isInited() {
        return inited;
    }

    /** The live's status once the room is entered ("wait", "start" or "stop"); none before. */
    public String getInitLiveStatus() {
        return inited ? "start" : null;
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

    /** Sends {@code data} to the room under {@code event}: accepted in the room, else it fails. */
    public void emit(String event, Object data, Callback callback) {
        boolean accepted = inited;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (accepted) {
                callback.success(data);
            } else {
                callback.failed(null);
            }
        });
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
        inited = false;
        session++;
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
