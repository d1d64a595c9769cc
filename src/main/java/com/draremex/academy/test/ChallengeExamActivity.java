/*
 * Runs a timed challenge on top of ExamActivity. Each question gets a 120 countdown that restarts
 * on every page change, and the elapsed part is added to examTime. Questions come in pages:
 * loadExam fetches a page of ExamVo and flattens it, getStatistics attaches per-question
 * statistics, and the result is appended to the shared Const.mExamData list. chanllengeOver
 * switches into browse mode, trims unanswered questions, totals the time and uploads. The upload
 * result then fills the over popup. Behaviour depends on the static CommonExam flags isBroswerMode
 * and isPracticeMode, which this class reads and also changes.
 */
package com.draremex.academy.test;

import androidx.viewpager.widget.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.network.databean.ExamQuestionStatisticVo;
import com.draremex.academy.network.databean.ExamQuestionVo;
import com.draremex.academy.network.databean.ExamRecordSaveVo;
import com.draremex.academy.network.databean.ExamVo;
import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.network.databean.ExamReportVo;
import com.draremex.academy.error.PageErrorStatus;
import com.draremex.academy.event.ChallengeTimeUpEvent;
import com.draremex.academy.common.listener.SimpleOnBtnClickListener;
import com.draremex.academy.network.DataProvider;
import com.draremex.academy.network.HxJsonCallBack;
import com.draremex.academy.network.RequestExcutor;
import com.draremex.academy.network.requests.GetStatisticsRequest;
import com.draremex.academy.utils.Const;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.ToastAlone;
import com.draremex.academy.view.ExamTimingView;
import com.draremex.academy.view.ExamTitleBar;
import com.draremex.academy.view.dialog.CommonDialog;
import com.draremex.academy.view.popwindow.ChallengeOverPopwindow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import static com.draremex.academy.test.CommonExam.*;

public class ChallengeExamActivity extends ExamActivity {

    /**
     * Set once by chanllengeOver. After that onNext does nothing.
     */
    private boolean challengeOver;
    /**
     * Number of the next page to request, starting at 1. It is raised before a load and lowered
     * again if that load fails.
     */
    private int page = 1;
    ChallengeOverPopwindow challengeOverPop;
    ExamReportVo challengeReport;
    CommonDialog commonTipDialog;
    /**
     * Running total of time spent, built from 120 minus the counter value at each question change
     * and at the end.
     */
    long examTime;

    @Override
    protected void initViews() {
        super.initViews();
        menu.setEnabled(false);
        // During a live challenge the progress bar, free swiping and the answer sheet are all off.
        // chanllengeOver turns swiping and the answer sheet back on.
        rl_progress.setVisibility(isBroswerMode?View.VISIBLE:View.GONE);
        vp.setScrollable(isBroswerMode);
        examTitleBar.setShowAnswerSheet(isBroswerMode);
        examTitleBar.setCounterCanClick(false);
        if (!isBroswerMode){
            ToastAlone.shortToast("挑战期间锁屏或离开页面视为结束挑战哦");
        }
    }

