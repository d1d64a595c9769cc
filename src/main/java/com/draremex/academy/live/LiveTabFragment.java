/*
 * Runs the live-session tab: a collapsible month/week calendar above a paged list of live
 * sessions. requestLiveCal fetches the dates that have sessions, and updateCalendar caches them in
 * mCalendarDatas. initRequestDataTime then picks a window of those dates starting from the
 * selected day, and requestLiveData loads that window into the list. Load-more and pull-refresh
 * extend the window forward from mMaxCalendar or backward from mMinCalendar, and scrolling the
 * list moves the calendar selection to the day of the first visible row. Filter and category
 * events and network-error retries restart the chain from the date request.
 */
package com.draremex.academy.live;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.base.BaseAppActivity;
import com.draremex.academy.base.BaseAppFragment;
import com.draremex.academy.common.SharedSession;
import com.draremex.academy.common.listener.OnLoadMoreListener;
import com.draremex.academy.common.listener.OnVisiblePositonListener;
import com.draremex.academy.error.PageErrorStatus;
import com.draremex.academy.event.ChangeCategoryOrDirectionEvent;
import com.draremex.academy.event.LiveFilterEvent;
import com.draremex.academy.event.NpsLiveEvent;
import com.draremex.academy.network.HxJsonCallBack;
import com.draremex.academy.network.RequestExcutor;
import com.draremex.academy.network.databean.LiveFilterEntity;
import com.draremex.academy.network.databean.LiveTabData;
import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.network.requests.LiveTabCalRequest;
import com.draremex.academy.network.requests.LiveTabListRequest;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.utils.ScreenUtils;
import com.draremex.academy.utils.TimeUtils;
import com.draremex.academy.view.BoldTextView;
import com.draremex.academy.view.LoadMoreFootView;
import com.draremex.academy.view.calendar.CalendarData;
import com.draremex.academy.view.calendar.OnCalendarClickListener;
import com.draremex.academy.view.calendar.OnCalendarOpenListener;
import com.draremex.academy.view.calendar.layout.CalendarLayout;
import com.draremex.academy.view.calendar.month.MonthCalendarView;
import com.draremex.academy.view.calendar.week.WeekCalendarView;
import com.draremex.academy.view.custom.CustomLinearLayoutManager;
import com.draremex.academy.view.custom.CustomRecycleView;
import com.draremex.academy.view.dialog.NpsModuleDialog;
import com.draremex.academy.view.popwindow.FirstLiveTabNavigation;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.R;
import unnamed.R2;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.joda.time.DateTime;

/**
 * 直播
 *
 */
public class LiveTabFragment extends BaseAppFragment {
    /**
     * Views bound by ButterKnife from fragment_live_tab. imvLeft and imvRight are the month arrows
     * whose selected state the page-change callback toggles, imvDown opens the calendar, and
     * txtPackUp collapses it again.
     */
    @BindView(R2.id.imv_down)
    ImageView imvDown;
    @BindView(R2.id.imv_right)
    ImageView imvRight;
    @BindView(R2.id.imv_today)
    ImageView imvToday;
    @BindView(R2.id.imv_filter)
    ImageView imvFilter;
    @BindView(R2.id.txt_pack_up)
    TextView txtPackUp;
    @BindView(R2.id.month_calendar)
    MonthCalendarView monthCalendar;
    @BindView(R2.id.recycler_view)
    CustomRecycleView recyclerView;
    @BindView(R2.id.layout_calendar)
    CalendarLayout layoutCalendar;
    @BindView(R2.id.imv_left)
    ImageView imvLeft;
    @BindView(R2.id.layout_title)
    LinearLayout layoutTitle;
    @BindView(R2.id.weekCalendar)
    WeekCalendarView weekCalendar;
    @BindView(R2.id.layout_content)
    LinearLayout layoutContent;
    @BindView(R2.id.txt_year_month)
    BoldTextView txtYearMonth;
    @BindView(R2.id.txt_date)
    TextView txtDate;
    /**
     * Today's date, read once from the calendar layout in initDatas. It is only read afterwards,
     * by the today button and by resetCalendarSelectStatus.
     */
    private int mCurrentYear;
    private int mCurrentMonth;
    private int mCurrentDay;
    /**
     * Currently selected date, changed by calendar clicks, by list scrolling and by resets to
     * today. Months are 1-based: changeCalendarMonth wraps between 1 and 12, and they are compared
     * with Joda's getMonthOfYear.
     */
    private int mSelectYear;
    private int mSelectMonth;
    private int mSelectDay;

    /**
     * mLiveTabDatas stays null until the first successful list response. A new request replaces
     * it, and load-more or pull-refresh append to it or prepend to it.
     */
    private LiveTabAdapter mLiveTabAdapter;
    private List<LiveTabData> mLiveTabDatas;
    /**
     * Null means no filter, and then both request builders send an empty subject string and watch
     * status 0.
     */
    private LiveFilterEntity mFilterEntity;
    private int mWatchStatus;

