package com.draremex.academy.live;

import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import com.gensee.download.VodDownLoader;
import com.draremex.academy.base.BaseAppActivity;
import com.draremex.academy.common.CommonStart;
import com.draremex.academy.common.listener.SimpleOnBtnClickListener;
import com.draremex.academy.database.DBController;
import com.draremex.academy.duration.WatchTimer;
import com.draremex.academy.live.listener.LiveActivityWithFragmentCommunicationListener;
import com.draremex.academy.main.AdvertManager;
import com.draremex.academy.network.DataProvider;
import com.draremex.academy.network.databean.AdVo;
import com.draremex.academy.network.databean.CouponVo;
import com.draremex.academy.network.databean.Goods4SaleVo;
import com.draremex.academy.order.CommonCoupon;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.utils.NetWorkUtils;
import com.draremex.academy.utils.ScreenUtils;
import com.draremex.academy.utils.TimeUtils;
import com.draremex.academy.view.dialog.CommonDialog;
import com.draremex.academy.vod.NonVipDialog;
import com.zalrerex.sdk.offline.http.DownLoadManager;
import java.util.Collections;
import java.util.List;

import unnamed.ResourceIds;

/**
 * Base screen for live and playback courses. It holds the shared controller, lock, advert,
 * PPT/video-box animations, tap handling, touch seeking, watch timing, the non-VIP dialog and the
 * coupon lookup.
 */
public class BaseLiveActivity extends BaseAppActivity implements VodDownLoader.OnDownloadListener, BaseLiveContract.BaseView, LiveActivityWithFragmentCommunicationListener, DownLoadManager.DownLoadObserver {


    /**
     * 倒计时
     */
    protected CountDownTimer mCountTimerMenu;


    @BindView(ResourceIds.id.layout_play_control)
    LinearLayout layoutPlayControl;

    @BindView(ResourceIds.id.layout_title)
    LinearLayout layoutTitle;

    /**
     * 广告
     */
    @BindView(ResourceIds.id.layout_advert)
    LinearLayout layoutAdvert;

    @BindView(ResourceIds.id.layout_advert_text)
    LinearLayout layoutAdvertText;

    @BindView(ResourceIds.id.view_advert_text_seat)
    View viewAdvertTextSeat;




    /**
     * 普通模式下竖屏PPT
     */
    @BindView(ResourceIds.id.imv_ppt)
    ImageView imvPpt;

    /**
     * 全屏模式下横屏PPT
     */
    @BindView(ResourceIds.id.imv_full_ppt)
    ImageView imvFullPpt;

    @BindView(ResourceIds.id.seekBar)
    SeekBar seekBar;



    @BindView(ResourceIds.id.view_video_cache_seat)
    View viewVideoCacheSeat;

    @BindView(ResourceIds.id.layout_video_box)
    FrameLayout layoutVideoBox;

    @BindView(ResourceIds.id.txt_audition_dif)
    TextView txtAuditionDif;

    @BindView(ResourceIds.id.sk_progress)
    SeekBar skProgress;

    @BindView(ResourceIds.id.txt_progress_time)
    TextView txtProgressTime;



    @BindView(ResourceIds.id.tv_current_progress_touch)
    TextView tvCurrentProgressTouch;


    protected AnimationSet mAnimationSetBoxIn;

    protected AnimationSet mAnimationSetBoxOut;


    protected TranslateAnimation mAnimationControllerIn;

    protected TranslateAnimation mAnimationControllerOut;

    protected TranslateAnimation mAnimationTitleIn;

    protected TranslateAnimation mAnimationTitleOut;


    protected TranslateAnimation mAnimationLockIn;

    protected TranslateAnimation mAnimationLockOut;

    protected boolean mIsFullScreen;

    protected boolean mIsLockScreen;

    protected boolean mIsAuditioned;

    protected boolean mIsPlayBack;

    protected boolean mIsFunTalk;

    protected boolean mIsCC;

    protected boolean mIsShowPpt;

    /**
     * Same unit as the progress values: seconds when mIsFunTalk, milliseconds otherwise.
     */
    protected int mPlayBackDuration;

    /**
     * 课程播放进度
     */
    protected int mCurrentVideoProgress;



