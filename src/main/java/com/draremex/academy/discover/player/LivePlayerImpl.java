/*
 * Wraps a live stream player, turning its events into PlayEventListener callbacks and a status
 * code read through getStatus. The constructor sets portrait, fill-screen rendering with a fixed
 * five-second cache and installs the event handler. startPlay picks a stream type from the URL
 * before starting. The status field is written both by the public control methods and by the event
 * callback, so getStatus reflects whichever ran last. Events that end playback stop the underlying
 * player themselves before notifying the listener.
 */
package com.draremex.academy.discover.player;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.draremex.academy.utils.ToastAlone;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class LivePlayerImpl implements ILivePlayer {

    private TXLivePlayer livePlayer;
    private PlayEventListener listener;
    /**
     * Starts as STOP; startPlay sets NORMAL as soon as it starts a stream, before any begin event
     * arrives.
     */
    private int status = STOP;
    /**
     * Counts network-status callbacks since the last reset in onNetStatus.
     */
    private int netCount;

    public LivePlayerImpl(Context context) {
        livePlayer = new TXLivePlayer(context);
        livePlayer.setRenderRotation(TXLiveConstants.RENDER_ROTATION_PORTRAIT);
        livePlayer.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);
        TXLivePlayConfig config = new TXLivePlayConfig();
        //自动调整缓存时间
        config.setAutoAdjustCacheTime(false);
        //缓冲时长
        config.setCacheTime(5.0f);
        livePlayer.setConfig(config);
        livePlayer.setPlayListener(new ITXLivePlayListener() {
            @Override
            public void onPlayEvent(int event, Bundle param) {
                // The listener may be null until setPlayEventListener runs; until then events only
                // update status.
                if (event == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {
                    status = NORMAL;
                    if (listener != null) {
                        listener.onStart();
                    }
                } else if (event == TXLiveConstants.PLAY_EVT_PLAY_PROGRESS) {
                    //视频播放进度
                    if (listener != null) {
                        // Live playback reports no position or duration here, so progress is
                        // passed as zeros.
                        listener.onProgress(0, 0, 0);
                    }
                } else if (event == TXLiveConstants.PLAY_ERR_NET_DISCONNECT) {
                    // Network loss, the -2303 code and stream end each set STOP and stop the
                    // player before the matching callback, so the listener always sees a stopped
                    // player.
                    status = STOP;
                    if (livePlayer != null) {
                        livePlayer.stopPlay(true);
                    }
                    if (listener != null) {
                        listener.onDisconnect();
                    }
                } else if (event == TXLiveConstants.PLAY_EVT_PLAY_LOADING) {
                    status = LOADING;
                    // Loading is reported only while the player is not playing, though status
                    // becomes LOADING either way.
                    if (livePlayer != null && !livePlayer.isPlaying() && listener != null) {
                        listener.onLoading();
                    }
                } else if (event == -2303) {
                    status = STOP;
                    if (livePlayer != null) {
                        livePlayer.stopPlay(true);
                    }
                    if (listener != null) {
                        listener.onError();
                    }
                } else if (event == TXLiveConstants.PLAY_EVT_PLAY_END) {
                    status = STOP;
                    if (livePlayer != null) {
                        livePlayer.stopPlay(true);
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
            public void onNetStatus(Bundle param) {
                netCount++;
                // Example: callbacks 1 to 4 give counts 1 to 4 and are ignored, and the fifth
                // gives 0; with a positive speed netCount resets to 0, otherwise it runs on to 6
                // and the next check comes at the tenth.
                int count = netCount % NET_STATUS_INTERVAL;
                int netSpeed = param.getInt(TXLiveConstants.NET_STATUS_NET_SPEED);
                if (netSpeed > 0 && listener != null && count == 0) {
                    // Speed is forwarded only while loading, yet the counter resets whenever the
                    // outer conditions hold.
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
        if (livePlayer != null) {
            livePlayer.setPlayerView(txCloudVideoView);
        }
    }

    @Override
    public void startPlay(String playUrl) {
        // A null or empty URL marks STOP and returns without touching the player.
        if (TextUtils.isEmpty(playUrl)) {
            status = STOP;
            return;
        }
        int playType = -1;
        // Checks run in order, so an rtmp URL that also contains .flv plays as RTMP; a URL
        // matching none leaves playType at -1, starts nothing and leaves status unchanged.
        if (playUrl.startsWith("rtmp://")) {
            playType = TXLivePlayer.PLAY_TYPE_LIVE_RTMP;
        } else if (playUrl.contains(".flv")) {
            playType = TXLivePlayer.PLAY_TYPE_LIVE_FLV;
        } else if (playUrl.contains(".m3u8")) {
            playType = TXLivePlayer.PLAY_TYPE_VOD_HLS;
        } else if (playUrl.contains(".mp4")) {
            playType = TXLivePlayer.PLAY_TYPE_VOD_MP4;
        }
        if (livePlayer != null && playType != -1) {
            // Stops a running stream first so the new URL replaces it.
            if (livePlayer.isPlaying()) {
                livePlayer.stopPlay(true);
            }
            livePlayer.startPlay(playUrl, playType);
            status = NORMAL;
        }
    }

    @Override
    public void resume() {
        if (livePlayer != null) {
            livePlayer.resume();
        }
    }

    @Override
    public void pause() {
        if (livePlayer != null) {
            livePlayer.pause();
        }
    }

    @Override
    public void stopPlay() {
        if (livePlayer != null) {
            status = STOP;
            livePlayer.stopPlay(true);
        }
    }

    @Override
    public boolean isPlaying() {
        return livePlayer != null && livePlayer.isPlaying();
    }

    @Override
    public void setMute(boolean isMute) {
        if (livePlayer != null) {
            livePlayer.setMute(isMute);
        }
    }

    @Override
    public void setPlayEventListener(PlayEventListener playEventListener) {
        this.listener = playEventListener;
    }

    @Override
    public int getStatus() {
        return status;
    }
}
