package com.kk.taurus.playerbase.widget;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.kk.taurus.playerbase.AVPlayer;
import com.kk.taurus.playerbase.assist.OnVideoViewEventHandler;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.event.OnErrorEventListener;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.player.OnTimerUpdateListener;
import com.kk.taurus.playerbase.receiver.BaseCover;
import com.kk.taurus.playerbase.receiver.PlayerStateGetter;
import com.kk.taurus.playerbase.receiver.ReceiverGroup;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for PlayerBase's video view. It draws the covers of its {@link ReceiverGroup} and passes
 * them the events of its {@link AVPlayer}, which has no decoder (no picture is ever drawn; a started
 * source's length is read from its data and its position runs with time): covers that listen to the
 * timer are given its updates. What the covers ask for goes to the {@link OnVideoViewEventHandler}.
 */
public class BaseVideoView extends FrameLayout implements PlayerStateGetter {

    private final AVPlayer player = new AVPlayer();
    private ReceiverGroup receiverGroup;
    private OnVideoViewEventHandler eventHandler;
    private OnPlayerEventListener onPlayerEventListener;
    private OnErrorEventListener onErrorEventListener;

    public BaseVideoView(Context context) {
        this(context, null);
    }

    public BaseVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        player.setOnPlayerEventListener(new OnPlayerEventListener() {
            @Override
            public void onPlayerEvent(int eventCode, Bundle bundle) {
                if (receiverGroup != null) {
                    for (BaseCover cover : receiverGroup.getReceivers()) {
                        if (eventCode == AVPlayer.PLAYER_EVENT_ON_TIMER_UPDATE && cover instanceof OnTimerUpdateListener) {
                            ((OnTimerUpdateListener) cover).onTimerUpdate(bundle.getInt(AVPlayer.KEY_INT_ARG1),
                                    bundle.getInt(AVPlayer.KEY_INT_ARG2), bundle.getInt(AVPlayer.KEY_INT_ARG3));
                        }
                        cover.onPlayerEvent(eventCode, bundle);
                    }
                }
                if (onPlayerEventListener != null) {
                    onPlayerEventListener.onPlayerEvent(eventCode, bundle);
                }
            }
        });
        player.setOnErrorEventListener(new OnErrorEventListener() {
            @Override
            public void onErrorEvent(int errorCode, Bundle bundle) {
                if (receiverGroup != null) {
                    for (BaseCover cover : receiverGroup.getReceivers()) {
                        cover.onErrorEvent(errorCode, bundle);
                    }
                }
                if (onErrorEventListener != null) {
                    onErrorEventListener.onErrorEvent(errorCode, bundle);
                }
            }
        });
    }

    /** Draws the group's covers over the video, replacing those of an earlier group. */
    public void setReceiverGroup(ReceiverGroup group) {
        releaseReceiverGroup();
        receiverGroup = group;
        if (group == null) {
            return;
        }
        group.setHost(this);
        List<BaseCover> covers = group.getReceivers();
        Collections.sort(covers, new Comparator<BaseCover>() {
            @Override
            public int compare(BaseCover a, BaseCover b) {
                return Integer.compare(a.getCoverLevel(), b.getCoverLevel());
            }
        });
        for (BaseCover cover : covers) {
            cover.onReceiverBind();
            addView(cover.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            cover.onCoverAttachedToWindow();
        }
    }

    public void setEventHandler(OnVideoViewEventHandler handler) {
        this.eventHandler = handler;
    }

    public void setOnPlayerEventListener(OnPlayerEventListener listener) {
        this.onPlayerEventListener = listener;
    }

    public void setOnErrorEventListener(OnErrorEventListener listener) {
        this.onErrorEventListener = listener;
    }

    /** The group whose covers this view draws, or {@code null}. */
    public ReceiverGroup getReceiverGroup() {
        return receiverGroup;
    }

    public void setDataSource(DataSource dataSource) {
        player.setDataSource(dataSource);
    }

    public void start() {
        player.start();
    }

    public void pause() {
        player.pause();
    }

    public void resume() {
        player.resume();
    }

    public void stop() {
        player.stop();
    }

    /** Leaves the source: the player goes back to idle. */
    public void reset() {
        player.reset();
    }

    /** The play position in milliseconds. */
    public int getCurrentPosition() {
        return player.getCurrentPosition();
    }

    /** The source's length in milliseconds; 0 until it is read from the started source. */
    public int getDuration() {
        return player.getDuration();
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    /** Seeks to {@code msc} milliseconds, within the source's length. */
    public void seekTo(int msc) {
        player.seekTo(msc);
    }

    /** Plays the current source again from {@code msc} milliseconds. */
    public void rePlay(int msc) {
        DataSource dataSource = player.getDataSource();
        if (dataSource != null) {
            player.setDataSource(dataSource);
            player.seekTo(msc);
            player.start();
        }
    }

    /** Stops for good: the player is released and the covers are taken off. */
    public void stopPlayback() {
        player.destroy();
        releaseReceiverGroup();
    }

    @Override
    public int getState() {
        return player.getState();
    }

    @Override
    public boolean isBuffering() {
        return false;
    }

    public boolean isInPlaybackState() {
        int state = player.getState();
        return state == AVPlayer.STATE_STARTED || state == AVPlayer.STATE_PAUSED;
    }

    /** An event sent by one of the covers; handed to the event handler. */
    public void onCoverEvent(int eventCode, Bundle bundle) {
        if (eventHandler != null) {
            eventHandler.onAssistHandle(this, eventCode, bundle);
        }
    }

    private void releaseReceiverGroup() {
        if (receiverGroup == null) {
            return;
        }
        for (BaseCover cover : receiverGroup.getReceivers()) {
            cover.onCoverDetachedToWindow();
            View view = cover.getView();
            removeView(view);
            cover.onReceiverUnBind();
        }
        receiverGroup.setHost(null);
        receiverGroup = null;
    }
}
