/*
 * Runs a practice session over the user's wrong-answer set, reusing the exam screen it extends and
 * keeping every question in the shared list Const.mExamData. loadExam fills that list from the
 * server, and the view pager shows the question at its current position in that list. All counts,
 * removals and saved records are worked out by walking that same list. A question leaves the set
 * in one of two ways: the title bar's remove button calls the server at once and drops it from the
 * list, while a correct answer with auto-remove on only flags it, and it is then sent in one batch
 * when the record is saved. Leaving the page may save or submit the record, depending on how many
 * questions are still unanswered.
 */
package com.draremex.academy.test;

import android.content.Intent;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.network.databean.ExamQuestionStatisticVo;
import com.draremex.academy.network.databean.ExamQuestionVo;
import com.draremex.academy.network.databean.ExamRecordSaveDetailVo;
import com.draremex.academy.network.databean.ExamVo;
import com.draremex.academy.network.databean.ExamOutlineExamVo;
import com.draremex.academy.network.databean.RemoveExamVo;
import com.draremex.academy.error.PageErrorStatus;
import com.draremex.academy.common.listener.OnBtnClickListener;
import com.draremex.academy.common.listener.SimpleOnBtnClickListener;
import com.draremex.academy.network.DataProvider;
import com.draremex.academy.network.HxStringCallBack;
import com.draremex.academy.network.RequestExcutor;
import com.draremex.academy.network.requests.RemoveWrongExamRequest;
import com.draremex.academy.utils.AnalyzeUtils;
import com.draremex.academy.utils.Const;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.view.ExamTitleBar;
import com.draremex.academy.view.dialog.CommonDialog;
import com.draremex.app.android.DraremexAcademy.h4.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 错题集答题页面
 */
public class WrongExamActivity extends ExamActivity {
    /**
     * Intent extra keys under which toAnswerSheetActivity passes the total and unanswered counts
     * to the answer sheet.
     */
    public final static String TOTAL_COUNT = "TOTAL_COUNT";
    public final static String NOTDO_COUNT = "NOTDO_COUNT";

    /**
     * Start (x1, y1) and end (x2, y2) of the last touch, recorded by dispatchTouchEvent to detect
     * a left swipe.
     */
    float x1 = 0, x2 = 0, y1 = 0, y2 = 0;
    /**
     * 需要移除的列表
     */
    private List<ExamQuestionVo> removedList;

    @Override
    protected void beforeInit() {
        super.beforeInit();
        // Registered here so onAutoRemove can receive events; the matching unregister is in
        // onDestroy.
        EventBus.getDefault().register(this);
        // Filled by prepareExamRecord with questions flagged for auto-removal, then handed to
        // removeBatch.
        removedList = new ArrayList<>();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Turns on the title bar's remove button, whose click handler is set up in initListener.
        examTitleBar.setShowRemove(true);
    }

