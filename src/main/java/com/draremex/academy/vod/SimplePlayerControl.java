/*
 * Draws playback controls over a video and turns touches into player actions. attachMediaPlayer
 * registers listeners on an IMediaPlayer, and their callbacks copy position, duration and play
 * state into the seek bar, time labels and play icon, then pass start, completion, error and
 * progress on to a SimplePlayerListener. Touches on the gesture area are read as taps or drags: a
 * single tap toggles the bars or the lock button, a double tap toggles play and pause, and a drag
 * seeks or changes music volume or window brightness. Speed cycles through a fixed list, and
 * audition mode caps seek-bar seeks at ten minutes.
 */
package com.draremex.academy.vod;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.utils.NumberUtils;
import com.draremex.academy.utils.ScreenUtils;
import com.draremex.academy.utils.TimeUtils;
import com.draremex.app.android.DraremexAcademy.h4.R;

/**
 * 播放控制栏
 */
@SuppressWarnings("ALL")
public class SimplePlayerControl extends FrameLayout implements View.OnTouchListener {


    /**
     * Set by attachMediaPlayer and null until then; every use in this class checks for null first,
     * so player actions do nothing before attachment.
     */
    private IMediaPlayer mMediaPlayer;

    private SimplePlayerListener mSimplePlayerListener;

    @BindView(R.id.top_bar)
    View mTopBar;

    @BindView(R.id.bottom_bar)
    View mBottomBar;

    @BindView(R.id.tv_audition_dif)
    TextView mAuditionText;

    @BindView(R.id.top_bar_title)
    TextView mTopBarTitle;

    @BindView(R.id.progress_bar_change_volume)
    ProgressBar mProgressBarChangeVolume;

    @BindView(R.id.layout_change_volume)
    LinearLayout layoutChangeVolume;

    @BindView(R.id.progress_bar_change_light)
    ProgressBar mProgressBarChangeLight;

    @BindView(R.id.layout_change_light)
    LinearLayout layoutChangeLight;

    @BindView(R.id.seek_bar)
    SeekBar mSeekBar;

    @BindView(R.id.tv_progress)
    TextView mProgress;

    @BindView(R.id.tv_duration)
    TextView mDuration;

    @BindView(R.id.iv_play_back)
    ImageView mPlaybackIcon;

    @BindView(R.id.iv_full_screen)
    ImageView mScreenScaleIcon;

    @BindView(R.id.layout_vcr)
    View mVcr;

    @BindView(R.id.iv_vcr_icon)
    ImageView mVcrIcon;

    @BindView(R.id.vcr_progress)
    TextView mVcrProgress;

    @BindView(R.id.vcr_duration)
    TextView mVcrDuration;

    @BindView(R.id.vcr_progress_bar)
    ProgressBar mVcrProgressBar;

    @BindView(R.id.event_control)
    SimpleBusinessVideoControl mBusinessControl;

    @BindView(R.id.tv_speed)
    TextView mSpeed;

    @BindView(R.id.iv_download)
    ImageView mDownload;

    @BindView(R.id.iv_fullscreen_next)
    ImageView mFullScreenNext;

    @BindView(R.id.iv_land_lock)
    ImageView mOrientationLock;

    @BindView(R.id.iv_audio_model)
    View mAudioModel;

    @BindView(R.id.tv_definition)
    TextView mDefinition;

    /**
     * Drag anchor set on ACTION_DOWN and moved to the latest point each time a 5dp step is
     * applied, so each step is measured from the last applied one, not from the first touch.
     */
    private float startX, startY;
    /**
     * Target position in milliseconds for a horizontal seek drag: taken from the player on
     * ACTION_DOWN, moved by vcr() and sought to on ACTION_UP.
     */
    private int vcrPosition;