    /**
     * Time range sent with the date-flag request, taken from the calendar layout in initDatas.
     */
    private long mCalStartTime;
    private long mCalEndTime;

    /**
     * 今天的日历
     */
    private CalendarData mTodayCalendar;
    /**
     * 选中的日历
     */
    private CalendarData mSelectCalendar;
    /**
     * list中的所有日历
     */
    private List<CalendarData> mCalendarDatas;

    /**
     * 每次请求开始的日历
     */
    private CalendarData mStartCalendar;

    /**
     * 每次请求结束的日历
     */
    private CalendarData mEndCalendar;

    /**
     * 每次请求数据中，选中的位置最小的日历
     */
    private CalendarData mMinCalendar;

    /**
     * 每次请求数据中，选中的位置最大的日历
     */
    private CalendarData mMaxCalendar;

    /**
     * Step of the window, counted in flagged dates. An index plus 4 spans up to five flagged
     * dates: a window starting at index 2 ends at index 6, clamped to the last index of
     * mCalendarDatas.
     */
    private static final int REQUTST_DAYS = 4;
    private LoadMoreFootView mLoadMoreFootView;
    /**
     * Set by a failed list request and cleared on success. getLoadMoreCalendarTime reads it to
     * decide whether to keep the previous window edges before recomputing them.
     */
    private boolean mIsRequestFailed;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens here, and initViews registers only when not already registered,
        // because onDestroyView unregisters and the view can be built again on the same fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    public View getLayoutView(LayoutInflater inflater,
                              ViewGroup container,
                              Bundle savedInstanceState) {
        // Inflated without a parent, so the root's XML layout params are not resolved against the
        // container.
        return inflater.inflate(R.layout.fragment_live_tab, null);
    }

    @Override
    public void initViews() {
        super.initViews();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Starts collapsed: the pack-up text is hidden and the title slides left, showing the down
        // arrow.
        showPackupButton(false);
        recyclerView.setLayoutManager(new CustomLinearLayoutManager(mActivity));

        mLoadMoreFootView = new LoadMoreFootView(mActivity);
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setLoadMoreFooter(mLoadMoreFootView);
        // mLiveTabDatas is still null here. requestLiveData later passes the real list in through
        // setList.
        mLiveTabAdapter = new LiveTabAdapter((BaseAppActivity) mActivity, mLiveTabDatas);
        recyclerView.setAdapter(mLiveTabAdapter);
    }

    @Override
    public void initDatas() {
        super.initDatas();
        // The current date and the selected date both start from the layout's current selection.
        mCurrentYear = mSelectYear = layoutCalendar.getCurrentSelectYear();
        mCurrentMonth = mSelectMonth = layoutCalendar.getCurrentSelectMonth();
        mCurrentDay = mSelectDay = layoutCalendar.getCurrentSelectDay();

        txtYearMonth.setText(getYearMonth(mSelectYear, mSelectMonth));

        Ln.e("initDatas mCurrentMonth = " + mCurrentMonth
                + " mCurrentDay = " + mCurrentDay);
        Ln.e("initDatas getServerTime = " + SharedSession.getInstance().getServerTime());
        mTodayCalendar = new CalendarData(mCurrentYear, mCurrentMonth, mCurrentDay);
        mCalStartTime = layoutCalendar.getCalStartTime();
        mCalEndTime = layoutCalendar.getCalEndTime();

        // The date request goes first. Its success calls updateCalendar, which computes the window
        // and requests the list, so the list load always waits for the flagged dates.
        requestLiveCal(true);
        checkShowNavigation();
    }

    /**
     * 显示新手指引图
     */
    private void checkShowNavigation() {
        // The guide popup shows only while the first-enter flag is set. Its page change opens the
        // calendar and shows the pack-up button.
        if (mSharedConfig.isFirstEnterLiveTab()) {
            FirstLiveTabNavigation firstLiveTabNavigation =
                    new FirstLiveTabNavigation(getContext());
            firstLiveTabNavigation
                    .setOnChangePageListener(new FirstLiveTabNavigation.OnChangePageListener() {
                        @Override
                        public void onChangePage() {
                            if (layoutCalendar != null) {
                                layoutCalendar.setCalendarOpen(true);
                            }
                            showPackupButton(true);
                        }
                    });
            firstLiveTabNavigation.showAtLocation(layoutCalendar, Gravity.FILL, 0, 0);
            // The flag is cleared as soon as the popup is shown, so later calls skip the guide.
            mSharedConfig.setIsFirstEnterLiveTab(false);
        }
    }

    @Override
    public void initListener() {
        super.initListener();

        // 日历部分的点击监听响应
        layoutCalendar.setOnCalendarClickListener(
                new OnCalendarClickListener() {
                    @Override
                    public void onClickOut(int year, int month, int day) {
                        //要打开日期大于范围的情况
                        showNotifyToast("" + "超出查询范围啦，请去【课程】查看");
                    }

                    // Year and month are stored on every call; the day and mSelectCalendar change
                    // only when isClick is true.
                    @Override
                    public void onClickDate(boolean isClick, boolean clickValid,
                                            boolean isScroll, int year, int month, int day) {
                        Ln.e("onClickDate isClick = " + isClick +
                                " clickValid = " + clickValid +
                                " isScroll = " + isScroll +
                                " year = " + year +
                                " month = " + month +
                                " day = " + day);
                        //月视图实际点击的日期
                        mSelectYear = year;
                        mSelectMonth = month;
                        // With isScroll, only the selection moves and no request is made. With
                        // clickValid, a date that has sessions, the window is recomputed and the
                        // list reloaded. Any other click only shows a toast.
                        if (isClick) {
                            if (isScroll) {
                                //选中，并滚动
                                mSelectDay = day;
                                mSelectCalendar = new CalendarData(year, month, day);
                            } else if (clickValid) {
                                //选中，并网络请求
                                mSelectDay = day;
                                mSelectCalendar = new CalendarData(year, month, day);
                                initRequestDataTime();
                            } else {
                                //点击无开播的日期
                                showNotifyToast("该日无直播");
                            }
                        }
                    }

                    @Override
                    public void onPageChange(int page, int year, int month, int day) {
                        //监听月视图和周视图的滚动
                        //年月
                        Ln.e("onPageChange year = " + year
                                + " month = " + month
                                + " day = " + day);
                        // Swiping month or week pages updates only the header text, not the
                        // selected date.
                        txtYearMonth.setText(getYearMonth(year, month));
                    }

                    @Override
                    public void onPageChange(boolean isValid, int direction) {
                        //是否切换月份，上一个月或下一个月
                        Ln.e("onPageChange isValid = " + isValid + " direction = " + direction);
                        //-1=left,1=right 0=curr
                        if (direction < 0) {
                            if (isValid) {
                                imvLeft.setSelected(false);
                            } else {
                                imvLeft.setSelected(true);
                                imvRight.setSelected(false);
                            }
                        } else if (direction > 0) {
                            if (isValid) {
                                imvRight.setSelected(false);
                            } else {
                                imvRight.setSelected(true);
                                imvLeft.setSelected(false);
                            }
                        } else {
                            if (isValid) {
                                imvRight.setSelected(false);
                                imvLeft.setSelected(false);
                            }
                        }
                    }
                }

        );

        //日历展开收缩回调
        layoutCalendar.setOnCalendarOpenListener(new OnCalendarOpenListener() {
            @Override
            public void onCalendarOpen(boolean open) {
                Ln.e("initListener onCalendarOpen open = " + open);
                // Keeps the pack-up button and arrows in step with the calendar's own open and
                // close gestures.
                showPackupButton(open);
            }
        });

        //recyclerView的上拉加载监听()
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                Ln.e("onLoadMore");
                // Recomputes the forward window from mMaxCalendar. Null edges mean no flagged date
                // lies beyond it, so the footer is completed with a toast instead of a request.
                getLoadMoreCalendarTime();
                if (mStartCalendar == null || mEndCalendar == null) {
                    showNotifyToast("没有更多了");
                    recyclerView.loadMoreComplate();
                    return;
                }
                // The forward edge advances only when this request succeeds, so the next load
                // more continues after this window, or asks for it again if it fails.
                requestLiveData(false, true, false);
            }
        });

        //recyclerView的滚动监听
        recyclerView.setOnVisibleListener(new OnVisiblePositonListener() {
            @Override
            public void onVisiblePosition(int start, int end) {
                // Only the first visible row drives the calendar, and positions outside the list
                // are ignored.
                if (ListUtils.isEmpty(mLiveTabDatas)) return;
                if (start < 0 || start >= mLiveTabDatas.size()) return;
                updateCalendarSelectStatus(mLiveTabDatas.get(start));
            }
        });
    }

    /**
     * 列表滚动时，更新mTopDate和日历选中的日期
     */
    private void updateCalendarSelectStatus(LiveTabData liveData) {
        // Guards against calls after detach, because the scroll listener can fire once the view is
        // gone.
        if (!isAdded() || txtDate == null) return;
        if (liveData != null && liveData.getLive() != null) {
            long startTime = liveData.getLive().getLiveStartTime();
            txtDate.setText(TimeUtils.getLiveTabTime(startTime));

            // Converts the session start time in milliseconds to a Joda DateTime in the default
            // time zone, to compare its day with the selection.
            DateTime calendar = new DateTime(startTime);
            // Returns early when the day is already selected, so scrolling within one day does not
            // rebuild the calendar through initData on every scroll event.
            if (mSelectYear == calendar.getYear()
                    && mSelectMonth == calendar.getMonthOfYear()
                    && mSelectDay == calendar.getDayOfMonth()) {
                return;
            }

            mSelectYear = calendar.getYear();
            mSelectMonth = calendar.getMonthOfYear();
            mSelectDay = calendar.getDayOfMonth();

            Ln.e("updateCalendarSelectStatus mSelectYear = " + mSelectYear
                    + " mSelectMonth = " + mSelectMonth
                    + " mSelectDay = " + mSelectDay);

            mSelectCalendar = new CalendarData(mSelectYear, mSelectMonth, mSelectDay);
            layoutCalendar.initData(true, true, mSelectYear, mSelectMonth, mSelectDay);
        } else {
            txtDate.setText("今天");
            resetCalendarSelectStatus();
        }
    }

    /**
     * 网络请求后，更新mTopDate
     */
    private void showTopDate(LiveTabData liveData) {
        // Unlike updateCalendarSelectStatus, this updates only the header text and leaves the
        // calendar selection alone.
        if (liveData == null || liveData.getLive() == null) {
            txtDate.setText("今天");
            return;
        }

        long startTime = liveData.getLive().getLiveStartTime();
        txtDate.setText(TimeUtils.getLiveTabTime(startTime));
    }


    // listener---------------------------------------------------------------
    @OnClick({R2.id.imv_left, R2.id.imv_right, R2.id.imv_down, R2.id.imv_today, R2.id.imv_filter, R2.id.txt_pack_up})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.imv_left) {
            changeCalendarMonth(true);
        } else if (id == R.id.imv_right) {
            changeCalendarMonth(false);
        } else if (id == R.id.imv_down) {
            layoutCalendar.setCalendarOpen(true);
            showPackupButton(true);
        } else if (id == R.id.imv_today) {
            // Jumps the calendar back to today through initData; the selection fields change only
            // if the calendar then reports a click.
            layoutCalendar.initData(true, false, mCurrentYear, mCurrentMonth, mCurrentDay);
        } else if (id == R.id.imv_filter) {
            // Opens the filter screen. Its result comes back as a LiveFilterEvent handled by
            // onUserEvent.
            toActivity(LiveFilterActivity.class);
            getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.still);
        } else if (id == R.id.txt_pack_up) {
            layoutCalendar.setCalendarOpen(false);
            showPackupButton(false);
        }
    }

    private String getYearMonth(int year, int month) {
        // Year y and month m give the header text y年m月.
        return year + "年" + month + "月";
    }

    // util----------------------------------------

    /**
     * 切换月份
     *
     * @param left true 上一个月，false 下一个月
     */
    private void changeCalendarMonth(boolean left) {
        //基于当前选中的日期来切换
        int year = mSelectYear;
        int month = mSelectMonth;
        if (left) {
            // Going left from January gives December of the previous year; going right from
            // December gives January of the next. The selected day is passed unchanged.
            if (month <= 1) {
                year = year - 1;
                month = 12;
            } else {
                month = month - 1;
            }
        } else {
            if (month == 12) {
                year = year + 1;
                month = 1;
            } else {
                month = month + 1;
            }
        }

        layoutCalendar.initData(false, false, year, month, mSelectDay);
    }

    /**
     * 显示收起按钮
     */
    private void showPackupButton(boolean isShow) {
        Ln.e("showPackupButton show = " + isShow);
        // Both branches animate the title's translationX over 300 ms, to 0 when open and to minus
        // 22 dp when collapsed. The arrows swap visibility at the start of the animation, not at
        // its end.
        if (isShow) {
            txtPackUp.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(txtPackUp, View.VISIBLE);
            ObjectAnimator animator = ObjectAnimator.ofFloat(layoutTitle, "translationX", 0);
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                    imvDown.setVisibility(View.GONE);
                    imvRight.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animator) {

                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            animator.setDuration(300);
            animator.start();

        } else {
            txtPackUp.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(txtPackUp, View.GONE);
            int offset = ScreenUtils.dip2px(getActivity(), 22);

            ObjectAnimator animator = ObjectAnimator.ofFloat(layoutTitle, "translationX", -offset);
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                    imvDown.setVisibility(View.VISIBLE);
                    imvRight.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationEnd(Animator animator) {

                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            animator.setDuration(300);
            animator.start();
        }
    }

    /**
     * 请求直播有开播日期的月份数据
     */
    private LiveTabCalRequest getLiveCalRequest() {
        // The filter is read on every build, so after resetFilter clears mFilterEntity the next
        // request goes out unfiltered. mWatchStatus is overwritten as a side effect.
        String s = "";
        mWatchStatus = 0;

        if (mFilterEntity != null) {
            s = mFilterEntity.getSelectedSubjectIds();
            mWatchStatus = mFilterEntity.getWatchStatus();
        }

        LiveTabCalRequest request = new LiveTabCalRequest(
                mWatchStatus,
                mSharedSession.getCategoryId(),
                s,
                mCalStartTime,
                mCalEndTime);

        return request;
    }

    /**
     * 请求直播数据
     */
    private LiveTabListRequest getLiveDataRequest() {
        String s = "";
        mWatchStatus = 0;

        if (mFilterEntity != null) {
            s = mFilterEntity.getSelectedSubjectIds();
            mWatchStatus = mFilterEntity.getWatchStatus();
        }

        // Returns null while either window edge is unset. Every path in this class reaches
        // requestLiveData with both edges set: initRequestDataTime always assigns them, and the
        // load-more and pull paths check them first.
        LiveTabListRequest request = null;
        if (mStartCalendar != null && mEndCalendar != null) {
            request = new LiveTabListRequest(
                    mWatchStatus,
                    mSharedSession.getCategoryId(),
                    s,
                    mStartCalendar.getTime(false),
                    mEndCalendar.getTime(true));
        }

        return request;
    }

    /**
     * 获取当前月份里面，有直播的日期
     */
    private void requestLiveCal(boolean showDialog) {
        if (showDialog) {
            // requestLiveCal always passes true, so the dialog shows for every date request.
            showProgressDialog();
        }
        Ln.e("requestLiveCal");

        RequestExcutor.execute(mActivity, getLiveCalRequest(),
                new HxJsonCallBack<ArrayList<String>>(mActivity) {
                    @Override
                    public void onSuccess(LzyResponse<ArrayList<String>> response) {
                        // On success updateCalendar runs, which continues into initRequestDataTime
                        // and the list request.
                        if (!isAdded() || response == null) return;
                        closeProgressDialog();
                        updateCalendar(response.getData());
                    }

                    @Override
                    public void onFail(Throwable t) {
                        if (!isAdded()) return;
                        closeProgressDialog();
                        // A failed date request shows the network error page. onNetErrorRefresh
                        // then restarts from this same request.
                        showError(PageErrorStatus.NET_ERROR);
                    }
                });
    }

    /**
     * @param newRequest 是否是第一次请求直播数据，即选中日历事件，resume数据刷新
     * @param loadMore   是否上拉加载更多，数据添加到list的最后；下拉刷新，数据插入到list的开头
     * @param showDialog 是否显示dialog
     */
    private void requestLiveData(final boolean newRequest,
                                 final boolean loadMore,
                                 boolean showDialog) {
        if (showDialog) {
            showProgressDialog();
        }
        Ln.e("requestLiveData");
        // Captures the end edge at send time. On load-more success mMaxCalendar advances to this
        // snapshot, not to whatever mEndCalendar holds when the response arrives.
        final CalendarData requestEnd = mEndCalendar;

        RequestExcutor.execute(mActivity, getLiveDataRequest(),
                new HxJsonCallBack<ArrayList<LiveTabData>>(mActivity) {
                    @Override
                    public void onSuccess(LzyResponse<ArrayList<LiveTabData>> response) {
                        if (!isAdded() || response == null || mLiveTabAdapter == null) return;
                        mIsRequestFailed = false;
                        if (loadMore) {
                            mMaxCalendar = requestEnd;
                        }
                        closeProgressDialog();
                        if (mLiveTabDatas == null) {
                            mLiveTabDatas = new ArrayList<LiveTabData>();
                        }
                        // A new request replaces the list. Load-more appends the response, and
                        // pull-refresh inserts it at the front so earlier dates stay above.
                        if (newRequest) {
                            mLiveTabDatas = response.getData();
                        } else {
                            if (ListUtils.isNotEmpty(response.getData())) {
                                if (loadMore) {
                                    mLiveTabDatas.addAll(response.getData());
                                } else {
                                    mLiveTabDatas.addAll(0, response.getData());
                                }
                            }
                        }
                        // The placeholder is inserted before isHaveMore runs. A placeholder at the
                        // end of the list has no live, so isHaveMore then returns false.
                        boolean hasAddTodayData = setTodayIfNoData();
                        boolean haveMore = isHaveMore();
                        Ln.e("requestLiveData haveMore = "
                                + haveMore);
                        // With an empty result the list hides and the no-data page shows, with its
                        // button hidden and the header reset to today.
                        if (ListUtils.isEmpty(mLiveTabDatas)) {
                            noData.setVisibleBtn(false);
                            showError(PageErrorStatus.NO_DATA);
                            noData.setHint(getString(R.string.live_tab_no_data));
                            noData.setIvEmpty(R.mipmap.no_live);
                            noData.setBackResource(R.color.white);
                            recyclerView.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(recyclerView, View.GONE);
                            showTopDate(null);
                        } else {
                            showError(PageErrorStatus.NORMAL);
                            recyclerView.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(recyclerView, View.VISIBLE);
                            mLiveTabAdapter.setList(mLiveTabDatas);

                            // When a placeholder was added to an empty list, the footer is reset
                            // instead of receiving a more-flag.
                            if (hasAddTodayData) {
                                recyclerView.resetFoot();
                            } else {
                                recyclerView.setHaveMore(haveMore);
                            }

                            // New requests and pulls scroll to the top so the first loaded day is
                            // visible; load-more keeps the position.
                            if (!loadMore) {
                                recyclerView.smoothScrollToPosition(0);
                            }

                            LiveTabData liveData = mLiveTabDatas.get(0);
                            // After a pull the first row's day becomes the selection. A new
                            // request came from a selection already made, so only the header text
                            // changes.
                            if (!loadMore) {
                                if (!newRequest) {
                                    updateCalendarSelectStatus(liveData);
                                } else {
                                    showTopDate(liveData);
                                }
                            }
                        }
                        // Always ends the footer's loading state, including the empty-result
                        // branch.
                        recyclerView.loadMoreComplate();
                    }

                    @Override
                    public void onFail(Throwable t) {
                        if (!isAdded()) return;
                        mIsRequestFailed = true;
                        closeProgressDialog();
                        recyclerView.loadMoreComplate();
                        // Only a first load shows the error page. Failed pulls and load-mores keep
                        // the current list and just set mIsRequestFailed.
                        if (newRequest) {
                            showError(PageErrorStatus.NET_ERROR);
                        }
                    }
                });
    }

    /**
     * 今天没有数据时，在mLiveTabDatas中插入今天的空数据占位
     *
     * @return 列表为空时，是否添加了今天的空数据
     */
    private boolean setTodayIfNoData() {
        // Does nothing while no flagged dates are cached, or when the selected day is after today.
        if (mTodayCalendar == null || ListUtils.isEmpty(mCalendarDatas)) {
            return false;
        }
        if (mSelectCalendar != null && mSelectCalendar.compareTo(mTodayCalendar) > 0) {
            //选中的日期晚于今天
            return false;
        }
        // Scans the rows and sorts each one as before today, today, or after today. A row with no
        // live counts as existing today data. earlyTodayIndex ends on the last before-today row,
        // because the scan continues until it reaches a today row.
        if (!ListUtils.isEmpty(mLiveTabDatas)) {
            boolean hasTodayData = false;
            //今天前面是否有数据
            boolean hasEarlyTodayData = false;
            //今天后面是否有数据
            boolean hasNextTodayData = false;
            //今天前面的一个索引
            int earlyTodayIndex = 0;
            //判断今天是否有数据
            for (int i = 0; i < mLiveTabDatas.size(); i++) {
                LiveTabData liveData = mLiveTabDatas.get(i);
                if (liveData.getLive() != null) {
                    if (liveData.getLive().isEarlyTodayDay(mTodayCalendar.getTime(false))) {
                        hasEarlyTodayData = true;
                        earlyTodayIndex = i;
                    } else if (liveData.getLive().isTodayDay()) {
                        hasTodayData = true;
                        break;
                    } else {
                        hasNextTodayData = true;
                    }
                } else {
                    //已有今天的空数据
                    hasTodayData = true;
                }
            }
            if (hasTodayData) {
                Ln.e("setTodayIfNoData 今天有数据");
                return false;
            } else {
                // With rows on both sides of today and none on today, the placeholder goes right
                // after the last earlier row. For example, rows for yesterday at 0 and 1 and a
                // later day at 2 put it at index 2. With only later rows it goes at index 0, and
                // with only earlier rows nothing is inserted.
                if (hasEarlyTodayData) {
                    if (!hasNextTodayData) {
                        Ln.e("setTodayIfNoData 没有更晚的");
                        return false;
                    }
                    //插入到早于今天的最后一条数据之后
                    earlyTodayIndex = earlyTodayIndex + 1;
                }
                Ln.e("setTodayIfNoData"
                        + " todayIndex = " + earlyTodayIndex);
                // This insertion still returns false, so the caller keeps the normal more-flag
                // handling.
                mLiveTabDatas.add(earlyTodayIndex, new LiveTabData());
            }
        } else {
            // For an empty list a placeholder is added only when today itself is selected. This is
            // the one case that returns true.
            if (mSelectCalendar != null && mSelectCalendar.equals(mTodayCalendar)) {
                Ln.e("setTodayIfNoData");
                mLiveTabDatas.add(new LiveTabData());
                return true;
            }
        }

        return false;
    }

    /**
     * 清除筛选条件，并重新请求日历
     */
    private void resetFilter() {
        // Clears the filter both here and in the shared session, then reloads the flagged dates
        // unfiltered.
        mFilterEntity = null;
        mSharedSession.setFilterEntity(null);
        requestLiveCal(true);
    }

    /**
     * 显示筛选后无数据的页面
     */
    private void showFilterNoEmpty() {
        // Used only when a filter is active, as updateCalendar calls it for an empty date result.
        // Its button clears the filter.
        if (mFilterEntity == null || noData == null) return;
        noData.setVisibleBtn(true);
        noData.setHint(getString(R.string.live_tab_filter_no_data));
        showError(PageErrorStatus.NO_DATA);
        recyclerView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(recyclerView, View.GONE);
        noData.setBtnClick("", new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                resetFilter();
            }
        });
    }

    /**
     * 重置日历选中的日期为今天
     */
    private void resetCalendarSelectStatus() {
        Ln.e("resetCalendarSelectStatus");
        // Resets the selection to the stored current date and moves the calendar there.
        mSelectYear = mCurrentYear;
        mSelectMonth = mCurrentMonth;
        mSelectDay = mCurrentDay;
        mSelectCalendar = new CalendarData(mSelectYear, mSelectMonth, mSelectDay);
        layoutCalendar.initData(true, true, mCurrentYear, mCurrentMonth, mCurrentDay);
    }

    /**
     * 判断是否还有更多数据
     */
    private boolean isHaveMore() {
        // More data exists when the last flagged date is later than the day of the last loaded
        // row. For example, if the last row falls on the flagged date at index 5 of 8, index 7 is
        // later and the result is true.
        if (ListUtils.isEmpty(mLiveTabDatas) || ListUtils.isEmpty(mCalendarDatas)) {
            return false;
        }
        LiveTabData liveData = mLiveTabDatas.get(mLiveTabDatas.size() - 1);
        if (liveData == null || liveData.getLive() == null) {
            return false;
        }
        CalendarData calData = mCalendarDatas.get(mCalendarDatas.size() - 1);
        if (calData == null) {
            return false;
        }
        // The start time of the last row is converted to a CalendarData so it can be compared with
        // the flagged dates.
        CalendarData flagCal = CalendarData.getFlagCalendar(liveData.getLive().getLiveStartTime());
        if (flagCal == null) {
            return false;
        }
        return calData.compareTo(flagCal) > 0;
    }

    /**
     * 请求过有开播的月份，更新缓存
     */
    private void updateCalendar(List<String> calendar) {
        // Rebuilds the cache from scratch and skips strings that fail to parse or that duplicate
        // an earlier entry. Order follows the response and is not sorted, while the window code
        // steps by index and expects later dates at higher indices.
        mCalendarDatas = new ArrayList<>();
        if (ListUtils.isEmpty(calendar)) {
            layoutCalendar.setMonthFlagDatas(null);
            // With no flagged dates and an active filter, the filtered empty page shows and no
            // list request follows. Without a filter the flow continues, and the list is requested
            // for the selected day alone.
            if (mFilterEntity != null) {
                //筛选后无开播直播，显示没有数据的页面
                showFilterNoEmpty();
                return;
            }
        } else {
            for (String s : calendar) {
                CalendarData e = CalendarData.getFlagCalendar(s);
                if (e != null && !mCalendarDatas.contains(e)) {
                    mCalendarDatas.add(e);
                }
            }
            layoutCalendar.setMonthFlagDatas(mCalendarDatas);
        }

        initRequestDataTime();
    }

    /**
     * 初始化加载的数据时间，即从选中日历开始，往后REQUTST_DAYS个有直播的日期
     */
    private void initRequestDataTime() {
        // Example with flagged dates at indices 0 to 9: a selected date at index 3 gives start 3
        // and end 7. An unflagged selection starts at the first later flagged date; if that is
        // index 6, the end is 10 clamped to 9. With no later date, both edges are the selected
        // day.
        if (mSelectCalendar == null) {
            mSelectCalendar = new CalendarData(mCurrentYear, mCurrentMonth, mCurrentDay);
        }
        mStartCalendar = null;
        mEndCalendar = null;
        if (ListUtils.isEmpty(mCalendarDatas)) {
            mStartCalendar = mSelectCalendar;
            mEndCalendar = mSelectCalendar;
        } else {
            int calendarLen = mCalendarDatas.size();
            int minIndex = mCalendarDatas.indexOf(mSelectCalendar);
            if (minIndex < 0) {
                for (int i = 0; i < calendarLen; i++) {
                    CalendarData list = mCalendarDatas.get(i);
                    if (list != null && list.compareTo(mSelectCalendar) > 0) {
                        mStartCalendar = list;
                        minIndex = i;
                        break;
                    }
                }
                if (mStartCalendar != null) {
                    minIndex = minIndex + REQUTST_DAYS;
                    if (minIndex >= calendarLen) {
                        minIndex = calendarLen - 1;
                    }
                    mEndCalendar = mCalendarDatas.get(minIndex);
                } else {
                    mStartCalendar = mSelectCalendar;
                    mEndCalendar = mSelectCalendar;
                }
            } else {
                mStartCalendar = mSelectCalendar;
                minIndex = minIndex + REQUTST_DAYS;
                if (minIndex >= calendarLen) {
                    minIndex = calendarLen - 1;
                }
                mEndCalendar = mCalendarDatas.get(minIndex);
            }
        }

        // Resets both outer edges to the new window, so pull-refresh and load-more extend from it
        // rather than from an earlier window.
        mMinCalendar = mStartCalendar;
        mMaxCalendar = mEndCalendar;

        requestLiveData(true, false, true);
    }

    /**
     * 默认缓存前4天
     */
    private void getPullCalendarTime() {
        // Walks backward from mMinCalendar. Index 6 gives end 5 and start 5 minus 4, which is 1.
        // At index 0 both edges stay null and the caller reports no more data.
        mStartCalendar = null;
        mEndCalendar = null;
        if (ListUtils.isEmpty(mCalendarDatas)) {
            mStartCalendar = mSelectCalendar;
            mEndCalendar = mSelectCalendar;
        } else {
            int calendarLen = mCalendarDatas.size();
            int minIndex = mCalendarDatas.indexOf(mMinCalendar);
            if (minIndex > 0) {
                mEndCalendar = mCalendarDatas.get(minIndex - 1);
                minIndex = minIndex - 1 - REQUTST_DAYS;
                if (minIndex < 0) {
                    minIndex = 0;
                }
                mStartCalendar = mCalendarDatas.get(minIndex);
            } else if (minIndex < 0) {
                for (int i = calendarLen - 1; i >= 0; i--) {
                    CalendarData list = mCalendarDatas.get(i);
                    if (list != null && list.compareTo(mMinCalendar) < 0) {
                        mEndCalendar = list;
                        minIndex = i;
                        break;
                    }
                }
                if (mEndCalendar != null) {
                    minIndex = minIndex - REQUTST_DAYS;
                    if (minIndex < 0) {
                        minIndex = 0;
                    }
                    mStartCalendar = mCalendarDatas.get(minIndex);
                }
            }
        }
    }

    /**
     * 默认加载后4天
     */
    private void getLoadMoreCalendarTime() {
        // After a success the edges are cleared, so finding nothing beyond mMaxCalendar leaves
        // them null and shows no more. After a failure the previous edges remain, so the same
        // range is requested again.
        if (!mIsRequestFailed) {
            mStartCalendar = null;
            mEndCalendar = null;
        }

        mIsRequestFailed = false;

        if (ListUtils.isEmpty(mCalendarDatas)) {
            mStartCalendar = mSelectCalendar;
            mEndCalendar = mSelectCalendar;
        } else {
            int calendarLen = mCalendarDatas.size();
            int maxIndex = mCalendarDatas.indexOf(mMaxCalendar);
            // Index 3 of 10 gives start 4 and end 3 plus 1 plus 4, which is 8. A max at the last
            // index, at index 0 or not found skips recomputation.
            if (maxIndex > 0 && maxIndex != calendarLen - 1) {
                mStartCalendar = mCalendarDatas.get(maxIndex + 1);
                maxIndex = maxIndex + 1 + REQUTST_DAYS;
                if (maxIndex >= calendarLen) {
                    maxIndex = calendarLen - 1;
                }
                mEndCalendar = mCalendarDatas.get(maxIndex);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the calendar views held by the session and unregisters, so no events reach the
        // destroyed view.
        mSharedSession.setClickMonthView(null);
        mSharedSession.setClickWeekView(null);
        EventBus.getDefault().unregister(this);
    }

    /**
     * 接受筛选结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(LiveFilterEvent e) {
        Ln.e("LiveFilterEvent");

        // The filter screen stores its result in the session and the event only signals it. The
        // dates are requested again with the new filter.
        mFilterEntity = mSharedSession.getFilterEntity();
        requestLiveCal(true);
    }

    /**
     * 接受分类切换通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(ChangeCategoryOrDirectionEvent e) {
        // Selection returns to today before the reload, so the new category's window starts from
        // today.
        resetCalendarSelectStatus();
        requestLiveCal(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNpsDialogEvent(NpsLiveEvent e) {
        Log.i("onNpsDialogEvent", "直播TAB->NpsLiveEvent，" + isVisible() + ":" + !isPause());
        // The dialog opens only while this tab is visible and not paused.
        if (isVisible() && !isPause()) {
            NpsModuleDialog.npsModuleShow(getContext(), 2);
        }
    }

    @Override
    public void onNetErrorRefresh() {
        super.onNetErrorRefresh();
        // Retrying after a network error reloads the flagged dates, which then requests the list
        // again from the selected date.
        requestLiveCal(true);
    }

    @Override
    public boolean isPullRefreshEnable() {
        return true;
    }

    @Override
    public void onPullRefresh() {
        super.onPullRefresh();
        Ln.e("onPullRefresh");
        // Computes the backward window. Null edges mean nothing earlier is flagged, so the dialog
        // closes with a toast and no request is made.
        getPullCalendarTime();
        if (mStartCalendar == null || mEndCalendar == null) {
            closeProgressDialog();
            showNotifyToast("没有更多了");
            return;
        }

        Ln.e("getPullCalendarTime mStartCalendar = " + mStartCalendar.toString());
        Ln.e("getPullCalendarTime mEndCalendar = " + mEndCalendar.toString());

        // The backward edge moves before the request is sent, so the next pull continues earlier
        // than this window whether or not this one succeeds.
        mMinCalendar = mStartCalendar;
        requestLiveData(false, false, false);
    }
}