    @Override
    public void initListener() {
        super.initListener();
        // The button only opens a confirmation dialog; the server call happens in removeExam after
        // the user confirms.
        examTitleBar.setOnRemoveClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                showRemoveDialog();
            }
        });
        // The title bar gets its counts through these callbacks, so each call recounts
        // Const.mExamData and reflects removals without any push.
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
        // Each page change checks the remove button and the timer again for the newly shown
        // question.
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //滑动题目更新UI
                updateTitleAfterRemove();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 更新标题栏
     */
    private void updateTitleAfterRemove() {
        // The pager position is used directly as an index into the shared list, so the list and
        // the pager pages must stay in step.
        if (!ListUtils.isEmpty(Const.mExamData)) {
            ExamQuestionVo examQuestionVo = Const.mExamData.get(vp.getCurrentItem());
            if (examQuestionVo != null && examQuestionVo.getExamQuestionStatisticVo() != null) {
                ExamQuestionStatisticVo examQuestionStatisticVo = examQuestionVo.getExamQuestionStatisticVo();

                // A correct answer with auto-remove on will be removed in the batch when the
                // record is saved, so the button is locked in its removed state and the timer is
                // paused. Any other state re-enables the button. The timer resumes only for
                // NOT_DONE or NOT_SHOW questions, so WRONG or DONE questions leave it as it is.
                if (examQuestionStatisticVo.getDoState() == ExamQuestionStatisticVo.DoState.CORRECT && mSharedConfig.isAutoRemove()) {
                    examTitleBar.setCanClick(false);
                    examTitleBar.setIsRemoved(true);
                    examTitleBar.setAnswerSheetCanClick(true);
                    pauseCounter();
                } else {
                    examTitleBar.setCanClick(true);
                    examTitleBar.setIsRemoved(false);
                    if (examQuestionStatisticVo.getDoState() == ExamQuestionStatisticVo.DoState.NOT_DONE || examQuestionStatisticVo.getDoState() == ExamQuestionStatisticVo.DoState.NOT_SHOW) {
                        resumeCounter();
                    }
                }
            }
        }
    }

    @Override
    protected void loadExam() {
        showProgressDialog();
        DataProvider.getWrongOutlineExam(this, mSharedSession.getCategoryId(), mSubjectId, mBusinessId, new DataProvider.OnRespondListener<ExamOutlineExamVo>() {
            @Override
            public void onSuccess(ExamOutlineExamVo data) {
                // A null payload counts as a network error. If the page is already finishing,
                // neither branch runs and the response is dropped.
                if (!isFinish() && data == null) {
                    closeProgressDialog();
                    showError(PageErrorStatus.NET_ERROR);
                } else if (!isFinish()) {
                    List<ExamVo> examVos = data.getExamVos();
                    if (ListUtils.isEmpty(examVos)) {
                        //无数据则展示空页面
                        closeProgressDialog();
                        showError(PageErrorStatus.NO_DATA);
                    } else {
                        Const.mLastRecordVo = data.getExamRecordVo();

                        if (Const.mExamData == null) {
                            Const.mExamData = new ArrayList<>();
                        }
                        // Cleared so that a reload does not add to the questions of an earlier
                        // load; each ExamVo is then passed to CommonExam.saveExamQuestion.
                        Const.mExamData.clear();
                        for (int i = 0; i < examVos.size(); i++) {
                            ExamVo vo = examVos.get(i);
                            CommonExam.saveExamQuestion(vo);
                        }
                        // Unlike the error branches, this path does not close the progress dialog
                        // here.
                        getStatistics();
                    }
                }
            }

            @Override
            protected void onFail(String msg) {
                super.onFail(msg);
                if (!isFinish()) {
                    closeProgressDialog();
                    //加载数据失败,展示加载失败的页面
                    showError(PageErrorStatus.NET_ERROR);
                }
            }
        });
    }

    private void showRemoveDialog() {
        // Only onPositiveClick is overridden, so cancelling the dialog does nothing.
        CommonDialog.create().setMessage("确定将此题从错题集移除？")
                .setOnBtnClickListener(new SimpleOnBtnClickListener() {
                    @Override
                    public void onPositiveClick() {
                        removeExam();
                    }
                })
                .show(getSupportFragmentManager());
    }

    /**
     * 从错题集移除试题
     */
    private void removeExam() {
        showProgressDialog();
        // The progress dialog is opened first, so every exit path below must close it, including
        // the empty-list case and the null-question case.
        if (ListUtils.isEmpty(Const.mExamData)) {
            closeProgressDialog();
            showNotifyToast("当前没有可移除的错题");
        } else {
            // The question is read from the pager position when the request starts; the callback
            // later removes this same object, not whatever page is shown by then.
            ExamQuestionVo examQuestionVo = Const.mExamData.get(vp.getCurrentItem());
            if (examQuestionVo != null) {
                RequestExcutor.execute(this, new RemoveWrongExamRequest(examQuestionVo.getExamQuestionId(), examQuestionVo.getMateriaId()), new HxStringCallBack(this) {
                    @Override
                    public void onSuccess(String returnData) {
                        if (!isFinish()) {
                            closeProgressDialog();
                            showNotifyToast("移除成功！");

                            // The object is flagged before it leaves the list. CommonExam.setIndex
                            // then runs over the shortened list, and the adapter redraws the
                            // pages.
                            examQuestionVo.getExamQuestionStatisticVo().setRemoved(true);
                            Const.mExamData.remove(examQuestionVo);
                            CommonExam.setIndex();
                            questionAdapter.notifyDataSetChanged();

                            if (ListUtils.isEmpty(Const.mExamData)) {
                                //如果完全移除了,则返回错题列表
                                finish();
                                postRefreshList();
                            } else {
                                //如果不是最后一道了,则刷新UI
                                updateUIAfterRemove();
                            }
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (!isFinish()) {
                            closeProgressDialog();
                            showNotifyToast("移除失败，请稍后重试!");
                        }
                    }
                });
            } else {
                closeProgressDialog();
            }
        }
    }

    /**
     * 移除一道后刷新UI
     */
    private void updateUIAfterRemove() {
        initProgress();
        updateTitleAfterRemove();
    }

    @Override
    protected void onBack() {
        if (!CommonExam.isBroswerMode) {
            // In browser mode the page just closes and nothing is saved. Otherwise there are three
            // cases. If every question is answered and there is at least one, the record is
            // submitted. If none is answered, the page closes without saving; this also covers an
            // empty list, since 0 == 0. If some are answered, showExitDialog asks first. Example:
            // 5 questions with 2 NOT_DONE leads to the dialog. NOT_SHOW questions count as
            // answered here.
            int total = getTotalCount();
            int notDonCount = getNotDoCount();
            if (notDonCount == 0 && getTotalCount() != 0) {
                //如果全部做完,则上传答题记录并返回错题列表
                saveAndUploadExamRecord();
                finish();
            } else if (notDonCount == total) {
                finish();
            } else {
                showExitDialog();
            }
        } else {
            finish();
        }
    }

    @Override
    protected void showExitDialog() {
        // Logs an analytics event named after the current exam type and pauses the title bar timer
        // while the dialog is open.
        AnalyzeUtils.event(CommonExam.getExamTypeName(CommonExam.mExamType) + "答题页_未完成答题退出弹窗");
        examTitleBar.pause();
        CommonDialog.create().setMessage(String.format(getString(R.string.notDoExamCount), getNotDoCount())).setNegativeText("继续做题").setPositiveText("下次再做")
                .setOnBtnClickListener(new OnBtnClickListener() {
                    @Override
                    public void onPositiveClick() {
                        //上传答题记录
                        upLoadExamRecordOnExit();
                        finish();
                    }

                    @Override
                    public void onNegativeClick() {
                        if (ifResumeCounter()) {
                            examTitleBar.resume();
                        }
                    }
                })
                .show(getSupportFragmentManager());
    }

    /**
     * 得到未做题的题目数量
     */
    private int getNotDoCount() {
        // Only NOT_DONE counts. NOT_SHOW, CORRECT, WRONG and DONE questions all count as answered,
        // and null entries or null statistics are skipped.
        int notDoCount = 0;
        if (Const.mExamData != null) {
            for (int i = 0; i < Const.mExamData.size(); i++) {
                ExamQuestionVo examQuestionVo = Const.mExamData.get(i);
                if (examQuestionVo != null) {
                    ExamQuestionStatisticVo examQuestionStatisticVo = examQuestionVo.getExamQuestionStatisticVo();
                    if (examQuestionStatisticVo != null && examQuestionStatisticVo.getDoState() == ExamQuestionStatisticVo.DoState.NOT_DONE) {
                        notDoCount++;
                    }
                }
            }
        }
        return notDoCount;
    }

    private int getTotalCount() {
        // This includes questions that are only flagged as removed, because only manual removal
        // shrinks the list.
        return Const.mExamData != null ? Const.mExamData.size() : 0;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The swipe gesture is checked only once the progress bar is full; before that, touches
        // just pass through.
        if (pb.getProgress() != pb.getMax()) {
            //未答完页面之前不可左滑退出
            return super.dispatchTouchEvent(ev);
        } else {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                x1 = ev.getX();
                y1 = ev.getY();
            }
            // A left swipe needs more than 50 px of leftward travel between down and up, with
            // under 200 px of vertical drift. For example, down at (300, 400) and up at (220, 480)
            // gives 80 and 80, which qualifies.
            if (ev.getAction() == MotionEvent.ACTION_UP) {
                x2 = ev.getX();
                y2 = ev.getY();
                //手势向左滑动
                if (x1 - x2 > 50 && Math.abs(y2 - y1) < 200) {
                    // Both dialogs are skipped in browser mode.
                    if (getNotDoCount() == 0 && getTotalCount() != 0) {
                        //所有错题做完提示返回错题集
                        if (!CommonExam.isBroswerMode) {
                            showAllDoneDialog();
                        }
                    } else if (!CommonExam.isBroswerMode) {
                        showExitDialog();
                    }
                }
            }
            // The event is always passed on, so normal touch handling, such as pager swipes, still
            // runs after a swipe is detected.
            return super.dispatchTouchEvent(ev);
        }
    }

    private void showAllDoneDialog() {
        CommonDialog.create().setMessage("所有错题已答完，立即返回错题集首页?")
                .setOnBtnClickListener(new SimpleOnBtnClickListener() {
                    @Override
                    public void onPositiveClick() {
                        // Confirming submits the full record and closes the page; cancelling
                        // leaves the user on the page.
                        saveAndUploadExamRecord();
                        finish();
                    }
                })
                .show(getSupportFragmentManager());
    }

    @Override
    protected void upLoadExamRecordOnExit() {
        // Both entry points set the exam time first and differ only in the submit flag they pass
        // to prepareExamRecord.
        setExamTime();
        prepareExamRecord(false);
    }

    @Override
    public void saveAndUploadExamRecord() {
        setExamTime();
        prepareExamRecord(true);
    }


    @Override
    protected void prepareExamRecord(boolean isSubmit) {
        // Without a pending record or a question list, nothing is built and nothing is uploaded,
        // because removeBatch is never reached.
        if (Const.mExamRecordSave != null && Const.mExamData != null) {
            Const.mExamRecordSave.setCategoryId(mSharedSession.getCategoryId());
            Const.mExamRecordSave.setSubjectId(mSubjectId);
            Const.mExamRecordSave.setCustomerId((int) mSharedConfig.getUser().getUid());
            // The source type is set only for a non-zero exam type; otherwise the record keeps
            // whatever value it already holds.
            if (CommonExam.mExamType != 0) {
                Const.mExamRecordSave.setTextSourcese(CommonExam.mExamType);
            }
            Const.mExamRecordSave.setOutlineId(mBusinessId);
            // A submit gives status 102; otherwise the status is 101.
            Const.mExamRecordSave.setTextStatus(isSubmit ? 102 : 101);
            ArrayList<ExamRecordSaveDetailVo> saveDetails = new ArrayList<>();
            for (int i = 0; i < Const.mExamData.size(); i++) {
                ExamQuestionVo vo = Const.mExamData.get(i);
                if (vo == null || vo.getExamQuestionStatisticVo() == null) {
                    continue;
                }
                ExamQuestionStatisticVo examQuestionStatisticVo = vo.getExamQuestionStatisticVo();
                ExamRecordSaveDetailVo examRecordSaveDetailVo = new ExamRecordSaveDetailVo();
                // Questions still NOT_DONE add neither a detail entry nor a removal.
                if (!examQuestionStatisticVo.getDoState().equals(ExamQuestionStatisticVo.DoState.NOT_DONE)) {
                    //仅显示过的题目按答案判定对错,主观题记为已做
                    if (examQuestionStatisticVo.getDoState().equals(ExamQuestionStatisticVo.DoState.NOT_SHOW)) {
                        // A NOT_SHOW question is graded here and its new state is written back
                        // onto the shared object. An objective question is compared with its
                        // stored result, and a subjective one is just marked DONE.
                        if (!CommonExam.isSubjective(vo)) {
                            if (examQuestionStatisticVo.getLastResult().equals(vo.getExamResult())) {
                                examQuestionStatisticVo.setDoState(ExamQuestionStatisticVo.DoState.CORRECT);
                            } else {
                                examQuestionStatisticVo.setDoState(ExamQuestionStatisticVo.DoState.WRONG);
                            }
                        } else {
                            examQuestionStatisticVo.setDoState(ExamQuestionStatisticVo.DoState.DONE);
                        }
                    }

                    // Auto-removed correct answers go to removedList and are left out of
                    // saveDetails, so they do not appear in the uploaded record.
                    if (examQuestionStatisticVo.getDoState() == ExamQuestionStatisticVo.DoState.CORRECT && mSharedConfig.isAutoRemove()) {
                        //答对并且开启了答对自动移除配置,则只保存要移除的数据.不保存到答题记录
                        if (removedList == null) {
                            removedList = new ArrayList<>();
                        }
                        examQuestionStatisticVo.setRemoved(true);
                        removedList.add(vo);
                    } else {
                        // The material id is filled in only for material questions.
                        boolean isMaterial = vo.isMaterial();
                        examRecordSaveDetailVo.setExamQuestionTypeId(vo.getExamQuestionTypeId());
                        examRecordSaveDetailVo.setAnswer(examQuestionStatisticVo.getLastResult());
                        examRecordSaveDetailVo.setAnswerImgs(examQuestionStatisticVo.getAnswerImgs());
                        examRecordSaveDetailVo.setIsCorrect(examQuestionStatisticVo.getDoState().equals(ExamQuestionStatisticVo.DoState.CORRECT));
                        examRecordSaveDetailVo.setIsMaterial(isMaterial);
                        if (isMaterial) {
                            examRecordSaveDetailVo.setMaterialId(vo.getMateriaId());
                        }
                        examRecordSaveDetailVo.setItemId(vo.getExamQuestionId());
                        saveDetails.add(examRecordSaveDetailVo);
                    }
                }

            }

            //移除数目
            int removeCount = 0;
            //找到第一道未做的题
            int currPageNo = 1;
            // Finds the 1-based position of the first NOT_DONE question, counting only questions
            // that are not flagged removed. Example: [flagged removed, WRONG, NOT_DONE] gives i =
            // 2 and removeCount = 1, so the page is 2 + 1 - 1 = 2. With no NOT_DONE question it
            // stays 1. Null entries are skipped but still take up an index.
            for (int i = 0; i < Const.mExamData.size(); i++) {
                ExamQuestionVo vo = Const.mExamData.get(i);
                if (vo == null || vo.getExamQuestionStatisticVo() == null) {
                    continue;
                }
                ExamQuestionStatisticVo examQuestionStatisticVo = vo.getExamQuestionStatisticVo();
                //页码需要排除掉已移除的题目
                if (examQuestionStatisticVo.isRemoved()) {
                    removeCount++;
                }
                if (examQuestionStatisticVo.getDoState() == ExamQuestionStatisticVo.DoState.NOT_DONE) {
                    currPageNo = i + 1 - removeCount;
                    break;
                }
            }


            Const.mExamRecordSave.setCurrPageNo(currPageNo);
            Const.mExamRecordSave.setExamRecordSaveDetailVos(saveDetails);

            // The upload itself happens in removeBatch, after the batch removal when there is one.
            removeBatch(removedList);
        }
    }

    /**
     * 批量移除
     */
    private void removeBatch(List<ExamQuestionVo> removedList) {
        // With nothing to remove, the record is uploaded at once.
        if (ListUtils.isEmpty(removedList)) {
            uploadExam(true);
        } else {
            StringBuilder sb = new StringBuilder();
            //拼接要移除的错题id
            for (ExamQuestionVo vo : removedList) {
                if (vo == null) {
                    continue;
                }
                // A comma goes only before the ids after the first, and null entries are skipped;
                // for example, ids 12 and 34 give "12,34".
                if (!TextUtils.isEmpty(sb)) {
                    sb.append("," + vo.getExamQuestionId());
                } else {
                    sb.append(Integer.toString(vo.getExamQuestionId()));
                }
            }
            // The record is uploaded whether the batch removal succeeds or fails. Only success
            // closes the progress dialog and posts the list refresh.
            DataProvider.removeExamBatch(getActivity(), sb.toString(), new DataProvider.OnRespondListener<String>() {
                @Override
                protected void onSuccess(String data) {
                    super.onSuccess(data);
                    closeProgressDialog();
                    postRefreshList();
                    uploadExam(true);
                }

                @Override
                protected void onFail(String msg) {
                    super.onFail(msg);
                    uploadExam(true);
                }
            });
        }
    }

    /**
     * 去答题卡页面
     */
    @Override
    protected void toAnswerSheetActivity() {
        // The counter is not auto-paused when the answer sheet opens. Its current time, type and
        // pause state are passed along in the intent, together with both counts.
        autoPauseCounter = false;
        Intent intent = new Intent(getActivity(), AnswerSheetActivity.class);
        intent.putExtra("COUNTER_TIME", getCurrentTime());
        intent.putExtra("COUNTER_TYPE", examTitleBar.getCounterType());
        intent.putExtra("COUNTER_IS_PAUSE", examTitleBar.isPause());
        intent.putExtra("EXAM_REPORT_MODE", examReportMode);
        intent.putExtra(TOTAL_COUNT, getTotalCount());
        intent.putExtra(NOTDO_COUNT, getNotDoCount());

        startActivityForResult(intent, START_ANSWER_SHEET_ACT);
        overridePendingTransition(R.anim.actionsheet_dialog_in, R.anim.still);
    }

    /**
     * 自动移除事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAutoRemove(RemoveExamVo removeExamVo) {
        // Runs on the main thread because it updates views. The toast matches how auto-removal
        // works: flagged questions are only sent to the server in prepareExamRecord, on exit.
        updateTitleAfterRemove();
        showNotifyToast("试题已移除，退出后生效");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in beforeInit.
        EventBus.getDefault().unregister(this);
    }
}