    /**
     * Stays true until a move passes the 10dp dead zone and picks MODE; ACTION_UP reads it to know
     * whether a mode overlay was shown.
     */
    private boolean isFirstScroll;
    // gesture mode: 0 = seek, 1 = volume, 2 = brightness
    private int MODE;
    /**
     * Set once any brightness, volume or seek step is applied, so ACTION_UP is consumed after a
     * real drag.
     */
    private boolean isMove;

    /**
     * While true, drags are consumed without effect, double taps do nothing and single taps only
     * toggle the lock button.
     */
    private boolean isLandLocked;
    /**
     * Time in milliseconds of a pending first tap, or 0 when no tap is pending; both click
     * handlers reset it to 0.
     */
    private long doubleTapTime;
    private AnimationHelper mAnimationHelper;

    /**
     * Indexes into this array always go through modulo length, so mSpeedIndex may grow past the
     * last index.
     */
    float[] mSpeeds = {1f, 1.25f, 1.5f, 1.75f, 2};
    int mSpeedIndex;

    /**
     * Set by renderWhenAudition and not reset anywhere in this class; it limits seek-bar seeks to
     * TEN_MINUTES.
     */
    private boolean isAudition;
    /**
     * True while the user drags the seek bar, so position callbacks don't move the thumb or label
     * under the finger.
     */
    private boolean mSeekBarTracking;

    /**
     * Ten minutes in milliseconds (600000), the same unit as player positions.
     */
    static final int TEN_MINUTES = 10 * 60 * 1000;

    /**
     * Callbacks from the attached player that keep the bars and labels in step with playback.
     */
    private IMediaPlayer.MediaEventListener mMediaEventListener = new IMediaPlayer.MediaEventListener() {
        @Override
        public void onReady(int position, int duration) {
            mSeekBar.setMax(duration);
            mSeekBar.setProgress(position);
            mVcrProgressBar.setMax(duration);
            // getTime2 receives whole seconds; integer division drops the milliseconds, so 61500
            // ms is formatted from 61.
            String progress = TimeUtils.getTime2(position / 1000);
            mProgress.setText(progress);
            String tempDuration = TimeUtils.getTime2(duration / 1000);
            mDuration.setText(tempDuration);
            mVcrDuration.setText(tempDuration);
        }

        @Override
        public void onBuffering() {
            Ln.e("onBuffering");
            mBusinessControl.render(4);
        }

        @Override
        public void onPlay() {
            Ln.e("onPlay");
            mBusinessControl.render(8);
            // Status 2 is the only status that sets the live_play icon; the pause, delay, complete
            // and error paths all set live_pause.
            render(2);
            if (mSimplePlayerListener != null) {
                mSimplePlayerListener.onStart();
            }
        }

        @Override
        public void onPause() {
            Ln.e("onPause");
            mBusinessControl.render(8);
            render(3);
        }

        @Override
        public void onError(Exception e) {
            Ln.e("onError");
            render(6);
            if (mSimplePlayerListener != null) {
                mSimplePlayerListener.onError();
            }
        }

        @Override
        public void onComplete() {
            Ln.e("onComplete");
            mBusinessControl.render(5);
            // Besides the icon, this hides the VCR overlay and slides both bars out before the
            // listener is told.
            render(5);
            hideControl();
            if (mSimplePlayerListener != null) {
                mSimplePlayerListener.onComplete();
            }
        }

        @Override
        public void onPositionChanged(int progress, int duration) {
            // Max and duration labels are refreshed on every tick; only the progress parts are
            // skipped while the user is dragging. The VCR bar gets its max here but its progress
            // changes only during seek drags.
            mSeekBar.setMax(duration);
            if (!mSeekBarTracking) {
                mSeekBar.setProgress(progress);
            }
            mVcrProgressBar.setMax(duration);
            String time = TimeUtils.getTime2(progress / 1000);
            if (!mSeekBarTracking) {
                mProgress.setText(time);
            }
            String tempDuration = TimeUtils.getTime2(duration / 1000);
            mDuration.setText(tempDuration);
            mVcrDuration.setText(tempDuration);
            if (mSimplePlayerListener != null) {
                mSimplePlayerListener.onPositionChanged(progress, duration);
            }
        }
    };

