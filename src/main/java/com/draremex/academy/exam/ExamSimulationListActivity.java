/*
 * Lists the current subject's simulation papers in a two-column grid and opens the matching screen
 * when a paper is tapped. loadData shows a progress dialog and fetches the paper list. The reply
 * fills the adapter and adds a full-width header row when a continue-practice entry is present. A
 * tap stores the exam type and the current paper on CommonExam, then takes one of four paths:
 * fetch the paper and its statistics to open ExamReportActivity, fetch the record to open
 * NewExamReportActivity, resume the simulation, or open the paper description. The list reloads on
 * pull-to-refresh, on network-error retry and on a RefreshListEvent from EventBus; the activity
 * registers for events in onCreate and unregisters in onDestroy.
 */
package com.draremex.academy.exam;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.draremex.academy.error.PageErrorStatus;
import com.draremex.academy.event.RefreshListEvent;
import com.draremex.academy.network.DataProvider;
import com.draremex.academy.network.HxJsonCallBack;
import com.draremex.academy.network.RequestExcutor;
import com.draremex.academy.network.databean.ExamContinuePracticeVo;
import com.draremex.academy.network.databean.ExamPaperCategoryVo;
import com.draremex.academy.network.databean.ExamPaperDescription;
import com.draremex.academy.network.databean.ExamPaperEntity;
import com.draremex.academy.network.databean.ExamPaperPracticeVo;
import com.draremex.academy.network.databean.ExamPaperRecordVo;
import com.draremex.academy.network.databean.ExamPaperResultSaveVo;
import com.draremex.academy.network.databean.ExamPaperStatisticVo;
import com.draremex.academy.network.databean.ExamPaperVo;
import com.draremex.academy.network.databean.ExamQuestionStatisticVo;
import com.draremex.academy.network.databean.ExamQuestionVo;
import com.draremex.academy.network.databean.ExamVo;
import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.network.databean.NewExamCommonData;
import com.draremex.academy.network.databean.NewExamPaperCardVo;
import com.draremex.academy.network.databean.NewExamPaperCategoryVo;
import com.draremex.academy.network.databean.NewExamQuestionVo;
import com.draremex.academy.network.databean.NewPaperRecordVo;
import com.draremex.academy.network.requests.GetStatisticsRequest;
import com.draremex.academy.network.requests.OeStGetPaperRequest;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.view.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import com.draremex.app.android.DraremexAcademy.h4.R;
import org.greenrobot.eventbus.Subscribe;

public class ExamSimulationListActivity extends BaseExamSubjectActivity {

    ExamSimulationListAdapter adapter;
    @BindView(R.id.rv)
    RecyclerView rv;
    GridLayoutManager mGridLayoutManager;
    /**
     * Holds the questions of the paper being loaded for a report. The list is reused across taps,
     * cleared in loadExams, and handed to CommonExam.mExamData before the report opens.
     */
    private ArrayList<ExamQuestionVo> mExamData;
    /**
     * Item spacing for the grid; it is told whether the first item is a full-width header.
     */
    private ExamItemDecoration mDecotation;


    @Override
    public void initViews() {
        super.initViews();
        // Two columns, the same count passed to the decoration below, so the gaps match the
        // layout.
        mGridLayoutManager = new GridLayoutManager(getActivity(), 2);
        rv.setLayoutManager(mGridLayoutManager);
        mDecotation = new ExamItemDecoration(getResources().getDimensionPixelSize(R.dimen.oe_exams_item_gap), 2);
        rv.addItemDecoration(mDecotation);

        adapter = new ExamSimulationListAdapter(getActivity());
        rv.setAdapter(adapter);
        noData.setIvEmpty(R.drawable.no_exam);

    }

    @Override
    public boolean isPullRefreshEnable() {
        return true;
    }

