/*
 * Shows one exam question and records the user's answer to it. The question arrives as a
 * serialized argument, and initDatas renders its title, options and analysis. initDatas then
 * restores any earlier answer according to the static mode flags in CommonExam (practice, browse,
 * exam type) and the statistic's DoState. When the user answers, the choice is judged by exact
 * string match against the question's exam result, and the per-question counters are updated. The
 * analysis panel is then shown or hidden, and the fragment may move to the next question, end a
 * challenge or post EventBus events. The fields userAnswer, right and hasShowAnalysis are shared
 * by all of these steps.
 */
package com.draremex.academy.test;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draremex.academy.base.BaseQuestionFragment;
import com.draremex.academy.network.databean.ExamDayVo;
import com.draremex.academy.network.databean.ExamQuestionStatisticVo;
import com.draremex.academy.network.databean.ExamQuestionStatisticVo.DoState;
import com.draremex.academy.network.databean.ExamQuestionVo;
import com.draremex.academy.network.databean.ExamRecordAnswerVo;
import com.draremex.academy.network.databean.RemoveExamVo;
import com.draremex.academy.event.ChallengeTimeUpEvent;
import com.draremex.academy.event.DayExamAnswerEvent;
import com.draremex.academy.event.SingleQuestionClickSettingChangeEvent;
import com.draremex.academy.main.AppContext;
import com.draremex.academy.qa.QuestionTwoColumnTagAdapter;
import com.draremex.academy.test.CommonExam.ExamQuestionType;
import com.draremex.academy.utils.CommonUtils;
import com.draremex.academy.utils.CommonAppUtils;
import com.draremex.academy.utils.Const;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.view.ChoiceViewItem;
import com.draremex.academy.view.ChoicesView;
import com.draremex.academy.view.ReboundScrollView;
import com.draremex.app.android.DraremexAcademy.h4.R;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Most logic branches on static state in CommonExam and Const and on the single-question setting
 * in mSharedConfig, so the same tap can submit, only remember a pending choice, or do nothing,
 * depending on mode.
 */
public class QuestionFragment extends BaseQuestionFragment {

    @BindView(R.id.ll_wrapper)
    LinearLayout ll_wrapper;
    @BindView(R.id.tv_no_exam_point)
    TextView tv_no_exam_point;
    @BindView(R.id.choices_view)
    ChoicesView choicesView;

    /**
     * 我的客观题总体情况
     */
    @BindView(R.id.ll_my_answer_objective)
    LinearLayout ll_my_anwser_objective;
    @BindView(R.id.tv_my_answer_title)
    TextView tv_my_answer_title;
    @BindView(R.id.iv_my_answer_right)
    ImageView iv_my_answer_right;
    @BindView(R.id.iv_my_answer_wrong)
    ImageView iv_my_answer_wrong;
    @BindView(R.id.tv_my_answer_objective)
    TextView tv_my_answer_objective;
    @BindView(R.id.tv_my_exam_data)
    TextView tv_my_question_data;

    /**
     * 全站数据
     */
    @BindView(R.id.ll_all_site_data)
    LinearLayout ll_all_site_data;
    @BindView(R.id.tv_topic_statistics)
    TextView tv_all_site_title;
    @BindView(R.id.iv_topic)
    ImageView iv_all_site_label;
    @BindView(R.id.tv_all_site)
    TextView tv_all_site;
    @BindView(R.id.hard_level)
    ImageView hard_level;

    /**
     * 参考解析
     */
    @BindView(R.id.ll_exam_analyze)
    LinearLayout ll_exam_analyze;
    @BindView(R.id.tv_reference_resolution)
    TextView tv_exam_analyze_title;
    @BindView(R.id.iv_analysis)
    ImageView iv_analysis_label;

    /**
     * 正确答案
     */
    @BindView(R.id.tv_right_answer_title)
    TextView tv_right_answer_title;
    @BindView(R.id.tv_right_answer_objective)
    TextView tv_right_answer_objective;

