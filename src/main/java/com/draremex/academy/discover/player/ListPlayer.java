package com.draremex.academy.discover.player;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.draremex.academy.discover.player.cover.BaseLoadingCover;
import com.draremex.academy.discover.player.cover.ControllerCover;
import com.draremex.academy.discover.player.cover.ErrorCover;
import com.draremex.academy.discover.player.cover.GestureCover;
import com.kk.taurus.playerbase.assist.OnVideoViewEventHandler;
import com.kk.taurus.playerbase.config.PlayerConfig;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.event.OnErrorEventListener;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.receiver.IReceiverGroup;
import com.kk.taurus.playerbase.receiver.ReceiverGroup;
import com.kk.taurus.playerbase.widget.BaseVideoView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The one player of the swiped video list: a single video view that is moved into the container
 * of the page being played, with the list's covers (loading, controller, gesture, error) drawn
 * over it. Pages reach it through {@link #get()}; the page that plays remembers its index here.
 */
public class ListPlayer {

    private static ListPlayer sInstance;

    private WeakReference<Activity> mActivityRef;
    private BaseVideoView mVideoView;
    private ReceiverGroup mReceiverGroup;
    private Context mReceiverContext;
    private int mPlayPageIndex = -1;

    private final List<OnPlayerEventListener> mOnPlayerEventListeners = new ArrayList<>();
    private final List<OnErrorEventListener> mOnErrorEventListeners = new ArrayList<>();

    private ListPlayer() {
    }

    public static ListPlayer get() {
        if (sInstance == null) {
            sInstance = new ListPlayer();
        }
        return sInstance;
    }

    /** The activity whose pages the player now plays in. */
    public void attachActivity(Activity activity) {
        mActivityRef = new WeakReference<>(activity);
    }

    /**
     * Builds the list's covers for the page's activity (thumbnail/loading, controller with its seek
     * bar, gestures, errors); a group already built for that activity is kept.
     */
    public void setReceiverConfigState(Context context) {
        if (mReceiverGroup != null && mReceiverContext == context) {
            return;
        }
        mReceiverContext = context;
        mReceiverGroup = new ReceiverGroup();
        mReceiverGroup.addReceiver("loading_cover", new BaseLoadingCover(context));
        mReceiverGroup.addReceiver("controller_cover", new ControllerCover(context));
        mReceiverGroup.addReceiver("gesture_cover", new GestureCover(context));
        mReceiverGroup.addReceiver("error_cover", new ErrorCover(context));
        mReceiverGroup.getGroupValues().putBoolean("controller_top_enable", false);
        mReceiverGroup.getGroupValues().putBoolean("all_enable", false);
        if (mVideoView != null) {
            mVideoView.setReceiverGroup(mReceiverGroup);
        }
    }

    /** Moves the video view into the container of the page to be played. */
    public void attachContainer(ViewGroup container) {
        if (mVideoView == null) {
            mVideoView = createVideoView(container.getContext());
        }
        ViewParent parent = mVideoView.getParent();
        if (parent == container) {
            return;
        }
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(mVideoView);
        }
        container.addView(mVideoView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private BaseVideoView createVideoView(Context context) {
        BaseVideoView videoView = new BaseVideoView(context);
        videoView.setEventHandler(new OnVideoViewEventHandler());
        videoView.setOnPlayerEventListener(new OnPlayerEventListener() {
            @Override
            public void onPlayerEvent(int eventCode, Bundle bundle) {
                for (OnPlayerEventListener listener : new ArrayList<>(mOnPlayerEventListeners)) {
                    listener.onPlayerEvent(eventCode, bundle);
                }
            }
        });
        videoView.setOnErrorEventListener(new OnErrorEventListener() {
            @Override
            public void onErrorEvent(int errorCode, Bundle bundle) {
                for (OnErrorEventListener listener : new ArrayList<>(mOnErrorEventListeners)) {
                    listener.onErrorEvent(errorCode, bundle);
                }
            }
        });
        if (mReceiverGroup != null) {
            videoView.setReceiverGroup(mReceiverGroup);
        }
        return videoView;
    }

    /**
     * Plays the source in the attached container. The listeners added for the earlier source are
     * dropped: the caller adds those of this one.
     *
     * @param updateRender whether the video view is laid out anew in its container
     */
    public void play(DataSource dataSource, boolean updateRender) {
        if (mVideoView == null) {
            return;
        }
        mOnPlayerEventListeners.clear();
        mOnErrorEventListeners.clear();
        if (updateRender) {
            mVideoView.requestLayout();
        }
        mVideoView.setDataSource(dataSource);
        mVideoView.start();
    }

    public void addOnPlayerEventListener(OnPlayerEventListener listener) {
        if (!mOnPlayerEventListeners.contains(listener)) {
            mOnPlayerEventListeners.add(listener);
        }
    }

    public void addOnErrorEventListener(OnErrorEventListener listener) {
        if (!mOnErrorEventListeners.contains(listener)) {
            mOnErrorEventListeners.add(listener);
        }
    }

    public void pause() {
        if (mVideoView != null) {
            mVideoView.pause();
        }
    }

    public void resume() {
        if (mVideoView != null) {
            mVideoView.resume();
        }
    }

    public void stop() {
        if (mVideoView != null) {
            mVideoView.stop();
        }
    }

    /** Leaves the current source; the page index is forgotten so the next page plays. */
    public void reset() {
        if (mVideoView != null) {
            mVideoView.reset();
        }
        mPlayPageIndex = -1;
    }

    /** Plays the current source again from {@code msc} milliseconds. */
    public void rePlay(int msc) {
        if (mVideoView != null) {
            mVideoView.rePlay(msc);
        }
    }

    /**
     * Releases the video view and the covers and forgets the activity; the next page builds them
     * anew.
     */
    public void destroy() {
        if (mVideoView != null) {
            mVideoView.stopPlayback();
            ViewParent parent = mVideoView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(mVideoView);
            }
            mVideoView = null;
        }
        mReceiverGroup = null;
        mReceiverContext = null;
        mActivityRef = null;
        mPlayPageIndex = -1;
        mOnPlayerEventListeners.clear();
        mOnErrorEventListeners.clear();
    }

    /** The player's state (AVPlayer's states), -2 once released or before any view exists. */
    public int getState() {
        return mVideoView == null ? -2 : mVideoView.getState();
    }

    public boolean isPlaying() {
        return mVideoView != null && mVideoView.isPlaying();
    }

    public int getCurrentPosition() {
        return mVideoView == null ? 0 : mVideoView.getCurrentPosition();
    }

    public int getDuration() {
        return mVideoView == null ? 0 : mVideoView.getDuration();
    }

    public int getPlayPageIndex() {
        return mPlayPageIndex;
    }

    public void setPlayPageIndex(int playPageIndex) {
        mPlayPageIndex = playPageIndex;
    }

    public IReceiverGroup getReceiverGroup() {
        return mReceiverGroup;
    }

    /** The decoder core chosen in the settings (GlobalConfig: 100 ijk, 0 the system's MediaPlayer). */
    public String getPlayerName() {
        return PlayerConfig.getDefaultId() == 100 ? "ijk" : "mp";
    }
}
