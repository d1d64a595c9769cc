/*
 * Shows a report after an exam or a practice session, working from the shared exam list in
 * Consts.EXAM_DATA. initDatas reads the IS_REPORT and IS_PAPER extras, builds an answer sheet
 * grid, tallies records as right, wrong or unanswered, and fills the header in one of two layouts,
 * paper or practice, before overlaying cached header info. The answer sheet adapter calls back
 * through OnSubmitListener; those callbacks upload the records as JSON, write the returned
 * analysis and correct answers into local Exam rows through orm, and refresh the header. The
 * analysis, redo and close actions set a static flag in Consts and finish the activity.
 */
package com.draremex.android.draremex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.draremex.android.draremex.adapter.AnswerSheetAdapter;
import com.draremex.android.draremex.domain.Exam;
import com.draremex.android.draremex.domain.ExamHeaderInfo;
import com.draremex.android.draremex.domain.ExamRecord;
import com.draremex.android.draremex.domain.PaperCategoryWrap;
import com.draremex.android.draremex.domain.SyncVideoWatchRecordResponse;
import com.draremex.android.draremex.domain.UploadExamRecord;
import com.draremex.android.draremex.domain.UploadExamRecordBean;
import com.draremex.android.draremex.domain.UploadExamRecordWrap;
import com.draremex.android.draremex.domain.UploadTrueExamRecordBean;
import com.draremex.android.draremex.domain.UploadTrueExamRecordWrap;
import com.draremex.android.draremex.http.HttpListener;
import com.draremex.android.draremex.params.SyncVideoWatchRecordParams;
import com.draremex.android.draremex.params.UploadExamRecordParams;
import com.draremex.android.draremex.params.UploadTrueExamRecordParams;
import com.draremex.android.draremex.util.AppUtils;
import com.draremex.android.draremex.util.ExamUtil;
import com.draremex.android.draremex.util.ScoreUtil;
import com.draremex.app.android.DraremexAcademy.R;
import com.litesuits.http.data.Consts;
import com.litesuits.http.response.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 考试之后看到的考试报告
 */
public class ExamRepotActivity extends BaseTitleActivity  implements AnswerSheetAdapter.OnSubmitListener {

    /**
     * In paper mode this shows the paper's total score; in practice mode it shows a fixed hint
     * string.
     */
    @Bind(R.id.tv_header_calculate_score)
    TextView tvHeaderCalculateScore;

    /**
     * Paper mode shows the average score here, later replaced by the finished count from header
     * info; practice mode shows a comparison rate.
     */
    @Bind(R.id.tv_header_answer_exam_count)
    TextView tvHeaderAnswerExamCount;

    @Bind(R.id.tv_header_right_rate)
    TextView tvHeaderRightRate;

    /**
     * Paper mode shows the score label; practice mode shows the question count.
     */
    @Bind(R.id.tv_header_answer_score_info)
    TextView tv_header_answer_score_info;

    /**
     * 考试 考试统计信息
     */
    @Bind(R.id.tv_exam_info)
    TextView tv_exam_info;


    /**
     * Only set by showHeaderInfo, and only in practice mode.
     */
    @Bind(R.id.tv_header_ranking)
    TextView tvHeaderRanking;

    /**
     * Practice mode puts the local right count here; a successful practice upload replaces it with
     * the server's score.
     */
    @Bind(R.id.tv_header_score)
    TextView tvHeaderScore;

    /**
     * addAnswerSheetBox appends each answer sheet box to this layout.
     */
    @Bind(R.id.ll_exam_sheet_tag_box)
    LinearLayout llExamSheetTagBox;


    @Bind(R.id.ll_box)
    LinearLayout llBox;

    @Bind(R.id.tv_error_exam_analyze)
    TextView tvErrorExamAnalyze;

    @Bind(R.id.tv_all_analyze)
    TextView tvAllAnalyze;

    /**
     * Visible only in paper mode; a successful practice upload hides it.
     */
    @Bind(R.id.ll_exam_answer_box)
    LinearLayout ll_exam_answer_box;


