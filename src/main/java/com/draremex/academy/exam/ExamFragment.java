/*
 * Shows one exam question, takes the user's choice, grades it and reveals the analysis panel, with
 * behaviour driven by the static mode flags in CommonExam (practice, browse, exam type). Data
 * arrives through initExamData, which calls showDatas to fill the question and restore any earlier
 * answer from the question's statistic object. Selecting options, the submit button, a challenge
 * time-up event or a settings event all funnel into onUserAnswer. That method grades via
 * checkIsCorrect, updates counters in saveStatistics, then toggles the panel through showAnalysis.
 * The fields userAnswer, rightAnswer and right are shared by these steps and must be set in that
 * order before the panel or answer colour is drawn.
 */
package com.draremex.academy.exam;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.Unbinder;

import com.draremex.academy.base.BaseAppActivity;
import com.draremex.academy.event.ChallengeTimeUpEvent;
import com.draremex.academy.event.DayExamAnswerEvent;
import com.draremex.academy.event.ExamTimePauseEvent;
import com.draremex.academy.event.SingleQuestionClickSettingChangeEvent;
import com.draremex.academy.main.AppContext;
import com.draremex.academy.network.databean.ExamDayVo;
import com.draremex.academy.network.databean.ExamOutlineVo;
import com.draremex.academy.network.databean.ExamQuestionStatisticVo;
import com.draremex.academy.network.databean.ExamRecordAnswerVo;
import com.draremex.academy.network.databean.ExamRemoveVo;
import com.draremex.academy.network.databean.VideoVo;
import com.draremex.academy.question.QuestionTwoColumnTagAdapter;
import com.draremex.academy.utils.CommonAppUtils;
import com.draremex.academy.utils.CommonUtils;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.view.BoldTextView;
import com.draremex.academy.view.ExamChoiceView;
import com.draremex.academy.view.ExamChoicesView;
import com.draremex.academy.view.ReboundScrollView;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.R;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 单道试题的作答与解析展示
 */
public class ExamFragment extends BaseExamFragment {

    @BindView(R.id.ll_my_anwser_objective)
    LinearLayout ll_my_anwser_objective;
    @BindView(R.id.choicesView)
    ExamChoicesView choicesView;
    @BindView(R.id.iv_my_answer_right)
    ImageView iv_my_answer_right;
    @BindView(R.id.iv_my_answer_wrong)
    ImageView iv_my_answer_wrong;
    @BindView(R.id.iv_exam_status)
    ImageView iv_exam_status;
    @BindView(R.id.tv_my_answer_objective)
    TextView tv_my_answer_objective;
    @BindView(R.id.tv_right_answer_objective)
    TextView tv_right_answer_objective;
    @BindView(R.id.tv_my_answer_title)
    TextView tv_my_answer_title;
    @BindView(R.id.tv_right_answer_title)
    TextView tv_right_answer_title;
    @BindView(R.id.tv_my_question_data)
    TextView tv_my_question_data;
    @BindView(R.id.tv_easy_wrong)
    BoldTextView tvEasyWrong;
    @BindView(R.id.tv_right_rate)
    BoldTextView tvRightRate;
    @BindView(R.id.tv_time)
    BoldTextView tvTime;

    @BindView(R.id.hard_level)
    ImageView hard_level;

    @BindView(R.id.ll_exam_analyze)
    LinearLayout ll_exam_analyze;
    @BindView(R.id.tv_exam_analyze_title)
    TextView tv_exam_analyze_title;
    @BindView(R.id.tv_relative_point_title)
    TextView tv_relative_point_title;
    @BindView(R.id.ll_material_body)
    LinearLayout ll_material_body;
    @BindView(R.id.ll_wrapper)
    LinearLayout ll_wrapper;
    @BindView(R.id.ll_title_label)
    LinearLayout ll_title_label;

    @BindView(R.id.scrollView)
    ReboundScrollView scrollView;
    @BindView(R.id.ll_all_site_data)
    LinearLayout ll_all_site_data;

    @BindView(R.id.rl_background)
    RelativeLayout rl_background;

    @BindView(R.id.tv_no_exam_point)
    TextView tv_no_exam_point;
    @BindView(R.id.rl_question)
    RelativeLayout rl_question;
    @BindView(R.id.tv_result_test)
    TextView tv_result_test;

