/*
 * Shows the result report after an exam or practice session, built from shared static state in
 * Const and CommonExam plus a few intent extras (time, title, business and subject ids).
 * Initialisation fills a circle chart with an animated count, the rate or score statistics, a
 * history line chart, an outline tree and an answer sheet. Each step branches on
 * CommonExam.mExamType: when Const.isOeOrStExamType() is true it reads Const.mPaperReport and
 * shows scores, otherwise it reads Const.mExamReport and shows correct rates. Tallies counted in
 * initCircleChart feed the right-rate text in initExamStatisticsSection, so the two must run in
 * that order. Buttons and the answer sheet open an analysis or a new exam activity, and analysis
 * screens report back through NEED_FINISH.
 */
package com.draremex.academy.test;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.draremex.academy.base.BaseTitleActivity;
import com.draremex.academy.network.databean.ExamQuestionStatisticVo;
import com.draremex.academy.network.databean.ExamQuestionVo;
import com.draremex.academy.network.databean.ExamRecordVo;
import com.draremex.academy.network.databean.ExamOutlineTreeVo;
import com.draremex.academy.network.databean.ExamPaperRecordVo;
import com.draremex.academy.network.databean.TreeItemIdInfo;
import com.draremex.academy.utils.AnalyzeUtils;
import com.draremex.academy.utils.ChartUtils;
import com.draremex.academy.utils.CommonUtils;
import com.draremex.academy.utils.Const;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.NetWorkUtils;
import com.draremex.academy.utils.TreeUtils;
import com.draremex.academy.view.AnswerSheetView;
import com.draremex.academy.view.MyChartView;
import com.draremex.academy.view.RiseNumberTextView;
import com.draremex.academy.view.TitleBar;
import com.draremex.app.android.DraremexAcademy.h4.R;
import com.belrora.treeviewlist.TreeViewList;

import java.util.ArrayList;
import java.util.List;

import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.belrora.treeviewlist.TreeBuilder;
import com.belrora.treeviewlist.InMemoryTreeStateManager;
import com.belrora.treeviewlist.TreeStateManager;
import com.unnamed.b.atv.model.TreeNode;
import com.unnamed.b.atv.view.AndroidTreeView;
import com.belrora.treeviewlist.AbstractTreeViewAdapter;

/**
 * 考试报告
 *
 */
public class ExamReportActivity extends BaseTitleActivity {

    /**
     * Request code for every analysis activity started here; onActivityResult closes this report
     * when such a child returns RESULT_OK.
     */
    private final static int NEED_FINISH = 25231;
    private Intent receiveIntent;
    /**
     * Read from the EXAM_TIME extra; its first two values fill the timeFormat1 string, and the
     * time text is left untouched when the array is null or has fewer than two entries.
     */
    private int[] examTime;
    int mBusinessId;
    String mExamTitle;
    AnswerSheetView answerSheetView;
    private int mSubjectId;
    @BindView(R.id.tv_exam_time)
    TextView tv_exam_time;//考试时长
    @BindView(R.id.tv_right_rate)
    TextView tv_right_rate;//正确率
    @BindView(R.id.tv_avg_right_rate)
    TextView tv_avg_right_rate;//平均正确率
    @BindView(R.id.tv_total_count)
    TextView tv_total_count;//总题数
    @BindView(R.id.tv_do_count)
    RiseNumberTextView tv_do_count;//做题数
    @BindView(R.id.rl_circle)
    RelativeLayout rl_circle;
    @BindView(R.id.right_rate_chart)
    LineChart right_rate_chart;//正确率图表
    @BindView(R.id.tv_all_analysis)
    TextView tv_all_analysis;//全部解析
    @BindView(R.id.tv_wrong_analysis)
    TextView tv_wrong_analysis;//错题解析
    @BindView(R.id.tv_do_next)
    TextView tv_do_next;//继续练习/再做一遍
    @BindView(R.id.tree_view)
    TreeViewList mTreeViewList;
    @BindView(R.id.area_result_list_tag)
    LinearLayout mAreaResTag;
    @BindView(R.id.ll_tree_wrapper)
    LinearLayout ll_tree_wrapper;
    @BindView(R.id.ll_answer_sheet_wrapper)
    LinearLayout ll_answer_sheet_wrapper;
    @BindView(R.id.rg_answer_sheet)
    RadioGroup rg_answer_sheet;
    @BindView(R.id.ll_avg_right_rate)
    LinearLayout ll_avg_right_rate;
    @BindView(R.id.avg_right_rate_divider)
    View avg_right_rate_divider;
    @BindView(R.id.iv_exam_point_situation_label)
    ImageView iv_exam_point_situation_label;
    @BindView(R.id.iv_answer_sheet_label)
    ImageView iv_answer_sheet_label;
    @BindView(R.id.ll_right_rate_chart)
    LinearLayout ll_right_rate_chart;
    @BindView(R.id.ll_do_next)
    LinearLayout ll_do_next;
    @BindView(R.id.area_feedback_tip)
    FrameLayout mAreaFeedBack;
    @BindView(R.id.feedback_tip)
    TextView mFeedbackTip;
    @BindView(R.id.report_scroll)
    ScrollView mScrollView;

