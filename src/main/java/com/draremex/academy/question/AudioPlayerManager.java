/*
 * Plays a queue of audio URLs one after another through a single AVPlayer, animating the icon view
 * paired with the current URL. startPlayback stores the views and URLs, resets the player and
 * plays from index 0. Each completion event advances index and starts the next URL; when the queue
 * runs out, it is cleared and audio focus is given up. A phone state listener, registered while a
 * queue is active, pauses playback during a call and resumes it when the line goes idle. init must
 * be called first, because the network check and the audio focus calls use its context.
 */
package com.draremex.academy.question;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.draremex.academy.clockin.calendar.SharedSession;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.NetWorkUtils;
import com.draremex.academy.utils.ToastAlone;
import com.kk.taurus.playerbase.AVPlayer;

import java.util.ArrayList;
import java.util.List;

import unnamed.R;
import com.kk.taurus.playerbase.AVPlayer;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.event.OnErrorEventListener;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;

public final class AudioPlayerManager {
    private static final String TAG = "AudioPlayerManager";
    private static AudioPlayerManager mInstance;
    /**
     * playViews and urls are parallel lists: the view at a position animates while the URL at the
     * same position plays, and index points into both.
     */
    private List<View> playViews = new ArrayList<>();
    private ImageView iv_play_back;
    private List<String> urls = new ArrayList<>();
    private AVPlayer mMediaPlayer;
    /**
     * Position of the current URL in urls; it is set to 0 when a queue starts, ends or is stopped.
     */
    private int index = 0;
    private Context context;
    /**
     * Posts work to the main thread so that view backgrounds are changed there.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private TelephonyManager telephonyManager;

    private OnPlayerEventListener mInternalPlayerEventListener = new OnPlayerEventListener() {
        @Override
        public void onPlayerEvent(int eventCode, Bundle bundle) {
            // Start and resume events begin the icon animation; pause, stop and destroy events end
            // it.
            switch (eventCode) {
                case -99004:
                    Log.e(TAG, "PLAYER_EVENT_ON_START");
                    startAnimation();
                    break;
                case -99005:
                    Log.e(TAG, "PLAYER_EVENT_ON_PAUSE");
                    stopAnimation();
                    break;
                case -99007:
                    Log.e(TAG, "PLAYER_EVENT_ON_STOP");
                    stopAnimation();
                    break;
                case -99009:
                    Log.e(TAG, "PLAYER_EVENT_ON_DESTROY");
                    stopAnimation();
                    break;
                case -99016:
                    // On completion, the finished clip's icon is reset before index moves on. With
                    // three URLs, for example, the completions at index 0 and 1 each start the
                    // next clip, and the third completion empties the queue.
                    Log.e(TAG, "PLAYER_EVENT_ON_PLAY_COMPLETE");
                    stopAnimation();
                    index++;
                    if (index < urls.size()) {
                        start();
                    } else {
                        playViews.clear();
                        urls.clear();
                        index = 0;
                        releaseAudioFocus();
                    }
                    break;
                case -99006:
                    Log.e(TAG, "PLAYER_EVENT_ON_RESUME");
                    startAnimation();
                    break;
            }
        }
    };

    /**
     * Any error shows a toast and resets the player, but leaves the queue, index and audio focus
     * unchanged.
     */
    private OnErrorEventListener mInternalErrorEventListener = new OnErrorEventListener() {
        @Override
        public void onErrorEvent(int errorCode, Bundle bundle) {
            ToastAlone.shortToast("播放失败");
            mPlayer.pause();
            mPlayer.stop();
            mPlayer.reset();
            Log.e(TAG, "onError : code = " + errorCode + ", Message = " + (bundle == null ? "no message" : bundle.toString()));
        }
    };

    private AVPlayer mPlayer = new AVPlayer();
    private PhoneStateListener listener;

    /**
     * Registers both listeners on the single player and builds the phone listener; call listening
     * itself begins only in startPlayback.
     */
    private AudioPlayerManager() {
        this.mPlayer.setOnPlayerEventListener(mInternalPlayerEventListener);
        this.mPlayer.setOnErrorEventListener(mInternalErrorEventListener);
        listener = createPhoneStateListener();
    }

