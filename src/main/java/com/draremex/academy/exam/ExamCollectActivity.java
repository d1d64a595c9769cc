/*
 * Runs practice over favorited questions. loadExam fetches them through
 * DataProvider.getFavoriteExam and flattens the card into mExamDataList as the chapter training
 * screen does. getTotalCount and getNotDoCount measure progress and feed the title bar counter,
 * the exit dialogs and the Back handling. A left swipe on the last page, or Back, either finishes
 * at once, commits the record when every question is answered, or asks the user. prepareExamRecord
 * turns answered questions into an ExamRecordSaveVo, grading unrevealed objective answers on the
 * way, and allDone picks its status code.
 */
package com.draremex.academy.exam;

import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.draremex.academy.common.listener.OnBtnClickListener;
import com.draremex.academy.common.listener.SimpleOnBtnClickListener;
import com.draremex.academy.error.PageErrorStatus;
import com.draremex.academy.network.DataProvider;
import com.draremex.academy.network.databean.ExamQuestionStatisticVo;
import com.draremex.academy.network.databean.ExamQuestionVo;
import com.draremex.academy.network.databean.ExamRecordSaveDetailVo;
import com.draremex.academy.network.databean.ExamRecordSaveVo;
import com.draremex.academy.network.databean.NewExamQuestionVo;
import com.draremex.academy.network.databean.NewExamTypeQuestionVo;
import com.draremex.academy.network.databean.NewOutLineCardVo;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.view.ExamTitleBar;
import com.draremex.academy.view.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.List;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class ExamCollectActivity extends ExamActivity {

    /**
     * Coordinates of the latest ACTION_DOWN and ACTION_UP, kept between events so that
     * dispatchTouchEvent can measure a swipe.
     */
    float x1 = 0;
    float x2 = 0;
    float y1 = 0;
    float y2 = 0;
    /**
     * Set once every question is answered and read by prepareExamRecord for the status code.
     * Nothing in this class sets it back to false.
     */
    private boolean allDone;

    @Override
    public void beforeInit() {
        super.beforeInit();
        // The exam type is a static on CommonExam, so from here on it applies to every reader of
        // that field.
        CommonExam.mExamType = CommonExam.COLLECTION;
    }

    @Override
    public void initViews() {
        super.initViews();
        examTitleBar.setShowRemove(false);
    }

    @Override
    public void initListener() {
        super.initListener();
        // The counter reads the live list on each call, so its counts follow the answers without
        // separate updates.
        examTitleBar.setExamsCounter(new ExamTitleBar.ExamsCounter() {

            @Override
            public int totalCount() {
                return getTotalCount();
            }

            @Override
            public int notDoCount() {
                return getNotDoCount();
            }
        });

        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                if (ListUtils.isEmpty(mExamDataList)
                        || position >= mExamDataList.size()) {
                    return;
                }
                // The question is looked up from the progress bar, not from position: a progress
                // of 3 gives index 2. The position check above only guards against an empty or
                // too-short list.
                int lastDisplayPosition = pb.getProgress() - 1;
                ExamQuestionVo questionVo = mExamDataList.get(lastDisplayPosition);
                if (questionVo == null || questionVo.getExamQuestionStatisticVo() == null) {
                    return;
                }
                examTitleBar.setCanClick(true);
                // The countdown resumes only when that question is NOT_DONE or NOT_SHOW, the state
                // that prepareExamRecord later grades from the stored last result.
                if (questionVo.getExamQuestionStatisticVo() != null
                        && questionVo.getExamQuestionStatisticVo().getDoState()
                        == ExamQuestionStatisticVo.DoState.NOT_DONE
                        || questionVo.getExamQuestionStatisticVo().getDoState()
                        == ExamQuestionStatisticVo.DoState.NOT_SHOW) {
                    resumeCounter();
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                    int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * 加载试题
     */
    @Override
    protected void loadExam() {
        showProgressDialog();
        DataProvider.getFavoriteExam(this, mSharedSession.getCategoryId(), mSubjectId,
                mBusinessId, new DataProvider.OnRespondListener<NewOutLineCardVo>() {
                    @Override
                    protected void onSuccess(NewOutLineCardVo data) {
                        super.onSuccess(data);
                        if (isFinish()) {
                            return;
                        }

                        if (null == data) {
                            closeProgressDialog();
                            showError(PageErrorStatus.NO_DATA);
                            return;
                        }
                        CommonExam.mLastRecordVo = CommonExam.convertToExamRecodeVo(data);
                        if (mExamDataList == null) {
                            mExamDataList = new ArrayList<ExamQuestionVo>();
                        } else {
                            mExamDataList.clear();
                        }

                        List<NewExamTypeQuestionVo> examTypeQuestionVos = data
                                .getExamTypeQuestionVos();
                        if (!examTypeQuestionVos.isEmpty()) {
                            for (NewExamTypeQuestionVo typeQuestionVo : examTypeQuestionVos) {
                                List<NewExamQuestionVo> examQuestionVos = typeQuestionVo
                                        .getExamQuestionVos();
                                if (!examQuestionVos.isEmpty()) {
                                    for (NewExamQuestionVo questionVo : examQuestionVos) {
                                        questionVo.setPaperCategoryTypeId(typeQuestionVo
                                                .getTypeId());
                                        CommonExam.saveAnswerSheetToList(questionVo,
                                                mExamDataList, mSubjectId);
                                    }
                                }
                            }
                        }

                        CommonExam.mExamData = mExamDataList;
                        CommonExam.setIndex(mExamDataList);
                        updateExam();
                        setTitleCanClick(true);
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                        if (isFinish()) {
                            return;
                        }
                        closeProgressDialog();
                        showError(PageErrorStatus.NET_ERROR);
                    }
                });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Swipes are detected only on the last page, where progress equals max; on other pages
        // events pass straight through.
        if (pb.getProgress() != pb.getMax()) {
            return super.dispatchTouchEvent(ev);
        }

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            x1 = ev.getX();
            y1 = ev.getY();
        }

        if (ev.getAction() == MotionEvent.ACTION_UP) {
            x2 = ev.getX();
            y2 = ev.getY();
            // A left swipe is a leftward move of more than 50 px with under 200 px of vertical
            // drift. For example, down at (400,300) and up at (320,380) gives 80 and 80, which
            // qualifies. The event is still dispatched afterwards, so the pager gets it too.
            if (x1 - x2 > 50 && Math.abs(y2 - y1) < 200) {
                int totalCount = getTotalCount();
                // An empty list never counts as all done, so it falls to the exit branch. In
                // browse mode neither dialog appears.
                if (getNotDoCount() == 0 && totalCount > 0) {
                    allDone = true;
                    if (!CommonExam.isBroswerMode) {
                        showAllDoneDialog();
                    }
                } else {
                    if (!CommonExam.isBroswerMode) {
                        showExitDialog();
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private int getTotalCount() {
        int totalCount = 0;
        if (mExamDataList == null) {
            return totalCount;
        }
        totalCount = mExamDataList.size();
        return totalCount;
    }

    /**
     * Counts questions that have no statistics or are NOT_DONE; NOT_SHOW counts as done and null
     * entries are ignored. For example, states [CORRECT, NOT_DONE, no statistics, NOT_SHOW] give
     * 2.
     */
    private int getNotDoCount() {
        int result = 0;
        if (mExamDataList == null) {
            return result;
        }
        for (int i = 0; i < mExamDataList.size(); i++) {
            ExamQuestionVo questionVo = mExamDataList.get(i);
            if (questionVo != null
                    && (questionVo.getExamQuestionStatisticVo() == null || questionVo
                    .getExamQuestionStatisticVo().getDoState()
                    == ExamQuestionStatisticVo.DoState.NOT_DONE)) {
                result = result + 1;
            }
        }
        return result;
    }

    /**
     * Confirming sets isCommitPaper, uploads the record and closes the screen, in that order.
     */
    private void showAllDoneDialog() {
        CommonDialog.create().setMessage("所有试题已答完，立即返回收藏夹首页?")
                .setOnBtnClickListener(new SimpleOnBtnClickListener() {
                    @Override
                    public void onPositiveClick() {
                        isCommitPaper = true;
                        upLoadExamRecordOnExit();
                        finish();
                    }
                }).show(getSupportFragmentManager(), "");

    }

    @Override
    protected void onBack() {
        if (!CommonExam.isBroswerMode) {
            int totalCount = getTotalCount();
            int notDoCount = getNotDoCount();
            // There are three outcomes. If every question is answered, the record is committed and
            // the screen closes. If none is answered (notDoCount equals total, including an empty
            // list where both are 0), the screen closes without an upload. Partial progress opens
            // showExitDialog, e.g. 10 questions with 4 not done.
            if (notDoCount == 0 && getTotalCount() > 0) {
                allDone = true;
                isCommitPaper = true;
                upLoadExamRecordOnExit();
                finish();
            } else if ((notDoCount) == totalCount) {
                finish();
            } else {
                showExitDialog();
            }
        } else {
            // In browse mode Back never uploads.
            finish();
        }

    }

    @Override
    protected void showExitDialog() {
        // The title bar stays paused while the dialog shows. Only 继续做题 may resume it, and only if
        // ifResumeCounter() allows.
        examTitleBar.pause();
        CommonDialog commonDialog = CommonDialog
                .create()
                .setMessage(
                        String.format(getString(R.string.notDoExamCount), getNotDoCount()))
                .setPositiveText("下次再做").setNegativeText("继续做题")
                .setOnBtnClickListener(new OnBtnClickListener() {

                    @Override
                    public void onPositiveClick() {
                        // Leaving early with 下次再做 still commits the partial record. allDone is
                        // left unchanged, so the unfinished status code is sent unless allDone was
                        // set earlier.
                        isCommitPaper = true;
                        upLoadExamRecordOnExit();
                        finish();
                    }

                    @Override
                    public void onNegativeClick() {
                        if (ifResumeCounter()) {
                            examTitleBar.resume();
                        }
                    }
                });
        commonDialog.show(getSupportFragmentManager(), "exit_alert");
    }

    @Override
    protected void prepareExamRecord(boolean passwordSelfCorrectiong, boolean filterUndo) {
        // The record is created once and refilled on each call. If the list is null, the method
        // stops after setting the category and leaves earlier fields and details as they were.
        if (mExamRecordSave == null) {
            mExamRecordSave = new ExamRecordSaveVo();
        }

        mExamRecordSave.setCategoryId(mSharedSession.getCategoryId());
        if (mExamDataList == null) {
            return;
        }
        // currPage is the 1-based position of the first NOT_DONE question that has statistics, or
        // 1 if there is none. For example, states [CORRECT, WRONG, NOT_DONE] give 3.
        int currPage = 1;
        for (int i = 0; i < mExamDataList.size(); i++) {
            ExamQuestionVo questionVo = mExamDataList.get(i);
            if (questionVo != null && questionVo.getExamQuestionStatisticVo() != null
                    && questionVo.getExamQuestionStatisticVo().getDoState()
                    == ExamQuestionStatisticVo.DoState.NOT_DONE) {
                currPage = i + 1;
                break;
            }
        }
        mExamRecordSave.setCurrPageNo(currPage);
        mExamRecordSave.setSubjectId(mSubjectId);
        mExamRecordSave.setCustomerId((int) mSharedConfig.getUser().getUid());
        mExamRecordSave.setTextSourcese(CommonExam.mExamType);
        mExamRecordSave.setOutlineId(mBusinessId);
        mExamRecordSave.setTextStatus(allDone ? 102 : 101);
        ArrayList<ExamRecordSaveDetailVo> examRecordSaveDetailVos =
                new ArrayList<ExamRecordSaveDetailVo>();
        for (int i = 0; i < mExamDataList.size(); i++) {
            ExamQuestionVo questionVo = mExamDataList.get(i);
            if (questionVo == null || questionVo.getExamQuestionStatisticVo() == null) {
                continue;
            }

            ExamRecordSaveDetailVo examRecordSaveDetailVo = new ExamRecordSaveDetailVo();
            // Unanswered questions never produce a detail row.
            if (questionVo.getExamQuestionStatisticVo().getDoState()
                    .equals(ExamQuestionStatisticVo.DoState.NOT_DONE)) {
                continue;
            }
            if (questionVo.getExamQuestionStatisticVo().getDoState()
                    .equals(ExamQuestionStatisticVo.DoState.NOT_SHOW)) {
                // With filterUndo, unrevealed answers are left out. Otherwise they are graded
                // here, and their state in mExamDataList changes for good. An objective question
                // whose last result equals its exam result becomes CORRECT, any other becomes
                // WRONG, and a subjective one becomes DONE.
                if (filterUndo) {
                    continue;
                } else {
                    if (!CommonExam.isSubjective(questionVo)) {
                        if (questionVo.getExamQuestionStatisticVo().getLastResult()
                                .equals(questionVo.getExamResult())) {
                            questionVo.getExamQuestionStatisticVo().setDoState(
                                    ExamQuestionStatisticVo.DoState.CORRECT);
                        } else {
                            questionVo.getExamQuestionStatisticVo().setDoState(
                                    ExamQuestionStatisticVo.DoState.WRONG);
                        }
                    } else {
                        questionVo.getExamQuestionStatisticVo().setDoState(
                                ExamQuestionStatisticVo.DoState.DONE);
                    }
                }
            }

            final boolean material = questionVo.isMaterial();
            examRecordSaveDetailVo
                    .setExamQuestionTypeId(questionVo.getExamQuestionTypeId());
            examRecordSaveDetailVo.setAnswer(questionVo.getExamQuestionStatisticVo()
                    .getLastResult());
            examRecordSaveDetailVo.setAnswerImgs(questionVo.getExamQuestionStatisticVo()
                    .getAnswerImgs());
            // isCorrect is true only for CORRECT, so both WRONG and DONE rows send false.
            examRecordSaveDetailVo.setIsCorrect(questionVo.getExamQuestionStatisticVo()
                    .getDoState().equals(ExamQuestionStatisticVo.DoState.CORRECT));
            examRecordSaveDetailVo.setIsMaterial(material);
            // The material id is sent only for material questions.
            if (material) {
                examRecordSaveDetailVo.setMaterialId(questionVo.getMateriaId());
            }
            examRecordSaveDetailVo.setItemId(questionVo.getExamQuestionId());

            examRecordSaveDetailVos.add(examRecordSaveDetailVo);
        }

        // The detail list is replaced on each call, so rows from earlier calls never pile up.
        mExamRecordSave.setExamRecordSaveDetailVos(examRecordSaveDetailVos);
    }

    @Override
    public void showError(PageErrorStatus status) {
        super.showError(status);
        // For NO_DATA, the hint says that every question here has been removed from favorites.
        if (status == PageErrorStatus.NO_DATA) {
            if (noData != null) {
                noData.setHint("该试题已全部取消收藏，无法继续做题");
            }
        }
    }
}
