package com.draremex.academy.live;

import android.media.AudioManager;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import com.gensee.download.VodDownLoader;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.base.BaseAppActivity;
import com.draremex.academy.duration.WatchTimer;
import com.draremex.academy.live.listener.LiveActivityWithFragmentCommunicationListener;
import com.draremex.academy.utils.DimentionUtils;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.utils.ScreenUtils;
import com.draremex.academy.utils.TimeUtils;
import com.draremex.academy.view.custom.CustomGridView;
import com.zalrerex.sdk.offline.http.DownLoadManager;

import unnamed.R;

/**
 * Shared base for live and playback screens: it handles drag gestures on the video mask, lets the
 * small video box be dragged, and lays out the PPT area for portrait or full screen.
 */
public class BaseLiveActivity extends BaseAppActivity implements VodDownLoader.OnDownloadListener, BaseLiveContract.BaseView, LiveActivityWithFragmentCommunicationListener, DownLoadManager.DownLoadObserver {

    protected int mScreenWidth;
    protected int mScreenHeight;
    protected int mSrcScreenWidth;
    protected int mBoxTop, mInitBoxTop, mBoxLeft, mBoxWidth, mBoxHeight, mPPTHeight;
    protected int mVideoMode;  //0 fast 1 volume 2 light
    protected AudioManager mAudioManager;

    protected boolean mIsPlayFinish;
    protected boolean mIsPlayBack;
    protected boolean mIsMove;
    protected boolean mIsFirstScroll;
    protected boolean mIsTouch = false;
    protected boolean mIsLiveEnd;
    protected boolean mIsLiveNotStart;
    protected boolean mIsAuditioned;
    protected boolean mIsFunTalk;
    protected boolean mIsFullScreen;

    protected int mPlayTouchSeekPosition; // 播放模式 滑动seek的位置
    protected int mPlayBackDuration;

    protected int mCurrentVideoProgress;
    protected int mMaxProgress = 100;
    protected int mCurrentLightProgress;
    protected int mCurrentVolumeProgress;
    protected int mMaxVolumeProgress = 100;

    protected WatchTimer watchTimerKt = new WatchTimer();

    @BindView(R.id.layout_video_mask)
    FrameLayout layoutVideoMask;
    @BindView(R.id.skProgress)
    SeekBar skProgress;
    @BindView(R.id.seekBar)
    SeekBar seekBar;
    @BindView(R.id.tv_live_time_touch)
    TextView tvLiveTimeTouch;
    @BindView(R.id.layout_change_light)
    LinearLayout layoutChangeLight;
    @BindView(R.id.layout_change_volume)
    LinearLayout layoutChangeVolume;
    @BindView(R.id.progress_bar_change_volume)
    ProgressBar progressBarChangeVolume;
    @BindView(R.id.txtLiveTitle)
    TextView txtLiveTitle;
    @BindView(R.id.layout_ppt_box)
    RelativeLayout layoutPptBox;
    @BindView(R.id.imvPlay)
    ImageView imvPlay;
    @BindView(R.id.imvFullPpt)
    ImageView imvFullPpt;
    @BindView(R.id.imvPpt)
    ImageView imvPpt;
    @BindView(R.id.txtTotalTime)
    TextView txtTotalTime;
    @BindView(R.id.examButton)
    TextView examButton;
    @BindView(R.id.layout_video)
    FrameLayout layoutVideo;
    @BindView(R.id.layout_video_box)
    FrameLayout layoutVideoBox;
    @BindView(R.id.layoutSwitchLineGrid)
    CustomGridView layoutSwitchLineGrid;
    @BindView(R.id.layout_fast_box)
    LinearLayout layoutFastBox;
    @BindView(R.id.iv_progress_icon)
    ImageView ivProgressIcon;
    @BindView(R.id.layout_play_control_child)
    LinearLayout layoutPlayControlChild;
    @BindView(R.id.layout_play_control)
    LinearLayout layoutPlayControl;
    protected boolean mIsHaveMultiSubsection;

    @Override
    public void initListener() {
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // mIsTouch stays true while the user drags the seek bar; the seek itself runs only
                // on release.
                mIsTouch = true;
            }

