/*
 * Shows the result screen after a question session: answer counts in a pie view, time and rate
 * figures, a history line chart, a knowledge-outline tree and an answer sheet. beforeInit takes
 * the question list from the static CommonExam.mExamData, clears that slot, and reads the title,
 * ids and timing from the intent extras. initViews then builds each section in a fixed order,
 * because the rate text reads counters filled while the pie is built. Most sections branch on
 * CommonExam.mExamType: the OE/ST types read CommonExam.mPaperReport and the other types read
 * CommonExam.mExamReport. Analysis clicks put a list back into CommonExam.mExamData, start the
 * viewer matching the exam type with request code NEED_FINISH, and a RESULT_OK reply closes this
 * screen.
 */
package com.draremex.academy.exam;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.draremex.academy.exam.net.bean.OutlinesStatusVo;
import com.draremex.academy.live.CommonLive;
import com.draremex.academy.network.databean.ExamOutlineTreeVo;
import com.draremex.academy.network.databean.ExamPaperRecordVo;
import com.draremex.academy.network.databean.ExamQuestionStatisticVo;
import com.draremex.academy.network.databean.ExamQuestionVo;
import com.draremex.academy.network.databean.ExamRecordVo;
import com.draremex.academy.utils.AnalyzeUtils;
import com.draremex.academy.utils.ChartUtils;
import com.draremex.academy.utils.CommonUtils;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.NetWorkUtils;
import com.draremex.academy.utils.StringUtils;
import com.draremex.academy.view.MyChartView;
import com.draremex.academy.view.RiseNumberTextView;
import com.draremex.academy.view.custom.CustomScrollView;

import java.util.ArrayList;
import java.util.List;

import com.draremex.app.android.DraremexAcademy.h4.R;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.unnamed.b.atv.model.TreeNode;
import com.unnamed.b.atv.view.AndroidTreeView;
import unnamed.R2;

/**
 * 考试报告
 *
 */
public class ExamReportActivity extends BaseRemindExamReportActivity {

    /**
     * Counts the questions that have a statistic whose state is not NOT_DONE; initCircleChart
     * fills it and casts it to int for display. It is never reset, so it is only correct while
     * initCircleChart runs once.
     */
    float totalAnsweredCount = 0;//做题数
    AnswerSheetView answerSheetView;

    /**
     * Both flags are computed in initViews from mExamData before any section is built. They are
     * passed to MyChartView for OE/ST types, and the subjective flag is one of the conditions in
     * isWaitingForFeedback.
     */
    private boolean mContainsSubjectiveOnes;
    private boolean mContainsObjectiveOnes;

    /**
     * Taken from the EXAM_TIME extra; its first two entries are formatted with timeFormat1 only
     * when the array has at least two elements.
     */
    private int[] examTime;
    //考试标题
    String mExamTitle;
    //业务ID
    int mBusinessId;
    private int mSubjectId;

    /**
     * Static, so it outlives this screen. initWrongList clears and refills it, and the
     * wrong-analysis click hands this same list to CommonExam.mExamData.
     */
    public static ArrayList<ExamQuestionVo> mWrongExamData;
    /**
     * The list this screen owns after beforeInit moves it out of CommonExam.mExamData; it is
     * handed back to that slot only when full analysis is opened.
     */
    private ArrayList<ExamQuestionVo> mExamData;

    /**
     * Request code for both analysis launches; onActivityResult closes this screen when that
     * launch returns RESULT_OK.
     */
    private final static int NEED_FINISH = 25231;

    private Intent receiveIntent;

    /**
     * 额外界面：
     * 反馈tips
     */
    @BindView(R2.id.area_feedback)
    FrameLayout mAreaFeedBack;
    @BindView(R2.id.feedback_tip)
    TextView mFeedbackTip;


    /**
     * 做题信息
     */
    @BindView(R2.id.rl_circle)
    RelativeLayout rl_circle;
    @BindView(R2.id.tv_do_count)
    RiseNumberTextView tv_do_count;
    @BindView(R2.id.tv_total_count)
    TextView tv_total_count;
    //饼图饼状比例
    float[] proportion;
    /**
     * Two colours paired index by index with proportion: objective/subjective for OE/ST types,
     * green/red for the others.
     */
    int[] mColors;

