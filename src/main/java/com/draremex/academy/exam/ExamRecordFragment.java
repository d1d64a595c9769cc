/*
 * Shows a paged list of exam-practice records and opens the right screen when a record is tapped.
 * The fragment argument picks the mode: unfinished records (101, the default) or finished ones
 * (102). loadData pages through the records with the date cursor recordDate, and resetAndLoad
 * restarts paging from the first page; pull refresh, net-error retry, onResume and a type-1
 * RefreshExamRecordEvent all go through resetAndLoad. In mode 101 a tap hands off to a CommonExam
 * or CommonLive entry point. In mode 102 a tap first sets static CommonExam fields, then fetches
 * the record, rebuilds mExamData, publishes it to CommonExam and starts a report or review
 * activity; the older record endpoints go through getStatistics, which reads CommonExam.mExamType
 * to pick that activity, so the type must be set before the fetch.
 */
package com.draremex.academy.exam;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.draremex.academy.base.BaseListFragment;
import com.draremex.academy.common.SharedSession;
import com.draremex.academy.error.PageErrorStatus;
import com.draremex.academy.event.RefreshExamRecordEvent;
import com.draremex.academy.live.CommonLive;
import com.draremex.academy.network.DataProvider;
import com.draremex.academy.network.HxJsonCallBack;
import com.draremex.academy.network.RequestExcutor;
import com.draremex.academy.network.databean.ExamOutlineTreeVo;
import com.draremex.academy.network.databean.ExamPaperCategoryVo;
import com.draremex.academy.network.databean.ExamPaperVo;
import com.draremex.academy.network.databean.ExamQuestionStatisticVo;
import com.draremex.academy.network.databean.ExamQuestionVo;
import com.draremex.academy.network.databean.ExamRecord2Vo;
import com.draremex.academy.network.databean.ExamRecordAnalysisVo;
import com.draremex.academy.network.databean.ExamRecordResponseVo;
import com.draremex.academy.network.databean.ExamVo;
import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.network.databean.NewExamCommonData;
import com.draremex.academy.network.databean.NewExamPaperCardVo;
import com.draremex.academy.network.databean.NewExamPaperCategoryVo;
import com.draremex.academy.network.databean.NewExamQuestionVo;
import com.draremex.academy.network.databean.NewExamRecordVo;
import com.draremex.academy.network.databean.NewExamTypeQuestionVo;
import com.draremex.academy.network.databean.NewOutLineCardVo;
import com.draremex.academy.network.databean.NewPaperRecordVo;
import com.draremex.academy.network.requests.GetStatisticsRequest;
import com.draremex.academy.utils.DateUtil;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.Ln;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import com.draremex.app.android.DraremexAcademy.h4.R;
import org.greenrobot.eventbus.Subscribe;

/**
 * 做题记录页
 */
