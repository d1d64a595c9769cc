/*
 * Builds the report screen shown after a practice or exam run: right, wrong and unanswered counts,
 * header figures, an answer card grouped by question type, and the knowledge points of missed
 * questions. initDatas reads the launch extras and picks a path by STATUS. 12 fetches a chapter
 * report and rebuilds Consts.EXAM_DATA from it, 1 only prepares chapter redo, and any other value
 * tallies the questions already in Consts.EXAM_DATA. onResume uploads the result once and caches
 * the payload locally when the upload fails. Buttons that leave the screen set a flag in Consts
 * and then finish, so the chosen action stays in that shared static state.
 */
package com.draremex.android.draremex.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.dalmevia.android.common.callback.CommonHttpListener;
import cn.dalmevia.android.common.utils.DensityUtil;
import cn.dalmevia.android.common.utils.MyLog;
import cn.dalmevia.android.common.view.WrapContentGridView;

import com.google.gson.Gson;
import com.draremex.android.draremex.adapter.AnswerSheetAdapter;
import com.draremex.android.draremex.adapter.HistoryAnswerSheetAdapter;
import com.draremex.android.draremex.adapter.ShareAnswerSheetAdapter;
import com.draremex.android.draremex.adapter.TwoColumnTagAdapter;
import com.draremex.android.draremex.domain.BaseInfo;
import com.draremex.android.draremex.domain.ChapterExamReportInfo;
import com.draremex.android.draremex.domain.ChapterExamReportInfoWrapper;
import com.draremex.android.draremex.domain.ChapterHistoryReport;
import com.draremex.android.draremex.domain.Exam;
import com.draremex.android.draremex.domain.ExamHeaderInfo;
import com.draremex.android.draremex.domain.ExamRecord;
import com.draremex.android.draremex.domain.ExamRecordInfo;
import com.draremex.android.draremex.domain.ExamWrapInfo;
import com.draremex.android.draremex.domain.Material;
import com.draremex.android.draremex.domain.TrueExamRecordInfo;
import com.draremex.android.draremex.domain.UserDetailInfo;
import com.draremex.android.draremex.domain.VideoInfoBuyExamPointInfo;
import com.draremex.android.draremex.domain.neo.ExamRecordsErrorCache;
import com.draremex.android.draremex.params.GetChapterReportParams;
import com.draremex.android.draremex.params.GetVideoByExamPointIdParams;
import com.draremex.android.draremex.params.SyncVideoWatchRecordParams;
import com.draremex.android.draremex.params.UploadExamRecordParams;
import com.draremex.android.draremex.params.UploadTrueExamRecordParams;
import com.draremex.android.draremex.utils.AnalyzeUtils;
import com.draremex.android.draremex.utils.BitmapUtils;
import com.draremex.android.draremex.utils.ExamUtils;
import com.draremex.android.draremex.utils.StringUtils;
import com.draremex.android.draremex.utils.ToastAlone;
import com.draremex.app.android.DraremexAcademy.h4.R;
import com.litesuits.http.data.Consts;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.response.Response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 答题报告页面
 */