    /**
     * Cached from the question in initDatas and used to pick the button and selection rules for
     * single, multi and uncertain choice.
     */
    int questionTypeId;

    /**
     * 一道考试的信息
     */
    String rightAnswer;// 本题的正确答案
    String userAnswer;// 用户答题结果
    /**
     * Defaults to false and changes only inside checkIsCorrect when userAnswer is non-empty, so a
     * cleared answer keeps the previous verdict.
     */
    boolean right = false;// 用户考题的答题结果是否正确
    /**
     * Record looked up by question id in CommonExam; its answer seeds userAnswer, and the
     * mode-specific restore in initDatas may overwrite it.
     */
    private ExamRecordAnswerVo lastRecord;

    @BindView(R.id.rl_question)
    RelativeLayout rl_question;
    @BindView(R.id.rl_background)
    RelativeLayout rl_background;
    @BindView(R.id.ll_material_body)
    LinearLayout ll_material_body;
    @BindView(android.support.design.R.id.scrollView)
    ReboundScrollView scrollView;
    private View root;
    @BindView(R.id.tv_day_exam_subject_label)
    TextView tv_day_exam_subject_label;
    @BindView(R.id.tv_result_test)
    TextView tv_result_test;
    @BindView(R.id.ll_title_label)
    LinearLayout ll_title_label;
    @BindView(R.id.iv_exam_status)
    ImageView iv_exam_status;
    @BindView(R.id.tv_test_center)
    TextView tv_relative_point_title;
    @BindView(R.id.iv_test)
    ImageView iv_relative_point_label;
    private Bundle bundle;
    /**
     * Becomes true the first time showAnalysis(true) runs and is never set back to false in this
     * class. It blocks single-choice auto-submit, the button re-check on setting changes and the
     * restore step in initDatas.
     */
    private boolean hasShowAnalysis = false;

    @Override
    protected View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so layout attributes on the layout's root element are not
        // applied against any container.
        return inflater.inflate(R.layout.fragment_question, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Kept so that ifShowButton can force a redraw; it stays null until this callback runs,
        // which is why ifShowButton checks it.
        root = view;
        // EventBus refuses a second registration of the same subscriber, hence the guard;
        // onDestroy is the matching unregister.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void beforeInit() {
        super.beforeInit();
        bundle = getArguments();
        // Every later method reads the inherited question field, and initDatas dereferences it
        // without a null check, so this argument must be present.
        question = (ExamQuestionVo) bundle.getSerializable("QUESTION");
    }

