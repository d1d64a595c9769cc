/*
 * Loads the paper list for the current category and subject, shows it in a grid, and routes a
 * tapped paper either straight into the exam or to its description screen. loadData wraps
 * loadWithOutDialog with a progress dialog; pull-to-refresh calls loadWithOutDialog directly,
 * while error retry and a RefreshListEvent from EventBus call loadData. Each successful response
 * first reshapes the grid through updateListUI, then the whole response goes to the adapter.
 * Before leaving for an exam, the click handler writes the chosen paper and exam type into static
 * fields that other screens read.
 */
package com.draremex.academy.test;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draremex.academy.network.databean.ExamContinuePracticeVo;
import com.draremex.academy.network.databean.ExamPaperRecordVo;
import com.draremex.academy.network.databean.ExamPaperPracticeVo;
import com.draremex.academy.network.databean.ExamPaperEntity;
import com.draremex.academy.network.databean.ExamPaperStatisticVo;
import com.draremex.academy.error.PageErrorStatus;
import com.draremex.academy.event.RefreshListEvent;
import com.draremex.academy.network.DataProvider;
import com.draremex.academy.utils.Const;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.NetWorkUtils;
import com.draremex.academy.view.dialog.CommonDialog;
import com.draremex.app.android.DraremexAcademy.h4.R;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Lists papers of exam type 1023 for the selected subject in a two-column grid. When a
 * ExamContinuePracticeVo is present, the first item spans the full width.
 */
public class TrueExamListActivity extends BaseSelectSubjectActivity {

    /**
     * Filled by ButterKnife.bind in onCreate; initViews and the load callbacks all use it.
     */
    @BindView(R.id.rv) RecyclerView rv;

