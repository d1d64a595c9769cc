/*
 * Shows one list built from two task-list requests: a "studying" set and an "enrolled" set, unless
 * the SHOW_MY_STUDY argument limits it to the first. Each load (first open, pull-to-refresh, or a
 * RefreshListEvent from EventBus) resets the shared counter requestNum, bumps requestRound, then
 * fires both requests. Every callback from the current round fills its own buffer, calls
 * closeProgressDialog to count itself and calls mergeData, which rebuilds mData only once the
 * count reaches 2. mergeData clears and refills mData in place rather than reassigning it, then
 * notifies the adapter built on it.
 */
package com.draremex.academy.clockin.fragment;

import android.graphics.Color;
import android.os.Bundle;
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
import com.draremex.academy.clockin.adapter.ClockInNewListAdapter;
import com.draremex.academy.clockin.bean.ClockInNewTaskVo;
import com.draremex.academy.clockin.bean.ClockInTypeBean;
import com.draremex.academy.clockin.event.RefreshListEvent;
import com.draremex.academy.clockin.request.TaskListRequest;
import com.draremex.academy.network.HxJsonCallBack;
import com.draremex.academy.network.RequestExcutor;
import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.utils.AnalyzeUtils;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.view.EmptyView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class InitLevelTrainFragment extends BaseFragment {

    @BindView(R2.id.no_data)
    EmptyView emptyView;
    @BindView(R2.id.pull_refresh)
    SwipeRefreshLayout pullRefresh;
    @BindView(R2.id.rv_list)
    RecyclerView recyclerView;

    /**
     * Created only when null, so a view rebuilt by initViews gets the same adapter that was built
     * on mData.
     */
    private ClockInNewListAdapter mAdapter;
    /**
     * Rows handed to the adapter: study rows first, then enrolled rows, rebuilt only by mergeData.
     */
    private List<ClockInTypeBean> mData = new ArrayList<>();
    /**
     * Per-request buffers, each cleared by its own callback before refilling, so a failed request
     * leaves its section empty rather than showing the previous round's rows.
     */
    private List<ClockInTypeBean> mStudyData = new ArrayList<>();
    private List<ClockInTypeBean> mEnrollData = new ArrayList<>();

    /**
     * Counts finished halves of the current round; closeProgressDialog and the skipped enrolled
     * request in the study-only view each add one, and mergeData waits for 2.
     */
    private int requestNum = 0;

    /**
     * Identifies the current round. Callbacks that belong to an earlier round are ignored.
     */
    private int requestRound = 0;

    /**
     * 是否单独展示我在学的训练营
     */
    private boolean isOnlyShowMyStudy;

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return View.inflate(getContext(), R.layout.activity_clockin_list_init_level, null);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void beforeInit() {
        super.beforeInit();

        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing key reads as false, so both sections are shown.
            isOnlyShowMyStudy = arguments.getBoolean("SHOW_MY_STUDY");
        }
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initViews() {
        pullRefresh.setEnabled(true);
        pullRefresh.setColorSchemeColors(getResources().getColor(R.color.text_blue_color));
        // Pull-to-refresh reloads without the progress dialog; the spinner is stopped in
        // closeProgressDialog once both halves of the round have answered.
        pullRefresh.setOnRefreshListener(() -> {
            requestTaskNoProgress();
        });
        pullRefresh.setRefreshing(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        if (mAdapter == null) {
            mAdapter = new ClockInNewListAdapter(mData, getContext());
        }
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initDatas() {
        // The page-view analytics event is logged only for the full list, not for the study-only
        // view.
        if (!isOnlyShowMyStudy) {
            AnalyzeUtils.event("punch_card_list_page_browse");
        }
        requestTask();
    }

    /**
     * Acts as a countdown: the base dialog and the refresh spinner close only on the second call
     * of a round. Example: the study reply makes requestNum 1 and nothing closes; the enrolled
     * reply makes it 2 and both close. A further call in the same round makes 3 and closes
     * nothing.
     */
    @Override
    public void closeProgressDialog() {
        requestNum++;
        if (requestNum == 2) {
            super.closeProgressDialog();
            pullRefresh.setRefreshing(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshList(RefreshListEvent event) {
        requestTaskNoProgress();
    }

    private void requestStudyTask() {
        // The study request sends finished 0 in the study-only view and 3 otherwise; its first
        // argument is 1, against 0 for the enrolled request.
        int finished = isOnlyShowMyStudy ? 0 : 3;
        TaskListRequest request = new TaskListRequest(1, finished);
        // The round is captured at send time; callbacks compare it with requestRound so a reply
        // from a superseded load neither touches the buffers nor counts toward the newer round.
        final int round = requestRound;
        RequestExcutor.execute(getContext(), request, new HxJsonCallBack<ArrayList<ClockInNewTaskVo>>(getContext()) {
            @Override
            public void onFail(Throwable throwable) {
                if (round != requestRound) {
                    return;
                }
                mStudyData.clear();
                // Counting must come before mergeData, otherwise the last reply of a round would
                // still see requestNum below 2 and the list would never be rebuilt.
                InitLevelTrainFragment.this.closeProgressDialog();
                mergeData();
            }

            @Override
            public void onSuccess(LzyResponse<ArrayList<ClockInNewTaskVo>> response) {
                if (round != requestRound) {
                    return;
                }
                mStudyData.clear();
                InitLevelTrainFragment.this.closeProgressDialog();
                if (response != null && !ListUtils.isEmpty(response.getData())) {
                    // The header row, type 1 with an empty task, is added only when both sections
                    // are shown.
                    if (!isOnlyShowMyStudy){
                        ClockInTypeBean topTitle = new ClockInTypeBean(1, 2, new ClockInNewTaskVo());
                        mStudyData.add(topTitle);
                    }
                    for (ClockInNewTaskVo clockInNewTaskVo : response.getData()) {
                        ClockInTypeBean bean = new ClockInTypeBean(3, 2, clockInNewTaskVo);
                        mStudyData.add(bean);
                    }
                    mergeData();
                } else {
                    mergeData();
                }
            }
        });
    }

    private void requestEnrollTask() {
        // No enrolled request is sent in the study-only view; counting it here lets the study
        // reply alone bring requestNum to 2.
        if (isOnlyShowMyStudy) {
            requestNum++;
            return;
        }

        TaskListRequest request = new TaskListRequest(0, 0);
        final int round = requestRound;
        RequestExcutor.execute(getContext(), request,
                new HxJsonCallBack<ArrayList<ClockInNewTaskVo>>(getContext()) {
                    @Override
                    public void onFail(Throwable throwable) {
                        if (round != requestRound) {
                            return;
                        }
                        mEnrollData.clear();
                        InitLevelTrainFragment.this.closeProgressDialog();
                        mergeData();
                    }

                    @Override
                    public void onSuccess(LzyResponse<ArrayList<ClockInNewTaskVo>> response) {
                        if (round != requestRound) {
                            return;
                        }
                        mEnrollData.clear();
                        InitLevelTrainFragment.this.closeProgressDialog();
                        if (response != null && !ListUtils.isEmpty(response.getData())) {
                            ClockInTypeBean bean = null;
                            for (ClockInNewTaskVo clockInNewTaskVo : response.getData()) {
                                // The first enrolled task gets type 2 and every later one type 3,
                                // all with second value 1; a new bean is created for each task.
                                if (bean == null) {
                                    bean = new ClockInTypeBean(2, 1, clockInNewTaskVo);
                                } else {
                                    bean = new ClockInTypeBean(3, 1, clockInNewTaskVo);
                                }
                                bean.setClockInNewTaskVo(clockInNewTaskVo);
                                mEnrollData.add(bean);
                            }
                            mergeData();
                        } else {
                            mergeData();
                        }
                    }
                });
    }

    /**
     * Starts a round: reset the count, invalidate older callbacks, then send both requests;
     * requestTaskNoProgress does the same without the dialog.
     */
    private void requestTask() {
        showProgressDialog();
        requestNum = 0;
        requestRound++;
        requestStudyTask();
        requestEnrollTask();
    }

    private void requestTaskNoProgress() {
        requestNum = 0;
        requestRound++;
        requestStudyTask();
        requestEnrollTask();
    }

    private void mergeData() {
        // Returns early until both halves of the round have reported.
        if (requestNum != 2) {
            return;
        }
        mData.clear();
        if (ListUtils.isNotEmpty(mStudyData)) {
            mData.addAll(mStudyData);
            // With both sections shown, a study section of exactly four rows (header plus three
            // tasks) is cut to three by dropping its last task; any other size is kept whole.
            if (!isOnlyShowMyStudy && mData.size() == 4){
                mData.remove(mData.size() - 1);
            }
        }
        if (ListUtils.isNotEmpty(mEnrollData)) {
            mData.addAll(mEnrollData);
        }
        // Both buffers empty, including when both requests failed, shows the empty view in place
        // of the list.
        if(mData.isEmpty()){
            showNoData();
        } else {
            emptyView.setVisibility(View.GONE);
            // Each visibility change is also passed to the GrowingIO VdsAgent tracking hook.
            VdsAgent.onSetViewVisibility((View) emptyView, View.GONE);
            pullRefresh.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility((View) pullRefresh, View.VISIBLE);
            // The adapter is told how many rows the study buffer holds, header included.
            mAdapter.setStudyDataNum(mStudyData.size());
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Replaces the list with the empty view, setting its hint text, hint color and image.
     */
    private void showNoData(){
        emptyView.setHint("暂时没有参加训练营");
        emptyView.getHint().setTextColor(Color.parseColor("#FF272755"));
        emptyView.setIvEmpty(R.mipmap.icon_not_data);
        emptyView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility((View) emptyView, View.VISIBLE);
        pullRefresh.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility((View) pullRefresh, View.GONE);
    }
}
