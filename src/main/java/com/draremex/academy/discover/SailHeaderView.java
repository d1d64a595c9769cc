/*
 * Builds the header shown above the sale list on the discover screen: a banner carousel, a
 * recent-live card, a new-user gift image, a free-experience card, and a recommend title with a
 * coupon count. dataBind takes a SailHeaderVo and passes it to one bind method per section, and
 * each method shows or hides its section. Later sections read the visibility that earlier ones set
 * in order to choose their margins. The carousel advances every four seconds on a java.util.Timer
 * whose task posts back to the UI thread; it pauses for four seconds after a touch and stops when
 * the view is hidden or detached.
 */
package com.draremex.academy.discover;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.collection.GrowingIO;
import com.draremex.academy.common.ImageLoader;
import com.draremex.academy.network.databean.AdVo;
import com.draremex.academy.network.databean.CouponVo;
import com.draremex.academy.network.databean.LiveTabData;
import com.draremex.academy.network.databean.LiveVo;
import com.draremex.academy.network.databean.TeacherVo;
import com.draremex.academy.utils.CommonUtils;
import com.draremex.academy.utils.DimentionUtils;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.view.CircleImageView;
import com.draremex.academy.view.ShadowLayout;
import com.draremex.app.android.DraremexAcademy.h4.R;
import com.viewpagerindicator.CirclePageIndicator;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 发现-卖场 页面头部视图
 */
public class SailHeaderView extends LinearLayout {

    @BindView(R.id.iv_teacher_avatar)
    CircleImageView ivTeacherAvatar;

    @BindView(R.id.tv_teacher_name)
    TextView tvTeacherName;

    @BindView(R.id.ll_teacher)
    LinearLayout llTeacher;

    @BindView(R.id.tv_live_name)
    TextView tvLiveName;

    @BindView(R.id.tv_live_time)
    TextView tvLiveTime;

    @BindView(R.id.ll_living_enter)
    LinearLayout llLivingEnter;

    @BindView(R.id.ll_live)
    LinearLayout llLive;

    /**
     * bindLive gives it the live start time, or -1 when the live data has no LiveVo.
     */
    @BindView(R.id.hx_timer_view)
    TimerView hx_timer_view;

    @BindView(R.id.vp_banner)
    ViewPager vpBanner;

    @BindView(R.id.iv_video_experience_label)
    ImageView ivVideoExperienceLabel;

    @BindView(R.id.iv_video_play)
    ImageView ivVideoPlay;

    @BindView(R.id.tv_experience_title)
    TextView tvExperienceTitle;

    @BindView(R.id.video_experience)
    ShadowLayout videoExperience;

    @BindView(R.id.iv_new_gift)
    ImageView ivNewGift;

    /**
     * Container of the recent-live card. bindLive sets its visibility, and bindExperimental and
     * bindRecomendTitle read that visibility to pick their margins.
     */
    @BindView(R.id.live)
    ShadowLayout live;

    @BindView(R.id.vp_indicator)
    CirclePageIndicator vpIndicator;

    @BindView(R.id.rl_banner)
    RelativeLayout rlBanner;

    @BindView(R.id.tv_coupon_count)
    TextView tvCouponCount;

    @BindView(R.id.ll_recommend_title)
    LinearLayout llRecommendTitle;

    @BindView(R.id.ll_coupon_count)
    LinearLayout llCouponCount;

    /**
     * Supplies the support fragment manager behind the banner adapter and the isFinishing check
     * made before each auto-scroll step.
     */
    private final FragmentActivity activity;
    /**
     * Null until the first bind that has at least one banner. While it is null, startAutoDisplay
     * returns early, so visibility changes before then start no timer.
     */
    DiscoverBannerAdapter bannerAdapter;
    /**
     * 是否正在循环轮播
     */
    private boolean mAutoDisplay = true;
    /**
     * The pending runnable that turns auto-scroll back on. It is kept so the next touch can cancel
     * it and restart the four-second wait.
     */
    Runnable mResetAutoDisplayRunnable;
    /**
     * The running auto-scroll timer, or null when none is running. Each start cancels the previous
     * timer first, so only one timer drives the pager.
     */
    Timer timer;

    /**
     * Takes a FragmentActivity rather than a plain Context because the banner adapter needs its
     * support fragment manager.
     */
    public SailHeaderView(FragmentActivity activityContext) {
        super(activityContext);
        this.activity = activityContext;
        init(activityContext);
    }

    private void init(Context context) {
        // The layout is inflated with this view as its parent, so ButterKnife can then find the
        // bound ids among its children. Binding before inflating would fail the required-view
        // lookups.
        inflate(context, R.layout.view_sail_header, this);
        ButterKnife.bind(this, this);
    }