    /**
     * 历史记录
     */
    @BindView(R2.id.right_rate_chart)
    LineChart right_rate_chart;

    /**
     * One chart entry per history record, with the record's index as x.
     */
    List<Entry> rightRateList;

    @BindView(R2.id.tv_avg_right_rate)
    TextView tv_avg_right_rate;
    @BindView(R2.id.tv_do_next)
    TextView tv_do_next;
    @BindView(R2.id.tv_all_analysis)
    TextView tv_all_analysis;
    @BindView(R2.id.tv_wrong_analysis)
    TextView tv_wrong_analysis;
    @BindView(R2.id.ll_avg_right_rate)
    LinearLayout ll_avg_right_rate;
    @BindView(R2.id.area_res_tag)
    LinearLayout mAreaResTag;

    //总时间
    @BindView(R2.id.tv_exam_time)
    TextView tv_exam_time;
    //正确率
    @BindView(R2.id.tv_right_rate)
    TextView tv_right_rate;

    @BindView(R2.id.ll_answer_sheet_wrapper)
    LinearLayout ll_answer_sheet_wrapper;
    @BindView(R2.id.ll_tree_wrapper)
    LinearLayout ll_tree_wrapper;
    @BindView(R2.id.tv_left_tip)
    TextView mLeftTip;
    @BindView(R2.id.avg_right_rate_divider)
    View avg_right_rate_divider;
    @BindView(R2.id.ll_right_rate_chart)
    LinearLayout ll_right_rate_chart;
    @BindView(R2.id.tv_right_rate_chart_label)
    TextView mChartLabel;
    @BindView(R2.id.rg_answer_sheet)
    RadioGroup rg_answer_sheet;

    /**
     * Filled by initCircleChart; rightCount is also read by initExamStatisticsSection, which is
     * why initCircleChart must run first.
     */
    float rightCount = 0.0f;
    float wrongCount = 0.0f;

