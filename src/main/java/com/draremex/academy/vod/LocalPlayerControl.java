/*
 * Provides a FrameLayout overlay for local video playback that inflates its own layout, binds its
 * child views and reacts both to an attached IMediaPlayer and to touch gestures. Player events
 * update the seek bar, the time labels and the play/pause icon, and releasing the seek bar seeks
 * the player. On the gesture area a single tap toggles the top and bottom bars, which hide again
 * after ten seconds, and a double tap toggles play and pause. A drag picks one mode on its first
 * real move: horizontal seeks, vertical on the left third changes window brightness, and vertical
 * elsewhere changes music volume. One Handler runs the delayed tap and auto-hide tasks, and
 * destroy() clears it; every call on the player is guarded by a null check, so playback gestures
 * do nothing until attachMediaPlayer() has run.
 */
package com.draremex.academy.vod;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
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
import com.draremex.academy.utils.DimentionUtils;
import com.draremex.academy.utils.NumberUtils;
import com.draremex.academy.utils.ScreenUtils;
import com.draremex.academy.utils.TimeUtils;
import com.draremex.academy.utils.ToastAlone;
import com.draremex.app.android.DraremexAcademy.h4.R;

import java.io.EOFException;

/**
 * 视频控制UI（进度条调节，暂停、播放，显示进度、时长等）
 */
public class LocalPlayerControl extends FrameLayout implements View.OnTouchListener {

    /**
     * Delay in milliseconds before mAutoHideRunnable hides the bars once showControl() has posted
     * it.
     */
    private static final long TEN_SECONDS = 10 * 1000;
    @BindView(R.id.iv_play_back)
    ImageView mPlaybackIcon;
    @BindView(R.id.seek_bar)
    SeekBar mSeekBar;
    @BindView(R.id.tv_progress)
    TextView mProgress;
    @BindView(R.id.tv_duration)
    TextView mDuration;
    @BindView(R.id.progress_bar_change_light)
    ProgressBar mProgressBarChangeLight;
    @BindView(R.id.progress_bar_change_volume)
    ProgressBar mProgressBarChangeVolume;
    @BindView(R.id.vcr_duration)
    TextView mVcrDuration;
    @BindView(R.id.vcr_progress)
    TextView mVcrProgress;
    @BindView(R.id.vcr_progress_bar)
    ProgressBar mVcrProgressBar;
    @BindView(R.id.iv_vcr_icon)
    ImageView mVcrIcon;
    @BindView(R.id.layout_vcr)
    View mVcr;
    @BindView(R.id.top_bar)
    View mTopBar;
    @BindView(R.id.top_bar_title)
    TextView mTopBarTitle;
    @BindView(R.id.bottom_bar)
    View mBottomBar;
    @BindView(R.id.layout_change_light)
    LinearLayout layoutChangeLight;
    @BindView(R.id.layout_change_volume)
    LinearLayout layoutChangeVolume;
    @BindView(R.id.tv_speed)
    TextView mSpeed;
    /**
     * Target position in milliseconds for a horizontal seek drag. It is taken from the player on
     * touch-down, moved in 1000 ms steps by vcr(), and sent to seekTo() on touch-up.
     */
    private int vcrPosition;
    /**
     * Anchor of the current drag. Each time a 5dp step fires it moves to the finger, so the next
     * step is measured from there.
     */
    private float startX, startY;
    /**
     * isFirstScroll stays true until the first move past the 10dp dead zone fixes MODE; isMove
     * becomes true once any brightness, volume or seek step has fired, and becomes onTouch's
     * ACTION_UP result.
     */
    private boolean isFirstScroll, isMove;// 是否首次触屏
    /**
     * Set once per drag, then reused for every later move and for cleanup on touch-up.
     */
    private int MODE;// 手势模式: 0进度, 1音量, 2亮度
    /**
     * Playback rates that onSpeedClick() cycles through in order, wrapping after 2.0 back to 1.0.
     */
    float[] mSpeeds = {1.0f, 1.25f, 1.5f, 1.75f, 2.0f};
    /**
     * Grows by one on each speed click and is never reset; the rate in use is mSpeedIndex modulo
     * mSpeeds.length.
     */
    int mSpeedIndex;

    public LocalPlayerControl(@NonNull Context context) {
        super(context);
        inflateView(context);
    }

    public LocalPlayerControl(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflateView(context);
    }

    public LocalPlayerControl(@NonNull Context context, @Nullable AttributeSet attrs,
        @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateView(context);
    }

