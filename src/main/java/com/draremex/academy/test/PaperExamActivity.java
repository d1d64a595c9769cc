/*
 * Runs a whole exam paper on top of ExamActivity. loadExam fetches the paper and writes its
 * categories, last record and paper into static fields on Const, and the other methods read those
 * fields. It flattens the paper's questions for display and sets an up or down counter from the
 * advised answer time and the time already spent. It resumes at the saved page. On submit or exit,
 * prepareExamRecord and setExamTime fill Const.mPaperResultSave, and uploadExam sends it or stores
 * it for retry.
 */
package com.draremex.academy.test;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.growingio.android.sdk.agent.VdsAgent;
import com.draremex.academy.database.DBController;
import com.draremex.academy.network.databean.ExamQuestionStatisticVo;
import com.draremex.academy.network.databean.ExamQuestionVo;
import com.draremex.academy.network.databean.ExamRecordSaveDetailVo;
import com.draremex.academy.network.databean.ExamVo;
import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.network.databean.ExamPaperCategoryResultSaveVo;
import com.draremex.academy.network.databean.ExamPaperVo;
import com.draremex.academy.network.databean.ExamPaperCategoryVo;
import com.draremex.academy.network.databean.ExamPaperRecordVo;
import com.draremex.academy.network.databean.ExamPaperReportVo;
import com.draremex.academy.network.databean.ExamPaperResultSaveVo;
import com.draremex.academy.network.databean.ExamPaperEntity;
import com.draremex.academy.network.databean.ExamPaperStatisticVo;
import com.draremex.academy.error.PageErrorStatus;
import com.draremex.academy.common.listener.SimpleOnBtnClickListener;
import com.draremex.academy.network.FailRequestWrapper;
import com.draremex.academy.network.HxJsonCallBack;
import com.draremex.academy.network.RequestExcutor;
import com.draremex.academy.network.requests.OeStGetPaperRequest;
import com.draremex.academy.network.requests.OeStRecordUploadingRequest;
import com.draremex.academy.utils.AnalyzeUtils;
import com.draremex.academy.utils.Const;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.NetWorkUtils;
import com.draremex.academy.view.ExamTimingView;
import com.draremex.academy.view.ExamTitleBar;
import com.draremex.academy.view.dialog.CommonDialog;
import com.draremex.app.android.DraremexAcademy.h4.R;

import java.util.ArrayList;
import java.util.List;
import static com.draremex.academy.test.CommonExam.*;

public class PaperExamActivity extends ExamActivity {
    @Override
    protected void loadExam() {
        showProgressDialog();

        OeStGetPaperRequest request = new OeStGetPaperRequest(String.valueOf(mCategoryId),
                String.valueOf(mSubjectId), String.valueOf(mBusinessId));

        // Both callbacks run asynchronously, so each one checks whether the activity has already
        // finished before it touches any state.
        RequestExcutor.execute(this, request, new HxJsonCallBack<ExamPaperVo>(this) {

            @Override
            public void onSuccess(LzyResponse<ExamPaperVo> paperExamResponse) {
                if (isFinish()) {
                    return;
                }
                if (paperExamResponse.data != null) {
                    // These static fields are shared with the rest of the exam flow and are
                    // replaced on every successful load.
                    Const.mPaperCategoryVos = paperExamResponse.data.getPaperCategoryVos();
                    Const.mLastPaperRecordVo = paperExamResponse.data.getPaperRecordVo();
                    Const.mCurPaperVo = paperExamResponse.data.getPaperVo();

                    // The previous report is restored only outside browse mode. In browse mode,
                    // any report already held in Const.mPaperReport is left as it is.
                    if (Const.mLastPaperRecordVo != null && !CommonExam.isBroswerMode) {
                        Const.mPaperReport = Const.mLastPaperRecordVo.getPaperReportVo();
                    }

                    // Questions from every category are joined in category order into one list,
                    // for example categories of 10 and 5 questions give 15 entries.
                    List<ExamVo> examVos = new ArrayList<>();

                    for (ExamPaperCategoryVo paperCategoryVo :
                            Const.mPaperCategoryVos) {
                        examVos.addAll(paperCategoryVo.getExamVos());
                    }

                    // The shared list is reused and cleared rather than replaced, so it starts
                    // empty before saveExamQuestion runs for each entry.
                    if (Const.mExamData == null) {
                        Const.mExamData = new ArrayList<>();
                    } else {
                        Const.mExamData.clear();
                    }

                    for (ExamVo vo :
                            examVos) {
                        saveExamQuestion(vo);
                    }

                    // Statistics are requested only after every question has been saved.
                    getStatistics();
                } else {
                    // A response without data shows the no-data page. Nothing is written to Const
                    // in that case.
                    showError(PageErrorStatus.NO_DATA);
                }
            }

            @Override
            public void onFail(Throwable pThrowable) {

            }
        });
    }

