/*
 * Loads a chapter-practice paper by category, subject and business id, flattens each category's
 * questions into mExamDataList, and runs either an up-counting timer (practice mode other than
 * simulation test) or a countdown from the paper's advised answer time that ends in a time-up
 * dialog. To submit, setExamTime must run before prepareExamRecord, which reads the time it stored
 * in CommonExam.mPaperResultSave. prepareExamRecord packs the answered questions into
 * CommonExam.paperResultSaveVo, and uploadExam sends that object. A failed or offline upload is
 * saved through DBController. A successful submit builds the report data and opens
 * NewExamReportActivity. Most state sits in static CommonExam fields shared with the base
 * activity.
 */
package com.draremex.academy.exam;

import android.content.Intent;

import com.draremex.academy.common.listener.SimpleOnBtnClickListener;
import com.draremex.academy.database.DBController;
import com.draremex.academy.error.PageErrorStatus;
import com.draremex.academy.network.FailRequestWrapper;
import com.draremex.academy.network.HxJsonCallBack;
import com.draremex.academy.network.RequestExcutor;
import com.draremex.academy.network.databean.ExamPaperRecordVo;
import com.draremex.academy.network.databean.ExamPaperResultSaveVo;
import com.draremex.academy.network.databean.ExamPaperStatisticVo;
import com.draremex.academy.network.databean.ExamQuestionStatisticVo;
import com.draremex.academy.network.databean.ExamQuestionVo;
import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.network.databean.NewExamCommonData;
import com.draremex.academy.network.databean.NewExamPaperCardVo;
import com.draremex.academy.network.databean.NewExamPaperCategoryVo;
import com.draremex.academy.network.databean.NewExamQuestionVo;
import com.draremex.academy.network.databean.NewPaperRecordVo;
import com.draremex.academy.network.databean.PaperResultSaveVo;
import com.draremex.academy.network.requests.GetNewExamByPaperIdRequest;
import com.draremex.academy.network.requests.SavePaperResultRequest;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.NetWorkUtils;
import com.draremex.academy.view.ExamTimingView;
import com.draremex.academy.view.ExamTitleBar;
import com.draremex.academy.view.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.List;

import com.draremex.app.android.DraremexAcademy.h4.R;

/**
 * 支持计时和倒计时
 */
public class ExamChapterActivity extends ExamActivity {

    @Override
    public void initViews() {
        super.initViews();
    }

    @Override
    protected void loadExam() {
        showProgressDialog();
        RequestExcutor.execute(this, new GetNewExamByPaperIdRequest(String.valueOf(mCategoryId)
                , String.valueOf(mSubjectId)
                , String.valueOf(mBusinessId)), new HxJsonCallBack<NewExamPaperCardVo>(this) {
            @Override
            public void onSuccess(LzyResponse<NewExamPaperCardVo> response) {
                // The response can arrive after the activity is finishing, so views are left
                // untouched in that case.
                if (isFinish()) {
                    return;
                }
                NewExamPaperCardVo cardVO = response.getData();
                if (cardVO == null) {
                    showError(PageErrorStatus.NO_DATA);
                    return;
                }
                // The category id is set on the card before both conversions read it.
                cardVO.setCategoryId(mCategoryId);
                // These two converted objects are the shared state that updateExamCounter,
                // updateExamVpPosition and setExamTime read later.
                CommonExam.mCurPaperVo = CommonExam.convertToPaperVo(cardVO);
                CommonExam.mLastPaperRecordVo = CommonExam.convertToRecordVo(cardVO);

                List<NewExamPaperCategoryVo> paperCategoryVOs = cardVO.getPaperCategoryVos();
                //设置习题数据
                if (mExamDataList == null) {
                    mExamDataList = new ArrayList<>();
                } else {
                    mExamDataList.clear();
                }
                // With no categories, CommonExam.mExamData is not reassigned, but the empty list
                // is still indexed and updateExam still runs.
                if (!ListUtils.isEmpty(paperCategoryVOs)) {
                    for (NewExamPaperCategoryVo categoryVO : paperCategoryVOs) {
                        List<NewExamQuestionVo> questionVos = categoryVO.getExamQuestionVos();
                        if (ListUtils.isEmpty(questionVos)) {
                            continue;
                        }
                        for (NewExamQuestionVo questionVO : questionVos) {
                            // Each question is tagged with its category ids; prepareExamRecord
                            // later takes a group's category id from its first question.
                            questionVO.setPaperCategoryId(categoryVO.getPaperCategoryId());
                            questionVO.setPaperCategoryTypeId(categoryVO.getPaperCategoryTypeId());
                            CommonExam.saveAnswerSheetToList(questionVO, mExamDataList, mSubjectId);
                        }
                    }
                    CommonExam.mExamData = mExamDataList;
                }
                //给题目增加题号
                CommonExam.setIndex(mExamDataList);
                updateExam();
                // The title only becomes clickable once the exam data is in place.
                setTitleCanClick(true);
            }

            @Override
            public void onFail(Throwable e) {
                if (isFinish()) {
                    return;
                }
                closeProgressDialog();
                showError(PageErrorStatus.NET_ERROR);
            }
        });
    }

