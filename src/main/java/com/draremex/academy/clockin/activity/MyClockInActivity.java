/*
 * Drives the screen for one clock-in task: a collapsible calendar of task days, the selected day's
 * video list and activity feed, and a button area whose actions depend on that day's clock-in
 * state. The task arrives as a parcelable intent extra, and getIntentData clamps the selected day
 * into the task's start–end range. initViewData then fetches the day list, updateCalendar derives
 * dates and picks the selected day, and requestVideoAndDynamic loads that day's videos and feed.
 * The video response drives updateClockComplete and updateClockStatus, which bind the study,
 * clock-in and fix-clock-in buttons. Study launches a player for result; on return the play index
 * is saved and the calendar reloaded. A successful clock-in opens an offer or share dialog, and
 * its dismissal may play a streak animation and ask to enable notifications.
 */
package com.draremex.academy.clockin.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcelable;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.draremex.academy.base.BaseActivity;
import com.draremex.academy.clockin.R;
import com.draremex.academy.clockin.R2;
import com.draremex.academy.clockin.adapter.TodayDynamicAdapter;
import com.draremex.academy.clockin.adapter.TodayStatusAdapter;
import com.draremex.academy.clockin.bean.ClockInCalendarBean;
import com.draremex.academy.clockin.bean.ClockInTaskBean;
import com.draremex.academy.clockin.bean.TodayDynamicBean;
import com.draremex.academy.clockin.bean.VideoListBean;
import com.draremex.academy.clockin.calendar.OnCalendarClickListener;
import com.draremex.academy.clockin.calendar.SharedSession;
import com.draremex.academy.clockin.calendar.month.MonthCalendarView;
import com.draremex.academy.clockin.calendar.week.WeekCalendarView;
import com.draremex.academy.clockin.common.ClockStatus;
import com.draremex.academy.clockin.dao.ClockInDurationRecordDao;
import com.draremex.academy.clockin.db.bean.VideoPlayIndexBean;
import com.draremex.academy.clockin.db.dao.VideoPlayIndexDao;
import com.draremex.academy.clockin.fragment.OfferClassDialogFragment;
import com.draremex.academy.clockin.fragment.ShareDiaLogFragment;
import com.draremex.academy.clockin.request.GetPunchCardCalendar;
import com.draremex.academy.clockin.request.GetPunchCardTodayDynamic;
import com.draremex.academy.clockin.request.GetPunchCardVideoList;
import com.draremex.academy.clockin.request.GetPunchcardClock;
import com.draremex.academy.clockin.request.GetPunchcardFixClock;
import com.draremex.academy.clockin.request.ShareRequest;
import com.draremex.academy.clockin.views.CalendarLayout;
import com.draremex.academy.clockin.views.ClockInButtonLayout;
import com.draremex.academy.clockin.views.MyClockInHelper;
import com.draremex.academy.common.SharedConfig;
import com.draremex.academy.common.listener.OnBtnClickListener;
import com.draremex.academy.event.GiveExpLessonEvent;
import com.draremex.academy.network.HxJsonCallBack;
import com.draremex.academy.network.RequestExcutor;
import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.network.databean.VideoVo;
import com.draremex.academy.network.databean.VodModule;
import com.draremex.academy.network.requests.BaseRequest;
import com.draremex.academy.network.requests.GetExperimentGoodsConfig;
import com.draremex.academy.utils.AnalyzeUtils;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.utils.SpUtil;
import com.draremex.academy.utils.statusbar.StatusBarUtil;
import com.draremex.academy.view.BoldTextView;
import com.draremex.academy.view.CircleImageView;
import com.draremex.academy.view.DrawableCenterTextView;
import com.draremex.academy.view.custom.CustomListView;
import com.draremex.academy.view.dialog.CommonDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.lzy.okgo.cache.CacheMode;
import androidx.core.content.ContextCompat;
import org.greenrobot.eventbus.EventBus;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements the EasyPermissions callbacks so that a photo save requested from the share dialog
 * can continue once the permission is granted, or report that it was refused.
 */