    @BindView(R.id.chart_label)
    TextView mChartLabel;

    @BindView(R.id.leftTip)
    TextView mLeftTip;
    @BindView(R.id.centerTip)
    TextView mCenterTip;

    /**
     * Running tallies filled by the single pass in initCircleChart. They are fields rather than
     * locals because initExamStatisticsSection divides rightCount later; a second pass over the
     * data would count every question twice. Being floats, the divisions done with them are
     * floating point.
     */
    float totalAnsweredCount = 0;
    float rightCount = 0;
    float wrongCount = 0;
    /**
     * Two slice fractions for the circle chart: correct and wrong shares of all questions, or
     * objective and subjective shares of the paper score.
     */
    float[] proportion;
    int[] mColors;//饼图颜色
    /**
     * Line chart points, one per history record, with the record index as x.
     */
    List<Entry> rightRateList;
    /**
     * Set in initData for chapter exams only; when it stays null the next button row is hidden and
     * its click does nothing.
     */
    private ExamOutlineTreeVo mNextNode;
    /**
     * Both flags are computed once in initViews from Const.mExamData and are passed to
     * MyChartView; the subjective one also gates isWaitingForFeedback.
     */
    private boolean mContainsSubjectiveOnes;
    private boolean mContainsObjectiveOnes;


