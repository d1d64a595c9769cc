/*
 * Shows one tab of exam records, unfinished (status 101) or finished (102), as a list that pages
 * by date. loadData sends recordDate as a cursor, and each response's next query date becomes the
 * cursor for load-more. resetAndLoad clears the cursor and bumps loadSeq, so pull-to-refresh,
 * retry, the refresh event and resuming all restart from the top. Tapping an unfinished record
 * resumes it through CommonExam. Tapping a finished one fetches the record, fills the shared Const
 * and CommonExam state, then fetches per-question statistics in getStatistics before opening the
 * report or review screen.
 */
package com.draremex.academy.test;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.draremex.academy.base.BaseListFragment;
import com.draremex.academy.common.SharedSession;
import com.draremex.academy.network.databean.ExamQuestionStatisticVo;
import com.draremex.academy.network.databean.ExamVo;
import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.network.databean.ExamOutlineTreeVo;
import com.draremex.academy.network.databean.ExamPaperVo;
import com.draremex.academy.network.databean.ExamPaperCategoryVo;
import com.draremex.academy.network.databean.ExamRecordAnalysisVo;
import com.draremex.academy.network.databean.ExamRecordResponseVo;
import com.draremex.academy.network.databean.ExamRecord2Vo;
import com.draremex.academy.error.PageErrorStatus;
import com.draremex.academy.event.RefreshExamRecordEvent;
import com.draremex.academy.network.DataProvider;
import com.draremex.academy.network.HxJsonCallBack;
import com.draremex.academy.network.RequestExcutor;
import com.draremex.academy.network.requests.GetStatisticsRequest;
import com.draremex.academy.utils.Const;
import com.draremex.academy.utils.DateUtil;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.utils.ToastAlone;
import com.draremex.app.android.DraremexAcademy.h4.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 已/未完成Fragment
 */

public class ExamRecordFragment extends BaseListFragment {