    protected void showController() {
        Ln.e("showController");

        // Restarts the menu countdown each time the controller appears. hideController cancels it.
        startPlayMenuTimer();

        layoutTitle.setVisibility(View.VISIBLE);
        // Clears any running animation first so an in or out animation never overlaps the new one.
        layoutTitle.clearAnimation();
        layoutTitle.startAnimation(mAnimationTitleIn);

        layoutPlayControl.setVisibility(View.VISIBLE);
        layoutPlayControl.clearAnimation();
        layoutPlayControl.startAnimation(mAnimationControllerIn);

        viewAdvertTextSeat.setVisibility(View.VISIBLE);
        viewVideoCacheSeat.setVisibility(View.VISIBLE);

        imvPpt.setVisibility(View.VISIBLE);
    }

    protected void hideController() {
        Ln.e("hideController");
        layoutPlayControl.clearAnimation();
        layoutPlayControl.startAnimation(mAnimationControllerOut);

        layoutTitle.clearAnimation();
        layoutTitle.startAnimation(mAnimationTitleOut);

        viewAdvertTextSeat.setVisibility(View.GONE);
        viewVideoCacheSeat.setVisibility(View.GONE);

        txtAuditionDif.setVisibility(View.GONE);

        imvPpt.setVisibility(View.GONE);

        stopPlayMenuTimer();
    }


    /**
     * 设置当前播放进度
     */
    protected void updateProgressUI() {


        // FunTalk progress is in seconds and the others are in milliseconds, so only FunTalk is
        // scaled before formatting. For example, 90 becomes 90000 ms. The seek bar keeps the raw
        // value.
        long mCourseCurrentValue =  mIsFunTalk ? mCurrentVideoProgress * 1000 : mCurrentVideoProgress;



        txtProgressTime.setText(TimeUtils.getMinuteSTime(mCourseCurrentValue));
        seekBar.setProgress(mCurrentVideoProgress);

    }


    protected void closeVideoBox() {

        // The animations are rebuilt on every close because the target point depends on where the
        // PPT icon is now and on full-screen mode.
        initVideoAnim();

        layoutVideoBox.clearAnimation();
        layoutVideoBox.setVisibility(View.GONE);
        layoutVideoBox.startAnimation(mAnimationSetBoxOut);

        // While the PPT is shown, both icons show the teacher image. Otherwise they show the PPT
        // image.
        if(mIsShowPpt) {
            imvPpt.setImageResource(ResourceIds.drawable.live_teacher);
            imvFullPpt.setImageResource(ResourceIds.drawable.live_teacher);
        } else {
            imvPpt.setImageResource(ResourceIds.drawable.live_ppt);
            imvFullPpt.setImageResource(ResourceIds.drawable.live_ppt);
        }
    }


    /**
     * 暂停倒计时
     */
    protected void stopPlayMenuTimer() {
        if (mCountTimerMenu != null) {
            mCountTimerMenu.cancel();
        }
    }


    /************************************************************************************************************
     ********************************************时间统计********************************************************
     ************************************************************************************************************/

    protected WatchTimer watchTimerKt = new WatchTimer();


    /**
     * The watch timer counts in seconds. FunTalk progress is passed as is, and CC progress (ms) is
     * divided by 1000. Other players only stop the timer here.
     */
    protected void OnSeekToBefore() {

        Ln.e("wfs_cc::OnSeekToBefore");
        Ln.e("watch timer sp is " + watchTimerKt.getStartPoint() );
        Ln.e("watch timer mCurrentVideoProgress is " + mCurrentVideoProgress / 1000 );


        if(mIsFunTalk) {
            watchTimerKt.restartTimer(mCurrentVideoProgress, -1f);
        } else if(mIsCC) {
            watchTimerKt.restartTimer(mCurrentVideoProgress / 1000, -1f);
        } else {
            watchTimerKt.stopTimer();
        }


    }


    protected void OnSpeedChangedBefore() {

        Ln.e("OnSpeedChangedBefore");
        Ln.e("watch timer sp is " + watchTimerKt.getStartPoint() );
        Ln.e("watch timer mCurrentVideoProgress is " + mCurrentVideoProgress / 1000 );

        // Same second conversion as in OnSeekToBefore. The timer restarts at the current point
        // with the current speed from getSr().
        int currentPoint =  mIsFunTalk ? mCurrentVideoProgress : mCurrentVideoProgress / 1000;
        watchTimerKt.restartTimer(currentPoint, getSr());
    }