    /**
     * Does nothing when vo is null and leaves the previous content in place. Call order matters:
     * bindExperimental reads the live card visibility set by bindLive, and bindRecomendTitle reads
     * the live, experience and gift visibilities, so those three calls must come before it.
     */
    public void dataBind(SailHeaderVo vo, List<CouponVo> coupons) {
        if (vo == null) {
            return;
        }
        LiveTabData live = vo.getRecentLive();
        bindBanner(vo);
        bindNewGift(vo);
        bindLive(live);
        bindExperimental(vo);
        bindRecomendTitle(vo, coupons);
    }

    private void bindRecomendTitle(SailHeaderVo vo, List<CouponVo> coupons) {

        // LayoutParams here is LinearLayout.LayoutParams, so the row's existing params must be of
        // that type. When the row has none yet, new match-parent width and wrap-content height
        // params are used.
        LayoutParams layoutParams = (LayoutParams) llRecommendTitle.getLayoutParams();

        if (layoutParams == null) {
            layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }


        //动态调整推荐item 的高度.  直播高度+体验高度+新人有礼高度为0时 间距 为20 否者为5
        if (live.getVisibility() == View.GONE && videoExperience.getVisibility() == View.GONE && ivNewGift.getVisibility() == View.GONE) {

            // Margins are converted from dp on each call. The bottom margin is 10dp in both
            // branches; only the top margin changes.
            layoutParams.setMargins(0, DimentionUtils.convertDpToPx(20), 0, DimentionUtils.convertDpToPx(10));
        } else {

            layoutParams.setMargins(0, DimentionUtils.convertDpToPx(5), 0, DimentionUtils.convertDpToPx(10));
        }

        // Reassigning the params applies the new margins on the next layout pass.
        llRecommendTitle.setLayoutParams(layoutParams);


        //个数不为零就显示
        if (ListUtils.isNotEmpty(coupons)) {

            llCouponCount.setVisibility(View.VISIBLE);
            // The count is the list size, formatted into the discover_coupon_count string; for
            // example, three coupons put 3 into its placeholder.
            tvCouponCount.setText(String.format(getResources().getString(R.string.discover_coupon_count), coupons.size()));
        } else {

            // INVISIBLE keeps the coupon block's space in the row, unlike GONE, so the title row
            // keeps its layout when there are no coupons.
            llCouponCount.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 绑定轮播
     */
    private void bindBanner(SailHeaderVo vo) {
        List<AdVo> banners = vo.getBanners();
        //非空并且size>0, 则显示banner
        if (ListUtils.isEmpty(banners)) {
            this.rlBanner.setVisibility(GONE);
        } else {
            int size = banners.size();
            // At most five banners are shown; for example, seven banners become the first five.
            // size keeps the original count, so the later size > 1 check uses it.
            if (size > 5) {
                banners = banners.subList(0, 5);
            }
            this.rlBanner.setVisibility(VISIBLE);
            // Each bind creates a new adapter, which replaces the previous one and its data.
            bannerAdapter = new DiscoverBannerAdapter(activity.getSupportFragmentManager());
            this.vpBanner.setAdapter(bannerAdapter);
            bannerAdapter.setDatas(banners);
            // 从中间位置开始，便于左右循环滑动
            int centrePosition = banners.size() * 100;
            vpBanner.setCurrentItem(centrePosition);

            bannerAdapter.notifyDataSetChanged();
            // The indicator gets the banner count after truncation (for example 5) before it is
            // attached to the pager.
            vpIndicator.setCount(banners.size());
            vpIndicator.setViewPager(vpBanner);
            // A single banner gets no auto-scroll here, though onVisibilityChanged can still start
            // it later once an adapter exists.
            if (size > 1) {
                startAutoDisplay();
            }
        }
    }

    /**
     * 开启自动循环轮播
     */
    private void startAutoDisplay() {
        // Returns early until bindBanner has created an adapter.
        if (bannerAdapter == null) {
            return;
        }
        //手动触摸banner时，停止循环轮播 4秒钟恢复
        vpBanner.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Each touch cancels any pending resume and schedules a new one, so scrolling
                // resumes four seconds after the last touch rather than the first.
                if (mResetAutoDisplayRunnable != null) {
                    vpBanner.removeCallbacks(mResetAutoDisplayRunnable);
                }
                mAutoDisplay = false;
                mResetAutoDisplayRunnable = new Runnable() {

                    @Override
                    public void run() {
                        mAutoDisplay = true;
                    }
                };

                vpBanner.postDelayed(mResetAutoDisplayRunnable, 4000);
                // Returning false leaves the event to the ViewPager, so manual swiping still
                // works.
                return false;
            }
        });