    @Override
    protected void updateExam() {
        super.updateExam();
    }

    /**
     * The dialog is skipped in browse mode and while one is already showing. It sets mIsTimeUp, so
     * a failed submit in uploadExam reopens it. The message shows the advised answer time divided
     * by 60 with integer division, e.g. 5400 gives 90, or 0 with no paper.
     */
    public void showTimeUpDialog() {
        if (isFinish() || CommonExam.isBroswerMode) {
            return;
        }
        if (mTimeUpDialog != null && mTimeUpDialog.getDialog() != null && mTimeUpDialog.getDialog().isShowing()) {
            return;
        }
        mIsTimeUp = true;
        mTimeUpDialog = CommonDialog.create()
                .setMessage(getResources().getString(
                        R.string.oe_st_time_up_tip
                        , CommonExam.mCurPaperVo != null ? CommonExam.mCurPaperVo
                                .getAdviseAnswerTime() / 60 : 0))
                .setBtnType(CommonDialog.BtnType.SINGLE)
                .setPositiveText(getString(R.string.oe_st_time_up_submit))
                .setOnBtnClickListener(new SimpleOnBtnClickListener() {
                    @Override
                    public void onPositiveClick() {
                        //交卷
                        saveAndUploadExamRecord();
                    }
                });
        // The dialog cannot be dismissed, so the single button that submits is the only way out.
        mTimeUpDialog.setCancelable(false);
        // A fragment dialog's show can throw, for example IllegalStateException after the state is
        // saved; the exception is printed and no dialog appears.
        try {
            mTimeUpDialog.show(getSupportFragmentManager(), "done");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initAnswerSheet() {
        super.initAnswerSheet();
        // The answer sheet's own time-up event goes to the same dialog.
        mAnswerSheetView.setOnTimeUpListenner(new AnswerSheetView.OnTimeUpListenner() {
            @Override
            public void onTimeUp() {
                showTimeUpDialog();
            }
        });
    }

    /**
     * A timer starts only when the paper's status is UNDONE; for any other status, or with no
     * statistic, no counter is set up here.
     */
    @Override
    protected void updateExamCounter() {
        if (isFinish()) {
            return;
        }
        ExamPaperStatisticVo statisticVo = null;
        if (CommonExam.mCurPaperVo != null) {
            statisticVo = CommonExam.mCurPaperVo.getPaperStatisticVo();
        }
        if (statisticVo == null) {
            return;
        }
        //有做题记录需要计时
        if (statisticVo.getPaperStatus() == ExamPaperRecordVo.PaperStatus.UNDONE) {
            //判断计时还是倒计时
            if (CommonExam.isPracticeMode && CommonExam.mExamType != CommonExam.SIMULATION_TEST) {
                // Counts up from the time already spent in the last record, so a resumed paper
                // continues, e.g. from 1200.
                initCounter(ExamTitleBar.CounterType.UP, CommonExam.mLastPaperRecordVo != null ?
                        CommonExam.mLastPaperRecordVo.getDoneTime() : 0);
            } else {
                if (CommonExam.mCurPaperVo == null) {
                    return;
                }
                //倒计时结束，提示交卷
                examTitleBar.setCountDownListener(new ExamTimingView.OnTimingListener() {
                    @Override
                    public void onFinish() {
                        if (!mIsOnPaused) {
                            showTimeUpDialog();
                        }
                    }
                });
                // Remaining time is advised time minus time already spent, e.g. 3600 - 1200 =
                // 2400; with no last record it is the full advised time.
                int counter = CommonExam.mCurPaperVo.getAdviseAnswerTime() -
                        (CommonExam.mLastPaperRecordVo != null ? CommonExam.mLastPaperRecordVo.getDoneTime() : 0);
                initCounter(ExamTitleBar.CounterType.DOWN, counter);
                // The answer sheet title gets the same counter and pause state as the title bar.
                if (mAnswerSheetView != null) {
                    mAnswerSheetView.initTitle(ExamTitleBar.CounterType.DOWN, counter, examTitleBar.isPause());
                }
            }
        }
    }

    @Override
    protected void updateExamVpPosition() {
        // When tip pages are inserted at category boundaries, pager positions no longer match
        // question indexes.
        if (CommonExam.isOeStTipPageEnabled()) {
            mExamPagerAdapter.setInsertedPositions(CommonExam.mPaperCategoryVos);
        }

        // Without a paper, a record or the paper's statistic, the pager starts at the first page.
        if (CommonExam.mCurPaperVo == null || CommonExam.mLastPaperRecordVo == null || CommonExam.mCurPaperVo.getPaperStatisticVo() == null)
            vp.setCurrentItem(0);
        else if (CommonExam.mLastPaperRecordVo.getPaperStatus() == ExamPaperRecordVo.PaperStatus.UNDONE) {//回到上次做到的题
            // currPageNo is 1-based: page 5 becomes question index 4, which is then mapped to its
            // pager position. A value of 0 leaves the current item unchanged.
            if (CommonExam.mLastPaperRecordVo.getCurrPageNo() > 0)
                vp.setCurrentItem(getRealPagePosition(CommonExam.mLastPaperRecordVo.getCurrPageNo() - 1));
        } else {
            vp.setCurrentItem(0);
        }
    }

    @Override
    protected void initFromExamReport() {
        super.initFromExamReport();
        // On the report path, tip pages are reinserted only for OE/ST exam types.
        if (CommonExam.isOeOrStExamType() && CommonExam.isOeStTipPageEnabled()) {
            mExamPagerAdapter.setInsertedPositions(CommonExam.mPaperCategoryVos);
        }
    }

    @Override
    void setExamTime() {
        if (CommonExam.mPaperResultSave == null) {
            CommonExam.mPaperResultSave = new ExamPaperResultSaveVo();
        }
        int time = 0;
        // The up-counting timer already holds the elapsed time, so it is stored directly.
        if (CommonExam.isPracticeMode && CommonExam.mExamType != CommonExam.SIMULATION_TEST) {
            time = examTitleBar.getExamTime();
        } else {
            if (CommonExam.mCurPaperVo != null) {
                // Counting down (exam mode, or type 1025 always), the time is advised time minus
                // the title bar's time, e.g. 3600 - 3000 = 600. Without a paper it stays 0.
                time = CommonExam.mCurPaperVo.getAdviseAnswerTime() - examTitleBar.getExamTime();
            }
        }
        CommonExam.mPaperResultSave.setFinishingPaperTime(time);
    }

    @Override
    protected void prepareExamRecord(boolean isStoreInDb, boolean isAutoStore) {
        PaperResultSaveVo paperResultSaveVo = new PaperResultSaveVo();
        //排序取做答记录数据
        List<List<ExamQuestionVo>> examList = CommonExam.sortExamByType(mExamDataList);
        // Returning early leaves CommonExam.paperResultSaveVo as it was, so uploadExam works with
        // whatever it held before.
        if (ListUtils.isEmpty(examList)) {
            return;
        }
        List<PaperResultSaveVo.PaperCategoryResultSaveVosBean> paperCategoryResultSaveVosBeans = new ArrayList<>();
        for (List<ExamQuestionVo> questionVos : examList) {
            if (ListUtils.isEmpty(questionVos)) {
                continue;
            }
            List<PaperResultSaveVo.PaperCategoryResultSaveVosBean.ExamRecordSaveDetailVosBean> examRecordSaveDetailVosBeans = new ArrayList<>();
            //获取做过的数据
            for (ExamQuestionVo questionVO : questionVos) {
                ExamQuestionStatisticVo statisticVo = questionVO.getExamQuestionStatisticVo();
                // Unanswered questions are not sent.
                if (statisticVo.getDoState() == ExamQuestionStatisticVo.DoState.NOT_DONE) {
                    continue;
                }
                PaperResultSaveVo.PaperCategoryResultSaveVosBean.ExamRecordSaveDetailVosBean examRecordSaveDetailVosBean = new PaperResultSaveVo.PaperCategoryResultSaveVosBean.ExamRecordSaveDetailVosBean();
                examRecordSaveDetailVosBean.setExamQuestionTypeId(questionVO.getExamQuestionTypeId());
                examRecordSaveDetailVosBean.setAnswer(statisticVo.getLastResult());
                examRecordSaveDetailVosBean.setAnswerImgs(statisticVo.getAnswerImgs());
                // A non-zero material id marks the answer as belonging to a material question.
                if (questionVO.getMateriaId() != 0) {
                    examRecordSaveDetailVosBean.setIsMaterial(true);
                    examRecordSaveDetailVosBean.setMaterialId(questionVO.getMateriaId());
                }
                examRecordSaveDetailVosBean.setItemId(questionVO.getExamQuestionId());
                examRecordSaveDetailVosBean.setDoneTime(statisticVo.getExamTime());
                // isCorrect is set only for CORRECT; every other state leaves the bean's default.
                if (statisticVo.getDoState() == ExamQuestionStatisticVo.DoState.CORRECT) {
                    examRecordSaveDetailVosBean.setIsCorrect(true);
                }

                // The score is cast to int, so 2.5 is sent as 2; a zero score is never set.
                if (questionVO.getScore() != 0) {
                    examRecordSaveDetailVosBean.setScore((int) questionVO.getScore());
                }
                examRecordSaveDetailVosBeans.add(examRecordSaveDetailVosBean);
            }
            // A category with no answered question is left out of the payload.
            if (ListUtils.isEmpty(examRecordSaveDetailVosBeans)) {
                continue;
            }
            PaperResultSaveVo.PaperCategoryResultSaveVosBean paperCategoryResultSaveVosBean = new PaperResultSaveVo.PaperCategoryResultSaveVosBean();
            paperCategoryResultSaveVosBean.setPaperCategoryId(questionVos.get(0).getPaperCategoryId());
            paperCategoryResultSaveVosBean.setExamRecordSaveDetailVos(examRecordSaveDetailVosBeans);
            paperCategoryResultSaveVosBeans.add(paperCategoryResultSaveVosBean);
        }

        // When nothing at all was answered, no payload is built.
        if (ListUtils.isEmpty(paperCategoryResultSaveVosBeans)) {
            return;
        }
        paperResultSaveVo.setPaperCategoryResultSaveVos(paperCategoryResultSaveVosBeans);

        //设置上传的用户id
        paperResultSaveVo.setCustomerId(mSharedSession.getUid());
        paperResultSaveVo.setPaperId(mBusinessId);
        paperResultSaveVo.setType(CommonExam.mExamType);
        paperResultSaveVo.setSubjectId(mSubjectId);
        paperResultSaveVo.setCategoryId(mCategoryId);

        // isStoreInDb maps to isSubmit 1, otherwise 0.
        paperResultSaveVo.setIsSubmit(isStoreInDb ? 1 : 0);

        // The exam-mode flag is the inverse of practice mode.
        paperResultSaveVo.setDoneExamMode(!CommonExam.isPracticeMode ? 1 : 0);

        // This reads the time stored by setExamTime; mPaperResultSave is created only there.
        paperResultSaveVo.setFinishingPaperTime(CommonExam.mPaperResultSave.getFinishingPaperTime());

        CommonExam.paperResultSaveVo = paperResultSaveVo;
    }

    @Override
    void uploadExam(final boolean isStoreInDb) {
        // Nothing is sent until prepareExamRecord has produced a payload.
        if (CommonExam.paperResultSaveVo == null) {
            return;
        }
        final SavePaperResultRequest request = new SavePaperResultRequest(CommonExam.paperResultSaveVo);
        if (NetWorkUtils.isNetworkConnected(getActivity())) {
            // The progress dialog is shown only for a submit that is not being stored.
            if (!isStoreInDb) {
                showProgressDialog();
            }
            RequestExcutor.execute(this, request, new HxJsonCallBack<NewPaperRecordVo>(this, true) {

                @Override
                public void onSuccess(LzyResponse<NewPaperRecordVo> response) {
                    if (isFinish()) {
                        return;
                    }
                    postRefreshList();
                    // Only a submit that is not being stored navigates, and only when the response
                    // carries both a record report and trends. Otherwise the dialog closes and
                    // this screen stays open.
                    if (!isStoreInDb && response.getData() != null) {
                        closeProgressDialog();
                        NewPaperRecordVo data = response.getData();
                        if (data.getRecordReportVo() != null && data.getTrendVos() != null) {
                            NewExamCommonData newExamCommonData = new NewExamCommonData();
                            newExamCommonData.setTrendVos(data.getTrendVos());
                            newExamCommonData.setRecordReportVo(data.getRecordReportVo());
                            CommonExam.newExamCommonData = newExamCommonData;
                            CommonExam.mPaperReport = CommonExam.getPaperReport(CommonExam.newExamCommonData);
                            // Pending results are graded before the report opens.
                            prepareExamList();
                            goToExamReport();
                        }
                    }
                }

                @Override
                public void onFail(Throwable e) {
                    // Every failure hands the request to saveFailRequest. Only the isStoreInDb
                    // upload stops there.
                    DBController.getInstance().saveFailRequest(new FailRequestWrapper(request));
                    if (isStoreInDb) {
                        return;
                    }
                    closeProgressDialog();
                    // After a timed-out submit fails, the time-up dialog is shown again so the
                    // user can retry.
                    if (mIsTimeUp) {
                        showTimeUpDialog();
                    }
                }
            });
        } else {
            // Offline, the request is saved without any progress dialog.
            showNotifyToast(R.string.error_net);
            DBController.getInstance().saveFailRequest(new FailRequestWrapper(request));
        }
    }

    private void prepareExamList() {
        if (ListUtils.isEmpty(mExamDataList)) {
            return;
        }


        //练习模式
        if (CommonExam.isPracticeMode) {
            // Only when results are held until the end are questions still in NOT_SHOW graded
            // here.
            if (!mSharedConfig.singleQuestionShowImmediately()) {//答题结束后显示结果
                //将未确定是否正确的题目结果更新
                for (ExamQuestionVo questionVO : mExamDataList) {
                    ExamQuestionStatisticVo statisticVo = questionVO.getExamQuestionStatisticVo();
                    if (statisticVo == null || statisticVo.getDoState() != ExamQuestionStatisticVo.DoState.NOT_SHOW) {
                        continue;
                    }
                    // Short-answer questions keep their NOT_SHOW state.
                    if (questionVO.getExamQuestionTypeId() == CommonExam.ExamQuestionType.SHORT_ANSWER.value()) {
                        continue;
                    }
                    String lastResult = statisticVo.getLastResult();
                    // Grading is an exact string match against the correct result, e.g. "AB"
                    // against "BA" counts as WRONG.
                    statisticVo.setDoState(questionVO.getExamResult().equals(lastResult) ?
                            ExamQuestionStatisticVo.DoState.CORRECT
                            : ExamQuestionStatisticVo.DoState.WRONG);
                }
            }
        }
    }

    @Override
    protected void goToExamReport() {
        // The timer is paused first, and finish() removes this screen so Back does not return to
        // the finished paper.
        examTitleBar.pause();
        Intent intent = new Intent(getActivity(), NewExamReportActivity.class);
        setExamReportParams(intent);
        startActivity(intent);
        finish();
    }

    @Override
    protected boolean ifResumeCounter() {
        if (ListUtils.isEmpty(mExamDataList)) {
            return false;
        }

        // With an empty question list, or in browse mode, the counter is not resumed.
        return !CommonExam.isBroswerMode;
    }

    @Override
    protected Integer getRealNum(int position) {
        // Converts a pager position to a question index when tip pages are inserted; otherwise the
        // two are the same.
        if (CommonExam.isOeStTipPageEnabled()) {
            return mExamPagerAdapter.getCurQuePosition(position);
        }
        return position;
    }

    @Override
    protected int getRealPagePosition(int position) {
        // Converts a question index to a pager position when tip pages are inserted; otherwise the
        // two are the same.
        if (CommonExam.isOeStTipPageEnabled()) {
            return mExamPagerAdapter.getCurPagePosition(position);
        }
        return position;
    }
}