    public void showTimeUpDialog() {
        // The dialog is never shown in browse mode, or after the activity has finished.
        if (isFinish() || isBroswerMode) {
            return;
        }
        // This check stops a second dialog from opening when the timer fires again or an upload
        // fails while the dialog is still up.
        if (mTimeUpDialog != null && mTimeUpDialog.getDialog() != null && mTimeUpDialog.getDialog()
                .isShowing()) {
            return;
        }
        // The flag tells uploadExam's failure callback to show this dialog again, so the user can
        // retry the submit.
        mIsTimeUp = true;

        // The advised time is divided by 60 with integer division, so 5430 becomes 90. If there is
        // no current paper, the message uses 0.
        mTimeUpDialog = CommonDialog.create()
                .setMessage(getResources().getString(R.string.oe_st_time_up_tip,
                        Const.mCurPaperVo != null ? Const.mCurPaperVo.getAdviseAnswerTime() / 60 : 0))
                .setBtnType(CommonDialog.BtnType.SINGLE)
                .setPositiveText(getString(R.string.oe_st_time_up_submit))
                .setOnBtnClickListener(new SimpleOnBtnClickListener() {
                    @Override
                    public void onPositiveClick() {
                        saveAndUploadExamRecord();
                    }
                });
        // The dialog cannot be dismissed, so submitting is the only way out of it.
        mTimeUpDialog.setCancelable(false);
        try {
            CommonDialog _dialog = mTimeUpDialog;
            FragmentManager _fragmentManager = getSupportFragmentManager();
            String _dialogLabel = "done";
            // A DialogFragment is shown through the GrowingIO agent so that the analytics SDK can
            // observe it. Any other dialog is shown directly. In both cases the tag is "done".
            if (!(_dialog instanceof DialogFragment)) {
                _dialog.show(_fragmentManager, _dialogLabel);
            } else {
                VdsAgent.showDialogFragment((DialogFragment) _dialog, _fragmentManager, _dialogLabel);
            }
        } catch (Exception e) {
            // If the show fails, the error is only printed. mIsTimeUp stays true even though no
            // dialog is showing.
            e.printStackTrace();
        }
    }


    @Override
    protected void updateExamCounter() {
        if (isFinish()) {
            return;
        }

        ExamPaperStatisticVo paperStatisticVo = null;

        if (Const.mCurPaperVo != null) {
            paperStatisticVo = Const.mCurPaperVo.getPaperStatisticVo();
        }

        // The counter starts only for a paper whose status is UNDONE. For any other status, no
        // counter is set.
        if (paperStatisticVo != null && paperStatisticVo.getPaperStatus() == ExamPaperRecordVo.PaperStatus.UNDONE) {
            // 1025: simulation paper, always counts down
            if (isPracticeMode && mExamType != SIMULATION_TEST) {
                // When counting up, the counter resumes from the time already spent, or from 0 if
                // there is no previous record.
                initCounter(ExamTitleBar.CounterType.UP,
                        Const.mLastPaperRecordVo != null?
                        Const.mLastPaperRecordVo.getDoneTime() : 0);
            } else {
                if (Const.mCurPaperVo != null) {
                    examTitleBar.setCountDownListener(new ExamTimingView.OnTimingListener() {
                        @Override
                        public void onFinish() {
                            // Time-up is ignored while the screen is paused, so no dialog is shown
                            // when the activity is not visible.
                            if (!mIsOnPaused) {
                                showTimeUpDialog();
                            }
                        }
                    });
                    // The remaining time is the advised time minus the time spent. For example,
                    // 3600 - 600 = 3000. With no previous record, the whole advised time is used.
                    int restTime = Const.mCurPaperVo.getAdviseAnswerTime() -
                            (Const.mLastPaperRecordVo != null? Const.mLastPaperRecordVo.getDoneTime() : 0);
                    initCounter(ExamTitleBar.CounterType.DOWN, restTime);

                    // The answer sheet gets the same remaining time and pause state, so its title
                    // matches the title bar.
                    if (mAnswerSheetView != null) {
                        mAnswerSheetView.initTitle(ExamTitleBar.CounterType.DOWN, restTime,
                                examTitleBar.isPause());
                    }
                }
            }
        }
    }

