/*
 * Shows a lock-screen control panel for audio played by AudioPlayerService. onCreate lets the
 * window show over the keyguard, binds the service and registers for Wi-Fi changes and volume
 * broadcasts. Once the service connects, mListener is added to it and keeps the title, play icon,
 * time labels and progress bar current. Play/pause goes out as a broadcast, the last/next buttons
 * seek 15000 back or forward and post an AudioForwardEvent, and the SeekBar mirrors and sets the
 * music stream volume. onDestroy removes the listener, unbinds the service and unregisters the
 * Wi-Fi observer and the volume receiver.
 */
package com.draremex.academy.vod;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.IBinder;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.base.BaseAppActivity;
import com.draremex.academy.common.listener.SimpleOnBtnClickListener;
import com.draremex.academy.event.AudioForwardEvent;
import com.draremex.academy.utils.TimeUtils;
import com.draremex.academy.view.SwipeBackLayout;
import com.draremex.academy.view.dialog.CommonDialog;

import org.greenrobot.eventbus.EventBus;
import com.draremex.app.android.DraremexAcademy.h4.R;
import unnamed.VideoPlayer;

public class LockScreenActivity extends BaseAppActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.iv_last)
    ImageView iv_last;

    @BindView(R.id.iv_start)
    ImageView iv_start;

    @BindView(R.id.pb_progress)
    ProgressBar pb;

    @BindView(R.id.iv_next)
    ImageView iv_next;

    @BindView(R.id.sk)
    SeekBar sk;

    @BindView(R.id.tv_current_time)
    TextView tv_current_time;

    @BindView(R.id.tv_total_time)
    TextView tv_total_time;

    @BindView(R.id.swipe_back)
    SwipeBackLayout swipe_back;

    private AudioPlayerService mAudioService;

    private VolumeChangeReceiver mVolumeChangeReceiver;
    private IntentFilter mIntentFilter;
    /**
     * Set while the SeekBar is moved from code, so onProgressChanged does not write the same
     * volume back to the AudioManager.
     */
    private boolean mNoVolumCallback;
    /**
     * True while a swipe on swipe_back is in progress and not finished; onPositionChanged skips
     * its UI updates then.
     */
    private boolean mIsDrag;
    /**
     * Receives playback callbacks from the bound service; it is added in onServiceConnected and
     * removed on disconnect and in onDestroy.
     */
    private VideoPlayer.PlayerListener mListener = new VideoPlayer.PlayerListener() {
        @Override
        public void onReady(int position, int duration) {
            // Positions are divided by 1000 before formatting, so 65000 becomes getTime(65), while
            // the progress bar keeps the raw values.
            tv_current_time.setText(TimeUtils.getTime(position / 1000));
            tv_total_time.setText(TimeUtils.getTime(duration / 1000));
            pb.setMax(duration);
            pb.setProgress(position);
        }

        @Override
        public void onPlay() {
            iv_start.setImageResource(R.drawable.lock_play);
        }

        @Override
        public void onPause() {
            iv_start.setImageResource(R.drawable.lock_pause);
        }

        @Override
        public void onComplete() {
            iv_start.setImageResource(R.drawable.lock_pause);
        }

        @Override
        public void onError(Exception e) {
            // A playback error resets the icon and closes the lock screen.
            iv_start.setImageResource(R.drawable.lock_pause);
            finish();
        }

        @Override
        public void onBuffering() {

        }

        @Override
        public void onNetWorse() {

        }

        @Override
        public void onPositionChanged(int position, int buffer, int total) {
            // Same updates as onReady, skipped while mIsDrag is set.
            if (!mIsDrag) {
                tv_current_time.setText(TimeUtils.getTime(position / 1000));
                tv_total_time.setText(TimeUtils.getTime(total / 1000));
                pb.setMax(total);
                pb.setProgress(position);
            }
        }

        @Override
        public void onVideoSize(int width, int height) {

        }
    };

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // Only the service's own binder type is used; any other binder leaves mAudioService
            // null and the buttons inactive.
            if (iBinder instanceof AudioPlayerService.AudioBinder) {
                AudioPlayerService.AudioBinder audioBinder = (AudioPlayerService.AudioBinder) iBinder;
                mAudioService = audioBinder.getService();
                mAudioService.addListener(mListener);
                // render runs here rather than in onCreate because the title and play state come
                // from the service.
                render();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Clears the reference so the click handlers' null checks stop using a disconnected
            // service.
            if (mAudioService != null) {
                mAudioService.removeListener(mListener);
                mAudioService = null;
            }
        }
    };

    private WifiObservable.WifiObserver mObserver = new WifiObservable.DefaultWifiObserver() {
        @Override
        public void on4gConnected() {
            // On a switch to mobile data, playback is stopped first. If the activity is still
            // open, the dialog's positive button calls setMediaSource on the service.
            if (mAudioService != null) {
                mAudioService.stop();
            }
            if (!isFinish()) {
                CommonDialog.create().setMessage(getResources().getString(R.string.un_wifi_play))
                        .setOnBtnClickListener(new SimpleOnBtnClickListener() {
                            @Override
                            public void onPositiveClick() {
                                if (mAudioService != null) {
                                    mAudioService.setMediaSource();
                                }
                            }
                        }).show(getSupportFragmentManager());
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These flags let the activity appear over the keyguard and dismiss it.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        setContentView(R.layout.activity_video_lock_screen);
        ButterKnife.bind(this);

        swipe_back.setSwipeBackListener(new SwipeBackLayout.SwipeBackListener() {
            @Override
            public void onPositionChange(boolean isFinish) {
                // onPositionChange reports whether the swipe has finished; mIsDrag is its inverse.
                mIsDrag = !isFinish;
            }

            @Override
            public void onFinish() {
                // Passing 0, 0 removes the exit animation, so the swipe itself acts as the
                // transition.
                finish();
                overridePendingTransition(0, 0);
            }
        });
        // BIND_AUTO_CREATE creates the service if needed. The connection callbacks fill
        // mAudioService later, so it can be null until then.
        bindService(new Intent(this, AudioPlayerService.class), serviceConnection, BIND_AUTO_CREATE);
        WifiObservable.getInstance().register(mObserver);
        sk.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Skips changes made from code by initVolumSeekBar or VolumeChangeReceiver.
                if(mNoVolumCallback){
                    return;
                }
                AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                // Progress is treated as 0 to 100 and scaled to the stream maximum, then
                // truncated: with a maximum of 15, progress 50 gives 7.
                setVolume((int) (i / 100f * audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            @Instrumented
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Only passes the event to VdsAgent; the volume was already applied in
                // onProgressChanged.
                VdsAgent.onStopTrackingTouch(this, seekBar);
            }
        });
        mIntentFilter = new IntentFilter();
        mIntentFilter.addAction("android.media.VOLUME_CHANGED_ACTION");
        mVolumeChangeReceiver = new VolumeChangeReceiver();
        // Any stream volume change reported by this broadcast moves the SeekBar through
        // VolumeChangeReceiver.
        registerReceiver(mVolumeChangeReceiver, mIntentFilter);
    }

    private void render() {
        initVolumSeekBar();
        if (mAudioService != null) {
            tv_title.setText(mAudioService.getTitle());
            iv_start.setImageResource(mAudioService.isPlaying() ? R.drawable.lock_play : R.drawable.lock_pause);
        }
    }

    private void initVolumSeekBar() {
        // Maps the current volume to 0 to 100, so 7 of 15 gives 46. The guard flag keeps this from
        // calling setVolume.
        mNoVolumCallback = true;
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        float current = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        float total =  audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        sk.setProgress((int) ((current/total) * 100f));
        mNoVolumCallback = false;
    }

    @OnClick(R.id.iv_start)
    void onStartClick(View view) {
        if (mAudioService != null) {
            // The play icon is not switched here; it changes only through mListener's callbacks
            // from the service.
            Intent intent = new Intent();
            if (mAudioService.isPlaying()) {
                intent.setAction("pause");
            } else {
                intent.setAction("play_pause");
            }
            sendBroadcast(intent);
        }
    }

    @OnClick(R.id.iv_last)
    void onLastClick(View view) {
        if (mAudioService == null) {
            return;
        }
        // Steps back 15000 in the units of getCurrentPosition, so 40000 becomes 25000. The same
        // position goes to seekTo and to the posted AudioForwardEvent, with isForward false.
        long position = (mAudioService.getCurrentPosition()) - 15000L;
        if (mAudioService != null) {
            mAudioService.seekTo(position);
        }
        AudioForwardEvent audioForwardEvent = new AudioForwardEvent();
        audioForwardEvent.isForward = false;
        audioForwardEvent.position = position;
        EventBus.getDefault().post(audioForwardEvent);
    }

    @OnClick(R.id.iv_next)
    void onNextClick(View view) {
        if (mAudioService == null) {
            return;
        }
        // Mirror of onLastClick: 40000 becomes 55000 and the event has isForward true.
        long position = mAudioService.getCurrentPosition() + 15000L;
        if (mAudioService != null) {
            mAudioService.seekTo(position);
        }
        AudioForwardEvent audioForwardEvent = new AudioForwardEvent();
        audioForwardEvent.isForward = true;
        audioForwardEvent.position = position;
        EventBus.getDefault().post(audioForwardEvent);
    }

    /**
     * 更改具体声音值
     */
    private void setVolume(int percent) {
        // The argument is used directly as the stream volume index, which onProgressChanged has
        // already scaled; FLAG_SHOW_UI also shows the system volume panel.
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, percent, AudioManager.FLAG_SHOW_UI);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back finishes this activity directly and consumes the key; all other keys get the
            // default handling.
            case KeyEvent.KEYCODE_BACK:
                finish();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mListener is removed only if the service connected. unbindService runs either way,
        // because bindService always ran in onCreate.
        if (mAudioService != null) {
            mAudioService.removeListener(mListener);
        }
        unbindService(serviceConnection);
        WifiObservable.getInstance().unregister(mObserver);
        unregisterReceiver(mVolumeChangeReceiver);
    }

    /**
     * Receives the volume broadcast registered in onCreate and syncs the SeekBar with the music
     * stream volume.
     */
    class VolumeChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            VdsAgent.onBroadcastReceiver(this, context, intent);
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            if (intent.getAction().equals("android.media.VOLUME_CHANGED_ACTION")) {
                // Same mapping as initVolumSeekBar, guarded so the SeekBar update is not fed back
                // into setVolume.
                mNoVolumCallback = true;
                float current = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                float total =  audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                sk.setProgress((int) ((current/total) * 100f));
                mNoVolumCallback = false;
            }
        }
    }

}
