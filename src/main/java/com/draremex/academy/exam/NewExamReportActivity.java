/*
 * Shows the results report after an exam. beforeInit reads the question list from the shared
 * static CommonExam.mExamData and clears that field, and it also reads the intent extras.
 * initViews then builds five independent sections from that local list and from
 * CommonExam.newExamCommonData: a circle chart, summary rates, a trend line chart, an outline tree
 * and an answer sheet. Most behaviour branches on the shared CommonExam.mExamType into chapter
 * exams, OE/ST paper types and all other types. The analysis screens are started for result with
 * NEED_FINISH, so a RESULT_OK reply from them also closes this report.
 */
package com.draremex.academy.exam;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.draremex.academy.exam.net.bean.OutlinesStatusVo;
import com.draremex.academy.network.HxJsonCallBack;
import com.draremex.academy.network.RequestExcutor;
import com.draremex.academy.network.databean.ExamOutlineTreeVo;
import com.draremex.academy.network.databean.ExamPaperDescription;
import com.draremex.academy.network.databean.ExamPaperEntity;
import com.draremex.academy.network.databean.ExamPaperStatisticVo;
import com.draremex.academy.network.databean.ExamQuestionStatisticVo;
import com.draremex.academy.network.databean.ExamQuestionVo;
import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.network.databean.NewExamRecordReportVo;
import com.draremex.academy.network.databean.NewExamTrendVo;
import com.draremex.academy.network.requests.GetPaperByPaperIdRequest;
import com.draremex.academy.utils.AnalyzeUtils;
import com.draremex.academy.utils.ChartUtils;
import com.draremex.academy.utils.CommonUtils;
import com.draremex.academy.utils.DateUtil;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.NetWorkUtils;
import com.draremex.academy.utils.StringUtils;
import com.draremex.academy.view.MyChartView;
import com.draremex.academy.view.RiseNumberTextView;
import com.draremex.academy.view.custom.CustomScrollView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import com.github.mikephil.charting.data.LineDataSet;
import com.unnamed.b.atv.model.TreeNode;
import com.unnamed.b.atv.view.AndroidTreeView;
import com.github.mikephil.charting.data.LineData;
import unnamed.R;
import unnamed.R2;

/**
 * Relies on the base class for the header, progress dialog, toasts, toActivityForResult and the
 * outline-status and reminder helpers used below.
 */
public class NewExamReportActivity extends BaseRemindExamReportActivity {

    @BindView(R2.id.tv_total_count)
    TextView tv_total_count;

    @BindView(R2.id.rl_circle)
    RelativeLayout rl_circle;

    /**
     * Receives its target value through withNumber and its duration through setDuration before
     * initCircleChart calls start() on it.
     */
    @BindView(R2.id.tv_do_count)
    RiseNumberTextView tv_do_count;

    @BindView(R2.id.tv_do_next)
    TextView tv_do_next;

    @BindView(R2.id.tv_all_analysis)
    TextView tv_all_analysis;

    @BindView(R2.id.tv_wrong_analysis)
    TextView tv_wrong_analysis;

    @BindView(R2.id.tv_exam_time)
    TextView tv_exam_time;

    @BindView(R2.id.tv_right_rate)
    TextView tv_right_rate;

    @BindView(R2.id.area_feedback)
    FrameLayout mAreaFeedBack;

    @BindView(R2.id.tv_feedback_tip)
    TextView mFeedbackTip;
    @BindView(R2.id.tv_center_tip)
    TextView mCenterTip;
    @BindView(R2.id.ll_avg_right_rate)
    LinearLayout ll_avg_right_rate;

    @BindView(R2.id.tv_avg_right_rate)
    TextView tv_avg_right_rate;

    @BindView(R2.id.right_rate_chart)
    LineChart right_rate_chart;

    @BindView(R2.id.ll_tree_wrapper)
    LinearLayout ll_tree_wrapper;

    @BindView(R2.id.ll_answer_sheet_wrapper)
    LinearLayout ll_answer_sheet_wrapper;

