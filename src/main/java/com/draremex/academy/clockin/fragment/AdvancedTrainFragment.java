/*
 * Lists advanced training camps in one paged RecyclerView built from two server lists: study tasks
 * and enroll tasks. requestTask and requestTaskNoProgress reset to page 1 and fire both requests.
 * Each callback calls closeProgressDialog, which counts replies in requestNum, and mergeData
 * rebuilds mData only once both have answered. With isOnlyShowMyStudy set, the enroll request is
 * skipped but still counted, and scroll paging goes to the study list; otherwise paging goes to
 * the enroll list. Later pages are appended to mData, and a main-looper handler ticks once a
 * second to decrement group countdowns on the shown rows.
 */
package com.draremex.academy.clockin.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.draremex.academy.base.BaseFragment;
import com.draremex.academy.clockin.R;
import com.draremex.academy.clockin.R2;
import com.draremex.academy.clockin.adapter.AdvancedListAdapter;
import com.draremex.academy.clockin.bean.AdvancedEnrollTaskVo;
import com.draremex.academy.clockin.bean.AdvancedStudyTaskVo;
import com.draremex.academy.clockin.bean.ClockInTypeBean;
import com.draremex.academy.clockin.request.AdvancedEnorllRequest;
import com.draremex.academy.clockin.request.AdvancedStudyRequest;
import com.draremex.academy.network.HxJsonCallBack;
import com.draremex.academy.network.RequestExcutor;
import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.utils.AnalyzeUtils;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.NetWorkUtils;
import com.draremex.academy.view.EmptyView;

import java.util.ArrayList;
import java.util.List;

import androidx.recyclerview.widget.SimpleItemAnimator;

public class AdvancedTrainFragment extends BaseFragment {
    @BindView(R2.id.no_data)
    EmptyView emptyView;
    @BindView(R2.id.pull_refresh)
    SwipeRefreshLayout pullRefresh;
    @BindView(R2.id.rv_list)
    RecyclerView recyclerView;

    private AdvancedListAdapter mAdapter;
    /**
     * The list the adapter renders. mergeData rebuilds it from mStudyData followed by mEnrollData,
     * and the merge-more methods append later pages to it in place.
     */
    private List<ClockInTypeBean> mData =new ArrayList<>();
    private List<ClockInTypeBean> mStudyData = new ArrayList<>();
    private List<ClockInTypeBean> mEnrollData = new ArrayList<>();
    /**
     * These two lists hold only the most recent later page. They are cleared before each fill and
     * then appended to mData.
     */
    private List<ClockInTypeBean> mEnrollMoreData = new ArrayList<>();
    private List<ClockInTypeBean> mStudyMoreData = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager;
    /**
     * Set when a scroll starts a page load and cleared by the callbacks, so a second load cannot
     * start while one is in flight.
     */
    private boolean isMore;
    /**
     * Counts replies since the last reset; a round of requests is complete at 2. A skipped enroll
     * request counts itself directly, and later page replies push the value past 2.
     */
    private int requestNum = 0;
    /**
     * Set from the last non-empty paged reply. It stays 0 until then, so the scroll listener pages
     * only once a reply reports more than one page.
     */
    private int totalPage;
    private int currentPage = 1;

    /**
     * 只展示我学习的训练营
     */
    private boolean isOnlyShowMyStudy;