    @Override
    public void initListener() {
        super.initListener();

        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(final int position) {
                if (!isBroswerMode){
                    //答完一次可以减去一次负数，加上已经过去的时间
                    examTime += 120 - examTitleBar.getExamTime();
                    initDownCounter();
                    // Prefetches when the user reaches the eighth question from the end. With 20
                    // questions loaded, arriving at index 12 requests page 2.
                    if (ListUtils.isNotEmpty(Const.mExamData) && position == Const.mExamData.size() - 8) {
                        page++;
                        loadExam();
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(final int state) {

            }
        });
    }

    @Override
    protected void loadExam() {
        // Only the first page blocks the screen with a progress dialog. Later pages load in the
        // background.
        if (page==1){
            showProgressDialog();
        }
        DataProvider.getChallengeExam(this, new DataProvider.OnRespondListener<List<ExamVo>>() {
            @Override
            public void onSuccess(final List<ExamVo> examVos) {
                if (isFinish()) return;
                if (Const.mExamData == null) {
                    Const.mExamData = new ArrayList<>();
                }
                if (page == 1) {
                    // Page 1 starts a new challenge, so questions left from an earlier run are
                    // dropped before new ones are appended in getStatistics.
                    Const.mExamData.clear();
                }
                if (questionAdapter != null) {
                    questionAdapter.notifyDataSetChanged();
                }
                // An empty result shows the no-data state only for the first page.
                if (ListUtils.isEmpty(examVos)) {
                    closeProgressDialog();
                    if (page == 1) {
                        showError(PageErrorStatus.NO_DATA);
                    }
                } else {
                    showError(PageErrorStatus.NORMAL);
                    List<ExamQuestionVo> examQuestion = new ArrayList<>();
                    for (int i = 0; i < examVos.size(); i++) {
                        saveExamQuestionToList(examVos.get(i), examQuestion);
                    }
                    // Questions reach Const.mExamData only after their statistics have been
                    // fetched. A failure at that step means nothing from this page is added.
                    getStatistics(examQuestion);
                }

            }


            @Override
            protected void onFail(final String content) {
                super.onFail(content);
                closeProgressDialog();
                if (page > 1) {
                    // The page number is rolled back so the next prefetch asks for the same page
                    // again instead of skipping it.
                    page--;
                }
            }
        }, mSharedSession.getCategoryId(), mSubjectId, page);
    }

    private void getStatistics(final List<ExamQuestionVo> examQuestionVos) {
        // Builds a comma-separated id list, such as 101,102, covering only the questions that have
        // no statistics attached yet.
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < examQuestionVos.size(); i++) {
            ExamQuestionVo vo = examQuestionVos.get(i);
            if (vo != null && vo.getExamQuestionStatisticVo()==null) {
                if (ids.length() > 0) {
                    ids.append(",");
                }
                ids.append(examQuestionVos.get(i).getExamQuestionId());
            }

        }
        RequestExcutor.execute(this, new GetStatisticsRequest(ids.toString()), new HxJsonCallBack<List<ExamQuestionStatisticVo>>(this) {
            @Override
            public void onSuccess(final LzyResponse<List<ExamQuestionStatisticVo>> response) {
                if (isFinish()) return;
                List<ExamQuestionStatisticVo> statisticVos = response.data;
                if (statisticVos == null) {
                    closeProgressDialog();
                    showError(PageErrorStatus.NO_DATA);
                } else {
                    // The exam type is set again before the adapter refreshes, so the question
                    // views render in challenge mode.
                    CommonExam.mExamType = CommonExam.RIGHT_CHALLENGE;
                    saveExamStatic(examQuestionVos, statisticVos);
                    if (Const.mExamData == null) {
                        Const.mExamData = new ArrayList<>();
                    }
                    Const.mExamData.addAll(examQuestionVos);
                    questionAdapter.notifyDataSetChanged();
                    // The index and exam state are refreshed after the append so the title bar
                    // reflects the larger list.
                    setIndex(true);
                    updateExam();
                    closeProgressDialog();
                    setTitleCanClick(true);
                }

            }

            @Override
            public void onFail(final Throwable ex) {
                closeProgressDialog();
                showError(PageErrorStatus.NET_ERROR);
            }
        });
    }


    /**
     * Pairs each question with the first statistic whose id matches and removes that statistic
     * from sourceArr, so each one is used at most once and later scans are shorter. Any question
     * left without a match gets an empty ExamQuestionStatisticVo, so afterwards no non-null
     * question has a null statistic.
     */
    void saveExamStatic(final List<ExamQuestionVo> aimArray, final List<ExamQuestionStatisticVo> sourceArr) {
        if (aimArray == null || sourceArr == null) {
            return;
        }
        for (int i = 0; i < aimArray.size(); i++) {
            ExamQuestionVo examVo = aimArray.get(i);
            if (examVo != null) {
                for (int j = 0; j < sourceArr.size(); j++) {
                    ExamQuestionStatisticVo examQuestionStatisticVo = sourceArr.get(j);
                    if (examQuestionStatisticVo != null && examVo.getExamQuestionId() == examQuestionStatisticVo.getExamQuestionId() && examVo.getExamQuestionStatisticVo()==null) {
                        aimArray.get(i).setExamQuestionStatisticVo(examQuestionStatisticVo);
                        sourceArr.remove(j);
                        break;
                    }
                }
                if (examVo.getExamQuestionStatisticVo()==null) {
                    examVo.setExamQuestionStatisticVo(new ExamQuestionStatisticVo());
                }
            }

        }

    }
    @Override
    protected void setTitleCanClick(final boolean canClick){
        super.setTitleCanClick(canClick);
        // Keeps the countdown non-clickable even after the base class enables the title bar.
        examTitleBar.setCounterCanClick(false);
    }


    @Override
    protected void initDownCounter() {
        if (!isPracticeMode && !isBroswerMode) {
            // Only a live challenge gets a countdown. Browse and practice modes skip both the
            // timer and its time-up event.
            initCounter(ExamTitleBar.CounterType.DOWN, 60 * 2);
            examTitleBar.setCountDownListener(new ExamTimingView.OnTimingListener() {
                @Override
                public void onFinish() {
                    // Checks that the current index is within the list before posting, so the
                    // event always carries the id of the question on screen.
                    if (!ListUtils.isEmpty(Const.mExamData) && vp.getCurrentItem() < Const.mExamData.size() && !isBroswerMode
                            ) {
                        EventBus.getDefault().post(new ChallengeTimeUpEvent(Const.mExamData.get(vp.getCurrentItem()).getExamQuestionId()));
                    }
                }
            });
        }
    }