    @Override
    public void initListener() {
        super.initListener();
        adapter.setmListener(new ExamSimulationListAdapter.OnListItemClickListener() {
            @Override
            public void onListFragmentItemClick(final ExamPaperEntity mCurPaperVo, int position) {
                // Without authority only a dialog is shown, and no CommonExam state is changed.
                if (!mCurPaperVo.isHasAuthority()) {
                    CommonDialog.create()
                            .setMessage(getString(R.string.oe_st_no_authority))
                            .setBtnType(CommonDialog.BtnType.SINGLE)
                            .show(getSupportFragmentManager());

                } else {
                    // Set before any branch, so every screen opened below reads this paper and
                    // exam type.
                    CommonExam.mExamType = CommonExam.SIMULATION_TEST;
                    CommonExam.mCurPaperVo = mCurPaperVo;
                    ExamPaperStatisticVo paperStatisticVo = mCurPaperVo.getPaperStatisticVo();
                    // A paper without statistics gets a placeholder whose doneExamMode is -1, so
                    // it can never take the resume branch.
                    if (paperStatisticVo == null) {
                        paperStatisticVo = new ExamPaperStatisticVo();
                        paperStatisticVo.setDoneExamMode(-1);
                    }
                    Ln.d("onListFragmentItemClick: " + paperStatisticVo.toString());
                    // Needs correction and not UNDONE: the paper and its statistics are fetched,
                    // then the report with review opens.
                    if (paperStatisticVo.isNeedCorrected() && paperStatisticVo.getPaperStatus() != ExamPaperRecordVo.PaperStatus.UNDONE) {
                        startReportPage(mCurPaperVo);
                    } else {
                        // A recorded mode together with UNDONE status means an unfinished attempt,
                        // which is resumed in exam mode rather than practice mode.
                        if (paperStatisticVo.getDoneExamMode() != -1 && paperStatisticVo.getPaperStatus() == ExamPaperRecordVo.PaperStatus.UNDONE) {
                            CommonExam.isPracticeMode = false;
                            CommonExam.doSimulation(getActivity(), mCurPaperVo.getPaperId(), mCurPaperVo.getTitle(),mCurPaperVo.getSubjectId());
                        } else {
                            // In every other case, a paper with a record opens the record report;
                            // otherwise the description page opens, showing counts from the
                            // statistics or from the placeholder.
                            if (mCurPaperVo.isRecordStatus()) {
                                startReportPageNoReview(mCurPaperVo);
                            } else {

                                Intent intent = new Intent(getActivity(), ExamPaperDescriptionActivity.class);
                                ExamPaperDescription description = new ExamPaperDescription(mCurPaperVo.getPaperId(), mCurPaperVo.getTitle(), mCurPaperVo.getStarLevel(), paperStatisticVo.getDoneCustomerCount(), paperStatisticVo.getDoneAvgScore(),mCurPaperVo.getSubjectId());
                                intent.putExtra("EXAM_PAPER_DESCRIPTION", description);
                                startActivity(intent);
                            }
                        }
                    }

                }
            }
        });
    }

    private void startReportPage(ExamPaperEntity mCurPaperVo) {
        // Any earlier result-save object is replaced with an empty one before the paper is
        // fetched.
        CommonExam.mPaperResultSave = new ExamPaperResultSaveVo();

        loadExams(mCurPaperVo);
    }