    // 触摸快进功能 ------------------------------------------------------------
    protected int mPlayTouchSeekPosition;


    /**
     * @param right 是否是从左向右滑动
     */
    protected void touchFastSeek(boolean right) {
        Ln.e("touchFastSeek isRight = " + right);

        // Touch seeking works only for playback. During a live stream it does nothing.
        if (! mIsPlayBack) {
            return;
        }

        // Positions outside 0..mPlayBackDuration are ignored instead of being corrected.
        if ((mPlayTouchSeekPosition > mPlayBackDuration) || (mPlayTouchSeekPosition < 0)) {
            return;
        }

        //几秒
        int time = 7 * 1000;
        // The step is 7 seconds in the player's unit. That is 7 for FunTalk and 7000 for
        // millisecond players.
        if(mIsFunTalk) {
            time = 7;
        }

        if(right) {
            if(mPlayTouchSeekPosition >= mPlayBackDuration) {
                return;
            }

            mPlayTouchSeekPosition += time;

            // Clamped to the duration. For example, 58000 + 7000 with a duration of 60000 gives
            // 60000.
            mPlayTouchSeekPosition = mPlayTouchSeekPosition > mPlayBackDuration ? mPlayBackDuration : mPlayTouchSeekPosition;

        } else {
            if(mPlayTouchSeekPosition <= 0) {
                return;
            }

            mPlayTouchSeekPosition -= time;

            // Clamped at zero. For example, 5000 - 7000 gives 0.
            mPlayTouchSeekPosition = mPlayTouchSeekPosition < 0 ? 0 : mPlayTouchSeekPosition;
        }

        // Converted to milliseconds for display only. The seek bar takes the position in its own
        // unit.
        long showTime = mIsFunTalk ? 1000L * mPlayTouchSeekPosition : mPlayTouchSeekPosition;

        tvCurrentProgressTouch.setText(TimeUtils.getMinuteSTime(showTime));
        skProgress.setProgress(mPlayTouchSeekPosition);
    }


    // 双击事件 ------------------------------------------------------------

    protected long mDoubleTapTime;

    /**
     * Created in a field initializer, so it posts to the thread that builds the activity.
     */
    protected Handler mHandler = new Handler();

    protected Runnable mClickRunnable = new Runnable() {
        @Override
        public void run() {
            onSingleClick();
            // Resets the tap state so the next tap starts a new detection.
            mDoubleTapTime = 0;
        }
    };

    /**
     * 区分单击和双击：双击暂停或继续播放，否则按单击处理
     */
    protected boolean consideredDoubleTap() {

        // A second tap while a first is pending cancels the delayed single click. Gaps between 40
        // and 300 ms exclusive pause or resume. Any other gap counts as a single click.
        if (mDoubleTapTime > 0) {
            mHandler.removeCallbacks(mClickRunnable);

            long doubleTime = System.currentTimeMillis() - mDoubleTapTime;
            if (doubleTime > 40 && doubleTime < 300) {
                pausePlayBack();
            } else {
                onSingleClick();
            }

            mDoubleTapTime = 0;
        } else {
            mDoubleTapTime = System.currentTimeMillis();
            // The first tap waits 300 ms. If no second tap arrives, mClickRunnable runs the single
            // click.
            mHandler.postDelayed(mClickRunnable, 300);
        }
        // Always returns true, so every tap is consumed.
        return true;
    }

    /**
     * 单击事件
     * 试听状态不显示控件布局
     */
    protected void onSingleClick() {
        Ln.e("onSingleClick");
        // During an audition, taps never bring up the controls.
        if(mIsAuditioned) {
            return;
        }

        // While locked, a tap only toggles the lock button. The controller stays hidden.
        if (mIsLockScreen) {
            showLockStatus(!isShowLock(), true);
            return;
        }

        if (isShowController()) {
            hideController();
            // The lock button follows the controller: shown with it, hidden with it.
            showLockStatus(false, true);
        } else {
            showController();
            showLockStatus(true, true);
        }

    }




    // 广告 ------------------------------------------------------------

    protected AdVo mAdvo;

