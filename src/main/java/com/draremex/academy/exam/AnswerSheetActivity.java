/*
 * Shows the exam answer sheet and returns the user's choice to the launching screen. beforeInit
 * reads timer and count extras from the Intent, initData takes the question list handed over
 * through the static CommonExam.mExamData and passes it with the timer state to AnswerSheetView,
 * and initListener routes the view's callbacks. Every exit stores the view's current counter time
 * under COUNTER_TIME and sets a result code: 2 for a jump to a question, 1 for submit and 3 for a
 * plain exit. For a jump, the question's list index is left in CommonExam.mSelectedPage. The first
 * result set is kept, because later paths only build one while resultData is still null.
 */
package com.draremex.academy.exam;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.base.BaseAppActivity;
import com.draremex.academy.common.listener.SimpleOnBtnClickListener;
import com.draremex.academy.network.databean.ExamQuestionVo;
import com.draremex.academy.utils.AnalyzeUtils;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.NetWorkUtils;
import com.draremex.academy.utils.statusbar.StatusBarCompat;
import com.draremex.academy.view.ExamTitleBar;
import com.draremex.academy.view.dialog.CommonDialog;

import java.util.ArrayList;

import com.draremex.app.android.DraremexAcademy.h4.R;

/**
 * 答题卡
 */
public class AnswerSheetActivity extends BaseAppActivity implements NightMode {

    @BindView(R.id.answer_sheet)
    AnswerSheetView answerSheet;
    private ExamTitleBar.CounterType counterType;
    private long counterStartTime;
    private boolean isWrongList;
    /**
     * mOnStopped is true between onStop and the next onResume; a time-up that arrives in that
     * window sets mPendingTimeUp, and the dialog waits for the next onResume.
     */
    private boolean mOnStopped;
    private boolean mPendingTimeUp;
    int totalCount;
    int notDoCount;
    boolean pauseCounter;

    public ArrayList<ExamQuestionVo> examData;