            @Override
            @Instrumented
            public void onStopTrackingTouch(SeekBar seekBar) {
                VdsAgent.onStopTrackingTouch(this, seekBar);
                mIsTouch = false;
                seekPosition(seekBar.getProgress());
            }
        });

        layoutVideoMask.setOnTouchListener(new View.OnTouchListener() {
            private float startX;
            private float startY;

            private float endX;
            private float endY;

            private float distanceX;
            private float distanceY;


            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // The seek target starts at the current progress, so a horizontal drag
                        // moves relative to where playback is now.
                        mPlayTouchSeekPosition = mCurrentVideoProgress;
                        startX = event.getX();
                        startY = event.getY();
                        mIsFirstScroll = true;
                        mIsMove = false;
                        // The double-tap check's result decides whether this listener consumes the
                        // down event.
                        return consideredDoubleTap();
                    case MotionEvent.ACTION_UP:
                        // If mIsFirstScroll is still true, no move got past the dead zone, so no
                        // overlay was shown and nothing is hidden or seeked.
                        if (!mIsFirstScroll) {
                            if (mVideoMode == 0) {
                                Ln.e("onTouch ACTION_UP mIsPlayBack");
                                layoutFastBox.setVisibility(View.GONE);
                                VdsAgent.onSetViewVisibility(layoutFastBox, View.GONE);
                                // The seek happens only on release, using mPlayTouchSeekPosition,
                                // which was set from the current progress on ACTION_DOWN.
                                seekPosition(mPlayTouchSeekPosition);
                            } else if (mVideoMode == 2) {
                                layoutChangeLight.setVisibility(View.GONE);
                                VdsAgent.onSetViewVisibility(layoutChangeLight, View.GONE);
                            } else if (mVideoMode == 1) {
                                layoutChangeVolume.setVisibility(View.GONE);
                                VdsAgent.onSetViewVisibility(layoutChangeVolume, View.GONE);
                            }
                        }
                        // After a drag that changed something, the up event is consumed so it is
                        // not also handled as a tap.
                        if (mIsMove) {
                            return true;
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Drags do nothing once playback is finished, the live has ended or has
                        // not started yet; the events are still consumed.
                        if (mIsPlayFinish || mIsLiveEnd|| mIsLiveNotStart) return true;
                        endX = event.getX();
                        endY = event.getY();
                        distanceX = startX - endX;
                        distanceY = startY - endY;
                        // This is a 10dp dead zone. Smaller movements on both axes are swallowed,
                        // so a tap does not start a gesture.
                        int dpDistance = ScreenUtils.dip2px(BaseLiveActivity.this, 10);
                        // 防抖
                        if (!(Math.abs(distanceX) >= dpDistance || Math.abs(distanceY) >= dpDistance)) {
                            return true;
                        }
                        // 第一次初始化滑动动作
                        if (mIsFirstScroll) {
                            // The mode is fixed by the first move past the dead zone and kept
                            // until the finger lifts. A horizontal move seeks (0). A vertical move
                            // on the left half sets brightness (2) and on the right half sets
                            // volume (1).
                            if (Math.abs(distanceX) > Math.abs(distanceY)) {
                                mVideoMode = 0;
                            } else {
                                if (ScreenUtils.getScreenWidth(BaseLiveActivity.this) / 2 > startX) { // 屏幕左半边调节亮度
                                    mVideoMode = 2;
                                } else { // 屏幕右半边调节音量
                                    mVideoMode = 1;
                                }
                            }
                            mIsFirstScroll = false;
                        }
                        if (mVideoMode == 2) {// 调节亮度
                            layoutChangeLight.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(layoutChangeLight, View.VISIBLE);
                            // distanceY is startY minus endY, so a positive value means the finger
                            // moved up and brightness goes up. startY is reset after each step,
                            // and the 10dp check above then runs again, so each step really needs
                            // about 10dp. A 30dp upward drag gives three steps.
                            if (Math.abs(distanceX) < Math.abs(distanceY) && distanceY >= ScreenUtils.dip2px(BaseLiveActivity.this, 5.0F)) {
                                // 亮度增大
                                if (mCurrentLightProgress < mMaxProgress) {
                                    mCurrentLightProgress += 1;
                                }
                                startY = endY;
                                mIsMove = true;
                                changeLight(1);
                            } else if (Math.abs(distanceX) < Math.abs(distanceY) && distanceY < 0 - ScreenUtils.dip2px(BaseLiveActivity.this, 5.0F)) {
                                // 亮度减小
                                if (mCurrentLightProgress > 0) {
                                    mCurrentLightProgress -= 1;
                                }
                                startY = endY;
                                mIsMove = true;
                                changeLight(-1);
                            }
                        } else if (mVideoMode == 1) {
                            layoutChangeVolume.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(layoutChangeVolume, View.VISIBLE);
                            // The bar's range follows the music stream's maximum volume, read on
                            // every move. mCurrentVolumeProgress is clamped separately to
                            // 0..mMaxVolumeProgress.
                            int mMaxValue = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                            progressBarChangeVolume.setMax(mMaxValue);
                            if (Math.abs(distanceX) < Math.abs(distanceY) && distanceY >= ScreenUtils.dip2px(BaseLiveActivity.this, 5.0F)) {
                                // 音量增大
                                if (mCurrentVolumeProgress < mMaxVolumeProgress) {
                                    mCurrentVolumeProgress += 1;
                                }
                                startY = endY;
                                mIsMove = true;
                                changeVolume(1);
                            } else if (Math.abs(distanceX) < Math.abs(distanceY) && distanceY < 0 - ScreenUtils.dip2px(BaseLiveActivity.this, 5.0F)) {
                                // 音量减小
                                if (mCurrentVolumeProgress > 0) {
                                    mCurrentVolumeProgress -= 1;
                                }
                                startY = endY;
                                mIsMove = true;
                                changeVolume(-1);
                            }
                        } else {
                            // vod 进度跳转
                            if (mIsPlayBack) {
                                Ln.e("onTouch ACTION_MOVE mIsPlayBack");
                                if (layoutFastBox.getVisibility() != View.VISIBLE) {
                                    layoutFastBox.setVisibility(View.VISIBLE);
                                    VdsAgent.onSetViewVisibility(layoutFastBox, View.VISIBLE);
                                }
                                // distanceX is startX minus endX, so a positive value is a
                                // leftward drag, which calls touchFastSeek(false). A rightward
                                // drag calls touchFastSeek(true). startX is reset so each step is
                                // measured from here.
                                if (Math.abs(distanceX) > Math.abs(distanceY) && distanceX >= ScreenUtils.dip2px(BaseLiveActivity.this, 5.0F)) {
                                    ivProgressIcon.setSelected(true);
                                    startX = endX;
                                    mIsMove = true;
                                    touchFastSeek(false);
                                } else if (Math.abs(distanceX) > Math.abs(distanceY) && distanceX < 0 - ScreenUtils.dip2px(BaseLiveActivity.this, 5.0F)) {
                                    ivProgressIcon.setSelected(false);
                                    startX = endX;
                                    mIsMove = true;
                                    touchFastSeek(true);
                                }
                            }
                        }
                        break;
                }
                return false;
            }
        });

        layoutSwitchLineGrid.setOnTouchBlankPositionListener(new CustomGridView.OnTouchBlankPositionListener() {

            @Override
            public void onTouchBlank(MotionEvent event) {
                // Touching a blank cell area of the line grid closes the switch panel.
                hideSwitchLayout(true);
            }

        });
    }
    protected void getScreenSize() {
        mScreenWidth = ScreenUtils.getScreenWidth(getActivity());
        mScreenHeight = ScreenUtils.getScreenHeight(getActivity());
        // This keeps the width from the first call only; later calls, for example after rotation,
        // leave it unchanged.
        if(mSrcScreenWidth == 0) {
            mSrcScreenWidth = mScreenWidth;
        }
        Ln.e("getScreenSize mScreenWidth = " + mScreenWidth + " ");
    }

    /**
     * 显示预览窗口
     */
    protected void initFloatBoxView() {
        Ln.e("initFloatBoxView");
        // Landscape is treated as full screen.
        mIsFullScreen = !ScreenUtils.isScreenPortrait(this);
        mBoxWidth = getResources().getDimensionPixelSize(R.dimen.d_160);
        mBoxHeight = getResources().getDimensionPixelSize(R.dimen.d_120);
        mPPTHeight = getResources().getDimensionPixelSize(R.dimen.d_270);
        Ln.e("initFloatBoxView mPPTHeight = " + mPPTHeight);

        if (!mIsFullScreen) {
            // In portrait the PPT area is 4:3 of the screen width, for example 1080 wide gives 810
            // high.
            mPPTHeight = (int) (mScreenWidth * 0.75);
        }
        Ln.e("initFloatBoxView 2 mPPTHeight = " + mPPTHeight);
        // Posted so it runs after layout. It checks isFinish because the activity may close before
        // the runnable runs.
        layoutPptBox.post(new Runnable() {
            @Override
            public void run() {
                if(isFinish()) {
                    return;
                }
                initPPTLayout(mIsFullScreen);
                showPlaySpeed();
            }
        });
        layoutVideoBox.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(layoutVideoBox, View.VISIBLE);
        layoutVideo.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(layoutVideo, View.VISIBLE);
        layoutVideoBox.setOnTouchListener(new View.OnTouchListener() {
            // Raw screen coordinates are used because the view itself moves; view-relative
            // coordinates would shift under the finger.
            public int lastX, lastY; // 记录移动的最后的位置

            @Override
            public boolean onTouch(View v, final MotionEvent event) {
                int ea = event.getAction();
                switch (ea) {
                    case MotionEvent.ACTION_DOWN: // 捕获手指触摸按下动作
                        lastX = (int) event.getRawX();// 获取触摸事件触摸位置的原始X坐标
                        lastY = (int) event.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE: // 捕获手指触摸移动动作
                        final int dx = (int) event.getRawX() - lastX;
                        final int dy = (int) event.getRawY() - lastY;

                        // The new bounds are the current view bounds plus the change since the
                        // last event; lastX and lastY are updated after each move.
                        mBoxLeft = v.getLeft() + dx;
                        mBoxTop = v.getTop() + dy;
                        int right = v.getRight() + dx;
                        int bottom = v.getBottom() + dy;

                        // 判断移动是否超过屏幕边缘
                        if (mBoxLeft < 0) {
                            mBoxLeft = 0;
                            right = mBoxLeft + v.getWidth();
                        }
                        if (right > mScreenWidth) {
                            right = mScreenWidth;
                            mBoxLeft = right - v.getWidth();
                        }
                        if (mBoxTop < 0) {
                            mBoxTop = 0;
                            bottom = mBoxTop + mBoxHeight;
                        }
                        if (bottom > mScreenHeight) {
                            bottom = mScreenHeight;
                            mBoxTop = mScreenHeight - mBoxHeight;
                        }
                        // 设置视图的新位置：
                        initBoxLayout();
                        // 将当前的位置再次设置为移动的最后位置：
                        lastX = (int) event.getRawX();
                        lastY = (int) event.getRawY();
                        break;
                    case MotionEvent.ACTION_UP: // 捕获手指触摸离开动作
                        break;
                }
                // Every event is consumed so the drag keeps receiving moves.
                return true;
            }
        });
    }

    /**
     * 设置seekbar 开关
     *
     * @param enable true:生效 false: 不生效
     */
    protected void setSeekBarEnable(final boolean enable) {
        Ln.e("setSeekBarEnable enable = " + enable);

        // Posted to the UI thread so this can be called off the main thread. Nothing runs once the
        // activity is finishing.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(isFinish()) {
                    return;
                }
                seekBar.setEnabled(enable);
            }
        });
    }
    protected void checkPlayMode() {
        watchTimerKt.setPlayBack(this.mIsPlayBack);
        String liveName = getLiveName();
        txtLiveTitle.setText(liveName);
    }
    protected void initPPTLayout(final boolean isFull) {
        Ln.e("initPPTLayout isFull = "+ isFull);
        getScreenSize();
        LinearLayout.LayoutParams lp;
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        if(isFull) {
            // FLAG_FULLSCREEN is added only on API 21 and above, but it is cleared on every
            // version in portrait.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                getWindow().setAttributes(attrs);
            }
            lp = (LinearLayout.LayoutParams) layoutPptBox.getLayoutParams();
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutPptBox.setLayoutParams(lp);

            lp = (LinearLayout.LayoutParams) examButton.getLayoutParams();
            lp.leftMargin = DimentionUtils.convertDpToPx(40);
            examButton.setLayoutParams(lp);

        } else {
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attrs);

            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            lp = (LinearLayout.LayoutParams) layoutPptBox.getLayoutParams();
            lp.height = mPPTHeight;
            layoutPptBox.setLayoutParams(lp);
            lp = (LinearLayout.LayoutParams) examButton.getLayoutParams();
            lp.leftMargin = DimentionUtils.convertDpToPx(18);
            examButton.setLayoutParams(lp);
        }

        // This runs after getScreenSize above, so the box position uses the refreshed screen
        // width.
        initPPPPosition(isFull);
        imvPlay.setVisibility(View.VISIBLE);
        imvFullPpt.setVisibility(isFull ? View.VISIBLE : View.GONE);
        imvPpt.setVisibility(isFull ? View.GONE : View.VISIBLE);
    }
    protected void initPPPPosition(boolean isFull) {
        if(isFull) {
            mBoxTop = ScreenUtils.getPixelSize(this,R.dimen.xxxlarge_space);
            mBoxLeft = mScreenWidth - mBoxWidth;
        } else {
            // A zero value means not yet computed, so the portrait top is set once. It sits 3px
            // below the PPT, for example 810 gives 813. Header height is added when there are
            // several subsections and it is not FunTalk.
            if(mInitBoxTop == 0) {
                mInitBoxTop = mPPTHeight + 3;
                if(!mIsFunTalk && mIsHaveMultiSubsection) {
                    mInitBoxTop += ScreenUtils.getPixelSize(this, R.dimen.header_height);
                }
            }
            Ln.e("initPPPPosition mInitBoxTop = " + mInitBoxTop);
            mBoxTop = mInitBoxTop;
            mBoxLeft = mScreenWidth - mBoxWidth;
        }
        Ln.e("initPPPPosition mBoxTop = "+ mBoxTop + " mBoxLeft = "+ mBoxLeft);
        initBoxLayout();
    }
    protected void initBoxLayout() {
        // Margins are applied only if the box fits vertically; otherwise the view keeps its old
        // position, while mBoxTop and mBoxLeft keep the new values.
        if(mBoxTop <= mScreenHeight - mBoxHeight) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layoutVideoBox.getLayoutParams();
            layoutParams.setMargins(mBoxLeft, mBoxTop, 0, 0);
            layoutVideoBox.setLayoutParams(layoutParams);
        }
    }

    protected void initVodUI() {
        seekBar.setMax(mPlayBackDuration);
        skProgress.setMax(mPlayBackDuration);
        // For FunTalk the duration is multiplied by 1000 before formatting, for example 3600
        // becomes 3600000. The seek bars keep the unscaled value.
        long mMax = mPlayBackDuration;
        if(mIsFunTalk) {
            mMax = mPlayBackDuration*1000;
        }
        Ln.e("initVodUI max = " + mMax);
        txtTotalTime.setText(TimeUtils.getMinuteSTime(mMax));
        tvLiveTimeTouch.setText("/" + TimeUtils.getMinuteSTime(mMax));
        pauseVodUI(false);
        // Auditioned sessions do not show the controller here.
        if(!mIsAuditioned) {
            showController();
        }
    }

    protected void pauseVodUI(boolean isPause) {
        imvPlay.setSelected(isPause);
    }
    protected void showPlayUI() {
        Ln.e("showPlayUI mIsPlayBack = " + mIsPlayBack);
        layoutPlayControl.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(layoutPlayControl, View.VISIBLE);
        if(mIsPlayBack) {
            layoutPlayControlChild.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(layoutPlayControlChild, View.VISIBLE);
        } else {
            // INVISIBLE keeps the child's space in the layout, so the control bar does not change
            // size between live and playback.
            layoutPlayControlChild.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(layoutPlayControlChild, View.INVISIBLE);
        }
    }

}