    protected void closeImageAdvert() {
        layoutAdvert.setVisibility(View.GONE);

        if (mAdvo != null) {
            // The close count is raised and stored each time, so the stored AdVo keeps the running
            // total.
            mAdvo.setCloseTimes(mAdvo.getCloseTimes() + 1);

            DBController.getInstance().saveAdVo(mAdvo);
        }


    }


    protected void closeTextAdvert() {
        layoutAdvertText.setVisibility(View.GONE);
    }

    protected void startAdvert() {
        // The advert is hidden only when dispatchRoute reports true.
        if (AdvertManager.getInstance().dispatchRoute(this, mAdvo)) {
            layoutAdvert.setVisibility(View.GONE);
        }
    }



    // 动画功能 ------------------------------------------------------------

    protected void showLiveLeaveDialog(String message) {
        // No dialog is shown once the activity is finishing.
        if (isFinish()) {
            return;
        }

        // The dialog cannot be cancelled, so its single button, which forces a quit, is the only
        // way out.
        CommonDialog.create()
                .setMessage(message)
                .setBtnType(CommonDialog.BtnType.SINGLE)
                .setOnBtnClickListener(new SimpleOnBtnClickListener() {
                    @Override
                    public void onPositiveClick() {
                        forceQuit();
                    }
                })
                .show(getSupportFragmentManager())
                .setCancelable(false);
    }