    Intent resultData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_answer_sheet);
    }

    @Override
    public void beforeInit() {
        super.beforeInit();
        AnalyzeUtils.event("答题卡");
        // Missing extras fall back to defaults: time 0, counter not paused, and -1 for both
        // counts, which initData reads as counts not supplied.
        counterStartTime = getIntent().getLongExtra("COUNTER_TIME", 0);
        counterType = (ExamTitleBar.CounterType) getIntent().getSerializableExtra("COUNTER_TYPE");
        pauseCounter = getIntent().getBooleanExtra("COUNTER_IS_PAUSE", false);
        // True only when the report-mode extra is exactly WrongAnalysis; any other mode, or no
        // mode, gives false.
        isWrongList =
                getIntent().getSerializableExtra("EXAM_REPORT_MODE") == CommonExam.ExamReportMode.WrongAnalysis;
        totalCount = getIntent().getIntExtra("TOTAL_COUNT", -1);
        notDoCount = getIntent().getIntExtra("NOTDO_COUNT", -1);
    }

    @Override
    public void initViews() {
        super.initViews();
        setStatusBarLightMode();
        answerSheet.showTitleAndBar();
    }

    @Override
    public void initData() {
        super.initData();
        // The list is taken and the static field is cleared, so the hand-off works once; running
        // this again would give the view null unless the field is set again first.
        examData = CommonExam.mExamData;
        CommonExam.mExamData = null;
        answerSheet.setExamData(examData);
        answerSheet.initTitle(counterType, counterStartTime, pauseCounter);
        if (totalCount != -1) {
            answerSheet.setWrongExamCount(totalCount, notDoCount);
        }
        enableNightMode(CommonExam.isNightMode);
    }

    @Override
    public void initListener() {
        super.initListener();
        answerSheet.setOnActionListenner(new AnswerSheetView.OnActionListenner() {
            @Override
            public void onItemClick(int position) {
                setSelectPage(position);
            }
        });

        answerSheet.setOnBackClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finishThis();
            }
        });

        answerSheet.setOnDialogClickListener(new AnswerSheetView.OnDialogClickListener() {
            @Override
            public void onContinueClick(int position) {
                setSelectPage(position);
            }

            @Override
            public void onCommitClick() {
                goToReport();
            }
        });

        answerSheet.setOnTimeUpListenner(new AnswerSheetView.OnTimeUpListenner() {
            @Override
            public void onTimeUp() {
                if (mOnStopped) {
                    mPendingTimeUp = true;
                } else {
                    showTimeUpDialog();
                }
            }
        });


    }

    @Override
    public void onBackPressed() {
        // Back goes through finishThis, so the exit result 3 and the counter time are set instead
        // of the default canceled result.
        finishThis();
    }

    @Override
    public void onResume() {
        super.onResume();
        mOnStopped = false;
        if (mPendingTimeUp) {
            mPendingTimeUp = false;
            showTimeUpDialog();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        mOnStopped = true;
    }

    @Override
    public void finish() {
        AnalyzeUtils.event("答题卡_关闭");
        super.finish();
        // Called right after super.finish, so the slide-out animation replaces the default exit
        // transition.
        overridePendingTransition(R.anim.still, R.anim.actionsheet_dialog_out);
    }

    /**
     * mSelectedPage arrives as a question number from the view and leaves as a list index; when
     * ListUtils.isEmpty reports the list empty, no result is set and the sheet stays open.
     */
    private void setSelectPage(int mSelectedPage) {
        if (ListUtils.isEmpty(examData)) {
            return;
        }
        AnalyzeUtils.event("答题卡_题目跳转");
        resultData = new Intent();
        resultData.putExtra("COUNTER_TIME", answerSheet.getTime());
        // Set before finishThis; since resultData is now non-null, finishThis keeps code 2 instead
        // of replacing it with 3.
        setResult(2, resultData);
        // Replaces the number with the index of the item whose getNumInExam matches, without
        // stopping early; for example, items numbered 5, 6, 7 and a request for 6 give index 1.
        // With no match, the number is stored unchanged.
        for (int i = 0; i < examData.size(); i++) {
            ExamQuestionVo szxExamQuestionVo = examData.get(i);
            if (szxExamQuestionVo != null && szxExamQuestionVo.getNumInExam() == mSelectedPage) {
                mSelectedPage = i;
            }
        }
        CommonExam.mSelectedPage = mSelectedPage;
        finishThis();
    }

    private void finishThis() {
        if (resultData == null) {
            resultData = new Intent();
            resultData.putExtra("COUNTER_TIME", answerSheet.getTime());
            setResult(3, resultData);// 退出
        }
        finish();
    }

    private void goToReport() {
        // Without a connection the user only sees a toast; no result is set and the sheet stays
        // open, also when this is reached from the time-up dialog.
        if (!NetWorkUtils.isNetworkConnected(this)) {
            showNotifyToast(R.string.error_net);
            return;
        }
        if (resultData == null) {
            resultData = new Intent();
            resultData.putExtra("COUNTER_TIME", answerSheet.getTime());
            setResult(1, resultData); // 提交
        }

        finish();
    }

    /**
     * 显示时间到弹框
     */
    private void showTimeUpDialog() {
        // The tip is formatted with getAdviseAnswerTime() divided by 60 using integer arithmetic,
        // so 1830 gives 30, or 0 when no paper is loaded; the single button submits through
        // goToReport.
        CommonDialog.create()
                .setMessage(getResources().getString(R.string.oe_st_time_up_tip,
                        CommonExam.mCurPaperVo != null ? (CommonExam.mCurPaperVo.getAdviseAnswerTime()) / 60 : 0))
                .setBtnType(CommonDialog.BtnType.SINGLE)
                .setPositiveText(getString(R.string.oe_st_time_up_submit))
                .setOnBtnClickListener(new SimpleOnBtnClickListener() {
                    @Override
                    public void onPositiveClick() {
                        goToReport();
                    }
                }).show(getSupportFragmentManager(), "done");
    }

    @Override
    public void enableNightMode(boolean isNightMode) {
        // Night mode paints the status bar with the night color, and day mode restores the light
        // status bar; the sheet view is switched in both cases.
        if (isNightMode) {
            StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.whiteNight));
        } else {
            setStatusBarLightMode();
        }
        answerSheet.enableNightMode(isNightMode);
    }
}