    private void startReportPageNoReview(final ExamPaperEntity item) {
        showProgressDialog();
        // Loads the stored record by the paper's record id; the progress dialog is closed on both
        // success and failure.
        DataProvider.getNewPaperRecord(this, item.getRecordId(), new DataProvider.OnRespondListener<NewPaperRecordVo>() {
            @Override
            protected void onSuccess(NewPaperRecordVo newPaperRecordResponse) {
                super.onSuccess(newPaperRecordResponse);
                closeProgressDialog();
                // A missing response or a missing answer card shows the no-data page and stops, so
                // no report opens.
                if (null == newPaperRecordResponse) {
                    showError(PageErrorStatus.NO_DATA);
                    return;
                }
                NewExamPaperCardVo examPaperCard = newPaperRecordResponse.getAnswerCard();
                if (null == examPaperCard) {
                    showError(PageErrorStatus.NO_DATA);
                    return;
                }
                // The answer card replaces the paper entity that the click handler put in
                // CommonExam.mCurPaperVo.
                CommonExam.mCurPaperVo = CommonExam.convertToPaperVo(examPaperCard);


                CommonExam.mLastPaperRecordVo = CommonExam.convertToRecordVo(examPaperCard);
                List<NewExamPaperCategoryVo> paperCategoryVos = examPaperCard.getPaperCategoryVos();
                ArrayList<ExamQuestionVo> examDatas = new ArrayList<>();

                if (!ListUtils.isEmpty(paperCategoryVos)) {
                    for (NewExamPaperCategoryVo examPaperCategoryVo : paperCategoryVos) {
                        List<NewExamQuestionVo> examQuestionVos = examPaperCategoryVo.getExamQuestionVos();
                        if (!ListUtils.isEmpty(examQuestionVos)) {
                            for (NewExamQuestionVo question : examQuestionVos) {
                                // Each question is tagged with its category id and category type
                                // id before being added to examDatas for the current subjectId.
                                question.setPaperCategoryId(examPaperCategoryVo.getPaperCategoryId());
                                question.setPaperCategoryTypeId(examPaperCategoryVo.getPaperCategoryTypeId());
                                CommonExam.saveAnswerSheetToList(question, examDatas, subjectId);
                            }
                        }
                    }
                    // Set only when categories exist, but assigned again just before the screen
                    // starts, so even an empty list reaches the report.
                    CommonExam.mExamData = examDatas;
                }
                // Indexes the flattened list after all categories are added, so the numbering
                // follows category order.
                CommonExam.setIndex(examDatas);
                NewExamCommonData examData = new NewExamCommonData();
                examData.setTrendVos(newPaperRecordResponse.getTrendVos());
                examData.setRecordReportVo(newPaperRecordResponse.getRecordReportVo());
                //记录公共信息
                CommonExam.newExamCommonData = examData;
                CommonExam.mPaperReport = CommonExam.getPaperReport(CommonExam.newExamCommonData);
                Intent intent = new Intent(getActivity(), NewExamReportActivity.class);
                if (null != CommonExam.mPaperReport) {
                    // Splits the total time into minutes and seconds, e.g. 125 gives {2, 5};
                    // without a report no time extra is sent.
                    intent.putExtra("EXAM_TIME", new int[]{CommonExam.mPaperReport.getTotalTime() / 60, CommonExam.mPaperReport.getTotalTime() % 60});
                }
                intent.putExtra("BUSINESS_ID", item.getPaperId());
                intent.putExtra("EXAM_TITLE", item.getTitle());
                intent.putExtra("SUBJECT_ID", item.getSubjectId());
                CommonExam.mExamData = examDatas;
                startActivity(intent);
            }

            @Override
            public void onFail(String msg) {
                // A failure only closes the dialog; the list stays as it was.
                super.onFail(msg);
                closeProgressDialog();
            }
        });
    }


