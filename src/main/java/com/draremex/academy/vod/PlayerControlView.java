/*
 * Drives the on-screen controls laid over a VideoPlayer: top and bottom bars, seek bar, speed
 * label, orientation lock, dlna panels, and a landscape list of AR items tied to time sections.
 * Touches on the gesture area become single taps that toggle the bars, double taps that toggle
 * playback, and swipes that seek, change window brightness or change music-stream volume. After
 * attachMediaPlayer registers mMediaEventListener, player callbacks update the progress texts,
 * bars and playback icon, and are passed on to the SimplePlayerListener. land() and portrait()
 * switch which buttons show, while setArList, setPlayInfo and onVideoPositionChanged keep the AR
 * list and its selection in step with the playback position.
 */
package com.draremex.academy.vod;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.ar.beans.ArListVo;
import com.draremex.academy.ar.view.ARManager;
import com.draremex.academy.ar.view.ViewClickOnSubscribe;
import com.draremex.academy.live.CommonLive;
import com.draremex.academy.question.AudioPlayerManager;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.utils.NumberUtils;
import com.draremex.academy.utils.ScreenUtils;
import com.draremex.academy.utils.StringUtils;
import com.draremex.academy.utils.TimeUtils;
import com.draremex.academy.utils.ToastAlone;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.R;
import unnamed.VideoPlayer;
import io.reactivex.Observable;

public class PlayerControlView extends FrameLayout implements View.OnTouchListener {

    /**
     * Trial length in milliseconds; renderWhenAudition subtracts the played time from it to show
     * what remains of the trial.
     */
    static final int TEN_MINUTES = 10 * 60 * 1000;

    @BindView(R.id.top_bar)
    View mTopBar;
    @BindView(R.id.namesub_top_bar)
    TextView mTopBarTitle;
    @BindView(R.id.bottom_bar)
    View mBottomBar;
    @BindView(R.id.progress)
    TextView mProgress;
    @BindView(R.id.duration)
    TextView mDuration;
    @BindView(R.id.seekbar)
    SeekBar mSeekBar;
    @BindView(R.id.playback_icon)
    ImageView mPlaybackIcon;
    @BindView(R.id.iv_evaluate)
    ImageView mIvEvaluate;
    @BindView(R.id.full_screen_next)
    ImageView mFullScreenNext;
    @BindView(R.id.orientation_lock)
    ImageView mOrientationLock;
    @BindView(R.id.screen_scale_icon)
    ImageView mScreenScaleIcon;
    @BindView(R.id.download)
    ImageView mDownload;
    @BindView(R.id.more)
    ImageView imvMore;
    @BindView(R.id.imv_dlna_tv)
    ImageView imvDlnaTv;
    @BindView(R.id.imv_video_to_audio)
    ImageView imvVideoToAudio;
    @BindView(R.id.speed)
    TextView mSpeed;
    @BindView(2131429817)
    TextView mDefinition;
    @BindView(R.id.siv_business_video_control)
    BusinessVideoControlView mBusinessControl;
    @BindView(R.id.txt_video_evaluate)
    TextView txtVideoEvaluate;
    @BindView(R.id.audition_text)
    TextView mAuditionText;

    //更多(视频转音频+dlna播放)
    @BindView(R.id.ll_more)
    LinearLayout layoutMore;
    @BindView(R.id.ll_dlna_play)
    LinearLayout layoutDlna;
    @BindView(R.id.txt_dlna_device)
    TextView txtDlnaDevice;
    @BindView(R.id.txt_dlna_tips)
    TextView txtDlnaTips;
    @BindView(R.id.txt_dlna_stop)
    TextView txtDlnaStop;
    @BindView(R.id.ll_change_light)
    LinearLayout layoutChangeLight;
    @BindView(R.id.progressbar_change_light)
    ProgressBar mProgressBarChangeLight;
    @BindView(R.id.ll_change_volume)
    LinearLayout layoutChangeVolume;
    @BindView(R.id.progressbar_change_volume)
    ProgressBar mProgressBarChangeVolume;
    @BindView(R.id.ll_vcr)
    View mVcr;
    @BindView(R.id.img_vcr)
    ImageView mVcrIcon;
    @BindView(R.id.txt_vcr)
    TextView mVcrProgress;
    @BindView(R.id.txt_vcr_duration)
    TextView mVcrDuration;
    @BindView(R.id.progressbar_vcr)
    ProgressBar mVcrProgressBar;

    @BindView(R.id.land_ar)
    ImageView mLandAr;
    @BindView(R.id.layout_end_ar)
    View mEndAr;

    /**
     * Playback rates that portraitSpeed steps through; getSpeed, portraitSpeed and land read them
     * at mSpeedIndex modulo the length, so the index may keep growing, e.g. an index of 7 selects
     * 7 % 5 = 2, the 1.5 entry.
     */
    float[] mSpeeds = new float[]{1.0f, 1.25f, 1.5f, 1.75f, 2.0f};
    /**
     * Position in mSpeeds; render(String, float, boolean) sets it to the entry matching the player
     * speed and leaves it unchanged when none matches.
     */
    int mSpeedIndex;

