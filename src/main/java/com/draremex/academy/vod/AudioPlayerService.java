/*
 * Bound service that owns one audio player, forwards the player's events to registered listeners
 * and keeps a media notification in step with the play state. onCreate registers a broadcast
 * receiver for four control actions and builds the player. Clients bind through AudioBinder, set a
 * presenter and PlaybackInfo, then call setMediaSource to fetch video info and start a play
 * request. Player callbacks fan out to mListeners and record the position in mPlaybackInfo. On
 * play or pause they also rebuild the notification, whose button broadcasts the play-pause action
 * back to the receiver. onDestroy tears all of this down.
 */
package com.draremex.academy.vod;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;

import androidx.core.app.NotificationManagerCompat;
import unnamed.PlayRequest;
import unnamed.ReportEntry;
import com.draremex.app.android.DraremexAcademy.h4.R;
import unnamed.VideoPlayer;

public class AudioPlayerService extends Service {
    /**
     * Intent action strings: the notification button sends MEDIA_BUTTON_PLAY_PAUSE, and
     * mControlReceiver handles all four.
     */
    public static final String MEDIA_BUTTON_PLAY_PAUSE = "play_pause";
    public static final String MEDIA_BUTTON_PLAY = "play";
    public static final String MEDIA_BUTTON_PAUSE = "pause";
    public static final String MEDIA_BUTTON_STOP = "stop";

    private final ArrayList<VideoPlayer.PlayerListener> mListeners = new ArrayList<>();
    private VideoPlayer mMediaPlayer;
    private PlaybackInfo mPlaybackInfo;
    private Contract.VodPresenter mVodPresenter;
    /**
     * Set in onDestroy so that a late player callback does not post the notification again.
     */
    private boolean mDestroyed;