public class ExamReportActivity extends BaseExamActivity implements AdapterView.OnItemClickListener,
        Serializable {
    /**
     * Request code for the video player: prepareProcessOutline starts the player with it, and
     * onActivityResult matches on it to sync watch records.
     */
    private static final int PLAYER_VIDEO = 300;

    /**
     * Holds whichever dialog was shown last, either the close dialog or the knowledge-point
     * dialog; the dismiss buttons of both close the one this field holds at click time.
     */
    AlertDialog alertDialog;
    /**
     * From TITLE_ID, -1 when absent; sent with recordId to fetch the chapter report.
     */
    private int titleId;
    /**
     * From RECORD_ID; used both to fetch the chapter report and in the practice upload payload.
     */
    private String recordId;
    private String paperResultId;
    @Bind(R.id.tv_header_calculate_score)
    TextView tvHeaderCalculateScore;
    @Bind(R.id.ll_know_box)
    View ll_know_box;
    @Bind(R.id.tv_average_score_or_right_rate)
    TextView tv_average_score_or_right_rate;
    @Bind(R.id.tv_header_answer_exam_count)
    TextView tvHeaderAnswerExamCount;
    @Bind(R.id.tv_header_right_rate)
    TextView tvHeaderRightRate;
    @Bind(R.id.tv_header_answer_score_info)
    TextView tv_header_answer_score_info;
    @Bind(R.id.tv_exam_info)
    TextView tv_exam_info;
    @Bind(R.id.tv_header_score)
    TextView tvHeaderScore;
    @Bind(R.id.ll_exam_sheet_tag_box)
    LinearLayout llExamSheetTagBox;
    @Bind(R.id.ll_box)
    LinearLayout llBox;
    @Bind(R.id.tv_error_exam_analyze)
    TextView tvErrorExamAnalyze;
    @Bind(R.id.tv_all_analyze)
    TextView tvAllAnalyze;
    @Bind(R.id.ll_exam_answer_box)
    LinearLayout ll_exam_answer_box;
    @Bind(R.id.tv_re_do)
    TextView tvReDo;
    @Bind(R.id.ll_exam_bottom_box)
    LinearLayout llExamBottomBox;
    @Bind(R.id.tag_box)
    GridView tagCloudView;
    @Bind(R.id.tv_dao_or_fen)
    TextView tv_dao_or_fen;
    @Bind(R.id.tv_tag_box_title)
    TextView tv_tag_box_title;
    /**
     * Question total shown in the header and on the share image; set by setSelfData outside paper
     * mode or by the chapter report.
     */
    private int totulExamCount;
    /**
     * setSelfData counts upward from zero, while the chapter report overwrites these three with
     * the server's figures.
     */
    private int rightCount;
    private int errorCount;
    private int notDoCount;
    /**
     * Paper score as text, taken from the paper upload response; stays null until that upload
     * succeeds.
     */
    String myScore1;
    /**
     * Filled by setChapterData while the chapter report is flattened, then published as
     * Consts.EXAM_DATA.
     */
    private ArrayList<Exam> currentExams = new ArrayList<>();
    /**
     * These three lists are parallel: the same index describes the same outline, and tv_re_do
     * moves from the current outline's index to the next one in all three. initDatas replaces them
     * with the launch extras.
     */
    private ArrayList<Integer> id_arraylist = new ArrayList<>();
    private ArrayList<Integer> title_arraylist = new ArrayList<>();
    private ArrayList<Integer> rightRate_arrayList = new ArrayList<>();
    private boolean ischapter = false;
    /**
     * Distinct knowledge points (deduplicated with contains) in order of first appearance; it is
     * also the grid adapter's data, so a grid position indexes it directly.
     */
    private ArrayList<Exam.OutlineVosEntity> unknownPoint = new ArrayList<>();
    /**
     * Makes onResume upload only once per activity instance.
     */
    private boolean recordUploaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.old_activity_exam_report);

    }

    @Override
    protected void initViews() {
        super.initViews();

        tb.setTitle(cn.dalmevia.resource.R.string.exam_report);
        tb.showExamDetail();
        tb.setTitle("答题报告");
        tb.setRightButtonText(cn.dalmevia.resource.R.string.re_do);
    }

    @Override
    public void onRightButtonClick() {
        super.onRightButtonClick();

        // Redo sets Consts.isRedo and finishes, the same as tv_re_do does in chapter mode.
        AnalyzeUtils.event("练习报告_再做一遍");
        Consts.isRedo = true;
        finish();
    }

    @Override
    protected void initDatas() {
        super.initDatas();

        // A missing STATUS gives 0, which takes the default branch below, and onResume then
        // uploads the practice record.
        doExamType = getIntent().getIntExtra("STATUS", 0);
        browseMode = getIntent().getIntExtra("BROWSER_MODE", 0);
        subjectId = getIntent().getIntExtra("SUBJECT_ID", 0);
        outlineId = getIntent().getIntExtra("OUTLINE_ID", 0);
        paperId = getIntent().getIntExtra("PAPER_ID", 0);
        timeMillis = getIntent().getLongExtra("TIME", 0);

        titleId = getIntent().getIntExtra("TITLE_ID", -1);
        recordId = getIntent().getStringExtra("RECORD_ID");
        paperResultId = getIntent().getStringExtra("PAPER_RESULT_ID");

        id_arraylist = getIntent().getIntegerArrayListExtra("ID_ARRAYLIST");
        title_arraylist = getIntent().getIntegerArrayListExtra("TITLE_ARRAYLIST");
        rightRate_arrayList = getIntent().getIntegerArrayListExtra("RIGHTRATE_ARRAYLIST");

        // Only case 12 loads data remotely; case 1 fills no counts here and only switches the
        // bottom button to redo.
        switch (doExamType) {
            case 1:
                tvReDo.setText(cn.dalmevia.resource.R.string.re_do);
                ischapter = true;
                tb.hiddenRightText();
                break;
            case 12://章节智能答题统计
                getChapterExamReport();
                break;
            default:
                setSelfData();
                break;
        }
    }

    private void setSelfData() {
        // setExamPoint runs before the status recompute below, so it sees each record's stored
        // status.
        setExamPoint();
        layoutQuestionCard();
        // A null list counts as zero questions and the loop is skipped.
        int totalCount = Consts.EXAM_DATA == null ? 0 : Consts.EXAM_DATA.size();
        // Holds the last recomputed record across iterations; the identity check further down
        // saves it only while the loop is still on that same question.
        ExamRecord record = null;
        for (int i = 0; i < totalCount; i++) {
            Exam exam = Consts.EXAM_DATA.get(i);
            // A question with no record counts as not done.
            if (exam.getExamRecord() == null) {
                notDoCount++;
                continue;
            }

            // For questions that ExamUtils.isAnswerExam rejects and that are still
            // NOT_SHOW_ANALYZE, the status is recomputed from the correct result and the user's
            // chosen options.
            if (!ExamUtils.isAnswerExam(exam.getQuestionTypeName())) {
                if (exam.getExamRecord().getStatus()
                        == ExamRecord.ExamRecordStatus.NOT_SHOW_ANALYZE) {
                    record = exam.getExamRecord();
                    record.setStatus(ExamUtils.computerExamStatus(exam.getExamResult(), exam
                            .getExamRecord().getUserChoiceOptionString()));
                }
            }
            // A status other than NORMAL, ERROR or RIGHT, such as an answer-type question left
            // NOT_SHOW_ANALYZE, adds to none of the three counts.
            switch (exam.getExamRecord().getStatus()) {
                case NORMAL:
                    notDoCount++;
                    break;

                case ERROR:
                    errorCount++;
                    break;
                case RIGHT:
                    rightCount++;
                    break;
            }
            // With STATUS 11 the recomputed status stays in memory only; otherwise the changed
            // record is persisted through orm.
            if (doExamType != 11 && record == exam.getExamRecord()) {
                orm.save(record);
            }
        }
        ExamHeaderInfo.DataEntity data = spUtils.getClass(ExamHeaderInfo.DataEntity.class);
        if (data != null) {
            showExamHeaderInfo(data);
        }
        if (isPaperModel()) {//如果是试卷,显示我的成绩
            tvHeaderCalculateScore.setText("得分");
            tv_exam_info.setText(Html.fromHtml(getString(cn.dalmevia.resource.R.string
                    .q_m_exam_info, Consts.EXAM_DATA.size(), rightCount, errorCount, notDoCount)));
            tv_exam_info.setVisibility(View.VISIBLE);

            tv_header_answer_score_info.setText(getString(cn.dalmevia.resource.R.string
                    .q_m_total_score, String.valueOf((int) Consts.PAPER_SCORE)));
            // Integer division happens before formatting: 7 right out of 9 gives 700 / 9 = 77, and
            // formatDecimal receives 77.
            tvHeaderRightRate.setText(getString(cn.dalmevia.resource.R.string.right_rate,
                    StringUtils.formatDecimal(rightCount * 100 / Consts.EXAM_DATA.size(), 2)));

            tv_average_score_or_right_rate.setText("人均得分（分）");
            tvHeaderAnswerExamCount.setText(
                    cn.dalmevia.android.downloader.utils.StringUtils.formatNull(Consts.PAPER_AVG_SCORE));
            tv_dao_or_fen.setText("分");
            ll_exam_answer_box.setVisibility(View.VISIBLE);
        } else {//显示完成状态模块
            // The total includes unanswered questions, so 9 questions with 7 right show 7 against
            // 9.
            totulExamCount = totalCount;
            tvHeaderCalculateScore.setText("已完成");
            tv_exam_info.setText(Html.fromHtml(getString(cn.dalmevia.resource.R.string
                    .q_m_exam_info, Consts.EXAM_DATA.size(), rightCount, errorCount, notDoCount)));
            tv_exam_info.setVisibility(View.VISIBLE);
            tvHeaderScore.setText(String.valueOf(rightCount));
            tv_header_answer_score_info.setText(getString(cn.dalmevia.resource.R.string
                    .q_m_total_question_num, totulExamCount));
            // The average rate comes from the launch extra as text; null or empty shows 0%.
            String rate = getIntent().getStringExtra("AVG_RIGHT_RATE");
            if (rate != null && !"".equals(rate)) {
                tvHeaderAnswerExamCount.setText(rate);
            } else {
                tvHeaderAnswerExamCount.setText("0%");
            }
            tvHeaderRightRate.setText(getString(cn.dalmevia.resource.R.string.right_rate,
                    StringUtils.formatDecimal(rightCount * 100 / Consts.EXAM_DATA.size(), 2)));

            tv_average_score_or_right_rate.setText("人均正确率");
            tv_dao_or_fen.setText("道");
            // The counts are written to Consts shared state as well as to the views.
            Consts.EXAM_COUNT = totulExamCount;
            Consts.RIGHT_COUNT = rightCount;
        }
    }

    private void setExamPoint() {
        // Collects the outlines of questions that have no record or are marked ERROR; contains
        // skips any outline that is already listed.
        if (Consts.EXAM_DATA != null && Consts.EXAM_DATA.size() > 0) {
            for (Exam exam : Consts.EXAM_DATA) {
                if (exam.getExamRecord() == null || exam.getExamRecord().getStatus() ==
                        ExamRecord.ExamRecordStatus.ERROR) {
                    List<Exam.OutlineVosEntity> outlines = exam.getOutlineVos();
                    if (outlines != null && outlines.size() > 0) {
                        for (Exam.OutlineVosEntity outline : outlines) {
                            if (!unknownPoint.contains(outline)) {
                                unknownPoint.add(outline);
                            }
                        }
                    }
                }
            }
        }
        showKnowPointData();
    }

    /**
     * Shows the grid, its title and its box only when at least one point was collected; otherwise
     * all three are hidden. The grid reports item clicks to this activity.
     */
    private void showKnowPointData() {
        if (unknownPoint != null && unknownPoint.size() > 0) {
            TwoColumnTagAdapter tagAdapter = new TwoColumnTagAdapter(getActivity(), unknownPoint);
            tagAdapter.setChangeSkin(true);
            tagCloudView.setAdapter(tagAdapter);
            tagCloudView.setOnItemClickListener(this);
            tagCloudView.setVisibility(View.VISIBLE);
            tv_tag_box_title.setVisibility(View.VISIBLE);
            ll_know_box.setVisibility(View.VISIBLE);
        } else {
            tv_tag_box_title.setVisibility(View.GONE);
            tagCloudView.setVisibility(View.GONE);
            ll_know_box.setVisibility(View.GONE);
        }
    }

    /**
     * Asynchronous; the screen is filled only when the response passes isSuccess, otherwise it
     * stays empty.
     */
    private void getChapterExamReport() {
        http.executeAsync(new GetChapterReportParams(recordId, titleId).setHttpListener(new
                CommonHttpListener<ChapterExamReportInfo>(getErrorActivity()) {
            @Override
            public void onSuccess(ChapterExamReportInfo info, Response<ChapterExamReportInfo>
                    response) {
                super.onSuccess(info, response);
                if (isSuccess(info)) {
                    showChapterReportData(info.getData());
                }
            }
        }));
    }

    /**
     * Flattens the report into questions: a material entry expands into its sub-questions, and any
     * other entry yields its one question. Each question goes through setChapterData before the
     * counts and views are filled.
     */
    final void showChapterReportData(ChapterExamReportInfoWrapper wrapper) {
        List<ExamWrapInfo> examVos = wrapper.getExamVos();
        int size = examVos.size();
        ExamWrapInfo examWrapInfo;
        for (int i = 0; i < size; i++) {
            examWrapInfo = examVos.get(i);
            if (ExamUtils.isMaterial(examWrapInfo.getIsMaterial())) {

                Material vo = examWrapInfo.getExamMaterialVo();
                List<Exam> voExamQuestionVos = vo.getExamQuestionVos();
                int subSize = voExamQuestionVos.size();
                Exam tmpExam;
                for (int j = 0; j < subSize; j++) {//材料题子题
                    tmpExam = voExamQuestionVos.get(j);
                    // Each sub-question copies its material's id, title, type and past-paper
                    // fields and is marked "Yes" as a material question.
                    tmpExam.setMateriaId(vo.getMaterialId());
                    tmpExam.setMaterialName(vo.getTitle());
                    tmpExam.setMaterialTypeNamee(vo.getTypeName());
                    tmpExam.setMaterialIsPastPaper(vo.getIsPastPaper());
                    tmpExam.setMaterialPastPaperNo(vo.getPastPaperNo());
                    tmpExam.setIsMaterial("Yes");
                    tmpExam.setCreateAt(System.currentTimeMillis());
                    tmpExam.genId();
                    tmpExam.setQuestionTypeId(vo.getQuestionTypeId());
                    setChapterData(tmpExam);
                }
            } else {//非材料题
                Exam tmpExam = examWrapInfo.getExamQuestionVo();
                tmpExam.genId();
                tmpExam.setCreateAt(System.currentTimeMillis());
                setChapterData(tmpExam);
            }
        }

        // Replaces the shared Consts.EXAM_DATA with the server list; the answer card and the share
        // image read it from there.
        Consts.EXAM_DATA = currentExams;
        totulExamCount = Consts.EXAM_DATA.size();
        tvHeaderCalculateScore.setText("已完成");
        ChapterHistoryReport result = wrapper.getExamResult();
        // The counts come from the server summary rather than from a tally of the questions.
        rightCount = result.getCorrectCount();
        errorCount = result.getWrongCount();
        notDoCount = result.getNoneQuestionCount();
        tv_exam_info.setText(Html.fromHtml(getString(cn.dalmevia.resource.R.string.q_m_exam_info,
                Consts.EXAM_DATA.size(), rightCount, errorCount, notDoCount)));
        tv_exam_info.setVisibility(View.VISIBLE);

        tvHeaderScore.setText(String.valueOf(rightCount));
        tv_header_answer_score_info.setText(getString(cn.dalmevia.resource.R.string.q_m_total_question_num
                , totulExamCount));
        // The server's personal percentage followed by a percent sign.
        String rate = result.getPersonalWinPercentage() + "%";
        if (rate != null && !"".equals(rate)) {
            tvHeaderAnswerExamCount.setText(rate);
        } else {
            tvHeaderAnswerExamCount.setText("0%");
        }
        tvHeaderRightRate.setText(getString(cn.dalmevia.resource.R.string.right_rate,
                StringUtils.formatDecimal
                        (rightCount * 100 / Consts.EXAM_DATA.size(), 2)));

        tv_average_score_or_right_rate.setText("人均正确率");
        tv_dao_or_fen.setText("道");
        Consts.EXAM_COUNT = totulExamCount;
        Consts.RIGHT_COUNT = rightCount;
        // Both steps read state built above: unknownPoint from setChapterData, and
        // Consts.EXAM_DATA assigned a few lines earlier.
        showKnowPointData();
        layoutHistoryQuestionCard();
    }

    private void setChapterData(Exam tmpExam) {
        // Stamps each question with this screen's subject and outline, the stored category and a
        // non-paper flag, and clears the subject and part titles.
        tmpExam.setSubjectTitle(null);
        tmpExam.setSubjectId(subjectId);
        tmpExam.setOutlineId(outlineId);
        tmpExam.setPartTitle(null);
        tmpExam.setCategoryId(spUtils.getCategoryId());
        tmpExam.setIsPaper(0);

        // Questions the analysis marks incorrect add their outlines to unknownPoint without
        // duplicates.
        if (!tmpExam.getAnalysisVO().getIsCorrect()) {
            List<Exam.OutlineVosEntity> outlines = tmpExam.getOutlineVos();
            if (outlines != null && outlines.size() > 0) {
                for (Exam.OutlineVosEntity outline : outlines) {
                    if (!unknownPoint.contains(outline)) {
                        unknownPoint.add(outline);
                    }
                }
            }
        }
        currentExams.add(tmpExam);
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Uploads only on the first resume. Paper mode sends
        // the exam record; otherwise only STATUS 0 sends the practice record.
        if (recordUploaded) {
            return;
        }
        // The flag is set before the upload starts, so a failed upload is not retried on a later
        // resume; the upload methods cache failures instead.
        recordUploaded = true;
        if (isPaperModel()) {
            uploadTrueExamRecord();
        } else if (doExamType == 0) {
            uploadRecord();
        }
    }

    private void layoutQuestionCard() {
        // Splits Consts.EXAM_DATA into runs of consecutive questions with the same type, one box
        // per run. For types [1,1,2,2,2,1] the boxes cover indices 0–1, 2–4 and 5, starting at 0,
        // 2 and 5. A type that reappears later starts a new box.
        if (Consts.EXAM_DATA != null && Consts.EXAM_DATA.size() > 0) {
            int temp = Consts.EXAM_DATA.get(0).getQuestionTypeId();
            int n = 0;
            int index = 0;
            int totalSize = Consts.EXAM_DATA.size();
            View box;
            for (Exam exam : Consts.EXAM_DATA) {
                if (exam.getQuestionTypeId() != temp) {
                    box = getLayout(Consts.EXAM_DATA.subList(n, index), n,
                            ExamUtils.parseTypeIdToStr(temp));
                    llExamSheetTagBox.addView(box);
                    n = index;
                }
                temp = exam.getQuestionTypeId();
                index += 1;
            }
            // The loop emits a run only when the type changes, so this closes the last run.
            if (n < totalSize) {
                box = getLayout(Consts.EXAM_DATA.subList(n, totalSize), n, ExamUtils
                        .parseTypeIdToStr(temp));
                llExamSheetTagBox.addView(box);
            }
        }
    }

    //历史记录答题卡
    private void layoutHistoryQuestionCard() {
        // Same run splitting as layoutQuestionCard, but each box uses the history adapter.
        if (Consts.EXAM_DATA != null && Consts.EXAM_DATA.size() > 0) {
            int temp = Consts.EXAM_DATA.get(0).getQuestionTypeId();
            int n = 0;
            int index = 0;
            int totalSize = Consts.EXAM_DATA.size();
            View box;
            for (Exam exam : Consts.EXAM_DATA) {
                if (exam.getQuestionTypeId() != temp) {
                    box = getHistoryLayout(Consts.EXAM_DATA.subList(n, index), n, ExamUtils
                            .parseTypeIdToStr(temp));
                    llExamSheetTagBox.addView(box);
                    n = index;
                }
                temp = exam.getQuestionTypeId();
                index += 1;
            }
            if (n < totalSize) {
                box = getHistoryLayout(Consts.EXAM_DATA.subList(n, totalSize), n, ExamUtils
                        .parseTypeIdToStr(temp));
                llExamSheetTagBox.addView(box);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case PLAYER_VIDEO:
                if (resultCode == RESULT_OK) {
                    // Only on RESULT_OK: the returned parcelable list is converted to JSON with
                    // Gson and posted by saveWatchRecord.
                    ArrayList examPointVideoList = data
                            .getParcelableArrayListExtra("data");//同步观看记录
                    String records = new Gson().toJson(examPointVideoList);
                    saveWatchRecord(records);
                }
                break;
            default:
                break;
        }
        // The parent still receives every result, whatever its request code.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens the confirm dialog, and returning true stops the default close.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showCloseDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLeftImageClick() {
        showCloseDialog();
    }

    public void uploadRecord() {
        // A null or empty payload sends nothing. A rejected or failed request saves the same JSON
        // to ExamRecordsErrorCache with 0 as the last argument, while paper records use 1.
        final String postJson = ExamUtils.getUploadExamRecordWrapJson(102,
                recordId, 1);
        if (postJson != null && !"".equals(postJson)) {
            http.executeAsync(new UploadExamRecordParams(spUtils.getUid(), postJson)
                    .setHttpListener(new CommonHttpListener<ExamRecordInfo>(getErrorActivity()) {
                        @Override
                        public void onSuccess(ExamRecordInfo info, Response<ExamRecordInfo>
                                response) {
                            super.onSuccess(info, response);
                            closeProgressDialog();
                            if (!isSuccess(info)) {
                                orm.save(new ExamRecordsErrorCache(spUtils.getUid(), postJson, 0));
                            }
                        }

                        @Override
                        public void onFailure(HttpException e, Response<ExamRecordInfo> response) {
                            orm.save(new ExamRecordsErrorCache(spUtils.getUid(), postJson, 0));
                        }
                    }));
        }
    }

    public void uploadTrueExamRecord() {
        String postJson = ExamUtils.getUploadTrueExamRecordWrapJson(0, paperResultId, 1);
        if (postJson != null && !"".equals(postJson)) {
            if (TextUtils.isEmpty(paperResultId) || "0".equals(paperResultId)) {
                paperResultId = "-";
            }
            // The adjusted JSON is both the one sent and the one cached on failure.
            final String finalJson = StringUtils.fixExamRecord(postJson);
            http.executeAsync(new UploadTrueExamRecordParams(spUtils.getUid(), finalJson)
                    .setHttpListener(new CommonHttpListener<TrueExamRecordInfo>(getErrorActivity()) {
                        @Override
                        public void onSuccess(TrueExamRecordInfo info, Response<TrueExamRecordInfo>
                                response) {
                            super.onSuccess(info, response);
                            closeProgressDialog();
                            if (isSuccess(info) && info.getData() != null) {
                                // The server score is shown, kept in myScore1 for the share title
                                // and image, and stored in Consts.EXAM_MY_SCORE.
                                double score = info.getData().getScore();
                                myScore1 = String.valueOf(score);
                                tvHeaderScore.setText(myScore1);
                                Consts.EXAM_MY_SCORE = score;
                            } else {
                                orm.save(new ExamRecordsErrorCache(spUtils.getUid(), finalJson, 1));
                            }
                        }

                        @Override
                        public void onFailure(HttpException e, Response<TrueExamRecordInfo>
                                response) {
                            orm.save(new ExamRecordsErrorCache(spUtils.getUid(), finalJson, 1));
                        }
                    }));
        }
    }

    @Override
    protected String getExamTitle() {
        return getResources().getString(R.string.show_answer_hint);
    }

    @Override
    protected String getContentTitle() {
        if (isPaperModel()) {
            // Paper mode shares the server score; other modes share the right count.
            return "我在" + Consts.EXAM_TITLE + "中得了" + myScore1 + "分";
        } else {
            return "我在" + Consts.EXAM_TITLE + "中做对了" + rightCount + "道题";
        }

    }

    @Override
    public void onRightImageClick() {
        super.onRightImageClick();
        showShareDialog();
    }

    @Override
    public void onSharePY() {
        super.onSharePY();
        // Each share channel runs the parent handler, then passes its own fixed code to
        // processShare.
        processShare(852);
    }

    @Override
    public void onShareWx() {
        super.onShareWx();
        processShare(963);
    }

    @Override
    public void onShareSina() {
        super.onShareSina();
        processShare(896);
    }

    @Override
    public void onShareQzone() {
        super.onShareQzone();
        processShare(563);
    }

    public void onTagClick(int tag) {
    }

    /**
     * The position indexes unknownPoint directly because the grid adapter was built on that list.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        //试卷中未掌握的知识点
        Exam.OutlineVosEntity outlineVosEntity = unknownPoint.get(position);
        showExamCenterDialog(outlineVosEntity);
    }

    private void showExamCenterDialog(Exam.OutlineVosEntity outline) {
        // Fills the dialog with the point's name, year count and score, then adds one star icon
        // per star level with a 12dp right margin; a level of 0 or less shows a grey text instead.
        // For level 3 the container gets three icons.
        View view = View.inflate(getActivity(), R.layout.dialog_exam_center, null);
        TextView tv_exam_center_content = (TextView) view.findViewById(R.id
                .tv_exam_center_content);
        ImageView iv_dismiss_dialog = (ImageView) view.findViewById(R.id.iv_dismiss_dialog);
        TextView tv_year = (TextView) view.findViewById(R.id.tv_year);
        TextView tv_score = (TextView) view.findViewById(R.id.tv_score);
        LinearLayout ll_star_container = (LinearLayout) view.findViewById(R.id
                .ll_star_container);
        tv_exam_center_content.setText(outline.getName());
        tv_year.setText("" + outline.getYearCount());
        tv_score.setText("" + outline.getScore());

        if (outline.getStarLevel() <= 0) {
            TextView tipView = new TextView(getActivity());
            tipView.setText("暂无");
            tipView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(cn
                    .dalmevia.resource.R.dimen.sp_12));
            tipView.setTextColor(getResources().getColor(cn.dalmevia.resource.R.color.a5a5a5));
            ll_star_container.addView(tipView);
        } else {
            for (int starCount = 0; starCount < outline.getStarLevel(); starCount++) {
                ImageView iv_star = new ImageView(getActivity());
                iv_star.setImageResource(R.drawable.icon_star);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup
                        .LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, 0, DensityUtil.dip2px(getActivity(), 12.0F), 0);
                iv_star.setLayoutParams(layoutParams);
                ll_star_container.addView(iv_star);
            }
        }
        iv_dismiss_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the field when clicked; by then the field holds this dialog, which is
                // assigned when it is shown.
                alertDialog.dismiss();
            }
        });
        // Unlike the close dialog, this one can be cancelled from outside its buttons.
        alertDialog = new AlertDialog.Builder(getActivity()).setView(view).setCancelable(true)
                .show();
    }

    @OnClick(R.id.tv_error_exam_analyze)
    public void tv_error_exam_analyze(View view) {
        AnalyzeUtils.event("练习报告_错题解析");
        // The flag stays in Consts after finish, recording that error analysis was chosen.
        Consts.isShowErrorAnalyze = true;
        finish();
    }

    @OnClick(R.id.tv_all_analyze)
    public void tv_all_analyze(View view) {
        AnalyzeUtils.event("练习报告_全部解析");
        Consts.isShowAllAnalyze = true;
        finish();
    }

    @OnClick(R.id.tv_re_do)
    public void tv_re_do(View view) {

        // In chapter mode the button means redo; otherwise it moves to the next outline in the
        // launch lists.
        if (ischapter) {
            AnalyzeUtils.event("练习报告_再做一遍");
            Consts.isRedo = true;
            finish();
        } else {
            AnalyzeUtils.event("练习报告_下一节");
            // A list with one entry has no next outline.
            if (id_arraylist.size() == 1) {
                ToastAlone.shortToast(getActivity(), cn.dalmevia.resource.R.string.last_exam);
            } else {
                if (outlineId == id_arraylist.get(id_arraylist.size() - 1)) {
                    ToastAlone.shortToast(getActivity(), cn.dalmevia.resource.R.string.last_exam);
                    return;
                }
                // Takes the entry after the current outline in all three lists: with ids [5,8,9]
                // and outlineId 8, outlineId becomes 9 and the title and rate come from index 2.
                // If the id is not found, the three values keep their old values and are still
                // returned.
                for (int i = 0; i < id_arraylist.size(); i++) {
                    if (outlineId == id_arraylist.get(i)) {
                        outlineId = id_arraylist.get(i + 1);
                        name = "" + String.valueOf(title_arraylist.get(i + 1));
                        avgRightRate = "" + rightRate_arrayList.get(i + 1);
                        break;
                    }
                }
                Intent intent = new Intent();
                intent.putExtra("OUTLINE_ID", outlineId);
                intent.putExtra("AVG_RIGHT_RATE", avgRightRate);
                intent.putExtra("TITLE", name);
                // Result code 2 returns the next outline's id, average rate and title to the
                // caller.
                setResult(2, intent);
                finish();
            }
        }

    }

    @OnClick(R.id.ll_score_box)
    public void ll_score_box(View view) {
        // These header taps only record an analytics event.
        AnalyzeUtils.event("练习报告_得分");
    }

    @OnClick(R.id.tv_header_answer_exam_count)
    public void tv_header_answer_exam_count(View view) {
        AnalyzeUtils.event("练习报告_答题数量");
    }

    @OnClick(R.id.tv_header_right_rate)
    public void tv_header_right_rate(View view) {
        AnalyzeUtils.event("练习报告_正确率");
    }

    @OnClick(R.id.tv_header_calculate_score)
    public void tv_header_calculate_score(View view) {
        AnalyzeUtils.event("练习报告_预测得分");
    }

    private void showExamHeaderInfo(ExamHeaderInfo.DataEntity data) {
        // Paper mode writes the finished count; other modes write the correct rate.
        if (isPaperModel()) {
            tvHeaderAnswerExamCount.setText(getString(cn.dalmevia.resource.R.string
                    .answer_exam_count, data.getFinishedNum()));
        } else {
            tvHeaderRightRate.setText(getString(cn.dalmevia.resource.R.string.my_right_rate,
                    data.getCorrectRate()));
        }
    }

    private View getLayout(List<Exam> exams, int idx, String typeName) {
        // idx is the run's start position in Consts.EXAM_DATA; it is stored as the grid's tag and
        // given to the adapter along with the run's questions and the paper and report flags.
        View layout = View.inflate(getActivity(), R.layout.item_answer_box, null);
        GridView gridView = (GridView) layout.findViewById(R.id.gv_answer_sheet);
        TextView tv_exam_type = (TextView) layout.findViewById(R.id.tv_exam_type);
        tv_exam_type.setText(typeName);
        tv_exam_type.setTextColor(getResources().getColor(cn.dalmevia.resource.R.color.a5a5a5));
        gridView.setTag(idx);
        AnswerSheetAdapter adapter = new AnswerSheetAdapter(getActivity(), idx);
        adapter.setSkin(spUtils.isDefaultSkin());
        adapter.setChangeSkin(true);
        adapter.setDatas(exams);
        adapter.setPaper(isPaperModel());
        adapter.setReport(isReportModel());
        gridView.setId(exams.size());
        gridView.setAdapter(adapter);
        return layout;
    }

    private View getHistoryLayout(List<Exam> exams, int idx, String typeName) {
        // Like getLayout but with the history adapter, which gets only the skin flag and the
        // questions.
        View layout = View.inflate(getActivity(), R.layout.item_answer_box, null);
        GridView gridView = (GridView) layout.findViewById(R.id.gv_answer_sheet);
        TextView tv_exam_type = (TextView) layout.findViewById(R.id.tv_exam_type);
        tv_exam_type.setText(typeName);
        tv_exam_type.setTextColor(getResources().getColor(cn.dalmevia.resource.R.color.a5a5a5));
        gridView.setTag(idx);
        HistoryAnswerSheetAdapter adapter = new HistoryAnswerSheetAdapter(getActivity(), idx);
        adapter.setSkin(spUtils.isDefaultSkin());
        adapter.setDatas(exams);
        gridView.setId(exams.size());
        gridView.setAdapter(adapter);
        return layout;
    }

    private boolean isReportModel() {
        // Always true, so the answer card adapter always receives the report flag.
        return true;
    }

    private void showCloseDialog() {
        // The dialog cannot be cancelled, so only its two buttons close it; confirm also finishes
        // through finishDoExam and then logs the event.
        View inflate = View.inflate(getActivity(), R.layout.dialog_close_exam_report, null);
        inflate.findViewById(R.id.tv_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        inflate.findViewById(R.id.tv_dialog_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                finishDoExam();
                AnalyzeUtils.event("练习报告_返回");
            }
        });
        alertDialog = new AlertDialog.Builder(getActivity()).setView(inflate).setCancelable(false)
                .show();
    }

    final void finishDoExam() {
        // Sets the shared flag before finish, so it is in place once this screen closes.
        Consts.isFinishCurrent = true;
        finish();
    }

    private void saveWatchRecord(String examPointVideoList) {
        // The result is only logged, with no retry or cache, unlike the record uploads.
        http.executeAsync(new SyncVideoWatchRecordParams(spUtils.getUid(), examPointVideoList)
                .setHttpListener(new CommonHttpListener<BaseInfo>(getErrorActivity()) {
                    @Override
                    public void onSuccess(BaseInfo info, Response<BaseInfo> response) {
                        super.onSuccess(info, response);
                        if (isSuccess(info)) {
                            MyLog.d("sync record success");
                        } else {
                            MyLog.d("sync record fail");
                        }
                    }
                }));
    }

    @Override
    protected Bitmap getShareImage() {
        // Fills a share layout that is never attached to the screen, then converts it to a bitmap.
        // Paper mode shows the score against Consts.PAPER_SCORE; other modes show the right count
        // against the total.
        UserDetailInfo.DataEntity userDetailInfo = spUtils.getUserDetailInfo();
        View shareView = getLayoutInflater().inflate(R.layout.item_share_report, null);
        TextView nicknameTv = (TextView) shareView.findViewById(R.id.tv_nickname);
        TextView tvLeft = (TextView) shareView.findViewById(R.id.tv_left);

        TextView tvMyScore = (TextView) shareView.findViewById(R.id.tv_my_score);
        TextView tvUnit = (TextView) shareView.findViewById(R.id.tv_unit);
        TextView tvScoreUnit = (TextView) shareView.findViewById(R.id.tv_score);
        if (isPaperModel()) {
            tvLeft.setText(cn.dalmevia.resource.R.string.paper_share_hint);
            tvMyScore.setText(myScore1);
            tvUnit.setText(cn.dalmevia.resource.R.string.score);
            tvScoreUnit.setText(getResources().getString(cn.dalmevia.resource.R.string.count_score,
                    Consts.PAPER_SCORE));
        } else {
            tvLeft.setText(cn.dalmevia.resource.R.string.right_exam_count);
            tvMyScore.setText(String.valueOf(rightCount));
            tvUnit.setText(cn.dalmevia.resource.R.string.dao);
            tvScoreUnit.setText(getResources().getString(cn.dalmevia.resource.R.string.count_exam,
                    totulExamCount));
        }

        WrapContentGridView gridView = (WrapContentGridView) shareView.findViewById(R.id
                .gv_answer_box);
        ShareAnswerSheetAdapter shareAnswerSheetAdapter = new ShareAnswerSheetAdapter
                (getActivity());
        gridView.setAdapter(shareAnswerSheetAdapter);
        // The share grid shows every question from Consts.EXAM_DATA.
        shareAnswerSheetAdapter.setDatas(Consts.EXAM_DATA);

        if (userDetailInfo != null) {
            // An empty nickname falls back to the stored username; without user info the nickname
            // view keeps its layout text.
            if (TextUtils.isEmpty(userDetailInfo.getNickName())) {
                nicknameTv.setText(spUtils.getUsername());
            } else {
                nicknameTv.setText(userDetailInfo.getNickName());
            }
        }

        return BitmapUtils.convertViewToBitmap(shareView);
    }

    /**
     * 准备好知识点就去跳转
     *
     * @param outlineInfo OutlineInfo
     */
    private void prepareProcessOutline(Exam.OutlineVosEntity outlineInfo) {
        // Fetches the point's video. On success with data it opens the player under PLAYER_VIDEO,
        // so onActivityResult syncs the watch record; otherwise it shows a toast.
        http.executeAsync(new GetVideoByExamPointIdParams(outlineInfo.getOutlineId())
                .setHttpListener(new CommonHttpListener<VideoInfoBuyExamPointInfo>
                        (getErrorActivity()) {
                    @Override
                    public void onSuccess(VideoInfoBuyExamPointInfo info,
                                          Response<VideoInfoBuyExamPointInfo> response) {
                        super.onSuccess(info, response);
                        closeProgressDialog();
                        if (isSuccess(info) && info.getData() != null) {
                            Intent intent = new Intent(getActivity(), PlayerVideoActivity.class);
                            intent.putExtra("examPointVideo", info.getData());
                            toActivityForResult(intent, PLAYER_VIDEO);
                        } else {
                            ToastAlone.shortToast(getActivity(), cn.dalmevia.resource.R.string
                                    .not_exam_point);
                        }
                    }
                }));
    }
}
