/*
 * Shows the signed-in user's live-course history in a pull-up list and pages backwards one
 * calendar month per load-more. initDatas sets up the adapter and the scrolling year/month header,
 * registers for filter callbacks from HomeActivity's filter menu and calls getLiveData.
 * LiveListListener stores the server's start time in startTime and hands rows to prepareLiveData,
 * which may keep only downloaded rows before appending them. onLoadMore steps the window back from
 * that startTime, and LoadMoreListener reports the outcome to loadmoreView through mHandler.
 * onFilterSure and onFilterReset empty the list, rewrite the shared filter fields and reload;
 * logged-out users get the not-login view instead of requests.
 */
package com.draremex.android.draremex.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.dalmevia.android.common.activity.HomeActivity;
import cn.dalmevia.android.common.callback.CommonFargmentHttpListener;
import cn.dalmevia.android.common.fragment.BaseHandleErrorFragment;
import cn.dalmevia.android.common.utils.FileUtils;
import cn.dalmevia.android.common.utils.MyLog;
import cn.dalmevia.android.common.utils.ScreenUtils;
import cn.dalmevia.android.downloader.domain.DownloadInfo;

import com.draremex.android.draremex.activity.CourseActivity;
import com.draremex.android.draremex.activity.LiveGestureGuideActivity;
import com.draremex.android.draremex.activity.LoginActivity;
import com.draremex.android.draremex.adapter.FilterAdapter;
import com.draremex.android.draremex.adapter.ListPPTAdapter;
import com.draremex.android.draremex.adapter.LiveRightAdapter;
import com.draremex.android.draremex.domain.LiveInfo;
import com.draremex.android.draremex.domain.SubjectInfo;
import com.draremex.android.draremex.params.LiveHistoryParams;
import com.draremex.android.draremex.utils.AnalyzeUtils;
import com.draremex.android.draremex.utils.FileNameSelector;
import com.draremex.android.draremex.utils.TimeUtils;
import com.draremex.app.android.DraremexAcademy.h4.R;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.pullableview.PullUpLinearLayoutView;
import com.jingchen.pulltorefresh.pullableview.PullUpListView;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.response.Response;

import io.vov.vitamio.utils.Log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Receives filter choices through onFilterSure and onFilterReset, and pull gestures from
 * loadmoreView through onRefresh and onLoadMore.
 */
public class LiveRightFragment extends BaseNotLoginFragment implements FilterAdapter.OnMenuFilterSureListener, PullToRefreshLayout.OnRefreshListener, PullUpLinearLayoutView.OnPullListener {
    /**
     * Static slots read in onActivityResult; when EXAM is non-null it is told to reload its exams
     * after CourseActivity returns RESULT_OK.
     */
    public static CourseFragment COURSE;
    public static ExamFragment EXAM;
    /**
     * Passed to toActivityForResult in tv_buy_course and matched in onActivityResult.
     */
    private static final int REQUEST_COURSE = 400;
    private static final int REQUEST_LIVE = 110;
    @Bind(R.id.load_more_view)
    PullToRefreshLayout loadmoreView;
    @Bind(R.id.include_no_exam_view_root)
    View include_no_exam_view_root;
    @Bind(R.id.ll_root_no_download)
    View ll_root_no_download;
    @Bind(R.id.lv_live)
    PullUpListView lvLive;
    @Bind(R.id.live_no_course)
    RelativeLayout live_no_course;
    @Bind(R.id.tv_live_year)
    TextView tv_live_year;
    @Bind(R.id.tv_live_month)
    TextView tv_live_month;

    @Bind(R.id.ll_live_yearAndMonth)
    LinearLayout ll_live_yearAndMonth;
    @Bind(R.id.ll_live_year)
    LinearLayout ll_live_year;
    LiveRightAdapter liveRightAdapter;
    /**
     * Upper bound of the requested window: null until a filter sets it, zeroed by onFilterReset,
     * and replaced by the old startTime on each load-more.
     */
    private Long endTime;
    /**
     * hasPlayback, notWatched and subjectIds stay null until onFilterSure or onFilterReset sets
     * them, and every request sends them exactly as they are.
     */
    private Integer hasPlayback;
    private Integer notWatched;
    private String subjectIds;
    private String visiableStr;