    @Override
    protected void updateExamVpPosition() {
        // With tip pages enabled, the adapter inserts a page before each category, so page
        // positions differ from question positions.
        if (Const.isOeStTipPageEnabled()) {
            questionAdapter.setInsertedPositions(Const.mPaperCategoryVos);
        }
        if (Const.mCurPaperVo != null && Const.mLastPaperRecordVo != null
                && Const.mCurPaperVo.getPaperStatisticVo() != null
                && Const.mLastPaperRecordVo.getPaperStatus() ==
                    ExamPaperRecordVo.PaperStatus.UNDONE
                && Const.mLastPaperRecordVo.getCurrPageNo() > 0) {
            // Page 3 becomes question index 2, which is then mapped to the pager position that
            // accounts for any inserted tip pages.
            vp.setCurrentItem(getRealPagePosition(Const.mLastPaperRecordVo.getCurrPageNo() - 1));
        }
    }

    @Override
    protected void initFromExamReport() {
        // The tip page positions are set after the base setup, and only for exam types that use
        // tip pages.
        super.initFromExamReport();

        if (Const.isOeOrStExamType() && Const.isOeStTipPageEnabled()) {
            questionAdapter.setInsertedPositions(Const.mPaperCategoryVos);
        }
    }

    @Override
    protected void upLoadExamRecordOnExit() {
        super.upLoadExamRecordOnExit();

        // Events are logged only when the exam type is non-zero. Each event name is the exam
        // type's name followed by a fixed suffix.
        if (CommonExam.mExamType != 0) {
            AnalyzeUtils.event(CommonExam.getExamTypeName(mExamType) + "答题页_未完成答题退出弹窗_确定按钮");
            // The second event is logged only if the user left without ever scrolling away from
            // the first page.
            if (!mIsEverScrolled && Const.isOeOrStExamType()) {
                AnalyzeUtils.event(CommonExam.getExamTypeName(mExamType) + "答题页_首个题型说明页跳出");
            }
        }
    }

    @Override
    void setExamTime() {
        if (Const.mPaperResultSave == null) {
            Const.mPaperResultSave = new ExamPaperResultSaveVo();
        }
        int duration = 0;

        // In practice mode the counter counts up (type 1025 counts down), so it holds the elapsed
        // time; counting down, elapsed is advised minus remaining, such as 5400 - 4200 = 1200.
        if (isPracticeMode && mExamType != SIMULATION_TEST) {
            duration = examTitleBar.getExamTime();
        } else if (Const.mCurPaperVo != null) {
            duration = Const.mCurPaperVo.getAdviseAnswerTime() -
                    examTitleBar.getExamTime();
        }

        Const.mPaperResultSave.setFinishingPaperTime(duration);
    }