    @Override
    protected void initViews() {
        super.initViews();
        if (question != null) {
            // Starts with the analysis hidden; initDatas decides later whether to reveal it.
            showAnalysis(false);

            // The QA-related exam type always shows the question-answer panel with an orange
            // background.
            if (CommonExam.mExamType == CommonExam.QA_RELATIVE_EXAM) {
                ll_question_answer.setBackgroundResource(R.drawable.bg_fb_orange);
                ll_question_answer.setVisibility(View.VISIBLE);
            }
            if (question.isOutOfOutline() && CommonExam.isShowOutOfOutlineTag()) {
                iv_exam_status.setVisibility(View.VISIBLE);
                iv_exam_status.setImageResource(R.drawable.over_exam_icon);
            } else {
                iv_exam_status.setVisibility(View.GONE);
            }
            // The expected answer is printed as debug text only in non-release builds.
            tv_result_test.setVisibility(AppContext.isRelease() ? View.GONE : View.VISIBLE);
            tv_result_test.setText(question.getExamResult());
            // In the right-answer challenge the analysis button acts as a submit button, so it is
            // relabelled.
            if (CommonExam.mExamType == CommonExam.RIGHT_CHALLENGE) {
                tv_showAnalysis.setText("提交");
            }

            // Material-based questions hide both the type label and the daily-exam subject label.
            if (question.isMaterial()) {
                tv_question_type_label.setVisibility(View.GONE);
                tv_day_exam_subject_label.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void initDatas() {
        // Throws ClassCastException if the host activity is not an ExamActivity.
        parentActivity = (ExamActivity) getActivity();
        questionTypeId = question.getExamQuestionTypeId();
        examStatistic = question.getExamQuestionStatisticVo();
        if (examStatistic != null) {
            curQA = examStatistic.getLastQA();
        }
        lastRecord = CommonExam.findExamRecordById(question.getExamQuestionId());

        // A missing statistic is replaced by an empty one and attached to the question, so later
        // writes through examStatistic reach the question object.
        if (examStatistic == null) {
            Ln.e("数据异常");
            examStatistic = new ExamQuestionStatisticVo();
            question.setExamQuestionStatisticVo(examStatistic);
        }
        // The past-paper number is passed to the title renderer only for non-material past papers
        // that have one.
        if (question.isPastPaper() && !TextUtils.isEmpty(question.getPastPaperNo()) && !question.isMaterial()) {
            CommonAppUtils.setTextImgVo(mActivity, ll_material_body, question.getTitleArray(),
                    15, getResources().getColor(R.color.text_title_color),
                    question.getPastPaperNo(), null);
        } else {
            CommonAppUtils.setTextImgVo(mActivity, ll_material_body, question.getTitleArray(),
                    15, getResources().getColor(R.color.text_title_color));
        }

        tv_right_answer_objective.setText(question.getExamResult());

        // Short-answer questions get no option data, so the choices view stays without items.
        if (questionTypeId != ExamQuestionType.SHORT_ANSWER.value()) {
            initChoicesView();
        }
        ifShowButton();

        tv_question_type_label.setText(question.getExamQuestionType());

        // Compared verbatim with equals in checkIsCorrect; no trimming or reordering is applied to
        // either string.
        rightAnswer = question.getExamResult();

        // An empty analysis list gets a single placeholder text view instead.
        if (ListUtils.isNotEmpty(examStatistic.getAnalysisArray())) {
            CommonAppUtils.setTextImgVo(mActivity, ll_exam_analyze,
                    examStatistic.getAnalysisArray(), 14, getResources().getColor(R.color.text_body_color));
        } else {
            // 暂无解析
            TextView textView = new TextView(getActivity());
            textView.setText("暂无解析");
            textView.setTextSize(14);
            textView.setTextColor(getResources().getColor(R.color.text_body_color));
            textView.setLineSpacing(0, 1.4f);
            textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            ll_exam_analyze.addView(textView);
        }

        // This is only the starting value; most branches below replace it with the statistic's
        // last result.
        if (lastRecord != null) {
            userAnswer = lastRecord.getAnswer();
        }

        // Restore runs only while the analysis has not yet been shown, so a second initDatas pass
        // after answering does not re-select options or re-judge.
        if (!hasShowAnalysis) {
            // In browse mode any stored result is selected, judged and shown at once, even an
            // unanswered one.
            if (CommonExam.isPracticeMode) {// 练习模式
                if (CommonExam.isBroswerMode) {
                    if (examStatistic.getDoState() != DoState.NOT_DONE) {
                        userAnswer = examStatistic.getLastResult();
                    }
                    resumeUserAnswer(true);
                    showAnalysis(true);
                } else {
                    // NOT_SHOW means an option was picked but not yet submitted. The pick is
                    // restored without judging, and it is submitted straight away when instant
                    // judging is on for a single-choice question.
                    if (examStatistic.getDoState() == DoState.NOT_SHOW) {
                        userAnswer = examStatistic.getLastResult();
                        resumeUserAnswer(false);
                        if (mSharedConfig.singleQuestionShowImmediately() && CommonExam.isSingleChoice(question.getExamQuestionTypeId())) {
                            onUserAnswer();
                        }
                    } else if (examStatistic.getDoState() != DoState.NOT_DONE) {
                        // Type 109 takes the answer from its ExamDayVo and keeps the earlier value
                        // when there is none.
                        if (CommonExam.mExamType == CommonExam.DAY_EXAM) {
                            ExamDayVo dayExamVo = examStatistic.getDayExamVo();
                            if (dayExamVo != null) {
                                userAnswer = dayExamVo.getAnswer();
                            }
                        } else {
                            userAnswer = examStatistic.getLastResult();
                        }
                        resumeUserAnswer(true);
                        showAnalysis(true);
                    } else {
                        // Not yet answered: options stay selectable and the analysis stays hidden.
                        showAnalysis(false);
                    }

                }
            } else {// 考试模式
                // Exam-mode browsing behaves like practice browsing: restore, judge and reveal.
                if (CommonExam.isBroswerMode) {

                    if (examStatistic.getDoState() != DoState.NOT_DONE) {
                        userAnswer = examStatistic.getLastResult();
                    }
                    resumeUserAnswer(true);
                    showAnalysis(true);
                } else {// 考试模式
                    if (examStatistic.getDoState() == DoState.NOT_SHOW) {
                        // userAnswer keeps the value from lastRecord here, because the statistic's
                        // pending result is not read in exam mode.
                        resumeUserAnswer(false);
                    } else if (examStatistic.getDoState() != DoState.NOT_DONE) {
                        // A finished exam-mode question is re-selected and judged, but
                        // showAnalysis is not called, so the analysis stays hidden until the exam
                        // ends elsewhere.
                        userAnswer = examStatistic.getLastResult();
                        resumeUserAnswer(true);
                    } else {
                        showAnalysis(false);
                    }
                }
            }
        }

        // Called only after the restore, so the base class sees the final userAnswer and analysis
        // state.
        super.initDatas();
    }

    /**
     * The button is only needed where a tap does not submit by itself. Multi and uncertain choice
     * need it in practice or challenge, and single choice needs it only when instant judging is
     * off; every other case hides it.
     */
    private void ifShowButton() {
        if (questionTypeId == ExamQuestionType.MULTI_CHOICE.value()
                || questionTypeId == ExamQuestionType.UNCERTAIN_CHOICE.value()) {

            if (CommonExam.isPracticeMode || CommonExam.mExamType == CommonExam.RIGHT_CHALLENGE) {
                tv_showAnalysis.setVisibility(View.VISIBLE);
            } else {
                tv_showAnalysis.setVisibility(View.GONE);
            }
        } else if (CommonExam.isSingleChoice(questionTypeId)) {
            // With instant judging on, tapping a single-choice option already submits, so the
            // button would be redundant.
            if (!mSharedConfig.singleQuestionShowImmediately()
                    && (CommonExam.isPracticeMode || CommonExam.mExamType == CommonExam.RIGHT_CHALLENGE)) {
                tv_showAnalysis.setVisibility(View.VISIBLE);
            } else {
                tv_showAnalysis.setVisibility(View.GONE);
            }
        } else {
            tv_showAnalysis.setVisibility(View.GONE);
        }
        if (root != null) {
            // Redraws now and also queues a redraw, which covers calls made off the UI thread.
            root.invalidate();
            root.postInvalidate();
        }
    }


    private void initChoicesView() {
        choicesView.setData(question.getOptionVos(), questionTypeId);
        choicesView.setOnItemSelectedListenner(new ChoicesView.OnItemSelectedListenner() {
            @Override
            public void onItemSelected(ChoiceViewItem item) {
                // Any selection makes the button usable; onItemUnselected disables it again when
                // the selection becomes empty.
                tv_showAnalysis.setEnabled(true);
                if (CommonExam.isSingleChoice(questionTypeId)) {
                    if (!hasShowAnalysis) {
                        // Plain exam mode and instant judging submit on the tap; otherwise the
                        // pick is only stored as NOT_SHOW so initDatas can restore it if the page
                        // is rebuilt.
                        if ((!CommonExam.isPracticeMode && CommonExam.mExamType != CommonExam.RIGHT_CHALLENGE)
                                || mSharedConfig.singleQuestionShowImmediately()) {
                            onUserAnswer();
                        } else {
                            examStatistic.setDoState(DoState.NOT_SHOW);
                            examStatistic.setLastResult(choicesView.getUserChoosedItem());
                        }
                    }
                } else {
                    // Browse mode ignores multi-option changes entirely.
                    if (CommonExam.isBroswerMode) {

                    } else {
                        if (CommonExam.isPracticeMode || CommonExam.mExamType == CommonExam.RIGHT_CHALLENGE) {
                            examStatistic.setDoState(DoState.NOT_SHOW);
                            examStatistic.setLastResult(choicesView.getUserChoosedItem());
                        } else {

                            // In exam mode each toggle re-records the answer without advancing.
                            // saveStatistics counts a question only when leaving NOT_DONE or
                            // NOT_SHOW, so repeated toggles do not inflate iDoneCount.
                            onUserAnswer(false);
                        }
                    }
                }
            }

            @Override
            public void onItemUnselected(ChoiceViewItem item) {
                // Only MULTI_CHOICE reacts to deselection; uncertain-choice deselects fall through
                // without updating anything.
                if (question.getExamQuestionTypeId() == ExamQuestionType.MULTI_CHOICE.value()) {
                    if (!CommonExam.isPracticeMode && CommonExam.mExamType != CommonExam.RIGHT_CHALLENGE
                            && !CommonExam.isBroswerMode) {

                        onUserAnswer(false);
                    }
                    if (TextUtils.isEmpty(choicesView.getUserChoosedItem())) {
                        tv_showAnalysis.setEnabled(false);
                    }
                    // Deselecting the last option returns the question to NOT_DONE, so it no
                    // longer counts as answered or pending.
                    if (!CommonExam.isBroswerMode && TextUtils.isEmpty(choicesView.getUserChoosedItem())) {
                        examStatistic.setDoState(DoState.NOT_DONE);
                    }
                }
            }
        });
    }


    /**
     * Public entry used by the button, the timer event and the settings event; it always asks for
     * auto-advance.
     */
    public void onUserAnswer() {
        onUserAnswer(true);
    }

    private void onUserAnswer(boolean autoNext) {
        // Falls back to null when the views are not bound, which showAnalysis then displays as
        // unanswered.
        userAnswer =  choicesView != null ? choicesView.getUserChoosedItem() : null;

        tv_showAnalysis.setVisibility(View.GONE);

        // Must run before saveStatistics, which reads the right flag to choose between CORRECT and
        // WRONG and to update the error count.
        checkIsCorrect();

        saveStatistics();

        // Outside practice mode the analysis is kept hidden even after answering.
        if (CommonExam.isPracticeMode) {
            showAnalysis(true);
        } else {
            showAnalysis(false);
        }

        // A wrong answer in a challenge ends it here, and the advance, daily-exam event and
        // wrong-list removal below are all skipped.
        if (!checkChallengeOver()) {
            if (autoNext) {
                // Practice mode never auto-advances; elsewhere the next question is requested 200
                // ms later on the main looper, so the selection is visible briefly.
                if (mOnInteractionListener != null && !CommonExam.isPracticeMode) {
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mOnInteractionListener.onNext();
                        }
                    }, 200);
                }
            }
            if(CommonExam.mExamType == CommonExam.DAY_EXAM){
                EventBus.getDefault().post(new DayExamAnswerEvent(question));
            }

            // On the wrong-question list, a correct answer with auto-remove enabled marks the
            // question removed and posts its id for removal.
            if (CommonExam.mExamType == CommonExam.WRONGLIST) {
                // 如果开启了回答正确自动剔除并且答题结果正确，进行剔除
                if (mSharedConfig.isAutoRemove() && right) {
                    if (question.getExamQuestionStatisticVo() == null) {
                        question.setExamQuestionStatisticVo(new ExamQuestionStatisticVo());
                    }
                    question.getExamQuestionStatisticVo().setRemoved(true);
                    EventBus.getDefault().post(new RemoveExamVo(question.getExamQuestionId()));
                }
            }

        }
    }