    private BroadcastReceiver mControlReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            VdsAgent.onBroadcastReceiver(this, context, intent);
            String action = intent.getAction();
            // Intents without an action are dropped here, and actions outside the four constants
            // fall through the switch untouched.
            if (action == null) return;
            switch (action) {
                case MEDIA_BUTTON_PLAY_PAUSE:
                    // Toggles by asking the player for its current state, so the same broadcast
                    // both pauses and resumes.
                    if (mMediaPlayer.isPlaying()) {
                        mMediaPlayer.pause();
                    } else {
                        mMediaPlayer.play();
                    }
                    break;
                case MEDIA_BUTTON_PLAY:
                    mMediaPlayer.play();
                    break;
                case MEDIA_BUTTON_PAUSE:
                    mMediaPlayer.pause();
                    break;
                case MEDIA_BUTTON_STOP:
                    stop();
                    break;
            }
        }
    };

    /**
     * The single listener attached to the player; it relays every callback to mListeners in the
     * order they were added.
     */
    private VideoPlayer.PlayerListener mListener = new VideoPlayer.PlayerListener() {

        @Override
        public void onReady(int width, int height) {
            for (VideoPlayer.PlayerListener listener : mListeners) {
                listener.onReady(width, height);
            }
        }

        @Override
        public void onBuffering() {
            for (VideoPlayer.PlayerListener listener : mListeners) {
                listener.onBuffering();
            }
        }

        @Override
        public void onPlay() {
            for (VideoPlayer.PlayerListener listener : mListeners) {
                listener.onPlay();
            }
            // Rebuilt after the listeners run, so the notification shows the new state.
            showAudioNotification();
        }

        @Override
        public void onPause() {
            for (VideoPlayer.PlayerListener listener : mListeners) {
                listener.onPause();
            }
            showAudioNotification();
        }

        @Override
        public void onError(Exception e) {
            for (VideoPlayer.PlayerListener listener : mListeners) {
                listener.onError(e);
            }
        }

        @Override
        public void onComplete() {
            for (VideoPlayer.PlayerListener listener : mListeners) {
                listener.onComplete();
            }
        }

        @Override
        public void onPositionChanged(int currentPosition, int duration, int percent) {
            // Keeping the latest position lets a later setMediaSource() restart from where
            // playback stopped.
            if (mPlaybackInfo != null) {
                mPlaybackInfo.position = currentPosition;
            }
            for (VideoPlayer.PlayerListener listener : mListeners) {
                listener.onPositionChanged(currentPosition, duration, percent);
            }
        }

        @Override
        public void onVideoSize(int width, int height) {
        }

        @Override
        public void onNetWorse() {

        }
    };

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(1000);
        filter.addAction(MEDIA_BUTTON_PLAY_PAUSE);
        filter.addAction(MEDIA_BUTTON_PLAY);
        filter.addAction(MEDIA_BUTTON_PAUSE);
        filter.addAction(MEDIA_BUTTON_STOP);
        registerReceiver(mControlReceiver, filter);
        // The player exists from onCreate on, and every public control below calls it directly.
        mMediaPlayer = VideoPlayer.VideoPlayerFactory.create(getApplicationContext());
        mMediaPlayer.setDataSource(new ReportEntry("com.draremex.haixueacademy.core", new DefaultErrorReporter()));
        mMediaPlayer.addPlayerListener(mListener);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new AudioBinder();
    }

    public void setPlaybackInfo(PlaybackInfo playbackInfo) {
        mPlaybackInfo = playbackInfo;
    }

    /**
     * Does nothing while mPlaybackInfo is null; otherwise setVodPresenter must have been called
     * first. The video info is fetched asynchronously, and playback then starts from the stored
     * audio URI, position and speed whether or not the fetch returned info.
     */
    public void setMediaSource() {
        if (mPlaybackInfo != null) {
            mVodPresenter.getVideoInfo(mPlaybackInfo.videoId, (vo, e) -> {
                if (vo != null) {
                    mPlaybackInfo.currentVideoVo.setVideoInfoVo(vo);
                }
                setMediaSource(mPlaybackInfo.getAudioUri(), mPlaybackInfo.position, mPlaybackInfo.speed);
                return null;
            });
        }
    }

    public void setMediaSource(String url, long position, float speed) {
        // Listeners get onBuffering before the request reaches the player, so they can show
        // loading at once.
        for (VideoPlayer.PlayerListener listener : mListeners) {
            listener.onBuffering();
        }
        mMediaPlayer.setPlayRequest(new PlayRequest(url, position, speed));
    }

    public void resume() {
        mMediaPlayer.play();
    }

    public void pause() {
        mMediaPlayer.pause();
    }

    public void stop() {
        mMediaPlayer.stop();
    }

    public void setSpeed(float speed) {
        mMediaPlayer.setSpeed(speed);
    }

    public void seekTo(long position) {
        mMediaPlayer.seekTo(position);
    }

    public long getCurrentPosition() {
        return mMediaPlayer.getCurrentPosition();
    }

    public long getDuration() {
        return mMediaPlayer.getDuration();
    }

    public String  getTitle() {
        return mPlaybackInfo == null ? null : mPlaybackInfo.title;
    }

    public boolean isPlaying() {
        return mMediaPlayer.isPlaying();
    }

    public void addListener(VideoPlayer.PlayerListener listener) {
        // Null and duplicate listeners are ignored, so adding the same listener twice still yields
        // one callback per event.
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeListener(VideoPlayer.PlayerListener listener) {
        if (listener != null) {
            mListeners.remove(listener);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mDestroyed = true;
        // Listeners are cleared before stop, so no client hears the final stop; notification id 3
        // is the same id used in showAudioNotification.
        mListeners.clear();
        unregisterReceiver(mControlReceiver);
        stop();
        mMediaPlayer.release();
        stopForeground(true);
        NotificationManagerCompat.from(this).cancel(3);
    }

    public class AudioBinder extends Binder {
        public AudioPlayerService getService() {
            return AudioPlayerService.this;
        }
    }

    /**
     * While playing, the service runs in the foreground with an ongoing notification. When paused
     * on Lollipop or later, it leaves the foreground but reposts the notification, which the user
     * can then dismiss. Any exception while building or posting is swallowed.
     */
    private void showAudioNotification() {
        if (mDestroyed) return;
        try {
            String title = mPlaybackInfo == null ? null : mPlaybackInfo.title;
            Notification.Builder builder;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // From Android O a channel id is required, so the channel is created or reused
                // first.
                builder = new Notification.Builder(this, createNotificationChannel());
            } else {
                builder = new Notification.Builder(this);
            }
            builder.setSmallIcon(R.drawable.logo)
                    .setContentTitle(title)
                    .setAutoCancel(!mMediaPlayer.isPlaying())
                    .setOngoing(mMediaPlayer.isPlaying());
            Notification notification;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                Intent mediaIntent = new Intent(MEDIA_BUTTON_PLAY_PAUSE);
                VdsAgent.onPendingIntentGetBroadcastBefore(this, 0, mediaIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                // Tapping the button broadcasts the play-pause action, which mControlReceiver
                // turns into a toggle.
                PendingIntent pIntent = PendingIntent.getBroadcast(this, 0, mediaIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                VdsAgent.onPendingIntentGetBroadcastAfter(this, 0, mediaIntent, PendingIntent.FLAG_UPDATE_CURRENT, pIntent);
                RemoteViews views = new RemoteViews("com.draremex.haixueacademy.core", R.layout.layout_audio_notification);
                views.setImageViewBitmap(R.id.cover, BitmapFactory.decodeResource(getResources(), R.drawable.logo));
                views.setTextViewText(R.id.songName, title);
                // The icon follows the current player state, so it changes on each onPlay and
                // onPause refresh.
                views.setImageViewResource(R.id.play_pause, mMediaPlayer.isPlaying() ? R.drawable.live_play_resume : R.drawable.live_play_pause);
                views.setOnClickPendingIntent(R.id.play_pause, pIntent);
                notification = builder.build();
                notification.contentView = views;
            } else {
                builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.logo))
                        .setContentTitle(title);
                notification = builder.build();
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !mMediaPlayer.isPlaying()) {
                stopForeground(false);
                NotificationManagerCompat.from(this).notify(3, notification);
            } else {
                startForeground(3, notification);
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * Only reached on Android O and later; creating a channel again with the same id does not add
     * a second channel.
     */
    private String createNotificationChannel() {
        String CHANNEL_ID = "AUDIO_SERVICE";
        String CHANNEL_NAME = "AUDIO SERVICE";
        NotificationChannel chan = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
        NotificationManager service = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (service != null) {
            service.createNotificationChannel(chan);
        }
        return CHANNEL_ID;
    }

    public void setVodPresenter(Contract.VodPresenter vodPresenter) {
        mVodPresenter = vodPresenter;
    }
}
