package com.draremex.academy.live;

import android.media.AudioManager;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import com.gensee.download.VodDownLoader;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.draremex.academy.base.BaseAppActivity;
import com.draremex.academy.common.CommonStart;
import com.draremex.academy.common.ImageLoader;
import com.draremex.academy.common.SharedConfig;
import com.draremex.academy.database.DBController;
import com.draremex.academy.duration.WatchTimer;
import com.draremex.academy.error.ErrorReport;
import com.draremex.academy.live.listener.LiveActivityWithFragmentCommunicationListener;
import com.draremex.academy.network.databean.AdParamEntity;
import com.draremex.academy.network.databean.AdVo;
import com.draremex.academy.network.databean.CouponVo;
import com.draremex.academy.network.databean.Goods4SaleVo;
import com.draremex.academy.network.databean.LiveDownload;
import com.draremex.academy.network.databean.LiveRecord;
import com.draremex.academy.network.databean.LiveVo;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.utils.ScreenUtils;
import com.draremex.academy.utils.StringUtils;
import com.draremex.academy.view.dialog.CommonDialog;
import com.zalrerex.sdk.offline.http.DownLoadManager;

import unnamed.R;

public class BaseLiveActivity extends BaseAppActivity implements
        VodDownLoader.OnDownloadListener, BaseLiveContract.BaseView, LiveActivityWithFragmentCommunicationListener, DownLoadManager.DownLoadObserver {

    // 是否是点播视频播放
    protected boolean mIsPlayBack;
    // 是否是下载视频播放
    protected boolean mIsDownloadLive;
    // 是否全屏显示
    protected boolean mIsFullScreen;
    // 是否锁屏
    protected boolean mIsLockScreen;
    // 是否显示广告
    protected boolean mIsShowAdvert;
    // 是否显示广告（视频结束）
    protected boolean mIsShowAdvertForEnd;
    // 是否免费课程
    protected boolean mIsFreeCourse;
    // 业务对象
    protected LiveVo mLiveVo;
    // 下载的直播对象
    protected LiveDownload mDownloadData;
    // 视频时长
    protected int mPlayBackDuration;
    // 视频ID
    protected String mVideoId;
    // 用户UID
    protected int mUserUid;
    // 音量硬件操作对象
    protected AudioManager mAudioManager;
    // 当前播放速度的位置
    protected int mVideoSpeedIndex = 0;
    // 广告是否需要再次显示
    protected boolean mIsNeedShowAgain;
    // 锁屏入场动画
    protected TranslateAnimation mAnimationLockIn;
    // 锁屏退场动画
    protected TranslateAnimation mAnimationLockOut;
    // FUNTALK业务
    protected boolean mIsFunTalk;
    // 是否试看
    protected boolean mIsAuditioned;
    // 广告参数对象
    protected AdVo mAdvo;
    protected AdParamEntity mAdParamEntry;
    // 收银台相关
    // 待购买商品
    protected Goods4SaleVo mGoodSaleVo;
    protected boolean mIsAudiGoods;
    // 优惠券
    protected CouponVo mCoupon;
    // 直播试看是否开始
    protected boolean mIsLiveAuditionStart;
    // 直播试看开始时间
    protected long mLiveAuditionStartTime;
    // 直播试看总时长
    protected long mLiveAuditionTotalTime;
    // 直播试看当前时长
    protected long mLiveAuditionCurrentTime;
    // 控制器显示或消失定时器
    protected CountDownTimer mCountTimerMenu;
    // 广告控制定时器
    protected CountDownTimer mCountTimerAdvert;
    // 试听定时器
    protected CountDownTimer mCountTimerAudition;
    protected WatchTimer watchTimerKt = new WatchTimer();

    /**
     * Replaying restarts watch timing from 0.
     */
    protected void replayCurrent() {
        watchTimerKt.startTimer(0);
    }

    protected void lockScreen() {
        // This toggles the lock, and locking also hides the controller.
        mIsLockScreen = !mIsLockScreen;

        imvLock.setSelected(mIsLockScreen);

        if (mIsLockScreen) {
            hideController();
        }
    }

    private boolean isShowLock() {
        return imvLock.getVisibility() == View.VISIBLE;
    }

    private void showLockStatus(boolean isShow, boolean isAnim) {
        if (isFinish()) {
            return;
        }

        imvLock.setSelected(mIsLockScreen);

        // The lock button exists only in full screen and is removed otherwise.
        if (!mIsFullScreen) {
            imvLock.setVisibility(View.GONE);
        } else {
            if (isAnim) {
                // Showing skips the in-animation when the button is already visible, so it does
                // not restart. Hiding animates only a visible button.
                if (isShow) {
                    if (imvLock.getVisibility() == View.VISIBLE) {
                        return;
                    }

                    imvLock.setVisibility(View.VISIBLE);
                    imvLock.clearAnimation();
                    imvLock.startAnimation(mAnimationLockIn);
                } else {
                    if (imvLock.getVisibility() == View.VISIBLE) {
                        imvLock.clearAnimation();
                        imvLock.startAnimation(mAnimationLockOut);
                    }
                }
            } else {
                imvLock.setVisibility(isShow ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * 显示标题栏
     */
    protected void showTitle() {
        layoutTitle.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(layoutTitle, View.VISIBLE);
    }

    /**
     * 隐藏标题栏
     */
    protected void hiddenTitle() {
        layoutTitle.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(layoutTitle, View.GONE);
    }

    /**
     * 显示播放控制面板
     *
     * @param isTouchShow 是否显示
     */
    protected void showPlayControll(boolean isTouchShow) {
        if (isTouchShow) {
            layoutPlayControl.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(layoutPlayControl, View.VISIBLE);
        } else {
            layoutPlayControl.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(layoutPlayControl, View.GONE);
        }
    }

    /**
     * 播放速度调整
     */
    protected void changePlaySpeed() {
        CommonLive.postSpeedChangeEvent(mIsFullScreen, true, mVideoSpeedIndex, false);
    }

    /**
     * 音量调整
     */
    protected void changeVolume(int flag) {
        // A positive flag raises the volume one step. Zero or negative lowers it one step, clamped
        // to 0..maxVolume.
        boolean adjustVolFlg = (flag > 0);
        // 当前音量
        int currVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // 最大音量
        int maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        int exeVolume;
        if (adjustVolFlg) {
            exeVolume = currVolume + 1;
            if (exeVolume > maxVolume) {
                exeVolume = maxVolume;
            }
        } else {
            exeVolume = currVolume - 1;
            if (exeVolume < 0) {
                exeVolume = 0;
            }
        }

        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, exeVolume, 8);

        // The progress is set in raw volume steps, not as a percentage.
        progressBarChangeVolume.setProgress(exeVolume);
    }

    /**
     * 亮度调整
     */
    protected void changeLight(int flag) {
        float currLight;
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // A negative brightness means the window follows the system setting. It is treated as 0
        // here, so the first step up gives 0.05.
        layoutParams.screenBrightness = layoutParams.screenBrightness < 0
                ? 0 : layoutParams.screenBrightness;
        // Each step moves by 0.05 and is clamped to 0..1. For example, 0.97 plus a step clamps to
        // 1, which shows as progress 100.
        if (flag > 0) {
            currLight = layoutParams.screenBrightness + 0.05f;
            if (currLight > 1) {
                currLight = 1;
            }
        } else {
            currLight = layoutParams.screenBrightness - 0.05f;
            if (currLight < 0) {
                currLight = 0;
            }
        }
        layoutParams.screenBrightness = currLight;
        getWindow().setAttributes(layoutParams);

        progressBarChangeLight.setProgress((int) (currLight * 100));
    }

    protected int getLiveRecordType() {
        // Returns 1 for playback or downloaded video and 0 for live.
        return mIsDownloadLive || mIsPlayBack ? 1 : 0;
    }

    protected long getLastPlaybackPosition() {
        long watchEnd = 0;

        if (mDownloadData != null) {
            watchEnd = mDownloadData.getProgress();
        } else {
            LiveRecord liveRecord = DBController.getInstance()
                    .queryLiveRecordByVideoId(mVideoId);
            if (liveRecord != null) {
                watchEnd = liveRecord.getWatchEnd();
            }
        }
        // Resumes slightly before the saved point. FunTalk subtracts 5 and other sources subtract
        // 5000, so the two store positions in different units. For example, 3000 saved on a
        // non-FunTalk source resumes at 0.
        if (mIsFunTalk) {
            watchEnd = watchEnd - 5;
        } else {
            watchEnd = watchEnd - 5 * 1000;
        }
        return watchEnd < 0 ? 0 : watchEnd;
    }

    private long getLeaveTime() {
        // The leave time is the local clock shifted by the session's time offset.
        return mSharedSession.getTimeOffset() + System.currentTimeMillis();
    }

    protected String getLiveName() {
        // The live object takes priority over the download, and the result is empty when neither
        // exists.
        if (mLiveVo != null) {
            return mLiveVo.getLiveName();
        } else if (mDownloadData != null) {
            return mDownloadData.getName();
        }

        return "";
    }

    @BindView(R2.id.layoutPlayControl)
    LinearLayout layoutPlayControl; // 播放控制栏

    @BindView(R2.id.layoutTitle)
    LinearLayout layoutTitle; // 标题栏

    @BindView(R2.id.imvDownload)
    ImageView imvDownload; // 下载

    @BindView(R2.id.imvLock)
    ImageView imvLock; // 锁屏

    @BindView(R2.id.imvMore)
    ImageView imvMore; // 更多

    @BindView(R2.id.imvPpt)
    ImageView imvPpt; // 切换视频与PPT

    @BindView(R2.id.txtPlaySpeed)
    TextView txtPlaySpeed; // 播放速度

    @BindView(R2.id.layoutVideoBox)
    FrameLayout layoutVideoBox; // 视频框区域

    @BindView(R2.id.layoutBuy)
    LinearLayout layoutBuy; // 购买

    @BindView(R2.id.progressBarChangeVolume)
    ProgressBar progressBarChangeVolume; // 调整音量

    @BindView(R2.id.progressBarChangeLight)
    ProgressBar progressBarChangeLight;  // 调整亮度

    @BindView(R2.id.imvAdvert)
    ImageView imvAdvert;

    @BindView(R2.id.layoutAdvert)
    LinearLayout layoutAdvert;

    @BindView(R2.id.layoutAdvertText)
    LinearLayout layoutAdvertText;

    @BindView(R2.id.txtAdvert)
    TextView txtAdvert;

    @BindView(R2.id.viewAdvertSeat)
    View viewAdvertSeat;

    @BindView(R2.id.txtAuditionDif)
    TextView txtAuditionDif;

    @BindView(R2.id.tvCoupon)
    TextView tvCoupon;

    protected void showAdvert(boolean isPlayEnd, boolean isText) {
        if (isFinish()) {
            return;
        }

        // An advert is shown only while it has been closed 3 times or fewer, the same limit
        // checkPlayAdvert uses.
        if (mAdvo != null && mAdvo.getCloseTimes() <= 3) {
            ImageLoader.load(this, mAdvo.getImgUrl(), imvAdvert);

            // In landscape the advert is loaded but kept hidden, and flagged so that
            // hideAdvertForScreen(false) shows it later.
            if (!ScreenUtils.isScreenPortrait(this)) {
                layoutAdvert.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(layoutAdvert, View.GONE);
                mIsNeedShowAgain = true;
            } else {
                layoutAdvert.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(layoutAdvert, View.VISIBLE);
            }

            layoutAdvertText.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(layoutAdvertText, View.GONE);

            viewAdvertSeat.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(viewAdvertSeat, View.GONE);
            // The seat view is shown only for the end-of-play layout.
            if (isPlayEnd) {
                viewAdvertSeat.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(viewAdvertSeat, View.VISIBLE);
            }

            if (isText) {
                if (mAdParamEntry != null && !StringUtils.isBlank(mAdParamEntry.getContent())) {
                    layoutAdvertText.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(layoutAdvertText, View.VISIBLE);
                    txtAdvert.setText(mAdParamEntry.getContent());
                }
            }
        }
    }

    /**
     * Watch timing stops on the calling thread, while the view changes are posted to the UI
     * thread.
     */
    protected void showAuditionBuy() {
        // 暂停计时器
        watchTimerKt.stopTimer();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFinish()) {
                    return;
                }

                Ln.e("showAuditionBuy");

                // 隐藏控制区域
                hideController();

                layoutVideoBox.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(layoutVideoBox, View.GONE);

                closeVideoBox();

                imvPpt.setVisibility(View.GONE);
                imvDownload.setVisibility(View.GONE);
                imvMore.setVisibility(View.GONE);
                txtPlaySpeed.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(txtPlaySpeed, View.GONE);

                layoutTitle.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(layoutTitle, View.VISIBLE);
                layoutTitle.clearAnimation();

                layoutBuy.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(layoutBuy, View.VISIBLE);

                if (mCoupon != null) {
                    tvCoupon.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(tvCoupon, View.VISIBLE);
                    // The coupon amount is shown with its fraction dropped.
                    tvCoupon.setText(getString(R.string.play_audition_coupon, (int) mCoupon.getNominalAmount()));
                } else {
                    tvCoupon.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(tvCoupon, View.GONE);
                }
            }
        });
    }

    // 直播试看去购买
    protected void liveAdvertBuy() {
        // This runs only when an audition goods flag is set. Free courses go to the free-course
        // page, and all others go to order payment with the pending goods.
        if (!mIsAudiGoods) {
            return;
        }

        if (mIsFreeCourse) {
            CommonStart.toFreeCourseActivity(this);
        } else {
            CommonStart.toPayOrderActivity(this, mGoodSaleVo, true);
        }
    }

    protected void checkPlayAdvert(int playTime) {
        if (mAdvo == null || mAdvo.getCloseTimes() > 3) {
            return;
        }

        // mIsAuditioned 操作项不放入判断项内
        if (!mIsShowAdvert && playTime >= 300000) { // 视频播放超过5分钟
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mIsShowAdvert = true;
                    showAdvert(false, false);
                }
            });
        }

        // The end advert appears once playTime is within 30 s of the duration. For example, with
        // duration 600000 it shows from playTime 570000. A duration of 0 makes this true at once.
        if (!mIsShowAdvertForEnd && (playTime + 30000) >= mPlayBackDuration) { // 视频播放完成前30秒
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mIsShowAdvertForEnd = true;
                    showAdvert(false, true);
                }
            });
        } else if (mIsShowAdvertForEnd && (playTime + 30000) < mPlayBackDuration) {
            mIsShowAdvertForEnd = false;
        }
    }

    /**
     * Hiding remembers only a visible advert, and showing restores it only if it was remembered,
     * so an advert that was never shown stays hidden.
     */
    protected void hideAdvertForScreen(boolean isHide) {
        if (isHide) {
            if (layoutAdvert.getVisibility() == View.VISIBLE) {
                mIsNeedShowAgain = true;
                layoutAdvert.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(layoutAdvert, View.GONE);
            }
        } else {
            if (mIsNeedShowAgain) {
                layoutAdvert.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(layoutAdvert, View.VISIBLE);
                mIsNeedShowAgain = false;
            }
        }
    }

    protected void showNoSpaceDialog() {
        if (isFinish()) {
            return;
        }

        CommonDialog.create()
                .setMessage(getString(R.string.sdcard_no_space))
                .setBtnType(CommonDialog.BtnType.SINGLE)
                .show(getSupportFragmentManager());
    }

    protected void checkDownloadInfo(String liveId) {
        if (DBController.getInstance().queryLiveDownloading(liveId) != null) {
            return;
        }

        if (DBController.getInstance().queryLiveDownloaded(liveId) != null) {
            return;
        }
    }

    protected void errorReport(String error) {
        ErrorReport.getInstance().errorReport(2, getLiveErrorDetail(error, mLiveVo, mDownloadData));
    }

    public static String getLiveErrorDetail(String error, LiveVo liveVo, LiveDownload liveDownload) {
        // A space separates the message from the details, and the live object takes priority over
        // the download.
        error = error + " ";
        if (liveVo != null) {
            error = error + liveVo.toString();
        } else if (liveDownload != null) {
            error = error + liveDownload.toString();
        }

        return error;
    }

    protected void stopPlayAuditionTimer() {
        Ln.e("stopPlayAuditionTimer");
        if (mCountTimerAudition != null) {
            mCountTimerAudition.cancel();
            mCountTimerAudition = null;
        }
    }

    protected void stopAdvertTimer() {
        Ln.e("stopAdvertTimer");
        if (mCountTimerAdvert != null) {
            mCountTimerAdvert.cancel();
            mCountTimerAdvert = null;
        }
    }

    // 5分钟后显示广告
    protected void startAdvertTimer() {
        Ln.e("startAdvertTimer");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // This is a one-shot 5-minute timer that uses the end layout, and its tick does
                // nothing. The field is assigned on the UI thread, so stopAdvertTimer called
                // before this runs finds null.
                mCountTimerAdvert = new CountDownTimer(300000L, 1000L) {
                    @Override
                    public void onFinish() {
                        Ln.e("startAdvertTimer onFinish");
                        showAdvert(true, false);
                    }

                    @Override
                    public void onTick(long millisUntilFinished) {
                    }
                };
                mCountTimerAdvert.start();
            }
        });
    }

    /**
     * 保存直播试看时长
     *
     * @param isUsedUp 试看是否已用完，是则总时长至少记为10分钟
     */
    protected void saveLiveAuditionTime(boolean isUsedUp) {
        // Each call adds the current segment to the running total, so it should run once per
        // segment. Otherwise the same time is counted twice.
        mLiveAuditionTotalTime += mLiveAuditionCurrentTime;
        // When the audition is used up, the stored total is raised to at least 10 minutes, so any
        // later audition for this live starts with no time left.
        if (isUsedUp && mLiveAuditionTotalTime < 600000L) {
            mLiveAuditionTotalTime = 600000L;
        }
        Ln.e("saveLiveAuditionTime mLiveAuditionTotalTime = " + mLiveAuditionTotalTime);
        // The total is stored only when a live object exists, keyed by user uid and live id.
        if (mLiveVo != null) {
            SharedConfig.getInstance().setLiveAuditionTotalTime(mUserUid, mLiveVo.getLiveId(), mLiveAuditionTotalTime);
        }
    }

    protected void startPlayMenuTimer() {
        // The progress display refreshes every second for 10 s, and then the controller is hidden.
        mCountTimerMenu = new CountDownTimer(10000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                updateProgressUI();
            }

            @Override
            public void onFinish() {
                hideController();
            }
        }.start();
    }

    // 直播试看计时，总共10分钟
    protected void startPlayAuditionTimer() {
        Ln.e("startPlayAuditionTimer");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mCountTimerAudition = new CountDownTimer(600000L, 1000L) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        Ln.e("startPlayAuditionTimer onTick time = " + millisUntilFinished);
                        // Elapsed time comes from the wall clock, not from counting ticks, so
                        // mLiveAuditionStartTime must be set before this timer starts.
                        mLiveAuditionCurrentTime = System.currentTimeMillis() - mLiveAuditionStartTime;
                        Ln.e("startPlayAuditionTimer onTick mLiveAuditionCurrentTime = " + mLiveAuditionCurrentTime);
                        // The 10-minute (600000 ms) allowance covers earlier saved time plus this
                        // session. Reaching it ends the audition at once through onFinish, without
                        // waiting for the timer's own 600 s to run out.
                        if (mLiveAuditionTotalTime + mLiveAuditionCurrentTime >= 600000L) {
                            mCountTimerAudition.onFinish();
                        } else if (layoutPlayControl.getVisibility() == View.VISIBLE) {
                            // This can never exceed 600000, so the int cast cannot overflow. For
                            // example, total 420000 plus current 55000 leaves 125000.
                            int remainTime = (int) (600000L - mLiveAuditionTotalTime - mLiveAuditionCurrentTime);
                            if (remainTime >= 0) {
                                int minutes = remainTime / 60000;
                                int seconds = (remainTime - minutes * 60 * 1000) / 1000;
                                // The prefix string is followed by a fixed "00:" hour part and
                                // then minutes and seconds, each zero-padded. For example,
                                // remainTime 125000 gives minutes 2 and seconds 5, which shows as
                                // "00:02:05".
                                String strTime = "\u5269\u4f59\u8bd5\u542c\u65f6\u957f\uff1a00:"
                                        + (minutes < 10 ? "0" + minutes : String.valueOf(minutes)) + ":"
                                        + (seconds < 10 ? "0" + seconds : String.valueOf(seconds));
                                txtAuditionDif.setText(strTime);
                                txtAuditionDif.setVisibility(View.VISIBLE);
                                VdsAgent.onSetViewVisibility(txtAuditionDif, View.VISIBLE);
                                Ln.e("startPlayAuditionTimer onTick strTime = " + strTime);
                            }
                        } else {
                            txtAuditionDif.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(txtAuditionDif, View.GONE);
                            Ln.e("startPlayAuditionTimer onTick txtAuditionDif");
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (isFinish()) {
                            return;
                        }

                        mIsAuditioned = true;
                        saveLiveAuditionTime(true);
                        releasePlay();
                        mIsLiveAuditionStart = false;
                        showAuditionBuy();
                        // The timer is cancelled and cleared last, so that no further tick runs
                        // after onFinish was called directly from onTick.
                        stopPlayAuditionTimer();
                    }
                };
                mCountTimerAudition.start();
            }
        });
    }

    protected boolean isShowController() {
        return layoutPlayControl.getVisibility() == View.VISIBLE;
    }
}