public class MyClockInActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    private final String TAG = "MyClockInActivity";
    /**
     * Intent extra key for the parcelable ClockInTaskBean. It is read in getIntentData, written by
     * goMyClockInActivityPage, and forwarded to the sign-up screen from the task description.
     */
    public static final String KEY_CLOCK_IN_TASK = "key_clockIn_task";

    /**
     * Boolean extra set to true when the sign-up screen is opened from the task description link
     * in updateHeadInfo.
     */
    public static final String KEY_CLOCK_IN_DES = "key_clockIn_des";
    @BindView(R2.id.txtYearMonth)
    BoldTextView txtYearMonth;
    @BindView(R2.id.clyContainer)
    CalendarLayout clyContainer;
    @BindView(R2.id.monthCalendar)
    MonthCalendarView monthCalendar;
    @BindView(R2.id.weekCalendar)
    WeekCalendarView weekCalendar;
    @BindView(R2.id.imv_left)
    ImageView imvLeft;
    @BindView(R2.id.imv_right)
    ImageView imvRight;
    @BindView(R2.id.txt_pack_up)
    TextView txtPackUp;
    @BindView(R2.id.clv_status_list)
    CustomListView clv_status_list;
    /**
     * Feed of the selected day's activity; requestTodayDynamic shows either this list or
     * fl_null_data, never both.
     */
    @BindView(R2.id.mTodayDynamic)
    CustomListView mTodayDynamic;
    @BindView(R2.id.mClockInButtonLayout)
    ClockInButtonLayout mClockInButtonLayout;
    @BindView(R2.id.fl_null_data)
    View fl_null_data;
    /**
     * Certificate entry, together with dcv_certificate. It is shown when today is past the task's
     * end, when the last task day is selected and clocked in, or after clocking in on the last
     * day.
     */
    @BindView(R2.id.linear_certificate)
    View linear_certificate;
    /**
     * Wraps the video list. It is hidden when the video request fails or returns null, and made
     * visible only while the calendar is collapsed.
     */
    @BindView(R2.id.lv_status_container)
    View lv_status_container;
    @BindView(R2.id.dcv_certificate)
    DrawableCenterTextView dcv_certificate;
    @BindView(R2.id.iv_head_back)
    ImageView iv_head_back;
    @BindView(R2.id.tv_head_title)
    TextView tv_head_title;
    @BindView(R2.id.layoutContent)
    LinearLayout layoutContent;
    @BindView(R2.id.mRootView)
    View mRootView;

    @BindView(R2.id.mlottieAnimationView)
    LottieAnimationView mlottieAnimationView;

    @BindView(R2.id.tv_title)
    TextView tv_title;
    @BindView(R2.id.tv_task_describe)
    TextView tv_task_describe;
    @BindView(R2.id.tv_title_time)
    TextView tv_title_time;
    @BindView(R2.id.tv_people_number)
    TextView tv_people_number;
    @BindView(R2.id.tv_clockin_number)
    TextView tv_clockin_number;
    /**
     * Reused for either the remaining fix-clock-in count or the completed-today share shortcut;
     * updateClockComplete resets it on every video response.
     */
    @BindView(R2.id.tv_chance_number)
    TextView tv_chance_number;

    @BindView(R2.id.nestedScrollView)
    NestedScrollView nestedScrollView;

    @BindView(R2.id.layoutTitle)
    FrameLayout layoutTitle ;
    /**
     * Its background alpha follows the scroll offset in scrollChange, from transparent at the top
     * to opaque after scrolling its own height.
     */
    @BindView(R2.id.lv_bar)
    View lvBar;

    /**
     * Backing list handed to mTodayDynamicAdapter; it is cleared and refilled in place so the
     * adapter keeps seeing the same instance.
     */
    private List<TodayDynamicBean> mTodayDynamicBeans;
    private TodayDynamicAdapter mTodayDynamicAdapter;
    private TodayStatusAdapter mTodayStatusAdapter;
    /**
     * Selected date parts, with a 1-based month as shown by getYearMonth and the 12/1 wrap in
     * changeCalendarMonth. They decide which server day updateCalendar picks as
     * mSelectCalendarBean.
     */
    private int mSelectYear;
    private int mSelectMonth;
    private int mSelectDay;
    private MyClockInHelper myClockInHelper;
    /**
     * Today's date, taken from the calendar SharedSession in getIntentData and compared against
     * the selected and end days throughout.
     */
    private ClockInCalendarBean mTodayCalendarBean;
    /**
     * Entry of mCalendarDatas matching the selected date; it is null until the calendar loads or
     * when the date is not a task day. It is the same object as the list entry, so status changes
     * made on it also apply there.
     */
    private ClockInCalendarBean mSelectCalendarBean;
    /**
     * Videos of the selected day. This one instance goes to TodayStatusAdapter, the button lambdas
     * in updateClockStatus, ClockStatus.lookTimeStatus and the study-time query, and later
     * responses refill it in place.
     */
    private List<VideoVo> mVideoVoListBeans;
    private ClockInTaskBean mClockInTaskBean;
    /**
     * Task days from the last calendar response, with year, month and dayA filled in by
     * updateCalendar; used for date lookups and streak checks.
     */
    private List<ClockInCalendarBean> mCalendarDatas;
    /**
     * True while the calendar is expanded, as reported by the open listener registered in
     * initViewData.
     */
    private boolean isOpen = false;
    /**
     * Most recently shown share dialog, kept so onPermissionsGranted can ask it to save its photo.
     */
    private ShareDiaLogFragment mShareUICertification;
    /**
     * Set by managePunchCardOrigin after a clock-in and consumed by shareDialogDismiss, so the
     * notification prompt can only follow a clock-in made on this screen.
     */
    private boolean isCallClockInterface = false;
    /**
     * Bound to the looper of the creating thread. A HANDLER_DELAY_REFRESH message reloads the
     * whole calendar, and onDestroy removes any such pending message.
     */
    private   Handler mRefreshHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == HANDLER_DELAY_REFRESH) {
                requestCalendarByALL(mClockInTaskBean.getId());
            }
        }
    };
    private static final int HANDLER_DELAY_REFRESH = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getIntentData runs first because initViewData, updateHeadInfo and preLoadShareBg read
        // mClockInTaskBean and the start, end and today calendars it stores in SharedSession.
        getIntentData();
        setContentView(R.layout.activity_my_clockin);
        // Sets the title bar fully transparent and starts tracking scroll; it runs after
        // setContentView because it uses the layout's views.
        scrollChange();
        // 埋点
        JSONObject jsonObject = getPunchCardEventData();
        // getPunchCardEventData returns null only when building the JSON fails, and then the event
        // is skipped.
        if (jsonObject != null) {
            AnalyzeUtils.event("punch_card_detail_browse", jsonObject);
        }
        initViewData();
        preLoadShareBg();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 is the video player started by goStudy; the result is ignored while no
        // task day is selected.
        if (resultCode == RESULT_OK && requestCode == 1 && mSelectCalendarBean != null) {
            // The player's last position arrives in "video_index". The default of -1 means none
            // was returned, and then the stored index is left as it was.
            int endIndex = data.getIntExtra("video_index", -1);
            if (endIndex != -1) {
                saveVideoPlayIndex(endIndex);
            }

            // The dialog opened here is closed by either callback of requestCalendarByALL once the
            // delayed message fires 500 ms later.
            showProgressDialog();
            // 延迟的消息
            mRefreshHandler.sendEmptyMessageDelayed(HANDLER_DELAY_REFRESH, 500);
        }
    }

    /**
     * Sums recorded study time for the current task's videos through the per-user
     * ClockInDurationRecordDao. It returns 0 when there are no videos or no task, or when the
     * query throws.
     */
    public int getStudyTime() {
        com.draremex.academy.common.SharedSession sharedSession = com.draremex.academy.common.SharedSession.getInstance();
        ClockInDurationRecordDao clockInDurationRecordDao = ClockInDurationRecordDao.Companion.getInstance(this, sharedSession.getUid());
        if (ListUtils.isEmpty(mVideoVoListBeans) || mClockInTaskBean == null) {
            return 0;
        }

        int studyTime = 0;
        try {
            studyTime = clockInDurationRecordDao.queryByMediaIds(mClockInTaskBean.getId(), mVideoVoListBeans);
        } catch (Exception e) {
            // 查询失败时学习时长按0处理
        }
        return studyTime;
    }

    /**
     * Looks up two optional share layouts in the activity's view tree. For each one present, it
     * loads the user's avatar and the task's share background ahead of sharing.
     */
    public void preLoadShareBg() {
        View shareContainer = findViewById(R.id.ll_share_with_qr_code);
        if (shareContainer != null) {
            RelativeLayout set_up = shareContainer.findViewById(R.id.rl_share_iv_root_qrcode);
            CircleImageView mine_profile_head = shareContainer.findViewById(R.id.iv_rank_head_in_item);
            mangeHeadIv(mine_profile_head);
            mangeShareBg(set_up);
        }

        shareContainer = findViewById(R.id.ll_share_with_qr_invite_friends);
        if (shareContainer != null) {
            RelativeLayout set_up = shareContainer.findViewById(R.id.rl_share_iv_root_invite);
            CircleImageView mine_profile_head = shareContainer.findViewById(R.id.iv_rank_head_in_item);
            mangeHeadIv(mine_profile_head);
            mangeShareBg(set_up);
        }
    }

    /**
     * Loads the user's avatar with header_student as placeholder and error image. If reading the
     * user info throws, the catch path repeats the same load with headUrl as it stood, which is
     * still null when the lookup itself failed.
     */
    private void mangeHeadIv(ImageView iv) {
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.error(R.mipmap.header_student);
        requestOptions.placeholder(R.mipmap.header_student);
        String headUrl = null;
        try {
            headUrl = SharedConfig.getInstance().getUserDetailInfo().getHeadImageUrl();
            Glide.with(this)
                    .load(headUrl)
                    .apply(requestOptions)
                    .into(iv);
        } catch (Exception e) {
            Log.e(TAG, "E:" + e);
            Glide.with(this)
                    .load(headUrl)
                    .apply(requestOptions)
                    .into(iv);
        }

    }

    /**
     * Loads the task's share image as the background of the given container through a ViewTarget,
     * since the target is a layout and not an ImageView. Nothing is loaded when the task has no
     * share URL.
     */
    public void mangeShareBg(View ivRootShareFriend) {
        if (mClockInTaskBean.getShareUrl() != null) {
            ViewTarget<View, Drawable> target = new ViewTarget<View, Drawable>(ivRootShareFriend) {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    view.setBackground(resource);
                }
            };

            Glide.with(this).load(mClockInTaskBean.getShareUrl()).into(target);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the pending refresh stops a delayed calendar reload from running after the
        // screen is gone.
        mRefreshHandler.removeMessages(HANDLER_DELAY_REFRESH);
        // Writes -1 as the active task id for duration recording, replacing the id written in
        // initViewData.
        setClockInDurationRecord(-1);
        SharedSession.release();
    }

    /**
     * Reads the task and fills the calendar SharedSession with the start, end and selected days.
     * The selected day is today clamped into the task range: for a task from the 1st to the 10th,
     * it is the 10th when today is the 15th, today when it is the 5th, and the 1st before the
     * start. With no task it only shows a toast.
     */
    private void getIntentData() {
        mClockInTaskBean = getIntent().getParcelableExtra(KEY_CLOCK_IN_TASK);
        if (mClockInTaskBean == null) {
            showNotifyToast("暂无打卡营数据！");
            return;
        }

        SharedSession instance = SharedSession.getInstance();
        ClockInCalendarBean startCalendarBean = ClockInCalendarBean.getFlagCalendar(mClockInTaskBean.getStudyBeginTime());
        instance.setStartCalendar(startCalendarBean);
        ClockInCalendarBean endCalendarBean = ClockInCalendarBean.getFlagCalendar(mClockInTaskBean.getStudyEndTime());
        instance.setEndCalendar(endCalendarBean);

        ClockInCalendarBean endCalendar = instance.getEndCalendar();
        ClockInCalendarBean startCalendar = instance.getStartCalendar();
        mTodayCalendarBean = instance.getTodayCalendar();

        if (mTodayCalendarBean.compareTo(endCalendar) > 0) {
            instance.setSelectCalendar(endCalendar);
        } else if (mTodayCalendarBean.compareTo(endCalendar) <= 0
                && mTodayCalendarBean.compareTo(startCalendar) >= 0) {
            instance.setSelectCalendar(mTodayCalendarBean);
        } else {
            instance.setSelectCalendar(startCalendar);
        }
    }

    private void initViewData() {
        // Records this task id in SharedConfig for duration tracking until onDestroy resets it.
        setClockInDurationRecord(mClockInTaskBean.getId());
        myClockInHelper = clyContainer.getMyClockInHelper();
        myClockInHelper.setOnCalendarClickListener(new OnCalendarClickListener() {

            @Override
            public void onClickOut(int year, int monthInYear, int dayInMonth) {

            }

            @Override
            public void onClickDate(boolean isInMonth, boolean isEnable, boolean isToday, int year, int monthInYear, int dayInMonth) {
                mSelectYear = year;
                mSelectMonth = monthInYear;
                if (isInMonth) {
                    if (isToday) {
                        mSelectDay = dayInMonth;
                    } else if (isEnable) {
                        mSelectDay = dayInMonth;
                        ClockInCalendarBean clickCalendar = new ClockInCalendarBean(year, monthInYear, dayInMonth);
                        int i = clickCalendar.compareTo(mTodayCalendarBean);
                        if (i > 0) {
                            return;
                        }

                        if (isOpen) {
                            showUpButton();
                        }

                        mSelectCalendarBean = getClockInCalendarBeanByTime(year, monthInYear, dayInMonth);
                        if (mSelectCalendarBean != null) {
                            requestVideoAndDynamic(mSelectCalendarBean);
                        }
                    }
                }
            }

            @Override
            public void onPageChange(int isNext, int selectYear, int selectMonth, int selectDay) {
                txtYearMonth.setText(getYearMonth(selectYear, selectMonth));
            }

            @Override
            public void onPageChange(boolean isValid, int tag) {
                Ln.e("aaaaaaaaaaaaaaaaaaaa isValid:"+isValid+",direction:"+tag);
                if (tag < 0) {//左
                    if (isValid) {
                        imvLeft.setSelected(false);
                    } else {
                        imvLeft.setSelected(true);
                        imvRight.setSelected(false);
                   }
                } else if (tag > 0) {
                    if (isValid) {
                        imvRight.setSelected(false);
                    } else {
                        imvRight.setSelected(true);
                        imvLeft.setSelected(false);
                   }
                } else {//选中时候可能走
                    if (isValid) {
                        imvRight.setSelected(false);
                        imvLeft.setSelected(false);
                    }
                }
            }
        });

        // Mirrors the calendar's open state into isOpen, swaps the up/down arrow and label on
        // txtPackUp, and shows the title strip only while expanded. setBounds is required because
        // setCompoundDrawables draws with the drawable's existing bounds.
        myClockInHelper.setOnCalendarOpenListener(opend -> {
            isOpen = opend;
             if (opend) {
                Drawable drawable = getResources().getDrawable(R.mipmap.clock_calendar_up);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                txtPackUp.setCompoundDrawables(null, null, drawable, null);
                txtPackUp.setText(R.string.clock_calendar_up);
                switchWeekAndMonth(true);
            } else {
                Drawable drawable = getResources().getDrawable(R.mipmap.clock_calendar_down);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                txtPackUp.setCompoundDrawables(null, null, drawable, null);
                txtPackUp.setText(R.string.clock_calendar_down);
                switchWeekAndMonth(false);
            }
        });

        tv_head_title.setText("我的打卡");

        iv_head_back.setOnClickListener(view -> finish());
        updateHeadInfo(mClockInTaskBean);
        // The selection starts from the helper's current day, which updateCalendar later uses to
        // pick mSelectCalendarBean.
        mSelectYear = myClockInHelper.getCurrentSelectYear();
        mSelectMonth = myClockInHelper.getCurrentSelectMonth();
        mSelectDay = myClockInHelper.getCurrentSelectDay();
        txtYearMonth.setText(getYearMonth(mSelectYear, mSelectMonth));
        mTodayDynamicBeans = new ArrayList<>();
        mTodayDynamicAdapter = new TodayDynamicAdapter(this, mTodayDynamicBeans, mClockInTaskBean.getId());
        mTodayDynamic.setAdapter(mTodayDynamicAdapter);


        // The progress dialog stays up until requestCalendarByALL reports success or failure; the
        // later video and feed requests run without it.
        switchWeekAndMonth(false);
        showProgressDialog();
        requestCalendarByALL(mClockInTaskBean.getId());
    }

    /**
     * The layout type passed to the share dialog is 3 for the share button and 2 for the
     * certificate; a clock-in passes 1 or 2 from managePunchCardOrigin.
     */
    @OnClick({R2.id.imv_left, R2.id.imv_right, R2.id.txt_pack_up, R2.id.dcv_example, R2.id.dcv_share, R2.id.dcv_certificate})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.imv_left) {
            changeCalendarMonth(true);
        } else if (viewId == R.id.imv_right) {
            changeCalendarMonth(false);
        } else if (viewId == R.id.txt_pack_up) {
            myClockInHelper.setCalendarOpen(!isOpen);
        } else if (viewId == R.id.dcv_example) {
            Intent intent = new Intent(this, RankingListActivity.class);
            intent.putExtra("CLOCK_IN_TASK_DATA", (Parcelable) mClockInTaskBean);
            startActivity(intent);
            // 埋点
            JSONObject jsonObject = getPunchCardEventData();
            if (jsonObject != null) {
                AnalyzeUtils.event("punch_card_proclamation_click", jsonObject);
            }
        } else if (viewId == R.id.dcv_share) {
            manageShareCountData(3, mClockInTaskBean.getId());
            // 埋点
            JSONObject jsonObject = getPunchCardEventData();
            if (jsonObject != null) {
                AnalyzeUtils.event("punch_card_share_click", jsonObject);
            }
        } else if (viewId == R.id.dcv_certificate) {
            manageShareCountData(2, mClockInTaskBean.getId());
        }

    }

    /**
     * Moves the calendar one month from mSelectYear/mSelectMonth, wrapping the year. March 2024
     * left gives February 2024, January 2024 left gives December 2023, and December 2024 right
     * gives January 2025. The day is passed on unchanged, and the selection fields are not updated
     * here.
     */
    private void changeCalendarMonth(boolean isLetf) {
        int year = mSelectYear;
        int month = mSelectMonth;
        if (isLetf) {
            if (month <= 1) {
                year--;
                month = 12;
            } else {
                month--;
            }
        } else {
            if (month == 12) {
                year++;
                month = 1;
            } else {
                month++;
            }
        }
        myClockInHelper.initData(false, false, year, month, mSelectDay);
    }


    private void showUpButton() {
        myClockInHelper.setCalendarOpen(false);
    }

    /**
     * Builds the header label without zero padding; 2024 and 3 give "2024年3月".
     */
    private String getYearMonth(int y, int m) {
        return String.format("%s年%s月", y, m);
    }

    /**
     * Linear search of mCalendarDatas by the year, month and dayA fields that updateCalendar
     * derives. It returns null before the first calendar load or when no task day matches.
     */
    private ClockInCalendarBean getClockInCalendarBeanByTime(int y, int m, int d) {
        if (ListUtils.isEmpty(mCalendarDatas)) {
            return null;
        }

        for (ClockInCalendarBean calendarBean : mCalendarDatas) {
            if (calendarBean.getYear() == y
                    && calendarBean.getMonth() == m
                    && calendarBean.getDayA() == d) {
                return calendarBean;
            }
        }
        return null;
    }

    /**
     * Fetches every task day without caching. Both callbacks close the progress dialog, and a null
     * or empty response keeps the previous calendar because updateCalendar returns early on empty
     * data.
     */
    private void requestCalendarByALL(int taskId) {
        RequestExcutor.execute(this, CacheMode.NO_CACHE, new GetPunchCardCalendar(taskId), new HxJsonCallBack<ArrayList<ClockInCalendarBean>>(this) {

            @Override
            public void onFail(Throwable throwable) {
                closeProgressDialog();
                showNotifyToast("获取日历数据失败！");
            }

            @Override
            public void onSuccess(LzyResponse<ArrayList<ClockInCalendarBean>> dataBeanLzyResponse) {
                closeProgressDialog();
                if (dataBeanLzyResponse == null) {
                    return;
                }

                List<ClockInCalendarBean> datas = dataBeanLzyResponse.getData();
                updateCalendar(datas);
            }
        });
    }

    /**
     * Issues the video and feed requests independently, so their responses may arrive in either
     * order.
     */
    private void requestVideoAndDynamic(ClockInCalendarBean calendarBean) {
        requestVideo(calendarBean);
        requestTodayDynamic(calendarBean);
    }

    /**
     * Fetches the feed for one task day. Failure, a null response or an empty list shows the
     * placeholder but keeps the old entries in mTodayDynamicBeans. A non-empty list replaces them
     * before the adapter is notified.
     */
    private void requestTodayDynamic(ClockInCalendarBean calendarBean) {

        RequestExcutor.execute(this, CacheMode.NO_CACHE, new GetPunchCardTodayDynamic(mClockInTaskBean.getId(), calendarBean.getId()), new HxJsonCallBack<ArrayList<TodayDynamicBean>>(this) {
            @Override
            public void onFail(Throwable throwable) {
                showList(false);
            }

            @Override
            public void onSuccess(LzyResponse<ArrayList<TodayDynamicBean>> dataBeanLzyResponse) {
                if (dataBeanLzyResponse == null) {
                    showList(false);
                    return;
                }

                List<TodayDynamicBean> datas = dataBeanLzyResponse.getData();
                if (ListUtils.isEmpty(datas)) {
                    showList(false);
                    return;
                }

                mTodayDynamicBeans.clear();
                mTodayDynamicBeans.addAll(datas);
                showList(true);
                mTodayDynamicAdapter.notifyDataSetChanged();
            }

            private void showList(boolean isShow) {
                if (isShow) {
                    fl_null_data.setVisibility(View.GONE);
                    mTodayDynamic.setVisibility(View.VISIBLE);
                } else {
                    fl_null_data.setVisibility(View.VISIBLE);
                    mTodayDynamic.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Fetches the day's videos, then updates the fix-count label, the watch-time status and the
     * buttons, in that order. The first response creates the adapter around its list, or an empty
     * list. Later responses copy into that same list only when non-empty, so an empty later
     * response leaves the previous videos in place.
     */
    private void requestVideo(ClockInCalendarBean calendarBean) {

        RequestExcutor.execute(this, CacheMode.NO_CACHE, new GetPunchCardVideoList(mClockInTaskBean.getId(), calendarBean.getId()), new HxJsonCallBack<VideoListBean>(this) {
            @Override
            public void onFail(Throwable throwable) {
                lv_status_container.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(LzyResponse<VideoListBean> dataBeanLzyResponse) {
                if (dataBeanLzyResponse == null) {
                    lv_status_container.setVisibility(View.GONE);
                    return;
                }
                if (!isOpen) {
                    lv_status_container.setVisibility(View.VISIBLE);
                }
                VideoListBean videoList = dataBeanLzyResponse.getData();
                if (mTodayStatusAdapter == null) {
                    mVideoVoListBeans = videoList.getVideoVoList();
                    if (ListUtils.isEmpty(mVideoVoListBeans)) {
                        mVideoVoListBeans = new ArrayList<>();
                    }
                    mTodayStatusAdapter = new TodayStatusAdapter(getActivity(), mVideoVoListBeans);
                    clv_status_list.setAdapter(mTodayStatusAdapter);
                } else {

                    List<VideoVo> videoVoList = videoList.getVideoVoList();
                    if (ListUtils.isNotEmpty(videoVoList)) {
                        mVideoVoListBeans.clear();
                        mVideoVoListBeans.addAll(videoVoList);
                        mTodayStatusAdapter.notifyDataSetChanged();
                    }
                }
                updateClockComplete(mTodayCalendarBean, mSelectCalendarBean, videoList.getRemainFixNum());
                // The task's lowest watch time is passed multiplied by 60, so a value of 20 is
                // passed as 1200.
                ClockStatus.lookTimeStatus(MyClockInActivity.this, mClockInTaskBean.getId(), mClockInTaskBean.getLowestWatchTime() * 60, videoList.getRemainFixNum(), mSelectCalendarBean, mTodayCalendarBean, mVideoVoListBeans);
                updateClockStatus(mTodayCalendarBean, mSelectCalendarBean);
            }
        });
    }

    /**
     * Sends a clock-in or, with isFixClock, a fix clock-in for one day. On a true result it
     * reloads the calendar and marks the selected day clocked in, and also fix-clocked when
     * fixing. Only a normal clock-in goes on to the offer dialog or the share flow.
     */
    private void requestClock(int taskId, ClockInCalendarBean calendarBean, boolean isFixClock) {

        BaseRequest request = isFixClock ? new GetPunchcardFixClock(taskId, calendarBean.getId()) : new GetPunchcardClock(taskId, calendarBean.getId());
        RequestExcutor.execute(this, CacheMode.NO_CACHE, request, new HxJsonCallBack<Boolean>(this) {

            @Override
            public void onFail(Throwable throwable) {
                if (isFixClock) {
                    showNotifyToast("补卡失败");
                } else {
                    showNotifyToast("打卡失败");
                }
            }

            @Override
            public void onSuccess(LzyResponse<Boolean> dataBeanLzyResponse) {
                if (dataBeanLzyResponse == null) {
                    return;
                }

                if (dataBeanLzyResponse.getData()) {
                    if (mSelectCalendarBean != null) {
                        requestCalendarByALL(mClockInTaskBean.getId());
                        // mSelectCalendarBean is an element of mCalendarDatas, so this status
                        // change also applies to that list entry, which the streak check below
                        // reads.
                        mSelectCalendarBean.setStatus(1);
                        if (isFixClock) {
                            mSelectCalendarBean.setIsFixClock(1);
                        }
                    }
                    if (!isFixClock) {
                        // uid stays 0 when the session lookup throws, and the dialog flag then
                        // uses the key ending in 0.
                        long uid = 0;
                        try {
                            uid = com.draremex.academy.common.SharedSession.getInstance().getUid();
                        } catch (Exception e) {
                            Ln.e(e);
                        }
                        SpUtil instance = SpUtil.getInstance();
                        // The offer dialog flag is per user; uid 42 reads
                        // "IS_PUNCH_OFFER_CLASS_DIALOG_SHOW42".
                        String dialogKey = "IS_PUNCH_OFFER_CLASS_DIALOG_SHOW" + uid;
                        Boolean isPunchOfferDialogShow = instance.getBoolean(dialogKey, false);
                        int clockInCalendarBeanid = calendarBean.getId();
                        List<Integer> taskIdList = SharedSession.getInstance().getTaskIdList();
                        // i becomes 1 when this day's id is in the calendar SharedSession task id
                        // list. The loop keeps scanning after a match, which does not change the
                        // result.
                        int i = 0;
                        if (!ListUtils.isEmpty(taskIdList)) {
                            for (int taskid : taskIdList) {
                                if (taskid == clockInCalendarBeanid) {
                                    i = 1;
                                }
                            }
                        }
                        // The offer dialog needs a 7-day streak in the calendar data, the per-user
                        // flag still unset, and the day found in the list. In that case the share
                        // flow waits until the dialog is closed.
                        if (ClockStatus.isContinuationClockin(7, mCalendarDatas)
                                && !isPunchOfferDialogShow && i != 0) {
                            getOfferClass();
                            EventBus.getDefault().post(new GiveExpLessonEvent());
                            showOfferClassDialog(calendarBean, uid);
                        } else {
                            managePunchCardOrigin(calendarBean);
                        }

                    }

                }
            }
        });
    }

    /**
     * 打卡成功后弹出分享框，并标记需要检查连续打卡动画
     */
    private void managePunchCardOrigin(ClockInCalendarBean calendarBean) {
        // Allows the notification prompt when the share dialog opened below is dismissed.
        isCallClockInterface = true;
        // Compares the day with the task's end day. The last day opens certificate layout 2 and
        // reveals the certificate entry, an earlier day opens layout 1, and a day after the end
        // opens nothing. In every case the streak animation is checked on the next dismissal.
        int i = calendarBean.compareTo(SharedSession.getInstance().getEndCalendar());
        Ln.i("card punch manageShareCountData");
        if (i == 0) {
            manageShareCountData(2, mClockInTaskBean.getId());
            linear_certificate.setVisibility(View.VISIBLE);
            dcv_certificate.setVisibility(View.VISIBLE);
        } else if (i < 0) {
            manageShareCountData(1, mClockInTaskBean.getId());
        }
        Ln.i("card punch manageShareCountData isNeedCheckAnima = true");
        isNeedCheckAnima = true;
    }

    /**
     * 弹出优惠课选择弹出框
     */
    private void showOfferClassDialog(ClockInCalendarBean calendarBean, long uid) {
        OfferClassDialogFragment offerDialog = new OfferClassDialogFragment();
        offerDialog.setMlayoutType(2);
        offerDialog.show(getActivity().getSupportFragmentManager());
        // The flag is written as soon as the dialog shows, so each user key sees it at most once.
        SpUtil.getInstance().putBoolean("IS_PUNCH_OFFER_CLASS_DIALOG_SHOW" + uid, true);
        offerDialog.setCallback(new OfferClassDialogFragment.OfferClassCloseCallback() {
            @Override
            public void onclose() {
                // Closing continues to the share flow; the go-to choice only starts the home
                // action and does not.
                managePunchCardOrigin(calendarBean);
            }

            @Override
            public void onGotoClicked() {
                Intent i = new Intent();
                i.setAction("com.draremex.main.home");
                i.putExtra("IS_FROM_GO_TO_DETAIL", true);
                getActivity().startActivity(i);
            }
        });
    }

    /**
     * Set once a clock-in's share flow starts and cleared by shareDialogDismiss after one
     * animation check.
     */
    private boolean isNeedCheckAnima = false;

    /**
     * Checks 7 days before 3, so a 7-day streak runs only the 7-day animation in this call; each
     * animation also plays at most once per task.
     */
    private void manageAnimation() {
        Ln.i("manageAnimation enter");
        if (ClockStatus.isContinuationClockin(7, mCalendarDatas)) {
            Ln.i("Show7DaysAnimation run + taskid: " + mClockInTaskBean.getId());
            Show7DaysAnimation(mClockInTaskBean.getId());
        } else if (ClockStatus.isContinuationClockin(3, mCalendarDatas)) {
            Ln.i("Show3DaysAnimation run + taskid: " + mClockInTaskBean.getId());
            Show3DaysAnimation(mClockInTaskBean.getId());
        }
    }


    /**
     * Fills the header from the task: name, begin and end dates as yyyy.MM.dd (for example
     * "2024.03.01-2024.03.21"), participant count through an HTML font tag, and a link to the task
     * description. The certificate entry is shown only when today is after the end day.
     */
    private void updateHeadInfo(ClockInTaskBean clockInTaskBean) {
        if (clockInTaskBean == null) {
            return;
        }
        tv_title.setText(clockInTaskBean.getName());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
        String time = String.format("%s-%s", sdf.format(new Date(clockInTaskBean.getStudyBeginTime())),
                sdf.format(new Date(clockInTaskBean.getStudyEndTime())));
        tv_title_time.setText(time);
        String people = String.format("已有<font color=#FFFFFF>%s</font>人参加", clockInTaskBean.getFakeApplyTotalNum());
        tv_people_number.setText(Html.fromHtml(people));
        tv_task_describe.setOnClickListener(v -> {
            Intent intent = new Intent(MyClockInActivity.this, ClockTaskSignUpActivity.class);
            intent.putExtra(KEY_CLOCK_IN_TASK, (Parcelable) clockInTaskBean);
            intent.putExtra(KEY_CLOCK_IN_DES, true);
            startActivity(intent);
        });
        ClockInCalendarBean endCalendarBean = SharedSession.getInstance().getEndCalendar();
        if (mTodayCalendarBean.compareTo(endCalendarBean) > 0) {
            linear_certificate.setVisibility(View.VISIBLE);
            dcv_certificate.setVisibility(View.VISIBLE);
        } else {
            linear_certificate.setVisibility(View.GONE);
            dcv_certificate.setVisibility(View.GONE);
        }

    }

    /**
     * Replaces mCalendarDatas with a non-empty response, derives each day's date, counts
     * clocked-in days and chooses the selected entry. It then hands the days to the calendar and
     * requests the selected day's videos and feed. An empty response changes nothing.
     */
    private void updateCalendar(List<ClockInCalendarBean> datas) {
        if (ListUtils.isEmpty(datas)) {
            return;
        }

        if (ListUtils.isNotEmpty(mCalendarDatas)) {
            mCalendarDatas.clear();
        } else {
            mCalendarDatas = new ArrayList<>();
        }

        mCalendarDatas.addAll(datas);
        Calendar calendar = Calendar.getInstance();
        int clockInNumber = 0;
        for (ClockInCalendarBean clockInCalendarBean : datas) {
            // Date parts come from the day's epoch millis in the default time zone. Calendar.MONTH
            // is 0-based, hence the +1, so a day on 5 March 2024 gets year 2024, month 3 and dayA
            // 5.
            calendar.setTimeInMillis(clockInCalendarBean.getDay());
            clockInCalendarBean.setYear(calendar.get(Calendar.YEAR));
            clockInCalendarBean.setMonth(calendar.get(Calendar.MONTH) + 1);
            clockInCalendarBean.setDayA(calendar.get(Calendar.DAY_OF_MONTH));

            // Each day with status 1 counts toward the label; three such days give "已坚持3天".
            if (clockInCalendarBean.getStatus() == 1) {
                clockInNumber++;
            }

            // Every element matching the current selection becomes mSelectCalendarBean, so after a
            // reload it points into the new list.
            if (mSelectYear == clockInCalendarBean.getYear()
                    && mSelectMonth == clockInCalendarBean.getMonth()
                    && mSelectDay == clockInCalendarBean.getDayA()) {
                mSelectCalendarBean = clockInCalendarBean;
            }
        }

        tv_clockin_number.setText(String.format("已坚持%s天", clockInNumber));
        myClockInHelper.setMonthFlagDatas(datas);
        switchWeekAndMonth(false);

        // The last element is taken as the final task day; if it is the selected day and clocked
        // in, the certificate entry becomes visible.
        ClockInCalendarBean lastDay = datas.get(datas.size() - 1);
        if (lastDay.compareTo(mSelectCalendarBean) == 0
                && lastDay.getStatus() == 1) {
            linear_certificate.setVisibility(View.VISIBLE);
            dcv_certificate.setVisibility(View.VISIBLE);
        }

        if (mSelectCalendarBean != null) {
            requestVideoAndDynamic(mSelectCalendarBean);
        }

    }


    /**
     * Resets the label, listener and drawable first so nothing from a previous day remains. A past
     * day shows the remaining fix count, and today with status 1 shows a completed label with a
     * share icon that opens layout 1. Any other case leaves the label hidden.
     */
    private void updateClockComplete(ClockInCalendarBean todayCalendarBean, ClockInCalendarBean selectCalendarBean, int remainFixNum) {
        tv_chance_number.setVisibility(View.GONE);
        tv_chance_number.setText(null);
        tv_chance_number.setOnClickListener(null);
        tv_chance_number.setCompoundDrawables(null, null, null, null);
        final int compareTo = selectCalendarBean.compareTo(todayCalendarBean);
        final int statusClock = selectCalendarBean.getStatus();
        if (compareTo < 0) {//选中日期在今天之前
            tv_chance_number.setVisibility(View.VISIBLE);
            tv_chance_number.setText(String.format("剩余补卡机会:%s次", remainFixNum));
        } else if (compareTo == 0 && statusClock == 1) {//今天完成打卡
            tv_chance_number.setVisibility(View.VISIBLE);
            tv_chance_number.setText("打卡已完成");
            Drawable drawable = getResources().getDrawable(R.mipmap.clock_icon_share);
            // Converts 14 dp to pixels with rounding; at density 3.0 this is (int)(42 + 0.5) = 42
            // pixels.
            int widthAndHeight = (int) (14 * getResources().getDisplayMetrics().density + 0.5);
            drawable.setBounds(0, 0, widthAndHeight, widthAndHeight);
            tv_chance_number.setCompoundDrawables(null, null, drawable, null);
            tv_chance_number.setOnClickListener(view -> manageShareCountData(1, mClockInTaskBean.getId()));
        }
    }

    /**
     * Once today is after the end day, a single ended button is shown and nothing else is checked.
     * Otherwise the status from ClockStatus.getClockStatus picks one study button, or a clock-in
     * or fix-clock-in button paired with a continue button. A status not listed in the switch
     * leaves the buttons as they were.
     */
    private void updateClockStatus(ClockInCalendarBean todayCalendarBean, ClockInCalendarBean selectCalendarBean) {
        Ln.e("updateClockStatus ctime=" + System.currentTimeMillis());
        int i = todayCalendarBean.compareTo(SharedSession.getInstance().getEndCalendar());
        if (i > 0) {
            mClockInButtonLayout.setButtonShowNumber(1);
            mClockInButtonLayout.setButtonView("已结束", R.drawable.button_c8c8d3, null);
            return;
        }

        ClockStatus clockStatus = ClockStatus.getClockStatus(todayCalendarBean, selectCalendarBean);
        Ln.e("updateClockStatus status=" + clockStatus.toString());
        // The lambdas capture this list instance, which requestVideo refills in place, so they
        // start study with the current videos.
        List<VideoVo> videoVoList = mVideoVoListBeans;
        switch (clockStatus) {
            case NOW_NCLOCK_NSTUDY:
            case BEFORE_NCLOCK_NSTUDY:
                mClockInButtonLayout.setButtonShowNumber(1);
                mClockInButtonLayout.setButtonView("开始学习", R.drawable.selector_button_clockin, view -> {
                    goStudy(videoVoList, true);
                    // 埋点
                    JSONObject jsonObject = getPunchCardEventData();
                    if (jsonObject != null) {
                        AnalyzeUtils.event("punch_card_start_learn", jsonObject);
                    }
                });
                break;
            case NOW_YCLOCK:
            case NOW_NCLOCK_YSTUDY_NCANCLOCK:
            case BEFORE_YCLOCK:
            case BEFORE_NCLOCK_YSTUDY_NFIXCLOCK:
                mClockInButtonLayout.setButtonShowNumber(1);
                mClockInButtonLayout.setButtonView("继续学习", R.drawable.selector_button_clockin, view -> {
                    goStudy(videoVoList, false);
                });
                break;
            case NOW_NCLOCK_YSTUDY_YCANCLOCK: //今天学习时长够,未打卡
                mClockInButtonLayout.setButtonShowNumber(2);
                mClockInButtonLayout.setLeftButtonView("完成打卡", view -> {
                    requestClock(mClockInTaskBean.getId(), selectCalendarBean, false);
                    // 埋点
                    JSONObject jsonObject = getPunchCardEventData();
                    if (jsonObject != null) {
                        AnalyzeUtils.event("punch_card_punch_click", jsonObject);
                    }
                });
                mClockInButtonLayout.setRightButtonView("继续学习", view -> {
                    goStudy(videoVoList, false);
                });
                break;
            case BEFORE_NCLOCK_YSTUDY_YFIXCLOCK:
                mClockInButtonLayout.setButtonShowNumber(2);
                mClockInButtonLayout.setLeftButtonView("完成补卡", view -> {
                    requestClock(mClockInTaskBean.getId(), selectCalendarBean, true);
                    // 埋点
                    JSONObject jsonObject = getPunchCardEventData();
                    if (jsonObject != null) {
                        AnalyzeUtils.event("punch_card_repunch_click", jsonObject);
                    }
                });
                mClockInButtonLayout.setRightButtonView("继续学习", view -> {
                    goStudy(videoVoList, false);
                });
                break;
        }
    }

    /**
     * Only toggles the title strip. It gets true while the calendar is expanded, and false when
     * collapsed or after a calendar load.
     */
    private void switchWeekAndMonth(boolean isWeek) {
        if (isWeek) {
            layoutTitle.setVisibility(View.VISIBLE);
        } else {
            layoutTitle.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions turns the raw result into onPermissionsGranted or onPermissionsDenied on
        // this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        Log.i(TAG, "requestCode" + requestCode);

        // The save runs only when a share dialog has been created; the request code is logged but
        // not checked.
        if (mShareUICertification != null) {
            mShareUICertification.savePhoto();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        Log.i(TAG, "requestCode" + requestCode);
        // The toast is also passed to VdsAgent after it is shown.
        Toast toast = Toast.makeText(getApplicationContext(), "没有授权，无法保存到相册", Toast.LENGTH_LONG);
        toast.show();
        VdsAgent.showToast(toast);
    }

    /**
     * Plays the day3.json animation with images from images_day3, once per task. The flag key, for
     * example "ANI_3DAY_SHOW_KEY_PRE12" for task 12, is set right after playing.
     */
    private void Show3DaysAnimation(int clockId) {
        if (!SpUtil.getInstance().getBoolean("ANI_3DAY_SHOW_KEY_PRE" + clockId)) {
            mlottieAnimationView.setImageAssetsFolder("images_day3");
            mlottieAnimationView.setAnimation("day3.json");
            mlottieAnimationView.playAnimation();
            SpUtil.getInstance().putBoolean("ANI_3DAY_SHOW_KEY_PRE" + clockId, true);
        }
    }

    /**
     * Same as the 3-day case with the day7 assets and a separate per-task flag, so each streak
     * animation can play once per task.
     */
    private void Show7DaysAnimation(int clockId) {
        if (!SpUtil.getInstance().getBoolean("ANI_7DAY_SHOW_KEY_PRE" + clockId)) {
            mlottieAnimationView.setImageAssetsFolder("images_day7");
            mlottieAnimationView.setAnimation("day7.json");
            mlottieAnimationView.playAnimation();
            SpUtil.getInstance().putBoolean("ANI_7DAY_SHOW_KEY_PRE" + clockId, true);
        }
    }

    /**
     * Opens a new share dialog with its layout type, task id and task bean as arguments, and keeps
     * it in mShareUICertification for the permission callback.
     */
    private void showShareCertificationUI(int taskId, int layoutType) {
        mShareUICertification = new ShareDiaLogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("LAYOUT_TYPE", layoutType);
        bundle.putInt("TASK_ID", taskId);
        bundle.putParcelable("COUNT_DATA_KEY", mClockInTaskBean);
        mShareUICertification.setArguments(bundle);
        mShareUICertification.show(getSupportFragmentManager());
    }

    /**
     * 弹出分享框
     *
     * @param layoutType share layout type
     * @param taskId     clock-in task id
     */
    private void manageShareCountData(int layoutType, int taskId) {
        showShareCertificationUI(taskId, layoutType);
    }

    /**
     * Starts the video player for the selected day, or does nothing for an empty list. The start
     * index is the record stored by saveVideoPlayIndex for this user, task and day, or 0 without
     * one. The player is addressed by class name and started with request code 1, which
     * onActivityResult expects.
     */
    private void goStudy(final List<VideoVo> videoVoList, final boolean isFirst) {
        if (ListUtils.isEmpty(videoVoList)) {
            return;
        }
        VideoVo videoVo;

        com.draremex.academy.common.SharedSession instance = com.draremex.academy.common.SharedSession.getInstance();

        int index = 0;
        VideoPlayIndexDao sp = VideoPlayIndexDao.Companion.getInstance(this);
        if (sp != null) {
            VideoPlayIndexBean videoPlayIndexBean = sp.queryById(instance.getUid(), mClockInTaskBean.getId(), mSelectCalendarBean.getId());
            if (videoPlayIndexBean != null && videoVoList.size() > 0) {
                index = videoPlayIndexBean.getIndex();
            }
        }

        videoVo = videoVoList.get(index);

        Intent intent = new Intent();
        intent.setComponent(new ComponentName(this, "com.draremex.academy.vod.VodPlayerActivity"));
        VodModule videoModule = new VodModule();
        videoModule.setSubjectId(videoVo.getSubjectId());
        videoModule.setSubjectName(videoVo.getSubjectShortName());
        intent.putExtra("GOODS_FROM_QUESTION", true);

        String examYear = videoVo.getExamYear();
        if (!TextUtils.isEmpty(examYear)) {
            // A non-numeric exam year is logged and the module year left unset; "2023" becomes
            // 2023.
            try {
                videoModule.setYear(Integer.valueOf(examYear));
            } catch (NumberFormatException e) {
                Ln.e(e);
            }
        }
        videoModule.setVideoId(videoVo.getVideoId());
        videoModule.setVideoName(videoVo.getVideoName());
        videoModule.setFreeCourse(false);
        videoModule.setPlaylist(videoVoList);
        intent.putExtra("VIDEO_MODULE", videoModule);
        intent.putExtra("FROM_ENTRY_VIDEO", 214);
        startActivityForResult(intent, 1);
    }


    /**
     * Reports a completed share to the server only for a task id above 0; the outcome is only
     * logged.
     */
    public void shareSuccessed() {
        if (mClockInTaskBean != null && mClockInTaskBean.getId() > 0) {
            ShareRequest request = new ShareRequest(mClockInTaskBean.getId());
            RequestExcutor.execute(getActivity(), CacheMode.NO_CACHE, request, new HxJsonCallBack<Boolean>(getActivity()) {

                @Override
                public void onSuccess(LzyResponse<Boolean> response) {
                    Log.d(TAG, "onSuccess");
                }

                @Override
                public void onFail(Throwable throwable) {
                    Log.d(TAG, "onFail");
                }
            });

        }

    }

    /**
     * On each call it first runs a pending streak animation check. Then, only after a clock-in on
     * this screen and when isNeedPopUpNotificationOpenDialog is 1, it offers the notification
     * settings. The prompt needs notifications off and the first-save flag unset, and it sets that
     * flag after showing.
     */
    public void shareDialogDismiss(int isNeedPopUpNotificationOpenDialog, int shareType) {
        Ln.i("shareDialogDismiss enter");
        if (isNeedCheckAnima) {
            Ln.i("isNeedCheckAnima enter");
            manageAnimation();
            isNeedCheckAnima = false;
        }
        boolean popNeed = isCallClockInterface && (isNeedPopUpNotificationOpenDialog == 1);
        if (popNeed) {
            SharedConfig sp = SharedConfig.getInstance();
            // The clock-in flag is cleared only here, so after a call with a value other than 1 it
            // stays set for a later dismissal.
            isCallClockInterface = false;
            boolean isOpenNotice = sp.isClockNotifyOpen();
            boolean isNeverNotice = sp.isClockWarnFirstSave();
            if (!isOpenNotice && !isNeverNotice) {
                CommonDialog warnDialog = CommonDialog.create().setTitle("开启提醒通知").setMessage("1、定时提醒，避免漏打卡\n2、第一时间接受打卡营动态消息").setBtnType(CommonDialog.BtnType.DOUBLE).setNegativeText("取消").setPositiveText("去设置");
                warnDialog.setOnBtnClickListener(new OnBtnClickListener() {
                    @Override
                    public void onNegativeClick() {
                        warnDialog.dismiss();
                    }

                    @Override
                    public void onPositiveClick() {
                        warnDialog.dismiss();
                        Intent i = new Intent(getActivity(), ClockNotificationControllerActivity.class);
                        MyClockInActivity.this.startActivity(i);
                    }
                });
                warnDialog.show(getSupportFragmentManager());
                sp.setClockWarnFirstSave(true);
            }
        }


    }


    /**
     * Stores the task id whose study duration is being recorded; initViewData passes the task id
     * and onDestroy passes -1.
     */
    private void setClockInDurationRecord(int taskId) {
        SharedConfig sp = SharedConfig.getInstance();
        sp.setClockInDurationRecord(taskId);
    }

    /**
     * Replaces the stored play position for this user, task and day by deleting any old row and
     * saving a new one. The save is skipped if the delete returns a negative count.
     */
    private void saveVideoPlayIndex(int endIndex) {
        com.draremex.academy.common.SharedSession instance = com.draremex.academy.common.SharedSession.getInstance();
        VideoPlayIndexBean videoPlayIndexBean = new VideoPlayIndexBean();
        videoPlayIndexBean.setUserId(instance.getUid());
        videoPlayIndexBean.setTaskId(mClockInTaskBean.getId());
        videoPlayIndexBean.setDayId(mSelectCalendarBean.getId());
        videoPlayIndexBean.setIndex(endIndex);
        VideoPlayIndexDao videoPlayIndexDao = VideoPlayIndexDao.Companion.getInstance(this);
        if (videoPlayIndexDao != null) {
            int del = videoPlayIndexDao.deleteById(videoPlayIndexBean.getUserId(), videoPlayIndexBean.getTaskId(), videoPlayIndexBean.getDayId());
            if (del >= 0) {
                videoPlayIndexDao.save(videoPlayIndexBean);
            }
        }
    }


    /**
     * Opens this screen for the given task, so the caller gets a result under its own request
     * code.
     */
    public static void goMyClockInActivityPage(Activity activity, ClockInTaskBean clockInTaskBean, int requestCode) {
        Intent intent = new Intent(activity, MyClockInActivity.class);
        intent.putExtra(KEY_CLOCK_IN_TASK, (Parcelable) clockInTaskBean);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Requests the experiment goods config for the user's category with argument 1. It is skipped
     * when the category is not positive, including -1 after a failed lookup, and the result is
     * only logged.
     */
    private void getOfferClass() {
        int categoryId = -1;
        try {
            categoryId = com.draremex.academy.common.SharedSession.getInstance().getCategoryId();
        } catch (Exception e) {
            Ln.e(e);
        }
        if (categoryId > 0) {
            RequestExcutor.execute(this, CacheMode.NO_CACHE, new GetExperimentGoodsConfig(String.valueOf(categoryId), 1), new HxJsonCallBack<Boolean>(this) {

                @Override
                public void onSuccess(LzyResponse<Boolean> dataBeanLzyResponse) {
                    Ln.i("getOfferClass onSuccess");
                }

                @Override
                public void onFail(Throwable throwable) {
                    Ln.e(throwable);
                }
            });
        }
    }

    /**
     * Starts the bar transparent and maps scroll linearly onto its alpha up to the bar's height.
     * With a 200 px bar, scrollY 50 gives (int)(0.25 × 255) = 63, and any scroll past 200 gives
     * 255. Before layout the height is 0, and 0f/0 yields NaN, which casts to 0.
     */
    private void scrollChange() {
        setBarAlpha(0);
        nestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            int headerHeight = lvBar.getHeight();
            int y = Math.min(scrollY, headerHeight);
            int alpha = (int) ((float) y / headerHeight * 255);
            setBarAlpha(alpha);
        });
    }

    private void setBarAlpha(int alpha) {
        // mutate() gives this view its own drawable state, so the alpha does not spread to other
        // drawables loaded from the same resource.
        lvBar.getBackground().mutate().setAlpha(alpha);
        // The icons, title color and status bar switch only at the two ends, 0 and 255; values in
        // between change the bar's alpha alone.
        if (alpha == 0) {
            iv_head_back.setImageResource(R.mipmap.ic_back_new_white);
            tv_head_title.setVisibility(View.VISIBLE);
            tv_head_title.setTextColor(Color.parseColor("#FFFFFFFF"));
            StatusBarUtil.setImmersiveStatusBar(this, false);
        } else if (alpha == 255) {
            iv_head_back.setImageResource(R.mipmap.title_back);
            tv_head_title.setVisibility(View.VISIBLE);
            tv_head_title.setTextColor(Color.parseColor("#272755"));

            StatusBarUtil.setImmersiveStatusBar(this, true, ContextCompat.getColor(this, R.color.home_status_bar_color));
        }
    }

    /**
     * 获取打卡埋点数据
     */
    private JSONObject getPunchCardEventData() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("punch_card_name", mClockInTaskBean.getName());
            jsonObject.put("punch_card_id", String.valueOf(mClockInTaskBean.getId()));
            return jsonObject;
        } catch (JSONException e) {
            Ln.e(e);
        }
        return null;
    }


}