    /**
     * 下一题
     */
    @Override
    public void onNext() {
        // The adapter check prevents moving the pager before the question views exist.
        if (isFinish() || challengeOver || questionAdapter == null){
            return;
        }
        vp.setCurrentItem(vp.getCurrentItem() + 1 , true);
    }

    /**
     * 挑战结束
     */
    public void chanllengeOver() {
        challengeOver = true;
        // Switching the shared browse flag makes onBack finish directly, stops page changes from
        // restarting the timer or adding time, and makes initDownCounter skip the countdown.
        isBroswerMode = true;
        ExamQuestionVo vo;
        List<ExamQuestionVo> removeNotDoneExam = null;
        // The current question's number in the exam is passed to removeNotDoneExam. The shared
        // list is replaced only if the returned list is non-empty.
        if (ListUtils.isNotEmpty(Const.mExamData) && (vo = Const.mExamData.get(vp.getCurrentItem()))!=null) {
            removeNotDoneExam = removeNotDoneExam(Const.mExamData, vo.getNumInExam());
        }
        if (questionAdapter != null && ListUtils.isNotEmpty(removeNotDoneExam)){
            Const.mExamData = removeNotDoneExam;
            questionAdapter.setData(Const.mExamData);
        }
        // 开启页面滑动
        vp.setScrollable(true);
        // 停止计时
        examTitleBar.setShowCounter(false);
        examTitleBar.setShowAnswerSheet(true);
        // 计算总用时
        examTime += 120 - examTitleBar.getExamTime();
        // 上传
        saveAndUploadExamRecord();
    }

    @Override
    public void pauseCounter() {
        examTitleBar.setShowCounter(false);
        examTitleBar.pause();
        // Clears the base class's isShowCounter flag along with hiding and pausing the title-bar
        // counter.
        isShowCounter = false;
    }

    /**
     * Left empty, so lifecycle pauses and resumes do not stop or restart the challenge timer from
     * this class.
     */
    @Override
    protected void counterOnPause() {

    }



    @Override
    protected void counterOnResume() {

    }

    void showOverPop() {
        challengeOverPop = new ChallengeOverPopwindow(ChallengeExamActivity.this);
        challengeOverPop.initData(challengeReport);
        try {
            // Any open exit-confirmation dialog is closed first so it does not stay over the
            // result popup.
            if (commonTipDialog!=null){
                commonTipDialog.dismiss();
            }
            // The PopupWindow branch goes through VdsAgent.showAtLocation. Any exception while
            // showing is caught and printed, and the click handler below is still attached.
            if (!(challengeOverPop instanceof PopupWindow)) {
                challengeOverPop.showAtLocation(examTitleBar, Gravity.CENTER, 0, 0);
            } else {
                VdsAgent.showAtLocation((PopupWindow) challengeOverPop, examTitleBar, Gravity.CENTER, 0, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        challengeOverPop.tv_show_analysis.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(final View v) {
                VdsAgent.onClick(this, v);
                challengeOverPop.dismiss();
                // Closing the popup through the analysis button returns to the first question for
                // review in browse mode.
                vp.setCurrentItem(0);

            }
        });

    }



    @Override
    void setExamTime() {
        if (Const.mExamRecordSave == null) {
            Const.mExamRecordSave = new ExamRecordSaveVo();
        }
        // Copies the accumulated total into the record, creating the record if needed. The long
        // value is narrowed to int.
        Const.mExamRecordSave.setTotalTime((int) examTime);
    }

    @Override
    protected void startCounte10min() {
        //挑战模式不需要计时10分钟自动上传
    }

    @Override
    protected void onUploadSuccess(final ExamReportVo reportVo) {
        if (isFinish()) {
            return;
        }
        // The report is kept because showOverPop reads it to fill the popup.
        challengeReport = reportVo;
        showOverPop();
        initProgress();
    }

    @Override
    protected void onBack() {
        // Leaving a live challenge needs confirmation. Once chanllengeOver has set browse mode,
        // back simply finishes.
        if (!isBroswerMode) {
            commonTipDialog = CommonDialog.create()
                    .setMessage("退出则结束本次挑战，确认结束？")
                    .setOnBtnClickListener(new SimpleOnBtnClickListener() {
                        @Override
                        public void onPositiveClick() {
                            if (Const.mExamData==null){
                                finish();
                            }else {
                                // If every question is still unanswered, the screen closes without
                                // uploading. Otherwise the challenge is ended and its record
                                // uploaded.
                                if (CommonExam.checkNotDoExamCount(Const.mExamData) == Const.mExamData.size()){
                                    finish();
                                }else {
                                    chanllengeOver();
                                }
                            }
                        }
                    })
                    .show(getSupportFragmentManager());
        } else {
            finish();
        }
    }
}