    @BindView(R2.id.ll_right_rate_chart)
    LinearLayout ll_right_rate_chart;
    @BindView(R2.id.avg_right_rate_divider)
    View avg_right_rate_divider;
    @BindView(R2.id.tv_left_tip)
    TextView mLeftTip;
    @BindView(R2.id.rg_answer_sheet)
    RadioGroup rg_answer_sheet;
    @BindView(R2.id.area_res_tag)
    LinearLayout mAreaResTag;
    @BindView(R2.id.chart_label)
    TextView mChartLabel;
    /**
     * Both initViews and initListener register a scroll listener here; the one in initListener
     * also calls showAndRefreshRemind.
     */
    @BindView(2131428920)
    CustomScrollView mScrollView;


    /**
     * Request code for both analysis screens; onActivityResult closes this report only when a
     * request with this code comes back with RESULT_OK.
     */
    private static final int NEED_FINISH = 25231;


    AnswerSheetView answerSheetView;

    private Intent receiveIntent;

    /**
     * Local reference taken over from CommonExam.mExamData in beforeInit; it may be null, so each
     * section checks it before use.
     */
    private ArrayList<ExamQuestionVo> mExamData;
    /**
     * Only the first two entries are formatted into tv_exam_time; a null array or one shorter than
     * two leaves the label unchanged.
     */
    private int[] examTime;
    String mExamTitle;

    /**
     * The counters are floats so the divisions in initCircleChart and initExamStatisticsSection
     * give fractions without casts; only initCircleChart fills them.
     */
    float totalAnsweredCount = 0f;
    float rightCount = 0f;
    float wrongCount = 0f;

    /**
     * Index 0 holds the right share or the objective share, and index 1 holds the wrong share or
     * the subjective share, depending on the exam type.
     */
    float[] proportion;//比例float[]

    int[] mColors;

    /**
     * Trend points, each built from a trend item with x set to getNo and y set to getNumber.
     */
    List<Entry> rightRateList;

    int mBusinessId;