    private boolean isUser = false;


    private boolean isFromFilter = false;

    /**
     * Set only by the filter callbacks; when it is 1, prepareLiveData may keep only rows that have
     * a downloaded playback.
     */
    private int isCached = 0;

    /**
     * Set true by onFilterReset and sendLoadMoreSuccess, and set back to false by the next
     * successful response that carries rows.
     */
    boolean isFirst = true;
    /**
     * Static, so the same list object is passed to FileUtils.getPdfFiles and returned by
     * getListPPT for every dialog, across all instances of the fragment.
     */
    private static List filelist = new ArrayList<>();

    private List yearAll = new ArrayList();
    private List monthAll = new ArrayList();
    private List dayAll = new ArrayList();
    /**
     * Message codes for mHandler; LoadMoreHandler turns them into loadmoreFinish arguments 0, 1
     * and 2.
     */
    private static final int LOAD_MORE_SUCCESS = 100;
    private static final int LOAD_MORE_FAIL = 101;
    private static final int LOAD_MORE_NODATA = 102;

    @Override
    protected View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout attributes on the root of fragment_live_right
        // are not applied by this call.
        return inflater.inflate(R.layout.fragment_live_right, null);
    }

    @Override
    protected void initViews() {
        super.initViews();
        AnalyzeUtils.event("直播");
        tb.showCenterTitle();
        tb.setTitle(spUtils.getCategoryName());
    }

    @Override
    protected void initDatas() {
        super.initDatas();
        liveRightAdapter = new LiveRightAdapter(getActivity());
        lvLive.setAdapter(liveRightAdapter);
        // The scroll listener reads liveRightAdapter, so the adapter is created and attached
        // before the listener is set.
        lvLive.setOnScrollListener(new YearMonthHeaderScroll(this));
        ((HomeActivity) getActivity()).filterAdapter.setOnMenuFilterSureListener(this);
        getLiveData();


    }

    /**
     * True only when the row just above firstVisibleItem starts in the same Calendar.MONTH (0 to
     * 11) as month_now. Only the month field is compared, not the year, and position 0 always
     * gives false because it has no row above.
     */
    final boolean isEqulsLastMonth(int month_now, long startTime, int firstVisibleItem) {

        if (firstVisibleItem > 0) {
            long Time_last = liveRightAdapter.getData(firstVisibleItem - 1).getStartTime();
            Calendar calendar_last = Calendar.getInstance();
            calendar_last.setTime(new Date(Time_last));
            int month_last = calendar_last.get(Calendar.MONTH);
            if (month_now == month_last) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same test as isEqulsLastMonth, but on Calendar.YEAR: true only when the row above
     * firstVisibleItem starts in Year_now, and always false at position 0.
     */
    final boolean isEqulsLastYear(int Year_now, long startTime, int firstVisibleItem) {


        if (firstVisibleItem > 0) {
            long Time_last = liveRightAdapter.getData(firstVisibleItem - 1).getStartTime();
            Calendar calendar_last = Calendar.getInstance();
            calendar_last.setTime(new Date(Time_last));
            int year_last = calendar_last.get(Calendar.YEAR);
            if (Year_now == year_last) {
                return true;
            }
        }
        return false;

    }

    /**
     * Lower bound of the window: null until the first successful response stores the server's
     * start time, and onLoadMore will not page while it is null.
     */
    Long startTime;

    /**
     * Reads the window and filter fields at call time, so callers set them before calling. The
     * fixed 0L and 0 arguments are the same on every call, and the response goes to
     * LiveListListener, which appends through prepareLiveData.
     */
    public void getLiveData() {
        if (spUtils.isLogin()) {
            http.executeAsync(new LiveHistoryParams(spUtils.getUid(), spUtils.getCategoryId(), 0L, 0, startTime,
                    endTime, hasPlayback, notWatched, subjectIds).setHttpListener(new LiveListListener(this, getErrorFragment())));
        } else {
            // Logged out: no request is sent, and showNoCourseHint shows the not-login view.
            showNoCourseHint();
        }
    }


    /**
     * 包括过滤类的筛选数据
     *
     * @param list
     */
    final void prepareLiveData(List<LiveInfo.DataBean.LiveListBean> list) {


        //这里要判断是否只查询已缓存的视频，需要重组数据
        if (isCached == 1) {
            // isCached becomes 1 only in onFilterSure, which also sets hasPlayback and notWatched,
            // so unboxing them here does not hit null. When both are 0, only rows with a
            // downloaded playback are kept. Otherwise the incoming list is kept, which already holds
            // those rows.
            List<LiveInfo.DataBean.LiveListBean> live;
            if (hasPlayback == 0 && notWatched == 0) {
                live = prasedCachedData(list);

            } else {
                live = list;
            }
            // Empty-state visibility follows only the size of this batch, not the adapter's total
            // row count.
            if (live.size() > 0) {
                live_no_course.setVisibility(View.GONE);
                lvLive.setVisibility(View.VISIBLE);
            } else {
                live_no_course.setVisibility(View.VISIBLE);
                lvLive.setVisibility(View.GONE);
            }
            // addDatas appends. onFilterSure and onFilterReset empty the adapter before reloading,
            // so rows from different filters do not mix.
            liveRightAdapter.addDatas(live);
        } else {
            if (list.size() > 0) {
                live_no_course.setVisibility(View.GONE);
                lvLive.setVisibility(View.VISIBLE);
            } else {
                live_no_course.setVisibility(View.VISIBLE);
                lvLive.setVisibility(View.GONE);


            }
            liveRightAdapter.addDatas(list);
        }
    }

    /**
     * Keeps, in the original order, each row whose first playback entry has a stored download
     * path, and drops rows with a null or empty playback list. For example, three rows where only
     * the second row's first webcastId has a path give a one-element list.
     */
    private List<LiveInfo.DataBean.LiveListBean> prasedCachedData(List<LiveInfo.DataBean.LiveListBean> list) {
        List<LiveInfo.DataBean.LiveListBean> live = new ArrayList<LiveInfo.DataBean.LiveListBean>();
        for (LiveInfo.DataBean.LiveListBean expire : list) {
            List<LiveInfo.DataBean.PlayBackListEntity> playBackList = expire.getPlayBackList();
            if (playBackList != null && playBackList.size() >= 1) {
                String downloadLivePath = spUtils.getDownloadLivePath(playBackList.get(0).getWebcastId());
                if (downloadLivePath != null) {
                    live.add(expire);
                }
            }
        }
        return live;
    }

    List<SubjectInfo.DataEntity> subs = new ArrayList<>();

    /**
     * 过滤出来所有分类
     */
    public void setFilterSub(List<LiveInfo.DataBean.LiveListBean> datas) {
        // Rebuilt from scratch, one entry per subjectId, taking the names from the first row with
        // that id: rows with ids 3, 5, 3 give two entries, 3 then 5.
        subs.clear();
        for (LiveInfo.DataBean.LiveListBean live : datas) {
            if (isHasSub(live.getSubjectId())) {
                SubjectInfo.DataEntity data = new SubjectInfo.DataEntity();
                data.setSubjectId(live.getSubjectId());
                data.setSubjectName(live.getSubjectName());
                data.setSubjectShortName(live.getSubjectShortName());
                subs.add(data);
            }
        }
        ((HomeActivity) getActivity()).filterAdapter.notifyDataSetChanged(subs);
    }

    /**
     * Linear scan that returns true when subs does not yet hold subId; setFilterSub uses true as
     * its condition to add the subject.
     */
    public boolean isHasSub(int subId) {
        for (SubjectInfo.DataEntity data : subs) {
            if (data.getSubjectId() == subId) {
                return false;
            }
        }
        return true;
    }

    /**
     * Logged in: shows ll_root_no_download and hides the not-login view. Logged out: the reverse,
     * plus showNotLoginInfo.
     */
    private void showNoCourseHint() {
        if (spUtils.isLogin()) {
            include_no_exam_view_root.setVisibility(View.GONE);
            ll_root_no_download.setVisibility(View.VISIBLE);

        } else {
            include_no_exam_view_root.setVisibility(View.VISIBLE);
            ll_root_no_download.setVisibility(View.GONE);
            showNotLoginInfo();
        }
    }

    private void showBuyHint() {
        if (spUtils.isLogin()) {
            include_no_exam_view_root.setVisibility(View.VISIBLE);

        } else {
            include_no_exam_view_root.setVisibility(View.GONE);
            ll_root_no_download.setVisibility(View.VISIBLE);
            showNotLoginInfo();
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Pull gestures on loadmoreView now reach onRefresh and onLoadMore.
        loadmoreView.setOnRefreshListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only REQUEST_COURSE with RESULT_OK does work here; super is called for every request
        // code.
        switch (requestCode) {
            case REQUEST_COURSE:
                if (resultCode == Activity.RESULT_OK) {
                    getLiveData();
                    if (COURSE != null) {
                    }
                    if (EXAM != null) {
                        EXAM.getExam();
                    }
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Opens a bottom-anchored dialog listing the files that getListPPT collects under the
     * download's external path. Both buttons only dismiss it, and tapping a row dismisses it and
     * opens that file.
     */
    public void showListPPTDialog(DownloadInfo info, DownloadInfo.DownloadType type) {

        final Dialog dialog = new Dialog(getActivity(), cn.dalmevia.resource.R.style.ActionSheetDialogStyle);
        View root = View.inflate(getActivity(), R.layout.dialog_list_ppt, null);

        final TextView tv_cancel = (TextView) root.findViewById(R.id.tv_cancel);// 取消
        final TextView tv_confirm = (TextView) root.findViewById(R.id.tv_confirm);// 确定
        tv_cancel.setOnClickListener(new PptCancelClick(this, dialog));
        tv_confirm.setOnClickListener(new PptConfirmClick(this, dialog));

        ListView lv_list_ppt = (ListView) root.findViewById(R.id.lv_list_ppt);

        final ListPPTAdapter adapter = new ListPPTAdapter(getActivity());
        lv_list_ppt.setOnItemClickListener(new PptItemClick(this, dialog, adapter));
        lv_list_ppt.setAdapter(adapter);
        adapter.setDatas(getListPPT(info, type));

        dialog.setContentView(root, new LinearLayout.LayoutParams(
                ScreenUtils.getScreenWidth(getActivity()),
                LinearLayout.LayoutParams.MATCH_PARENT));

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        // Width comes from the content params and height is half the screen: on a 1080x1920 screen
        // the window is 1080 wide and 960 high.
        lp.height = ScreenUtils.getScreenHeight(getActivity()) / 2;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    /**
     * Hands the static filelist and the external path to FileUtils.getPdfFiles and returns that
     * same list object, so the dialog shows whatever getPdfFiles leaves in it.
     */
    private List<File> getListPPT(DownloadInfo info, DownloadInfo.DownloadType type) {
        String exterPath = info.getExterPath();
        FileUtils.getPdfFiles(filelist, exterPath);
        return filelist;
    }

    private File[] getListFile(String path) {
        return new File(path).listFiles(new FileNameSelector());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void jumpToGuideActivity() {
        spUtils.setIsFirstInLive(false);
        Intent intent = new Intent(getActivity(), LiveGestureGuideActivity.class);
        startActivity(intent);
        getActivity().overridePendingTransition(0, 0);
    }


    //分类购买课程
    @OnClick(R.id.tv_buy_course)
    public void tv_buy_course(View view) {
        // Logged in: opens CourseActivity with the current category under CATEGORY_ID, and a
        // RESULT_OK return reloads this list in onActivityResult. Logged out: opens LoginActivity
        // without waiting for a result.
        if (spUtils.isLogin()) {
            AnalyzeUtils.event("课程首页_查看更多课程按钮");
            Intent intent = new Intent(getActivity(), CourseActivity.class);
            intent.putExtra("CATEGORY_ID", spUtils.getCategoryId());

            toActivityForResult(intent, REQUEST_COURSE);
        } else {
            toActivity(LoginActivity.class);
        }
    }


    @Override
    public void onFilterSure(int hasPlayback, int notWatched, int isCached, long startTime,
                             long endTime, String subjectIds) {
        isFromFilter = true;
        List<LiveInfo.DataBean.LiveListBean> list = new ArrayList<>();
        // Cleared first so the reload's rows replace the old ones rather than extend them.
        liveRightAdapter.setDatas(list);
        this.endTime = endTime;
        this.hasPlayback = hasPlayback;
        this.notWatched = notWatched;
        this.isCached = isCached;
        // Drops the last character of a non-empty value, so "3,5," becomes "3,5"; an empty or null
        // value becomes null.
        if (!TextUtils.isEmpty(subjectIds)) {
            subjectIds = subjectIds.substring(0, subjectIds.length() - 1);
        } else {
            subjectIds = null;
        }

        // The startTime argument is only formatted for the log. The request made by getLiveData
        // uses the startTime field, which still holds the start time from the last response.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd HHmmss");

        String s = simpleDateFormat.format(new Date(startTime));
        Log.i("MYTAG", "筛选开始时间==》" + s + "");
        String e = simpleDateFormat.format(new Date(endTime));
        Log.i("MYTAG", "筛选结束时间==》" + e);
        // Assigned after trimming, because the parameter shadows the field.
        this.subjectIds = subjectIds;
        getLiveData();
    }

    @Override
    public void onFilterReset() {
        // Empties the adapter, zeroes every filter field, sets subjectIds to "", then reloads.
        liveRightAdapter.setDatas(new ArrayList<LiveInfo.DataBean.LiveListBean>());
        isFromFilter = false;
        startTime = (long) 0;
        this.endTime = (long) 0;
        this.hasPlayback = 0;
        this.notWatched = 0;
        isCached = 0;
        this.subjectIds = "";

        getLiveData();
        isFirst = true;


    }

    @Override
    public boolean isPull() {
        return true;
    }

    @Override
    public void onRefresh(final PullToRefreshLayout pullToRefreshlayout) {
        // Waits 1000 ms and then runs RefreshDone, whose onDone has an empty body, so a pull-down
        // sends no request.
        TimeUtils.delayed(1000, new RefreshDone(this));
    }

    /**
     * Every load-more outcome except the logged-out case reaches loadmoreView through messages to
     * this handler.
     */
    Handler mHandler = new LoadMoreHandler(this);

    final void sendLoadMoreSuccess() {
        isFirst = true;
        // The success signal arrives 1500 ms later through LoadMoreSuccessRunnable; a failure or
        // no-data message sent in that time reaches loadmoreView first.
        mHandler.postDelayed(new LoadMoreSuccessRunnable(this), 1500);
    }

    //加载更多
    @Override
    public void onLoadMore(final PullToRefreshLayout pullToRefreshlayout) {
        if (spUtils.isLogin()) {
            // With no startTime from an earlier successful response there is no window to step
            // back from, so the pull ends with code 1.
            if (startTime == null) {
                mHandler.sendEmptyMessage(LOAD_MORE_FAIL);
                return;
            }
            // Slides the window back in the default time zone: the old start becomes the new end,
            // and the new start is one month earlier at the same time of day. When the earlier
            // month is shorter, the day is clamped, so the 31st becomes that month's last day.
            endTime = startTime;
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date(startTime));
            calendar.add(Calendar.MONTH, -1);
            startTime = calendar.getTimeInMillis();
            http.executeAsync(new LiveHistoryParams(spUtils.getUid(), spUtils.getCategoryId(), 0L, 0, startTime,
                    endTime, hasPlayback, notWatched, subjectIds).setHttpListener(new LoadMoreListener(this, getErrorFragment())));
        } else {
            // Logged out: no request is sent, and LoggedOutLoadMoreDone closes the pull with code
            // 0 after 1000 ms.
            TimeUtils.delayed(1000, new LoggedOutLoadMoreDone(this));
        }

    }

    /**
     * Turns message codes into loadmoreFinish(0) for success, 1 for failure and 2 for no data, and
     * ignores any other code. The no-argument Handler constructor binds it to the looper of the
     * thread that creates the fragment.
     */
    static class LoadMoreHandler extends Handler {
        final LiveRightFragment fragment;

        LoadMoreHandler(LiveRightFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case LOAD_MORE_SUCCESS: // 加载更多成功
                    this.fragment.loadmoreView.loadmoreFinish(0);
                    return;
                case LOAD_MORE_FAIL: // 加载更多失败
                    this.fragment.loadmoreView.loadmoreFinish(1);
                    return;
                case LOAD_MORE_NODATA: // 暂无数据
                    this.fragment.loadmoreView.loadmoreFinish(2);
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Keeps the year/month header in step with the top visible row by comparing that row's start
     * time with the row just above it.
     */
    static class YearMonthHeaderScroll implements AbsListView.OnScrollListener {
        final LiveRightFragment fragment;

        YearMonthHeaderScroll(LiveRightFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onScrollStateChanged(AbsListView absListView, int i) {
        }

        @Override
        public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Does nothing while the adapter is empty, so the header keeps its last text. Example:
            // the top row at position 4 starts in month index 4 of year Y, and row 3 in month
            // index 3 of Y. That is the same year but a different month, so the year label is
            // hidden, the month reads 5月 and the combined header is shown.
            if (this.fragment.liveRightAdapter.getDatas().size() > 0) {
                LiveInfo.DataBean.LiveListBean b = this.fragment.liveRightAdapter.getData(firstVisibleItem);
                long startTime = b.getStartTime();
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(startTime);
                int year = calendar.get(Calendar.YEAR);
                // Calendar.MONTH is zero-based, hence the +1 where the month is shown: index 0 is
                // shown as 1月 and index 11 as 12月.
                int month = calendar.get(Calendar.MONTH);
                android.util.Log.i("第0个log", year + "");
                android.util.Log.i("第0个log", month + "");
                if (calendar.get(Calendar.DATE) == 0) {
                    this.fragment.ll_live_year.setVisibility(View.VISIBLE);
                    this.fragment.tv_live_year.setText(year + "年");
                    android.util.Log.i("第1个log", year + "");
                    android.util.Log.i("第1个log", month + "");
                    this.fragment.tv_live_month.setText((month + 1) + "月");
                    this.fragment.ll_live_yearAndMonth.setVisibility(View.VISIBLE);
                    return;
                } else if (this.fragment.isEqulsLastYear(year, startTime, firstVisibleItem)) {
                    if (!this.fragment.isEqulsLastMonth(month, startTime, firstVisibleItem)) {
                        this.fragment.ll_live_year.setVisibility(View.GONE);
                    }
                    this.fragment.tv_live_month.setText((month + 1) + "月");
                    android.util.Log.i("第2个log", year + "");
                    android.util.Log.i("第2个log", month + "");
                } else {
                    android.util.Log.i("第3个log", year + "");
                    android.util.Log.i("第3个log", month + "");
                    this.fragment.ll_live_year.setVisibility(View.VISIBLE);
                    this.fragment.tv_live_year.setText(year + "年");
                }
                // Same month as the row above: only the month text is refreshed, and the combined
                // header's visibility stays as it was.
                if (this.fragment.isEqulsLastMonth(month, startTime, firstVisibleItem)) {
                    android.util.Log.i("第4个log", year + "");
                    android.util.Log.i("第4个log", month + "");
                    this.fragment.tv_live_month.setText((month + 1) + "月");
                    return;
                }
                android.util.Log.i("第5个log", year + "");
                android.util.Log.i("第5个log", month + "");
                // Reached when the month differs from the row above, including at position 0, so
                // the combined header is made visible.
                this.fragment.tv_live_month.setText((month + 1) + "月");
                this.fragment.ll_live_yearAndMonth.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Handles the first page and every filter reload or reset. Load-more uses LoadMoreListener
     * instead.
     */
    static class LiveListListener extends CommonFargmentHttpListener<LiveInfo> {
        TimeUtils timeUtils;
        final LiveRightFragment fragment;

        LiveListListener(LiveRightFragment fragment, BaseHandleErrorFragment errorFragment) {
            super(errorFragment);
            this.fragment = fragment;
        }

        @Override
        public void onSuccess(LiveInfo response, Response<LiveInfo> httpResponse) {
            super.onSuccess(response, httpResponse);
            // With a null data object or no rows, live_no_course is shown and the adapter and the
            // other hint views are left as they were.
            if (this.isSuccess(response)) {
                if (response.getData() == null || response.getData().getLiveList().size() <= 0) {
                    this.fragment.live_no_course.setVisibility(View.VISIBLE);
                    MyLog.d("get live data fail:{},{}", new Object[]{Integer.valueOf(response.getS()), response.getM()});
                    return;
                }
                Log.i("RightFragment", "成功，返回的记录条数是===》" + response.getData().getLiveList().size() + "");
                this.fragment.include_no_exam_view_root.setVisibility(View.GONE);
                this.fragment.ll_root_no_download.setVisibility(View.GONE);
                this.fragment.live_no_course.setVisibility(View.GONE);
                // Stores the server's window start; onLoadMore steps back one month from this
                // value.
                this.fragment.startTime = response.getData().getSTime();

                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd HHmmss");
                simpleDateFormat.format(new Date(this.fragment.startTime.longValue()));
                Log.i("MYTAG", "筛选开始时间==》" + "");
                String e = simpleDateFormat.format(new Date(response.getData().getETime()));
                Log.i("MYTAG", "筛选结束时间==》" + e);
                Log.i("LiveRightFragment", "加载到的数据==》开始时间：结束时间：" + e);
                this.fragment.prepareLiveData(response.getData().getLiveList());
                if (this.fragment.isFirst) {
                    this.fragment.isFirst = false;
                    return;
                }
                return;
            }
            // A failure status reported by the server gets the same empty-state view as an empty
            // list.
            this.fragment.live_no_course.setVisibility(View.VISIBLE);
            MyLog.d("get live data fail:{},{}", new Object[]{Integer.valueOf(response.getS()), response.getM()});
        }
    }

    static class PptCancelClick implements View.OnClickListener {
        final LiveRightFragment fragment;
        final Dialog dialog;

        PptCancelClick(LiveRightFragment fragment, Dialog dialog) {
            this.fragment = fragment;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            this.dialog.dismiss();
        }
    }

    static class PptConfirmClick implements View.OnClickListener {
        final LiveRightFragment fragment;
        final Dialog dialog;

        PptConfirmClick(LiveRightFragment fragment, Dialog dialog) {
            this.fragment = fragment;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            this.dialog.dismiss();
        }
    }

    static class PptItemClick implements AdapterView.OnItemClickListener {
        final LiveRightFragment fragment;
        final ListPPTAdapter adapter;
        final Dialog dialog;

        PptItemClick(LiveRightFragment fragment, Dialog dialog, ListPPTAdapter listPPTAdapter) {
            this.fragment = fragment;
            this.dialog = dialog;
            this.adapter = listPPTAdapter;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            this.dialog.dismiss();
            File data = this.adapter.getData(position);
            // Word files are opened through FileUtils.toShareOpen and every other file goes to the
            // PDF preview, both by path.
            if (FileUtils.isWord(data.getPath())) {
                FileUtils.toShareOpen(this.fragment.getActivity(), data.getPath());
            } else {
                FileUtils.toPreviewPdfActivity(this.fragment.getActivity(), data.getPath(), data.getName());
            }
        }
    }

    static class RefreshDone implements TimeUtils.DelayedListener {
        final LiveRightFragment fragment;

        RefreshDone(LiveRightFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onDone() {
        }
    }

    /**
     * Posted by sendLoadMoreSuccess; sends LOAD_MORE_SUCCESS so LoadMoreHandler calls
     * loadmoreFinish(0).
     */
    static class LoadMoreSuccessRunnable implements Runnable {
        final LiveRightFragment fragment;

        LoadMoreSuccessRunnable(LiveRightFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void run() {
            this.fragment.mHandler.sendEmptyMessage(LOAD_MORE_SUCCESS);
        }
    }

    /**
     * Handles a load-more response the same way LiveListListener handles the first page, but
     * reports to the pull-up footer instead of the empty-state view. No rows or a failure status
     * give code 2, an HTTP failure gives code 1, and rows give a delayed code 0.
     */
    static class LoadMoreListener extends CommonFargmentHttpListener<LiveInfo> {
        TimeUtils timeUtils;
        final LiveRightFragment fragment;

        LoadMoreListener(LiveRightFragment fragment, BaseHandleErrorFragment errorFragment) {
            super(errorFragment);
            this.fragment = fragment;
        }

        @Override
        public void onSuccess(LiveInfo response, Response<LiveInfo> httpResponse) {
            super.onSuccess(response, httpResponse);
            if (this.isSuccess(response)) {
                if (response.getData() == null || response.getData().getLiveList().size() <= 0) {
                    this.fragment.mHandler.sendEmptyMessage(LOAD_MORE_NODATA);
                    MyLog.d("get live data fail:{},{}", new Object[]{Integer.valueOf(response.getS()), response.getM()});
                    return;
                }
                Log.i("RightFragment", "成功，返回的记录条数是===》" + response.getData().getLiveList().size() + "");
                this.fragment.include_no_exam_view_root.setVisibility(View.GONE);
                this.fragment.ll_root_no_download.setVisibility(View.GONE);
                // Queued before the rows are appended, but it fires 1500 ms later.
                this.fragment.sendLoadMoreSuccess();
                // Moves startTime to the server's start so the next load-more continues further
                // back.
                this.fragment.startTime = response.getData().getSTime();

                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd HHmmss");
                simpleDateFormat.format(new Date(this.fragment.startTime.longValue()));
                Log.i("MYTAG", "筛选开始时间==》" + "");
                String e = simpleDateFormat.format(new Date(response.getData().getETime()));
                Log.i("MYTAG", "筛选结束时间==》" + e);
                Log.i("LiveRightFragment", "加载到的数据==》开始时间：结束时间：" + e);
                this.fragment.prepareLiveData(response.getData().getLiveList());
                if (this.fragment.isFirst) {
                    this.fragment.isFirst = false;
                    return;
                }
                return;
            }
            this.fragment.mHandler.sendEmptyMessage(LOAD_MORE_NODATA);
            MyLog.d("get live data fail:{},{}", new Object[]{Integer.valueOf(response.getS()), response.getM()});
        }

        @Override
        public void onFailure(HttpException e, Response<LiveInfo> response) {
            // Closes the footer with code 1, then passes the error on to the base listener.
            this.fragment.mHandler.sendEmptyMessage(LOAD_MORE_FAIL);
            super.onFailure(e, response);
        }
    }

    static class LoggedOutLoadMoreDone implements TimeUtils.DelayedListener {
        final LiveRightFragment fragment;

        LoggedOutLoadMoreDone(LiveRightFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onDone() {
            // Calls loadmoreView directly rather than sending a message to mHandler, closing the
            // footer with code 0.
            this.fragment.loadmoreView.loadmoreFinish(0);
        }
    }
}