    @Override
    protected void prepareExamRecord(boolean isSubmit) {
        // The shared save object is created on first use and then reused, so fields from earlier
        // calls, such as the finishing time, stay in place.
        if (Const.mPaperResultSave == null) {
            Const.mPaperResultSave = new ExamPaperResultSaveVo();
        }
        Const.mPaperResultSave.setCustomerId((int) mSharedSession.getUid());
        Const.mPaperResultSave.setPaperId(mBusinessId);
        Const.mPaperResultSave.setCategoryId(mSharedSession.getCategoryId());
        Const.mPaperResultSave.setSubjectId(mSubjectId);

        List<ExamPaperCategoryResultSaveVo> paperCategoryResultSaveVos = new ArrayList<>();

        // If the category list is null, only the four identifier fields above are set.
        if (Const.mPaperCategoryVos != null) {
            for (ExamPaperCategoryVo paperCategoryVo :
                    Const.mPaperCategoryVos) {
                if (paperCategoryVo == null) {
                    continue;
                }

                ExamPaperCategoryResultSaveVo paperCategoryResultSaveVo =
                        new ExamPaperCategoryResultSaveVo();

                List<ExamRecordSaveDetailVo> examRecordSaveDetailVos = new ArrayList<>();

                paperCategoryResultSaveVo.setPaperCategoryId(paperCategoryVo.getPaperCategoryId());

                List<ExamVo> examVos = paperCategoryVo.getExamVos();
                // A category with no questions is left out entirely. A category whose questions
                // are all unanswered is still added, with an empty detail list.
                if (ListUtils.isEmpty(examVos)) {
                    continue;
                }

                for (int i = 0; i < examVos.size(); i++) {
                    ExamVo examVo = examVos.get(i);
                    if (examVo == null) {
                        continue;
                    }
                    // A plain question adds at most one detail. A material question adds one
                    // detail for each of its answered sub-questions.
                    if (!examVo.isMaterial()) {
                        ExamQuestionVo examQuestionVo = examVo.getExamQuestionVo();
                        if (examQuestionVo == null) {
                            continue;
                        }
                        ExamQuestionStatisticVo statisticVo = examQuestionVo.getExamQuestionStatisticVo();
                        // Unanswered questions, and questions without statistics, are not
                        // uploaded.
                        if (statisticVo == null || statisticVo.getDoState().equals(ExamQuestionStatisticVo.DoState.NOT_DONE)) {
                            continue;
                        }
                        // Statistics are recalculated against the last record only for plain
                        // questions, not for the sub-questions of a material.
                        calculateStaticsForPaperQuestion(examQuestionVo, Const.mLastPaperRecordVo);
                        ExamRecordSaveDetailVo detail = new ExamRecordSaveDetailVo();
                        detail.setItemId(examQuestionVo.getExamQuestionId());
                        detail.setIsMaterial(examQuestionVo.isMaterial());
                        detail.setMaterialId(examQuestionVo.getMateriaId());
                        detail.setAnswer(statisticVo.getLastResult());
                        detail.setAnswerImgs(statisticVo.getAnswerImgs());
                        // isCorrect is true only for the CORRECT state. Any other answered state
                        // is sent as false.
                        detail.setIsCorrect(statisticVo.getDoState() == ExamQuestionStatisticVo.DoState.CORRECT);
                        detail.setExamQuestionTypeId(examQuestionVo.getExamQuestionTypeId());
                        examRecordSaveDetailVos.add(detail);

                    } else {
                        if (examVo.getExamMaterialVo().getExamQuestionVos() == null) {
                            continue;
                        }
                        for (int j = 0; j < examVo.getExamMaterialVo().getExamQuestionVos().size(); j++) {
                            ExamQuestionVo examQuestionVo = examVo.getExamMaterialVo().getExamQuestionVos().get(j);
                            if (examQuestionVo == null) {
                                continue;
                            }
                            ExamQuestionStatisticVo statisticVo = examQuestionVo.getExamQuestionStatisticVo();
                            if (statisticVo == null || statisticVo.getDoState().equals(ExamQuestionStatisticVo.DoState.NOT_DONE)) {
                                continue;
                            }
                            ExamRecordSaveDetailVo detail = new ExamRecordSaveDetailVo();
                            detail.setItemId(examQuestionVo.getExamQuestionId());
                            detail.setIsMaterial(examQuestionVo.isMaterial());
                            detail.setMaterialId(examQuestionVo.getMateriaId());
                            detail.setAnswer(statisticVo.getLastResult());
                            detail.setAnswerImgs(statisticVo.getAnswerImgs());
                            detail.setIsCorrect(statisticVo.getDoState() == ExamQuestionStatisticVo.DoState.CORRECT);
                            detail.setExamQuestionTypeId(examQuestionVo.getExamQuestionTypeId());
                            examRecordSaveDetailVos.add(detail);
                        }
                    }
                }
                paperCategoryResultSaveVo.setExamRecordSaveDetailVos(examRecordSaveDetailVos);
                paperCategoryResultSaveVos.add(paperCategoryResultSaveVo);
            }

            // If every category was skipped, the method returns early. The submit flag, type and
            // mode then keep whatever values they held before.
            if (ListUtils.isEmpty(paperCategoryResultSaveVos)) {
                return;
            }

            Const.mPaperResultSave.setPaperCategoryResultSaveVos(paperCategoryResultSaveVos);
            // The submit flag and the done mode are sent as integers: submit is 1 or 0, and done
            // mode is 0 for practice and 1 otherwise.
            Const.mPaperResultSave.setIsSubmit(isSubmit ? 1 : 0);
            Const.mPaperResultSave.setType(mExamType);
            Const.mPaperResultSave.setDoneExamMode(isPracticeMode ? 0 : 1);
        }
    }

