/*
 * Lists exam papers for the current category and subject in a two-column grid, fetched through
 * DataProvider, and shows either the list or an empty or network-error status. loadData adds a
 * progress dialog around loadWithOutDialog. Pull-to-refresh calls loadWithOutDialog directly, and
 * a RefreshListEvent arriving over EventBus (registered in onCreate, unregistered in onDestroy)
 * calls loadData. When the response carries a continue-practice entry, updateListUI makes the
 * first grid cell span both columns for it. A tap on a paper checks the network and the paper's
 * authority, records the paper in static CommonExam fields, and then opens a description page,
 * resumes the exam, or fetches the record and opens the report page.
 */
package com.draremex.academy.exam;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.draremex.academy.error.PageErrorStatus;
import com.draremex.academy.event.RefreshListEvent;
import com.draremex.academy.network.DataProvider;
import com.draremex.academy.network.databean.ExamContinuePracticeVo;
import com.draremex.academy.network.databean.ExamPaperDescription;
import com.draremex.academy.network.databean.ExamPaperEntity;
import com.draremex.academy.network.databean.ExamPaperPracticeVo;
import com.draremex.academy.network.databean.ExamPaperRecordVo;
import com.draremex.academy.network.databean.ExamPaperStatisticVo;
import com.draremex.academy.network.databean.ExamQuestionVo;
import com.draremex.academy.network.databean.NewExamCommonData;
import com.draremex.academy.network.databean.NewExamPaperCardVo;
import com.draremex.academy.network.databean.NewExamPaperCategoryVo;
import com.draremex.academy.network.databean.NewExamQuestionVo;
import com.draremex.academy.network.databean.NewPaperRecordVo;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.NetWorkUtils;
import com.draremex.academy.view.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import unnamed.R;
import org.greenrobot.eventbus.Subscribe;
import unnamed.R2;