    /**
     * These counters start at zero and are filled by the loop in initDatas.
     */
    private int rightCount;
    private int wrongCount;
    private int unansweredCount;

    /**
     * Passed to the answer sheet adapter as its report flag.
     */
    private boolean isReport;

    /**
     * Chooses between the paper and practice branches in initDatas, showHeaderInfo and the
     * adapter.
     */
    private boolean isPaper;

    private int defaultCount = 60;


    @Bind(R.id.tv_re_do)
    TextView tvReDo;

    @Bind(R.id.ll_exam_bottom_box)
    LinearLayout llExamBottomBox;



    @Override
    protected void initViews() {
        super.initViews();
        // tb is the title bar from BaseTitleActivity; it gets a back control and the report title.
        tb.showBackTitle();
        tb.setTitle(R.string.exam_report);
    }

    @Override
    protected void initDatas() {
        super.initDatas();
        // Both extras default to false, so a launch without them gives a practice report with a
        // non-report answer sheet.
        isReport = getIntent().getBooleanExtra("IS_REPORT", false);

        isPaper = getIntent().getBooleanExtra("IS_PAPER", false);

        /**
         * 大纲知识点
         */
        if (Consts.EXAM_DATA != null && Consts.EXAM_DATA.size() > 0) {
            int examCount = Consts.EXAM_DATA.size();
            List<Object> knowledgePoints = new ArrayList<Object>();
            for (int i = 0; i < examCount; i++) {
                // Gathers the distinct outline entries of the exams that
                // ExamUtil.shouldCollectOutline accepts; the contains check relies on the entries'
                // equals, so an outline shared by several exams is added once.
                if (ExamUtil.shouldCollectOutline(Consts.EXAM_DATA.get(i))) {
                    if (Consts.EXAM_DATA.get(i).getOutlineVos() != null && Consts.EXAM_DATA.get(i).getOutlineVos().size() > 0) {
                        for (int j = 0; j < Consts.EXAM_DATA.get(i).getOutlineVos().size(); j++) {
                            if (!knowledgePoints.contains(Consts.EXAM_DATA.get(i).getOutlineVos().get(j))) {
                                knowledgePoints.add(Consts.EXAM_DATA.get(i).getOutlineVos().get(j));
                            }
                        }
                    }
                }
            }

        }

        /**
         * 答题卡，全部试题
         */
        addAnswerSheetBox(Consts.EXAM_DATA, "全部试题", new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Tapping a cell reopens ExamActivity in report mode at the tapped position and
                // closes this report.
                startActivity(new Intent(ExamRepotActivity.this, ExamActivity.class).putExtra("IS_REPORT", true).putExtra(Consts.EXAM_POSITION, position));
                finish();
            }
        });


        /**
         * 答题卡 ，计算统计信息
         */

        int allCount = Consts.EXAM_DATA.size();

        // An exam with no record counts as unanswered; one with a record is counted by its status
        // below.
        for (int i = 0; i < allCount; i++) {
            Exam exam = Consts.EXAM_DATA.get(i);


            if (exam.getExamRecord() == null) {
                unansweredCount++;
            } else {
                /**
                 * 非主观题，并且为默认值，及时获取显示
                 */
                if (!ExamUtil.isSubjective(exam.getQuestionTypeName()) && exam.getExamRecord().getStatus() == ExamRecord.ExamRecordStatus.NOT_SHOW_ANALYZE) {

                    // For an objective question still marked NOT_SHOW_ANALYZE, the status is
                    // worked out now from the stored result and the user's choice and written into
                    // the record object, which is the one held in Consts.EXAM_DATA.
                    exam.getExamRecord().setStatus(ExamUtil.checkAnswer(exam.getExamResult(), exam.getExamRecord().getUserChoiceOptionString()));
                }

                // Only ERROR, RIGHT and NORMAL move a counter, and NORMAL counts as unanswered;
                // any other status, such as a subjective question still at NOT_SHOW_ANALYZE, adds
                // to none. With 10 exams, 6 right, 2 wrong, 1 without a record and 1 such
                // subjective one, the counts are 6, 2 and 1, totalling 9 rather than 10.
                switch (exam.getExamRecord().getStatus()) {


                    case ERROR:
                        wrongCount++;
                        break;
                    case RIGHT:
                        rightCount++;
                        break;
                    case NORMAL:
                        unansweredCount++;
                        break;
                }
            }


        }

        /**
         * 历年真题
         */
        if (isPaper) {
            /***
             * 统计信息
             */
            tv_exam_info.setText(getString(R.string.exam_info, Consts.EXAM_DATA.size(), rightCount, wrongCount, unansweredCount));
            // The info line's arguments are, in order, total questions, right, wrong and
            // unanswered.
            tv_exam_info.setVisibility(View.VISIBLE);

            tv_header_answer_score_info.setText(getString(R.string.score));
            /**
             * 正确率
             */
            int rate = Consts.EXAM_DATA.isEmpty() ? 0 : 100 * rightCount / Consts.EXAM_DATA.size();
            // rate is a whole percentage from integer division: 7 right of 9 gives 700 / 9 = 77.
            // An empty list gives 0 instead of dividing by zero.
            tvHeaderRightRate.setText(getString(R.string.my_right_rate, ScoreUtil.format(rate, 2)));

            /**
             * header 试卷总分
             */
            tvHeaderCalculateScore.setText(getString(R.string.total_score, String.valueOf((int) Consts.PAPER_SCORE)));

            /**
             * header 本次考试平均分
             */
            tvHeaderAnswerExamCount.setText(getString(R.string.person_score, (Consts.PAPER_AVG_SCORE)));

            // Paper mode shows the answer box; the total score line above casts PAPER_SCORE to
            // int, which drops any fraction.
            ll_exam_answer_box.setVisibility(View.VISIBLE);


        }


        /**
         *  练习题
         */
        else {
            // In practice mode the label carries the question count, and tvHeaderScore below
            // carries the number right.
            tv_header_answer_score_info.setText(getString(R.string.exam_count, Consts.EXAM_DATA.size()));

            tv_exam_info.setVisibility(View.GONE);

            //header 答对题数
            tvHeaderScore.setText(String.valueOf(rightCount));
            tvHeaderCalculateScore.setText(getString(R.string.answer_right_hint));

            // header 正确率
            int rate = 100 * rightCount / Consts.EXAM_DATA.size();
            // Same integer formula as the paper branch: 3 right of 4 gives 300 / 4 = 75.
            tvHeaderRightRate.setText(getString(R.string.my_right_rate, ScoreUtil.format(rate, 2)));

            //header 全球统计信息
            double avgRate = 12.0;
            tvHeaderAnswerExamCount.setText(getString(R.string.person_right_rate, ScoreUtil.format(avgRate, 2)));

            // Practice mode hides the answer box.
            ll_exam_answer_box.setVisibility(View.GONE);
        }

        /**
         * 获取head 缓存
         */
        ExamHeaderInfo.DataEntity headerInfo = spUtils.getObject(ExamHeaderInfo.DataEntity.class);
        // spUtils returns header info stored earlier; when present it overrides some of the values
        // set above, and null leaves the locally computed values in place.
        if (headerInfo != null) {
            showHeaderInfo(headerInfo);
        }


    }


    /**
     * 显示header 统计信息
     *
     * @param dataEntity 缓存的header 信息
     */
    private void showHeaderInfo(ExamHeaderInfo.DataEntity dataEntity) {
        if (isPaper) {//历年真题
            // In paper mode the cached finished count replaces the average score line; the other
            // header fields keep their local values.
            tvHeaderAnswerExamCount.setText(getString(R.string.answer_exam_count, dataEntity.getFinishedNum()));

        } else {//题库

            // In practice mode the server's correct rate replaces the rate computed in initDatas,
            // and the ranking line is filled.
            tvHeaderRightRate.setText(getString(R.string.my_right_rate, dataEntity.getCorrectRate()));

            //全球排名:
            tvHeaderRanking.setText(getString(R.string.ranking, dataEntity.getRanking()));
        }
    }


    /**
     * 创建答题卡
     *
     * @param subTitle  答题卡标题
     * @param itemClick 点击事件
     */
    private void addAnswerSheetBox(List<Exam> list, String subTitle, AdapterView.OnItemClickListener itemClick) {

        // Each call inflates a new box and appends it, so calling this twice adds two grids.
        View boxView = View.inflate(getActivity(), R.layout.item_answer_box, null);

        // 答题卡区域
        GridView gvAnswerSheet = (GridView) boxView.findViewById(R.id.gv_answer_sheet);
        //      试卷标题
        ((TextView) boxView.findViewById(R.id.tv_exam_type)).setText(subTitle);

        AnswerSheetAdapter answerSheetAdapter = new AnswerSheetAdapter(getActivity());
        // The adapter gets the database, this activity as its submit listener, the report flag,
        // the exams and the paper flag; the submit listener is how uploadTrueExamRecord and
        // submitExamRecords get called.
        answerSheetAdapter.setOrm(orm);

        answerSheetAdapter.setOnSubmitListener(this);

        answerSheetAdapter.setReport(isReport);
        answerSheetAdapter.setDatas(list);

        answerSheetAdapter.setPaper(isPaper);

        // Reads list.size(), so list must not be null; the grid's view id becomes the exam count,
        // e.g. 20 for twenty exams.
        gvAnswerSheet.setId(list.size());
        gvAnswerSheet.setAdapter(answerSheetAdapter);

        gvAnswerSheet.setOnItemClickListener(itemClick);

        llExamSheetTagBox.addView(boxView);

    }


    /**
     * 同步观看记录
     *
     * @param json 观看记录
     */
    private void syncVideoWatchRecord(String json) {
        // Sends the watch records JSON with the user's token.
        final SyncVideoWatchRecordParams params = new SyncVideoWatchRecordParams(spUtils.getToken(), json);
        params.setHttpListener(new HttpListener<SyncVideoWatchRecordResponse>(false, false, true, getErrorActivity()) {
            @Override
            public void onSuccess(SyncVideoWatchRecordResponse syncVideoWatchRecordResponse,
                                  Response<SyncVideoWatchRecordResponse> response) {
                super.onSuccess(syncVideoWatchRecordResponse, response);

                // Success stays silent; a nonzero err shows the server's message as a toast.
                if (syncVideoWatchRecordResponse.getErr() != 0) {
                    AppUtils.showToast(syncVideoWatchRecordResponse.getMsg());
                }
            }
        });

        // The request runs asynchronously, so this method returns before the reply arrives.
        http.executeAsync(params);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 300 with RESULT_OK is handled: the parcelable list under the "data"
        // extra is serialized with Gson and synced. super runs for every request code.
        ArrayList watchRecords;
        String json;
        switch (requestCode) {
            case 300:
                if (resultCode == RESULT_OK) {
                    watchRecords = data.getParcelableArrayListExtra("data");
                    json = new Gson().toJson(watchRecords);
                    syncVideoWatchRecord(json);
                }

                break;


        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /***
     * 错题解析
     */
    @OnClick(R.id.tv_error_exam_analyze)
    public void tv_error_exam_analyze(View view) {

        // Sets the shared flag before finishing, so it is already set when the activity closes.
        Consts.isShowErrorAnalyze = true;

        finish();

    }

    /***
     *  解析全部
     */
    @OnClick(R.id.tv_all_analyze)
    public void tv_all_analyze(View view) {



        // Same pattern as the error analysis action, with the all-analysis flag.
        Consts.isShowAllAnalyze = true;

        finish();


    }

    @OnClick(R.id.tv_re_do)
    public void tv_re_do(View view) {
        // Same pattern again, with the redo flag.
        Consts.isRedo = true;

        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must hold every id the binder looks up, or binding fails.
        setContentView(R.layout.activity_exam_repot);

    }


    @Override
    public void uploadTrueExamRecord(List<PaperCategoryWrap> uploadExamRecordWraps) {

        Gson gson = new Gson();
        // Wraps the user id, the subject and paper ids from Consts, the constant 10 and the
        // category list into the payload that is sent as JSON.
        UploadTrueExamRecordWrap uploadExamRecordWrap = new UploadTrueExamRecordWrap(spUtils.getUserId(), Consts.SUBJECT_ID, Consts.PAPER_ID, 10, uploadExamRecordWraps);

        String json = gson.toJson(uploadExamRecordWrap);


        final UploadTrueExamRecordParams params = new UploadTrueExamRecordParams(spUtils.getToken(), json);
        params.setHttpListener(new HttpListener<UploadExamRecordBean>(true, false, true, getErrorActivity()) {
            @Override
            public void onSuccess(UploadExamRecordBean uploadExamRecordBean, Response<UploadExamRecordBean> response) {
                super.onSuccess(uploadExamRecordBean, response);

                // On err 0 the method marks the exam submitted, stores the total and average
                // scores in Consts and shows them in the header.
                if (uploadExamRecordBean.getErr() == 0) {
                    //成功
                    Consts.isSubmited = true;


                    Consts.PAPER_SCORE = uploadExamRecordBean.getData().getTotalScore();
                    Consts.PAPER_AVG_SCORE = uploadExamRecordBean.getData().getAvgScore();

                    tvHeaderCalculateScore.setText(getString(R.string.total_score, String.valueOf((int) Consts.PAPER_SCORE)));
                    tvHeaderAnswerExamCount.setText(getString(R.string.person_score, Consts.PAPER_AVG_SCORE));

                    //答题记录
                    List<UploadExamRecordBean.DataEntity.RecordListEntity> list = uploadExamRecordBean.getData().getRecordList();

                    for (UploadExamRecordBean.DataEntity.RecordListEntity recordlistEntity : list) {
                        // Each returned record is matched to a local Exam by examId equal to its
                        // primary id; the analysis and the correct answer are saved onto that row.
                        Exam exam = orm.queryFirst(Exam.class, "examId=?", String.valueOf(recordlistEntity.getPrimaryId()));
                        exam.setAnalyze(recordlistEntity.getAnalyze());//添加全部解析
                        exam.setExamResult(recordlistEntity.getExamResult());//设置正确答案

                        orm.save(exam);

                    }

                    // The shared list is cleared, then a new report is started with only IS_PAPER
                    // set, so its IS_REPORT is false, and this instance finishes.
                    Consts.EXAM_DATA.clear();//清除缓存数据

                    //跳转到报告页面
                    startActivity(new Intent(getActivity(), ExamRepotActivity.class).putExtra("IS_PAPER", true));

                    //退出
                    finish();


                } else {
                    // A nonzero err leaves every value unchanged and shows the server's message.
                    AppUtils.showToast(uploadExamRecordBean.getMsg());
                }
            }
        });

        http.executeAsync(params);
    }

    @Override
    public void submitExamRecords(List<UploadExamRecord> uploadExamRecords, int examType) {

        // A null list is ignored; otherwise the records are uploaded with the given exam type.
        if (uploadExamRecords != null)
            uploadExamRecord(uploadExamRecords, examType);

    }

    @Override
    public void onLeftImageClick() {
        // The title bar's back control asks for confirmation instead of closing at once.
        showCloseDialog();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean returnValue = false;

        // Back is consumed and opens the confirmation dialog; any other key goes to the default
        // handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                showCloseDialog();
                returnValue = true;
                break;
            default:
                returnValue = super.onKeyDown(keyCode, event);
                break;
        }

        return returnValue;
    }


    private void showCloseDialog() {


        // Each call inflates a new dialog and overwrites closeDialog. The click listeners read
        // that field at click time, by which point show has assigned it.
        View dialog = View.inflate(getActivity(), R.layout.dialog_close_exam_report, null);

        //取消
        dialog.findViewById(R.id.tv_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                closeDialog.dismiss();

            }
        });
        //确认
        dialog.findViewById(R.id.tv_dialog_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                closeDialog.dismiss();
                finishCurrent();
            }
        });


        // setCancelable(false) means back or an outside tap cannot dismiss it; only the two
        // buttons close it.
        closeDialog = new AlertDialog
                .Builder(getActivity())
                .setView(dialog)
                .setCancelable(false)
                .show();

    }



    /**
     * 提交试卷记录
     *
     * @param uploadExamRecords 答题记录
     */
    private void uploadExamRecord(List<UploadExamRecord> uploadExamRecords, int examType) {

        Gson gson = new Gson();
        // The subject and outline ids come from the first exam in Consts.EXAM_DATA, so that list
        // must not be empty when this runs.
        UploadExamRecordWrap uploadExamRecordWrap = new UploadExamRecordWrap(spUtils.getUserId(), Consts.EXAM_DATA.get(0).getSubjectId(), Consts.EXAM_DATA.get(0).getOutlineId(), examType, uploadExamRecords);

        String json = gson.toJson(uploadExamRecordWrap);

        final UploadExamRecordParams params = new UploadExamRecordParams(spUtils.getToken(), json);
        params.setHttpListener(new HttpListener<UploadTrueExamRecordBean>(true, false, true, getErrorActivity()) {
            @Override
            public void onSuccess(UploadTrueExamRecordBean uploadTrueExamRecordBean, Response<UploadTrueExamRecordBean> response) {
                super.onSuccess(uploadTrueExamRecordBean, response);

                // On err 0 the method marks the exam submitted and shows the server's score in
                // place of the local right count.
                if (uploadTrueExamRecordBean.getErr() == 0) {
                    //成功

                    Consts.isSubmited = true;
                    //设置分数
                    tvHeaderScore.setText(uploadTrueExamRecordBean.getData().getScore() + "");

                    //答题记录
                    List<UploadTrueExamRecordBean.DataEntity.RecordListEntity> recordList = uploadTrueExamRecordBean.getData().getRecordList();

                    for (UploadTrueExamRecordBean.DataEntity.RecordListEntity recordListEntity : recordList) {

                        // Local rows are found by examId equal to each record's id, and the
                        // analysis and correct answer are saved onto them.
                        Exam exam = orm.queryFirst(Exam.class, "examId=?", String.valueOf(recordListEntity.getId()));
                        exam.setAnalyze(recordListEntity.getAnalyze());//添加全部解析
                        exam.setExamResult(recordListEntity.getExamResult());//设置正确答案

                        orm.save(exam);

                    }


                    // The reply's header info updates the header the same way cached info does in
                    // initDatas.
                    showHeaderInfo(uploadTrueExamRecordBean.getData().toHeaderInfo());

                    ll_exam_answer_box.setVisibility(View.GONE);

                    // When the reply reports phase 10, only the redo action is shown; for any
                    // other phase the two analysis actions are shown and redo is hidden.
                    if (uploadTrueExamRecordBean.getData().getPhase() == 10) {
                        tvErrorExamAnalyze.setVisibility(View.GONE);
                        tvAllAnalyze.setVisibility(View.GONE);
                        tvReDo.setVisibility(View.VISIBLE);

                    } else {
                        tvErrorExamAnalyze.setVisibility(View.VISIBLE);
                        tvAllAnalyze.setVisibility(View.VISIBLE);

                        tvReDo.setVisibility(View.GONE);
                    }

                } else {
                    AppUtils.showToast(uploadTrueExamRecordBean.getMsg());
                }

            }
        });


        http.executeAsync(params);
    }

    /**
     * Holds the most recent confirmation dialog so its buttons can dismiss it.
     */
    AlertDialog closeDialog;

    /**
     * 结束考试
     */
    final void finishCurrent() {

        // Confirming close sets the shared finish flag before the activity ends.
        Consts.isFinishCurrent = true;

        finish();
    }


}