    private void loadExams(final ExamPaperEntity mCurPaperVo) {
        showProgressDialog();
        // The category, subject and paper ids are sent as strings.
        RequestExcutor.execute(this, new OeStGetPaperRequest(String.valueOf(mCurPaperVo.getCategoryId()), String.valueOf(mCurPaperVo.getSubjectId()),
                String.valueOf(mCurPaperVo.getPaperId())), new HxJsonCallBack<ExamPaperVo>(this) {
            @Override
            public void onSuccess(LzyResponse<ExamPaperVo> response) {
                closeProgressDialog();
                ExamPaperVo examPaperVo = response.getData();
                // Null paper data shows a retry toast and stops; CommonExam is left unchanged.
                if (null == examPaperVo) {
                    showNotifyToast(R.string.no_data_retry);
                    return;
                }
                CommonExam.mPaperCategoryVos = examPaperVo.getPaperCategoryVos();
                CommonExam.mLastPaperRecordVo = examPaperVo.getPaperRecordVo();
                // The report is taken from the record; without a record it is cleared.
                if (CommonExam.mLastPaperRecordVo != null) {
                    CommonExam.mPaperReport = CommonExam.mLastPaperRecordVo.getPaperReportVo();
                } else {
                    CommonExam.mPaperReport = null;
                }
                List<ExamVo> examVos = new ArrayList<>();
                // With no categories this returns after the record and report have already been
                // updated, so no statistics are fetched and no report opens.
                if (null == CommonExam.mPaperCategoryVos) {
                    return;
                }
                for (ExamPaperCategoryVo examPaperCategoryVo : CommonExam.mPaperCategoryVos) {
                    // Exams from all categories are flattened in category order before being
                    // turned into questions.
                    examVos.addAll(examPaperCategoryVo.getExamVos());
                }

                //将试卷数据考试数据
                if (mExamData == null) {
                    // The list is created once and cleared on later loads, so questions from a
                    // previous paper do not carry over.
                    mExamData = new ArrayList<>();
                } else {
                    mExamData.clear();
                }
                for (ExamVo examVo : examVos) {
                    CommonExam.saveExamQuestionToList(examVo, mExamData);
                }
                // Statistics are fetched only after every question is in mExamData, since the
                // request needs their ids.
                getStatistics(mCurPaperVo);
            }

            @Override
            public void onFail(Throwable e) {
                closeProgressDialog();
            }
        });
    }

    /**
     * 获取选项统计
     */
    private void getStatistics(final ExamPaperEntity paperVo) {
        // An empty question list sends no request, and no report opens.
        if (ListUtils.isEmpty(mExamData)) {
            return;
        }
        // Joins the non-null question ids with commas, e.g. ids 11, 12 and 13 give "11,12,13".
        StringBuilder questionIds = new StringBuilder();
        for (int i = 0; i < mExamData.size(); i++) {
            ExamQuestionVo question = mExamData.get(i);
            if (null != question) {
                if (questionIds.length() > 0) {
                    questionIds.append(",");
                }
                questionIds.append(question.getExamQuestionId());
            }
        }

        RequestExcutor.execute(this, new GetStatisticsRequest(questionIds.toString()), new HxJsonCallBack<ArrayList<ExamQuestionStatisticVo>>(this) {
            @Override
            public void onSuccess(LzyResponse<ArrayList<ExamQuestionStatisticVo>> response) {
                List<ExamQuestionStatisticVo> statisticsData = response.getData();

                if (null == mExamData || null == statisticsData) {
                    return;
                }
                for (int i = 0; i < mExamData.size(); i++) {
                    ExamQuestionVo question = mExamData.get(i);
                    if (null != question) {
                        // Each question is compared with every statistic, n×m checks for n
                        // questions and m statistics. Each match is stored on the question and
                        // saved through saveNotCommitQuestionStatistics.
                        for (int j = 0; j < statisticsData.size(); j++) {
                            ExamQuestionStatisticVo questionStatisticsVo = statisticsData.get(j);
                            if (null != questionStatisticsVo) {
                                if (question.getExamQuestionId() == questionStatisticsVo.getExamQuestionId()) {
                                    question.setExamQuestionStatisticVo(questionStatisticsVo);
                                    CommonExam.saveNotCommitQuestionStatistics(question);
                                }
                            }
                        }
                        // A question with no matching statistic gets an empty one, so later
                        // readers always find a non-null statistic.
                        if (null == question.getExamQuestionStatisticVo()) {
                            question.setExamQuestionStatisticVo(new ExamQuestionStatisticVo());
                        }

                    }
                }
                // The list is indexed even when no report follows.
                CommonExam.setIndex(mExamData);
                // Without a report from the record, the questions are prepared but no screen
                // opens.
                if (null == CommonExam.mPaperReport) {
                    return;
                }
                Intent intent = new Intent(getActivity(), ExamReportActivity.class);
                if (null != paperVo) {
                    intent.putExtra("BUSINESS_ID", paperVo.getPaperId());
                }

                // This screen takes the done duration, split the same way, e.g. 90 gives {1, 30}.
                int totalTime = CommonExam.mPaperReport.getDoneDuration();
                intent.putExtra("EXAM_TIME", new int[]{totalTime / 60, totalTime % 60});
                CommonExam.mExamData = mExamData;

                startActivity(intent);
                // The list reloads after the report opens, which shows the progress dialog again
                // before it is closed on the next line.
                loadData();
                closeProgressDialog();
            }

            @Override
            public void onFail(Throwable e) {
                closeProgressDialog();
            }
        });
    }