    TrueExamListAdapter adapter;
    GridLayoutManager mGridLayoutManager;
    private ExamItemDecoration mDecotation;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_common_exams);
        // Paired with the unregister in onDestroy; while registered, onRefreshList reloads the
        // list.
        EventBus.getDefault().register(this);
        // Runs after setContentView, so the rv ID exists in the inflated layout when it is looked
        // up.
        ButterKnife.bind(this);
    }

    @Override
    protected void loadData() {
        showProgressDialog();
        loadWithOutDialog();
    }

    private void loadWithOutDialog() {
        // Requests papers using the category from the shared session, the base class's subjectId
        // and the type code 1023; the callbacks use adapter and mDecotation, which are created in
        // initViews.
        DataProvider.getPaperList(this, mSharedSession.getCategoryId(), subjectId, 1023,
                new DataProvider.OnRespondListener<ExamPaperPracticeVo>() {
                    @Override
                    protected void onSuccess(ExamPaperPracticeVo data) {
                        super.onSuccess(data);
                        closeProgressDialog();
                        // A null response only closes the dialog: no error state is set and the
                        // list keeps whatever it showed before.
                        if (data != null) {
                            List<ExamPaperEntity> mData = data.getPaperVos();
                            ExamContinuePracticeVo continuePracticeVo = data.getContinuePracticeVo();
                            // The grid's span rules and header flag are set before the adapter
                            // gets new data, so the first item is laid out with the matching span.
                            updateListUI(continuePracticeVo);
                            // A null or empty paper list shows NO_DATA and hides the list with
                            // INVISIBLE, which keeps its layout space.
                            if (ListUtils.isNotEmpty(mData)) {
                                showError(PageErrorStatus.NORMAL);
                                rv.setVisibility(View.VISIBLE);
                                adapter.setData(data);
                            } else {
                                showError(PageErrorStatus.NO_DATA);
                                rv.setVisibility(View.INVISIBLE);
                            }
                        }
                    }

                    @Override
                    protected void onFail(String result) {
                        super.onFail(result);
                        closeProgressDialog();
                        // On failure the NET_ERROR page is shown; its retry action runs
                        // onNetErrorRefresh, which reloads with the dialog.
                        showError(PageErrorStatus.NET_ERROR);
                        rv.setVisibility(View.INVISIBLE);
                    }
                });
    }

    @Override
    protected void initViews() {
        super.initViews();
        setEnablePullRefresh(true);
        adapter = new TrueExamListAdapter(this);
        // Two columns; the decoration below is given the same count of 2, and the two must match
        // for the gaps to line up.
        mGridLayoutManager = new GridLayoutManager(getActivity(), 2);
        rv.setLayoutManager(mGridLayoutManager);
        mDecotation = new ExamItemDecoration(getResources().getDimensionPixelSize(R.dimen.oe_exams_item_gap),2);
        rv.addItemDecoration(mDecotation);
        rv.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        super.initListener();
        adapter.setmListener(new TrueExamListAdapter.OnListFragmentInteractionListener() {
            @Override
            public void onListFragmentItemClick(ExamPaperEntity item, int position) {
                // Connectivity is checked first, so with no network neither dialog nor navigation
                // happens, only a toast.
                if (!NetWorkUtils.isNetworkConnected(getActivity())) {
                    showNotifyToast(R.string.error_net);
                    return;
                }
                // Papers without authority stop at a single-button dialog and change no shared
                // state.
                if (!item.isHasAuthority()) {
                    CommonDialog.create().setMessage(getString(R.string.oe_st_no_authority)).setBtnType(CommonDialog.BtnType.SINGLE).show(getSupportFragmentManager());
                    return;
                }
                // Static state read by the exam screens; it is set only after both checks pass.
                CommonExam.mExamType = CommonExam.TRUE_EXAM;
                Const.mCurPaperVo = item;
                ExamPaperStatisticVo paperStatisticVo = item.getPaperStatisticVo();
                // A missing statistic becomes a default whose mode of -1 always sends the user to
                // the description screen below.
                if (paperStatisticVo == null) {
                    paperStatisticVo = new ExamPaperStatisticVo();
                    paperStatisticVo.setDoneExamMode(-1);
                }
                // Resumes only when a mode was recorded and the paper is undone; the flag is true
                // for mode 0. Example: mode 0 and UNDONE gives doTrueExam(..., true), mode 1 and
                // UNDONE gives false, and mode -1 opens the description.
                if (paperStatisticVo.getDoneExamMode() != -1 && paperStatisticVo.getPaperStatus() == ExamPaperRecordVo.PaperStatus.UNDONE) {
                    CommonExam.doTrueExam(getActivity(), item.getPaperId(), item.getTitle(),paperStatisticVo.getDoneExamMode() == 0);
                } else {
                    Intent intent = new Intent(getActivity(), PaperDescriptionActivity.class);
                    // The description gets the paper ID, title, star level, count of users who
                    // finished it and their average score under the key PAPER_DESCRIPTION.
                    intent.putExtra("PAPER_DESCRIPTION",
                            new PaperDescriptionActivity.PaperDescription(item.getPaperId(), item.getTitle(), item.getStarLevel(),
                                    paperStatisticVo.getDoneCustomerCount(), paperStatisticVo.getDoneAvgScore()));
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void onPullRefresh() {
        super.onPullRefresh();
        loadWithOutDialog();
    }

    @Override
    protected void onNetErrorRefresh() {
        super.onNetErrorRefresh();
        loadData();
    }

    @Override
    public void onLeftButtonClick() {
        super.onLeftButtonClick();
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshList(RefreshListEvent refreshListEvent) {
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * With a continue-practice entry, position 0 spans both columns and the rest take one each.
     * Example: 5 items give one full-width row, then rows of positions 1 and 2 and of 3 and 4.
     * Without it, every item spans one column. A new lookup is installed on every load.
     */
    private void updateListUI(ExamContinuePracticeVo continuePracticeVo) {
        if (continuePracticeVo != null) {
            mDecotation.setHasHeader(true);
            mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return position == 0 ? mGridLayoutManager.getSpanCount() : 1;
                }
            });
        } else {
            mDecotation.setHasHeader(false);
            mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.DefaultSpanSizeLookup());
        }
    }
}
