/*
 * Wraps an on-demand video player, passing its events to a PlayEventListener while caching
 * position, duration and a status code. The constructor sets portrait, fill-screen rendering and
 * installs the event handler. Progress events update the cached position and duration that
 * getPosition, getDuration and seek read. A mute choice is stored so it can be reapplied when
 * playback begins. The status field is written by both control methods and events, so it reflects
 * whichever ran last.
 */
package com.draremex.academy.discover.player;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.draremex.academy.utils.ToastAlone;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class VodPlayerImpl implements IVodPlayer {

    private TXVodPlayer vodPlayer;
    private PlayEventListener listener;
    /**
     * Last requested mute state, reapplied on each play-begin event.
     */
    private boolean mute;
    /**
     * Milliseconds from the latest progress event; reset to 0 when playback ends.
     */
    private int position;
    /**
     * Total length in milliseconds from progress events; 0 until the first one arrives.
     */
    private int duration;
    private int status = STOP;
    private int netCount;

    public VodPlayerImpl(Context context) {
        vodPlayer = new TXVodPlayer(context);
        vodPlayer.setRenderRotation(TXLiveConstants.RENDER_ROTATION_PORTRAIT);
        vodPlayer.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);
        vodPlayer.setVodListener(new ITXVodPlayListener() {
            @Override
            public void onPlayEvent(TXVodPlayer txVodPlayer, int event, Bundle param) {
                if (event == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {
                    if (vodPlayer != null) {
                        // Reapplies the stored flag so a setMute call made before playback began
                        // takes effect.
                        vodPlayer.setMute(mute);
                    }
                    status = NORMAL;
                    if (listener != null) {
                        listener.onStart();
                    }
                } else if (event == TXLiveConstants.PLAY_EVT_PLAY_PROGRESS) {
                    status = NORMAL;
                    // All three values are milliseconds, e.g. progress 12500 with playDuration
                    // 60000 means 12.5 seconds into a one-minute video.
                    int progress = param.getInt(TXLiveConstants.EVT_PLAY_PROGRESS_MS);
                    int playableDuration = param.getInt(TXLiveConstants.EVT_PLAYABLE_DURATION_MS);
                    int playDuration = param.getInt(TXLiveConstants.EVT_PLAY_DURATION_MS);
                    position = progress;
                    duration = playDuration;
                    //视频播放进度
                    if (listener != null) {
                        listener.onProgress(progress, playableDuration, playDuration);
                    }
                } else if (event == TXLiveConstants.PLAY_ERR_NET_DISCONNECT) {
                    // Disconnect, the -2303 code and end of playback each set STOP and stop the
                    // player before notifying the listener.
                    status = STOP;
                    if (vodPlayer != null) {
                        vodPlayer.stopPlay(true);
                    }
                    if (listener != null) {
                        listener.onDisconnect();
                    }
                } else if (event == TXLiveConstants.PLAY_EVT_PLAY_LOADING) {
                    status = LOADING;
                    // Loading is reported only while not playing, though status becomes LOADING
                    // either way.
                    if (vodPlayer != null && !vodPlayer.isPlaying() && listener != null) {
                        listener.onLoading();
                    }
                } else if (event == -2303) {
                    status = STOP;
                    if (vodPlayer != null) {
                        vodPlayer.stopPlay(true);
                    }
                    if (listener != null) {
                        listener.onError();
                    }
                } else if (event == TXLiveConstants.PLAY_EVT_PLAY_END) {
                    // Position resets to 0 at the end, while duration keeps the last reported
                    // length.
                    position = 0;
                    status = STOP;
                    if (vodPlayer != null) {
                        vodPlayer.stopPlay(true);
                    }
                    if (listener != null) {
                        listener.onComplete();
                    }
                } else if (event == TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME) {
                    status = NORMAL;
                    if (listener != null) {
                        listener.onFirstFrame();
                    }
                } else if (event < 0) {
                    status = UN_KNOW;
                    ToastAlone.shortToast(param.getString(TXLiveConstants.EVT_MSG));
                }
            }

            @Override
            public void onNetStatus(TXVodPlayer txVodPlayer, Bundle param) {
                netCount++;
                // Same throttling as the live player: only every fifth callback is checked, and
                // the counter resets only when that callback has a positive speed and a listener
                // is set; the speed reaches the listener only in LOADING.
                int count = netCount % NET_STATUS_INTERVAL;
                int netSpeed = param.getInt(TXLiveConstants.NET_STATUS_NET_SPEED);
                if (netSpeed > 0 && listener != null && count == 0) {
                    if (status == LOADING) {
                        listener.onNetStatus(netSpeed);
                    }
                    netCount = count;
                }
            }
        });
    }

    @Override
    public void setPlayerView(TXCloudVideoView txCloudVideoView) {
        if (vodPlayer != null) {
            vodPlayer.setPlayerView(txCloudVideoView);
        }
    }

    @Override
    public void startPlay(String playUrl) {
        // A null or empty URL marks STOP and returns without touching the player.
        if (TextUtils.isEmpty(playUrl)) {
            status = STOP;
            return;
        }
        if (vodPlayer != null) {
            // Stops a running video first so the new URL replaces it.
            if (vodPlayer.isPlaying()) {
                vodPlayer.stopPlay(true);
            }
            // No stream type is chosen here; only the URL is passed to the player.
            vodPlayer.startPlay(playUrl);
            status = NORMAL;
        }
    }

    @Override
    public void resume() {
        if (vodPlayer != null) {
            vodPlayer.resume();
        }
    }

    @Override
    public void pause() {
        if (vodPlayer != null) {
            vodPlayer.pause();
        }
    }

    @Override
    public void stopPlay() {
        if (vodPlayer != null) {
            status = STOP;
            vodPlayer.stopPlay(true);
        }
    }

    @Override
    public boolean isPlaying() {
        return vodPlayer != null && vodPlayer.isPlaying();
    }

    @Override
    public void setMute(boolean isMute) {
        // Stored as well as applied, so the next play-begin event can reapply it.
        mute = isMute;
        if (vodPlayer != null) {
            vodPlayer.setMute(isMute);
        }
    }

    @Override
    public void setRate(float rate) {
        if (vodPlayer != null) {
            vodPlayer.setRate(rate);
        }
    }

    @Override
    public void seek(int progress) {
        if (vodPlayer != null) {
            // Progress is in milliseconds, bounded by the cached duration, so before any progress
            // event (duration 0) only seek(0) goes through; seek(12500) becomes 12.5 seconds.
            if (progress < 0 || progress > duration) {
                return;
            }
            vodPlayer.seek(progress / 1000.0f);
        }
    }

    @Override
    public void setPlayEventListener(PlayEventListener playEventListener) {
        this.listener = playEventListener;
    }

    @Override
    public int getPosition() {
        // Returns the value cached by the last progress event, not a fresh query of the player.
        return position;
    }

    @Override
    public int getDuration() {
        return duration;
    }

    @Override
    public int getStatus() {
        return status;
    }
}