    /**
     * Message 1 runs updateTime and posts itself again one second later, so a single post keeps it
     * ticking every second until removeMessages(1) is called.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    updateTime();
                    handler.sendEmptyMessageDelayed(1, 1000);
                    break;
            }
        }
    };


    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return View.inflate(getContext(), R.layout.activity_clockin_list_advanced, null);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads page 1 of both lists behind the progress dialog, discarding any
        // pages loaded earlier.
        requestTask();
    }

    @Override
    public void onDestroyView() {
        // Stops the self-reposting tick so updateTime does not keep running against the adapter
        // after the views are gone.
        handler.removeMessages(1);
        super.onDestroyView();
    }

    @Override
    public void beforeInit() {
        super.beforeInit();
        if (getArguments() != null) {

            // Without arguments this stays false, which gives the combined view with a study
            // preview and enroll paging.
            isOnlyShowMyStudy = getArguments().getBoolean("SHOW_MY_STUDY");
        }
    }

    @Override
    public void initViews() {
        pullRefresh.setEnabled(true);
        pullRefresh.setColorSchemeColors(getResources().getColor(R.color.text_blue_color));
        // Pull-to-refresh reloads page 1 without the dialog; the spinner is stopped in
        // closeProgressDialog once both replies have arrived.
        pullRefresh.setOnRefreshListener(() -> {
            requestTaskNoProgress();
        });
        pullRefresh.setRefreshing(false);
        linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        // Turning off change animations keeps the once-a-second notifyItemChanged calls from
        // updateTime from flashing the rows.
        if (recyclerView.getItemAnimator() != null) {
            recyclerView.getItemAnimator().setChangeDuration(0L);
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 0 is RecyclerView.SCROLL_STATE_IDLE, so paging is checked only when a scroll
                // comes to rest.
                if (newState == 0) {
                    try {
                        // Pages only when no load is running and pages remain; for example, with
                        // totalPage 3 and currentPage 2 this loads page 3.
                        if (!isMore && totalPage > 1 && currentPage < totalPage) {
                            if (linearLayoutManager.findLastVisibleItemPosition() + 1 == linearLayoutManager.getItemCount()) {
                                if (NetWorkUtils.isNetworkConnected(getContext())) {
                                    isMore = true;
                                    // Footer codes used in this class: 1 while a page loads, 2
                                    // after no network or a failed page, 3 when there is at most
                                    // one page, and 4 after the last page has been appended.
                                    mAdapter.setFootView(1);
                                    // The page number is advanced before the request is sent, and
                                    // the failure callbacks move it back so the same page is asked
                                    // for again.
                                    currentPage = currentPage + 1;
                                    if (isOnlyShowMyStudy) {
                                        requestStudyTask();
                                    } else {
                                        requestEnrollTask();
                                    }
                                } else {
                                    mAdapter.setFootView(2);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // Created only once and kept across view recreation; it holds mData itself, so in-place
        // changes to mData show after a notify call.
        if(mAdapter == null){
            mAdapter = new AdvancedListAdapter(mData, getContext());
        }
        recyclerView.setAdapter(mAdapter);

    }

    @Override
    public void initDatas() {
        super.initDatas();
        if (!isOnlyShowMyStudy) {
            AnalyzeUtils.event("advance_camp_list_page_browse");
        }
    }

    /**
     * Closes the dialog and stops the refresh spinner only on the second reply of a round. Later
     * page replies move requestNum past 2, so they never close anything.
     */
    @Override
    public void closeProgressDialog() {
        requestNum++;
        if (requestNum == 2) {
            super.closeProgressDialog();
            pullRefresh.setRefreshing(false);

        }
    }