    /**
     * Lazily creates the instance with a double check, locking on SharedSession's class object.
     */
    public static AudioPlayerManager getInstance() {
        if (mInstance == null) {
            synchronized (SharedSession.class) {
                if (mInstance == null) {
                    mInstance = new AudioPlayerManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Keeps the context for network checks and audio focus, and looks up the telephony service
     * used for call listening.
     */
    public void init(Context context) {
        this.context = context;
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    /**
     * Returns without playing, showing a toast only when offline, if there is no network, either
     * list is empty, or the two lists differ in length.
     */
    public void startPlayback(List<View> playViews, List<String> urls) {
        if (!NetWorkUtils.isNetworkConnected(context)) {
            ToastAlone.shortToast("请检查网络连接是否正常");
            return;
        }
        if (ListUtils.isEmpty(playViews) || ListUtils.isEmpty(urls)) {
            return;
        }
        if (playViews.size() != urls.size()) {
            return;
        }
        // Pauses, stops and resets first, so a clip that is already playing does not continue
        // under the new queue.
        mPlayer.pause();
        mPlayer.stop();
        mPlayer.reset();

        this.playViews.clear();
        this.playViews.addAll(playViews);
        this.urls.clear();
        this.urls.addAll(urls);

        // Call listening starts with each queue and is turned off only in destroy.
        if (null != telephonyManager && null != listener) {
            telephonyManager.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
        }

        index = 0;
        start();
    }

    /**
     * Stops playback and releases focus, then destroy empties the queue and stops call listening,
     * so getPlayUrl returns null afterwards.
     */
    public void stopPlayback() {
        Log.e(TAG, "stopPlayback release.");
        mPlayer.pause();
        mPlayer.stop();

        releaseAudioFocus();

        index = 0;
        destroy();
    }

    /**
     * Works like stopPlayback but keeps the queue and the call listener; because index is set back
     * to 0, getPlayUrl then reports the first URL.
     */
    public void stopPlaybackByVod() {
        Log.e(TAG, "stopPlaybackByVod release.");
        mPlayer.pause();
        mPlayer.stop();

        releaseAudioFocus();

        index = 0;
    }

    /**
     * Returns early in state 6, and pauses only when the player is actually playing, so a call
     * that arrives while the player is idle changes nothing.
     */
    private void pausePlayback() {
        if (mPlayer.getState() == 6) {
            return;
        }
        if (mPlayer.isPlaying()) {
            mPlayer.pause();
            releaseAudioFocus();
        }
    }

    /**
     * Resumes only from state 4, requesting audio focus again first; any other state is left as it
     * is.
     */
    private void resumePlayback() {
        int state = mPlayer.getState();
        if (state == 6) {
            return;
        }
        if (state == 4) {
            requestAudioFocus();
            mPlayer.resume();
        }
    }

    /**
     * Plays urls[index]. Callers keep index in range: startPlayback sets it to 0 after a non-empty
     * check, and the completion handler compares it with urls.size() first.
     */
    private void start() {
        requestAudioFocus();
        mPlayer.setDataSource(new DataSource(urls.get(index)));
        mPlayer.start();
    }

    private void requestAudioFocus() {
        Log.d(TAG, ">>requestAudioFocus<<");
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            // Requests focus with no change listener, so focus taken by other apps is never
            // reported back here.
            audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
    }

    private void releaseAudioFocus() {
        Log.d(TAG, "<<releaseAudioFocus>>");
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            audioManager.abandonAudioFocus(null);
        }
    }

    private void startAnimation() {
        // The posted block may run after the queue has been cleared, which the empty check covers;
        // otherwise it sets play_image on the current view and starts it as an AnimationDrawable.
        mHandler.post(() -> {
            if (ListUtils.isEmpty(playViews)) {
                Log.e(TAG, "playViews is null, not startAnimation");
                return;
            }
            View view = playViews.get(index);
            view.setBackgroundResource(R.drawable.play_image);
            AnimationDrawable animationDrawable = (AnimationDrawable) view.getBackground();
            if (animationDrawable != null) {
                animationDrawable.start();
                Log.e(TAG, "startAnimation AnimationDrawable");
            }

            Log.e(TAG, "startAnimation");
        });
    }

    /**
     * Runs on the calling thread, unlike startAnimation; it stops any running frame animation and
     * restores the static icon that matches the night flag.
     */
    private void stopAnimation() {
        if (ListUtils.isEmpty(playViews)) {
            Log.e(TAG, "playViews is null, not stopAnimation");
            return;
        }
        View view = playViews.get(index);
        Drawable background = view.getBackground();
        if (background != null) {
            if (background instanceof AnimationDrawable) {
                ((AnimationDrawable) background).stop();
                Log.e(TAG, "stopAnimation AnimationDrawable");
            }
        }
        if(AnswerMediaManager.isIsNight()){
            view.setBackgroundResource(R.drawable.play_image00);
        }else{
            view.setBackgroundResource(R.drawable.play_image0);
        }
        Log.e(TAG, "stopAnimation");
    }

    public String getPlayUrl() {
        // Returns null once index has passed the end or when the queue is empty.
        if (index < urls.size()) {
            return urls.get(index);
        } else {
            return null;
        }
    }

    public boolean isPlaying() {
        return mPlayer.isPlaying();
    }


    /**
     * Counts state 1 as playing, in addition to isPlaying, so a tap in that state stops playback
     * instead of restarting it.
     */
    public boolean isPlaying1() {
        int state = mPlayer.getState();
        return mPlayer.isPlaying() || state == 1;
    }

    public void destroy() {
        playViews.clear();
        urls.clear();
        if (null != telephonyManager && null != listener) {
            telephonyManager.listen(listener, PhoneStateListener.LISTEN_NONE);
        }
    }

    private PhoneStateListener createPhoneStateListener() {
        return new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                super.onCallStateChanged(state, incomingNumber);
                // Ringing and off-hook both pause playback; idle calls resumePlayback, which acts
                // only when the player is in state 4.
                switch (state) {
                    //挂断
                    case TelephonyManager.CALL_STATE_IDLE:
                        resumePlayback();
                        break;
                    //电话等待接听
                    case TelephonyManager.CALL_STATE_RINGING:
                        pausePlayback();
                        break;
                    //电话接听
                    case TelephonyManager.CALL_STATE_OFFHOOK:
                        pausePlayback();
                        break;
                }
            }
        };
    }

    public void setIv_play_back(ImageView iv_play_back) {
    }

    public void setMediaPlayer(unnamed.VideoPlayer player) {
    }
}