    @BindView(R2.id.sv)
    CustomScrollView mScrollView;
    @BindView(R2.id.tv_center_tip)
    TextView mCenterTip;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only sets the layout; the fields are filled by the beforeInit, initViews, initListener
        // and initData hooks.
        setContentView(R.layout.activity_exam_report);
    }

    @Override
    public void beforeInit() {
        super.beforeInit();
        // Browse mode is switched on as soon as the report opens, and it is set again before each
        // analysis launch.
        CommonExam.isBroswerMode = true;
        receiveIntent = getIntent();
        examTime = receiveIntent.getIntArrayExtra(
                "EXAM_TIME");
        mExamTitle = receiveIntent.getStringExtra(
                "EXAM_TITLE");
        // A missing business or subject id becomes 0.
        mBusinessId = receiveIntent.getIntExtra(
                "BUSINESS_ID", 0);
        mSubjectId = receiveIntent.getIntExtra(
                "SUBJECT_ID", 0);

        // Moves the list out of the shared static slot so that the slot does not keep holding the
        // finished session; from here on only mExamData refers to it.
        mExamData = CommonExam.mExamData;
        CommonExam.mExamData = null;

        // Only offline chapter sessions store their statistics into the current outline locally.
        if (!NetWorkUtils.isNetworkConnected(getActivity()) &&
                CommonExam.mExamType == CommonExam.CHAPTER) {
            CommonExam.saveStatisticsToOutLine(mExamData, CommonExam.mCurrentOutline);
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        header.setCenterText("答题报告");
        header.setLeftIcon(R.mipmap.title_close, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        // The redo button is added only for chapter sessions; the click re-checks the type at
        // click time, then closes this screen after starting the new session.
        if (CommonExam.mExamType == CommonExam.CHAPTER) {
            header.setRightText("再做一遍", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (CommonExam.mExamType == CommonExam.CHAPTER) {
                        CommonExam.doExam(getActivity(), mBusinessId, mExamTitle);
                    } else if (CommonExam.mExamType == CommonExam.SMARTTEST) {
                        CommonExam.doSmartTest(getActivity());
                    }
                    finish();
                }
            });
        }

        // The header divider shows once the content is scrolled away from the top, and the
        // reminders are refreshed on every scroll event.
        mScrollView.setOnScrollListener(new CustomScrollView.OnScrollListener() {
            @Override
            public void onScroll(int x, int y, int oldX, int oldY) {
                header.setLineVisible(y > 0);
                showAndRefreshRemind();
            }
        });

        mContainsSubjectiveOnes = CommonExam.containsSubjectiveItems(mExamData);
        mContainsObjectiveOnes = CommonExam.containsObjectiveItems(mExamData);

        // Order matters: initCircleChart fills rightCount and wrongCount before
        // initExamStatisticsSection computes the right rate from them.
        initCircleChart();
        initExamStatisticsSection();
        initRightRatChart();
        initExpandableList();
        initAnswerSheet();
    }

    @Override
    public void initListener() {
        super.initListener();

        // For chapters the button goes to the next section. mNextNode is set in initData, and a
        // null node makes the click do nothing.
        if (CommonExam.mExamType == CommonExam.CHAPTER) {
            tv_do_next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mNextNode != null) {
                        AnalyzeUtils.event(CommonExam.getExamTypeName(CommonExam.mExamType) + "报告页_做下一节");
                        CommonExam.doExam(getActivity(), mNextNode);
                        finish();
                    }
                }
            });
        } else {
            // Other types restart the same kind of session. OE/ST types restart only when
            // CommonExam.mCurPaperVo is set, yet the screen still finishes even if nothing was
            // started.
            tv_do_next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyzeUtils.event(CommonExam.getExamTypeName(CommonExam.mExamType) + "报告页_再做一次");
                    if (CommonExam.isOeOrStExamType()) {
                        if (CommonExam.mCurPaperVo != null) {
                            if (CommonExam.mExamType ==
                                    CommonExam.SIMULATION_TEST) {
                                CommonExam.doSimulation(getActivity(), mBusinessId, mExamTitle, mSubjectId);
                            } else if (CommonExam.mExamType ==
                                    CommonExam.TRUE_EXAM) {
                                CommonExam.doTrueExam(getActivity(), mBusinessId, mExamTitle,
                                        CommonExam.isPracticeMode, mSubjectId);
                            }
                        }
                    } else if (CommonExam.mExamType == CommonExam.SMARTTEST) {
                        CommonExam.doSmartTest(getActivity());
                    } else if (CommonExam.mExamType == CommonExam.VOD_TEST) {
                        CommonExam.doVodTest(getActivity(), mBusinessId, mSubjectId, mExamTitle);
                    } else if (CommonExam.mExamType == CommonExam.OUTLINE_TEST) {//知识点练习考试
                        CommonExam.doOutlineExamAgain(getActivity(), mBusinessId, mExamTitle, mSubjectId,
                                mSharedSession.getCategoryId());
                    } else if (CommonExam.mExamType == CommonExam.LIVE_TEST) {//直播测试考试
                        CommonLive.toLiveTestActivity(getActivity(), mBusinessId, mSubjectId, mExamTitle);
                    }
                    finish();
                }
            });
        }

        tv_all_analysis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Full analysis opens at the first question.
                setSelectPage(0);
            }
        });

        tv_wrong_analysis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty or missing wrong list gives a notice toast and opens nothing.
                if (!ListUtils.isNotEmpty(mWrongExamData)) {
                    showNotifyToast("你本次没有答错的试题");
                    return;
                }

                CommonExam.isBroswerMode = true;
                Intent wrongIntent;
                // Maps the exam type to its viewer: video and live tests share one screen,
                // simulation and real papers share another, outline tests have their own, and any
                // other type falls back to ExamActivity.
                switch (CommonExam.mExamType) {
                    case CommonExam.VOD_TEST:
                    case CommonExam.LIVE_TEST:
                        wrongIntent = new Intent(ExamReportActivity.this, ExamVodTestActivity.class);
                        break;
                    case CommonExam.SIMULATION_TEST:
                    case CommonExam.TRUE_EXAM:
                        wrongIntent = new Intent(ExamReportActivity.this, ExamChapterActivity.class);
                        break;
                    case CommonExam.OUTLINE_TEST:
                        wrongIntent = new Intent(ExamReportActivity.this, ExamOutlineTrainActivity.class);
                        break;
                    default:
                        wrongIntent = new Intent(ExamReportActivity.this, ExamActivity.class);
                        break;
                }
                wrongIntent.putExtra("BUSINESS_ID", mBusinessId);
                wrongIntent.putExtra("EXAM_TITLE", mExamTitle);
                wrongIntent.putExtra("EXAM_REPORT_MODE",
                        CommonExam.ExamReportMode.WrongAnalysis);
                // The viewer reads its questions from the static slot, so only the wrong questions
                // are shown in this mode.
                CommonExam.mExamData = mWrongExamData;
                toActivityForResult(wrongIntent, NEED_FINISH);
            }
        });

        rg_answer_sheet.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Re-renders the sheet from the same list: true groups questions by type, false
                // groups them by difficulty.
                if (checkedId == R.id.rb_answer_sheet_type) {
                    AnalyzeUtils.event(CommonExam.getExamTypeName(CommonExam.mExamType) + "_报告页_答题卡_类型点击");
                    answerSheetView.setExamData(mExamData, true);
                } else if (checkedId == R.id.rb_answer_sheet_difficulty) {
                    AnalyzeUtils.event(CommonExam.getExamTypeName(CommonExam.mExamType) + "_报告页_答题卡_难度点击");
                    answerSheetView.setExamData(mExamData, false);
                }
            }
        });
    }


    /**
     * Rebuilds the static wrong list in place; clearing it first stops entries from earlier
     * reports from piling up. For five questions with states CORRECT, WRONG, NOT_DONE, WRONG and
     * one without a statistic, it ends with the two WRONG ones. When mExamData is null, it is left
     * empty.
     */
    private void initWrongList() {
        if (mWrongExamData != null) {
            mWrongExamData.clear();
        } else {
            mWrongExamData = new ArrayList<>();
        }

        if (mExamData == null) {
            return;
        }

        for (ExamQuestionVo questionVo : mExamData) {
            if (questionVo == null) {
                continue;
            }
            ExamQuestionStatisticVo statisticVo = questionVo.getExamQuestionStatisticVo();
            if (statisticVo != null
                    && statisticVo.getDoState() == ExamQuestionStatisticVo.DoState.WRONG) {
                mWrongExamData.add(questionVo);
            }
        }
    }

    /**
     * Next outline node for chapter sessions, found in initData and used by the do-next click.
     */
    private ExamOutlineTreeVo mNextNode;

    @Override
    public void initData() {
        super.initData();

        // A chapter with no following node hides the button instead of showing one that does
        // nothing.
        if (CommonExam.mExamType == CommonExam.CHAPTER) {
            mNextNode = CommonExam.findNext();
            if (mNextNode == null) {
                tv_do_next.setVisibility(View.GONE);
            }
        } else if (CommonExam.isOeOrStExamType()) {
            tv_do_next.setText(R.string.oe_st_report_once_more);

            // While a simulation paper waits for grading, the retry button is disabled and the
            // feedback tip area is shown.
            if (isWaitingForFeedback()) {
                tv_do_next.setEnabled(false);
                mAreaFeedBack.setVisibility(View.VISIBLE);
                mFeedbackTip.setText(Html.fromHtml(getString(R.string.oe_st_report_to_feedback_tip)));
            }
        } else if (CommonExam.mExamType == CommonExam.SMARTTEST) {
            tv_do_next.setText("继续练习");
        } else {
            tv_do_next.setText("再做一遍");
        }

        // The wrong list is built here, so the wrong-analysis click depends on initData having
        // run.
        initWrongList();
    }

    /*
     * 初始化圆形图形
     */
    private void initCircleChart() {
        // With no questions, nothing is counted and no chart is added.
        if (mExamData == null) {
            return;
        }

        // Tallies the answered, right and wrong questions, skipping null items and those with no
        // statistic or NOT_DONE. For 10 questions with 6 CORRECT, 2 WRONG and 2 NOT_DONE,
        // totalAnsweredCount is 8, rightCount 6 and wrongCount 2. An answered state other than
        // CORRECT or WRONG counts as answered only.
        for (int i = 0; i < mExamData.size(); i++) {
            ExamQuestionVo questionVo = mExamData.get(i);
            if (questionVo == null) {
                continue;
            }

            ExamQuestionStatisticVo statisticVo = questionVo.getExamQuestionStatisticVo();
            if (statisticVo == null || statisticVo.getDoState() == ExamQuestionStatisticVo.DoState.NOT_DONE) {
                continue;
            }

            totalAnsweredCount++;

            if (statisticVo.getDoState() == ExamQuestionStatisticVo.DoState.CORRECT) {
                rightCount++;
            } else if (statisticVo.getDoState() == ExamQuestionStatisticVo.DoState.WRONG) {
                wrongCount++;
            }
        }
        proportion = new float[2];
        mColors = new int[2];
        MyChartView myChartView;

        // OE/ST types chart scores instead of counts and stop here, with no chart, when the paper
        // report is missing.
        if (CommonExam.isOeOrStExamType()) {
            if (CommonExam.mPaperReport == null) {
                return;
            }
            int totalScore = CommonExam.mPaperReport.getPaperScore();

            // The slices are score shares of the paper total. For a 150-point paper with 60
            // objective and 30 subjective points, the slices are 0.4 and 0.2. A total of 0 or
            // below, or any negative share, sets both slices to 0.
            if (totalScore > 0) {
                proportion[0] = ((float) CommonExam.mPaperReport.getObjectiveScore()) / totalScore;
                proportion[1] = ((float) CommonExam.mPaperReport.getSubjectiveScore()) / totalScore;
            } else {
                proportion[0] = 0;
                proportion[1] = 0;
            }
            if (proportion[0] < 0 || proportion[1] < 0) {
                proportion[0] = 0;
                proportion[1] = 0;
            }

            mColors[0] = getResources().getColor(R.color.objectiveColor);
            mColors[1] = getResources().getColor(R.color.subjectiveColor);

            // A negative score sets both labels to 0, matching the zeroed slices.
            int[] scores = {CommonExam.mPaperReport.getObjectiveScore(),
                    CommonExam.mPaperReport.getSubjectiveScore()};
            if (scores[0] < 0 || scores[1] < 0) {
                scores[0] = 0;
                scores[1] = 0;
            }

            myChartView = new MyChartView(
                    getActivity(),
                    proportion,
                    new String[]{
                            getString(R.string.oe_st_report_objective),
                            getString(R.string.oe_st_report_subjective)
                    },
                    mColors,
                    new String[]{
                            String.valueOf(scores[0]),
                            String.valueOf(scores[1])
                    },
                    CommonExam.mExamType,
                    mContainsSubjectiveOnes, mContainsObjectiveOnes);

            tv_total_count.setText(getString(R.string.oe_st_report_score));
            // The centre number is objective plus subjective score, here 90, and it animates for
            // 1500 ms because it is above 75; a score of 75 or less animates for 1000 ms.
            totalScore = CommonExam.mPaperReport.getObjectiveScore() +
                    CommonExam.mPaperReport.getSubjectiveScore();
            tv_do_count.withNumber(totalScore);
            tv_do_count.setDuration(totalScore > 75 ? 1500L : 1000L);
        } else {
            // Slices use the full list size as the denominator, not counting skipped questions, so
            // with 10 questions, 6 right and 2 wrong, the slices are 0.6 and 0.2 and 0.2 stays
            // unfilled.
            if (ListUtils.isNotEmpty(mExamData)) {
                proportion[0] = rightCount / mExamData.size(); // 正确的百分比
                proportion[1] = wrongCount / mExamData.size();//做错的百分比
            } else {
                proportion[0] = 0;
                proportion[1] = 0;
            }

            mColors[0] = getResources().getColor(R.color.green);
            mColors[1] = getResources().getColor(R.color.red);

            myChartView = new MyChartView(
                    getActivity(),
                    proportion,
                    new String[]{"做对", "做错"},
                    mColors,
                    new String[]{String.valueOf((int) rightCount), String.valueOf((int) wrongCount)},
                    CommonExam.mExamType);

            // mExamData is not null here because of the early return at the top.
            tv_total_count.setText(String.format(
                    getString(R.string.exam_report_total_count), mExamData.size()));
            tv_do_count.withNumber((int) totalAnsweredCount);
            tv_do_count.setDuration(2000L);
        }

        // The chart is centred in the circle area, and the chart and counter animations start only
        // after it has been added.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, 1);
        myChartView.setLayoutParams(params);
        rl_circle.addView(myChartView);
        myChartView.start();
        tv_do_count.start();
    }

    /*
     * 初始化考试时间及正确率
     */
    private void initExamStatisticsSection() {
        // Shows the time only when at least two values were passed.
        if (examTime != null && examTime.length > 1) {
            tv_exam_time.setText(
                    String.format(getString(R.string.timeFormat1), examTime[0], examTime[1]));
        }

        // For the count-based types, the denominator is the size of the list returned by
        // CommonExam.removeSubjectQuestion. With rightCount 6 and 8 remaining questions, 0.75 goes
        // to convertRate and then to formatePercent. A zero denominator shows 0% and avoids
        // dividing by zero.
        if (!CommonExam.isOeOrStExamType() && !ListUtils.isEmpty(mExamData)) {
            int finalCount = CommonExam.removeSubjectQuestion(mExamData).size();

            tv_right_rate.setText(finalCount == 0 ? "0%" :
                    StringUtils.formatePercent(CommonUtils.convertRate(rightCount / (float) finalCount)));
        }

        // OE/ST types reuse the rate and average slots for the defeat rate and the average score.
        // An unparsable defeat-rate string only prints a stack trace and leaves the previous text
        // in place.
        if (CommonExam.isOeOrStExamType() && CommonExam.mPaperReport != null) {
            try {
                tv_right_rate.setText(
                        StringUtils.formatePercent(Float.parseFloat(CommonExam.mPaperReport.getDefeatRate())));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            mLeftTip.setText(R.string.oe_st_report_defeating_rate);
            tv_avg_right_rate.setText(StringUtils.miniTail(CommonExam.mPaperReport.getAvgScore() + "分"));
            mCenterTip.setText(R.string.oe_st_report_avg_score);
        } else if (CommonExam.mExamType == CommonExam.SMARTTEST) {
            // Smart tests hide the average block and its divider.
            hideAvgRate();
        } else {
            if (CommonExam.mExamReport != null) {
                // A negative average correct rate is shown as 0.
                int rate = CommonExam.mExamReport.getAvgCorrectRate() >= 0 ?
                        CommonExam.mExamReport.getAvgCorrectRate() : 0;
                tv_avg_right_rate.setText(StringUtils.formatePercent(rate));
            }
        }
    }

    private void initRightRatChart() {
        // Smart tests hide the chart area, yet the data below is still built whenever a report
        // with records exists.
        if (CommonExam.mExamType == CommonExam.SMARTTEST) {
            ll_right_rate_chart.setVisibility(View.GONE);
        }

        List<ExamRecordVo> record = null;

        // OE/ST types plot paper scores from mPaperReport; other types plot correct rates from
        // mExamReport. A missing report or an empty record list leaves the chart without data.
        if (CommonExam.isOeOrStExamType()) {
            if (CommonExam.mPaperReport != null) {
                record = CommonExam.mPaperReport.getExamRecordVos();
                mChartLabel.setText(R.string.oe_st_report_chart_label);
            } else {
                return;
            }
        } else if (CommonExam.mExamReport != null) {
            record = CommonExam.mExamReport.getExamRecordVos();
        } else {
            return;
        }

        if (ListUtils.isEmpty(record)) {
            return;
        }

        rightRateList = new ArrayList<>();
        ExamRecordVo recordVo;
        int value;
        String[] dates = new String[3];
        for (int i = 0; i < record.size(); i++) {
            recordVo = record.get(i);

            if (CommonExam.isOeOrStExamType()) {
                value = recordVo.getScore();
                // Moves a point off the scale ends: a score of 0 is plotted as 1 and 150 as 149,
                // and any other score is plotted unchanged.
                if (value == 0) {
                    ++value;
                } else if (value == 150) {
                    --value;
                }
                rightRateList.add(new Entry(i, value));
            } else {
                // The same edge shift is applied to rates after convertRate: 0 becomes 1 and 100
                // becomes 99.
                value = CommonUtils.convertRate(recordVo.getCorrectRate());
                if (value == 0) {
                    ++value;
                } else if (value == 100) {
                    --value;
                }
                rightRateList.add(new Entry(i, value));
            }

            // Only the first three record dates are kept as axis labels. With fewer than three
            // records, the remaining slots stay null.
            if (i < 3) {
                dates[i] = recordVo.getRecordDate();
            }
        }

        // The set is built from the filled entry list and passed to ChartUtils along with the
        // chart and dates.
        LineDataSet entryDataSet = new LineDataSet(rightRateList, "rightRate");
        LineData lineData = new LineData(entryDataSet);
        right_rate_chart.setData(lineData);

        ChartUtils.setExamReportChart(entryDataSet, right_rate_chart, dates);
    }

    /*
     * 初始化可拓展类表
     */
    private void initExpandableList() {
        // Picks the outline tree from the report that matches the exam type.
        ExamOutlineTreeVo examOutlineTreeVo = null;
        if (CommonExam.isOeOrStExamType()) {
            if (CommonExam.mPaperReport == null) {
                return;
            }
            examOutlineTreeVo = CommonExam.mPaperReport.getOutlineTreeVo();
        } else if (CommonExam.mExamReport != null) {
            examOutlineTreeVo = CommonExam.mExamReport.getOutlineTreeVo();
        }

        // Without a tree or its children, the tag area is hidden and no status request is made.
        // Otherwise the outline ids are collected recursively into one list and their statuses are
        // requested; the tree view itself is built in loadOutLineStatusResult.
        if (examOutlineTreeVo == null || ListUtils.isEmpty(examOutlineTreeVo.getChildren())) {
            mAreaResTag.setVisibility(View.GONE);
        } else {
            ArrayList<Integer> outlineIds = new ArrayList<>();
            CommonExam.obtainExamOutlineIds(examOutlineTreeVo, outlineIds);
            loadOutlinesStatus(outlineIds);
        }
    }

    @Override
    protected void loadOutLineStatusResult(boolean isSuccess, List<OutlinesStatusVo> outlinesStatusVos) {
        super.loadOutLineStatusResult(isSuccess, outlinesStatusVos);

        // The tree is looked up again here because only the ids were passed to the request. For
        // non-OE/ST types with no exam report, a null tree is passed on to getExamReportNode.
        ExamOutlineTreeVo examOutlineTreeVo = null;
        if (CommonExam.isOeOrStExamType()) {
            if (CommonExam.mPaperReport == null) {
                return;
            }
            examOutlineTreeVo = CommonExam.mPaperReport.getOutlineTreeVo();
        } else {
            if (CommonExam.mExamReport != null) {
                examOutlineTreeVo = CommonExam.mExamReport.getOutlineTreeVo();
            }
        }

        // The statuses returned by the request decide, through getShowOutlines, which outlines go
        // into the built tree nodes.
        SparseArray<Integer> showOutlines = getShowOutlines(outlinesStatusVos);
        TreeNode mViewsNode = CommonExam.getExamReportNode(getActivity(), examOutlineTreeVo, showOutlines);
        AndroidTreeView legendTreeAdapter = new AndroidTreeView(getActivity(), mViewsNode);
        ll_tree_wrapper.addView(legendTreeAdapter.getView());

        // Reminders are refreshed against the new tree, and expand or collapse actions on the tree
        // are hooked to them.
        showAndRefreshRemind(mViewsNode);
        setTreeNodeExpandOrCollapseRemind(legendTreeAdapter);
    }

    /**
     * 初始化答案卡
     */
    private void initAnswerSheet() {
        // A tap on a sheet item opens full analysis at that question's position.
        answerSheetView = new AnswerSheetView(getActivity());
        answerSheetView.setExamData(mExamData);
        answerSheetView.setOnActionListenner(new AnswerSheetView.OnActionListenner() {
            @Override
            public void onItemClick(int position) {
                setSelectPage(position);
            }
        });
        // The sheet is drawn on a transparent background and added into its wrapper layout.
        answerSheetView.setRootBackgroundRes(R.color.transparent);
        ll_answer_sheet_wrapper.addView(answerSheetView);
    }


    /**
     * Stores the start page in CommonExam.mSelectedPage and hands the full list back through
     * CommonExam.mExamData for the viewer to read. The viewer is chosen by the same type mapping
     * as wrong analysis, and the title extra is only sent when it is not empty.
     */
    private void setSelectPage(int position) {//全部解析跳转到试卷
        AnalyzeUtils.event("答题卡_题目跳转");
        CommonExam.isBroswerMode = true;
        CommonExam.mSelectedPage = position;

        Intent intent;
        switch (CommonExam.mExamType) {
            case CommonExam.OUTLINE_TEST:
                intent = new Intent(this, ExamOutlineTrainActivity.class);
                break;
            case CommonExam.VOD_TEST:
            case CommonExam.LIVE_TEST:
                intent = new Intent(this, ExamVodTestActivity.class);
                break;
            case CommonExam.SIMULATION_TEST:
            case CommonExam.TRUE_EXAM:
                intent = new Intent(this, ExamChapterActivity.class);
                break;
            default:
                intent = new Intent(this, ExamActivity.class);
                break;
        }

        if (!TextUtils.isEmpty(mExamTitle)) {
            intent.putExtra("EXAM_TITLE", mExamTitle);
        }
        intent.putExtra("BUSINESS_ID", mBusinessId);
        intent.putExtra("EXAM_REPORT_MODE",
                CommonExam.ExamReportMode.AllAnalysis);
        CommonExam.mExamData = mExamData;
        toActivityForResult(intent, NEED_FINISH);
    }

    private void back() {
        // Both the close icon and the system back button end up here.
        finish();
    }

    /**
     * 模测类型：
     * 1. 存在主观题；
     * 2. 试卷需要批改；
     * 3. 试卷状态为 TO_FEEDBACK、TO_SENSOR 或 SENSOR_FAILED；
     */
    private boolean isWaitingForFeedback() {
        // True only for a simulation paper whose report exists, needs correcting, has status
        // TO_FEEDBACK, TO_SENSOR or SENSOR_FAILED, and contains subjective questions. It uses
        // mContainsSubjectiveOnes, so it gives the right answer only after initViews has set that
        // flag.
        return CommonExam.mExamType == CommonExam.SIMULATION_TEST &&
                CommonExam.mPaperReport != null && CommonExam.mPaperReport.isNeedCorrected() &&
                (CommonExam.mPaperReport.getPaperStatus() ==
                        ExamPaperRecordVo.PaperStatus.TO_FEEDBACK ||
                        CommonExam.mPaperReport.getPaperStatus() ==
                                ExamPaperRecordVo.PaperStatus.TO_SENSOR ||
                        CommonExam.mPaperReport.getPaperStatus()
                                == ExamPaperRecordVo.PaperStatus.SENSOR_FAILED) &&
                mContainsSubjectiveOnes;
    }

    @Override
    public void onBackPressed() {
        back();
    }

    private void hideAvgRate() {
        ll_avg_right_rate.setVisibility(View.GONE);
        avg_right_rate_divider.setVisibility(View.GONE);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A viewer that returns RESULT_OK for NEED_FINISH closes this report too; other results
        // keep it open.
        if (requestCode == NEED_FINISH && resultCode == RESULT_OK) {
            finish();
        }
    }


}