    /**
     * Fires only for a wrong answer in the right-answer challenge when the host is a
     * ChallengeExamActivity. It re-judges so the correct option is marked where allowed, reveals
     * the analysis and tells the activity the challenge is over.
     */
    private boolean checkChallengeOver() {
        boolean over = false;
        if (!right && CommonExam.mExamType == CommonExam.RIGHT_CHALLENGE && parentActivity instanceof ChallengeExamActivity) {
            checkIsCorrect();
            showAnalysis(true);
            ((ChallengeExamActivity) parentActivity).chanllengeOver();
            over = true;
        }
        return over;
    }

    /**
     * Counter trace: NOT_DONE with iDoneCount 3 and iDoneErrorCount 1, then a wrong answer gives
     * 4, 2 and WRONG. Changing that to a correct answer leaves 4, 2 because the state is already
     * WRONG, and sets CORRECT.
     */
    private void saveStatistics() {
        if (examStatistic != null) {
            // An empty answer undoes the done count and, when the state was WRONG, the error
            // count, then resets to NOT_DONE.
            if (TextUtils.isEmpty(userAnswer)) {
                if (examStatistic.getDoState() == DoState.WRONG) {
                    examStatistic.setiDoneErrorCount(examStatistic.getiDoneErrorCount() - 1);
                }
                if (examStatistic.getDoState() != DoState.NOT_DONE) {
                    examStatistic.setiDoneCount(examStatistic.getiDoneCount() - 1);
                }
                examStatistic.setDoState(DoState.NOT_DONE);
            } else {
                if (examStatistic.getDoState() == DoState.NOT_DONE ||
                        examStatistic.getDoState() == DoState.NOT_SHOW) {
                    examStatistic.setiDoneCount(examStatistic.getiDoneCount() + 1);
                    if (!right) {
                        examStatistic.setiDoneErrorCount(examStatistic.getiDoneErrorCount() + 1);
                    }
                }
                examStatistic.setDoState(right ? DoState.CORRECT : DoState.WRONG);
            }
            // The result is stored even when empty, so restore logic in initDatas sees the cleared
            // answer.
            examStatistic.setLastResult(userAnswer);
            if (examStatistic.getDayExamVo() != null) {
                examStatistic.getDayExamVo().setAnswer(userAnswer);
            }
            // With no site-wide data, this user is counted as the only one, so the rate becomes
            // 100% or 0% from this single answer.
            if (examStatistic.getDoneCustomerCount() == 0) {
                examStatistic.setDoneCustomerCount(examStatistic.getDoneCustomerCount() + 1);
                examStatistic.setDoneCorrectRate(right ? "100%" : "0%");
            }

            question.setExamQuestionStatisticVo(examStatistic);

            if(CommonExam.mExamType == CommonExam.DAY_EXAM
                    && Const.mTodayExam != null && question.getExamQuestionId()==Const.mTodayExam.getExamQuestionId()){
                // if the question is today's exam, keep Const.mTodayExam in sync.
                if (question.getExamQuestionStatisticVo() == null) {
                    question.setExamQuestionStatisticVo(new ExamQuestionStatisticVo());
                }
                Const.mTodayExam.getExamQuestionStatisticVo().getDayExamVo().setAnswer(userAnswer);
                Const.mTodayExam.getExamQuestionStatisticVo().getDayExamVo().setCorrect(right);
            }
        }
    }

