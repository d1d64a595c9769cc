/*
 * Turns raw touches on the gesture area into playback control and wires the bound widgets to a
 * VideoPlayer. A touch-down records the start point and runs tap detection: one tap toggles the
 * top and bottom bars, and a second tap 40–300 ms later toggles play and pause. The first drag
 * past a 10 dp dead zone picks a mode for the rest of the gesture: horizontal drags step a pending
 * seek position, vertical drags change brightness on the left third and volume elsewhere. The
 * player listener keeps the seek bar, time labels and play icon in step with playback, and one
 * Handler runs both the delayed single tap and the bar auto-hide.
 */
package com.draremex.academy.vod;

import unnamed.R2;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draremex.academy.utils.ActivityUtils;
import com.draremex.academy.utils.DimentionUtils;
import com.draremex.academy.utils.NumberUtils;
import com.draremex.academy.utils.ScreenUtils;
import com.draremex.academy.utils.TimeUtils;
import com.draremex.academy.utils.ToastAlone;

import java.io.EOFException;

import com.draremex.app.android.DraremexAcademy.h4.R;
import unnamed.VideoPlayer;

/**
 * 视频播放控制界面
 */
public class LocalPlayerControlView extends FrameLayout implements View.OnTouchListener {

    /**
     * Delay in milliseconds before the bars hide themselves after being shown.
     */
    private static final long TEN_SECONDS = 10000;

    private VideoPlayer mMediaPlayer;

    @BindView(R2.id.layout_vcr)
    View mVcr;
    @BindView(R2.id.progress_bar_change_light)
    ProgressBar mProgressBarChangeLight;
    @BindView(R2.id.layout_change_light)
    LinearLayout layoutChangeLight;
    @BindView(R2.id.progress_bar_change_volume)
    ProgressBar mProgressBarChangeVolume;
    @BindView(R2.id.layout_change_volume)
    LinearLayout layoutChangeVolume;


    @BindView(R2.id.top_bar)
    View mTopBar;
    @BindView(R2.id.bottom_bar)
    View mBottomBar;


    @BindView(R2.id.seek_bar)
    SeekBar mSeekBar;

    @BindView(R2.id.top_bar_title)
    TextView mTopBarTitle;
    @BindView(R2.id.iv_play_back)
    ImageView mPlaybackIcon;
    @BindView(R2.id.iv_vcr_icon)
    ImageView mVcrIcon;
    @BindView(R2.id.vcr_progress)
    TextView mVcrProgress;
    @BindView(R2.id.vcr_duration)
    TextView mVcrDuration;
    @BindView(R2.id.tv_progress)
    TextView mProgress;
    @BindView(R2.id.tv_duration)
    TextView mDuration;
    @BindView(R2.id.vcr_progress_bar)
    ProgressBar mVcrProgressBar;
    @BindView(R2.id.tv_speed)
    TextView mSpeed;


    /**
     * Playback rates the speed label steps through in order, starting again from the first after
     * the last.
     */
    float[] mSpeeds = {
            1,
            1.25f,
            1.5f,
            1.75f,
            2,
    };
    /**
     * Counts speed clicks and is never reset; the rate in use is this count modulo the number of
     * rates.
     */
    int mSpeedIndex;
    /**
     * True while the user drags the seek-bar thumb, so position updates from the player don't move
     * the thumb or its label under the finger.
     */
    private boolean mSeekBarTracking;


    public LocalPlayerControlView(Context context) {
        super(context);
        inflateView(context);
    }