public class ExamRecordFragment extends BaseListFragment {
    /**
     * Created in initDatas; initListener dereferences it, so it needs initDatas to have run first.
     */
    ExamRecordListAdapter adapter;
    /**
     * Record status mode. It is passed to the adapter and to the list request, and onItemClick
     * acts only on 101 and 102; with any other value a tap does nothing.
     */
    private int mTestStatus = 101;
    /**
     * Paging cursor. Null means the next request is for the first page. It is set from
     * getNextQueryDate after each successful page, and onResume treats a non-null value as proof
     * that a page has already loaded.
     */
    private String recordDate;
    /**
     * Set from the last page's hasNextPage flag; while true, onLoadMore sends no request.
     */
    private boolean noMore;
    /**
     * Allows only one list request at a time. Both callbacks of the current request reset it before
     * any other check, so a detached fragment cannot leave it stuck.
     */
    private boolean isLoading;
    /**
     * Incremented by resetAndLoad. Responses of requests started before the last reset are ignored.
     */
    private int loadSeq;
    /**
     * A single list reused for every tap: it is cleared and refilled, then the same instance is
     * assigned to CommonExam.mExamData. A later tap therefore also changes the contents of the
     * list CommonExam already holds.
     */
    private ArrayList<ExamQuestionVo> mExamData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; onRefreshEvent is the subscriber that this
        // registration enables.
        EventBus.getDefault().register(this);
    }

    @Override
    public void beforeInit() {
        super.beforeInit();
        Bundle args = getArguments();
        if (args != null) {
            // Bundle.getInt returns 0 when the key is absent, which leaves the mode at 0, and then
            // taps do nothing.
            mTestStatus = args.getInt("TEST_STATUS");
        }
    }

    @Override
    public void initDatas() {
        super.initDatas();

        // The adapter gets the mode before the first load so it can render rows for that status.
        adapter = new ExamRecordListAdapter(getContext(), mTestStatus);
        setEnableLoadMore(true);
        rv.setAdapter(adapter);
        
        // The first load happens only when exam subjects are already in the session. Otherwise the
        // list stays empty until a pull refresh or refresh event, because onResume reloads only
        // once recordDate is non-null.
        if (SharedSession.getInstance().getExamSubjects() != null) {
        	showProgressDialog();
            loadData();
        } 
    }

    /**
     * Requests one page for the session category, the selected subject and the current cursor. The
     * callbacks clear or append adapter rows, update noMore and advance the cursor.
     */
    private void loadData() {
        if (isLoading) return;
        isLoading = true;
        // Captures the generation, so callbacks can tell whether resetAndLoad ran while the
        // request was in flight.
        final int seq = loadSeq;
        DataProvider.getExamRecordList(mActivity, mSharedSession.getCategoryId(),
                CommonExam.getSubjectId(mSharedConfig.getExamSubjectIndex()),
                mTestStatus, recordDate,
                new DataProvider.OnRespondListener<ExamRecordResponseVo>() {
                    @Override
                    protected void onSuccess(ExamRecordResponseVo vo) {
                        super.onSuccess(vo);
                        // A superseded response returns before touching isLoading. resetAndLoad
                        // has already cleared the flag, and clearing it again here could release
                        // the guard of the newer request that is now running.
                        if (seq != loadSeq) return;
                        isLoading = false;
                        if (!isAdded()) {
                            return;
                        }
                        closeProgressDialog();
                        rv.loadMoreComplate();
                        // With a null body, paging state is unchanged, so the next load-more
                        // repeats the same cursor.
                        if (vo == null) return;
                        // An empty result counts as "no data" only on the first page. An empty
                        // later page leaves the existing rows visible.
                        if (ListUtils.isEmpty(vo.getRecordStatisticVos()) && recordDate == null) {
                            showError(PageErrorStatus.NO_DATA);
                            rv.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(rv, View.GONE);
                        } else {
                            showError(PageErrorStatus.NORMAL);
                            rv.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(rv, View.VISIBLE);
                        }

                        noMore = !vo.isHasNextPage();
                        showNoMore(noMore);
                        // A first page replaces the rows; later pages are appended to them.
                        if (recordDate == null) {
                            adapter.clearData();
                        }
                        adapter.addStatisticVos(vo.getRecordStatisticVos());
                        adapter.notifyDataSetChanged();

                        // If the server returns no next date, the cursor goes back to null and any
                        // later load would be a first-page load. onLoadMore is blocked by noMore
                        // in that case only when hasNextPage was false.
                        recordDate = vo.getNextQueryDate();
                        Ln.e("canScrollVertically = " + rv.canScrollVertically(-1));
                    }

                    @Override
                    public void onFail(String s) {
                        super.onFail(s);
                        if (seq != loadSeq) return;
                        isLoading = false;
                        // A failure that arrives while the fragment is detached finishes the host
                        // activity, if there still is one, instead of touching the views.
                        if (!isAdded() && getActivity() != null) {
                            getActivity().finish();
                            return;
                        }
                        closeProgressDialog();
                        // The network-error page appears only when no rows are shown; otherwise
                        // the rows already loaded stay on screen.
                        if (ListUtils.isEmpty(adapter.datas)) {
                            showError(PageErrorStatus.NET_ERROR);
                        } else {
                            showError(PageErrorStatus.NORMAL);
                        }
                    }
                });
    }

    @Override
    public void onNetErrorRefresh() {
        super.onNetErrorRefresh();
        // A retry after a network error restarts from the first page, the same as a pull refresh.
        onPullRefresh();
    }

    @Override
    public void onPullRefresh() {
        super.onPullRefresh();
        // The superseded request is not cancelled; its response is dropped by the loadSeq check.
        resetAndLoad();
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // After the last page, load-more does nothing. Overlapping requests are still stopped by
        // isLoading inside loadData.
        if (!noMore) {
            loadData();
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new ExamRecordListAdapter.OnItemClickListener() {
            @Override
            public void onClick(ExamRecord2Vo recordVo) {
                onItemClick(recordVo);
            }
        });
    }

    /**
     * Routes a tap by mode and by the record's getTextSourcese code; any code not listed falls to
     * the default case and does nothing.
     */
    private void onItemClick(ExamRecord2Vo recordVo) {
        if (recordVo == null) return;
        // Mode 101 continues practice by passing the business id, title and, for some codes, the
        // subject to the matching entry point.
        if (mTestStatus == 101) {
            switch (recordVo.getTextSourcese()) {
                case 101:
                    CommonExam.doExam(getContext(), new ExamOutlineTreeVo(recordVo.getBusinessId(), recordVo.getTitle()));
                    break;
                case 104:
                    CommonExam.doWrongExam(getContext(), new ExamOutlineTreeVo(recordVo.getBusinessId(), recordVo.getTitle()));
                    break;
                case 105:
                    CommonExam.doCollectExam(getContext(), new ExamOutlineTreeVo(recordVo.getBusinessId(), recordVo.getTitle()));
                    break;
                case 107:
                    // Paper type 1023 goes to doTrueExam, and its boolean argument is true when
                    // getDoneExamMode() is 0; every other paper type goes to doSimulation.
                    if (recordVo.getPaperType() == 1023) {
                        CommonExam.doTrueExam(getContext(), recordVo.getBusinessId(), recordVo.getTitle(), recordVo.getDoneExamMode() == 0, recordVo.getSubjectId());
                    } else {
                        CommonExam.doSimulation(getContext(), recordVo.getBusinessId(), recordVo.getTitle(), recordVo.getSubjectId());
                    }
                    break;
                case 111:
                    String title = recordVo.getTitle();
                    try {
                        if (!TextUtils.isEmpty(recordVo.getTitle())) {
                            // Titles longer than 4 characters lose their first 4; for example, a
                            // 7-character title keeps its last 3. Titles of 4 or fewer characters
                            // are passed whole.
                            title = recordVo.getTitle().length() > 4 ? recordVo.getTitle().substring(4) : recordVo.getTitle();
                        }
                    } catch (Exception e) {
                        Ln.e(e);
                    }
                    CommonLive.toLiveTestActivity(getActivity(), recordVo.getBusinessId(), recordVo.getSubjectId(), title);
                    break;
                case 103:
                    // Reuses the title variable declared in case 111, which is legal within a
                    // single switch block because it is assigned before use.
                    title = recordVo.getTitle();
                    try {
                        if (!TextUtils.isEmpty(recordVo.getTitle())) {
                            title = recordVo.getTitle().length() > 4 ? recordVo.getTitle().substring(4) : recordVo.getTitle();
                        }
                    } catch (Exception e) {
                        Ln.e(e);
                    }
                    CommonExam.doVodTest(getActivity(), recordVo.getBusinessId(), recordVo.getSubjectId(), title);
                    break;
                case 200:
                    CommonExam.doSmartTest(getContext());
                    break;
                case 120:
                    CommonExam.doOutlineExam(getContext(), recordVo.getBusinessId(), recordVo.getTitle(), recordVo.getSubjectId(), mSharedSession.getCategoryId());
                    break;
                default:
                    break;
            }
        } else if (mTestStatus == 102) {
            // Mode 102 opens read-only review, so browse mode is turned on before the switch. Case
            // 109 turns it off again.
            CommonExam.isBroswerMode = true;
            switch (recordVo.getTextSourcese()) {
                case 101:
                    CommonExam.mExamType = CommonExam.CHAPTER;
                    CommonExam.isPracticeMode = true;
                    CommonExam.mNextOutlines = null;
                    CommonExam.mCurrentOutline = new ExamOutlineTreeVo(recordVo.getBusinessId(), recordVo.getTitle());
                    // The chapter case uses getRealRecordId and the newer record endpoint, while
                    // the cases handled by onDoneTestItemClick use getRecordId.
                    onDoneChapterItemClick(recordVo);
                    break;
                case 102:
                    CommonExam.mExamType = CommonExam.RIGHT_CHALLENGE;
                    CommonExam.isBroswerMode = true;
                    CommonExam.isPracticeMode = true;
                    onDoneTestItemClick(recordVo);
                    break;
                case 104:
                    CommonExam.mExamType = CommonExam.WRONGLIST;
                    CommonExam.isPracticeMode = true;
                    onDoneTestItemClick(recordVo);
                    break;
                case 105:
                    CommonExam.mExamType = CommonExam.COLLECTION;
                    CommonExam.isPracticeMode = true;
                    onDoneTestItemClick(recordVo);
                    break;
                case 107:
                    // No type is set here; onDonePaperItemClick sets TRUE_EXAM or SIMULATION_TEST
                    // from the paper type.
                    onDonePaperItemClick(recordVo);
                    break;
                case 103:
                    CommonExam.mExamType = CommonExam.VOD_TEST;
                    CommonExam.isPracticeMode = true;
                    onDoneTestItemClick(recordVo);
                    break;
                case 111:
                    CommonExam.mExamType = CommonExam.LIVE_TEST;
                    CommonExam.isPracticeMode = true;
                    onDoneTestItemClick(recordVo);
                    break;
                case 200:
                    CommonExam.mExamType = CommonExam.SMARTTEST;
                    CommonExam.isPracticeMode = true;
                    onDoneTestItemClick(recordVo);
                    break;
                case 120:
                    CommonExam.mExamType = CommonExam.OUTLINE_TEST;
                    CommonExam.isPracticeMode = true;
                    onDoneTestItemClick(recordVo);
                    break;
                case 109:
                    CommonExam.mExamType = CommonExam.DAY_EXAM;
                    CommonExam.isBroswerMode = false;
                    CommonExam.isPracticeMode = true;
                    Intent intent = new Intent(getContext(), ExamDayActivity.class);
                    // The record date string is parsed as epoch milliseconds. A value that is not
                    // numeric makes Long.parseLong throw NumberFormatException before the activity
                    // starts.
                    intent.putExtra("CUSTOM_DATE", DateUtil.date2CustomDate(new Date(Long.parseLong(recordVo.getRecordStatisticVo().getRecordDate()))));
                    startActivity(intent);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Fetches a chapter record in the newer format, flattens its answer card into mExamData and
     * opens NewExamReportActivity directly, without the getStatistics step.
     */
    private void onDoneChapterItemClick(ExamRecord2Vo recordVo) {
        if (recordVo == null) return;

        showProgressDialog(false);
        DataProvider.getNewExamRecord(mActivity, recordVo.getRealRecordId(), new DataProvider.OnRespondListener<NewExamRecordVo>() {
            @Override
            protected void onSuccess(NewExamRecordVo vo) {
                super.onSuccess(vo);
                // The dialog is closed before the attachment check, so a detached fragment does
                // not leave it open.
                closeProgressDialog();
                if (!isAdded()) {
                    return;
                }
                if (vo == null) {
                    showError(PageErrorStatus.NO_DATA);
                    return;
                }

                NewOutLineCardVo answerCard = vo.getAnswerCard();

                if (answerCard == null) {
                    showError(PageErrorStatus.NO_DATA);
                    return;
                }

                // The previous-record summary is derived from the answer card before the questions
                // are flattened out of it.
                CommonExam.mLastRecordVo = CommonExam.convertToExamRecodeVo(answerCard);
                if (mExamData == null) {
                    mExamData = new ArrayList<>();
                } else {
                    mExamData.clear();
                }
                List<NewExamTypeQuestionVo> examTypeQuestionVos = answerCard.getExamTypeQuestionVos();
                if (!examTypeQuestionVos.isEmpty()) {
                    for (NewExamTypeQuestionVo examTypeQuestionVo : examTypeQuestionVos) {
                        List<NewExamQuestionVo> newExamQuestionVos = examTypeQuestionVo.getExamQuestionVos();
                        if (!newExamQuestionVos.isEmpty()) {
                            for (NewExamQuestionVo examQuestionVo : newExamQuestionVos) {
                                // Each question is tagged with its group's type id before it is
                                // saved, so entries in mExamData keep their section.
                                examQuestionVo.setPaperCategoryTypeId(examTypeQuestionVo.getTypeId());
                                CommonExam.saveAnswerSheetToList(examQuestionVo, mExamData, recordVo.getSubjectId());
                            }
                        }
                    }
                }
                CommonExam.mExamData = mExamData;
                // setIndex runs after mExamData is fully filled, because the report screen reads
                // the list through CommonExam.
                CommonExam.setIndex(mExamData);
                // 生成公共数据
                NewExamCommonData newExamCommonData = new NewExamCommonData();
                newExamCommonData.setTrendVos(vo.getTrendVos());
                newExamCommonData.setRecordReportVo(vo.getRecordReportVo());
                newExamCommonData.setOutlineTreeVo(vo.getOutlineTreeVo());

                CommonExam.newExamCommonData = newExamCommonData;
                CommonExam.mPaperReport = CommonExam.getPaperReport(CommonExam.newExamCommonData);
                Intent intent = new Intent(getActivity(), NewExamReportActivity.class);
                // EXAM_TIME is {quotient, remainder} of total time divided by 60; for example, 125
                // gives {2, 5}. It is {0, 0} when no report could be built.
                intent.putExtra("EXAM_TIME",

                        CommonExam.mPaperReport != null ?
                                new int[]{CommonExam.mPaperReport.getTotalTime() / 60, CommonExam.mPaperReport
                                        .getTotalTime() % 60} :
                        new int[]{0, 0});
                if (recordVo != null) {
                    // Titles longer than 4 characters lose their first 4 characters. Any other
                    // title, including a 4-character one, becomes "未知" here, whereas mode 101
                    // passes short titles through whole.
                    intent.putExtra("EXAM_TITLE", recordVo.getTitle() != null && recordVo.getTitle().length() > 4 ? recordVo.getTitle().substring(4) : "未知");
                    intent.putExtra("BUSINESS_ID", recordVo.getBusinessId());
                    intent.putExtra("SUBJECT_ID", recordVo.getSubjectId());
                }
                startActivity(intent);
            }

            @Override
            public void onFail(String s) {
                super.onFail(s);
                closeProgressDialog();
            }
        });
    }

    /**
     * Fetches a record through the older endpoint, stores the record and report in CommonExam, and
     * turns each ExamVo into question entries. getStatistics then completes the data and opens the
     * screen.
     */
    private void onDoneTestItemClick(ExamRecord2Vo recordVo) {
        if (recordVo == null) return;

        showProgressDialog(false);
        DataProvider.getExamRecord(mActivity, recordVo.getRecordId(), new DataProvider.OnRespondListener<ExamRecordAnalysisVo>() {
            @Override
            protected void onSuccess(ExamRecordAnalysisVo vo) {
                super.onSuccess(vo);
                // There is no attachment check on this path: a null body closes the dialog and
                // shows the no-data page.
                if (vo == null) {
                    closeProgressDialog();
                    showError(PageErrorStatus.NO_DATA);
                    return;
                }

                CommonExam.mLastRecordVo = vo.getExamRecordVo();
                CommonExam.mExamReport = vo.getReportVo();

                if (mExamData == null) {
                    mExamData = new ArrayList<ExamQuestionVo>();
                }
                mExamData.clear();
                // A missing exam list is replaced with an empty one, so the loop below runs zero
                // times instead of failing.
                if (vo.getExamVos() == null) {
                    vo.setExamVos(new ArrayList<ExamVo>());
                }
                for (int i = 0; i < vo.getExamVos().size(); i++) {
                    CommonExam.saveExamQuestionToList(vo.getExamVos().get(i), mExamData);
                }

                // For a wrong-question record, an empty list means every question has been
                // removed. The flow stops here and sends no statistics request.
                if (CommonExam.mExamType == CommonExam.WRONGLIST && ListUtils.isEmpty(mExamData)) {
                    closeProgressDialog();
                    showNotifyToast("该节点下试题已全部移除");
                    return;
                }

                // The progress dialog stays open; the getStatistics callbacks close it.
                getStatistics(recordVo);
            }

            @Override
            public void onFail(String s) {
                super.onFail(s);
                closeProgressDialog();
            }
        });
    }

    /**
     * Sets the exam type from the paper type, then fetches the paper record in the newer format
     * and opens NewExamReportActivity.
     */
    private void onDonePaperItemClick(ExamRecord2Vo recordVo) {
        if (recordVo == null) return;
        if (recordVo.getPaperType() == 1023) {
            CommonExam.mExamType = CommonExam.TRUE_EXAM;
        } else {
        	CommonExam.mExamType = CommonExam.SIMULATION_TEST;
        }
        showProgressDialog(false);
        DataProvider.getNewPaperRecord(mActivity, recordVo.getRealRecordId(), new DataProvider.OnRespondListener<NewPaperRecordVo>() {
            @Override
            protected void onSuccess(NewPaperRecordVo vo) {
                super.onSuccess(vo);
                closeProgressDialog();
                if (!isAdded()) {
                    return;
                }

                if (vo != null) {
                    NewExamPaperCardVo newPaperVo = vo.getAnswerCard();

                    if (newPaperVo == null) {
                        showError(PageErrorStatus.NO_DATA);
                        return;
                    }

                    // The record's category id is copied onto the card before the conversions
                    // below read it.
                    newPaperVo.setCategoryId(recordVo.getCategoryId());

                    CommonExam.mCurPaperVo = CommonExam.convertToPaperVo(newPaperVo);
                    CommonExam.mLastPaperRecordVo = CommonExam.convertToRecordVo(newPaperVo);

                    List<NewExamPaperCategoryVo> newPaperCategoryVos = newPaperVo.getPaperCategoryVos();
                    if (mExamData == null) {
                        mExamData = new ArrayList<>();
                    } else {
                        mExamData.clear();
                    }

                    // CommonExam.mExamData is assigned only when there are categories. With none,
                    // it keeps its previous value, while setIndex still runs on the cleared local
                    // list.
                    if (!ListUtils.isEmpty(newPaperCategoryVos)) {
                        for (NewExamPaperCategoryVo paperCategoryVo : newPaperCategoryVos) {
                            List<NewExamQuestionVo> examQuestionVos = paperCategoryVo.getExamQuestionVos();
                            if (!ListUtils.isEmpty(examQuestionVos)) {
                                for (NewExamQuestionVo questionVo : examQuestionVos) {
                                    questionVo.setPaperCategoryId(paperCategoryVo.getPaperCategoryId());
                                    questionVo.setPaperCategoryTypeId(paperCategoryVo.getPaperCategoryTypeId());
                                    CommonExam.saveAnswerSheetToList(questionVo, mExamData, recordVo.getSubjectId());
                                }

                            }
                        }
                        CommonExam.mExamData = mExamData;
                    }
                    CommonExam.setIndex(mExamData);
                    // 生成公共数据
                    NewExamCommonData newExamCommonData = new NewExamCommonData();
                    newExamCommonData.setTrendVos(vo.getTrendVos());
                    newExamCommonData.setRecordReportVo(vo.getRecordReportVo());

                    CommonExam.newExamCommonData = newExamCommonData;
                    CommonExam.mPaperReport = CommonExam.getPaperReport(CommonExam.newExamCommonData);
                    Intent intent = new Intent(getContext(), NewExamReportActivity.class);
                    // Unlike the chapter path, no EXAM_TIME extra is set when there is no report,
                    // rather than {0, 0}.
                    if (CommonExam.mPaperReport != null) {
                        intent.putExtra("EXAM_TIME", new int[]{CommonExam.mPaperReport.getTotalTime() / 60,
                                CommonExam.mPaperReport.getTotalTime() % 60});
                    }
                    // The paper path passes the full title, with no characters dropped.
                    intent.putExtra("EXAM_TITLE", recordVo.getTitle());
                    intent.putExtra("BUSINESS_ID", recordVo.getBusinessId());
                    startActivity(intent);

                } else {
                    showError(PageErrorStatus.NO_DATA);
                }
            }

            @Override
            public void onFail(String s) {
                super.onFail(s);
                // Unlike the success path, a detached fragment leaves the dialog open here.
                if (!isAdded()) {
                    return;
                }
                closeProgressDialog();
            }
        });
    }

    /**
     * Fills CommonExam paper fields from an older-format ExamPaperVo, flattens every category's
     * exams into mExamData, and then hands off to getStatistics.
     */
    private void toPaperReport(ExamPaperVo paperVo, ExamRecord2Vo recordVo) {
        if (paperVo == null) return;
        try {
            // The try covers the whole chain of getters. If any link fails, isPracticeMode keeps
            // its previous value.
            CommonExam.isPracticeMode = paperVo.getPaperVo().getPaperStatisticVo().getDoneExamMode() == 0;
        } catch (Exception e) {
            Ln.e(e);
        }
        CommonExam.mPaperCategoryVos = paperVo.getPaperCategoryVos();
        CommonExam.mLastPaperRecordVo = paperVo.getPaperRecordVo();
        // The report is taken from the paper record only when a record exists; otherwise
        // mPaperReport keeps its earlier value.
        if (CommonExam.mLastPaperRecordVo != null)
            CommonExam.mPaperReport = CommonExam.mLastPaperRecordVo.getPaperReportVo();
        CommonExam.mCurPaperVo = paperVo.getPaperVo();
        if (CommonExam.mLastPaperRecordVo != null && !CommonExam.isBroswerMode) {
            CommonExam.mPaperReport = CommonExam.mLastPaperRecordVo.getPaperReportVo();
        }
        List<ExamVo> examVos = new ArrayList<ExamVo>();
        // With no categories, it returns after the CommonExam fields above are set but before
        // mExamData is rebuilt or statistics are requested.
        if (CommonExam.mPaperCategoryVos == null) return;
        for (ExamPaperCategoryVo categoryVo : CommonExam.mPaperCategoryVos) {
            // Null categories are skipped; each remaining category's exam list is added in order.
            if (categoryVo == null) {
                continue;
            }
            examVos.addAll(categoryVo.getExamVos());
        }

        if (mExamData == null) {
            mExamData = new ArrayList<ExamQuestionVo>();
        }
        mExamData.clear();
        for (ExamVo examVo : examVos) {
            CommonExam.saveExamQuestionToList(examVo, mExamData);
        }
        getStatistics(recordVo);
    }

    /**
     * Requests per-question statistics for the ids in mExamData, merges them into the entries,
     * re-indexes, and opens the activity chosen by CommonExam.mExamType. It does nothing when
     * mExamData has never been created.
     */
    protected void getStatistics(final ExamRecord2Vo recordVo) {
        if (mExamData == null) {
            return;
        }

        // 获取试题统计数据
        RequestExcutor.execute(mActivity, new GetStatisticsRequest(CommonExam.getExamIds(mExamData).toString()), new HxJsonCallBack<ArrayList<ExamQuestionStatisticVo>>(mActivity) {
            @Override
            public void onSuccess(LzyResponse<ArrayList<ExamQuestionStatisticVo>> response) {
                // When detached, it returns before closing the dialog.
                if (!isAdded()) {
                    return;
                }
                closeProgressDialog();

                List<ExamQuestionStatisticVo> statisticVos = response.getData();

                // With no statistics nothing opens, and CommonExam.mExamData is not reassigned on
                // this path.
                if (ListUtils.isEmpty(statisticVos)) {
                    showNotifyToast(R.string.no_data_retry);
                    return;
                }

                CommonExam.saveExamStatic(mExamData, statisticVos);

                CommonExam.setIndex(mExamData);

                Intent intent = null;
                // The caller's earlier assignment of mExamType picks the screen. For example,
                // VOD_TEST opens ExamReportActivity with the trimmed title, and COLLECTION opens
                // ExamCollectActivity without loading questions again.
                switch (CommonExam.mExamType) {
                    case CommonExam.SMARTTEST:
                    case CommonExam.CHAPTER:
                    case CommonExam.OUTLINE_TEST:
                    case CommonExam.VOD_TEST:
                    case CommonExam.LIVE_TEST:
                        intent = new Intent(getContext(), ExamReportActivity.class);
                        // The done time is split into {quotient, remainder} by 60, as in the paper
                        // path; it is {0, 0} without a last record.
                        intent.putExtra("EXAM_TIME", CommonExam.mLastRecordVo != null ? new
                                int[]{CommonExam.mLastRecordVo.getDoneTime() / 60, CommonExam.mLastRecordVo.getDoneTime() % 60} : new int[]{0, 0});
                        if (recordVo != null) {
                            intent.putExtra("EXAM_TITLE", recordVo.getTitle() != null && recordVo.getTitle().length() > 4 ? recordVo.getTitle().substring(4) : "未知");
                            intent.putExtra("BUSINESS_ID", recordVo.getBusinessId());
                            intent.putExtra("SUBJECT_ID", recordVo.getSubjectId());
                        }
                        break;
                    case CommonExam.TRUE_EXAM:
                    case CommonExam.SIMULATION_TEST:
                        intent = new Intent(getContext(), ExamReportActivity.class);
                        if (CommonExam.mLastPaperRecordVo != null) {
                            intent.putExtra("EXAM_TIME", new int[]{CommonExam.mLastPaperRecordVo.getDoneTime() / 60,
                                    CommonExam.mLastPaperRecordVo.getDoneTime() % 60});
                        }
                        if (recordVo != null) {
                            intent.putExtra("EXAM_TITLE", recordVo.getTitle());
                            intent.putExtra("BUSINESS_ID", recordVo.getBusinessId());
                        }
                        break;
                    case CommonExam.WRONGLIST:
                        intent = new Intent(getContext(), ExamWrongActivity.class);
                        intent.putExtra("NO_LOAD_EXAM", true);
                        intent.putExtra("doneExamRecordFragment", true);
                        if (recordVo != null) {
                            intent.putExtra("EXAM_TITLE", recordVo.getTitle());
                            intent.putExtra("BUSINESS_ID", recordVo.getBusinessId());
                        }
                        // For the wrong list, the removed-questions toast is shown, but the
                        // activity still opens.
                        if (ListUtils.isEmpty(mExamData)) {
                            showNotifyToast("该节点下试题已全部移除");
                        }
                        break;
                    case CommonExam.COLLECTION:
                        intent = new Intent(getContext(), ExamCollectActivity.class);
                        intent.putExtra("NO_LOAD_EXAM", true);
                        if (recordVo != null) {
                            intent.putExtra("EXAM_TITLE", recordVo.getTitle());
                            intent.putExtra("BUSINESS_ID", recordVo.getBusinessId());
                        }
                        break;
                    case CommonExam.RIGHT_CHALLENGE:
                        intent = new Intent(getContext(), ExamChallengeExamActivity.class);
                        // The challenge screen gets only the no-reload flag; no title or business
                        // id is passed.
                        intent.putExtra("NO_LOAD_EXAM", true);
                        break;
                    default:
                        break;
                }

                // Published just before startActivity, so the opened screen reads the freshly
                // merged list. It is assigned even when no intent was built.
                CommonExam.mExamData = mExamData;

                if (intent != null) startActivity(intent);

            }


            @Override
            public void onFail(Throwable error) {
                if (!isAdded()) {
                    return;
                }
                closeProgressDialog();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the registration in onCreate, so no events are delivered
        // after destruction.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(RefreshExamRecordEvent event) {
        // Only type 1 reloads, and unlike a pull refresh it also shows the progress dialog.
        if (event.type == 1) {
            showProgressDialog();
            resetAndLoad();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On the first resume the cursor is still null, so this does not repeat the load started
        // by initDatas; later resumes reload from the first page.
        if (recordDate != null) {
            resetAndLoad();
        }
    }

    /**
     * The cursor and noMore are reset before loadData, so the response is treated as a first page.
     * A request still in flight is superseded and its response is ignored.
     */
    private void resetAndLoad() {
        recordDate = null;
        noMore = false;
        loadSeq++;
        // Clearing the flag lets loadData start even while a superseded request is still pending.
        isLoading = false;
        loadData();
    }

    @Override
    public CharSequence getEmptyHint() {
        return getString(R.string.no_exam_record);
    }

    @Override
    public boolean isPullRefreshEnable() {
        // Pull-to-refresh stays enabled, and it restarts paging through onPullRefresh.
        return true;
    }
}