    /**
     * On a network delay the play icon switches to live_pause and the VCR overlay is hidden.
     */
    private IMediaPlayer.NetWorkConditionListener mNetWorkConditionListener = new IMediaPlayer.NetWorkConditionListener() {
        @Override
        public void onDelay() {
            Ln.e("onDelay");
            mBusinessControl.render(2);
            render(4);
        }
    };

    /**
     * Posted 300 ms after a first tap; if no second tap cancels it by then, the tap counts as a
     * single click.
     */
    private Runnable mClickRunnable = new Runnable() {
        @Override
        public void run() {
            onSingleClick();
        }
    };

    /**
     * Bound to the main looper, so callbacks and messages run on the UI thread and may touch
     * views. Message 1 is a one-shot sent by sendDelayMsgWhenPrepared.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (mSimplePlayerListener != null) {
                        mSimplePlayerListener.onMsgProgress();
                    }
                    break;
            }
        }
    };

    public SimplePlayerControl(@NonNull Context context) {
        super(context);
        inflateView(context);
    }

    public SimplePlayerControl(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflateView(context);
    }

    public SimplePlayerControl(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateView(context);
    }

    private void inflateView(Context context) {
        // The layout must be inflated before ButterKnife binds, because binding looks up the bound
        // views inside this view; the listener below needs mSeekBar bound.
        inflate(context, R.layout.layout_player_control, this);
        ButterKnife.bind(this, this);
        // Only the gesture area gets onTouch, so taps on the bars' own buttons don't reach the tap
        // and drag logic.
        findViewById(R.id.gesture_area).setOnTouchListener(this);

        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mSeekBarTracking = true;
            }

            @Override
            @Instrumented
            public void onStopTrackingTouch(SeekBar seekBar) {
                VdsAgent.onStopTrackingTouch(this, seekBar);
                mSeekBarTracking = false;
                // The released value is clamped to 0..duration and then, in audition, to
                // TEN_MINUTES. Example: audition, duration 1800000, released at 900000 gives
                // seekTo(600000) and a label built from 600 seconds.
                int progress = seekBar.getProgress();
                if (progress < 0) progress = 0;
                if (mMediaPlayer != null) {
                    int duration = (int) mMediaPlayer.getDuration();
                    if (progress > duration) progress = duration;
                }
                if (isAudition && progress > TEN_MINUTES) {
                    progress = TEN_MINUTES;
                }
                seekTo(progress);
                String tempProgress = TimeUtils.getTime2(progress / 1000);
                mProgress.setText(tempProgress);
            }
        });
        mAnimationHelper = new AnimationHelper();
    }

    /**
     * Replaces whatever listeners the player had with this control's two listeners.
     */
    void attachMediaPlayer(IMediaPlayer player) {
        mMediaPlayer = player;
        mMediaPlayer.setMediaEventListener(mMediaEventListener);
        mMediaPlayer.setNetWorkConditionListener(mNetWorkConditionListener);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (mMediaPlayer != null) {
                    vcrPosition = (int) mMediaPlayer.getCurrentPosition();
                }
                startX = event.getX();
                startY = event.getY();
                isFirstScroll = true;
                isMove = false;
                // Tap detection runs on ACTION_DOWN, and it always returns true, so the gesture
                // area keeps getting the MOVE and UP events of this gesture.
                return consideredDoubleTap();
            case MotionEvent.ACTION_MOVE:
                float endX = event.getX();
                float endY = event.getY();
                float distanceX = startX - endX;
                float distanceY = startY - endY;
                // When locked, moves are consumed before any mode is picked, so isFirstScroll
                // stays true and ACTION_UP hides nothing.
                if (isLandLocked) {
                    return true;
                }
                int dp10 = ScreenUtils.dip2px(getContext(), 10);
                // Dead zone: moves under 10dp on both axes are ignored. At a density of 2 this is
                // 20 px.
                if (Math.abs(distanceX) < dp10 && Math.abs(distanceY) < dp10) {
                    return true;
                }
                if (isFirstScroll) {
                    // Measured from the down point: a mostly horizontal drag seeks. A vertical
                    // drag that starts in the left half of the screen width changes brightness,
                    // and one in the right half changes volume.
                    if (Math.abs(distanceX) > Math.abs(distanceY))
                        MODE = 0;
                    else if (ScreenUtils.getScreenWidth(getContext()) / 2 > startX)
                        MODE = 2;
                    else
                        MODE = 1;
                    isFirstScroll = false;
                }
                if (MODE == 2) {
                    layoutChangeLight.setVisibility(VISIBLE);
                    // distanceY is start minus end, so a positive value means the finger moved up.
                    // Each 5dp of vertical travel applies one step and moves the anchor, so a long
                    // drag gives several steps.
                    if (Math.abs(distanceX) < Math.abs(distanceY) && distanceY >= ScreenUtils.dip2px(getContext(), 5f)) {
                        startY = endY;
                        isMove = true;
                        changeLight(1);
                    } else if (Math.abs(distanceX) < Math.abs(distanceY) && distanceY < 0 - ScreenUtils.dip2px(getContext(), 5f)) {
                        startY = endY;
                        isMove = true;
                        changeLight(-1);
                    }
                } else if (MODE == 1) {
                    layoutChangeVolume.setVisibility(VISIBLE);
                    AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
                    int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                    // The volume bar's max is refreshed on every move so its scale matches the
                    // stream's step count.
                    mProgressBarChangeVolume.setMax(maxVolume);
                    if (Math.abs(distanceX) < Math.abs(distanceY) && distanceY >= ScreenUtils.dip2px(getContext(), 5f)) {
                        startY = endY;
                        isMove = true;
                        changeVolume(1);
                    } else if (Math.abs(distanceX) < Math.abs(distanceY) && distanceY < 0 - ScreenUtils.dip2px(getContext(), 5f)) {
                        startY = endY;
                        isMove = true;
                        changeVolume(-1);
                    }
                } else {
                    if (mMediaPlayer != null) {
                        mVcr.setVisibility(VISIBLE);
                        // Moving left makes distanceX positive and steps back one second; moving
                        // right steps forward. Drags are ignored until a player is attached.
                        if (Math.abs(distanceX) > Math.abs(distanceY) && distanceX >= ScreenUtils.dip2px(getContext(), 5f)) {
                            mVcrIcon.setImageResource(R.drawable.kt);
                            startX = endX;
                            isMove = true;
                            vcr(-1);
                        } else if (Math.abs(distanceX) > Math.abs(distanceY) && distanceX < 0 - ScreenUtils.dip2px(getContext(), 5f)) {
                            mVcrIcon.setImageResource(R.drawable.kj);
                            startX = endX;
                            isMove = true;
                            vcr(1);
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // A mode was picked only if isFirstScroll is false; in seek mode the accumulated
                // vcrPosition is applied only now, on release.
                if (!isFirstScroll) {
                    if (MODE == 0) {
                        mVcr.setVisibility(GONE);
                        seekTo(vcrPosition);
                    } else if (MODE == 2) {
                        layoutChangeLight.setVisibility(GONE);
                    } else if (MODE == 1) {
                        layoutChangeVolume.setVisibility(GONE);
                    }
                }
                // Consuming UP after a drag keeps it from being treated as a click by the view's
                // own handling.
                if (isMove) return true;
                break;
        }
        return false;
    }

    /**
     * First down records the time and posts mClickRunnable for 300 ms later. A second down before
     * it fires cancels it and checks the gap: a gap over 40 and under 300 ms is a double click,
     * else a single click. Example: a second tap 150 ms later toggles play, 20 ms later toggles
     * the bars.
     */
    private boolean consideredDoubleTap() {
        if (doubleTapTime > 0) {
            mHandler.removeCallbacks(mClickRunnable);
            long duration = System.currentTimeMillis() - doubleTapTime;
            if (duration > 40 && duration < 300) {
                onDoubleClick();
            } else {
                onSingleClick();
            }
        } else {
            doubleTapTime = System.currentTimeMillis();
            mHandler.postDelayed(mClickRunnable, 300);
        }
        return true;
    }

    /**
     * The top bar's visibility decides whether both bars slide in or out. In landscape the lock
     * button follows the bars; in portrait it is left alone.
     */
    private void onSingleClick() {
        if (isLandLocked) {
            if (mAnimationHelper.isViewShowing(mOrientationLock)) {
                hideOrientationLock();
            } else {
                showOrientationLock();
            }
        } else {
            boolean isPortrait = ScreenUtils.isScreenPortrait(getContext());
            if (mAnimationHelper.isViewShowing(mTopBar)) {
                hideControl();
                if (mAnimationHelper.isViewShowing(mOrientationLock) && !isPortrait) {
                    hideOrientationLock();
                }
            } else {
                showControl();
                if (!mAnimationHelper.isViewShowing(mOrientationLock) && !isPortrait) {
                    showOrientationLock();
                }
            }
        }
        doubleTapTime = 0;
    }

    private void onDoubleClick() {
        if (!isLandLocked) {
            if (mMediaPlayer != null) {
                if (mMediaPlayer.isPlaying()) {
                    mMediaPlayer.pause();
                } else {
                    mMediaPlayer.play();
                }
            }
        }
        doubleTapTime = 0;
    }

    /**
     * A negative screenBrightness means the window follows the system setting, so the first step
     * starts from 0. Example: -1 becomes 0, then 0.05, and the bar shows 5. Nothing happens unless
     * the context is an Activity.
     */
    private void changeLight(int derection) {
        Context context = getContext();
        if (context instanceof Activity) {
            Activity current = (Activity) context;
            WindowManager.LayoutParams attributes = current.getWindow().getAttributes();
            float brightness = attributes.screenBrightness;
            if (brightness < 0) brightness = 0;
            if (derection > 0) {
                brightness += 0.05f;
                if (brightness > 1) brightness = 1f;
            } else {
                brightness -= 0.05f;
                if (brightness < 0) brightness = 0f;
            }
            attributes.screenBrightness = brightness;
            current.getWindow().setAttributes(attributes);
            mProgressBarChangeLight.setProgress((int) (brightness * 100));
        }
    }

    /**
     * Moves the music stream one index step, clamped to 0..max; FLAG_REMOVE_SOUND_AND_VIBRATE
     * keeps the change from playing a sound or vibrating.
     */
    private void changeVolume(int direction) {
        AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        int streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        if (direction > 0) {
            streamVolume += 1;
            if (streamVolume > maxVolume) streamVolume = maxVolume;
        } else {
            streamVolume -= 1;
            if (streamVolume < 0) streamVolume = 0;
        }
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, streamVolume,
                AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
        mProgressBarChangeVolume.setProgress(streamVolume);
    }

    /**
     * Moves vcrPosition one second per step, clamped to 0..duration, and returns early at either
     * end so the labels stop changing. Example: 59500 forward with duration 60000 becomes 60500,
     * then is clamped to 60000.
     */
    private void vcr(int derection) {
        int duration = 0;
        if (mMediaPlayer != null) {
            duration = (int) mMediaPlayer.getDuration();
        }
        if (derection > 0) {
            if (vcrPosition >= duration) return;
            vcrPosition += 1000;
            if (vcrPosition > duration) {
                vcrPosition = duration;
            }
        } else {
            if (vcrPosition <= 0) return;
            vcrPosition -= 1000;
            if (vcrPosition < 0) {
                vcrPosition = 0;
            }
        }
        String tempVcrPosition = TimeUtils.getTime2(vcrPosition / 1000);
        mVcrProgress.setText(tempVcrPosition);
        mVcrProgressBar.setProgress(vcrPosition);
    }

    /**
     * Negative targets are ignored; a paused player is started before the seek, so every seek
     * resumes playback.
     */
    private void seekTo(int progress) {
        if (mMediaPlayer == null || progress < 0) {
            return;
        }
        if (!mMediaPlayer.isPlaying()) {
            mMediaPlayer.play();
        }
        mMediaPlayer.seekTo(progress);
    }

    void showControl() {
        mAnimationHelper.topBarIn(mTopBar);
        mAnimationHelper.bottomBarIn(mBottomBar);
    }

    void hideControl() {
        mAnimationHelper.topBarOut(mTopBar);
        mAnimationHelper.bottomBarOut(mBottomBar);
    }

    private void showOrientationLock() {
        mAnimationHelper.orientationLockIn(mOrientationLock);
    }

    private void hideOrientationLock() {
        mAnimationHelper.orientationLockOut(mOrientationLock);
    }

    float getSpeed() {
        // The modulo keeps the index in range after portraitSpeed has advanced it past the end.
        int index = mSpeedIndex % mSpeeds.length;
        return mSpeeds[index];
    }

    void portraitSpeed() {
        // Advances and wraps: from index 4 (2x), 5 % 5 gives 0, back to 1x. The label changes even
        // when no player is attached.
        mSpeedIndex++;
        int index = mSpeedIndex % mSpeeds.length;
        renderMaybeSpeedChanged(index);
        if (mMediaPlayer != null) {
            mMediaPlayer.setSpeed(mSpeeds[index]);
        }
    }

    private void renderMaybeSpeedChanged(int index) {
        // The label is the value without a trailing ".0" plus "X": 1.25 gives "1.25X", 1.0 gives "1X".
        mSpeed.setText(NumberUtils.removeDecimal(mSpeeds[index]) + "X");
    }

    @OnClick(R.id.iv_land_lock)
    void onLandLockClick(View view) {
        // Locking also hides the bars. Unlocking leaves them hidden until the next single tap.
        isLandLocked = !isLandLocked;
        mOrientationLock.setImageResource(isLandLocked ? R.mipmap.land_locked
                : R.mipmap.land_unlocked);
        if (isLandLocked) {
            hideControl();
        }
    }

    /**
     * Landscape layout: shows the lock and definition controls and hides audio mode and download.
     * The next-lesson button is shown only when lesson is true.
     */
    void land(boolean lesson) {
        mAudioModel.setVisibility(GONE);
        mOrientationLock.setVisibility(VISIBLE);
        mDefinition.setVisibility(VISIBLE);
        mDownload.setVisibility(GONE);
        mScreenScaleIcon.setImageResource(R.drawable.to_portrait_screen);
        renderMaybeSpeedChanged(mSpeedIndex % mSpeeds.length);
        mFullScreenNext.setVisibility(lesson ? VISIBLE : GONE);
    }

    /**
     * Returning to portrait always clears the lock and resets its icon, so a rotation can't leave
     * gestures disabled.
     */
    void portrait() {
        isLandLocked = false;
        mAudioModel.setVisibility(VISIBLE);
        mOrientationLock.setImageResource(R.mipmap.land_unlocked);
        mOrientationLock.setVisibility(GONE);
        mDefinition.setVisibility(GONE);
        mDownload.setVisibility(VISIBLE);
        mScreenScaleIcon.setImageResource(R.drawable.to_land_screen);
        mFullScreenNext.setVisibility(GONE);
        mBusinessControl.render(8);
    }

    void render(String title, float speed, boolean lesson) {
        mTopBarTitle.setText(title);
        // Selects the entry equal to speed by NumberUtils.equalsFloat; if none matches,
        // mSpeedIndex keeps its old value and the label shows that old speed.
        for (int i = 0; i < mSpeeds.length; i++) {
            if (NumberUtils.equalsFloat(mSpeeds[i], speed)) {
                mSpeedIndex = i;
                break;
            }
        }
        renderMaybeSpeedChanged(mSpeedIndex);
        mFullScreenNext.setVisibility(lesson ? VISIBLE : GONE);
    }

    void renderWhenStop() {
        // Resets both bars and all time labels to zero after playback stops.
        mSeekBar.setMax(0);
        mSeekBar.setProgress(0);
        mVcrProgressBar.setMax(0);
        String progress = TimeUtils.getTime2(0 / 1000);
        mProgress.setText(progress);
        String tempDuration = TimeUtils.getTime2(0 / 1000);
        mDuration.setText(tempDuration);
        mVcrDuration.setText(tempDuration);
    }

    /**
     * 试听
     */
    void renderWhenAudition(int progress) {
        isAudition = true;
        // Remaining time is TEN_MINUTES minus progress, split into minutes and seconds. Example:
        // progress 125000 leaves 475000 ms, giving 7 minutes and 55 seconds, so 00:07:55. Past ten
        // minutes the text is left unchanged. The text is visible only while the top bar shows.
        int second = TEN_MINUTES - progress;
        if (second >= 0) {
            int minute = second / (60 * 1000);
            second = (second - minute * 60 * 1000) / 1000;
            String strMinute = minute < 10 ? "0" + minute : String.valueOf(minute);
            String strSecond = second < 10 ? "0" + second : String.valueOf(second);
            mAuditionText.setText("剩余试听时长： 00:" + strMinute + ":" + strSecond);
            mAuditionText.setVisibility(mAnimationHelper.isViewShowing(mTopBar) ? VISIBLE : GONE);
        }
    }

    void sendDelayMsgWhenPrepared(int progress) {
        mBusinessControl.render(0);
        mBusinessControl.setWatchProgress(progress);
        Message message = new Message();
        message.what = 1;
        // Message 1 fires once after one second and calls onMsgProgress; removeMessageProgress
        // cancels it if it hasn't fired.
        mHandler.sendMessageDelayed(message, 1000);
    }

    /**
     * Status 2 shows live_play; statuses 1, 3, 4, 5 and 6 show live_pause; any other value leaves
     * the icon unchanged. Every call hides the VCR overlay.
     */
    private void render(int status) {
        switch (status) {
            case 2:
                mPlaybackIcon.setImageResource(R.drawable.live_play);
                break;
            case 4:
                mPlaybackIcon.setImageResource(R.drawable.live_pause);
                break;
            case 5:
                mPlaybackIcon.setImageResource(R.drawable.live_pause);
                break;
            case 3:
                mPlaybackIcon.setImageResource(R.drawable.live_pause);
                break;
            case 1:
                mPlaybackIcon.setImageResource(R.drawable.live_pause);
                break;
            case 6:
                mPlaybackIcon.setImageResource(R.drawable.live_pause);
                break;
            default:
                break;
        }
        mVcr.setVisibility(GONE);
    }

    void setSimplePlayerListener(SimplePlayerListener listener) {
        mSimplePlayerListener = listener;
    }

    void removeMessageProgress() {
        // Removes only pending message 1; the click runnable and other callbacks stay queued.
        mHandler.removeMessages(1);
    }

    void destroy() {
        // A null token removes every pending message and callback, including a queued single-click
        // runnable, so none runs after teardown.
        mHandler.removeCallbacksAndMessages(null);
        mAnimationHelper.clearAnimation(mTopBar, mBottomBar, mOrientationLock);
    }

    /**
     * Events passed on to the owner: start and position from player callbacks, completion and
     * errors, and the delayed progress message.
     */
    interface SimplePlayerListener {

        void onStart();

        void onComplete();

        void onError();

        void onPositionChanged(int progress, int duration);

        void onMsgProgress();

    }
}