    /**
     * Marks the correct option on the choices view only in browse or practice mode, so plain exam
     * mode never reveals the answer here.
     */
    private boolean checkIsCorrect() {
        if (CommonExam.isBroswerMode || CommonExam.isPracticeMode) {
            choicesView.showRightAnswer(rightAnswer);
        }
        if (!TextUtils.isEmpty(userAnswer)) {
            right = userAnswer.equals(rightAnswer);
        }
        return right;
    }

    @Override
    public void showAnalysis(boolean show) {

        // The base class handles its own part first; this override then toggles the panels it
        // owns.
        super.showAnalysis(show);
        if (!show) {
            ll_analysis.setVisibility(View.GONE);
            ll_question_answer.setVisibility(View.GONE);
        } else {
            // Padding is removed and scrolling enabled so the now-taller content can be reached.
            ll_wrapper.setPadding(0, 0, 0, 0);
            scrollView.setCanScroll(true);
            if (CommonExam.isPracticeMode || CommonExam.isBroswerMode) {
                Handler onShowHandler = null;
                if (parentActivity != null) {
                    onShowHandler = parentActivity.getOnShowHandler();
                }
                if (onShowHandler != null) {
                    // In practice or browse mode the parent's handler is told which question
                    // number was revealed, and further option changes are locked.
                    onShowHandler.sendEmptyMessage(question.getNumInExam());
                }

                choicesView.setItemCanSelect(false);
            }
            hasShowAnalysis = true;
            if (userAnswer != null) {
                tv_my_answer_objective.setText(userAnswer);
            }
            if (examStatistic != null) {
                String myQuestionData = String.format(getString(R.string.my_object_question_data), examStatistic.getiDoneCount(), examStatistic.getiDoneErrorCount());
                tv_my_question_data.setText(myQuestionData);
                String allSiteData = String.format(getString(R.string.all_site_data), examStatistic.getDoneCustomerCount(), examStatistic.getDoneCorrectRate(), examStatistic.getEasyErrorAnswer());
                tv_all_site.setText(allSiteData);
                // Difficulty is parsed as a float: up to 2 is easy, up to 4 is middle, anything
                // higher is hard, so "3.5" gives middle. A non-numeric value throws
                // NumberFormatException.
                if (!TextUtils.isEmpty(examStatistic.getHardLevel())) {
                    if (Float.parseFloat(examStatistic.getHardLevel()) <= 2) {
                        hard_level.setImageResource(Const.isNightMode ? R.drawable.question_easy_night : R.drawable.question_easy);
                    } else if (Float.parseFloat(examStatistic.getHardLevel()) <= 4) {
                        hard_level.setImageResource(Const.isNightMode ? R.drawable.question_middle_night : R.drawable.question_middle);
                    } else {
                        hard_level.setImageResource(Const.isNightMode ? R.drawable.question_hard_night : R.drawable.question_hard);
                    }
                } else {
                    hard_level.setVisibility(View.INVISIBLE);
                }
            }
            // The adapter is rebuilt on every reveal; an empty outline list also shows the
            // no-exam-point label.
            relativePointAdapter = new QuestionTwoColumnTagAdapter(getActivity(), question.getOutlineVo());
            gv_relative_point.setAdapter(relativePointAdapter);
            if (ListUtils.isEmpty(question.getOutlineVo())) {
                tv_no_exam_point.setVisibility(View.VISIBLE);
            }
            initQA();
            tv_showAnalysis.setVisibility(View.GONE);
            ll_analysis.setVisibility(View.VISIBLE);
            ll_my_anwser_objective.setVisibility(View.VISIBLE);
            ll_all_site_data.setVisibility(View.VISIBLE);
            updateMyAnswerColor(Const.isNightMode);

            // Tests for null, not emptiness, so an empty answer still takes the answered branch
            // and its icon follows the right flag.
            if (userAnswer != null) {
                tv_my_answer_title.setText("我的答案");
                if (right) {// 答题结果正确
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
        }
    }

    /**
     * Selects the stored answer in the choices view and judges it only when asked. A non-empty
     * answer enables the button so a pending pick can be submitted.
     */
    public void resumeUserAnswer(boolean checkCorrect) {
        choicesView.select(userAnswer);
        if (checkCorrect) {
            checkIsCorrect();
        }
        if (!TextUtils.isEmpty(userAnswer)) {
            tv_showAnalysis.setEnabled(true);
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        tv_showAnalysis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button submits the current selection with auto-advance.
                onUserAnswer();
            }
        });
    }