    /**
     * Cached question type id, read in showDatas; the selection listener and ifShowButton branch
     * on it.
     */
    int questionTypeId;
    private ExamAnalysisVideoAdapter analysisVideoAdapter;
    Unbinder unbinder;
    /**
     * userAnswer is the current selection string and rightAnswer the expected one; checkIsCorrect
     * replaces both with their letter-sorted forms.
     */
    String userAnswer, rightAnswer;
    /**
     * Result of the last grading; it is only reassigned when userAnswer is non-empty, so an empty
     * answer keeps the earlier value.
     */
    boolean right = false;
    /**
     * Stored record for this question, looked up in showDatas; its answer is the fallback when no
     * branch there overwrites userAnswer.
     */
    private ExamRecordAnswerVo lastRecord;
    /**
     * View kept from onViewCreated so ifShowButton can force a redraw after changing button
     * visibility; it stays null until then.
     */
    private View root;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent, so root layout params from the XML are not
        // applied here.
        View root = inflater.inflate(R.layout.fragment_exam_common, null);
        return root;
    }

    @Override
    public void onViewCreated(android.view.View view, android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.root = view;
    }

    @Override
    public void loadExamDetailSuccess() {
        super.loadExamDetailSuccess();
        // Details are applied after the base class finishes its own success handling, so the
        // analysis starts hidden for the freshly loaded question.
        showExamDetails();
    }

    /**
     * 初始化View
     */
    @Override
    public void initViews() {
        // Both adapters start with empty lists; showAnalysis later hands them the question's
        // videos and outline points.
        ArrayList<VideoVo> outlines = new ArrayList<>();
        analysisVideoAdapter = new ExamAnalysisVideoAdapter(outlines, mActivity);
        analysis_video_recycler_view.setAdapter(analysisVideoAdapter);
        analysis_video_recycler_view.setHasFixedSize(false);
        analysis_video_recycler_view.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        ArrayList<ExamOutlineVo> outlineVos = new ArrayList<>();
        relativePointAdapter = new QuestionTwoColumnTagAdapter(getActivity(), outlineVos);
        gv_relative_point.setAdapter(relativePointAdapter);
        super.initViews();
    }

    @Override
    public void loadExamDetailError(Throwable error) {
        super.loadExamDetailError(error);
    }

    @Override
    public void initExamData() {
        // The host must be an ExamActivity or this cast throws; parentActivity is later used for
        // the show handler and the challenge end.
        parentActivity = (ExamActivity) getActivity();
        // Content and any restored answer are filled before the scroll view becomes visible, so
        // the question is not shown half-built.
        showDatas();
        scrollView.setVisibility(View.VISIBLE);
        super.initExamData();
        loadOutlinesStatus(mExamQuestionVo);
    }


    /**
     * Applies per-question decorations once details load: hides the analysis, shows the
     * out-of-outline tag only if the question is flagged and the global setting allows it, and
     * shows the expected answer in tv_result_test in non-release builds.
     */
    protected void showExamDetails() {
        showAnalysis(false);
        if (mExamQuestionVo.isOutOfOutline() && CommonExam.isShowOutOfOutlineTag()) {
            iv_exam_status.setVisibility(View.VISIBLE);
            iv_exam_status.setImageResource(R.drawable.over_exam_icon);
        } else {
            iv_exam_status.setVisibility(View.GONE);
        }
        tv_result_test.setVisibility(AppContext.isRelease() ? View.GONE : View.VISIBLE);
        tv_result_test.setText(mExamQuestionVo.getExamResult());
        // In the right-answer challenge the button submits rather than reveals, so its label
        // changes.
        if (CommonExam.mExamType == CommonExam.RIGHT_CHALLENGE) {
            tv_showAnalysis.setText("提交");
        }
        if (mExamQuestionVo.isMaterial()) {
            tv_question_type_label.setVisibility(View.GONE);
        }
    }


    /**
     * Reads the question and its statistic, fills the body, choices and analysis text, then
     * restores the user's earlier answer according to the mode flags. Example: in practice mode
     * (not browsing) with state NOT_SHOW, the pending choice is re-selected but not graded; with
     * any answered state it is re-selected, graded and the analysis shown.
     */
    private void showDatas() {
        questionTypeId = mExamQuestionVo.getExamQuestionTypeId();
        examStatistic = mExamQuestionVo.getExamQuestionStatisticVo();
        if (examStatistic != null) {
            curQA = examStatistic.getLastQA();
        }
        // Looked up before the null check below, so the record is found even when the statistic is
        // missing.
        lastRecord = CommonExam.findExamRecordById(mExamQuestionVo.getExamQuestionId());

        // A placeholder statistic is created and stored on the question so every later step can
        // dereference examStatistic without a null check.
        if (examStatistic == null) {
            Ln.e("数据异常");
            examStatistic = new ExamQuestionStatisticVo();
            mExamQuestionVo.setExamQuestionStatisticVo(examStatistic);
        }
        initQuestionContent();
        tv_right_answer_objective.setText(mExamQuestionVo.getExamResult());
        // Short-answer questions have no options, so the choice view is only set up for other
        // types.
        if (questionTypeId != CommonExam.ExamQuestionType.SHORT_ANSWER.value()) { // !=简答
            initChoicesView();
        }
        ifShowButton();
        tv_question_type_label.setText(mExamQuestionVo.getExamQuestionType());
        // rightAnswer is captured here, after initChoicesView, and is later sorted in place by
        // checkIsCorrect.
        rightAnswer = mExamQuestionVo.getExamResult();

        // 解析
        if (ListUtils.isNotEmpty(examStatistic.getAnalysisArray())) {
            CommonAppUtils.setTextImgVo((BaseAppActivity) mActivity, ll_exam_analyze, examStatistic.getAnalysisArray(), 14,
                    getResources().getColor(R.color.text_body_color));
        } else {
            // With no analysis content a single placeholder line is added in the same size and
            // colour as real analysis text.
            TextView textView = new TextView(getActivity());
            textView.setText("暂无解析");
            textView.setTextSize(14);
            textView.setTextColor(getResources().getColor(R.color.text_body_color));
            textView.setLineSpacing(0, 1.4f);
            textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            ll_exam_analyze.addView(textView);
        }
        initQA();

        if (lastRecord != null) {
            userAnswer = lastRecord.getAnswer();
        }
        // Restoration runs only once per fragment; once the analysis has been shown, a repeated
        // call does not reselect or regrade.
        if (!hasShowAnalysis) {

            if (CommonExam.isPracticeMode) {
                if (CommonExam.isBroswerMode) {
                    // Both branches here restore and grade; only NOT_DONE substitutes an empty
                    // string when there is no stored result.
                    if (examStatistic.getDoState() == ExamQuestionStatisticVo.DoState.NOT_DONE) {
                        userAnswer = TextUtils.isEmpty(examStatistic.getLastResult()) ? "" : examStatistic.getLastResult();
                        resumeUserAnswer(true);
                    } else {
                        userAnswer = examStatistic.getLastResult();
                        resumeUserAnswer(true);
                    }
                    showAnalysis(true);
                } else {
                    // NOT_SHOW means a choice was made but not yet submitted; if the
                    // show-immediately setting is now on for a single-choice question, the pending
                    // choice is submitted right away.
                    if (examStatistic.getDoState() == ExamQuestionStatisticVo.DoState.NOT_SHOW) {
                        userAnswer = examStatistic.getLastResult();
                        resumeUserAnswer(false);
                        if (mSharedConfig.singleQuestionShowImmediately() && CommonExam.isSingleChoice(mExamQuestionVo.getExamQuestionTypeId())) {
                            onUserAnswer();
                        }
                    } else if (examStatistic.getDoState() == ExamQuestionStatisticVo.DoState.NOT_DONE) {
                        showAnalysis(false);
                    } else {
                        // A daily exam takes its answer from the day-exam object; if that object
                        // is null, userAnswer keeps the stored record's answer.
                        if (CommonExam.mExamType == CommonExam.DAY_EXAM) {
                            ExamDayVo examDayVo = examStatistic.getDayExamVo();
                            if (examDayVo != null) {
                                userAnswer = examDayVo.getAnswer();
                            }
                        } else {
                            userAnswer = examStatistic.getLastResult();
                        }
                        resumeUserAnswer(true);
                        showAnalysis(true);
                    }
                }
            } else {
                if (CommonExam.isBroswerMode) {
                    // For NOT_DONE, userAnswer stays whatever the stored record gave, possibly
                    // null, and the analysis still opens.
                    if (examStatistic.getDoState() != ExamQuestionStatisticVo.DoState.NOT_DONE) {
                        userAnswer = examStatistic.getLastResult();
                    }
                    resumeUserAnswer(true);
                    showAnalysis(true);
                } else {
                    if (examStatistic.getDoState() == ExamQuestionStatisticVo.DoState.NOT_DONE) {
                        showAnalysis(false);
                    } else {
                        // Outside practice mode an answered question is restored and graded but
                        // the analysis panel is not opened.
                        userAnswer = examStatistic.getLastResult();
                        resumeUserAnswer(true);
                    }
                }
            }

        }
        super.initDatas();
    }

    @Override
    protected void initQuestionContent() {
        if (mExamQuestionVo == null) {
            return;
        }
        // Past-paper questions with a paper number get that number passed in along with the title
        // content; material questions never take this branch.
        if (mExamQuestionVo.isPastPaper() && !TextUtils.isEmpty(mExamQuestionVo.getPastPaperNo()) && !mExamQuestionVo.isMaterial()) {
            CommonAppUtils.setTextImgVo((BaseAppActivity) mActivity, ll_material_body, mExamQuestionVo.getTitleArray(), 15,
                    getResources().getColor(R.color.text_title_color), mExamQuestionVo.getPastPaperNo(), null);
        } else {
            CommonAppUtils.setTextImgVo((BaseAppActivity) mActivity, ll_material_body, mExamQuestionVo.getTitleArray(), 15,
                    getResources().getColor(R.color.text_title_color));
        }
    }

    /**
     * Decides if the submit/reveal button is visible. Multi and uncertain choice show it in
     * practice or right challenge. Single choice shows it there only when show-immediately is off.
     * Every other type, and other modes, hide it.
     */
    private void ifShowButton() {
        if (questionTypeId != CommonExam.ExamQuestionType.MULTI_CHOICE.value() && questionTypeId != CommonExam.ExamQuestionType.UNCERTAIN_CHOICE.value()) {

            // 单选
            if (CommonExam.isSingleChoice(questionTypeId) && !mSharedConfig.singleQuestionShowImmediately() &&
                    (CommonExam.isPracticeMode || CommonExam.mExamType == CommonExam.RIGHT_CHALLENGE)) {
                tv_showAnalysis.setVisibility(View.VISIBLE);
            } else {
                tv_showAnalysis.setVisibility(View.GONE);
            }

        } else {
            if (CommonExam.isPracticeMode || CommonExam.mExamType == CommonExam.RIGHT_CHALLENGE) {
                tv_showAnalysis.setVisibility(View.VISIBLE);
            } else {
                tv_showAnalysis.setVisibility(View.GONE);
            }

        }
        if (root != null) {
            root.invalidate();
            root.postInvalidate();
        }
    }

    /**
     * Binds the options and reacts to taps; what a tap does depends on question type, mode and the
     * show-immediately setting.
     */
    private void initChoicesView() {
        choicesView.setData(mExamQuestionVo.getOptionVos(), questionTypeId);
        choicesView.setOnItemSelectedListenner(new ExamChoicesView.OnItemSelectedListenner() {
            @Override
            public void onItemSelected(ExamChoiceView choiceView) {
                // Any selection enables the button; the unselect path disables it again once
                // nothing is chosen.
                tv_showAnalysis.setEnabled(true);
                if (CommonExam.isSingleChoice(questionTypeId)) { // 单选
                    if (!hasShowAnalysis) {
                        if (CommonExam.isPracticeMode || CommonExam.mExamType == CommonExam.RIGHT_CHALLENGE) {
                            if (mSharedConfig.singleQuestionShowImmediately()) {
                                onUserAnswer();
                            } else {
                                // Without immediate submit the choice is only parked as a pending
                                // result with state NOT_SHOW, which showDatas later uses to
                                // restore it.
                                examStatistic.setDoState(ExamQuestionStatisticVo.DoState.NOT_SHOW);
                                examStatistic.setLastResult(choicesView.getUserChoosedItem());
                            }
                        } else {
                            // In plain exam modes a single-choice tap submits and moves to the
                            // next question.
                            onUserAnswer();
                        }
                    }
                } else {
                    if (!CommonExam.isBroswerMode) {
                        if (CommonExam.isPracticeMode || CommonExam.mExamType == CommonExam.RIGHT_CHALLENGE) {
                            examStatistic.setDoState(ExamQuestionStatisticVo.DoState.NOT_SHOW);
                            examStatistic.setLastResult(choicesView.getUserChoosedItem());
                        } else {
                            // In exam modes each multi-choice toggle regrades without advancing;
                            // saveStatistics only adds to the counters while the state is NOT_DONE
                            // or NOT_SHOW, so later toggles do not count twice.
                            onUserAnswer(false);
                        }
                    }
                }
            }

            @Override
            public void onItemUnselected(ExamChoiceView choiceView) {
                // Only MULTI_CHOICE reacts to unselecting; uncertain-choice and single-choice
                // deselection change nothing here.
                if (mExamQuestionVo.getExamQuestionTypeId() == CommonExam.ExamQuestionType.MULTI_CHOICE.value()) { // 多选

                    if (!(CommonExam.isPracticeMode || CommonExam.mExamType == CommonExam.RIGHT_CHALLENGE || CommonExam.isBroswerMode)) {
                        onUserAnswer(false);
                    }
                    if (TextUtils.isEmpty(choicesView.getUserChoosedItem())) {
                        tv_showAnalysis.setEnabled(false);
                    }
                    // Clearing every option outside browse mode resets the state to NOT_DONE, so
                    // the next selection counts as a fresh attempt.
                    if (!CommonExam.isBroswerMode && TextUtils.isEmpty(choicesView.getUserChoosedItem())) {
                        examStatistic.setDoState(ExamQuestionStatisticVo.DoState.NOT_DONE);
                    }
                }
            }
        });
    }


    /**
     * Public entry that submits and, outside practice mode, advances to the next question.
     */
    public void onUserAnswer() {
        onUserAnswer(true);
    }

    /**
     * Grades the current selection, saves statistics, updates the panel, then may end a challenge,
     * advance, notify the daily exam or remove a correctly answered wrong-list question. An ended
     * challenge returns before any of the later steps.
     */
    private void onUserAnswer(boolean isNext) {
        userAnswer = choicesView != null ? choicesView.getUserChoosedItem() : null;
        tv_showAnalysis.setVisibility(View.GONE);

        // Grading must come before saving, because saveStatistics reads right to choose the new
        // state and error count.
        checkIsCorrect();
        saveStatistics();
        if (CommonExam.isPracticeMode) {
            showAnalysis(true);
        } else {
            showAnalysis(false);
        }
        boolean isOver = checkChallengeOver();
        if (isOver) {
            return;
        }
        if (isNext && mOnInteractionListener != null && !CommonExam.isPracticeMode) {
            // Advancing waits 100 ms and runs on the main thread; the isAdded check skips the call
            // if the fragment was detached during the wait.
            Observable.timer(100, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    if (!isAdded()) return;
                    mOnInteractionListener.onNext();
                }
            });
        }

        if (CommonExam.mExamType == CommonExam.DAY_EXAM) {
            EventBus.getDefault().post(new DayExamAnswerEvent(mExamQuestionVo));
        }

        // 自动移除错题
        if (CommonExam.mExamType == CommonExam.WRONGLIST && mSharedConfig.isAutoRemove() && right) {
            if (mExamQuestionVo.getExamQuestionStatisticVo() == null) {
                mExamQuestionVo.setExamQuestionStatisticVo(new ExamQuestionStatisticVo());
            }
            mExamQuestionVo.getExamQuestionStatisticVo().setRemoved(true);
            EventBus.getDefault().post(new ExamRemoveVo(mExamQuestionVo.getExamQuestionId()));
        }
    }

    /**
     * Ends the right-answer challenge on a wrong answer when the host is the challenge activity,
     * showing the analysis first. Because right is not reset for an empty answer, an empty
     * submission ends the challenge only if right was already false.
     */
    private boolean checkChallengeOver() {
        if (!right && (CommonExam.mExamType == CommonExam.RIGHT_CHALLENGE) && (parentActivity instanceof ExamChallengeExamActivity)) {
            checkIsCorrect();
            showAnalysis(true);
            ((ExamChallengeExamActivity) parentActivity).chanllengeOver();
            return true;
        }
        return false;
    }

    /**
     * Updates attempt counters and state from userAnswer and right. Example: state NOT_DONE, done
     * 3, errors 1, wrong answer gives done 4, errors 2, state WRONG. Clearing the answer from
     * WRONG lowers both by one, never below zero, and resets to NOT_DONE.
     */
    private void saveStatistics() {
        if (examStatistic == null) {
            return;
        }

        if (TextUtils.isEmpty(userAnswer)) {

            if (examStatistic.getDoState() == ExamQuestionStatisticVo.DoState.WRONG) {
                examStatistic.setiDoneErrorCount(Math.max(examStatistic.getiDoneErrorCount() - 1, 0));
            }

            if (examStatistic.getDoState() != ExamQuestionStatisticVo.DoState.NOT_DONE) {
                examStatistic.setiDoneCount(Math.max(examStatistic.getiDoneCount() - 1, 0));
            }

            examStatistic.setDoState(ExamQuestionStatisticVo.DoState.NOT_DONE);

        } else {
            // Only a first submission (NOT_DONE or NOT_SHOW) increments counters; regrading an
            // already CORRECT or WRONG question changes only the state.
            if (examStatistic.getDoState() == ExamQuestionStatisticVo.DoState.NOT_DONE || examStatistic.getDoState() == ExamQuestionStatisticVo.DoState.NOT_SHOW) {
                examStatistic.setiDoneCount(examStatistic.getiDoneCount() + 1);
                if (!right) {
                    examStatistic.setiDoneErrorCount(examStatistic.getiDoneErrorCount() + 1);
                }
            }
            examStatistic.setDoState(right ? ExamQuestionStatisticVo.DoState.CORRECT : ExamQuestionStatisticVo.DoState.WRONG);
        }

        examStatistic.setLastResult(userAnswer);

        if (examStatistic.getDayExamVo() != null) {
            examStatistic.getDayExamVo().setAnswer(userAnswer);
        }

        // Applies the local first-attempt statistics when no one has done the question yet.
        countFirstDoer(examStatistic, right);

        mExamQuestionVo.setExamQuestionStatisticVo(examStatistic);

        // When this is today's daily-exam question, the answer and correctness are also written to
        // the shared mTodayExam copy, which must already hold a statistic with a day-exam object.
        if (CommonExam.mExamType == CommonExam.DAY_EXAM
                && CommonExam.mTodayExam != null
                && mExamQuestionVo.getExamQuestionId() == CommonExam.mTodayExam.getExamQuestionId()) {
            if (mExamQuestionVo.getExamQuestionStatisticVo() == null) {
                mExamQuestionVo.setExamQuestionStatisticVo(new ExamQuestionStatisticVo());
            }
            CommonExam.mTodayExam.getExamQuestionStatisticVo().getDayExamVo().setAnswer(userAnswer);
            CommonExam.mTodayExam.getExamQuestionStatisticVo().getDayExamVo().setCorrect(right);
        }

    }

    /**
     * Only acts when the done-customer count is zero: sets it to 1 and the correct rate to 100% or
     * 0% from this one attempt; non-zero counts are left untouched.
     */
    static void countFirstDoer(ExamQuestionStatisticVo examStatistic, boolean right) {
        if (examStatistic.getDoneCustomerCount() == 0) {
            examStatistic.setDoneCustomerCount(examStatistic.getDoneCustomerCount() + 1);
            examStatistic.setDoneCorrectRate(right ? "100%" : "0%");
        }
    }

    private boolean checkIsCorrect() {
        // In browse and practice modes the correct options are marked in the choice view before
        // grading.
        if (CommonExam.isBroswerMode || CommonExam.isPracticeMode) {
            choicesView.showRightAnswer(rightAnswer);
        }
        // Both strings are letter-sorted so order of selection does not matter: "CA" becomes "AC"
        // and equals an expected "AC".
        if (!TextUtils.isEmpty(userAnswer)) {
            userAnswer = sortAnswerString(userAnswer);
            rightAnswer = sortAnswerString(rightAnswer);
            right = userAnswer.equals(rightAnswer);
        }
        return right;
    }

    /**
     * 拿到一个字符串，按字母从小到大进行排序
     */
    private String sortAnswerString(String old) {
        // Sorts the characters in ascending code order by bubble sort, for example "DBA" becomes
        // "ABD"; an empty string is returned as is.
        char[] arr = old.toCharArray();
        // 　冒泡排序
        for (int i = 0; i < arr.length - 1; i++) {
            for (int j = 0; j < arr.length - 1 - i; j++) {
                if (arr[j] > arr[j+1]) {
                    char temp = arr[j];
                    arr[j] = arr[j+1];
                    arr[j+1] = temp;
                }
            }
        }

        return String.copyValueOf(arr);
    }

    @Override
    public void showAnalysis(boolean analysis) {
        super.showAnalysis(analysis);
        if (!analysis) {
            ll_analysis.setVisibility(View.GONE);
        } else {
            ll_wrapper.setPadding(0, 0, 0, 0);
            scrollView.setCanScroll(true);
            if (CommonExam.isPracticeMode || CommonExam.isBroswerMode) {
                // The question's position in the exam is sent as the message code to the host's
                // handler, if it provides one.
                Handler handler = parentActivity != null ? parentActivity.getOnShowHandler() : null;
                if (handler != null) {
                    handler.sendEmptyMessage(mExamQuestionVo.getNumInExam());
                }
                choicesView.setItemCanSelect(false);
            }
            hasShowAnalysis = true;
            if (!TextUtils.isEmpty(userAnswer)) {
                tv_my_answer_objective.setText(userAnswer);
            }
            if (examStatistic != null) {
                String str = String.format(getString(R.string.my_object_question_data), examStatistic.getiDoneCount(), examStatistic.getiDoneErrorCount());
                tv_my_question_data.setText(str);
                tvTime.setText(examStatistic.getExamTime() + "秒");
                if (CommonExam.mExamType == CommonExam.DAY_EXAM) {
                    // A daily exam's timer is paused once its analysis is shown.
                    EventBus.getDefault().post(new ExamTimePauseEvent());
                }
                // When the common-wrong-answer field still holds the placeholder and there are
                // errors, the user's own answer text replaces it.
                if ("暂无".equals(examStatistic.getEasyErrorAnswer()) && examStatistic.getiDoneErrorCount() > 0) {
                    examStatistic.setEasyErrorAnswer(tv_my_answer_objective.getText().toString());
                }
                tvRightRate.setText(examStatistic.getDoneCorrectRate());
                tvEasyWrong.setText(examStatistic.getEasyErrorAnswer());

                if (!TextUtils.isEmpty(examStatistic.getHardLevel())) {
                    // Difficulty must parse as a float: up to 2 is easy, up to 4 is middle, above
                    // 4 is hard; for example "3.5" shows the middle icon.
                    if (Float.parseFloat(examStatistic.getHardLevel()) <= 2) {
                        hard_level.setImageResource(CommonExam.isNightMode ? R.drawable.question_easy_night : R.drawable.question_easy);
                    } else if (Float.parseFloat(examStatistic.getHardLevel()) <= 4) {
                        hard_level.setImageResource(CommonExam.isNightMode ? R.drawable.question_middle_night : R.drawable.question_middle);
                    } else {
                        hard_level.setImageResource(CommonExam.isNightMode ? R.drawable.question_hard_night : R.drawable.question_hard);
                    }
                } else {
                    hard_level.setVisibility(View.INVISIBLE);
                }
            }

            if (examStatistic.getVideoVoList() != null && examStatistic.getVideoVoList().size() > 0) {
                analysis_video.setVisibility(View.VISIBLE);
                if (analysisVideoAdapter != null) {
                    analysisVideoAdapter.setOutlineVideoVos(examStatistic.getVideoVoList());
                    analysisVideoAdapter.notifyDataSetChanged();
                }
            } else {
                analysis_video.setVisibility(View.GONE);
            }
            if (relativePointAdapter != null) {
                relativePointAdapter.setOutlineVos(mExamQuestionVo.getOutlineVo());
                relativePointAdapter.notifyDataSetChanged();
            }
            // The "no exam point" notice is only ever shown here, never hidden again.
            if (ListUtils.isEmpty(mExamQuestionVo.getOutlineVo())) {
                tv_no_exam_point.setVisibility(View.VISIBLE);
            }
            tv_showAnalysis.setVisibility(View.GONE);
            ll_analysis.setVisibility(View.VISIBLE);//设置多选单选时解析view显示
            ll_my_anwser_objective.setVisibility(View.VISIBLE);
            ll_all_site_data.setVisibility(View.VISIBLE);

            // Colour depends on right, so grading must happen before this call.
            updateMyAnswerColor(CommonExam.isNightMode);

            // The right and wrong marks depend on the right field; with an empty answer both are
            // hidden and the title says it was not answered.
            if (!TextUtils.isEmpty(userAnswer)) {
                tv_my_answer_title.setText("我的答案");
                if (right) {
                    iv_my_answer_right.setVisibility(View.VISIBLE);
                    iv_my_answer_wrong.setVisibility(View.GONE);
                } else {
                    iv_my_answer_right.setVisibility(View.GONE);
                    iv_my_answer_wrong.setVisibility(View.VISIBLE);
                }
            } else {
                tv_my_answer_title.setText("您未作答");
                iv_my_answer_right.setVisibility(View.GONE);
                iv_my_answer_wrong.setVisibility(View.GONE);
            }
            showRemind(exam_focus_remind_view, isHasAnalysisOrVideo);
        }
    }

    /**
     * Re-selects the stored userAnswer in the choice view, optionally grading it, and enables the
     * button when there is an answer.
     */
    public void resumeUserAnswer(boolean showResult) {
        choicesView.select(userAnswer);
        if (showResult) {
            checkIsCorrect();
        }
        if (!TextUtils.isEmpty(userAnswer)) {
            tv_showAnalysis.setEnabled(true);
        }
    }

    /**
     * 设置监听器
     */
    @Override
    public void initListener() {
        super.initListener();
        tv_showAnalysis.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onUserAnswer();
            }

        });

        // Each scroll re-evaluates the focus reminder so it reflects the current scroll position.
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                showRemind(exam_focus_remind_view, isHasAnalysisOrVideo);
            }
        });
    }

    @Override
    public void enableNightMode(boolean isEnable) {
        super.enableNightMode(isEnable);
        if (choicesView != null) {
            choicesView.enableNightMode(isEnable);
        }
        ll_all_site_data.setBackgroundResource(isEnable ? R.drawable.shape_gray_border_night : R.drawable.shape_gray_solid_gray_border);
        tv_right_answer_objective.setTextColor(getResources().getColor(isEnable ? R.color.green_night : R.color.green));
        updateMyAnswerColor(isEnable);
        iv_my_answer_right.setImageResource(isEnable ? R.drawable.my_answer_right_night : R.drawable.my_answer_right);
        iv_my_answer_wrong.setImageResource(isEnable ? R.drawable.my_answer_wrong_night : R.drawable.my_answer_wrong);
        // A null hard level returns here, after rl_background gets the night-mode pass.
        if (examStatistic == null || examStatistic.getHardLevel() == null) {
            CommonAppUtils.enableNightMode(rl_background, isEnable);
            return;
        } else {
            // Same difficulty thresholds as showAnalysis: up to 2 easy, up to 4 middle, above 4
            // hard.
            if (!TextUtils.isEmpty(examStatistic.getHardLevel())) {
                if (Float.parseFloat(examStatistic.getHardLevel()) <= 2) {
                    hard_level.setImageResource(isEnable ? R.drawable.question_easy_night : R.drawable.question_easy);
                } else if (Float.parseFloat(examStatistic.getHardLevel()) <= 4) {
                    hard_level.setImageResource(isEnable ? R.drawable.question_middle_night : R.drawable.question_middle);
                } else {
                    hard_level.setImageResource(isEnable ? R.drawable.question_hard_night : R.drawable.question_hard);
                }
            } else {
                hard_level.setVisibility(View.INVISIBLE);
            }
        }
        CommonAppUtils.enableNightMode(rl_background, isEnable);
    }

    /**
     * Green for a correct answer and red otherwise, with night variants; it reads the right field,
     * not the shown text.
     */
    private void updateMyAnswerColor(boolean isEnable) {
        if (isEnable) {
            tv_my_answer_objective.setTextColor(getResources().getColor(right ? R.color.green_night : R.color.red_night));
        } else {
            tv_my_answer_objective.setTextColor(getResources().getColor(right ? R.color.green : R.color.red));
        }
    }


    @Override
    public void changeTextSizeMode() {
        CommonAppUtils.changeTextSizeMode(rl_background);
        rl_background.invalidate();
        rl_background.postInvalidate();
    }

    @Override
    protected void initTextSize() {
        CommonUtils.initTextSizeMode(rl_background);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSingleQuestionSettingChange(SingleQuestionClickSettingChangeEvent event) {
        if (!isAdded()) return;
        if ((CommonExam.isPracticeMode || CommonExam.mExamType == CommonExam.RIGHT_CHALLENGE)
                && CommonExam.isSingleChoice(mExamQuestionVo.getExamQuestionTypeId())) {
            if (!hasShowAnalysis) {
                ifShowButton();
            }
            if (mIsVisible && !hasShowAnalysis && mSharedConfig.singleQuestionShowImmediately()
                    && !TextUtils.isEmpty(choicesView.getUserChoosedItem()) && CommonExam.isSingleChoice(mExamQuestionVo.getExamQuestionTypeId())) {
                onUserAnswer();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChallengeTimeUp(ChallengeTimeUpEvent event) {
        if (!isAdded() || event.getExamQuestionId() != mExamQuestionVo.getExamQuestionId()) {
            return;
        }
        onUserAnswer();
    }
}