public class ExamTrueListActivity extends BaseExamSubjectActivity{
    @BindView(R2.id.rv)
    RecyclerView rv;
    ExamTrueListAdapter adapter;
    GridLayoutManager mGridLayoutManager;
    /**
     * Kept so updateListUI can tell the decoration whether position 0 is a full-width header,
     * keeping its spacing in step with the span lookup.
     */
    private ExamItemDecoration mDecotation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_common_exams);
        // Needed for onRefreshList to receive events; onDestroy undoes it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void loadData() {
        showProgressDialog();
        loadWithOutDialog();
    }

    private void loadWithOutDialog() {
        // The paper list comes back in onSuccess or onFail, and both close the progress dialog
        // that loadData opened.
        DataProvider.getPaperList(this, mSharedSession.getCategoryId(), subjectId, 1023,
                new DataProvider.OnRespondListener<ExamPaperPracticeVo>() {
                    @Override
                    protected void onSuccess(ExamPaperPracticeVo data) {
                        super.onSuccess(data);
                        closeProgressDialog();
                        // A null response returns after closing the dialog, so the previous list
                        // and status stay on screen.
                        if (data == null) {
                            return;
                        }


                        List<ExamPaperEntity> paperVos = data.getPaperVos();
                        ExamContinuePracticeVo continueVo = data.getContinuePracticeVo();
                        if(continueVo!=null){
                            // The continue entry's subject id is looked up in this response's
                            // paper list by its business id, before the adapter ever sees the
                            // entry.
                            continueVo.setSubjectId(CommonExam.findSubjectIdByPapers(continueVo.getBusinessId(),paperVos));
                        }
                        // The span lookup is switched before adapter.setData rebinds, so the
                        // header cell and the adapter's shifted positions agree.
                        updateListUI(continueVo);

                        if (ListUtils.isNotEmpty(paperVos)) {
                            showError(PageErrorStatus.NORMAL);
                            rv.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(rv, View.VISIBLE);
                            adapter.setData(data);
                        } else {
                            // In this branch the adapter keeps its old data, and only the
                            // visibility change hides it.
                            showError(PageErrorStatus.NO_DATA);
                            // INVISIBLE, unlike GONE, keeps the list's space in the layout.
                            rv.setVisibility(View.INVISIBLE);
                            VdsAgent.onSetViewVisibility(rv, View.INVISIBLE);
                        }
                    }

                    @Override
                    public void onFail(String message) {
                        super.onFail(message);
                        closeProgressDialog();
                        // onNetErrorRefresh retries through loadData with the dialog.
                        showError(PageErrorStatus.NET_ERROR);
                        rv.setVisibility(View.INVISIBLE);
                        VdsAgent.onSetViewVisibility(rv, View.INVISIBLE);
                    }
                });
    }

    @Override
    public void initViews() {
        super.initViews();
        adapter = new ExamTrueListAdapter(this);
        // The span count of 2 matches the column count given to ExamItemDecoration and the
        // full-width header span in updateListUI.
        mGridLayoutManager = new GridLayoutManager(getActivity(), 2);
        rv.setLayoutManager(mGridLayoutManager);
        mDecotation = new ExamItemDecoration(getResources().getDimensionPixelSize(R.dimen.oe_exams_item_gap), 2);
        rv.addItemDecoration(mDecotation);
        rv.setAdapter(adapter);
        noData.setIvEmpty(R.drawable.no_exam);
    }

    @Override
    public void initListener() {
        super.initListener();
        adapter.setmListener(new ExamTrueListAdapter.OnListFragmentInteractionListener() {
            @Override
            public void onListFragmentItemClick(ExamPaperEntity entity, int position) {
                // Offline taps only show a toast and change no state.
                if (!NetWorkUtils.isNetworkConnected(getActivity())) {
                    showNotifyToast(R.string.error_net);
                    return;
                }

                // The adapter shows a lock icon for the same flag, and here such papers get a
                // single-button dialog instead of opening.
                if (!entity.isHasAuthority()) {
                    CommonDialog.create()
                            .setMessage(getString(R.string.oe_st_no_authority))
                            .setBtnType(CommonDialog.BtnType.SINGLE).show(getSupportFragmentManager());
                    return;
                }

                // These static fields are read by the pages opened below, so they are set before
                // any branch; startReportPage later replaces mCurPaperVo.
                CommonExam.mExamType = CommonExam.TRUE_EXAM;
                CommonExam.mCurPaperVo = entity;
                ExamPaperStatisticVo paperStat = entity.getPaperStatisticVo();
                // Missing statistics are treated like an untaken paper: mode -1 sends the tap into
                // the first branch below.
                if (paperStat == null) {
                    paperStat = new ExamPaperStatisticVo();
                    paperStat.setDoneExamMode(-1);
                }
                int subjectId = entity.getSubjectId();
                // Only a paper with a real mode whose status is UNDONE resumes directly. For
                // example, mode 0 and UNDONE calls doTrueExam with true, and mode 1 and UNDONE
                // passes false. Every other case opens the report if isRecordStatus, or otherwise
                // the description page.
                if (paperStat.getDoneExamMode() == -1 || paperStat.getPaperStatus() != ExamPaperRecordVo.PaperStatus.UNDONE) {
                    if (entity.isRecordStatus()) {
                        startReportPage(entity);
                    } else {
                        Intent intent = new Intent(getActivity(), ExamPaperDescriptionActivity.class);
                        // With the fallback statistics, the done count and average score come from
                        // a fresh ExamPaperStatisticVo.
                        intent.putExtra("EXAM_PAPER_DESCRIPTION",
                                new ExamPaperDescription(entity.getPaperId(), entity.getTitle(), entity.getStarLevel(),
                                        paperStat.getDoneCustomerCount(), paperStat.getDoneAvgScore(), subjectId));
                        startActivity(intent);
                    }
                } else {
                    CommonExam.doTrueExam(getActivity(), entity.getPaperId(), entity.getTitle(),
                            paperStat.getDoneExamMode() == 0, subjectId);
                }


            }
        });
    }

    @Override
    public void onPullRefresh() {
        super.onPullRefresh();
        loadWithOutDialog();
    }

    @Override
    public boolean isPullRefreshEnable() {
        return true;
    }

    @Override
    public void onNetErrorRefresh() {
        super.onNetErrorRefresh();
        loadData();
    }

    /**
     * Delivered on the main thread, so loadData can touch views and dialogs directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshList(RefreshListEvent event) {
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * With a continue entry, position 0 returns the full span count (2) and every other position
     * returns 1. Without one, the default lookup gives each item one column. This must match the
     * adapter, which treats position 0 as the continue row only when continueVo is non-null.
     */
    private void updateListUI(ExamContinuePracticeVo continueVo) {
        if(continueVo!=null){
            mDecotation.setHasHeader(true);
            mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup(){
                @Override
                public int getSpanSize(int position) {
                    if(position == 0) {

                        return mGridLayoutManager.getSpanCount();
                    }

                    return 1;
                }
            });

        }else{
            mDecotation.setHasHeader(false);
            mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.DefaultSpanSizeLookup());
        }
    }

    /**
     * 发现已完成的，直接去报告
     */
    private void startReportPage(ExamPaperEntity entity) {
        showProgressDialog();
        // Fetches the paper's record by its record id. On failure only the dialog closes, and the
        // user stays on the list.
        DataProvider.getNewPaperRecord(this, entity.getRecordId(), new DataProvider.OnRespondListener<NewPaperRecordVo>() {
            @Override
            protected void onSuccess(NewPaperRecordVo data) {
                super.onSuccess(data);
                closeProgressDialog();
                // A null response or a missing answer card shows the no-data status on this list
                // page and opens nothing.
                if (data == null) {
                    showError(PageErrorStatus.NO_DATA);
                    return;
                }
                NewExamPaperCardVo cardVo = data.getAnswerCard();
                if (cardVo == null) {
                    showError(PageErrorStatus.NO_DATA);
                    return;
                }

                // Replaces the entity set by the click handler with one converted from the answer
                // card, along with the last record.
                CommonExam.mCurPaperVo = CommonExam.convertToPaperVo(cardVo);
                CommonExam.mLastPaperRecordVo = CommonExam.convertToRecordVo(cardVo);

                List<NewExamPaperCategoryVo> categoryList = cardVo.getPaperCategoryVos();
                ArrayList<ExamQuestionVo> list = new ArrayList<>();
                if (!ListUtils.isEmpty(categoryList)) {
                    for (NewExamPaperCategoryVo categoryVo : categoryList) {
                        List<NewExamQuestionVo> questionList = categoryVo.getExamQuestionVos();
                        if (!ListUtils.isEmpty(questionList)) {
                            for (NewExamQuestionVo questionVo : questionList) {
                                // Each question is stamped with its category ids before it is
                                // appended to the flat list, so the list follows category order
                                // and then question order.
                                questionVo.setPaperCategoryId(categoryVo.getPaperCategoryId());
                                questionVo.setPaperCategoryTypeId(categoryVo.getPaperCategoryTypeId());
                                // Uses this activity's subjectId field, while the intent below
                                // sends entity.getSubjectId().
                                CommonExam.saveAnswerSheetToList(questionVo, list, subjectId);
                            }
                        }
                    }
                    // Set here only when categories exist. The unconditional assignment before
                    // startActivity replaces any earlier data even when the list is empty.
                    CommonExam.mExamData = list;
                }
                CommonExam.setIndex(list);

                NewExamCommonData newExamCommonData = new NewExamCommonData();
                newExamCommonData.setTrendVos(data.getTrendVos());
                newExamCommonData.setRecordReportVo(data.getRecordReportVo());

                CommonExam.newExamCommonData = newExamCommonData;
                CommonExam.mPaperReport = CommonExam.getPaperReport(CommonExam.newExamCommonData);

                Intent intent = new Intent(getActivity(), NewExamReportActivity.class);

                if(CommonExam.mPaperReport != null){
                    // Splits the total time into a quotient and remainder by 60; for example, 125
                    // gives {2, 5}. The extra is omitted when no report could be built.
                    intent.putExtra("EXAM_TIME", new int[]{CommonExam.mPaperReport.getTotalTime() / 60, CommonExam.mPaperReport.getTotalTime() % 60});
                }

                intent.putExtra("BUSINESS_ID", entity.getPaperId());
                intent.putExtra("EXAM_TITLE", entity.getTitle());
                intent.putExtra("SUBJECT_ID",entity.getSubjectId());
                CommonExam.mExamData = list;

                startActivity(intent);
            }

            @Override
            public void onFail(String message) {
                super.onFail(message);
                closeProgressDialog();
            }
        });
    }

}