    private boolean isLandOrientation;
    /**
     * When true, swipes are ignored, a tap only toggles the lock button, and double taps do not
     * pause or play; portrait() always clears it.
     */
    private boolean isLandLocked;
    private boolean isAudition;
    /**
     * True while the user drags the seek bar thumb, so onPositionChanged stops moving the thumb
     * and the progress text under the finger.
     */
    private boolean mSeekBarTracking;
    private AnimationHelper mAnimationHelper;
    private VideoPlayer mMediaPlayer;
    private boolean isUnDownloadable;
    /**
     * Time of the first tap of a possible double tap, in milliseconds since the epoch; 0 means no
     * tap is pending, and both click handlers reset it to 0.
     */
    private long doubleTapTime;
    /**
     * Main-thread handler that delays the single-click runnable; destroy empties it so no click
     * fires after teardown.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Gesture kind fixed on the first qualifying move of each touch: 0 is a horizontal seek, 1 is
     * volume on the right half, and 2 is brightness on the left half.
     */
    private int MODE;
    // 最后滑动的最终位置
    private float startX, startY;
    // 是否第一次滑动
    private boolean isFirstScroll, isMove;
    // 记录vcr播放位置
    private int vcrPosition;
    /**
     * Receives forwarded player events; it may be null, so every call through it is guarded.
     */
    private SimplePlayerListener mSimplePlayerListener;
    private Activity activity;

    /**
     * Backing list for ArListAdapter; setArList refills it in place so the adapter keeps the same
     * reference, and autoChangeArList flips selection flags on its items.
     */
    private List<ArListVo> mArList = new ArrayList<>();
    /**
     * Created lazily by showArList; until then, list changes are not pushed to any adapter.
     */
    private ArListAdapter mArAdapter;

    @BindView(R.id.ar_recyclerView)
    RecyclerView mArRecyclerView;
    /**
     * Playback state supplied by setPlayInfo; isInSomeSection divides its position by 1000 to
     * compare it with section bounds in seconds.
     */
    private PlaybackInfo playbackInfo;

    /**
     * Every constructor inflates and binds in the same way, so the bound fields are usable as soon
     * as construction returns.
     */
    public PlayerControlView(@NonNull Context context) {
        super(context);
        inflateView(context);
    }