    @Override
    protected void loadData() {
        showProgressDialog();
        loadWithOutDialog();
    }

    private void loadWithOutDialog() {
        // Fetches papers for the session's category and the current subjectId; this path does not
        // show a progress dialog.
        DataProvider.getPaperList(this, mSharedSession.getCategoryId(), subjectId, 1025, new DataProvider.OnRespondListener<ExamPaperPracticeVo>() {
            @Override
            protected void onSuccess(ExamPaperPracticeVo response) {
                super.onSuccess(response);
                closeProgressDialog();
                if (null == response) {
                    return;
                }
                List<ExamPaperEntity> paperVos = response.getPaperVos();
                ExamContinuePracticeVo continuePracticeVo = response.getContinuePracticeVo();
                if (null != continuePracticeVo) {
                    // The continue-practice entry takes the subject id of the paper whose id
                    // matches its business id.
                    continuePracticeVo.setSubjectId(CommonExam.findSubjectIdByPapers(continuePracticeVo.getBusinessId(), paperVos));
                }
                // The grid header mode is set before the adapter gets data, so spans and gaps
                // match the new items.
                updateListUI(continuePracticeVo);
                if (ListUtils.isNotEmpty(paperVos)) {
                    showError(PageErrorStatus.NORMAL);
                    rv.setVisibility(View.VISIBLE);
                    // The adapter receives the whole response, not just the paper list.
                    adapter.setData(response);

                } else {
                    showError(PageErrorStatus.NO_DATA);
                    rv.setVisibility(View.INVISIBLE);
                }


            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                closeProgressDialog();
                showError(PageErrorStatus.NET_ERROR);
                rv.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * With a continue-practice entry, item 0 is a header spanning all columns. Without one, the
     * default lookup gives every item one column.
     */
    private void updateListUI(ExamContinuePracticeVo continuePracticeVo) {
        if (continuePracticeVo != null) {
            mDecotation.setHasHeader(true);
            // the header item spans the full row
            mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Position 0 takes getSpanCount() columns, which is 2 here, so items 1 and 2
                    // then share the next row.
                    if (position == 0) {
                        return mGridLayoutManager.getSpanCount();
                    }
                    return 1;
                }
            });
        } else {
            mDecotation.setHasHeader(false);
            mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.DefaultSpanSizeLookup());
        }
    }


    @Override
    public void onPullRefresh() {
        super.onPullRefresh();
        // Pull-to-refresh reloads without the progress dialog.
        loadWithOutDialog();
    }

    /**
     * 网络异常，重新加载
     */
    @Override
    public void onNetErrorRefresh() {
        super.onNetErrorRefresh();
        loadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshList(RefreshListEvent event) {
        loadData();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so the destroyed activity stops getting refresh
        // events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_common_exams);
        // Registers for RefreshListEvent after the layout is set; onDestroy undoes this.
        EventBus.getDefault().register(this);
    }
}