        // Cancelling first means repeated calls from rebinding or visibility changes never leave
        // several timers advancing the pager.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // The TimerTask runs on the Timer's own thread, so the page change is posted to
                // the pager and runs on the UI thread.
                vpBanner.post(new Runnable() {
                    @Override
                    public void run() {
                        // Skips the step while the activity is finishing or a touch has paused
                        // auto-scroll. The timer keeps firing either way.
                        if (!activity.isFinishing() && mAutoDisplay) {
                            vpBanner.setCurrentItem(vpBanner.getCurrentItem() + 1);
                        }
                    }
                });
            }
        };
        // First step after four seconds, then every four seconds.
        timer.schedule(timerTask, 4000, 4000);
    }

    /**
     * 绑定最近直播
     */
    private void bindLive(LiveTabData live) {
        // A null live hides the whole live card.
        if (live != null) {
            this.live.setVisibility(VISIBLE);
            String avatar = "";
            String teacher = "";
            List<TeacherVo> teachers = live.getTeacherList();
            //直播老师
            if (teachers != null && !teachers.isEmpty()) {
                // Only the first non-null teacher is used. With none, avatar and name stay as
                // empty strings.
                for (TeacherVo liveTeacherVo : teachers) {
                    if (liveTeacherVo != null) {
                        avatar = liveTeacherVo.getImgUrl();
                        teacher = liveTeacherVo.getTeacherName();
                        break;
                    }
                }
            }

            String liveTitle;
            // -1 marks missing times. It is what reaches hx_timer_view when there is no LiveVo.
            long startTime = -1;
            long endTime = -1;
            LiveVo liveVo = live.getLive();
            if (liveVo != null) {
                liveTitle = liveVo.getLiveName();
                startTime = liveVo.getLiveStartTime();
                endTime = liveVo.getLiveEndTime();
                this.tvLiveName.setText(liveTitle);
            } else {
                tvLiveName.setText("直播");
            }

            // An empty avatar URL, including the no-teacher case, shows the bundled default
            // portrait. Otherwise the same drawable is passed to the loader along with the URL.
            if (TextUtils.isEmpty(avatar)) {
                this.ivTeacherAvatar.setImageResource(R.drawable.default_teacher_protrait);
            } else {
                ImageLoader.load(getContext(), avatar, R.drawable.default_teacher_protrait, this.ivTeacherAvatar);
            }
            this.tvTeacherName.setText(teacher);
            if (liveVo != null) {
                // One formatter is reused with two patterns: month and day for the start, then
                // hour and minute for both ends, all in the device's default time zone. For
                // example, a live from 14:00 to 15:30 reads 直播时间:  MM月dd日  14:00-15:30, with the
                // month and day filled in.
                SimpleDateFormat sdf = new SimpleDateFormat();
                sdf.applyPattern("MM月dd日");
                String startDate = sdf.format(new Date(startTime));
                sdf.applyPattern("HH:mm");
                String startTimeStr = sdf.format(new Date(startTime));
                String endTimeStr = sdf.format(new Date(endTime));
                this.tvLiveTime.setText("直播时间:  " + startDate + "  " + startTimeStr + "-" + endTimeStr);
            } else {
                this.tvLiveTime.setText("");
            }
            // Called for every non-null live, with -1 when there is no LiveVo.
            hx_timer_view.setCountDown(startTime);
        } else {
            this.live.setVisibility(GONE);
        }
    }

    /**
     * 绑定新人有礼
     */
    public void bindNewGift(SailHeaderVo vo) {
        AdVo advertVo = vo.getGiftAdvert();
        // The gift image shows only when the flag is set, the advert exists and its content URL is
        // non-empty.
        if (vo.isGiftAdvertVisible() && advertVo != null && !TextUtils.isEmpty(advertVo.getContentUrl())) {
            this.ivNewGift.setVisibility(VISIBLE);
            // Attaches the advert id as the view's content for GrowingIO analytics.
            GrowingIO.setViewContent(ivNewGift, "广告id:" + advertVo.getAdId());
        } else {
            this.ivNewGift.setVisibility(GONE);
        }

    }


    /**
     * 绑定新人免费体验
     */
    public void bindExperimental(SailHeaderVo vo) {
        if (vo.isExperimentalAdvertVisible()) {
            CommonUtils.setTextBold(tvExperienceTitle);
            //直播 chilview可见动态设置 体验的margin
            LayoutParams layoutParams = (LayoutParams) videoExperience.getLayoutParams();
            if (live.getVisibility() == View.VISIBLE) {

                // A negative 10dp top margin makes the card overlap the bottom of the visible live
                // card. Otherwise it sits 5dp below whatever is above it.
                layoutParams.setMargins(0, -DimentionUtils.convertDpToPx(10), 0, 0);
            } else {

                layoutParams.setMargins(0, DimentionUtils.convertDpToPx(5), 0, 0);
            }
            videoExperience.setLayoutParams(layoutParams);
            this.videoExperience.setVisibility(VISIBLE);
        } else {
            this.videoExperience.setVisibility(GONE);
        }
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // changedView may be this view or an ancestor, so hiding a parent also stops the timer.
        // Becoming visible restarts auto-scroll even if it is already running, because the old
        // timer is cancelled first.
        if (visibility == View.VISIBLE) {
            startAutoDisplay();
        } else if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the timer so its thread no longer posts page changes to a view that has left the
        // window.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