    /**
     * Built only for OE/ST types whose outline yields at least one node; otherwise both stay null.
     */
    OeStReportTreeAdapter mOeStReportTreeAdapter;
    TreeStateManager<TreeItemIdInfo> mStateManager;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_report);
    }

    @Override
    protected void beforeInit() {
        super.beforeInit();
        // Browse mode is switched on before any view is built, and again before each analysis
        // screen is opened.
        CommonExam.isBroswerMode = true;
        receiveIntent = getIntent();
        examTime = receiveIntent.getIntArrayExtra("EXAM_TIME");
        mExamTitle = receiveIntent.getStringExtra("EXAM_TITLE");
        mBusinessId = receiveIntent.getIntExtra("BUSINESS_ID", 0);
        mSubjectId = receiveIntent.getIntExtra("SUBJECT_ID", 0);
        // When offline, a chapter exam stores its statistics into Const.mCurrentOutline here.
        if (!NetWorkUtils.isNetworkConnected(getActivity())) {
            if (CommonExam.mExamType == CommonExam.CHAPTER) {
                CommonExam.saveStatisticsToOutLine(Const.mCurrentOutline);
            }
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        tb.hiddenArrow();
        tb.setTitle("答题报告");
        // The title bar repeat button is shown for chapters and hidden for OE/ST types; for other
        // types neither call is made.
        if (CommonExam.mExamType == CommonExam.CHAPTER) {
            tb.showDoAgain(true);
        }else if (Const.isOeOrStExamType()) {
            tb.showDoAgain(false);
        }
        // These flags must be set before initCircleChart, which hands them to MyChartView.
        mContainsSubjectiveOnes = CommonExam.containsSubjectiveItems(Const.mExamData);
        mContainsObjectiveOnes = CommonExam.containsObjectiveItems(Const.mExamData);
        // initCircleChart has to precede initExamStatisticsSection, because the latter reads
        // rightCount, which only the former fills.
        initCircleChart();
        initExamStatisticsSection();
        initRightRatChart();
        initExpandableList();
        initAnswerSheet();


    }

    @Override
    public void initListener() {
        super.initListener();
        tb.setOnTitleListener(this);
        // Chapters get a do-next-section action; every other type gets a repeat action on the same
        // button.
        if (CommonExam.mExamType == CommonExam.CHAPTER) {
            tv_do_next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no next section the click is ignored and the report stays open.
                    if (mNextNode != null) {
                        AnalyzeUtils.event(CommonExam.getExamTypeName(CommonExam.mExamType) +"报告页_做下一节");
                        CommonExam.doExam(getActivity(), mNextNode);
                        finish();
                    }
                }
            });
        } else {
            tv_do_next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyzeUtils.event(CommonExam.getExamTypeName(CommonExam.mExamType) +"报告页_再做一次");
                    // For OE/ST types a new attempt starts only when Const.mCurPaperVo is present
                    // and the type is simulation or true exam; the report closes after the click
                    // in every branch.
                    if (Const.isOeOrStExamType()) {
                        if (Const.mCurPaperVo != null) {
                            if (CommonExam.mExamType == CommonExam.SIMULATION_TEST) {
                                CommonExam.doSimulation(getActivity(), mBusinessId, mExamTitle);
                            }else if (CommonExam.mExamType == CommonExam.TRUE_EXAM) {
                                CommonExam.doTrueExam(getActivity(), mBusinessId, mExamTitle, CommonExam.isPracticeMode);
                            }
                        }
                    } else if (CommonExam.mExamType == CommonExam.SMARTTEST) {
                        CommonExam.doSmartTest(getActivity());
                    } else if (CommonExam.mExamType == CommonExam.VOD_TEST) {
                        CommonExam.doVodTest(getActivity(), mBusinessId, mSubjectId, mExamTitle);
                    }
                    finish();
                }
            });
        }
        //再做一次
        tb.setOnDoAgainClickListener(new TitleBar.OnDoAgainClickListener() {
            @Override
            public void onDoAgainClick() {
                AnalyzeUtils.event(CommonExam.getExamTypeName(CommonExam.mExamType) +"报告页_再做一次按钮点击");
                if (CommonExam.mExamType == CommonExam.CHAPTER) {
                    CommonExam.doExam(getActivity(), mBusinessId, mExamTitle);
                } else if (CommonExam.mExamType == CommonExam.SMARTTEST) {
                    CommonExam.doSmartTest(getActivity());
                }
                finish();
            }
        });
        //全部解析
        tv_all_analysis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectPage(0);
            }
        });
        //错题解析
        tv_wrong_analysis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Const.mWrongExamData is rebuilt by initWrongList in initData; an empty or null
                // list shows a toast instead of opening anything.
                if (ListUtils.isNotEmpty(Const.mWrongExamData)) {
                    CommonExam.isBroswerMode = true;
                    //跳转错题解析
                    if (CommonExam.mExamType != 0) {
                        Intent intent;
                        switch (CommonExam.mExamType) {
                            case CommonExam.VOD_TEST:
                                intent = new Intent(ExamReportActivity.this, VodTestExamActivity.class);
                                break;
                            case CommonExam.TRUE_EXAM:
                            case CommonExam.SIMULATION_TEST:
                                intent = new Intent(ExamReportActivity.this, PaperExamActivity.class);
                                break;
                            default:
                                intent = new Intent(ExamReportActivity.this, ExamActivity.class);
                                break;
                        }
                        intent.putExtra("BUSINESS_ID", mBusinessId);
                        intent.putExtra("EXAM_TITLE", mExamTitle);
                        // WrongAnalysis mode here, where setSelectPage passes AllAnalysis; both
                        // choose the target activity by exam type with the same switch.
                        intent.putExtra("EXAM_REPORT_MODE", CommonExam.ExamReportMode.WrongAnalysis);
                        toActivityForResult(intent, NEED_FINISH);
                    }
                }else {
                    showNotifyToast("你本次没有答错的试题");
                }

            }
        });
        rg_answer_sheet.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // true groups the answer sheet by question type, false by difficulty.
                if (checkedId == R.id.rb_answer_sheet_type) {
                    AnalyzeUtils.event(CommonExam.getExamTypeName(CommonExam.mExamType) +"_报告页_答题卡_类型点击");
                    answerSheetView.initSheet(true);
                } else if (checkedId == R.id.rb_answer_sheet_difficulty) {
                    AnalyzeUtils.event(CommonExam.getExamTypeName(CommonExam.mExamType) +"_报告页_答题卡_难度点击");
                    answerSheetView.initSheet(false);
                }
            }
        });
    }


    /**
     * Rebuilds the shared wrong-question list in place: an existing list is cleared rather than
     * replaced, then filled with every question whose state is WRONG. Null questions and questions
     * without statistics are skipped.
     */
    private void initWrongList() {
        if (Const.mWrongExamData != null) {
            Const.mWrongExamData.clear();
        } else {
            Const.mWrongExamData = new ArrayList<>();
        }
        if (Const.mExamData != null) {
            for (ExamQuestionVo vo : Const.mExamData) {
                if (vo != null) {
                    ExamQuestionStatisticVo examQuestionStatisticVo = vo.getExamQuestionStatisticVo();
                    if (examQuestionStatisticVo != null && examQuestionStatisticVo.getDoState() == ExamQuestionStatisticVo.DoState.WRONG) {
                        Const.mWrongExamData.add(vo);
                    }
                }

            }
        }

    }

    @Override
    protected void initData() {
        super.initData();
        // Chapters look up the next section; other types only relabel the button, with OE/ST types
        // possibly disabling it while feedback is pending.
        if (CommonExam.mExamType == CommonExam.CHAPTER) {
            mNextNode = CommonExam.findNext();
            if (mNextNode == null) {
                ll_do_next.setVisibility(View.GONE);
            }
        }else {
            if (Const.isOeOrStExamType()) {
                tv_do_next.setText(R.string.oe_st_report_once_more);
                // A pending simulation correction disables the repeat button and shows the
                // feedback tip, whose text is parsed as HTML.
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
        }
        // Must run before the wrong-analysis button is used, since that click checks the list
        // built here.
        initWrongList();
        enableNightMode(Const.isNightMode);

    }

    /**
     * Counts answered, correct and wrong questions, then adds a circle chart to rl_circle and
     * starts the animated count. Nothing at all happens when Const.mExamData is null.
     */
    private void initCircleChart() {
        if (Const.mExamData != null) {
            for (int i = 0; i < Const.mExamData.size(); i++) {
                ExamQuestionVo vo = Const.mExamData.get(i);
                if (vo != null) {
                    ExamQuestionStatisticVo examQuestionStatisticVo = vo.getExamQuestionStatisticVo();
                    if (examQuestionStatisticVo != null) {
                        // NOT_DONE questions are excluded; any other state counts as answered, but
                        // only CORRECT and WRONG add to a tally, so a third state would be
                        // answered yet neither right nor wrong.
                        if (examQuestionStatisticVo.getDoState() != ExamQuestionStatisticVo.DoState.NOT_DONE) {
                            totalAnsweredCount++;
                            if (examQuestionStatisticVo.getDoState() == ExamQuestionStatisticVo.DoState.CORRECT) {
                                rightCount++;
                            } else if (examQuestionStatisticVo.getDoState() == ExamQuestionStatisticVo.DoState.WRONG) {
                                wrongCount++;
                            }
                        }
                    }
                }

            }

            proportion = new float[2];
            mColors = new int[2];

            MyChartView myChartView;
            if (Const.isOeOrStExamType()) {
                // Without a paper report no chart is added and the count animation is never
                // started.
                if (Const.mPaperReport == null) {
                    return;
                } else {
                    // Example: paper score 100, objective 40, subjective 30 gives slices 0.4 and
                    // 0.3; a score of 0 or below leaves both slices at 0.
                    int paperScore = Const.mPaperReport.getPaperScore();
                    if (paperScore > 0) {
                        proportion[0] = (float) Const.mPaperReport.getObjectiveScore() / (float) paperScore;
                        proportion[1] = (float) Const.mPaperReport.getSubjectiveScore() / (float) paperScore;
                    }else {
                        proportion[0] = 0;
                        proportion[1] = 0;
                    }

                    // If either fraction is negative both are zeroed, so the chart never receives
                    // a negative slice.
                    if (proportion[0] < 0 || proportion[1] < 0) {
                        proportion[0] = 0;
                        proportion[1] = 0;
                    }
                    mColors[0] = getResources().getColor(R.color.objectiveColor);
                    mColors[1] = getResources().getColor(R.color.subjectiveColor);
                    // The slice labels are clamped separately with the same rule, both zeroed if
                    // either is negative.
                    int[] scores = new int[]{Const.mPaperReport.getObjectiveScore(), Const.mPaperReport.getSubjectiveScore()};

                    if (scores[0] < 0 || scores[1] < 0) {
                        scores[0] = 0;
                        scores[1] = 0;
                    }
                    myChartView = new MyChartView(getActivity(), proportion, new String[]{getString(R.string.oe_st_report_objective),
                            getString(R.string.oe_st_report_subjective)}, mColors, new String[]{String.valueOf(scores[0]), String.valueOf(scores[1])}, CommonExam.mExamType, mContainsSubjectiveOnes, mContainsObjectiveOnes);
                    tv_total_count.setText(getString(R.string.oe_st_report_score));
                    // The animated total uses the raw scores without clamping. Example: 50 plus 30
                    // gives 80, which exceeds 75, so the animation runs for 1500 ms; a total of 75
                    // runs for 1000 ms.
                    int score = Const.mPaperReport.getObjectiveScore() + Const.mPaperReport.getSubjectiveScore();
                    tv_do_count.withNumber(score);
                    tv_do_count.setDuration(score > 75? 1500 : 1000);
                }

            } else {
                // The denominator is the full list, unanswered questions included. Example: 10
                // questions with 6 correct, 3 wrong and 1 not done give slices 0.6 and 0.3 and an
                // answered count of 9.
                if (ListUtils.isNotEmpty(Const.mExamData)) {
                    proportion[0] = rightCount / (float) Const.mExamData.size();
                    proportion[1] = wrongCount / (float) Const.mExamData.size();
                }else {
                    proportion[0] = 0;
                    proportion[1] = 0;
                }
                mColors[0] = getResources().getColor(R.color.rightColor);
                mColors[1] = getResources().getColor(R.color.wrongColor);
                myChartView = new MyChartView(getActivity(), proportion, new String[]{"做对", "做错"}, mColors, new String[]{String.valueOf((int) rightCount), String.valueOf((int) wrongCount)}, CommonExam.mExamType);
                tv_total_count.setText(String.format(getString(R.string.exam_report_total_count), Const.mExamData.size()));
                tv_do_count.withNumber((int) totalAnsweredCount);
                tv_do_count.setDuration(2000);
            }


            // The chart is centred inside rl_circle.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT, 1);
            myChartView.setLayoutParams(params);

            rl_circle.addView(myChartView);
            // Started only after the number and duration are set, so the animation uses them.
            tv_do_count.start();
        }
    }

    /**
     * 考试统计部分
     */
    private void initExamStatisticsSection() {
        if (examTime != null && examTime.length > 1) {
            tv_exam_time.setText(String.format(getString(R.string.timeFormat1), examTime[0], examTime[1]));
        }
        // Non-OE/ST types show a right rate: rightCount comes from all questions, while the
        // divisor is the count left after CommonExam.removeSubjectQuestion.
        if (!Const.isOeOrStExamType()) {
            if (!ListUtils.isEmpty(Const.mExamData)) {
                //排除主观题的正确率
                List<ExamQuestionVo> examQuestionVos = CommonExam.removeSubjectQuestion(Const.mExamData);
                int totalSize = examQuestionVos.size();
                // An empty remainder shows 0% and avoids dividing by zero. Example: 6 correct over
                // 8 remaining questions passes 0.75 to convertRate.
                float rightRate = totalSize == 0? 0 : (rightCount / totalSize);
                tv_right_rate.setText((totalSize == 0? 0 : CommonUtils.convertRate(rightRate)) + "%");
            }
        }
        // OE/ST types with a paper report reuse the two statistic views: the left one shows the
        // defeat rate and the centre one the average score, with their tips relabelled.
        if (Const.isOeOrStExamType() && Const.mPaperReport != null) {
            tv_right_rate.setText(Const.mPaperReport.getDefeatRate());
            mLeftTip.setText(R.string.oe_st_report_defeating_rate);
            tv_avg_right_rate.setText(String.valueOf(Const.mPaperReport.getAvgScore()));
            mCenterTip.setText(R.string.oe_st_report_avg_score);
        } else {
            // Smart tests hide the average; OE/ST types without a paper report also reach this
            // branch and use Const.mExamReport when it is present.
            if (CommonExam.mExamType == CommonExam.SMARTTEST) {
                hideAvgRate();
            } else {
                if (Const.mExamReport != null) {
                    // A negative average correct rate is shown as 0%.
                    int avg = Const.mExamReport.getAvgCorrectRate() >= 0? Const.mExamReport.getAvgCorrectRate() : 0;
                    tv_avg_right_rate.setText((avg) + "%");
                }
            }
        }

    }

    /**
     * 初始化正确率图表
     */
    private void initRightRatChart() {
        // Smart tests hide the chart area, but the data below is still built when a report exists.
        if (CommonExam.mExamType == CommonExam.SMARTTEST) {
            ll_right_rate_chart.setVisibility(View.GONE);
        }
        List<ExamRecordVo> examRecordVos = null;
        if (Const.isOeOrStExamType()) {
            if (Const.mPaperReport == null) {
                return;
            } else {
                examRecordVos = Const.mPaperReport.getExamRecordVos();
                mChartLabel.setText(R.string.oe_st_report_chart_label);
            }
        } else {
            if (Const.mExamReport == null) {
                return;
            } else {
                examRecordVos = Const.mExamReport.getExamRecordVos();
            }
        }
        // A null or empty history leaves the chart without data.
        if (ListUtils.isEmpty(examRecordVos)) {
            return;
        }
        rightRateList = new ArrayList<>();
        String[] xValues = new String[examRecordVos.size()];
        for (int i = 0; i < examRecordVos.size(); i++) {
            ExamRecordVo vo = examRecordVos.get(i);
            if (Const.isOeOrStExamType()) {
                // Scores of exactly 0 and 150 are moved one step inward (0 becomes 1, 150 becomes
                // 149); every other score, including values above 150, is plotted unchanged.
                int score = vo.getScore();
                if (score == 0) {
                    score++;
                } else if (score == 150) {
                    score--;
                }
                rightRateList.add(new Entry(i, score));
            } else {
                // Same nudge for rates: 0 becomes 1 and 100 becomes 99.
                int rate = CommonUtils.convertRate(vo.getCorrectRate());
                if (rate == 0) {
                    rate++;
                } else if (rate == 100) {
                    rate--;
                }
                rightRateList.add(new Entry(i, rate));
            }
            // xValues has room for one label per record, indexed by record position.
            xValues[i] = vo.getRecordDate();
        }
        // The data set label is rightRate for both scores and rates; ChartUtils then styles the
        // chart and applies the date labels from xValues.
        LineDataSet dataSet = new LineDataSet(rightRateList, "rightRate");
        LineData examRateChartData = new LineData(dataSet);
        right_rate_chart.setData(examRateChartData);
        ChartUtils.setExamReportChart(dataSet, right_rate_chart, xValues);
    }

    private void initExpandableList() {
        // Two tree implementations are used: OE/ST types build a TreeViewList from the paper
        // outline, others add an AndroidTreeView from the exam report outline to ll_tree_wrapper.
        if (Const.isOeOrStExamType()) {
            if (Const.mPaperReport == null) {
                return;
            }
            mTreeViewList.setVisibility(View.VISIBLE);
            // descendingLevel is derived from the paper outline and passed to the adapter together
            // with the TreeUtils instance.
            int descendingLevel = CommonExam.calculateDescendingLevel(Const.mPaperReport.getOutlineTreeVo());
            mStateManager = new InMemoryTreeStateManager<>();
            TreeBuilder nodeAdapter = new TreeBuilder<>(mStateManager);
            TreeUtils utils = new TreeUtils(Const.mPaperReport.getOutlineTreeVo());
            // elements and getTreeItemIdInfo are paired by index, so both lists must have the same
            // length and order; an empty element list hides the result tag instead of building a
            // tree.
            List elements = utils.buildNodes();
            if (elements.isEmpty()) {
                mAreaResTag.setVisibility(View.GONE);
            }else {
                List outlineNodeList = utils.getTreeItemIdInfo();
                //将elements内容添加到nodeAdapter中
                for (int i = 0; i < elements.size(); i++) {
                    // Each entry of elements must be an Integer, which is passed as the second
                    // argument next to the id at the same position.
                    nodeAdapter.sequentiallyAddNextNode(outlineNodeList.get(i), (Integer) elements.get(i));
                }
                mOeStReportTreeAdapter = new OeStReportTreeAdapter(this, mStateManager, descendingLevel, utils);
                mOeStReportTreeAdapter.setOnExpandListener(new AbstractTreeViewAdapter.OnExpandListener() {
                    @Override
                    public void onExpand(Object node, boolean isExpanded) {
                        if (isExpanded) {
                            AnalyzeUtils.event(CommonExam.getExamTypeName(CommonExam.mExamType) +"报告页_考点掌握情况_展开");
                        } else {
                            AnalyzeUtils.event(CommonExam.getExamTypeName(CommonExam.mExamType) +"报告页_考点掌握情况_收起");
                        }
                    }
                });
                mTreeViewList.setAdapter(mOeStReportTreeAdapter);
                // Collapsing runs after the adapter is attached, so the tree is first shown
                // collapsed.
                mStateManager.collapseChildren(null);
            }


        } else if (CommonExam.mExamType != 0 && Const.mExamReport != null) {
            // An empty outline only hides the result tag; the tree view is still built and added.
            if (Const.mExamReport.getOutlineTreeVo() == null || ListUtils.isEmpty(Const.mExamReport.getOutlineTreeVo().getChildren())) {
                mAreaResTag.setVisibility(View.GONE);
            }
            TreeNode node = CommonExam.getExamReportNode(Const.mExamReport.getOutlineTreeVo());
            AndroidTreeView outlineTreeView = new AndroidTreeView(getActivity(), node);
            ll_tree_wrapper.addView(outlineTreeView.getView());
        }
    }

    /**
     * Tapping a question on the sheet opens the full analysis at that question's position.
     */
    private void initAnswerSheet() {
        answerSheetView = new AnswerSheetView(getActivity());
        answerSheetView.setOnQuestionClickListenner(new AnswerSheetView.OnQuestionClickListenner() {
            @Override
            public void onItemClick(int position) {
                setSelectPage(position);
            }
        });
        ll_answer_sheet_wrapper.addView(answerSheetView);
    }

    /**
     * Stores the position in Const.mSelectedPage for the analysis screen to read; the all-analysis
     * button passes 0.
     */
    private void setSelectPage(int position) {
        AnalyzeUtils.event("答题卡_题目跳转");
        CommonExam.isBroswerMode = true;
        Const.mSelectedPage = position;

        Intent intent ;
        switch (CommonExam.mExamType) {
            case CommonExam.VOD_TEST:
                intent = new Intent(ExamReportActivity.this, VodTestExamActivity.class);
                break;
            case CommonExam.TRUE_EXAM:
            case CommonExam.SIMULATION_TEST:
                intent = new Intent(ExamReportActivity.this, PaperExamActivity.class);
                break;
            default:
                intent = new Intent(this, ExamActivity.class);
                break;
        }
        // The title extra is only added when it is non-empty; the business id and the AllAnalysis
        // mode are always added.
        if (!TextUtils.isEmpty(mExamTitle))
            intent.putExtra("EXAM_TITLE", mExamTitle);
        intent.putExtra("BUSINESS_ID", mBusinessId);
        intent.putExtra("EXAM_REPORT_MODE", CommonExam.ExamReportMode.AllAnalysis);
        toActivityForResult(intent, NEED_FINISH);
    }

    /**
     * Both the back key and the title bar left button close the report without setting a result.
     */
    private void back() {
        finish();
    }

    /**
     * True only for a simulation test whose paper report needs correction, whose status is
     * TO_FEEDBACK, TO_SENSOR or SENSOR_FAILED, and whose questions include subjective ones; a null
     * report yields false.
     */
    private boolean isWaitingForFeedback() {
        return (CommonExam.mExamType == CommonExam.SIMULATION_TEST)
                && Const.mPaperReport != null
                && Const.mPaperReport.isNeedCorrected()
                && (Const.mPaperReport.getPaperStatus() == ExamPaperRecordVo.PaperStatus.TO_FEEDBACK
                || Const.mPaperReport.getPaperStatus() == ExamPaperRecordVo.PaperStatus.TO_SENSOR
                || Const.mPaperReport.getPaperStatus() == ExamPaperRecordVo.PaperStatus.SENSOR_FAILED)
                && (mContainsSubjectiveOnes);
    }

    @Override
    public void onBackPressed() {
        back();
    }

    @Override
    public void onLeftImageClick() {
        back();
    }

    public void enableNightMode(boolean enable) {
        // Swaps the two section label images between their night and day drawables.
        iv_exam_point_situation_label.setImageResource(enable?R.drawable.exam_point_situation_night:R.drawable.exam_point_situation);
        iv_answer_sheet_label.setImageResource(enable?R.drawable.answer_sheet_label_night:R.drawable.answer_sheet_label);
    }

    /**
     * 隐藏平均正确率
     */
    private void hideAvgRate() {
        // Hides the average rate cell together with its divider.
        ll_avg_right_rate.setVisibility(View.GONE);
        avg_right_rate_divider.setVisibility(View.GONE);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for NEED_FINISH are handled; RESULT_OK closes the report, and any other
        // result keeps it open.
        if (requestCode == NEED_FINISH) {
            if (resultCode == RESULT_OK) {
                finish();
            }
        }
    }


}