    public PlayerControlView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflateView(context);
    }

    public PlayerControlView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateView(context);
    }

    public void setLandLocked(boolean landLocked) {
        isLandLocked = landLocked;
    }

    public void setAudition(boolean audition) {
        isAudition = audition;
    }

    /**
     * Reports whether the current playback second lies within [start, end], with both ends
     * included. It returns false when there is no playbackInfo or when the range is empty or
     * reversed. For example, a position of 65000 ms gives 65, which lies inside a 60–90 section.
     */
    public boolean isInSomeSection(long start, long end) {
        if (start < end && playbackInfo != null) {
            long currentSeconds = playbackInfo.position / 1000;
            return start <= currentSeconds && currentSeconds <= end;
        }
        return false;
    }

    public void onVideoPositionChanged() {
        autoChangeArList();
    }

    /**
     * Recomputes each AR item's selected flag from the current position, so several items can be
     * selected at once when their sections overlap, and none when the position is outside all of
     * them. The adapter is refreshed only if showArList has already created it.
     */
    private void autoChangeArList() {
        if (ListUtils.isEmpty(mArList))
            return;
        for (int i = 0; i < mArList.size(); i++) {
            ArListVo vo = mArList.get(i);
            if (isInSomeSection(vo.getStartTime(), vo.getEndTime())) {
                vo.setSelected(true);
            } else {
                vo.setSelected(false);
            }
        }
        if (mArAdapter != null) {
            mArAdapter.notifyDataSetChanged();
        }
    }

    private void inflateView(Context context) {
        // The layout must be inflated into this view before ButterKnife.bind, because binding
        // looks up the views it adds; every @BindView field is null before this line.
        inflate(context, R.layout.layout_video_player_control, this);
        ButterKnife.bind(this, this);
        int id = R.id.gesture_area;
        // Only the gesture area feeds onTouch, so taps and swipes on the bars and buttons are
        // handled by those views instead.
        findViewById(id).setOnTouchListener(this);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (seekBar.getProgress() < 0) {
                }

                if (mMediaPlayer != null) {
                    int maxProgress = (int) mMediaPlayer.getDuration();
                }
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
                // On release, the thumb position is clamped to 0..duration before seeking; seekTo
                // rejects values outside that range, so clamping turns an overshoot into a seek to
                // the nearest end.
                int seekTo = seekBar.getProgress();
                if (seekTo < 0) {
                    seekTo = 0;
                }

                if (mMediaPlayer != null) {
                    int maxProgress = (int) mMediaPlayer.getDuration();
                    if (seekTo > maxProgress) {
                        seekTo = maxProgress;
                    }
                }

                seekTo(seekTo);
                // The progress text is set straight away from the released position, since
                // onPositionChanged left it untouched while tracking.
                mProgress.setText(TimeUtils.getTime2(seekTo / 1000));
            }
        });
        mAnimationHelper = new AnimationHelper();
        mArRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
    }

    /**
     * Stores the player and registers mMediaEventListener on it; the seek and play/pause paths
     * skip their work until this has been called. In audition mode, the video-to-audio button
     * replaces the more button.
     */
    void attachMediaPlayer(VideoPlayer player) {
        mMediaPlayer = player;
        mMediaPlayer.addPlayerListener(mMediaEventListener);
        if (isAudition) {
            imvVideoToAudio.setVisibility(View.VISIBLE);
            imvMore.setVisibility(View.GONE);
        }
    }

    /**
     * DOWN records the anchor point and the player position, and always returns true, which keeps
     * the following MOVE and UP events coming. MOVE picks a mode once, then steps brightness,
     * volume or the seek position. UP hides whichever overlay the gesture used and, for a seek,
     * applies the accumulated position.
     */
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
                // Every DOWN also counts toward tap detection, including the DOWN that starts a
                // swipe.
                return consideredDoubleTap();
            case MotionEvent.ACTION_UP:
                // isFirstScroll is still true when no move passed the 10dp threshold or the view
                // was locked, so a plain tap hides nothing and does not seek.
                if (!isFirstScroll) {
                    if (MODE == 0) {
                        mVcr.setVisibility(GONE);
                        VdsAgent.onSetViewVisibility(mVcr, mVcr.GONE);
                        // The real seek happens only here, on release; during the swipe, vcr()
                        // only moves vcrPosition and the preview overlay.
                        seekTo(vcrPosition);
                    } else if (MODE == 2) {
                        layoutChangeLight.setVisibility(GONE);
                        VdsAgent.onSetViewVisibility(layoutChangeLight, layoutChangeLight.GONE);
                    } else if (MODE == 1) {
                        layoutChangeVolume.setVisibility(GONE);
                        VdsAgent.onSetViewVisibility(layoutChangeVolume, layoutChangeVolume.GONE);
                    }
                }
                // isMove is set only after an actual step, so only a real swipe consumes the UP;
                // otherwise the method falls through and returns false.
                if (isMove) {
                    // 发生过滑动则消费事件
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float endX = event.getX();
                float endY = event.getY();
                // Deltas are anchor minus current, so a positive gestureDeltaY means the finger
                // moved up and a positive gestureDeltaX means it moved left.
                float gestureDeltaX = startX - endX;
                float gestureDeltaY = startY - endY;
                // While locked, moves are swallowed before a mode is chosen, so isFirstScroll
                // stays true and the UP does nothing.
                if (isLandLocked) {
                    return true;
                }
                int distance = ScreenUtils.dip2px(getContext(), 10);
                // Moves under 10dp on both axes from the anchor are ignored. Because each step
                // below resets the anchor, every later step also needs 10dp of travel, even though
                // the step conditions only ask for 5dp.
                if (Math.abs(gestureDeltaX) < distance && Math.abs(gestureDeltaY) < distance) {
                    // 大于10像素才算移动！
                    return true;
                }
                // The mode is chosen once per touch. For example, on a 1080px-wide screen, a
                // mostly vertical swipe starting at x = 200 picks 2 (brightness) because 540 >
                // 200, while one starting at x = 800 picks 1 (volume).
                if (isFirstScroll) {
                    if (Math.abs(gestureDeltaX) > Math.abs(gestureDeltaY)) {
                        // 在水平滑动
                        MODE = 0;
                    } else if (ScreenUtils.getScreenWidth(getContext()) / 2 > startX) {
                        // 滑动左边区域
                        MODE = 2;
                    } else {
                        // 滑动右边区域
                        MODE = 1;
                    }
                    isFirstScroll = false;
                }
                if (MODE == 2) {
                    // 亮度
                    layoutChangeLight.setVisibility(VISIBLE);
                    VdsAgent.onSetViewVisibility(layoutChangeLight, VISIBLE);
                    // A step needs vertical motion to dominate. Moving the anchor to endY after
                    // each step makes the next step measure from here, so one long swipe gives
                    // many single-unit changes.
                    if (Math.abs(gestureDeltaX) < Math.abs(gestureDeltaY) && gestureDeltaY >= ScreenUtils.dip2px(getContext(), 5)) {
                        // 上滑(调亮)
                        startY = endY;
                        isMove = true;
                        changeLight(1);
                    } else if (Math.abs(gestureDeltaX) < Math.abs(gestureDeltaY) && gestureDeltaY < 0 - ScreenUtils.dip2px(getContext(), 5)) {
                        // 下滑(调暗)
                        startY = endY;
                        isMove = true;
                        changeLight(-1);
                    }
                } else if (MODE == 1) {
                    // 音量
                    layoutChangeVolume.setVisibility(VISIBLE);
                    VdsAgent.onSetViewVisibility(layoutChangeVolume, VISIBLE);
                    // The volume bar's max is set on every move so it matches the stream's range
                    // before changeVolume writes the current level.
                    AudioManager mAudioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
                    int maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                    mProgressBarChangeVolume.setMax(maxVolume);
                    if (Math.abs(gestureDeltaX) < Math.abs(gestureDeltaY) && gestureDeltaY >= ScreenUtils.dip2px(getContext(), 5)) {
                        // 上滑(增大音量)
                        startY = endY;
                        isMove = true;
                        changeVolume(1);
                    } else if (Math.abs(gestureDeltaX) < Math.abs(gestureDeltaY) && gestureDeltaY < 0 - ScreenUtils.dip2px(getContext(), 5)) {
                        // 下滑(降低音量)
                        startY = endY;
                        isMove = true;
                        changeVolume(-1);
                    }
                } else {
                    // vcr
                    if (mMediaPlayer != null) {
                        // Seeking by swipe needs a player for its duration; without one, the
                        // preview overlay is not shown and nothing steps.
                        mVcr.setVisibility(VISIBLE);
                        VdsAgent.onSetViewVisibility(mVcr, VISIBLE);
                        // A finger moving left (positive delta) rewinds and sets the icon's
                        // selected state, while moving right fast-forwards and clears it.
                        if (Math.abs(gestureDeltaX) > Math.abs(gestureDeltaY) && gestureDeltaX >= ScreenUtils.dip2px(getContext(), 5)) {
                            // 左滑快退
                            mVcrIcon.setSelected(true);
                            startX = endX;
                            isMove = true;
                            vcr(-1);
                        } else if (Math.abs(gestureDeltaX) > Math.abs(gestureDeltaY) && gestureDeltaX < 0 - ScreenUtils.dip2px(getContext(), 5)) {
                            // 右滑快进
                            mVcrIcon.setSelected(false);
                            startX = endX;
                            isMove = true;
                            vcr(1);
                        }
                    }
                }

                break;
        }
        return false;
    }

    /**
     * The first DOWN stores its time and schedules mClickRunnable for 300 ms later. A second DOWN
     * while doubleTapTime is set cancels that runnable; if 40–300 ms have passed it toggles
     * playback, and otherwise it is treated as a single tap. For example, taps at t and at t + 150
     * ms give one double click and no single click.
     */
    private boolean consideredDoubleTap() {
        if (doubleTapTime > 0) {
            mHandler.removeCallbacks(mClickRunnable);
            long interval = System.currentTimeMillis() - doubleTapTime;
            if (interval > 40 && interval < 300) {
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
     * Runs onSingleClick when no second tap arrived within 300 ms; onSingleClick then resets
     * doubleTapTime so the next tap starts a new pair.
     */
    private Runnable mClickRunnable = new Runnable() {
        @Override
        public void run() {
            onSingleClick();
        }
    };

    /**
     * When locked, a tap only shows or hides the lock button. Otherwise, the top bar's state
     * decides: visible bars are hidden and hidden ones are shown, and in landscape the lock button
     * follows them.
     */
    private void onSingleClick() {
        if (isLandLocked) {
            if (mAnimationHelper.isViewShowing(mOrientationLock)) {
                hideOrientationLock();
            } else {
                showOrientationLock();
            }
        } else {
            boolean isScreenPortrait = ScreenUtils.isScreenPortrait(getContext());
            if (mAnimationHelper.isViewShowing(mTopBar)) {
                hideControl();
                if (mAnimationHelper.isViewShowing(mOrientationLock) && !isScreenPortrait) {
                    hideOrientationLock();
                }
            } else {
                showControl();
                if (!mAnimationHelper.isViewShowing(mOrientationLock) && !isScreenPortrait) {
                    showOrientationLock();
                }
            }
        }

        doubleTapTime = 0;
    }

    /**
     * Toggles play and pause unless the view is locked or no player is attached; the pending-tap
     * state is cleared either way.
     */
    private void onDoubleClick() {
        if (!isLandLocked && mMediaPlayer != null) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
            } else {
                mMediaPlayer.play();
            }
        }

        doubleTapTime = 0;
    }

    /**
     * 调整亮度,同时更新进度条
     */
    private void changeLight(int orientation) {
        // 调节亮度需要Activity的Window来调整
        Context context = getContext();
        // Brightness is changed only for this window and only when the context is an Activity;
        // otherwise the swipe changes nothing.
        if (context instanceof Activity) {
            Activity hostActivity = (Activity) context;
            WindowManager.LayoutParams attributes = hostActivity.getWindow().getAttributes();
            // A negative screenBrightness means the window follows the system brightness; it is
            // treated as 0 here, so the first upward step sets 0.05 and the bar shows 5.
            float brightness = attributes.screenBrightness;
            if (brightness < 0) {
                brightness = 0f;
            }
            if (orientation > 0) {
                // Each step moves brightness by 0.05 within 0..1, so about 20 steps span darkest
                // to brightest.
                brightness = brightness + 0.05f;
                if (brightness > 1.0f) {
                    brightness = 1.0f;
                }
            } else {
                brightness = brightness - 0.05f;
                if (brightness < 0) {
                    brightness = 0f;
                }
            }
            attributes.screenBrightness = brightness;
            // Writing the attributes back to the window is what applies the new value; changing
            // the field alone has no visible effect.
            hostActivity.getWindow().setAttributes(attributes);
            // 进度范围0~100
            mProgressBarChangeLight.setProgress((int) (brightness * 100));
        }
    }

    /**
     * 改变音量
     */
    private void changeVolume(int orientation) {
        AudioManager mAudioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        // Moves the music stream one unit within 0..max and mirrors the result on the bar, whose
        // max the MOVE handler has just set; the flag keeps sound and vibration from accompanying
        // the change.
        int currentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        if (orientation > 0) {
            currentVolume = ++currentVolume;
            if (currentVolume > maxVolume) {
                currentVolume = maxVolume;
            }
        } else {
            currentVolume = --currentVolume;
            if (currentVolume < 0) {
                currentVolume = 0;
            }
        }
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
        mProgressBarChangeVolume.setProgress(currentVolume);
    }

    /**
     * 快进快退
     */
    private void vcr(int orientation) {
        int maxProgress = 0;
        if (mMediaPlayer != null) {
            maxProgress = (int) mMediaPlayer.getDuration();
        }
        // Each step moves the preview by 7000 ms, clamped to 0..duration. For example, rewinding
        // from 5000 gives -2000, which is clamped to 0; a further rewind then returns early and
        // leaves the text unchanged.
        if (orientation > 0) {
            if (vcrPosition >= maxProgress) {
                // 当进度快进到最大值，就不在处理快进
                return;
            }
            vcrPosition += 7000;
            vcrPosition = vcrPosition > maxProgress ? maxProgress : vcrPosition;
        } else {
            if (vcrPosition <= 0) {
                // 当进度已经快退到0时，就不处理快退
                return;
            }
            vcrPosition -= 7000;
            vcrPosition = vcrPosition < 0 ? 0 : vcrPosition;
        }
        mVcrProgress.setText(TimeUtils.getTime2(vcrPosition / 1000));
        // The preview bar's max is the duration in ms, set in onReady and onPositionChanged, so
        // the position maps onto it directly.
        mVcrProgressBar.setProgress(vcrPosition);
    }

    /**
     * Seeks only when a player exists and the position is within 0..duration in ms; otherwise it
     * just logs. The listener hears onBeforeSeek first, and a paused player is told to play before
     * the seek is issued.
     */
    public void seekTo(int position) {
        Ln.e("seekTo " + position);
        if (mMediaPlayer != null && position >= 0 && position <= mMediaPlayer.getDuration()) {
            if (mSimplePlayerListener != null) {
                mSimplePlayerListener.onBeforeSeek(position);
            }
            if (!mMediaPlayer.isPlaying()) {
                mMediaPlayer.play();
            }

            mMediaPlayer.seekTo(position);
        }
    }

    // 播放器状态变化监听
    private VideoPlayer.PlayerListener mMediaEventListener = new VideoPlayer.PlayerListener() {

        @Override
        public void onReady(int currentPosition, int duration) {
            // Both bars take the duration in ms as their max, so progress values and seek targets
            // share that unit; the listener's onStart is called here as well as in onPlay.
            mSeekBar.setMax(duration);
            mSeekBar.setProgress(currentPosition);
            mVcrProgressBar.setMax(duration);
            String position = TimeUtils.getTime2(currentPosition / 1000);
            mProgress.setText(position);
            String durationStr = TimeUtils.getTime2(duration / 1000);
            mDuration.setText(durationStr);
            mVcrDuration.setText("/" + durationStr);

            if (mSimplePlayerListener != null) {
                mSimplePlayerListener.onStart();
            }
        }

        @Override
        public void onBuffering() {
            Ln.e("exoplayer onBuffering");
            mBusinessControl.render(4);
            if (mSimplePlayerListener != null) {
                mSimplePlayerListener.onBuffering();
            }
        }

        @Override
        public void onPlay() {
            Ln.e("exoplayer onPlay");
            mBusinessControl.render(8);
            // render(2) is the only state that shows the resume icon; every render call also hides
            // the seek preview overlay.
            render(2);
            if (mSimplePlayerListener != null) {
                mSimplePlayerListener.onStart();
            }
        }

        @Override
        public void onPause() {
            Ln.e("exoplayer onPause");
            mBusinessControl.render(8);
            render(3);
            if (mSimplePlayerListener != null) {
                mSimplePlayerListener.onPause();
            }
        }

        @Override
        public void onError(Exception exception) {
            Ln.e("exoplayer onError");
            render(6);
            if (mSimplePlayerListener != null) {
                mSimplePlayerListener.onError();
            }
        }

        @Override
        public void onComplete() {
            Ln.e("exoplayer onComplete");
            mBusinessControl.render(5);
            render(5);
            // On completion, the bars are hidden as well as the icons being updated.
            hideControl();
            if (mSimplePlayerListener != null) {
                mSimplePlayerListener.onComplete();
            }
        }

        @Override
        public void onPositionChanged(final int position, final int bufferedSeconds, final int duration) {
            Ln.e("exoplayer onPositionChanged position:" + position);
            Ln.e("exoplayer onPositionChanged buffered:" + bufferedSeconds);
            Ln.e("exoplayer onPositionChanged duration:" + duration);
            mSeekBar.setMax(duration);
            // The thumb and progress text are left alone while the user drags, but the duration
            // texts and preview bar still update on every tick.
            if (!mSeekBarTracking) {
                mSeekBar.setProgress(position);
            }
            mVcrProgressBar.setMax(duration);
            String durationText = TimeUtils.getTime2(position / 1000);
            if (!mSeekBarTracking) {
                mProgress.setText(durationText);
            }
            durationText = TimeUtils.getTime2(duration / 1000);
            mDuration.setText(durationText);
            mVcrDuration.setText("/" + durationText);

            if (mSimplePlayerListener != null) {
                mSimplePlayerListener.onPositionChanged(position, duration);
            }
        }

        @Override
        public void onNetWorse() {
            mBusinessControl.render(2);
            render(4);
        }

        @Override
        public void onVideoSize(int width, int height) {
            if (mSimplePlayerListener != null) {
                mSimplePlayerListener.onVideoSize(width, height);
            }
        }
    };

    /**
     * Slides the bars in and the end AR panel out; the landscape AR icon comes in only when
     * canShowArIcon holds.
     */
    void showControl() {
        mAnimationHelper.topBarIn(mTopBar);
        mAnimationHelper.bottomBarIn(mBottomBar);
        mAnimationHelper.endArOut(mEndAr);
        if (canShowArIcon()) {
            mAnimationHelper.orientationArIn(mLandAr);
        }
    }

    /**
     * True only in landscape with a non-empty AR list; land(), showControl and setArList use it to
     * decide whether to show the AR icon.
     */
    boolean canShowArIcon(){
        return isLandOrientation && !ListUtils.isEmpty(mArList);
    }

    /**
     * The AR icon is slid out only in landscape, the only orientation in which it is shown.
     */
    void hideControl() {
        mAnimationHelper.topBarOut(mTopBar);
        mAnimationHelper.bottomBarOut(mBottomBar);
        mAnimationHelper.endArOut(mEndAr);
        if (isLandOrientation) {
            mAnimationHelper.orientationArOut(mLandAr);
        }
    }

    /**
     * Acts as a toggle: the dlna play panel is hidden when it is already visible or when dlnaName
     * is blank, and is otherwise shown with the device name.
     */
    public void showDlnaPlayLayout(String dlnaName) {
        if (layoutDlna.getVisibility() == View.VISIBLE || StringUtils.isBlank(dlnaName)) {
            layoutDlna.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(layoutDlna, layoutDlna.GONE);
        } else {
            layoutDlna.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(layoutDlna, layoutDlna.VISIBLE);
            txtDlnaDevice.setText(dlnaName);
        }
    }

    public void showDlnaPlayTips(String tips) {
        txtDlnaTips.setText(tips);
    }

    /**
     * Toggles the more panel between visible and gone on each call.
     */
    public void showDlnaLayout() {
        if (layoutMore.getVisibility() == View.VISIBLE) {
            layoutMore.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(layoutMore, layoutMore.GONE);
        } else {
            layoutMore.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(layoutMore, layoutMore.VISIBLE);
        }
    }

    public void hideDlnaLayout() {
        layoutMore.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(layoutMore, layoutMore.GONE);
    }

    public boolean checkDlnaLayoutVisible() {
        return layoutMore.getVisibility() == View.VISIBLE;
    }

    private void showOrientationLock() {
        mAnimationHelper.orientationLockIn(mOrientationLock);
    }

    private void hideOrientationLock() {
        mAnimationHelper.orientationLockOut(mOrientationLock);
    }

    float getSpeed() {
        return mSpeeds[mSpeedIndex % mSpeeds.length];
    }

    /**
     * Advances to the next speed and wraps after the last one: index 4 becomes 5, and 5 % 5 = 0
     * selects 1.0. The label updates even without a player, and the change event carries the
     * current orientation.
     */
    void portraitSpeed() {
        ++mSpeedIndex;
        int index = mSpeedIndex % mSpeeds.length;
        renderMaybeSpeedChanged(index);
        if (mMediaPlayer != null) {
            mMediaPlayer.setSpeed(mSpeeds[index]);
        }
        // 发送倍速变化事件
        boolean isLandscape = !ScreenUtils.isScreenPortrait(getContext());
        CommonLive.postSpeedChangeEvent(isLandscape, false, index, false);
    }

    private void renderMaybeSpeedChanged(int index) {
        mSpeed.setText(NumberUtils.removeDecimal(mSpeeds[index]) + "X");
    }

    /**
     * Flips the lock and its icon; locking also hides the bars and the AR icon.
     */
    @OnClick(R.id.orientation_lock)
    void onLandLockClick(View view) {
        isLandLocked = !isLandLocked;
        mOrientationLock.setImageResource(isLandLocked ? R.mipmap.land_locked : R.mipmap.land_unlocked);
        if (isLandLocked) {
            hideControl();
            mAnimationHelper.orientationArOut(mLandAr);
        }
    }

    /**
     * Opens the AR side panel in place of the bars and the AR icon, creating the list adapter on
     * first use.
     */
    @OnClick(R.id.land_ar)
    void onLandArClick(View view) {
        mAnimationHelper.endArIn(mEndAr);
        mAnimationHelper.topBarOut(mTopBar);
        mAnimationHelper.bottomBarOut(mBottomBar);
        mAnimationHelper.orientationArOut(mLandAr);
        showArList();
    }

    /**
     * Switches to landscape: hides the portrait-only buttons and the more panel, and shows the
     * lock and evaluate buttons. The definition control appears only when seekHistory starts with
     * http, the speed label is refreshed from the stored index, and the next button follows
     * haveNext.
     */
    void land(String seekHistory, boolean haveNext) {
        isLandOrientation = true;
        imvMore.setVisibility(View.GONE);
        imvDlnaTv.setVisibility(View.GONE);
        imvVideoToAudio.setVisibility(View.GONE);
        layoutMore.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(layoutMore, layoutMore.GONE);
        mOrientationLock.setVisibility(View.VISIBLE);
        mAnimationHelper.endArOut(mEndAr);
        if (canShowArIcon()) {
            mLandAr.setVisibility(View.VISIBLE);
        }
        mLandAr.setTag(1);
        mIvEvaluate.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(seekHistory) || !seekHistory.startsWith("http")) {
            mDefinition.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mDefinition, View.GONE);
        } else {
            mDefinition.setVisibility(VISIBLE);
            VdsAgent.onSetViewVisibility(mDefinition, VISIBLE);
        }
        mDownload.setVisibility(View.GONE);
        mScreenScaleIcon.setImageResource(R.drawable.to_portrait_screen);

        renderMaybeSpeedChanged(mSpeedIndex % mSpeeds.length);

        mFullScreenNext.setVisibility(haveNext ? View.VISIBLE : View.GONE);
    }

    /**
     * Restores the portrait controls and always clears the lock, so a later land() starts
     * unlocked. Which of more and video-to-audio shows depends on isAudition, and download follows
     * setUnDownloadable, which must be called before this for it to take effect.
     */
    void portrait() {
        isLandOrientation = false;
        isLandLocked = false;
        if (isAudition) {
            imvMore.setVisibility(View.GONE);
            imvDlnaTv.setVisibility(View.GONE);
            imvVideoToAudio.setVisibility(View.VISIBLE);
        } else {
            imvMore.setVisibility(View.VISIBLE);
            imvDlnaTv.setVisibility(View.GONE);
            imvVideoToAudio.setVisibility(View.GONE);
        }
        mOrientationLock.setImageResource(R.mipmap.land_unlocked);
        mOrientationLock.setVisibility(View.GONE);
        mAnimationHelper.endArOut(mEndAr);
        mLandAr.setVisibility(GONE);
        mLandAr.setTag(0);
        mDefinition.setVisibility(GONE);
        VdsAgent.onSetViewVisibility(mDefinition, GONE);
        mIvEvaluate.setVisibility(GONE);
        mDownload.setVisibility(isUnDownloadable ? View.GONE : View.VISIBLE);
        mScreenScaleIcon.setImageResource(R.drawable.to_land_screen);
        mFullScreenNext.setVisibility(View.GONE);
        mBusinessControl.render(8);
    }

    public void setUnDownloadable(boolean unDownloadable) {
        this.isUnDownloadable = unDownloadable;
    }

    /**
     * Sets the title and picks the speed index whose entry equals speed according to
     * NumberUtils.equalsFloat; if none matches, the previous index stays.
     */
    void render(String courseHisName, float speed, boolean haveNext) {
        mTopBarTitle.setText(courseHisName);
        for (int i = 0; i < mSpeeds.length; i++) {
            if (NumberUtils.equalsFloat(mSpeeds[i], speed)) {
                mSpeedIndex = i;
                break;
            }
        }
        renderMaybeSpeedChanged(mSpeedIndex);
        mFullScreenNext.setVisibility(haveNext ? View.VISIBLE : View.GONE);
    }

    /**
     * 停止时清空进度、时长等信息
     */
    void renderWhenStop() {
        mSeekBar.setMax(0);
        mSeekBar.setProgress(0);
        mVcrProgressBar.setMax(0);
        String position = TimeUtils.getTime2(0);
        mProgress.setText(position);
        String durationStr = TimeUtils.getTime2(0);
        mDuration.setText(durationStr);
        mVcrDuration.setText("/" + durationStr);
    }

    /**
     * Shows the remaining trial time as 00:mm:ss. For example, 125000 ms played leaves 475000,
     * which gives 7 minutes and (475000 − 420000) / 1000 = 55 seconds, so 00:07:55. Nothing
     * changes once more than ten minutes have been played, and the text is visible only while the
     * top bar is.
     */
    void renderWhenAudition(int durationMillis) {
        int time = TEN_MINUTES - durationMillis;
        if (time >= 0) {

            int minute = time / 60000;
            int second = (time - minute * 60 * 1000) / 1000;
            String minutes = minute < 10 ? "0" + minute : String.valueOf(minute);
            String seconds = second < 10 ? "0" + second : String.valueOf(second);

            mAuditionText.setText("剩余试听时长： 00:" + minutes + ":" + seconds);

            int visibility = mAnimationHelper.isViewShowing(mTopBar) ? VISIBLE : GONE;
            mAuditionText.setVisibility(visibility);
            VdsAgent.onSetViewVisibility(mAuditionText, visibility);
        }
    }

    /**
     * Only state 2 shows the resume icon; states 1 and 3–6 show the pause icon, and any other
     * value leaves it unchanged. Every call hides the preview overlay, so a state change ends any
     * seek preview.
     */
    private void render(int state) {
        switch (state) {
            case 2:
                mPlaybackIcon.setImageResource(R.mipmap.live_play_resume);
                break;
            case 1:
            case 3:
            case 4:
            case 5:
            case 6:
                mPlaybackIcon.setImageResource(R.mipmap.live_play_pause);
                break;
        }

        // 重置手势VCR
        mVcr.setVisibility(GONE);
        VdsAgent.onSetViewVisibility(mVcr, mVcr.GONE);
    }

    void setSimplePlayerListener(SimplePlayerListener listener) {
        mSimplePlayerListener = listener;
    }

    /**
     * Removes every pending handler callback, including a scheduled single click, and clears the
     * bar and lock animations.
     */
    void destroy() {
        mHandler.removeCallbacksAndMessages(null);
        mAnimationHelper.clearAnimation(mTopBar, mBottomBar, mOrientationLock);
    }


    /**
     * Callbacks forwarded from mMediaEventListener; positions and durations are in milliseconds,
     * as the player reports them.
     */
    interface SimplePlayerListener {

        void onStart();

        void onPause();

        void onComplete();

        void onError();

        void onBeforeSeek(int position);

        void onVideoSize(int width, int heigth);

        void onBuffering();

        void onPositionChanged(int position, int duration);
    }

    public void setPlayInfo(PlaybackInfo playInfo) {
        this.playbackInfo = playInfo;
    }

    /**
     * Refills mArList in place, leaving it empty for a null or empty list, and notifies the
     * adapter if one exists. It then shows or hides the landscape AR icon to match canShowArIcon.
     */
    public void setArList(List<ArListVo> list) {
        mArList.clear();
        if (ListUtils.isNotEmpty(list)) {
            mArList.addAll(list);
        }
        if (mArAdapter != null) {
            mArAdapter.notifyDataSetChanged();
        }
        if (canShowArIcon()) {
            if (mLandAr.getVisibility() != VISIBLE) {
                mLandAr.setVisibility(VISIBLE);
            }
        } else {
            if (mLandAr.getVisibility() != GONE) {
                mLandAr.setVisibility(GONE);
            }
        }
    }

    public ImageView getPlaybackIcon() {
        return mPlaybackIcon;
    }

    /**
     * Row views for item_ar_play_list_land, bound by ButterKnife in the constructor.
     */
    class ArListHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_time_dis)
        TextView tv_time_dis;
        @BindView(R.id.ll_content)
        LinearLayout ll_content;

        ArListHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Renders mArList as rows showing a name, a time range and a selected state, and turns a row
     * click into a jump to that section plus the AR floating window.
     */
    class ArListAdapter extends RecyclerView.Adapter<ArListHolder> {

        @Override
        public ArListHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            ArListHolder holder = new ArListHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ar_play_list_land, parent, false));
            return holder;
        }

        @Override
        public void onBindViewHolder(ArListHolder holder, final int position) {
            // Each row reflects the item's selected flag, which autoChangeArList and row clicks
            // maintain.
            final ArListVo vo = mArList.get(position);
            holder.tv_name.setText(vo.getArModelName());
            holder.tv_name.setSelected(vo.isSelected());
            holder.tv_time_dis.setText(String.format("观看区间：%s-%s", TimeUtils.getTimeMS(vo.getStartTime()),
                    TimeUtils.getTimeMS(vo.getEndTime())));
            // Row clicks are throttled, so only the first click within each 1000 ms window is
            // handled.
            Observable.create(new ViewClickOnSubscribe(holder.ll_content))
                    .throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .subscribe(aVoid -> {
                        mAnimationHelper.endArOut(mEndAr);
                        if (ARManager.isNotSupport()) {
                            ToastAlone.shortToast(R.string.os_version_hint);

                        } else {
                            // When playback is outside the item's section, the activity jumps to
                            // the section start (unless playback has finished) and only this row
                            // is marked selected. setActivity must have received a
                            // VodPlayerActivity, or this cast fails.
                            if (!isInSomeSection(vo.getStartTime(), vo.getEndTime())) {
                                //跳转
                                VodPlayerActivity playerActivity = (VodPlayerActivity) activity;
                                if (!playerActivity.isPlayFinish()) {
                                    playerActivity.switchOutlineTime((int) vo.getStartTime());
                                }
                                for (int i = 0; i < mArList.size(); i++) {
                                    ArListVo arListVo = mArList.get(i);
                                    if (i == position) {
                                        arListVo.setSelected(true);
                                    } else {
                                        arListVo.setSelected(false);
                                    }
                                }
                                notifyDataSetChanged();
                            }
                            // Audio playback is stopped before the floating window opens for this
                            // item, whether or not a jump happened.
                            AudioPlayerManager.getInstance().stopPlaybackByVod();
                            ARManager.getInstance().showFloatWindows(1, vo);
                        }
                    });
        }

        @Override
        public int getItemCount() {
            return mArList == null ? 0 : mArList.size();
        }
    }

    /**
     * Activity used by row clicks to jump playback; it is cast to VodPlayerActivity there.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;

    }

    /**
     * Hides the list when it is empty; otherwise shows it and creates the adapter once, after
     * which setArList and autoChangeArList can refresh it.
     */
    private void showArList() {
        if (ListUtils.isEmpty(mArList)) {
            mArRecyclerView.setVisibility(GONE);
            VdsAgent.onSetViewVisibility(mArRecyclerView, mArRecyclerView.GONE);
        } else {
            mArRecyclerView.setVisibility(VISIBLE);
            VdsAgent.onSetViewVisibility(mArRecyclerView, mArRecyclerView.VISIBLE);
            if (mArAdapter == null) {
                mArAdapter = new ArListAdapter();
                mArRecyclerView.setAdapter(mArAdapter);
            }
        }
    }
}