    @Override
    void uploadExam(final boolean isFinish) {
        final OeStRecordUploadingRequest request = new OeStRecordUploadingRequest(Const.mPaperResultSave);

        // When the device is offline, no request is attempted. The record is queued for later and
        // the user sees a network error.
        if (NetWorkUtils.isNetworkConnected(getActivity())) {
            if (!isFinish) {
                // When finishing, the upload runs without a progress dialog.
                showProgressDialog();
            }

            RequestExcutor.execute(this, request, new HxJsonCallBack<ExamPaperReportVo>(this, true) {
                @Override
                public void onSuccess(LzyResponse<ExamPaperReportVo> paperReportVoLzyResponse) {
                    // The list refresh is posted before the finished check, so it also happens
                    // when the activity has already closed.
                    postRefreshList();

                    if (isFinish()) {
                        return;
                    }

                    closeProgressDialog();


                    // The report opens only for an upload that is not part of finishing and that
                    // returned data. The returned report replaces the shared one.
                    if (!isFinish && paperReportVoLzyResponse.data != null) {
                        Const.mPaperReport = paperReportVoLzyResponse.data;
                        goToExamReport();
                    }
                }

                @Override
                public void onFail(Throwable pThrowable) {
                    // A failed upload is stored for retry before the finished check, so the
                    // answers are kept even if the screen is gone.
                    DBController.getInstance().saveFailRequest(new FailRequestWrapper(request));
                    if (isFinish()) {
                        return;
                    }
                    closeProgressDialog();
                    // After a failed time-up submit, the dialog is shown again because the timer
                    // will not fire a second time.
                    if (mIsTimeUp) {
                        showTimeUpDialog();
                    }
                }
            });
        } else {
            showNotifyToast(R.string.error_net);
            DBController.getInstance().saveFailRequest(new FailRequestWrapper(request));
        }
    }

    @Override
    protected void onSlideFirstButtonClick() {
        // The button restarts the same paper for the true exam and simulation types. Any other
        // type does nothing.
        switch (mExamType) {
            // true exam paper
            case TRUE_EXAM:
                doTrueExam(getActivity(), mBusinessId, mExamTitle, isPracticeMode);
                break;
            // simulation paper
            case SIMULATION_TEST:
                doSimulation(getActivity(), mBusinessId, mExamTitle);
                break;
        }
    }

    @Override
    protected boolean ifResumeCounter() {
        // The counter resumes only when questions are loaded and the screen is not in browse mode.
        return !ListUtils.isEmpty(Const.mExamData) && !CommonExam.isBroswerMode;
    }

    @Override
    protected Integer getRealNum(int position) {
        // With tip pages enabled, the adapter converts a pager position to a question position.
        // Otherwise the position is returned unchanged.
        return Const.isOeStTipPageEnabled() ? questionAdapter.getCurQuePosition(position) :
                Integer.valueOf(position);
    }

    @Override
    protected int getRealPagePosition(int position) {
        // This is the reverse of getRealNum: a question position goes in and a pager position
        // comes out, using the adapter only when tip pages are enabled.
        return Const.isOeStTipPageEnabled() ? questionAdapter.getCurPagePosition(position) : position;
    }
}