    protected void initVideoAnim() {

        mAnimationSetBoxIn = new AnimationSet(true);

        // Offset from the box origin to the bottom centre of the PPT icon. For example, an icon at
        // x=100, width 40, y=20, height 40 with the box at 0,0 gives xDelta 120 and yDelta 60. The
        // width is halved with integer division.
        float xDelta = imvPpt.getX() + imvPpt.getWidth() / 2  - layoutVideoBox.getX();
        float yDelta = imvPpt.getY() + imvPpt.getHeight() - layoutVideoBox.getY() ;


        // In full screen the landscape icon is the target.
        if(mIsFullScreen) {
            xDelta = imvFullPpt.getX() + imvFullPpt.getWidth() / 2  - layoutVideoBox.getX();
            yDelta = imvFullPpt.getY() + imvFullPpt.getHeight() - layoutVideoBox.getY();
        }

        TranslateAnimation animationTransBoxIn = new TranslateAnimation(
                Animation.ABSOLUTE, xDelta,
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, yDelta,
                Animation.ABSOLUTE, 0);

        animationTransBoxIn.setDuration(400);

        AlphaAnimation alphaBoxIn = new AlphaAnimation(0.3f, 1f);
        alphaBoxIn.setDuration(400);

        // No pivot is given, so scaling is about the box's top-left corner while the translate
        // moves it.
        ScaleAnimation scaleBoxIn = new ScaleAnimation(0.1f, 1f, 0.1f, 1f);
        scaleBoxIn.setDuration(400);

        mAnimationSetBoxIn.addAnimation(scaleBoxIn);
        mAnimationSetBoxIn.addAnimation(animationTransBoxIn);
        mAnimationSetBoxIn.addAnimation(alphaBoxIn);
        // The set shares its interpolator, so this linear one overrides those of all three
        // children.
        mAnimationSetBoxIn.setInterpolator(new LinearInterpolator());

        mAnimationSetBoxIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });


        mAnimationSetBoxOut = new AnimationSet(true);

        // This is the reverse of the in animation. It shrinks toward the icon point and fades to
        // 0.3.
        TranslateAnimation animationTransBoxOut = new TranslateAnimation(
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, xDelta,
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, yDelta);

        animationTransBoxOut.setDuration(400);

        AlphaAnimation alphaOut = new AlphaAnimation(1f, 0.3f);
        alphaOut.setDuration(400);

        ScaleAnimation scaleBoxOut = new ScaleAnimation(1f, 0.1f, 1f, 0.1f);
        scaleBoxOut.setDuration(400);


        mAnimationSetBoxOut.addAnimation(scaleBoxOut);
        mAnimationSetBoxOut.addAnimation(animationTransBoxOut);
        mAnimationSetBoxOut.addAnimation(alphaOut);
        mAnimationSetBoxOut.setInterpolator(new LinearInterpolator());

        mAnimationSetBoxOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }


    protected void initAnim() {

        // The title slides in from one own height above. The controller comes from one height
        // below, and the lock from one width to the left. In animations take 500 ms and
        // decelerate; out animations take 300 ms and accelerate.
        mAnimationTitleIn = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0);
        mAnimationTitleIn.setDuration(500);
        mAnimationTitleIn.setInterpolator(new DecelerateInterpolator());
        mAnimationTitleIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The end listeners apply the final state through showTitle, hiddenTitle,
                // showPlayControll and showLockStatus, with false as the second argument.
                showTitle();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        mAnimationTitleOut = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        mAnimationTitleOut.setDuration(300);
        mAnimationTitleOut.setInterpolator(new AccelerateInterpolator());
        mAnimationTitleOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                hiddenTitle();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });



        mAnimationControllerIn = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        mAnimationControllerIn.setDuration(500);
        mAnimationControllerIn.setInterpolator(new DecelerateInterpolator());
        mAnimationControllerIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                showPlayControll(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        mAnimationControllerOut = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
        mAnimationControllerOut.setDuration(300);
        mAnimationControllerOut.setInterpolator(new AccelerateInterpolator());
        mAnimationControllerOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                showPlayControll(false);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


        mAnimationLockIn = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
        mAnimationLockIn.setDuration(500);
        mAnimationLockIn.setInterpolator(new DecelerateInterpolator());
        mAnimationLockIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                showLockStatus(true, false);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        mAnimationLockOut = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
        mAnimationLockOut.setDuration(300);
        mAnimationLockOut.setInterpolator(new AccelerateInterpolator());
        mAnimationLockOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                showLockStatus(false, false);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }


    protected Goods4SaleVo mGoodSaleVo;

    protected boolean mIsFreeCourse;

    /**
     * 非VIP时弹出购买提示框
     */
    protected void showVipDialog() {

        if(isFinish()) {
            return;
        }


        // Without goods data there is nothing to offer, so no dialog is shown.
        if (mGoodSaleVo == null) {
            return;
        }

        // Switches the screen to portrait before the dialog is shown.
        if(!ScreenUtils.isScreenPortrait(this)) {
            ScreenUtils.setScreenPortrait(this, false);
        }

        NonVipDialog dialog = new NonVipDialog.Builder()
                .setGoods4SaleVo(mGoodSaleVo)
                .create();

        dialog.setOnBtnClickListener(new SimpleOnBtnClickListener() {
            @Override
            public void onPositiveClick() {
                if(mIsFreeCourse) {
                    CommonStart.toFreeCourseActivity(BaseLiveActivity.this);
                } else {
                    CommonStart.toPayOrderActivity(BaseLiveActivity.this, mGoodSaleVo, false);
                }
            }
        });
        dialog.show(getSupportFragmentManager());

        // The coupon text is filled after show(). The field may still be null, so it is checked
        // first.
        if(mCoupon != null) {
            TextView tvCoupon = dialog.mCoupon;

            if(tvCoupon != null) {
                tvCoupon.setVisibility(View.VISIBLE);
                // The cast drops any fractional part of the amount, so 50.9 shows as 50.
                tvCoupon.setText(String.format(getString(ResourceIds.string.play_audition_coupon), (int) mCoupon.getNominalAmount()));
            }


        }
    }

    // 优惠券 ------------------------------------------------------------
    protected CouponVo mCoupon;
    protected int mCategoryId;


    protected void getCouponInfo () {

        // Returns early only when there is no goods data and no network as well.
        if(mGoodSaleVo == null && !NetWorkUtils.isNetworkConnected(this)) {
            return;
        }

        DataProvider.getCouponList(this, mCategoryId, 0, new DataProvider.OnRespondListener<List<CouponVo>>() {
            @Override
            public void onSuccess(List<CouponVo> couponVos) {

                // Results that arrive after the activity is finishing are dropped.
                if(isFinish()) {
                    return;
                }

                // On an empty or null list, mCoupon keeps its earlier value.
                if(ListUtils.isEmpty(couponVos)) {
                    return;
                }

                // Sorted in the CouponVo natural order before an available coupon is picked for
                // mGoodSaleVo.
                Collections.sort(couponVos);

                mCoupon = CommonCoupon.getAvailableCoupon(couponVos, mGoodSaleVo);

            }
        });
    }
}