    /**
     * Null until initDatas creates it with this page's status; initListener and every list
     * callback dereference it.
     */
    ExamRecordAdapter adapter;
    /**
     * 101: 未完成
     * 102: 已完成
     */
    private int testStatus = 101;
    /**
     * Paging cursor sent with each list request: null asks for the first page, otherwise it holds
     * the next query date from the previous response. A null cursor also tells the success handler
     * to clear the adapter and to treat an empty result as no data.
     */
    private String recordDate;
    /**
     * Set while a list request is in flight. A loadData call made meanwhile is dropped, not
     * queued. Both callbacks of the current request clear it.
     */
    private boolean isLoading;
    /**
     * Incremented by resetAndLoad. Responses of requests started before the last reset are ignored.
     */
    private int loadSeq;
    /**
     * Set from the response's hasNextPage; while true, onLoadMore requests nothing.
     */
    private boolean noMore; //加载更多变量控制

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the whole span from onCreate to onDestroy, not only while the page is
        // visible, so onRefreshEvent can arrive while the user is on another screen.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void beforeInit() {
        super.beforeInit();
        // Needs arguments holding TEST_STATUS; ExamRecordPagerAdapter gives 101 to position 0 and
        // 102 to position 1.
        testStatus = getArguments().getInt("TEST_STATUS");
    }

    @Override
    protected void initDatas() {
        super.initDatas();
        adapter = new ExamRecordAdapter(getContext(), testStatus);
        setEnableLoadMore(true);
        rv.setAdapter(adapter);
        // The first load runs only when exam subjects are cached in the session, because the
        // request needs the selected subject's id.
        if(SharedSession.getInstance().getExamSubjects() != null) {
            showProgressDialog();
            loadData();
        }

    }

    @Override
    public boolean isPullRefreshEnable() {
        return true;
    }


    private void loadData() {
        // Without subjects there is no subject id to send, so any progress dialog the caller
        // opened is closed and nothing is requested.
        if (SharedSession.getInstance().getExamSubjects() == null) {
            closeProgressDialog();
            return;
        }
        if (!isLoading) {
            isLoading = true;
            // Captured so the callbacks can tell whether resetAndLoad ran after this request
            // started.
            final int seq = loadSeq;
            // Query inputs are the session's category, the subject at the stored subject index,
            // the page status and the cursor.
            DataProvider.getExamRecordList(mActivity,mSharedSession.getCategoryId(),
                    SharedSession.getInstance().getExamSubjects().get(mSharedConfig.getExamSubjectIndex()).getSubjectId()
                    , testStatus, recordDate, new DataProvider.OnRespondListener<ExamRecordResponseVo>() {
                        @Override
                        protected void onSuccess(ExamRecordResponseVo data) {
                            super.onSuccess(data);
                            // A stale response returns without touching isLoading, because
                            // resetAndLoad already cleared it for the newer request, which may
                            // still be running.
                            if (seq != loadSeq) return;
                            isLoading = false;
                            // If the fragment is detached while its activity still exists, the
                            // activity is finished instead of updating views.
                            if (!isAdded() && getActivity() != null) {
                                getActivity().finish();
                            } else if (data != null){
                                closeProgressDialog();
                                rv.loadMoreComplate();
                                //没有接拉数据并且为第一次请求
                                if(ListUtils.isEmpty(data.getRecordStatisticVos()) && recordDate == null) {
                                    showError(PageErrorStatus.NO_DATA);
                                    rv.setVisibility(View.GONE);
                                } else {
                                    showError(PageErrorStatus.NORMAL);
                                    rv.setVisibility(View.VISIBLE);
                                }

                                // hasNextPage false ends paging: showNoMore shows the end state
                                // and onLoadMore stops asking.
                                noMore = !data.isHasNextPage();
                                showNoMore(noMore);
                                // A first-page response replaces the rows and later pages append.
                                // Example: after two pages are loaded, a refresh sets recordDate
                                // to null, so the next response clears both pages and adds only
                                // the new first page.
                                if(recordDate == null) {
                                    adapter.clearData();
                                }
                                adapter.addStatisticVos(data.getRecordStatisticVos());
                                adapter.notifyDataSetChanged();
                                // The cursor advances last, because the checks above read the old
                                // value to decide whether this was a first-page response.
                                recordDate = data.getNextQueryDate();
                                Ln.e("canScrollVertically = " + rv.canScrollVertically(-1));
                            } else {
                                closeProgressDialog();
                                rv.loadMoreComplate();
                            }
                        }

                        @Override
                        protected void onFail(String msg) {
                            super.onFail(msg);
                            if (seq != loadSeq) return;
                            isLoading = false;
                            if (!isAdded() && getActivity() != null) {
                                getActivity().finish();
                            } else {
                                closeProgressDialog();
                                // A failure shows the network error page only when no rows are
                                // loaded; otherwise the rows already shown stay visible.
                                if (ListUtils.isEmpty(adapter.datas)) {
                                    showError(PageErrorStatus.NET_ERROR);
                                } else {
                                    showError(PageErrorStatus.NORMAL);
                                }
                            }
                        }
                    }
            );
        }


    }

    @Override
    protected void onNetErrorRefresh() {
        super.onNetErrorRefresh();
        // Retrying from the network error page does the same full reload as pull-to-refresh.
        onPullRefresh();

    }

    @Override
    protected void onPullRefresh() {
        super.onPullRefresh();
        resetAndLoad();
    }

    @Override
    protected void onLoadMore() {
        super.onLoadMore();
        // Skipped once the last response reported no next page; loadData also drops a load-more
        // while a request is running.
        if(!noMore) {
            loadData();
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Clicks are routed to onItemClick, which chooses its action by this page's testStatus.
        adapter.setOnItemClickListener(new ExamRecordAdapter.OnItemClickListener() {
            @Override
            public void onClick(ExamRecord2Vo data) {
                onItemClick(data);
            }
        });
    }

    private void onItemClick(ExamRecord2Vo vo) {
        if (vo == null) {
            return;
        }
        // On the unfinished page, getTextSourcese selects which CommonExam entry resumes the
        // record; codes without a case do nothing.
        if (testStatus == 101) { //未完成页
            switch (vo.getTextSourcese()) {
                case 107 : //章节/模考/全真 需要根据paperType判断
                    // Paper type 1023 resumes through doTrueExam, passing true when doneExamMode
                    // is 0; any other paper type resumes as a simulation.
                    if(vo.getPaperType() == 1023) {
                        CommonExam.doTrueExam(getContext(),vo.getBusinessId(),vo.getTitle(),vo.getDoneExamMode() == 0);
                    } else {
                        CommonExam.doSimulation(getContext(), vo.getBusinessId(), vo.getTitle());
                    }
                    break;
                case 101:
                    CommonExam.doExam(getContext(),
                            new ExamOutlineTreeVo(vo.getBusinessId(),vo.getTitle()));
                    break;
                case 103:
                    // The first four characters of the title are dropped, as getStatistics also
                    // does for chapter, video and smart-test reports.
                    CommonExam.doVodTest(getActivity(),vo.getBusinessId(),
                            vo.getSubjectId(),vo.getTitle().substring(4));
                    break;
                case 104:
                    CommonExam.doWrongExam(getContext(),
                            new ExamOutlineTreeVo(vo.getBusinessId(),vo.getTitle()));
                    break;
                case 105:
                    CommonExam.doCollectExam(getContext(),
                            new ExamOutlineTreeVo(vo.getBusinessId(),vo.getTitle()));
                    break;
                case 200:
                    CommonExam.doSmartTest(getContext());
                    break;
            }
        } else if (testStatus == 102) { //已完成页面
            // Finished records open in browse mode. Each branch sets the exam type and practice
            // flag that getStatistics and the opened screen read from CommonExam. Code 109 turns
            // browse mode off again and opens DayExamActivity directly. Code 107 takes the paper
            // path, which sets the type itself.
            CommonExam.isBroswerMode = true;
            switch (vo.getTextSourcese()) {
                case 101:
                    CommonExam.mExamType = CommonExam.CHAPTER;
                    CommonExam.isPracticeMode = true;
                    // The chapter outline is stored in Const before the record is fetched.
                    Const.mCurrentOutline = new ExamOutlineTreeVo(vo.getBusinessId(),vo.getTitle());
                    onDoneTestItemClick(vo);
                    break;
                case 200:
                    CommonExam.mExamType = CommonExam.SMARTTEST;
                    CommonExam.isPracticeMode = true;
                    onDoneTestItemClick(vo);
                    break;
                case 103:
                    CommonExam.mExamType = CommonExam.VOD_TEST;
                    CommonExam.isPracticeMode = true;
                    onDoneTestItemClick(vo);
                    break;
                case 107:
                    onDonePaperItemClick(vo);
                    break;
                case 104:
                    CommonExam.mExamType = CommonExam.WRONGLIST;
                    CommonExam.isPracticeMode = true;
                    onDoneTestItemClick(vo);
                    break;
                case 105:
                    CommonExam.mExamType = CommonExam.COLLECTION;
                    CommonExam.isPracticeMode = true;
                    onDoneTestItemClick(vo);
                    break;
                case 109:
                    CommonExam.mExamType = CommonExam.DAY_EXAM;
                    CommonExam.isBroswerMode = false;
                    CommonExam.isPracticeMode = true;
                    // The record date string is parsed as a millisecond timestamp for Date, then
                    // formatted by DateUtil.date2CustomDate for the CUSTOM_DATE extra.
                    startActivity(new Intent(getContext(), DayExamActivity.class)
                            .putExtra("CUSTOM_DATE", DateUtil.date2CustomDate(new Date(Long.parseLong(vo.getRecordStatisticVo().getRecordDate()))))
                    );
                    break;
                case 102:
                    CommonExam.mExamType = CommonExam.RIGHT_CHALLENGE;
                    CommonExam.isBroswerMode = true;
                    CommonExam.isPracticeMode = true;
                    onDoneTestItemClick(vo);
                    break;
            }
        }
    }

    private void onDoneTestItemClick(ExamRecord2Vo vo) {
        if (vo != null) {
            // The dialog stays up across this request and the statistics request; it is closed on
            // failure, on a null record, or in getStatistics' callbacks.
            showProgressDialog(false);
            DataProvider.getExamRecord(mActivity,vo.getRecordId(), new DataProvider.OnRespondListener<ExamRecordAnalysisVo>() {
                @Override
                protected void onSuccess(ExamRecordAnalysisVo data) {
                    super.onSuccess(data);
                    // A null record leaves the shared state untouched and shows the no-data page
                    // over this list.
                    if (data == null) {
                        closeProgressDialog();
                        showError(PageErrorStatus.NO_DATA);
                    } else {
                        // Replaces the shared last record and report. Const.mExamData is then
                        // emptied before each question is saved with CommonExam.saveExamQuestion,
                        // so no question from an earlier record stays in it.
                        Const.mLastRecordVo = data.getExamRecordVo();
                        Const.mExamReport = data.getReportVo();
                        if (Const.mExamData == null) {
                            Const.mExamData = new ArrayList<>();
                        }
                        Const.mExamData.clear();
                        // A null question list becomes an empty one, so the loop runs zero times
                        // and statistics are still requested.
                        if(data.getExamVos() == null) {
                            data.setExamVos(new ArrayList<ExamVo>());
                        }
                        for (int i = 0; i < data.getExamVos().size(); i++) {
                            CommonExam.saveExamQuestion(data.getExamVos().get(i));
                        }
                        getStatistics(vo);
                    }
                }

                @Override
                protected void onFail(String msg) {
                    super.onFail(msg);
                    closeProgressDialog();
                }
            });
        }
    }

    private void onDonePaperItemClick(final ExamRecord2Vo recordVo) {
        if (recordVo != null) {
            // Paper type 1023 maps to TRUE_EXAM and any other to SIMULATION_TEST; getStatistics
            // uses this type to choose the report extras.
            if (recordVo.getPaperType() == 1023) {
                CommonExam.mExamType = CommonExam.TRUE_EXAM;
            } else {
                CommonExam.mExamType = CommonExam.SIMULATION_TEST;
            }
            showProgressDialog(false);
            DataProvider.getPaperRecord(mActivity,recordVo.getRecordId(),
                    new DataProvider.OnRespondListener<ExamPaperVo>() {
                        @Override
                        protected void onSuccess(ExamPaperVo data) {
                            super.onSuccess(data);
                            // Callbacks touch views and resources only while the fragment is
                            // attached.
                            if(isAdded()) {
                                toPaperReport(data, recordVo);
                            }
                        }

                        @Override
                        protected void onFail(String msg) {
                            super.onFail(msg);
                            if(isAdded()) {
                                closeProgressDialog();
                            }
                        }
                    });
        }
    }

    private void toPaperReport(ExamPaperVo data, ExamRecord2Vo vo) {
        if (data != null) {
            try {
                // Practice mode is true when the paper's doneExamMode is 0. An exception anywhere
                // in this chain of getters is printed and leaves isPracticeMode unchanged.
                CommonExam.isPracticeMode = data.getPaperVo().getPaperStatisticVo().getDoneExamMode() == 0;
            }catch(Exception e) {
                e.printStackTrace();
            }
            Const.mPaperCategoryVos = data.getPaperCategoryVos();
            Const.mLastPaperRecordVo = data.getPaperRecordVo();
            // The report is taken from the paper record when there is one; otherwise it is cleared
            // so an earlier paper's report is not shown.
            if (Const.mLastPaperRecordVo != null) {
                Const.mPaperReport = Const.mLastPaperRecordVo.getPaperReportVo();
            } else {
                Const.mPaperReport = null;
            }
            Const.mCurPaperVo = data.getPaperVo();
            if (Const.mLastPaperRecordVo != null && !CommonExam.isBroswerMode) {
                Const.mPaperReport = Const.mLastPaperRecordVo.getPaperReportVo();
            }
            List<ExamVo> examVos = new ArrayList<>();
            // Questions from every non-null category are gathered in order. Const.mExamData is
            // then emptied and refilled through saveExamQuestion before statistics are requested.
            // Without categories the dialog closes and nothing opens.
            if (Const.mPaperCategoryVos != null) {
                for (ExamPaperCategoryVo paperCategoryVo : Const.mPaperCategoryVos) {
                    if (paperCategoryVo != null) {
                        examVos.addAll(paperCategoryVo.getExamVos());
                    }
                }
                if (Const.mExamData == null) {
                    Const.mExamData = new ArrayList<>();
                } else {
                    Const.mExamData.clear();
                }

                for (ExamVo examVo : examVos) {
                    CommonExam.saveExamQuestion(examVo);
                }
                getStatistics(vo);
            } else {
                closeProgressDialog();
            }
        } else {
            closeProgressDialog();
        }
    }

    /**
     * 解析统计
     */
    protected void getStatistics(final ExamRecord2Vo vo) {
        if (Const.mExamData != null) {
            // Requests statistics for the questions now in Const.mExamData, sending the string
            // form of CommonExam.getExamIds as the id list.
            RequestExcutor.execute(mActivity, new GetStatisticsRequest(CommonExam.getExamIds(Const.mExamData).toString()),
                    new HxJsonCallBack<List<ExamQuestionStatisticVo>>(mActivity) {
                        @Override
                        public void onSuccess(LzyResponse<List<ExamQuestionStatisticVo>> response) {
                            if(isAdded()) {
                                closeProgressDialog();
                                List<ExamQuestionStatisticVo> data = response.data;
                                // An empty statistics list shows a retry toast and opens nothing.
                                if (ListUtils.isEmpty(data)) {
                                    ToastAlone.shortToast(getString(R.string.no_data_retry));
                                } else {
                                    CommonExam.saveExamStatic(data);
                                    CommonExam.setIndex();
                                    Intent intent = null;
                                    // CommonExam.mExamType, set by the click handlers, picks the
                                    // screen. Chapter, video, smart-test and paper records open
                                    // ExamReportActivity. Wrong-list, challenge and collection
                                    // records open their own activities with NO_LOAD_EXAM set to
                                    // true.
                                    switch (CommonExam.mExamType) {
                                        case CommonExam.CHAPTER:
                                        case CommonExam.VOD_TEST:
                                        case CommonExam.SMARTTEST:
                                            intent = new Intent(getContext(), ExamReportActivity.class);
                                            // doneTime is split into its quotient and remainder by
                                            // 60, so 125 gives {2, 5}; without a last record the
                                            // value is {0, 0}.
                                            intent.putExtra("EXAM_TIME", Const.mLastRecordVo != null ? new int[]{Const.mLastRecordVo.getDoneTime() / 60, Const.mLastRecordVo.getDoneTime() % 60} : new int[]{0, 0});
                                            if (vo != null) {
                                                // The first four characters of the title are dropped
                                                // here, while the paper, wrong-list and collection
                                                // branches pass the whole title. A null title
                                                // becomes 未知.
                                                intent.putExtra("EXAM_TITLE", vo.getTitle() != null ? vo.getTitle().substring(4) : "未知");
                                                intent.putExtra("BUSINESS_ID", vo.getBusinessId());
                                                intent.putExtra("SUBJECT_ID", vo.getSubjectId());
                                            }
                                            break;
                                        case CommonExam.TRUE_EXAM:
                                        case CommonExam.SIMULATION_TEST:
                                            intent = new Intent(getContext(), ExamReportActivity.class);
                                            if (Const.mLastPaperRecordVo != null) {
                                                // Paper reports get EXAM_TIME only when a paper
                                                // record exists.
                                                intent.putExtra("EXAM_TIME", new int[]{Const.mLastPaperRecordVo.getDoneTime() / 60, Const.mLastPaperRecordVo.getDoneTime() % 60 });
                                            }
                                            if (vo != null) {
                                                intent.putExtra("EXAM_TITLE", vo.getTitle());
                                                intent.putExtra("BUSINESS_ID", vo.getBusinessId());
                                            }
                                            break;
                                        case CommonExam.WRONGLIST:
                                            intent = new Intent(getContext(), WrongExamActivity.class);
                                            intent.putExtra("NO_LOAD_EXAM", true);
                                            if (vo != null) {
                                                intent.putExtra("EXAM_TITLE", vo.getTitle());
                                                intent.putExtra("BUSINESS_ID", vo.getBusinessId());
                                            }
                                            // An empty question list still opens the wrong-list
                                            // screen, after showing a toast.
                                            if (ListUtils.isEmpty(Const.mExamData)) {
                                                ToastAlone.shortToast("该节点下试题已全部移除");
                                            }
                                            break;
                                        case CommonExam.RIGHT_CHALLENGE:
                                            intent = new Intent(getContext(),ChallengeExamActivity.class);
                                            intent.putExtra("NO_LOAD_EXAM", true);
                                            break;
                                        case CommonExam.COLLECTION:
                                            intent = new Intent(getContext(), CollectExamActivity.class);
                                            intent.putExtra("NO_LOAD_EXAM", true);
                                            if (vo != null) {
                                                intent.putExtra("EXAM_TITLE", vo.getTitle());
                                                intent.putExtra("BUSINESS_ID", vo.getBusinessId());
                                            }
                                            break;
                                    }
                                    // An exam type with no case leaves intent null, so nothing
                                    // opens.
                                    if(intent !=null) {
                                        startActivity(intent);
                                    }
                                }
                            }

                        }

                        @Override
                        public void onFail(Throwable e) {
                            if(isAdded()) {
                                closeProgressDialog();
                            }
                        }

                    });
        }
    }

    @Override
    protected CharSequence getEmptyHint() {
        return getString(R.string.no_exam_record);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(RefreshExamRecordEvent event) {
        // Only type 1 events reload; the dialog shown here is closed by the load's callbacks.
        if(event.type == 1) {
            showProgressDialog();
            resetAndLoad();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from the top only when recordDate is non-null, meaning a response has set a next
        // query date; before the first response arrives, resuming starts no second request.
        if(recordDate != null ) {
            resetAndLoad();
        }
    }

    /**
     * The order matters. Incrementing loadSeq makes any pending response stale, and clearing
     * isLoading lets loadData start at once instead of being dropped because an older request is
     * still running.
     */
    private void resetAndLoad() {
        recordDate = null;
        noMore = false;
        loadSeq++;
        isLoading = false;
        loadData();
    }
}