    @Override
    public void enableNightMode(boolean isNightMode) {
        super.enableNightMode(isNightMode);
        // The choices view is null-checked here because it is bound only once onCreateView has
        // run.
        if (choicesView != null) {
            choicesView.enableNightMode(isNightMode);
        }
        tv_right_answer_objective.setTextColor(getResources().getColor(
                isNightMode ? R.color.nightRight : R.color.rightColor));
        updateMyAnswerColor(isNightMode);
        iv_my_answer_right.setImageResource(isNightMode ? R.drawable.my_answer_right_night : R.drawable.my_answer_right);
        iv_my_answer_wrong.setImageResource(isNightMode ? R.drawable.my_answer_wrong_night : R.drawable.my_answer_wrong);
        iv_all_site_label.setImageResource(isNightMode ? R.drawable.all_site_statistics_label_night : R.drawable.all_site_statistics_label);
        iv_analysis_label.setImageResource(isNightMode ? R.drawable.consult_analysis_label_night : R.drawable.consult_analysis_label);
        // Uses the same difficulty thresholds as showAnalysis but with the new night flag.
        if (examStatistic != null && examStatistic.getHardLevel() != null) {
            if (!TextUtils.isEmpty(examStatistic.getHardLevel())) {
                if (Float.parseFloat(examStatistic.getHardLevel()) <= 2) {
                    hard_level.setImageResource(isNightMode ? R.drawable.question_easy_night : R.drawable.question_easy);
                } else if (Float.parseFloat(examStatistic.getHardLevel()) <= 4) {
                    hard_level.setImageResource(isNightMode ? R.drawable.question_middle_night : R.drawable.question_middle);
                } else {
                    hard_level.setImageResource(isNightMode ? R.drawable.question_hard_night : R.drawable.question_hard);
                }
            } else {
                hard_level.setVisibility(View.INVISIBLE);
            }
        }
        CommonAppUtils.enableNightMode(rl_background, isNightMode);
    }

