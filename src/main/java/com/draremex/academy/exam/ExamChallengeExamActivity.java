/*
 * Runs a timed challenge exam on top of ExamActivity, where questions are fetched page by page and
 * each page's statistics are attached before the questions are appended to the pager. In challenge
 * (non-browse) mode each page change adds the counter time used so far to examTime and restarts a
 * down counter from 120. Reaching the last few loaded questions fetches the next page. When the
 * counter finishes, a ChallengeTimeUpEvent is posted on the default EventBus. chanllengeOver
 * switches to browse mode, trims the list and uploads the record, and the report comes back
 * through onUploadSuccess into an ExamChallengeDialog. page and isLoading are shared by loadExam,
 * getStatistics and canLoadMore, so page changes don't start a second fetch while one is running.
 */
package com.draremex.academy.exam;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.draremex.academy.common.listener.SimpleOnBtnClickListener;
import com.draremex.academy.error.PageErrorStatus;
import com.draremex.academy.event.ChallengeTimeUpEvent;
import com.draremex.academy.network.DataProvider;
import com.draremex.academy.network.HxJsonCallBack;
import com.draremex.academy.network.RequestExcutor;
import com.draremex.academy.network.databean.ExamQuestionStatisticVo;
import com.draremex.academy.network.databean.ExamQuestionVo;
import com.draremex.academy.network.databean.ExamRecordSaveVo;
import com.draremex.academy.network.databean.ExamReportVo;
import com.draremex.academy.network.databean.ExamVo;
import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.network.requests.GetStatisticsRequest;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.view.ExamTimingView;
import com.draremex.academy.view.ExamTitleBar;
import com.draremex.academy.view.dialog.CommonDialog;
import com.draremex.academy.view.dialog.ExamChallengeDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ExamChallengeExamActivity extends ExamActivity {

    CommonDialog commonTipDialog;
    /**
     * Report returned by the upload in onUploadSuccess, handed to the dialog in showOverPop.
     */
    ExamReportVo challengeReport;
    /**
     * Sum of counter time used per question, taken as 120 minus the counter value at each page
     * change and once more in chanllengeOver; setExamTime writes it to the record.
     */
    long examTime;
    /**
     * 1-based page requested next; page 1 also shows the progress dialog and clears the list.
     */
    private int page = 1;
    /**
     * True from the start of loadExam until the question request fails or comes back empty, or the
     * statistics request ends; canLoadMore refuses while it is set.
     */
    private boolean isLoading;
    /**
     * Set only by chanllengeOver; after that onNext does nothing and moving forward no longer adds
     * time in saveQuestionTime.
     */
    private boolean challengeOver;

    /**
     * A selected position within this many places of the end of the loaded list triggers the next
     * page.
     */
    private static final int LAST_POSITION_TO_LOAD = 5;

    @Override
    public void initViews() {
        super.initViews();
        menu.setEnabled(false);
        RelativeLayout progressLayout = this.rl_progress;
        // Browse mode shows the progress row, allows swiping and shows the answer sheet; in
        // challenge mode all three are off, so pages move only through onNext.
        int visibility = CommonExam.isBroswerMode ? View.VISIBLE : View.GONE;
        progressLayout.setVisibility(visibility);
        // Reports the same visibility change to VdsAgent.
        VdsAgent.onSetViewVisibility((View) progressLayout, visibility);
        vp.setScrollable(CommonExam.isBroswerMode);
        examTitleBar.setShowAnswerSheet(CommonExam.isBroswerMode);
        examTitleBar.setCounterCanClick(false);
        if(!CommonExam.isBroswerMode){
            showNotifyToast("\u6311\u6218\u671f\u95f4\u9501\u5c4f\u6216\u79bb\u5f00\u9875\u9762\u89c6\u4e3a\u7ed3\u675f\u6311\u6218\u54e6");
        }
        // Stays true during the challenge; chanllengeOver sets it back to false before giving the
        // adapter the trimmed list.
        mExamPagerAdapter.setNeverRefresh(true);

    }

    @Override
    public void initListener() {
        super.initListener();
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (!CommonExam.isBroswerMode) {
                    // The previous question's time is read before initDownCounter restarts the
                    // counter: with the counter at 95, 120 - 95 = 25 is added.
                    examTime += 120 - examTitleBar.getExamTime();
                    initDownCounter();
                    if (canLoadMore(position)) {
                        // page is raised before loadExam so the request asks for the next page;
                        // loadExam's onFail lowers it again.
                        page++;
                        loadExam();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Example: with 20 loaded questions, positions 15 and up return true (15 >= 20 - 5) unless a
     * load is running; a null or empty list never loads more.
     */
    protected boolean canLoadMore(int loadingPosition) {
        if (ListUtils.isEmpty(mExamDataList)) {
            return false;
        }
        return loadingPosition >= mExamDataList.size() - LAST_POSITION_TO_LOAD && !isLoading;
    }

    @Override
    protected void loadExam() {
        // Only the first page shows the progress dialog; later pages load while the user keeps
        // answering.
        if (page == 1) {
            showProgressDialog();
        }
        isLoading = true;
        DataProvider.getChallengeExam(this, new DataProvider.OnRespondListener<List<ExamVo>>() {

            @Override
            public void onSuccess(List<ExamVo> examVoList) {

                if (isFinish()) return;
                if (mExamDataList == null) {
                    mExamDataList = new ArrayList<>();
                }
                // Page 1 starts over: the list is emptied and the adapter is rebound to that same
                // list.
                if (page == 1) {
                    mExamDataList.clear();
                    if (mExamPagerAdapter != null) {
                        mExamPagerAdapter.setData(mExamDataList);
                    }
                }
                // An empty result shows the no-data page only on page 1; on later pages the loaded
                // list is left as it is.
                if (ListUtils.isEmpty(examVoList)) {
                    closeProgressDialog();
                    isLoading = false;
                    if (page == 1) {
                        showError(PageErrorStatus.NO_DATA);
                    }
                    return;
                }
                showError(PageErrorStatus.NORMAL);
                // Each ExamVo is flattened into temp by CommonExam.saveExamQuestionToList;
                // isLoading stays true until the statistics request ends.
                final ArrayList<ExamQuestionVo> temp = new ArrayList<>();
                for (int i = 0, len = examVoList.size(); i < len; i++) {
                    CommonExam.saveExamQuestionToList(examVoList.get(i), temp);
                }
                getStatistics(temp);
            }

            @Override
            public void onFail(String reason) {
                super.onFail(reason);
                if (isFinish()) return;
                closeProgressDialog();
                isLoading = false;
                // Lowering page makes the next trigger request the same page again; page 1 is
                // never lowered.
                if (page > 1) {
                    page--;
                }
            }
        }, mSharedSession.getCategoryId(), mSubjectId, page);
    }

    @Override
    protected void saveQuestionTime(boolean isNext) {
        ExamQuestionVo examQuestionVo;
        // A null list or an mIndex out of range is logged and the time is dropped.
        try {
            examQuestionVo = mExamDataList.get(mIndex);
        } catch (Exception e) {
            Ln.e(e);
            return;
        }
        if (examQuestionVo == null) return;
        ExamQuestionStatisticVo examQuestionStatisticVo = examQuestionVo.getExamQuestionStatisticVo();
        if (examQuestionStatisticVo == null) return;
        if (examQuestionStatisticVo.getDoState() == ExamQuestionStatisticVo.DoState.NOT_DONE
                || examQuestionStatisticVo.getDoState() == ExamQuestionStatisticVo.DoState.NOT_SHOW
                || (isNext && !challengeOver)
                || saveQuestionTimeInAutoScroll) {
            int runTime = Math.abs(examTitleBar.getExamTime() - mStartTime);
            examQuestionStatisticVo.setExamTime(examQuestionStatisticVo.getExamTime() + runTime);
        }
    }

    private void getStatistics(final List<ExamQuestionVo> examQuestionVos) {
        // Joins the ids of questions that still lack statistics with commas, e.g. ids 11 and 12
        // give "11,12"; null questions and ones that already have statistics are skipped.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < examQuestionVos.size(); i++) {
            ExamQuestionVo vo = examQuestionVos.get(i);
            if (vo == null || vo.getExamQuestionStatisticVo() != null) continue;
            boolean b = sb.length() == 0;
            if (!b) {
                sb.append(",");
            }
            sb.append(examQuestionVos.get(i).getExamQuestionId());
        }
        RequestExcutor.execute(this, new GetStatisticsRequest(sb.toString()),
                new HxJsonCallBack<ArrayList<ExamQuestionStatisticVo>>(this) {

                    @Override
                    public void onSuccess(LzyResponse<ArrayList<ExamQuestionStatisticVo>> response) {
                        // Results are appended rather than replacing the list, so pages
                        // accumulate, then CommonExam.setIndex renumbers the whole list before
                        // updateExam refreshes the views.
                        if (isFinish()) return;
                        isLoading = false;
                        List<ExamQuestionStatisticVo> examQuestionStatics = response.getData();
                        // A null data list shows the no-data page and adds none of the fetched
                        // questions.
                        if (examQuestionStatics == null) {
                            closeProgressDialog();
                            showError(PageErrorStatus.NO_DATA);
                            return;
                        }
                        CommonExam.mExamType = CommonExam.RIGHT_CHALLENGE;
                        saveExamStatic(examQuestionVos, examQuestionStatics);
                        if (mExamDataList == null) mExamDataList = new ArrayList<>();
                        mExamDataList.addAll(examQuestionVos);
                        CommonExam.setIndex(mExamDataList, true);
                        updateExam();
                        closeProgressDialog();
                        setTitleCanClick(true);
                    }

                    @Override
                    public void onFail(Throwable exception) {
                        if (isFinish()) return;
                        closeProgressDialog();
                        isLoading = false;
                        showError(PageErrorStatus.NET_ERROR);
                    }
                });
    }

    /**
     * Gives each question the first statistic with the same id and removes that statistic from
     * staticVos, so each statistic is used once. Questions with no match get an empty
     * ExamQuestionStatisticVo, so saveQuestionTime finds one later. staticVos is changed in place.
     */
    void saveExamStatic(List<ExamQuestionVo> examQuestionVos, List<ExamQuestionStatisticVo> staticVos) {
        if (examQuestionVos == null || staticVos == null) return;
        for (int i = 0, len = examQuestionVos.size(); i < len; i++) {
            ExamQuestionVo vo = examQuestionVos.get(i);
            if (vo == null) continue;
            for (int j = 0, tempLen = staticVos.size(); j < tempLen; j++) {
                ExamQuestionStatisticVo staticVo = staticVos.get(j);
                if (staticVo != null && vo.getExamQuestionId() == staticVo.getExamQuestionId()
                        && vo.getExamQuestionStatisticVo() == null) {
                    examQuestionVos.get(i).setExamQuestionStatisticVo(staticVo);
                    staticVos.remove(j);
                    break;
                }
            }
            if (vo.getExamQuestionStatisticVo() == null) {
                vo.setExamQuestionStatisticVo(new ExamQuestionStatisticVo());
            }
        }
    }

    @Override
    protected void setTitleCanClick(boolean canClick) {
        super.setTitleCanClick(canClick);
        // Keeps the counter unclickable even when the parent enables the title bar.
        examTitleBar.setCounterCanClick(false);
    }

    /**
     * Left empty, like counterOnResume and counterOnPause, so the parent's counter handling does
     * not run here; timing comes only from initDownCounter.
     */
    @Override
    protected void startCounte10min() {

    }

    @Override
    protected void counterOnResume() {
    }

    @Override
    protected void counterOnPause() {
    }

    @Override
    protected void initDownCounter() {
        // No counter runs in practice or browse mode, so after chanllengeOver page changes stop
        // starting one.
        if (CommonExam.isPracticeMode || CommonExam.isBroswerMode) {
            return;
        }
        initCounter(ExamTitleBar.CounterType.DOWN, 120L);
        examTitleBar.setCountDownListener(new ExamTimingView.OnTimingListener() {
            @Override
            public void onFinish() {
                // Guards against an empty list or a current item past its end before reading the
                // question id.
                if (ListUtils.isEmpty(mExamDataList) || vp.getCurrentItem() >= mExamDataList.size()) {
                    return;
                }
                if (!CommonExam.isBroswerMode) {
                    // Sends the current question's id with the time-up event to whichever EventBus
                    // subscriber handles it.
                    EventBus.getDefault().post(new ChallengeTimeUpEvent(mExamDataList.get(vp.getCurrentItem()).getExamQuestionId()));
                }
            }
        });
    }


    @Override
    public void onNext() {
        if (isFinish() || challengeOver || mExamPagerAdapter == null) {
            return;
        }
        // The flag is true only while setCurrentItem runs, so a saveQuestionTime call made during
        // this page change adds time whatever the question's state.
        saveQuestionTimeInAutoScroll = true;
        vp.setCurrentItem(vp.getCurrentItem() + 1, true);
        saveQuestionTimeInAutoScroll = false;
    }

    /**
     * Ends the challenge by switching to browse mode, trimming the list with removeNotDoneExam at
     * the current question's number, and enabling swiping with the answer sheet. The adapter gets
     * the new list only when it is non-empty. It then adds the last question's time and calls
     * saveAndUploadExamRecord, whose success arrives in onUploadSuccess.
     */
    public void chanllengeOver() {
        ArrayList<ExamQuestionVo> newList = null;
        challengeOver = true;
        // Set before anything else, because CommonExam.isBroswerMode is static and initDownCounter
        // and onPageSelected check it to stop timing.
        CommonExam.isBroswerMode = true;
        if (ListUtils.isNotEmpty(mExamDataList)
                && vp.getCurrentItem() < mExamDataList.size()) {
            ExamQuestionVo vo = mExamDataList.get(vp.getCurrentItem());
            if (vo != null) {
                newList = CommonExam.removeNotDoneExam(mExamDataList, vo.getNumInExam());
            }
        }
        if (mExamPagerAdapter != null && ListUtils.isNotEmpty(newList)) {
            mExamDataList = newList;
            mExamPagerAdapter.setNeverRefresh(false);
            mExamPagerAdapter.setData(newList);
        }
        vp.setScrollable(true);
        examTitleBar.setShowCounter(false);
        examTitleBar.setShowAnswerSheet(true);
        examTime += 120 - examTitleBar.getExamTime();
        saveAndUploadExamRecord();
    }

    @Override
    public void pauseCounter() {
        examTitleBar.setShowCounter(false);
        examTitleBar.pause();
        isShowCounter = false;
    }

    ExamChallengeDialog mChallengeDialog;

    void showOverPop() {
        mChallengeDialog = new ExamChallengeDialog();
        mChallengeDialog.setExamReportVo(challengeReport);
        // "Again" resets the static CommonExam flags to challenge mode before opening a new
        // instance, because this instance left isBroswerMode true.
        mChallengeDialog.setOnChallengeClickListener(new ExamChallengeDialog.OnChallengeClickListener() {
            @Override
            public void onClose() {
                finish();
            }

            @Override
            public void onClickShowAnalysis() {
                // Shows the analysis by going back to the first question of the trimmed list.
                vp.setCurrentItem(0);

            }

            @Override
            public void onClickAgain() {
                CommonExam.mExamType = CommonExam.RIGHT_CHALLENGE;
                CommonExam.isPracticeMode = false;
                CommonExam.isBroswerMode = false;
                toActivity(ExamChallengeExamActivity.class);
                finish();
            }
        });
        mChallengeDialog.show(getSupportFragmentManager());
    }

    @Override
    void setExamTime() {
        if (mExamRecordSave == null) {
            mExamRecordSave = new ExamRecordSaveVo();
        }
        mExamRecordSave.setTotalTime((int) examTime);
    }

    @Override
    protected void onUploadSuccess(ExamReportVo vo) {
        // Stores the report and shows the result dialog, then calls initProgress.
        if (isFinish()) return;
        challengeReport = vo;
        showOverPop();
        initProgress();
    }

    @Override
    protected void onBack() {
        if (!CommonExam.isBroswerMode) {
            commonTipDialog = CommonDialog.create()
                    .setMessage("\u9000\u51fa\u5219\u7ed3\u675f\u672c\u6b21\u6311\u6218\uff0c\u786e\u8ba4\u7ed3\u675f\uff1f")
                    .setOnBtnClickListener(new SimpleOnBtnClickListener() {
                        @Override
                        public void onPositiveClick() {
                            if (mExamDataList == null) {
                                finish();
                                return;
                            }
                            final int examQuestionCount = CommonExam.checkNotDoExamCount(mExamDataList);
                            if (examQuestionCount == mExamDataList.size()) {
                                finish();
                            } else {
                                chanllengeOver();
                            }
                        }
                    });
            commonTipDialog.show(getSupportFragmentManager());
        } else {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the result dialog if showOverPop created one.
        if (mChallengeDialog != null) {
            mChallengeDialog.close();
        }
    }
}