    private void requestStudyTask() {
        // The combined view fetches a 3-item study preview, while the study-only view pages 15
        // items at a time.
        int pageSize = isOnlyShowMyStudy ? 15 : 3;
        RequestExcutor.execute(getContext(), new AdvancedStudyRequest(currentPage, pageSize),
                new HxJsonCallBack<AdvancedStudyTaskVo>(getContext()) {
                    @Override
                    public void onFail(Throwable t) {
                        // closeProgressDialog runs before any merge so that requestNum already
                        // counts this reply when mergeData checks it.
                        closeProgressDialog();
                        // A failed later page keeps the rows already shown, says so in the footer
                        // and is asked for again on the next scroll. Only a failed first page
                        // clears the study section.
                        if (isOnlyShowMyStudy) {
                            isMore = false;
                            if (currentPage == 1) {
                                mStudyData.clear();
                                mergeData();
                            } else {
                                currentPage = currentPage - 1;
                                mAdapter.setFootView(2);
                            }
                        } else {
                            // In the combined view, a failure clears the preview, so only the
                            // enroll section remains after the merge.
                            mStudyData.clear();
                            mergeData();
                        }
                    }

                    @Override
                    public void onSuccess(LzyResponse<AdvancedStudyTaskVo> response) {
                        closeProgressDialog();
                        if (isOnlyShowMyStudy) {
                            isMore = false;
                            // An empty first page clears the section. An empty later page returns
                            // without changing the rows or the footer.
                            if (response == null || response.getData() == null || ListUtils.isEmpty(response.getData().getItems())) {
                                if (currentPage == 1) {
                                    mStudyData.clear();
                                    mergeData();
                                }
                                return;
                            }
                            totalPage = response.getData().getTotalPage();

                            if (currentPage == 1) {
                                mStudyData.clear();
                            } else {
                                mStudyMoreData.clear();
                            }
                            for (AdvancedStudyTaskVo.ItemsBean itemsBean : response.getData().getItems()) {
                                // Row types assigned here: 2 for study items, 1 for the study
                                // header, 3 for the first enroll row of page 1, and 4 for every
                                // other enroll row.
                                ClockInTypeBean clockInTypeBean = new ClockInTypeBean(2, itemsBean);
                                if (currentPage == 1) {
                                    mStudyData.add(clockInTypeBean);
                                }else{
                                    mStudyMoreData.add(clockInTypeBean);
                                }
                            }
                            if (currentPage == 1) {
                                mergeData();
                            } else {
                                mergeStudyMoreData();
                            }
                        } else {
                            // The combined view always rebuilds its study preview, so stale
                            // preview rows cannot survive an empty reply.
                            mStudyData.clear();
                            if (response == null || response.getData() == null || ListUtils.isEmpty(response.getData().getItems())) {
                                mergeData();
                                return;
                            }
                            // The header row wraps an empty ItemsBean and is placed ahead of the
                            // preview items.
                            ClockInTypeBean flowClockInTypeBean = new ClockInTypeBean(1, new AdvancedStudyTaskVo.ItemsBean());
                            mStudyData.add(flowClockInTypeBean);
                            for (AdvancedStudyTaskVo.ItemsBean itemsBean : response.getData().getItems()) {
                                ClockInTypeBean clockInTypeBean = new ClockInTypeBean(2, itemsBean);
                                mStudyData.add(clockInTypeBean);
                            }
                            mergeData();
                        }
                    }
                });
    }

    private void requestEnrollTask() {
        if (isOnlyShowMyStudy) {
            requestNum++;
            return;
        }
        // Enroll pages are always 15 items, whichever view is shown.
        RequestExcutor.execute(getContext(), new AdvancedEnorllRequest(currentPage, 15), new HxJsonCallBack<AdvancedEnrollTaskVo>(getContext()) {
            @Override
            public void onFail(Throwable t) {
                isMore = false;
                closeProgressDialog();
                if (currentPage == 1) {
                    mEnrollData.clear();
                    mergeData();
                } else {
                    currentPage = currentPage - 1;
                    mAdapter.setFootView(2);
                }

            }

            @Override
            public void onSuccess(LzyResponse<AdvancedEnrollTaskVo> response) {
                isMore = false;
                closeProgressDialog();
                if (response == null || response.getData() == null || ListUtils.isEmpty(response.getData().getItems())) {
                    if (currentPage == 1) {
                        mEnrollData.clear();
                        mergeData();
                    }
                    return;
                }

                totalPage = response.getData().getTotalPage();

                if (currentPage == 1) {
                    mEnrollData.clear();
                } else {
                    mEnrollMoreData.clear();
                }
                // The null check marks the first item of page 1, so exactly one type-3 row starts
                // the enroll section and later pages add only type-4 rows.
                ClockInTypeBean clockInTypeBean = null;
                for (AdvancedEnrollTaskVo.ItemsBean itemsBean : response.getData().getItems()) {
                    if (currentPage == 1) {
                        if (clockInTypeBean == null) {

                            clockInTypeBean = new ClockInTypeBean(3, itemsBean);
                        } else {
                            clockInTypeBean = new ClockInTypeBean(4, itemsBean);
                        }
                        mEnrollData.add(clockInTypeBean);
                    } else {
                        clockInTypeBean = new ClockInTypeBean(4, itemsBean);
                        mEnrollMoreData.add(clockInTypeBean);
                    }
                }

                if (currentPage == 1) {
                    mergeData();
                } else {
                    mergeEnrollMoreData();
                }

            }
        });
    }