    /**
     * Colours the user's answer text green or red by the right flag, in day or night variants.
     */
    private void updateMyAnswerColor(boolean isNightMode) {
        if (isNightMode) {
            tv_my_answer_objective.setTextColor(getResources().getColor(
                    right ? R.color.nightRight : R.color.nightWrong));
        } else {
            tv_my_answer_objective.setTextColor(getResources().getColor(
                    right ? R.color.rightColor : R.color.wrongColor));
        }
    }

    @Override
    public void changeTextSizeMode() {
        // Text-size changes are applied to the whole background tree and followed by a redraw.
        CommonAppUtils.changeTextSizeMode(rl_background);
        rl_background.invalidate();
        rl_background.postInvalidate();
    }

    @Override
    public void initTextSize() {
        CommonUtils.initTextSizeMode(rl_background);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onViewCreated, so time-up and settings events stop
        // reaching this fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Bound after the base view is created; the @BindView fields stay null until this line.
        ButterKnife.bind(this, view);
        return view;
    }

    /****订阅消息*****/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSingleQuestionSettingChange(SingleQuestionClickSettingChangeEvent event) {
        // Reacts only in practice mode or type 102, and only for single choice. Switching instant
        // judging on with an option picked but not yet submitted submits it right away.
        if ((CommonExam.isPracticeMode || CommonExam.mExamType == CommonExam.RIGHT_CHALLENGE)
                && CommonExam.isSingleChoice(question.getExamQuestionTypeId())) {
            // The button is re-evaluated only before the reveal, so turning instant judging off
            // afterwards does not bring it back.
            if (!hasShowAnalysis) {
                ifShowButton();
            }
            if (!hasShowAnalysis && mSharedConfig.singleQuestionShowImmediately() && !TextUtils.isEmpty(choicesView.getUserChoosedItem()) && CommonExam.isSingleChoice(question.getExamQuestionTypeId())
                    && examStatistic.getDoState() == DoState.NOT_SHOW) {// 切换到单题秒判模式，并且题型为单选题，用户已经答题，则显示答案解析
                onUserAnswer();
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChallengeTimeUp(ChallengeTimeUpEvent event) {
        // Only the timed-out question submits. If nothing was chosen and right is still false,
        // checkChallengeOver then ends the challenge.
        if(event.getExamQuestionId() == question.getExamQuestionId()){
            onUserAnswer();
        }
    }

}