    public LocalPlayerControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateView(context);
    }

    public LocalPlayerControlView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflateView(context);
    }

    /**
     * Every constructor ends here, so the bound fields, the gesture listener and the seek-bar
     * listener are set up before any other method can run.
     */
    private void inflateView(Context context) {
        View controlView = View.inflate(context, R.layout.layout_video_control_local, this);
        ButterKnife.bind(this, controlView);
        View viewTouch = controlView.findViewById(R.id.gesture_area);
        viewTouch.setOnTouchListener(this);

        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mSeekBarTracking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The seek bar's max is set to the duration in milliseconds, so progress is a time
                // in milliseconds; it is sent to the player as is and shown in whole seconds, e.g.
                // 83500 gives 83.
                mSeekBarTracking = false;
                int progress = seekBar.getProgress();
                mSeekBar.setProgress(progress);
                seekTo(progress);
                String time = TimeUtils.getTime2(progress / 1000);
                mProgress.setText(time);
            }
        });
    }

    /**
     * Only the listener ties player events to this view; until this is called, seeks, speed
     * changes and play toggles are skipped by their null checks.
     */
    void attachMediaPlayer(VideoPlayer mediaPlayer) {
        mMediaPlayer = mediaPlayer;
        mMediaPlayer.addPlayerListener(mMediaEventListener);
    }

    // 0: VCR, 1: 音量, 2: 亮度
    private int MODE;

    /**
     * Pending seek target in milliseconds: read from the player at touch-down, stepped by
     * horizontal drags and sent to the player at touch-up.
     */
    private int vcrPosition;
    private float startX;
    private float startY;
    /**
     * isFirstScroll stays true until the first drag past the dead zone fixes MODE; isMove records
     * whether any step was applied, which decides the value returned at touch-up.
     */
    private boolean isFirstScroll;
    private boolean isMove;

    /**
     * 触摸事件处理 <br>
     * 【300毫秒以内第二次点击，即双击】 播放、暂停 <br>
     * 【左右滑动】 VCR <br>
     * 【左右侧上下滑动】音量、亮度
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true from touch-down is what keeps move and up events coming to this listener.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (mMediaPlayer != null) {
                    vcrPosition = (int) mMediaPlayer.getCurrentPosition();
                }

                // The start point moves forward after each applied step, so every further step
                // needs another 5 dp of travel from the last step.
                startX = event.getX();
                startY = event.getY();
                isFirstScroll = true;
                isMove = false;
                // 双击、单击判断
                return consideredDoubleTap();
            case MotionEvent.ACTION_MOVE:
                float x = event.getX();
                float y = event.getY();

                float distanceX = startX - x;
                float distanceY = startY - y;

                // A drag within 10 dp of the start on both axes is ignored, so a tap with a little
                // jitter does not pick a mode.
                int dp = ScreenUtils.dip2px(getContext(), 10);
                if (Math.abs(distanceX) < dp && Math.abs(distanceY) < dp) {
                    // 防抖
                    return true;
                } else {
                    // The mode is chosen only on the first move past the dead zone and then holds
                    // until the next touch-down, so a drag that starts sideways stays a seek even
                    // if it turns vertical.
                    if (isFirstScroll) {
                        if (Math.abs(distanceX) > Math.abs(distanceY)) {// 横向移动大于纵向移动


                            MODE = 0;
                        } else {
                            // Compares the touch-down x, not the current x, with a third of the
                            // screen width; e.g. at 1080 px wide, a vertical drag starting at x <
                            // 360 changes brightness.
                            if (ScreenUtils.getScreenWidth(getContext()) / 3 > startX) { // 左边三分之一
                                MODE = 2;


                            } else {
                                MODE = 1;
                            }
                        }
                        isFirstScroll = false;
                    }
                    // Both vertical modes step once per 5 dp; distanceY is start minus current, so
                    // an upward drag is positive and raises the value.
                    if (MODE == 2) {
                        layoutChangeLight.setVisibility(View.VISIBLE);
                        if (distanceY >= ScreenUtils.dip2px(getContext(), 5.0f)) {
                            startY = y;
                            isMove = true;
                            changeLight(1);
                        } else if (distanceY < 0 - ScreenUtils.dip2px(getContext(), 5.0f)) {
                            startY = y;
                            isMove = true;
                            changeLight(-1);
                        }
                    } else if (MODE == 1) {
                        layoutChangeVolume.setVisibility(View.VISIBLE);
                        AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
                        int volumeMax = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                        mProgressBarChangeVolume.setMax(volumeMax);
                        if (distanceY >= ScreenUtils.dip2px(getContext(), 5.0f)) {
                            startY = y;
                            isMove = true;
                            changeVolume(1);
                        } else if (distanceY < 0 - ScreenUtils.dip2px(getContext(), 5.0f)) {
                            startY = y;
                            isMove = true;
                            changeVolume(-1);
                        }
                    } else {
                        // Seek stepping only runs while the player is playing. A leftward drag
                        // gives a positive distanceX and steps back one second, a rightward drag
                        // steps forward.
                        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                            mVcr.setVisibility(View.VISIBLE);
                            if (distanceX >= ScreenUtils.dip2px(getContext(), 5.0f)) {
                                mVcrIcon.setSelected(true);
                                startX = x;
                                isMove = true;
                                vcr(-1);
                            } else if (distanceX < 0 - ScreenUtils.dip2px(getContext(), 5.0f)) {
                                mVcrIcon.setSelected(false);
                                startX = x;
                                isMove = true;
                                vcr(1);
                            }
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // Overlays are hidden only if a mode was chosen. For a horizontal gesture
                // vcrPosition is sent to the player; with no step applied that is the position
                // read at touch-down.
                if (!isFirstScroll) {
                    if (MODE == 0) {
                        mVcr.setVisibility(View.GONE);
                        seekTo(vcrPosition);
                    } else if (MODE == 2) {
                        layoutChangeLight.setVisibility(View.GONE);
                    } else if (MODE == 1) {
                        layoutChangeVolume.setVisibility(View.GONE);
                    }
                }
                // A gesture that applied a step consumes the up event; otherwise false is
                // returned.
                if (isMove) return true;
        }
        return false;
    }


    @OnClick(R2.id.tv_speed)
    void onSpeedClick(View view) {
        // The first click moves the index from 0 to 1, so the first rate after 1 is 1.25; the
        // sixth click returns to 1.
        mSpeedIndex++;
        int index = mSpeedIndex % mSpeeds.length;
        mSpeed.setText(NumberUtils.removeDecimal(mSpeeds[index]) + "X");
        if (mMediaPlayer != null) {
            mMediaPlayer.setSpeed(mSpeeds[index]);
        }
    }

    /** 双击 */
    private long doubleTapTime;

    /**
     * 双击、单击判断
     */
    private boolean consideredDoubleTap() {
        // The first touch-down stores its time and schedules a single tap in 300 ms. A second
        // touch-down then gives a double tap if 40–300 ms have passed, or a single tap otherwise,
        // and cancels the scheduled one.
        if (doubleTapTime > 0) {
            long time = System.currentTimeMillis() - doubleTapTime;
            if (time > 40 && time < 300) {
                onDoubleClick();
            } else {
                onSingleClick();
            }
            // Without this removal the scheduled runnable would also fire, adding a second single
            // tap after a double tap.
            mHandler.removeCallbacks(mClickRunnable);
        } else {
            doubleTapTime = System.currentTimeMillis();
            mHandler.postDelayed(mClickRunnable, 300);
        }
        return true;
    }

    /**
     * Runs when no second touch-down cancels it within 300 ms.
     */
    private Runnable mClickRunnable = new Runnable() {
        @Override
        public void run() {
            onSingleClick();
        }
    };

    /**
     * Both tap handlers clear doubleTapTime, so the next touch-down starts a new detection.
     */
    private void onSingleClick() {
        if (isControlBarShowing()) {
            hideControl();
        } else {
            showControl();
        }
        doubleTapTime = 0;
    }

    /**
     * Toggles by the player's current state rather than by the icon.
     */
    private void onDoubleClick() {
        if (mMediaPlayer != null) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
            } else {
                mMediaPlayer.play();
            }
        }
        doubleTapTime = 0;
    }

    /**
     * 调节亮度
     */
    private void changeLight(int count) {
        Context context = getContext();
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            float brightness = lp.screenBrightness;
            // A negative window brightness means no override is set (the system level is in use);
            // it is treated as 0, so the first upward step gives 0.05.
            if (brightness < 0) {
                brightness = 0.0f;
            }
            if (count > 0) {
                brightness = brightness + 0.05f;
                if (brightness > 1.0f)
                    brightness = 1.0f;
            } else {
                brightness = brightness - 0.05f;
                if (brightness < 0.0f)
                    brightness = 0.0f;
            }
            lp.screenBrightness = brightness;
            activity.getWindow().setAttributes(lp);
            // Brightness 0–1 maps to 0–100 on the bar, e.g. 0.35 shows 35, which assumes the bar's
            // max is 100.
            mProgressBarChangeLight.setProgress((int) (brightness * 100));
        }
    }

    /**
     * 调节音量
     */
    private void changeVolume(int var) {
        AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int volumeMax = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Moves the music stream by one volume step, kept within 0 and the stream maximum; the bar
        // uses that maximum, set in onTouch.
        if (var > 0) {
            currentVolume++;
            if (currentVolume > volumeMax)
                currentVolume = volumeMax;
        } else {
            currentVolume--;
            if (currentVolume < 0)
                currentVolume = 0;
        }
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 8);
        mProgressBarChangeVolume.setProgress(currentVolume);
    }

    /**
     * VCR 快进、后退
     */
    private void vcr(int count) {
        // Steps vcrPosition by 1000 ms, clamped to 0 and the duration, e.g. at 61000 of 62500 one
        // forward step gives 62000, the next 62500, and further steps return without changing the
        // labels; with no player the duration is 0.
        int duration = 0;
        if (mMediaPlayer != null) {
            duration = (int) mMediaPlayer.getDuration();
        }

        if (count > 0) {
            if (vcrPosition >= duration) {
                return;
            }
            vcrPosition += 1000;
            if (vcrPosition > duration) {
                vcrPosition = duration;
            }
        } else {
            if (vcrPosition <= 0) {
                return;
            }
            vcrPosition -= 1000;
            if (vcrPosition < 0) {
                vcrPosition = 0;
            }
        }
        mVcrProgress.setText(TimeUtils.getTime2(vcrPosition / 1000));
        mVcrProgressBar.setProgress(vcrPosition);
    }

    /**
     * Only targets of 0 or more reach the player. A negative target, or any call before a player
     * is attached, is ignored.
     */
    private void seekTo(int progress) {
        if (mMediaPlayer != null && progress >= 0) {
            mMediaPlayer.seekTo(progress);
        }
    }


    //视频播放监听器，监听播放状态
    private VideoPlayer.PlayerListener mMediaEventListener = new VideoPlayer.PlayerListener() {
        @Override
        public void onVideoSize(int width, int height) {

        }

        @Override
        public void onReady(int what, int extra) {
            // Treats what as the start position and extra as the duration, both in milliseconds,
            // shown as whole seconds.
            mSeekBar.setMax(extra);
            mSeekBar.setProgress(what);
            mVcrProgressBar.setMax(extra);
            String time = TimeUtils.getTime2(what / 1000);
            mProgress.setText(time);
            time = TimeUtils.getTime2(extra / 1000);
            mDuration.setText(time);
            mVcrDuration.setText("/" + time);
        }

        @Override
        public void onPlay() {
            render(2);
        }

        @Override
        public void onPause() {
            render(3);
        }

        @Override
        public void onBuffering() {

        }

        @Override
        public void onError(Exception e) {
            render(6);
            Context context = getContext();
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                if (!ActivityUtils.isFinish(activity)) {
                    // A failure caused by EOFException, or one while the activity is finishing,
                    // changes the icon but shows no toast.
                    if (!(e.getCause() instanceof EOFException)) {
                        ToastAlone.shortToast("播放出错");
                    }
                }
            }
        }

        @Override
        public void onComplete() {
            render(5);
        }

        @Override
        public void onNetWorse() {

        }

        @Override
        public void onPositionChanged(int position, int bufferPosition, int duration) {
            // Max and duration labels are refreshed on every update, while the thumb and position
            // label are left alone during a drag.
            mSeekBar.setMax(duration);
            if (!mSeekBarTracking) {
                mSeekBar.setProgress(position);
            }
            mVcrProgressBar.setMax(duration);
            String time = TimeUtils.getTime2(position / 1000);
            if (!mSeekBarTracking) {
                mProgress.setText(time);
            }
            time = TimeUtils.getTime2(duration / 1000);
            mDuration.setText(time);
            mVcrDuration.setText("/" + time);
        }
    };

    private Handler mHandler = new Handler();

    /**
     * Checks the bar state at run time, so a bar the user already hid is not animated again.
     */
    private Runnable mHideRunnable = new Runnable() {
        @Override
        public void run() {
            if (isControlBarShowing()) {
                hideControl();
            }
        }
    };

    /**
     * 显示控制条
     */
    void showControl() {
        // Both bars slide 40 dp back to their rest offset over 300 ms; each call drops any pending
        // hide and schedules a new one, so hiding comes ten seconds after the latest show.
        int delta = DimentionUtils.convertDpToPx(40);
        ObjectAnimator topBtnAnim = ObjectAnimator.ofFloat(mTopBar, "translationY", -delta, 0);
        topBtnAnim.setDuration(300).start();
        ObjectAnimator bottomBtnAnim = ObjectAnimator.ofFloat(mBottomBar, "translationY", delta, 0);
        bottomBtnAnim.setDuration(300).start();

        mHandler.removeCallbacks(mHideRunnable);
        mHandler.postDelayed(mHideRunnable, TEN_SECONDS);
    }

    void hideControl() {
        int delta = DimentionUtils.convertDpToPx(40);
        ObjectAnimator topBtnAnim = ObjectAnimator.ofFloat(mTopBar, "translationY", 0, -delta);
        topBtnAnim.setDuration(300).start();
        ObjectAnimator bottomBtnAnim = ObjectAnimator.ofFloat(mBottomBar, "translationY", 0, delta);
        bottomBtnAnim.setDuration(300).start();
    }

    private boolean isControlBarShowing() {
        // Only the top bar's offset is checked: at rest it is 0, while hidden or hiding it is
        // negative, so a tap during a hide animation counts as hidden.
        return mTopBar.getTranslationY() >= 0;
    }


    void renderTitle(String title) {
        mTopBarTitle.setText(title);
    }

    float getSpeed() {
        // Uses the same modulo as onSpeedClick, so it returns the rate last sent to the player, or
        // 1 if the index falls outside the array.
        int index = (int) mSpeedIndex % mSpeeds.length;
        if (index >= 0 && index < mSpeeds.length) {
            return mSpeeds[index];
        } else {
            return 1;
        }
    }


    /**
     * State 2 shows the resume image and states 1 and 3–6 show the pause image; any other value
     * keeps the image.
     */
    private void render(int state) {
        switch (state) {
            case 1:
            case 3:
            case 4:
            case 5:
            case 6:
                mPlaybackIcon.setImageResource(R.drawable.live_play_pause);
                break;
            case 2: // 播放中
                mPlaybackIcon.setImageResource(R.drawable.live_play_resume);
                break;
        }
        // Every listener callback that calls render also hides the seek overlay.
        mVcr.setVisibility(View.GONE);
    }


    void destroy() {
        // Removes the pending auto-hide and single-tap callbacks so none runs after the owner is
        // torn down.
        mHandler.removeCallbacksAndMessages(null);
    }
}