    /**
     * The counter and page are reset before either request is sent, so mergeData waits for both
     * replies of this round.
     */
    private void requestTask() {
        showProgressDialog();
        requestNum = 0;
        currentPage = 1;
        requestStudyTask();
        requestEnrollTask();
    }

    /**
     * Same reset and requests as requestTask, without showing the dialog; used by pull-to-refresh.
     */
    private void requestTaskNoProgress() {
        requestNum = 0;
        currentPage = 1;
        requestStudyTask();
        requestEnrollTask();
    }

    private void mergeData() {
        // The first reply of a round only fills its own list. For example, if the study reply
        // arrives first, requestNum is 1 and this returns; the enroll reply raises it to 2 and
        // both sections merge.
        if (requestNum != 2) {
            return;
        }
        mData.clear();
        if (ListUtils.isNotEmpty(mStudyData)) {
            mData.addAll(mStudyData);
            // With three preview items, mStudyData holds 4 rows (header plus three), and the last
            // one is dropped here, leaving the header plus two.
            if (!isOnlyShowMyStudy && mData.size() == 4){
                mData.remove(mData.size() - 1);
            }
        }

        if (ListUtils.isNotEmpty(mEnrollData)) {
            mData.addAll(mEnrollData);
        }

        // If both sections are empty, the empty view replaces the list; otherwise the list shows
        // again in its place.
        if (mData.isEmpty()) {
            showNoData();
        } else {
            emptyView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(emptyView, View.GONE);
            pullRefresh.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(pullRefresh, View.VISIBLE);
            mAdapter.setStudyDataNum(mStudyData.size());
            mAdapter.notifyDataSetChanged();
            // Also covers totalPage 0, which is left after empty replies.
            if (totalPage <= 1) {
                mAdapter.setFootView(3);
            }
        }
        // Pending ticks are removed before posting, so repeated merges keep a single once-a-second
        // countdown.
        if (!isOnlyShowMyStudy) {
            //开始倒计时更新
            handler.removeMessages(1);
            handler.sendEmptyMessageDelayed(1, 1000);
        }
    }

    /**
     * 合并加载更多的训练营
     */
    private void mergeEnrollMoreData() {
        if (!mEnrollMoreData.isEmpty()) {
            mData.addAll(mEnrollMoreData);
        }
        mAdapter.notifyDataSetChanged();
        // For example, with totalPage 3 the end footer appears after page 3 has been appended.
        if(currentPage == totalPage){
            mAdapter.setFootView(4);
        }
    }

    private void mergeStudyMoreData() {
        if (!mStudyMoreData.isEmpty()) {
            mData.addAll(mStudyMoreData);
        }
        mAdapter.notifyDataSetChanged();
        if(currentPage == totalPage){
            mAdapter.setFootView(4);
        }

    }

    private void showNoData() {
        emptyView.setHint("暂时没有参加训练营");
        emptyView.getHint().setTextColor(Color.parseColor("#FF272755"));
        emptyView.setIvEmpty(R.mipmap.icon_not_data);
        emptyView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(emptyView, View.VISIBLE);
        pullRefresh.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(pullRefresh, View.GONE);
    }

    /**
     * Only rows with status 1 whose enroll data is grouped and has a positive countdown change.
     * Each tick lowers the countdown by one and redraws just that row, so the countdown stops at
     * 0.
     */
    private void updateTime() {
        if (mData.isEmpty()) return;
        for (int i = 0; i < mData.size(); i++) {
            ClockInTypeBean clockInTypeBean = mData.get(i);
            if (clockInTypeBean.getStatus() == 1 && clockInTypeBean.getAdvancedEnroll() != null) {
                if (clockInTypeBean.getAdvancedEnroll().isGrouped() && clockInTypeBean.getAdvancedEnroll().getGroupCountdown() > 0) {
                    clockInTypeBean.getAdvancedEnroll().setGroupCountdown(clockInTypeBean.getAdvancedEnroll().getGroupCountdown() - 1);
                    mAdapter.notifyItemChanged(i);
                }
            }
        }
    }


}