    private void inflateView(Context context) {
        View.inflate(context, com.draremex.app.android.DraremexAcademy.h4.R.layout.layout_local_video_control,
            this);
        // Fills the @BindView fields and the tv_speed click handler through
        // LocalPlayerControl_ViewBinding. It must run after inflation, because the views are
        // looked up inside this layout.
        ButterKnife.bind(this, this);
        // Only the gesture_area child gets the touch handling, so taps and drags on the bars
        // themselves do not reach onTouch().
        ButterKnife.findById(this, com.draremex.app.android.DraremexAcademy.h4.R.id.gesture_area)
            .setOnTouchListener(this);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            /**
             * 当进度发生改变
             *
             * @param seekBar  SeekBar
             * @param progress progress
             * @param fromUser 是否是用户操作改变进度
             */
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            /**
             * 用户按住SeekBar滑动进度时候回调该方法
             *
             * @param seekBar seekBar
             */
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // While this flag is set, onPositionChanged leaves the thumb and the progress
                // label alone, so the user's drag is not overwritten.
                mSeekBarTracking = true;
            }

            /**
             * 用户按在SeekBar上滑动之后松手后回调方法
             *
             * @param seekBar seekBar
             */
            @Override
            @Instrumented
            public void onStopTrackingTouch(SeekBar seekBar) {
                VdsAgent.onStopTrackingTouch(this, seekBar);
                // The flag is cleared before seeking, so the next position updates from the player
                // move the bar again.
                mSeekBarTracking = false;
                int mSeekBarProgress = seekBar.getProgress();
                mSeekBar.setProgress(mSeekBarProgress);
                // Seek bar progress is in milliseconds because its max is the duration in
                // milliseconds, so it goes to the player unchanged.
                seekTo(mSeekBarProgress);
                // Integer division turns milliseconds into whole seconds before formatting, e.g.
                // 125400 ms becomes 125 s.
                String time = TimeUtils.getTime2((int) ((mSeekBarProgress / 1000)));
                mProgress.setText(time);
            }
        });
    }

    /**
     * Set only by attachMediaPlayer(); every other use checks it for null first.
     */
    private IMediaPlayer mMediaPlayer;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the view, normally the UI thread.
     */
    private Handler mHandler = new Handler();
    private boolean mSeekBarTracking;
    /**
     * The pending copy is replaced on each showControl() and dropped by destroy().
     */
    private Runnable mAutoHideRunnable = new Runnable() {
        @Override
        public void run() {
            // 如果10s后控制栏没有被双击或单击收起,则自己关闭
            if (isControlBarShowing()) {
                hideControl();
            }
        }
    };

    /**
     * Registers this control as the player's only event sink, so the player should not be shared
     * with another listener.
     */
    void attachMediaPlayer(IMediaPlayer mediaPlayer) {
        mMediaPlayer = mediaPlayer;
        mMediaPlayer.setMediaEventListener(mMediaEventListener);
    }

    private IMediaPlayer.MediaEventListener mMediaEventListener =
        new IMediaPlayer.MediaEventListener() {
            @Override
            public void onReady(int timeMillis, int durationMillis) {
                // Max and progress are both in milliseconds, so later progress values map straight
                // onto seek positions.
                mSeekBar.setMax(durationMillis);
                mSeekBar.setProgress(timeMillis);
                mVcrProgressBar.setMax(durationMillis);
                String time = TimeUtils.getTime2((int) ((timeMillis / 1000)));
                mProgress.setText(time);
                String duration = TimeUtils.getTime2((int) ((durationMillis / 1000)));
                mDuration.setText(duration);
                mVcrDuration.setText(duration);
            }

            @Override
            public void onBuffering() {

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
            public void onError(Exception e) {
                // EOF异常不弹出提示
                render(6);
                // A toast is shown only when the host is an Activity that is not finishing, and
                // when the error's cause is not an EOFException.
                Context context = getContext();
                if (context instanceof Activity
                    && !((Activity) context).isFinishing()
                    && !(e.getCause() instanceof EOFException)) {
                    ToastAlone.shortToast("播放出错");
                }
            }

            @Override
            public void onComplete() {
                render(5);
            }

            @Override
            public void onPositionChanged(int bufferingTimeMillis, int durationMillis) {
                // The max is reset on every update, so a duration that changes during playback
                // still scales the bar correctly.
                mSeekBar.setMax(durationMillis);
                if (!mSeekBarTracking) {
                    mSeekBar.setProgress(bufferingTimeMillis);
                }
                // The duration labels are refreshed even while the user is dragging; only the
                // position display is frozen.
                mVcrProgressBar.setMax(durationMillis);
                if (!mSeekBarTracking) {
                    String time = TimeUtils.getTime2((int) ((bufferingTimeMillis / 1000)));
                    mProgress.setText(time);
                }
                String duration = TimeUtils.getTime2((int) ((durationMillis / 1000)));
                mDuration.setText(duration);
                mVcrDuration.setText(duration);
            }
        };

    /*
     * 手势范围
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The return value decides whether gesture_area keeps getting events. ACTION_DOWN always
        // returns true, so the MOVE and UP events of that touch arrive here.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Without an attached player, vcrPosition keeps whatever value the previous drag
                // left.
                if (mMediaPlayer != null) {
                    vcrPosition = (int) mMediaPlayer.getCurrentPosition();
                }
                startX = event.getX();
                startY = event.getY();
                isFirstScroll = true;
                isMove = false;
                // Every touch-down, including one that starts a drag, is counted as a tap by
                // consideredDoubleTap().
                return consideredDoubleTap();
            case MotionEvent.ACTION_MOVE:
                float endX = event.getX();
                float endY = event.getY();
                float moveX = startX - endX;
                float moveY = startY - endY;
                // Moves under 10dp in both axes from the anchor are ignored and do not fix a mode
                // yet.
                int dip = ScreenUtils.dip2px(getContext(), 10);
                if (Math.abs(moveX) < dip && Math.abs(moveY) < dip) {
                    return true;
                }
                if (isFirstScroll) {
                    // A drag that is mostly horizontal seeks; otherwise its start x picks the
                    // mode. For example, on a 1080px-wide screen a vertical drag starting at x =
                    // 300 is below 360, so it changes brightness.
                    if (Math.abs(moveX) > Math.abs(moveY)) {
                        MODE = 0;
                    } else {
                        int screenWidth = ScreenUtils.getScreenWidth(getContext());
                        if (screenWidth / 3 > startX) {
                            MODE = 2;
                        } else {
                            MODE = 1;
                        }
                    }
                    isFirstScroll = false;
                }
                if (MODE == 2) {
                    layoutChangeLight.setVisibility(VISIBLE);
                    float diff = moveY;
                    float x = endY;
                    // moveY is positive when the finger moves up. Each 5dp of travel steps
                    // brightness once, then resets the anchor, so a long swipe gives several
                    // steps.
                    if (diff >= ScreenUtils.dip2px(getContext(), 5f)) {
                        startY = x;
                        isMove = true;
                        changeLight(1);
                    } else if (diff < 0 - ScreenUtils.dip2px(getContext(), 5f)) {
                        startY = x;
                        isMove = true;
                        changeLight(-1);
                    }
                } else if (MODE == 1) {
                    layoutChangeVolume.setVisibility(VISIBLE);
                    // The volume bar's max is set to the stream maximum on each move, so its
                    // progress matches the raw volume index that changeVolume() writes.
                    AudioManager audioManager =
                        (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
                    int streamMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                    mProgressBarChangeVolume.setMax(streamMaxVolume);
                    float diff = moveY;
                    float x = endY;
                    if (diff >= ScreenUtils.dip2px(getContext(), 5f)) {
                        startY = x;
                        isMove = true;
                        changeVolume(1);
                    } else if (diff < 0 - ScreenUtils.dip2px(getContext(), 5f)) {
                        startY = x;
                        isMove = true;
                        changeVolume(-1);
                    }
                } else {
                    // The seek overlay appears and steps happen only while the player is playing;
                    // in other states a horizontal drag has no visible effect.
                    if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                        mVcr.setVisibility(View.VISIBLE);
                        float x = endX;
                        float diff = moveX;
                        // A finger moving left makes moveX positive and rewinds one step; a finger
                        // moving right fast-forwards.
                        if (diff >= ScreenUtils.dip2px(getContext(), 5f)) {
                            mVcrIcon.setImageResource(com.draremex.app.android.DraremexAcademy.h4.R.drawable.kt);
                            startX = x;
                            isMove = true;
                            vcr(-1);
                        } else if (diff < 0 - ScreenUtils.dip2px(getContext(), 5f)) {
                            mVcrIcon.setImageResource(com.draremex.app.android.DraremexAcademy.h4.R.drawable.kj);
                            startX = x;
                            isMove = true;
                            vcr(1);
                        }
                    }
                }
                // Moves past the dead zone return false, even when a step fired.
                return false;
            case MotionEvent.ACTION_UP:
                // Cleanup runs only if a mode was chosen, which means the finger went past the
                // 10dp dead zone.
                if (!isFirstScroll) {
                    if (MODE == 0) {
                        mVcr.setVisibility(GONE);
                        // The seek happens once, at release, to the accumulated vcrPosition; a
                        // drag with no steps seeks back to the position read at touch-down.
                        seekTo(vcrPosition);
                    } else if (MODE == 2) {
                        layoutChangeLight.setVisibility(View.GONE);
                    } else if (MODE == 1) {
                        layoutChangeVolume.setVisibility(View.GONE);
                    }
                }
                // The touch is reported as handled only if at least one brightness, volume or seek
                // step fired.
                return isMove;
        }
        return false;
    }

    @OnClick(R.id.tv_speed)
    void onSpeedClick(View v) {
        mSpeedIndex++;
        // For example, the first click turns index 0 into 1 and shows 1.25X; the fifth click wraps
        // back to 1.0.
        int index = mSpeedIndex % mSpeeds.length;
        // The label changes even with no player attached, and then the new rate is not applied to
        // anything.
        mSpeed.setText(NumberUtils.removeDecimal(mSpeeds[index]) + "X");
        if (mMediaPlayer != null) {
            mMediaPlayer.setSpeed(mSpeeds[index]);
        }
    }

    /**
     * Time of the first tap of a possible double tap, or 0 when no tap is pending.
     */
    private long doubleTapTime;
    /*
     * 单击延迟处理,双击则暂停或播放
     */
    private Runnable mClickRunnable = new Runnable() {
        @Override
        public void run() {
            onSingleClick();
        }
    };

    /**
     * A first tap records its time and posts a single-click check 300 ms later. A second tap at
     * 41–299 ms cancels that check and toggles playback. A second tap at 40 ms or less acts as a
     * single click at once. If 300 ms pass first, the posted check already ran and reset
     * doubleTapTime, so the next tap starts over.
     */
    private boolean consideredDoubleTap() {
        if (doubleTapTime > 0) {
            long interval = System.currentTimeMillis() - doubleTapTime;
            if (interval > 40 && interval < 300) {
                onDoubleClick();
            } else {
                onSingleClick();
            }
            mHandler.removeCallbacks(mClickRunnable);
        } else {
            doubleTapTime = System.currentTimeMillis();
            mHandler.postDelayed(mClickRunnable, 300);
        }
        // Always true, so ACTION_DOWN always claims the touch stream.
        return true;
    }

    /**
     * Both tap paths reset doubleTapTime to 0 so the next touch starts a new tap sequence.
     */
    private void onSingleClick() {
        if (isControlBarShowing()) {
            hideControl();
        } else {
            showControl();
        }
        doubleTapTime = 0;
    }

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

    /*
     * 调节屏幕亮度
     */
    private void changeLight(int direction) {
        // Brightness changes only when the view's context is an Activity, because it is a
        // per-window setting; with any other context nothing happens.
        float brightness;
        Context context = getContext();
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
            // 获取屏幕的亮度
            brightness = attributes.screenBrightness;
            // 屏幕亮度最小为0
            if (brightness < 0) {
                // A negative screenBrightness means the window follows the system setting;
                // treating it as 0 makes the first step upward give 0.05.
                brightness = 0;
            }
            if (direction > 0) {
                // 每次增加亮度0.05
                brightness += 0.05f;
                // 屏幕亮度最大为1
                if (brightness > 1) {
                    brightness = 1;
                }
            } else {
                // 每次减少亮度0.05
                brightness -= 0.05f;
                // 屏幕亮度最小为0
                if (brightness < 0) {
                    brightness = 0;
                }
            }
            // 设置屏幕的亮度
            attributes.screenBrightness = brightness;
            // 最后一定要设置亮度！！！请注意
            activity.getWindow().setAttributes(attributes);
            // The window level runs from 0 to 1, so it is scaled by 100 for the progress bar, e.g.
            // 0.35 shows as 35.
            mProgressBarChangeLight.setProgress((int) (brightness * 100));
        }
    }

    /**
     * Each call moves the music stream by exactly one volume index, clamped to 0 and the stream
     * maximum, with no system sound or vibration.
     */
    private void changeVolume(int direction) {
        AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        // 获取当前音量
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // 获取系统最大音量
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        if (direction > 0) {
            // 增加音量
            if (++currentVolume > maxVolume) {
                currentVolume = maxVolume;
            }
        } else {
            // 减小音量
            if (--currentVolume < 0) {
                currentVolume = 0;
            }
        }
        // 设置当前音量
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume,
            AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
        mProgressBarChangeVolume.setProgress(currentVolume);
    }

    /**
     * Moves vcrPosition by one second within 0 to the duration and updates the seek overlay, but
     * does not seek. For example, with a 60000 ms duration and position 59500, a forward step
     * clamps to 60000 and any further forward step returns early.
     */
    private void vcr(int change) {
        int duration;
        if (mMediaPlayer != null) {
            // With no player the duration counts as 0, so forward steps stop at once and backward
            // steps can only reach 0.
            duration = (int) mMediaPlayer.getDuration();
        } else {
            duration = 0;
        }
        if (change > 0) {
            if (vcrPosition >= duration) {
                return;
            }
            vcrPosition += 1000;
            vcrPosition = vcrPosition > duration ? duration : vcrPosition;
        } else {
            if (vcrPosition <= 0) {
                return;
            }
            vcrPosition -= 1000;
            vcrPosition = vcrPosition < 0 ? 0 : vcrPosition;
        }
        mVcrProgress.setText(TimeUtils.getTime2((int) ((vcrPosition / 1000))));
        mVcrProgressBar.setProgress(vcrPosition);
    }

    /**
     * Takes milliseconds; negative targets are dropped.
     */
    private void seekTo(int vcrPosition) {
        if (mMediaPlayer != null) {
            // Positions below 0 are never sent to the player.
            if (vcrPosition >= 0) {
                mMediaPlayer.seekTo(vcrPosition);
            }
        }
    }

    /**
     * Slides both bars 40dp into view over 300 ms. Each call replaces the pending 10 s auto-hide,
     * and destroy() clears it.
     */
    void showControl() {
        // The value is 40 dp, which is converted to pixels and matches the offset used by
        // hideControl().
        int ms = 40;
        int heightPx = DimentionUtils.convertDpToPx(ms);
        ObjectAnimator.ofFloat(mTopBar, "translationY", -heightPx, 0)
            .setDuration(300)
            .start();
        ObjectAnimator.ofFloat(mBottomBar, "translationY", heightPx, 0)
            .setDuration(300)
            .start();
        // Removing the old callback first keeps at most one auto-hide pending, so the 10 s count
        // restarts on each show.
        mHandler.removeCallbacks(mAutoHideRunnable);
        mHandler.postDelayed(mAutoHideRunnable, TEN_SECONDS);
    }

    /**
     * The pending auto-hide is left in place; when it fires, isControlBarShowing() is false and it
     * does nothing.
     */
    void hideControl() {
        int heightPx = DimentionUtils.convertDpToPx(40);
        ObjectAnimator.ofFloat(mTopBar, "translationY", 0, -heightPx)
            .setDuration(300)
            .start();
        ObjectAnimator.ofFloat(mBottomBar, "translationY", 0, heightPx)
            .setDuration(300)
            .start();
    }

    private boolean isControlBarShowing() {
        // Shown means the top bar is not shifted up. While the hide animation runs, translationY
        // is already negative, so the bars count as hidden.
        return mTopBar.getTranslationY() >= 0;
    }

    void renderTitle(String title) {
        mTopBarTitle.setText(title);
    }

    /**
     * In Java an int remainder of a negative value is negative, so the range check covers
     * mSpeedIndex wrapping past Integer.MAX_VALUE and falls back to 1x.
     */
    float getSpeed() {
        int index = mSpeedIndex % mSpeeds.length;
        if (index >= 0 && index < mSpeeds.length) {
            return mSpeeds[index];
        } else {
            return 1f;
        }
    }

    // 2: 播放, 3: 暂停, 5: 完成, 6: 出错
    private void render(int playbackState) {
        switch (playbackState) {
            case 1:
                mPlaybackIcon.setImageResource(com.draremex.app.android.DraremexAcademy.h4.R.drawable.live_pause);
                break;
            case 2:
                mPlaybackIcon.setImageResource(com.draremex.app.android.DraremexAcademy.h4.R.drawable.live_play);
                break;
            case 3:
                mPlaybackIcon.setImageResource(com.draremex.app.android.DraremexAcademy.h4.R.drawable.live_pause);
                break;
            case 4:
                mPlaybackIcon.setImageResource(com.draremex.app.android.DraremexAcademy.h4.R.drawable.live_pause);
                break;
            case 5:
                mPlaybackIcon.setImageResource(com.draremex.app.android.DraremexAcademy.h4.R.drawable.live_pause);
                break;
            case 6:
                mPlaybackIcon.setImageResource(com.draremex.app.android.DraremexAcademy.h4.R.drawable.live_pause);
                break;
            default:
                break;
        }
        // Any playback state change also hides the seek overlay.
        mVcr.setVisibility(GONE);
    }

    void destroy() {
        // A null token removes every pending runnable and message on this handler, including the
        // auto-hide and the delayed single-click check.
        mHandler.removeCallbacksAndMessages(null);
    }
}