    /**
     * Both flags are set in initViews; initCircleChart passes both to MyChartView, and
     * isWaitingForFeedback also requires the subjective flag.
     */
    private boolean mContainsObjectiveOnes;
    private boolean mContainsSubjectiveOnes;
    /**
     * Set in initData for chapter exams only; when it is null, the do-next button is hidden and
     * its click does nothing.
     */
    private ExamOutlineTreeVo mNextNode;
    /**
     * Static, so the list outlives this instance; initWrongList clears it in place rather than
     * replacing it, so the same list object is reused.
     */
    public static ArrayList<ExamQuestionVo> mWrongExamData;
    private int mSubjectId;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_report);

    }

    @Override
    public void beforeInit() {
        super.beforeInit();

        // Puts the shared CommonExam state into browser mode; both analysis handlers set the flag
        // again right before they launch a screen.
        CommonExam.isBroswerMode = true;

        receiveIntent = getIntent();
        examTime = receiveIntent.getIntArrayExtra("EXAM_TIME");
        mExamTitle = receiveIntent.getStringExtra("EXAM_TITLE");
        mBusinessId = receiveIntent.getIntExtra("BUSINESS_ID", 0);
        mSubjectId = receiveIntent.getIntExtra("SUBJECT_ID", 0);

        // Takes the list over and clears the shared field, so this activity alone holds it until
        // an analysis launch puts a list back into CommonExam.mExamData.
        mExamData = CommonExam.mExamData;

        CommonExam.mExamData = null;

        // Only when offline and only for chapter exams, the answer statistics are saved into
        // CommonExam.mCurrentOutline; online, nothing is saved here.
        if (!NetWorkUtils.isNetworkConnected(getActivity())) {
            if (CommonExam.mExamType == CommonExam.CHAPTER) {
                CommonExam.saveStatisticsToOutLine(mExamData, CommonExam.mCurrentOutline);
            }
        }

    }

    @Override
    public void initViews() {
        super.initViews();

        header.setCenterText("答题报告");
        // The close icon and the system back key both go through back(), which only finishes the
        // activity.
        header.setLeftIcon(R.mipmap.title_close, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });

        // Only chapter exams get this right-hand action; it starts the same business id and title
        // again and then closes the report.
        if (CommonExam.mExamType == CommonExam.CHAPTER) {
            header.setRightText("再做一遍", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // mExamType is a shared static, so it is checked again at the moment of the
                    // click.
                    if (CommonExam.mExamType == CommonExam.CHAPTER) {
                        CommonExam.doExam(getActivity(), mBusinessId, mExamTitle);
                    }
                    finish();
                }
            });
        }

        mScrollView.setOnScrollListener(new CustomScrollView.OnScrollListener() {
            @Override
            public void onScroll(int left, int top, int oldLeft, int oldTop) {
                // The header divider is shown only once the content has scrolled away from the
                // top.
                header.setLineVisible(top > 0);
            }
        });

        // Computed before the sections below because initCircleChart passes both flags into
        // MyChartView.
        mContainsSubjectiveOnes = CommonExam.containsSubjectiveItems(mExamData);
        mContainsObjectiveOnes = CommonExam.containsObjectiveItems(mExamData);

        // Each section has its own try block, so an exception in one section does not skip the
        // later ones.
        try {
            initCircleChart();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            initExamStatisticsSection();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            initRightRatChart();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            initExpandableList();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            initAnswerSheet();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        // For chapter exams the button opens the next outline node. For all other types it logs an
        // event and reloads the current paper, but only for OE/ST types with a non-null
        // mCurPaperVo.
        if (CommonExam.mExamType == CommonExam.CHAPTER) {
            tv_do_next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mNextNode != null) {
                        AnalyzeUtils.event(CommonExam.getExamTypeName(CommonExam.mExamType) + "报告页_做下一节");
                        CommonExam.doExam(getActivity(), mNextNode);
                        finish();
                    }
                }
            });
        } else {
            tv_do_next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AnalyzeUtils.event(CommonExam.getExamTypeName(CommonExam.mExamType) + "报告页_再做一次");

                    if (CommonExam.isOeOrStExamType() && CommonExam.mCurPaperVo != null) {
                        ExamPaperEntity paperVo = CommonExam.mCurPaperVo;
                        getPaper(paperVo.getPaperId());
                    }
                }
            });

        }

        // Full analysis always opens at the first question, page 0.
        tv_all_analysis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setSelectPage(0);
            }
        });

        tv_wrong_analysis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens only when at least one wrong question exists. Chapter exams use
                // ExamChapterTrainActivity, true exams and simulation tests use
                // ExamChapterActivity, and every other type uses ExamActivity.
                if (ListUtils.isNotEmpty(mWrongExamData)) {
                    CommonExam.isBroswerMode = true;
                    Intent ibt = null;
                    switch (CommonExam.mExamType) {
                        case CommonExam.CHAPTER:
                            ibt = new Intent(NewExamReportActivity.this, ExamChapterTrainActivity.class);
                            break;

                        case CommonExam.TRUE_EXAM:
                        case CommonExam.SIMULATION_TEST:
                            ibt = new Intent(NewExamReportActivity.this, ExamChapterActivity.class);
                            break;
                        default:
                            ibt = new Intent(NewExamReportActivity.this, ExamActivity.class);
                            break;
                    }
                    ibt.putExtra("BUSINESS_ID", mBusinessId);
                    ibt.putExtra("EXAM_TITLE", mExamTitle);
                    ibt.putExtra("EXAM_REPORT_MODE", CommonExam.ExamReportMode.WrongAnalysis);
                    // The wrong-only list goes out through CommonExam.mExamData, the same shared
                    // field that beforeInit reads from.
                    CommonExam.mExamData = mWrongExamData;
                    toActivityForResult(ibt, NEED_FINISH);
                } else
                    showNotifyToast("你本次没有答错的试题");
            }
        });

        // Rebuilds the answer sheet from the same data, passing true for the type button and false
        // for the difficulty button.
        rg_answer_sheet.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                if (checkedId == R.id.rb_answer_sheet_type) {
                    AnalyzeUtils.event(CommonExam.getExamTypeName(CommonExam.mExamType) + "_报告页_答题卡_类型点击");
                    answerSheetView.setExamData(mExamData, true);
                } else if (checkedId == R.id.rb_answer_sheet_difficulty) {
                    AnalyzeUtils.event(CommonExam.getExamTypeName(CommonExam.mExamType) + "_报告页_答题卡_难度点击");
                    answerSheetView.setExamData(mExamData, false);
                }
            }
        });

        mScrollView.setOnScrollListener(new CustomScrollView.OnScrollListener() {
            @Override
            public void onScroll(int left, int top, int oldLeft, int oldTop) {
                header.setLineVisible(top > 0);
                showAndRefreshRemind();
            }
        });

    }

    /**
     * Rebuilds the static wrong list from mExamData, skipping null items, items without statistics
     * and items that are not WRONG. For example, 10 questions with 6 CORRECT, 3 WRONG and 1
     * NOT_DONE yield 3 entries. A null mExamData leaves an empty list, so the wrong-analysis click
     * shows the toast.
     */
    private void initWrongList() {
        if(mWrongExamData != null) {
            mWrongExamData.clear();
        } else {
            mWrongExamData = new ArrayList<>();
        }

        if(mExamData == null) {
            return;
        }

        for(ExamQuestionVo data : mExamData) {
            if(data == null) {
                continue;
            }
            ExamQuestionStatisticVo statisticVo = data.getExamQuestionStatisticVo();
            if(statisticVo != null && statisticVo.getDoState() == ExamQuestionStatisticVo.DoState.WRONG) {
                mWrongExamData.add(data);
            }
        }
    }

    @Override
    public void initData() {
        super.initData();

        // The do-next button is set up per exam type: chapter exams need a next node, and OE/ST
        // papers may have to wait for manual feedback.
        if (CommonExam.mExamType == CommonExam.CHAPTER) {
            mNextNode = CommonExam.findNext();
            if (mNextNode == null) {
                tv_do_next.setVisibility(View.GONE);
            }
        } else if (CommonExam.isOeOrStExamType()) {
            tv_do_next.setText(R.string.oe_st_report_once_more);
            // While feedback is pending, the retry button is disabled and the feedback tip is
            // shown, parsed from HTML.
            if (isWaitingForFeedback()) {
                tv_do_next.setEnabled(false);
                mAreaFeedBack.setVisibility(View.VISIBLE);
                mFeedbackTip.setText(Html.fromHtml(getString(R.string.oe_st_report_to_feedback_tip)));
            }
        } else {
            tv_do_next.setText("再做一遍");
        }

        // Built here so that the wrong-analysis click finds the list already filled.
        initWrongList();
    }

    /**
     * Counts every answered question, including states other than CORRECT and WRONG, while only
     * those two states add to rightCount and wrongCount. For example, 10 questions with 6 CORRECT,
     * 2 WRONG and 2 NOT_DONE give a total of 8, right 6 and wrong 2.
     */
    private void initCircleChart() {
        if (null == mExamData) return;
        for (int i = 0; i < mExamData.size(); i++) {
            ExamQuestionVo examQuestionVo = mExamData.get(i);
            if (null == examQuestionVo) continue;
            ExamQuestionStatisticVo statisticVo = examQuestionVo.getExamQuestionStatisticVo();
            if (null == statisticVo || statisticVo.getDoState() == ExamQuestionStatisticVo.DoState.NOT_DONE)
                continue;
            totalAnsweredCount += 1;
            if (statisticVo.getDoState() == ExamQuestionStatisticVo.DoState.CORRECT) {
                rightCount += 1;
            } else if (statisticVo.getDoState() == ExamQuestionStatisticVo.DoState.WRONG) {
                wrongCount += 1;
            }
        }
        proportion = new float[2];
        mColors = new int[2];
        MyChartView myChartView = null;

        // For OE/ST, a missing paper report returns before any chart is added, so the circle area
        // stays empty.
        if (CommonExam.isOeOrStExamType()) {
            if (CommonExam.mPaperReport == null) return;

            // The slices are shares of the paper score. For a 100-point paper with objective 40
            // and subjective 30, the slices are 0.4 and 0.3. A zero score, or a negative share,
            // sets both slices to 0.
            int score = CommonExam.mPaperReport.getPaperScore();
            if (score > 0) {
                proportion[0] = CommonExam.mPaperReport.getObjectiveScore() / (float)score;
                proportion[1] = CommonExam.mPaperReport.getSubjectiveScore() / (float)score;
            } else {
                proportion[0] = 0;
                proportion[1] = 0;
            }

            if(proportion[0] < 0 || proportion[1] < 0) {
                proportion[0] = 0;
                proportion[1] = 0;
            }

            mColors[0] = getResources().getColor(R.color.objectiveColor);
            mColors[1] = getResources().getColor(R.color.subjectiveColor);
            // The labels under the chart show the raw scores; if either score is negative, both
            // are shown as 0.
            int[] dataList = {CommonExam.mPaperReport.getObjectiveScore(), CommonExam.mPaperReport.getSubjectiveScore()};

            if(dataList[0] < 0 || dataList[1] < 0) {
                dataList[0] = 0;
                dataList[1] = 0;
            }

            myChartView = new MyChartView(getActivity(), proportion,
                    new String[]{getString(R.string.oe_st_report_objective), getString(R.string.oe_st_report_subjective)}, mColors, new String[]{
                    String.valueOf(dataList[0]), String.valueOf(dataList[1])}, CommonExam.mExamType, mContainsSubjectiveOnes, mContainsObjectiveOnes);
            tv_total_count.setText(getString(R.string.oe_st_report_score));
            // The figure shown is objective plus subjective, and the animation runs 1500 ms above
            // 75 and 1000 ms otherwise; for example, 40 + 30 = 70 runs for 1000 ms.
            int totalScore = CommonExam.mPaperReport.getObjectiveScore() + CommonExam.mPaperReport.getSubjectiveScore();
            tv_do_count.withNumber(totalScore);
            tv_do_count.setDuration(totalScore > 75 ? 1500 : 1000L);
        } else {
            // Divides by all questions, including unanswered ones, so the slices can sum to less
            // than 1. For example, 6 right and 2 wrong out of 10 give 0.6 and 0.2.
            if (ListUtils.isNotEmpty(mExamData)) {
                proportion[0] = rightCount / mExamData.size();
                proportion[1] = wrongCount / mExamData.size();
            } else {
                proportion[0] = 0;
                proportion[1] = 0;
            }
            mColors[0] = getResources().getColor(R.color.green);
            mColors[1] = getResources().getColor(R.color.red);
            myChartView = new MyChartView(getActivity(), proportion, new String[]{"做对", "做错"}, mColors, new String[]{String.valueOf((int) rightCount), String.valueOf((int) wrongCount)}, CommonExam.mExamType);
            tv_total_count.setText(String.format(getString(R.string.exam_report_total_count), mExamData.size()));
            tv_do_count.withNumber((int) totalAnsweredCount);
            tv_do_count.setDuration(2000L);
        }
        // The chart is centred in rl_circle, and both animations start only after it has been
        // added.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT, 1);
        myChartView.setLayoutParams(lp);
        rl_circle.addView(myChartView);
        myChartView.start();
        tv_do_count.start();
    }

    private void initExamStatisticsSection() {
        if (null != examTime && examTime.length > 1) {
            tv_exam_time.setText(String.format(getString(R.string.timeFormat1), examTime[0], examTime[1]));
        }
        // For types other than OE/ST, the right rate divides rightCount by the number of questions
        // left after removeSubjectQuestion. For example, 6 right out of 8 remaining gives 0.75
        // before convertRate and formatePercent. When none remain, the text is set to "0%".
        if (!CommonExam.isOeOrStExamType() && CommonExam.newExamCommonData != null) {
            if (!ListUtils.isEmpty(mExamData)) {
                List<ExamQuestionVo> allList = CommonExam.removeSubjectQuestion(mExamData);
                int allCount = allList.size();
                float rightRate = allCount == 0 ? 0 : rightCount / allCount;
                tv_right_rate.setText(allCount == 0 ? "0%" : StringUtils.formatePercent(CommonUtils.convertRate(rightRate)));
            }
            NewExamRecordReportVo newExamRecordReportVo = CommonExam.newExamCommonData.getRecordReportVo();
            // A negative average right rate is shown as 0.
            int allRightRate = newExamRecordReportVo.getAvgRightRate() >= 0 ? newExamRecordReportVo.getAvgRightRate() : 0;

            tv_avg_right_rate.setText(StringUtils.formatePercent(allRightRate));
        }

        if (CommonExam.isOeOrStExamType() && CommonExam.newExamCommonData != null) {
            NewExamRecordReportVo newExamRecordReportVo = CommonExam.newExamCommonData.getRecordReportVo();

            // A NumberFormatException from the defeat rate is caught, so the labels below are
            // still set.
            try {
                tv_right_rate.setText(StringUtils.formatePercent(newExamRecordReportVo.getDefeatRate()));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            // OE/ST reuses the same two slots with new captions: the defeat rate on the left and
            // the average score in the centre.
            mLeftTip.setText(R.string.oe_st_report_defeating_rate);

            tv_avg_right_rate.setText(StringUtils.miniTail(newExamRecordReportVo.getAvgScore() + "分"));
            mCenterTip.setText(R.string.oe_st_report_avg_score);
        }else if (CommonExam.mExamType == CommonExam.SMARTTEST) {
            hideAvgRate();
        }

    }

    /**
     * The chart label is replaced only for OE/ST. Without common data, the method stops before any
     * points are built.
     */
    private void initRightRatChart() {
        if (CommonExam.isOeOrStExamType() && CommonExam.newExamCommonData != null) {
            mChartLabel.setText(R.string.oe_st_report_chart_label);
        }

        if (CommonExam.newExamCommonData == null) return;
        List<NewExamTrendVo> newExamTrendVos = CommonExam.newExamCommonData.getTrendVos();
        rightRateList = new ArrayList<>();
        // date[i] is the axis label for the i-th point, formatted from the trend item's epoch
        // milliseconds as month and day.
        String[] date = new String[newExamTrendVos.size()];
        for (int i = 0; i < newExamTrendVos.size(); i++) {
            NewExamTrendVo vo = newExamTrendVos.get(i);
            rightRateList.add(new Entry(vo.getNo(), (float) vo.getNumber()));
            date[i] = DateUtil.formatDate(new Date(vo.getDate()), "MM月dd日");
        }
        LineDataSet entryDataSet = new LineDataSet(rightRateList, "rightRate");
        LineData lineChartData = new LineData(entryDataSet);
        right_rate_chart.setData(lineChartData);

        ChartUtils.setExamReportChart(entryDataSet, right_rate_chart, date);
    }


    /**
     * Outline ids are gathered by CommonExam.obtainExamOutlineIds and sent to loadOutlinesStatus;
     * the tree itself is built in loadOutLineStatusResult. With no outline or no children, the
     * resource tag area is hidden instead.
     */
    private void initExpandableList() {
        if (CommonExam.newExamCommonData == null) return;
        ExamOutlineTreeVo outline = CommonExam.newExamCommonData.getOutlineTreeVo();
        if (outline != null && !ListUtils.isEmpty(outline.getChildren())) {
            ArrayList<Integer> outlineIds = new ArrayList<>();
            CommonExam.obtainExamOutlineIds(outline, outlineIds);
            loadOutlinesStatus(outlineIds);
        } else {
            mAreaResTag.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the report tree from the outline and the sparse array returned by getShowOutlines. It
     * appends the tree view to ll_tree_wrapper and then hooks up the base class reminder refresh
     * and expand/collapse handling.
     */
    @Override
    protected void loadOutLineStatusResult(boolean interceptFlag, List<OutlinesStatusVo> list) {
        super.loadOutLineStatusResult(interceptFlag, list);

        if (CommonExam.newExamCommonData == null) return;
        SparseArray<Integer> sparseArray = getShowOutlines(list);

        ExamOutlineTreeVo outlines = CommonExam.newExamCommonData.getOutlineTreeVo();
        TreeNode examReportNode = CommonExam.getExamReportNode(getActivity(), outlines, sparseArray);
        AndroidTreeView adapter = new AndroidTreeView(getActivity(), examReportNode);
        ll_tree_wrapper.addView(adapter.getView());
        showAndRefreshRemind(examReportNode);
        setTreeNodeExpandOrCollapseRemind(adapter);
    }

    /**
     * Clicking an item on the answer sheet opens the full analysis at that question's page; the
     * transparent background lets the sheet sit inside the report layout.
     */
    private void initAnswerSheet() {
        answerSheetView = new AnswerSheetView(getActivity());
        answerSheetView.setExamData(mExamData);
        answerSheetView.setOnActionListenner(
                new AnswerSheetView.OnActionListenner() {
                    @Override
                    public void onItemClick(int currentPage) {
                        setSelectPage(currentPage);
                    }
                });

        answerSheetView.setRootBackgroundRes(R.color.transparent);

        ll_answer_sheet_wrapper.addView(answerSheetView);
    }

    /**
     * 跳转到指定试题页码
     */
    private void setSelectPage(int position) {
        AnalyzeUtils.event("答题卡_题目跳转");
        CommonExam.isBroswerMode = true;
        CommonExam.mSelectedPage = position;
        Intent ibt = null;
        switch (CommonExam.mExamType) {
            case CommonExam.CHAPTER:
                ibt = new Intent(NewExamReportActivity.this, ExamChapterTrainActivity.class);
                break;

            case CommonExam.TRUE_EXAM:
            case CommonExam.SIMULATION_TEST:
                ibt = new Intent(NewExamReportActivity.this, ExamChapterActivity.class);
                break;
            case CommonExam.VOD_TEST:
                ibt = new Intent(NewExamReportActivity.this, ExamVodTestActivity.class);
                break;
            default:
                ibt = new Intent(NewExamReportActivity.this, ExamActivity.class);
                break;
        }
        if (!TextUtils.isEmpty(mExamTitle)) {
            ibt.putExtra("EXAM_TITLE", mExamTitle);
        }
        ibt.putExtra("BUSINESS_ID", mBusinessId);
        ibt.putExtra("EXAM_REPORT_MODE", CommonExam.ExamReportMode.AllAnalysis);
        // The full list is handed back through the shared field for the analysis screen.
        CommonExam.mExamData = mExamData;
        toActivityForResult(ibt, NEED_FINISH);
    }


    private void back() {
        finish();
    }


    /**
     * True only for true exams and simulation tests whose report has the check service, a check
     * status of 1 or 2, and at least one subjective question. A missing common data or report
     * object gives false.
     */
    private boolean isWaitingForFeedback() {
        if (CommonExam.newExamCommonData == null) return false;
        NewExamRecordReportVo newExamRecordReportVo = CommonExam.newExamCommonData.getRecordReportVo();
        return ((CommonExam.mExamType == CommonExam.TRUE_EXAM || CommonExam.mExamType == CommonExam.SIMULATION_TEST) && newExamRecordReportVo != null && newExamRecordReportVo.isCheckService()
                && (newExamRecordReportVo.getCheckStatus() == 1 || newExamRecordReportVo.getCheckStatus() == 2) && mContainsSubjectiveOnes);
    }

    @Override
    public void onBackPressed() {
        back();
    }

    private void hideAvgRate() {
        ll_avg_right_rate.setVisibility(View.GONE);
        avg_right_rate_divider.setVisibility(View.GONE);
    }

    /**
     * Shows a progress dialog and closes it on both success and failure. On success, only a paper
     * with statistics leads to the description screen, built from the paper's id, title, star
     * level, subject and the done count and average score; this report then finishes. Missing data
     * leaves the report open.
     */
    private void getPaper(int paperId) {
        showProgressDialog();
        RequestExcutor.execute(this, new GetPaperByPaperIdRequest(paperId), new HxJsonCallBack<ExamPaperEntity>(this) {
            @Override
            public void onSuccess(LzyResponse<ExamPaperEntity> response) {
                closeProgressDialog();
                ExamPaperEntity entity = response.getData();
                if (null == entity) return;
                ExamPaperStatisticVo statisticVo = entity.getPaperStatisticVo();
                if (null == statisticVo) return;
                Intent intent = new Intent(getActivity(), ExamPaperDescriptionActivity.class);
                intent.putExtra("EXAM_PAPER_DESCRIPTION", new ExamPaperDescription(entity.getPaperId(), entity.getTitle(), entity.getStarLevel(), statisticVo.getDoneCustomerCount(), statisticVo.getDoneAvgScore(), entity.getSubjectId()));
                startActivity(intent);
                finish();
            }

            @Override
            public void onFail(Throwable t) {
                closeProgressDialog();
            }
        });
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code or result code leaves the report open.
        if (requestCode == NEED_FINISH && resultCode == Activity.RESULT_OK) {
            finish();
        }
    }
}
