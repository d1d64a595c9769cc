/*
 * Shows a run of exam questions in a ViewPager and records the user's answers. The "STATUS" extra
 * picks the mode: 0 for chapter practice, 1 for past-paper practice, 11 for browsing errors or
 * favourites, and 12 for the report flow. Questions come from the local ORM tables or the server,
 * and the list is published in the static Consts.EXAM_DATA. The adapter, the page listener, the
 * buttons and the save methods all index that list with lastPosition. On each page change and in
 * finish, the current ExamRecord is saved together with a HistExamRecord copy, and a DoExamInfo
 * row keyed by the session timestamp timeMillis stores the position, status and remaining paper
 * time. setExamData reads that row back to resume an unfinished session. onResume reacts to
 * one-shot flags in Consts and clears them, while paper mode also runs a countdown that ends in a
 * forced commit.
 */
package com.draremex.android.draremex.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.dalmevia.android.common.utils.DensityUtil;
import cn.dalmevia.android.common.utils.MyLog;
import cn.dalmevia.android.downloader.utils.NetworkUtils;

import com.draremex.android.draremex.adapter.ExamDetailAdapter;
import com.draremex.android.draremex.domain.ChapterCollections;
import com.draremex.android.draremex.domain.ChapterError;
import com.draremex.android.draremex.domain.ChapterErrors;
import com.draremex.android.draremex.domain.CollectionInfo;
import com.draremex.android.draremex.domain.DoExamInfo;
import com.draremex.android.draremex.domain.Exam;
import com.draremex.android.draremex.domain.ExamRecord;
import com.draremex.android.draremex.domain.ExamWrapInfo;
import com.draremex.android.draremex.domain.HistExamRecord;
import com.draremex.android.draremex.domain.Material;
import com.draremex.android.draremex.domain.TrueExamWrap;
import com.draremex.android.draremex.domain.TrueExamWrapInfo;
import com.draremex.android.draremex.domain.TrueSubjectInfo;
import com.draremex.android.draremex.domain.UserDetailInfo;
import com.draremex.android.draremex.domain.neo.ExamRecordsErrorCache;
import com.draremex.android.draremex.domain.neo.QuestionAnalysisVO;
import com.draremex.android.draremex.fragment.DoExamFragment;
import com.draremex.android.draremex.http.DrareMexHttpListener;
import com.draremex.android.draremex.params.AddFavoriteParams;
import com.draremex.android.draremex.params.DelFavoriteParams;
import com.draremex.android.draremex.params.ExamCollectionParams;
import com.draremex.android.draremex.params.ExamErrorListParams;
import com.draremex.android.draremex.params.ExamParams;
import com.draremex.android.draremex.params.PaperParams;
import com.draremex.android.draremex.params.UploadExamRecordParams;
import com.draremex.android.draremex.params.UploadTrueExamRecordParams;
import com.draremex.android.draremex.utils.AnalyzeUtils;
import com.draremex.android.draremex.utils.BitmapUtils;
import com.draremex.android.draremex.utils.Const;
import com.draremex.android.draremex.utils.ExamUtils;
import com.draremex.android.draremex.utils.StringUtils;
import com.draremex.android.draremex.utils.ToastAlone;
import com.draremex.app.android.DraremexAcademy.h4.R;
import com.litesuits.http.data.Consts;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.response.Response;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.WhereBuilder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the ViewPager's page listener in initDatas. Fields used here but not
 * declared, such as tb, spUtils, orm, http, doExamType, subjectId, outlineId, paperId and
 * browseMode, come from the superclass chain. All of them must be ready before initDatas runs.
 */
public class ExamDetailActivity extends BaseExamSkinActivity implements ViewPager.OnPageChangeListener {

    /**
     * Intent extra keys. toReportActivity forwards most of them so the report screen gets the same
     * context, and onActivityResult reads TITLE and AVG_RIGHT_RATE back from the report result.
     */
    public static final String TITLE_ID = "TITLE_ID";
    public static final String TITLE_ARRAYLIST = "TITLE_ARRAYLIST";
    public static final String AVG_RIGHT_RATE = "AVG_RIGHT_RATE";
    public static final String RIGHTRATE_ARRAYLIST = "RIGHTRATE_ARRAYLIST";
    /**
     * 已做练习
     * */
    public static final String HIST_EXAM = "HIST_EXAM";
    public static final String UPDATE_DATE = "UPDATE_DATE";
    public static final String TITLE_BAR_TEXT = "TITLE_BAR_TEXT";
    public static final String START_INDEX = "START_INDEX";
    public static final String RECORD_ID = "RECORD_ID";
    /**
     * 是否直接更新
     * */
    public static final String IS_UPDATE = "IS_UPDATE";
    /**
     * Session timestamp that ties together one attempt. It becomes part of the DoExamInfo id,
     * filters ExamRecord deletes in reDoExam, is passed to the adapter and the report, and is
     * mixed into HistExamRecord ids. Because it is static, its value outlives this instance within
     * the process, so setExamData or setHistoryExamData must set it before records are written.
     */
    public static long timeMillis;

    public static final String TITLE = "TITLE";
    /**
     * Holds the same key string as TITLE, so reading either constant reads the same extra.
     */
    public static final String RETITLE = "TITLE";
    public static final String SUBJECT_NAME = "SUBJECT_NAME";
    public static final String PAPER_DATA = "PAPER_DATA";
    public static final String PAPER_RESULT_ID = "PAPER_RESULT_ID";
    /**
     * Holds the same key string as AVG_RIGHT_RATE, so both constants address one extra.
     */
    public static final String REAVG_RIGHT_RATE = "AVG_RIGHT_RATE";

    public static final String ID_ARRAYLIST = "ID_ARRAYLIST";
    /**
     * Request codes for startActivityForResult, matched in onActivityResult.
     * START_ANSWER_SHEET_ACT is used by the answer sheet and RESTART_CHAPTER_EXAM by the report
     * screen.
     */
    public static final int START_ANSWER_SHEET_ACT = 0xab;
    public static final int RESTART_CHAPTER_EXAM = 0x64;
    /**
     * Read into examStatus. When it equals 102, isShowReportExamActivity sends the user straight
     * to the report.
     */
    public static final String EXAM_STATUS = "EXAM_STATUS";
    public static final String HISTORY_EXAM_ID = "HISTORY_EXAM_ID";

    @Bind(R.id.include_no_download_view)
    View include_no_download_view;
    @Bind(R.id.vp_exam)
    ViewPager vpExam;

    @Bind(R.id.ll_exam_bottom_box)
    LinearLayout llExamBottomBox;
    /**
     * 底部 收藏按钮
     * */
    @Bind(R.id.tv_chapter_collection)
    TextView tvCollection;
    /**
     * 底部左边的 分割线
     * */
    @Bind(R.id.ll_bottom_cut_lin)
    TextView ll_bottom_cut_lin;
    /**
     * 底部 解析 High Light
     * */
    @Bind(R.id.tv_analyze)
    TextView tvAnalyze;
    /**
     * 底部 答题卡
     * */
    @Bind(R.id.tv_sheet)
    TextView tvSheet;
    /**
     * 学习底部布局
     * */
    @Bind(R.id.ll_bottom_navigation)
    LinearLayout ll_bottom_navigation;
    @Bind(R.id.tv_previous_exam)
    TextView tvPreviousExam;
    @Bind(R.id.tv_next_exam)
    TextView tvNextExam;
    @Bind(R.id.ll_footer_analyze_box)
    LinearLayout ll_footer_analyze_box;
    @Bind(R.id.ll_footer_commit_box)
    LinearLayout ll_footer_commit_box;
    @Bind(R.id.tv_footer_commit)
    TextView tv_footer_commit;

    @Bind(R.id.ll_sheet_wrapper)
    LinearLayout ll_sheet_wrapper;

    @Bind(R.id.rl_content_root_box)
    View rl_content_root_box;

    ExamDetailAdapter examDetailAdapter;
    /**
     * Index of the page the user is on within Consts.EXAM_DATA. It is updated in onPageSelected
     * only after the record of the page being left has been saved, and finish stores it as
     * DoExamInfo.pos for resuming.
     */
    int lastPosition = 0;

    /**
     * Validity flag that saveRestartRecord writes into every ExamRecord it saves.
     * showReportActivity sets it to 1 and showBackDialog resets it to 0.
     */
    int isValid = 0;

    AlertDialog alertDialog;

    /**
     * Passed from the RECORD_ID extra into the upload JSON built in uploadRecord and forwarded to
     * the report.
     */
    String recordId;
    private CountDownTimer countDownTimer;
    /**
     * Cached favourite state of the current question, refreshed from its analysisVO. It chooses
     * the icon, text and colour of the collection button in the bottom bar and in the popup menu.
     * When analysisVO is null the previous value is kept.
     */
    boolean isCollection;
    long lastUpdate;
    /**
     * Taken from the IS_UPDATE extra. When true, doChapterExam fetches the chapter from the server
     * instead of using the local table.
     */
    private boolean isUpdateExam;
    private int examStatus;
    /**
     *已做练习id
     */
    private long historyExamId;
    private DoExamInfo historyExam;
    /**
     * Set when the countdown reaches zero. onStart shows the auto-commit dialog again while it is
     * true, so returning to the screen after the timer ran out still forces the commit. reDoExam
     * clears it.
     */
    boolean countIsFinish = false;
    private TrueSubjectInfo.DataEntity paperData;
    /**
     * Overwritten in initDatas by the AVG_RIGHT_RATE extra, which is null when the caller did not
     * supply it. The value is only forwarded to the report.
     */
    private String avgRightRate = "0%";
    private int titleId;
    private String title;
    /**
     * 当前考试
     * */
    ArrayList<Exam> currentExams = new ArrayList<>();
    private String subjectTitle;
    /**
     * These three lists are replaced in initDatas by the intent's integer lists, which can be
     * null, and toReportActivity forwards them unchanged.
     */
    private ArrayList<Integer> id_arraylist = new ArrayList<>();
    private ArrayList<Integer> title_arraylist = new ArrayList<>();
    private ArrayList<Integer> rightRate_arrayList = new ArrayList<>();
    /**
     * Sent in the true-exam upload. uploadTrueExamRecord replaces an empty value or "0" with "-"
     * before building the JSON.
     */
    String paperResultId;
    /**
     * Sends the skin-change broadcast in changeSkin. It is created in initDatas, so changeSkin
     * must not run before that.
     */
    private LocalBroadcastManager mLocalBroadcastManager;
    private int currentTime;
    /**
     * Remaining paper time in milliseconds. The countdown decrements it, finish stores it as
     * DoExamInfo.paperTime, and saveExamRecord writes it into each record, so a resumed paper
     * continues from the stored value.
     */
    long currentNumberTime;
    /**
     * Set once the report has been opened. It makes setOtherData mark the session as status 2 with
     * scores, and it makes setExamData reopen the report when data is reloaded. reDoExam clears
     * it.
     */
    private boolean isReport;
    /**
     * Gate for saving the current page in finish. onResume and showReportActivity set it, and
     * reDoExam clears it so the freshly reset questions are not written back on exit.
     */
    private boolean isSave;
    /**
     * Chooses status 1 instead of 0 in setOtherData when no report was shown. showBackDialog
     * clears it, so a plain exit stays resumable because setExamData only resumes status 0.
     */
    boolean restartContinue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_detail);
    }

    @Override
    protected void initViews() {
        super.initViews();
        showExamDetailTitle();
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    private void showExamDetailTitle() {
        tb.showExamDetailAndRightImage();
    }



    /**
     * Applies either the day (default) or night resources to the bottom bar, the arrows, the
     * commit button and the collection button of the current question. changeSkin calls it again
     * after the skin preference flips, so every view it touches must already be bound.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void initStyles() {
        super.initStyles();
        if (spUtils.isDefaultSkin()) {
            getResources().getColor(cn.dalmevia.resource.R.color.title_text_color_skin);
            llExamBottomBox.setBackgroundColor(getResources().getColor(com.gensee.rtmpresourcelib.R.color.white));
            ll_bottom_cut_lin.setBackgroundColor(cut_line_skin);
            tvAnalyze.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(cn.dalmevia.resource.R.drawable.analyze_btn_selector), null, null, null);
            tvSheet.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(cn.dalmevia.resource.R.drawable.answer_card_selector), null, null, null);
            setNextButtonDefaultStatus();
            setPreButtonDefaultStatus();
            tv_footer_commit.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(cn.dalmevia.resource.R.drawable.commit_paper), null, null, null);
            tvAnalyze.setTextColor(getResources().getColorStateList(cn.dalmevia.resource.R.drawable.sheet_button_color));
            tvSheet.setTextColor(getResources().getColorStateList(cn.dalmevia.resource.R.drawable.exam_button_color));
            tv_footer_commit.setTextColor(getResources().getColorStateList(cn.dalmevia.resource.R.drawable.exam_button_color));
            // Touches the collection button only when lastPosition falls inside a non-empty list,
            // because initStyles can run before any question list is loaded.
            if (Consts.EXAM_DATA != null && Consts.EXAM_DATA.size() > 0 && Consts.EXAM_DATA.size() > lastPosition && Consts.EXAM_DATA.get(lastPosition) != null) {
                Exam exam = Consts.EXAM_DATA.get(lastPosition);
                QuestionAnalysisVO analysisVO = exam.getAnalysisVO();
                if (analysisVO != null) {
                    isCollection = analysisVO.getIsFavorite();
                }
                if (isCollection) {
                    tvCollection.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(cn.dalmevia.resource.R.drawable.exam_collectioned), null, null, null);
                    tvCollection.setText(R.string.cancel_collection);
                    tvCollection.setTextColor(getResources().getColor(cn.dalmevia.resource.R.color.c4bb5ff));
                } else {
                    tvCollection.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(cn.dalmevia.resource.R.drawable.exam_collection), null, null, null);
                    tvCollection.setText("收藏");
                    tvCollection.setTextColor(getResources().getColor(cn.dalmevia.resource.R.color.a5a5a5));
                }
            }
        } else {

            // Night branch of the same guard. Here the collection text colour always follows the
            // theme's textColor, and only the icon and text depend on isCollection.
            if (Consts.EXAM_DATA != null && Consts.EXAM_DATA.size() > 0 && Consts.EXAM_DATA.size() > lastPosition && Consts.EXAM_DATA.get(lastPosition) != null) {
                Exam exam = Consts.EXAM_DATA.get(lastPosition);
                QuestionAnalysisVO analysisVO = exam.getAnalysisVO();
                if (analysisVO != null) {
                    isCollection = analysisVO.getIsFavorite();
                }
                tvCollection.setTextColor(textColor);
                if (isCollection) {
                    tvCollection.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(cn.dalmevia.resource.R.drawable.exam_collectioned_night), null, null, null);
                    tvCollection.setText(R.string.cancel_collection);
                } else {
                    tvCollection.setText(R.string.collection_this_exam);
                    tvCollection.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(cn.dalmevia.resource.R.drawable.exam_collection_night), null, null, null);
                }
            }
            tvAnalyze.setTextColor(getResources().getColorStateList(cn.dalmevia.resource.R.drawable.sheet_button_color_night));
            tvSheet.setTextColor(getResources().getColorStateList(cn.dalmevia.resource.R.drawable.exam_button_color_night));
            tv_footer_commit.setTextColor(getResources().getColorStateList(cn.dalmevia.resource.R.drawable.exam_button_color_night));
            llExamBottomBox.setBackgroundColor(getResources().getColor(cn.dalmevia.resource.R.color.title_bar_bg_skin_night));
            ll_bottom_cut_lin.setBackgroundColor(common_bg_color_skin_night);
            tvAnalyze.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(cn.dalmevia.resource.R.drawable.analyze_btn_selector_night), null, null, null);
            tvSheet.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(cn.dalmevia.resource.R.drawable.answer_card_selector_night), null, null, null);
            setNextButtonNightStatus();
            setPreButtonNightStatus();
            tv_footer_commit.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(cn.dalmevia.resource.R.drawable.commit_paper_night), null, null, null);
        }
        // The title bar is restyled last for both skins, using the same preference that chose the
        // branch above.
        tb.changeSkin(spUtils.isDefaultSkin());
    }

    /**
     * isNext is true while a later page exists (set in onPageSelected), which selects the
     * highlighted right-side arrow.
     */
    private void setNextButtonDefaultStatus() {
        if(isNext){
            tvNextExam.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(cn.dalmevia.resource.R.drawable.next_exam_click), null);
        }else{
            tvNextExam.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(cn.dalmevia.resource.R.drawable.next_exam), null);
        }
    }

    /**
     * Both flags start false, so both arrows show the plain drawables until the first
     * onPageSelected. After that, isPreviouseExam is false only at index 0 and isNext is false
     * only on the last index.
     */
    private boolean isNext,isPreviouseExam;
    private void setNextButtonNightStatus() {
        if(isNext){
            tvNextExam.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(cn.dalmevia.resource.R.drawable.night_front_select), null);
        }else{
            tvNextExam.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(cn.dalmevia.resource.R.drawable.night_front_default), null);
        }
    }

    private void setPreButtonDefaultStatus() {
        if(isPreviouseExam){
            tvPreviousExam.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(cn.dalmevia.resource.R.drawable.previous_exam_click), null, null, null);
        }else{
            tvPreviousExam.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(cn.dalmevia.resource.R.drawable.previous_exam), null, null, null);
        }
    }

    private void setPreButtonNightStatus() {
        if(isPreviouseExam){
            tvPreviousExam.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(cn.dalmevia.resource.R.drawable.night_back_select), null, null, null);
        }else{
            tvPreviousExam.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(cn.dalmevia.resource.R.drawable.night_back_default), null, null, null);
        }
    }

    /**
     * Reads the launch extras into fields, wires the adapter and the page listener, and then hands
     * off to loadDatas. The adapter must be set on the pager before loadDatas, because each branch
     * there calls setCurrentItem.
     */
    @Override
    protected void initDatas() {
        super.initDatas();
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
        // Keeps up to three question fragments on each side of the current page alive, so nearby
        // pages keep their state while swiping.
        vpExam.setOffscreenPageLimit(3);
        examDetailAdapter = new ExamDetailAdapter(getSupportFragmentManager(), this);
        examDetailAdapter.setOrm(orm);
        vpExam.addOnPageChangeListener(this);
        isUpdateExam = getIntent().getBooleanExtra(IS_UPDATE, false);
        // The "STATUS" extra selects the branch in loadDatas, onResume, reDoExam and
        // onLeftImageClick. The adapter receives it as well, so its fragments render for the same
        // mode.
        doExamType = getIntent().getIntExtra("STATUS", 0);
        examDetailAdapter.setDoExamType(doExamType);
        subjectId = getIntent().getIntExtra("SUBJECT_ID", -1);
        outlineId = getIntent().getIntExtra("OUTLINE_ID", -1);
        examStatus = getIntent().getIntExtra(EXAM_STATUS, -1);
        lastUpdate = getIntent().getLongExtra(UPDATE_DATE, -1L);
        title=getIntent().getStringExtra(TITLE);
        titleId=getIntent().getIntExtra(TITLE_ID,-1);
        recordId=getIntent().getStringExtra(RECORD_ID);
        MyLog.d("initDatas:{},{}",titleId,recordId);
        subjectTitle = getIntent().getStringExtra(SUBJECT_NAME);
        paperData = getIntent().getParcelableExtra(PAPER_DATA);
        avgRightRate = getIntent().getStringExtra(AVG_RIGHT_RATE);

        // getIntegerArrayListExtra returns null for a missing key, which replaces the empty lists
        // created at declaration.
        id_arraylist = getIntent().getIntegerArrayListExtra(ID_ARRAYLIST);
        title_arraylist = getIntent().getIntegerArrayListExtra(TITLE_ARRAYLIST);
        rightRate_arrayList = getIntent().getIntegerArrayListExtra(RIGHTRATE_ARRAYLIST);
        vpExam.setAdapter(examDetailAdapter);
            // A missing PAPER_ID extra leaves paperId at -1, and only then is the subject name
            // shown as the title. A paper title is chosen later by refreshTitle.
            paperId = getIntent().getIntExtra("PAPER_ID", -1);
            if (paperId==-1)tb.setTitle(subjectTitle);
        // browseMode 0 means answering. onResume switches it to 1 for wrong-only analysis or 2 for
        // full analysis, and isBroswerModel treats any non-zero value as browsing.
        browseMode = 0;
        examDetailAdapter.setStatus(doExamType);
        examDetailAdapter.setBrowseMode(browseMode);
        loadDatas();
    }

    @Override
    public void loadDatas() {
        super.loadDatas();
        switch (doExamType) {
            /*答题中*/
            case 0:
                // When isUpdateExam is set, the data arrives later through the HTTP listener. The
                // checks below then see whatever list Consts.EXAM_DATA held before this call.
                doChapterExam();
                if (Consts.EXAM_DATA != null && Consts.EXAM_DATA.size() > 0) {
                    vpExam.setCurrentItem(0);
                }
                // Sets the collection button for the question at lastPosition, which is still 0
                // here, using the same day and night rules as initStyles.
                if (Consts.EXAM_DATA != null && Consts.EXAM_DATA.size() > 0 && Consts.EXAM_DATA.size() > lastPosition && Consts.EXAM_DATA.get(lastPosition) != null) {
                    Exam exam = Consts.EXAM_DATA.get(lastPosition);
                    QuestionAnalysisVO analysisVO = exam.getAnalysisVO();
                    if (analysisVO != null) {
                        isCollection = analysisVO.getIsFavorite();
                    }
                    if (spUtils.isDefaultSkin()) {
                        if (isCollection) {
                            tvCollection.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(cn.dalmevia.resource.R.drawable.exam_collectioned), null, null, null);
                            tvCollection.setText(R.string.cancel_collection);
                            tvCollection.setTextColor(getResources().getColor(cn.dalmevia.resource.R.color.c4bb5ff));
                        } else {
                            tvCollection.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(cn.dalmevia.resource.R.drawable.exam_collection), null, null, null);
                            tvCollection.setText("收藏");
                            tvCollection.setTextColor(getResources().getColor(cn.dalmevia.resource.R.color.a5a5a5));
                        }
                    } else {
                        tvCollection.setTextColor(textColor);
                        if (isCollection) {
                            tvCollection.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(cn.dalmevia.resource.R.drawable.exam_collectioned_night), null, null, null);
                            tvCollection.setText(R.string.cancel_collection);
                        } else {
                            tvCollection.setText(R.string.collection_this_exam);
                            tvCollection.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(cn.dalmevia.resource.R.drawable.exam_collection_night), null, null, null);
                        }
                    }
                }
                break;
            /*真题练习进行中*/
            case 1:
                // doTrueExam may also fill the list asynchronously. The jump to page 0 happens
                // only when a list is already present.
                doTrueExam();
                if (Consts.EXAM_DATA != null && Consts.EXAM_DATA.size() > 0) {

                    vpExam.setCurrentItem(0);
                }
                break;
            /*错题浏览*/
            case 11:
                // Browsing mode hides the answer sheet and collection controls and keeps the
                // analysis button visible.
                ll_sheet_wrapper.setVisibility(View.GONE);
                tvCollection.setVisibility(View.GONE);
                tvAnalyze.setVisibility(View.VISIBLE);
                // REQUEST_DATA_TYPE and PAGE_NUM set up paging. onPageScrollStateChanged uses
                // requestDataType to pick the loader and currentPage as the next page number to
                // request.
                requestDataType  = getIntent().getIntExtra("REQUEST_DATA_TYPE",-1);
                currentPage  = getIntent().getIntExtra("PAGE_NUM",-1);
                subjectId = getIntent().getIntExtra("SUBJECT_ID", -1);
                tb.setTitle(getIntent().getStringExtra(TITLE_BAR_TEXT));
                // The caller has already placed the questions in Consts.EXAM_DATA. START_INDEX,
                // defaulting to 0, selects the first page shown.
                int startIndex = getIntent().getIntExtra(START_INDEX,0);
                examDetailAdapter.setDatas(Consts.EXAM_DATA);
                vpExam.setCurrentItem(startIndex);
                // Errors and favourites always allow analysis. Other browse types derive the
                // button state from the start question through showAnalyzeButtonStatus.
                if (requestDataType == Const.RequestDataType.ERRORS || requestDataType == Const.RequestDataType.COLLECTIONS) {
                    //显示解析或者锁定解析按钮
                    enableAnalyzeButton(true);
                } else {
                    showAnalyzeButtonStatus(startIndex);
                }
                refreshTitle();
                showContentBox();
                break;
            /*查看报告*/
            case 12:
                // Report mode either opens the report immediately (EXAM_STATUS 102) or first
                // downloads the chapter. checkIfEnterExamReport repeats the same test after that
                // download.
                if (isShowReportExamActivity()) {
                    toReportActivity();
                } else {
                    getChapterData();
                }
                showContentBox();
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The countdown may finish while the activity is stopped. This re-shows the forced-commit
        // dialog when the user comes back.
        if (countIsFinish) {
            showAutoCommitDialog();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isSave = true;
        // A page index left in Consts.SELECT_PAGE is applied once with animation and then reset to
        // -1, so later resumes do not jump again.
        if (Consts.SELECT_PAGE != -1) {
            vpExam.setCurrentItem(Consts.SELECT_PAGE, true);
            Consts.SELECT_PAGE = -1;
        }
        // A commit request left in Consts is consumed here and opens the report through
        // showReportActivity, which also marks the records valid.
        if (Consts.COMMIT_ANSWER) {
            Consts.COMMIT_ANSWER = false;
            showReportActivity();
        }
        // Wrong-only analysis with browseMode 1. The else-if chain means at most one of these
        // analysis, redo or finish actions runs per resume.
        if (Consts.isShowErrorAnalyze) {
            browseMode = 1;
            examDetailAdapter.setStatus(doExamType);
            examDetailAdapter.setBrowseMode(browseMode);
            ArrayList<Exam> list = new ArrayList<>();
            switch (doExamType) {
                case 12:
                    // In report mode, correctness comes from the server's analysisVO, so every
                    // question whose getIsCorrect is false is listed.
                    for (Exam e : Consts.EXAM_DATA) {
                        if (!e.getAnalysisVO().getIsCorrect()) {
                            list.add(e);
                        }
                    }
                    break;
                case 0:
                case 1:
                    // In answering modes the list is reloaded from the database, and each question
                    // gets the stored record whose id ExamUtils derives from the question, this
                    // activity and timeMillis.
                    List<Exam> exams = queryExamData();
                    String id;
                    for (Exam exam : exams) {
                        id = ExamUtils.getRecordId(exam, getActivity(), timeMillis);
                        exam.setExamRecord(orm.queryById(id, ExamRecord.class));
                        ExamRecord examRecord = exam.getExamRecord();
                        // Because examRecord is known non-null here, the skip reduces to status
                        // RIGHT. Correct answers are dropped, while unanswered questions (no
                        // record) and wrong ones are kept.
                        if (examRecord != null && (exam.getExamRecord() == null || exam.getExamRecord().getStatus() == ExamRecord.ExamRecordStatus.RIGHT)) {
                            continue;
                        }
                        list.add(exam);
                    }
                    break;
                default:
            }
            // For any other doExamType the list stays empty, so the shared list becomes empty.
            Consts.EXAM_DATA = list;
            examDetailAdapter.setOrm(orm);
            examDetailAdapter.setDatas(Consts.EXAM_DATA);
            vpExam.setCurrentItem(0);
            refreshTitle();
            Consts.isShowErrorAnalyze = false;
        } else if (Consts.isShowAllAnalyze) {
            browseMode = 2;
            examDetailAdapter.setStatus(doExamType);
            examDetailAdapter.setBrowseMode(browseMode);
            switch (doExamType) {
                case 12:
                    break;
                default:
                    Consts.EXAM_DATA = queryExamData();
                    break;
            }
            examDetailAdapter.setDatas(Consts.EXAM_DATA);
            vpExam.setCurrentItem(0);
            refreshTitle();
            Consts.isShowAllAnalyze = false;
        } else if (Consts.isRedo) {
            browseMode = 0;
            reDoExam();
        } else if (Consts.isFinishCurrent) {
            Consts.isFinishCurrent = false;
            changeExamRecordStatus(1);
            finish();
        }
    }

    @Override
    public boolean isDoErrorExam() {
        return true;
    }

    /**
     * Opens the report screen with the full context of this attempt. The result arrives under
     * RESTART_CHAPTER_EXAM.
     */
    protected void toReportActivity() {
        Intent intent = new Intent(getActivity(), ExamReportActivity.class);
        intent.putExtra("IS_REPORT", true);
        intent.putExtra("STATUS", doExamType);
        intent.putExtra("SUBJECT_ID", subjectId);
        intent.putExtra("OUTLINE_ID", outlineId);
        /**
         * 传paperId
         * */
        intent.putExtra("PAPER_ID", paperId);
        // The report receives the session timestamp so it can address the records written under
        // the same timeMillis.
        intent.putExtra("TIME", timeMillis);
        intent.putExtra("BROWSER_MODE", browseMode);
        intent.putExtra(AVG_RIGHT_RATE, avgRightRate);
        intent.putExtra(PAPER_RESULT_ID, paperResultId);
        intent.putExtra(RECORD_ID, recordId);

        intent.putExtra(TITLE_ID, titleId);
        intent.putIntegerArrayListExtra(ID_ARRAYLIST, id_arraylist);

        intent.putIntegerArrayListExtra(TITLE_ARRAYLIST, title_arraylist);
        intent.putIntegerArrayListExtra(RIGHTRATE_ARRAYLIST, rightRate_arrayList);

        // isReport is set after launching, so the next setOtherData, for example in finish, stores
        // status 2 along with the scores.
        startActivityForResult(intent, RESTART_CHAPTER_EXAM);
        isReport = true;
    }

    /**
     * Persists progress before closing, in this order: the browse position, then the current
     * question's record, then the DoExamInfo session row. The session row is looked up by an id
     * built from category, subject, paper or outline, uid and timeMillis. An existing row is
     * updated; otherwise a new one is created with the same scope.
     */
    @Override
    public void finish() {
        // Any browsing mode stores lastPosition under the favourites-browse key, which
        // browserCollectionExam reads back as its starting point.
        if (browseMode != 0) {
            spUtils.setBroswerCollectionExamPos(spUtils.getCategoryId(), subjectId, outlineId, spUtils.getUid(), lastPosition);
        }
        // Skipped after reDoExam, which clears isSave, so the freshly reset question at
        // lastPosition is not written back.
        if (isSave) {
            saveExamRecord(lastPosition);
        }
        if (isPaperModel()) {
            // The id is plain text concatenation with no separators. For example, category 3,
            // subject 12, paper 5, uid 7 and timeMillis 1000 give "312571000".
            String id = String.valueOf(spUtils.getCategoryId()) + subjectId + paperId + spUtils.getUid() + timeMillis;
            DoExamInfo examInfo = orm.queryById(id, DoExamInfo.class);
            if (examInfo != null) {
                examInfo.setPos(lastPosition);
                setOtherData(examInfo);
                // The remaining countdown is stored so setExamData can resume from it. A stored 0
                // makes setExamData start a fresh countdown from the advised time.
                examInfo.setPaperTime(currentNumberTime);
            } else {
                examInfo = new DoExamInfo();
                examInfo.setPaperTime(currentNumberTime);
                examInfo.setUid(spUtils.getUid());
                examInfo.setCategoryId(spUtils.getCategoryId());
                examInfo.setSubjectId(subjectId);
                examInfo.setPartId(outlineId);
                examInfo.setPaperId(paperId);
                examInfo.setSubjectTitle(subjectTitle);
                examInfo.setPartTitle(title);
                examInfo.setPaper(isPaperModel());
                examInfo.genId(timeMillis);
                setOtherData(examInfo);
                examInfo.setDoExamTime(timeMillis);
                examInfo.setPos(lastPosition);
            }
            orm.save(examInfo);
        } else {
            // Same lookup for chapter practice, with outlineId in place of paperId. No paper time
            // is stored in this branch.
            String id = String.valueOf(spUtils.getCategoryId()) + subjectId + outlineId + spUtils.getUid() + timeMillis;
            DoExamInfo examInfo = orm.queryById(id, DoExamInfo.class);
            if (examInfo != null) {
                examInfo.setPos(lastPosition);
                setOtherData(examInfo);
            } else {
                examInfo = new DoExamInfo();
                examInfo.setUid(spUtils.getUid());
                examInfo.setCategoryId(spUtils.getCategoryId());
                examInfo.setSubjectId(subjectId);
                examInfo.setPartId(outlineId);
                examInfo.setPaperId(paperId);
                examInfo.setSubjectTitle(subjectTitle);
                examInfo.setPartTitle(title);
                examInfo.setPaper(isPaperModel());
                examInfo.genId(timeMillis);
                setOtherData(examInfo);
                examInfo.setDoExamTime(timeMillis);
                examInfo.setPos(lastPosition);
            }
            orm.save(examInfo);
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown so that onTick and onFinish stop touching the adapter and showing
        // dialogs after the activity is gone.
        stopCountTimer();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case RESTART_CHAPTER_EXAM:
                // Result 2 from the report passes the new outline, rate and title back to this
                // screen's caller with result 1, and then closes this screen.
                if (resultCode == 2) {
                    int tempOutlineId = data.getIntExtra("OUTLINE_ID", -1);
                    String avgRightRate = data.getStringExtra(AVG_RIGHT_RATE);
                    String tempTitle = data.getStringExtra(TITLE);
                    MyLog.d("outlineId===={}avgRightRate======{}title===={}", tempOutlineId, avgRightRate, tempTitle);
                    Intent intent = new Intent();
                    intent.putExtra("OUTLINE_ID", tempOutlineId);
                    intent.putExtra(AVG_RIGHT_RATE, avgRightRate);
                    intent.putExtra(TITLE, tempTitle);
                    setResult(1, intent);
                    finish();
                }
                break;
            // Result 1 from the answer sheet stops the paper countdown.
            case START_ANSWER_SHEET_ACT:
                if (resultCode == 1) {
                    stopCountTimer();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Runs repeatedly during a drag. It stores the left visible page for the idle check in
     * onPageScrollStateChanged, and it drops any pending auto-advance message so a delayed "next
     * question" does not fire on top of a manual swipe.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        MyLog.d("Q_M:onPageScrolled{}", position);
        viewPagerLastPosition = position;
        myHandler.removeMessages(0);
    }


    /**
     * Left-most visible page from the latest onPageScrolled call. When the pager settles, it
     * equals the selected page.
     */
    private int viewPagerLastPosition = 0;

    @Override
    public void onPageScrollStateChanged(int state) {
        MyLog.d("Q_M:onPageScrollStateChanged{}", state);
        // When the pager settles on the last page, the next server page is requested: type 3 for
        // collections, type 2 for errors. isLoading blocks repeat requests. It is cleared when a
        // non-empty page arrives or a request fails, so after an empty page no further
        // loads happen.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            if (viewPagerLastPosition == Consts.EXAM_DATA.size() - 1) {
                if(!isLoading){
                    if (isDoCollectionExam()) {
                        isLoading = true;
                        loadCollectionQuestions();
                    } else if (requestDataType == Const.RequestDataType.ERRORS) {
                        isLoading = true;
                        loadErrorsQuestions();
                    }
                }

            }

        }

    }

    /**
     * True only when browsing favourites, as set by the REQUEST_DATA_TYPE extra.
     */
    final boolean isDoCollectionExam() {
        return requestDataType == Const.RequestDataType.COLLECTIONS;
    }

    /**
     * Updates the analysis button and the arrow states for the new page. It then saves the record
     * of the page being left, moves lastPosition, and refreshes the collection button from the new
     * question's favourite flag.
     */
    @Override
    public void onPageSelected(int position) {
        MyLog.d("Q_M:onPageScrollStateChanged{}", position);
        showAnalyzeButtonStatus(position);

        // The previous arrow is lit on every page except the first. The next arrow is lit on every
        // page except the last of the current list, which can grow through paging.
        if (position==0) {
            isPreviouseExam = false;
        }else{
            isPreviouseExam = true;
        }
        MyLog.d("Q_M:positon{}size{}", position, Consts.EXAM_DATA.size());
        if(position==Consts.EXAM_DATA.size()-1){
            isNext = false;
        }else{
            isNext = true;
        }
        if (spUtils.isDefaultSkin()) {
            setNextButtonDefaultStatus();
            setPreButtonDefaultStatus();
        }else {
            setNextButtonNightStatus();
            setPreButtonNightStatus();
        }

        /*记录position*/
        saveExamRecord(lastPosition);
        // lastPosition moves only after the old page was saved above. For example, when moving
        // from index 2 to 3, question 2's record is written first and the collection button then
        // reflects question 3.
        lastPosition = position;
        if (Consts.EXAM_DATA != null && Consts.EXAM_DATA.size() > 0 && Consts.EXAM_DATA.size() > lastPosition && Consts.EXAM_DATA.get(lastPosition) != null) {
            Exam exam = Consts.EXAM_DATA.get(lastPosition);
            QuestionAnalysisVO analysisVO = exam.getAnalysisVO();
            if (analysisVO != null) {
                isCollection = analysisVO.getIsFavorite();
            }
            if (spUtils.isDefaultSkin()) {
                if (isCollection) {
                    tvCollection.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(cn.dalmevia.resource.R.drawable.exam_collectioned), null, null, null);
                    tvCollection.setText(R.string.cancel_collection);
                    tvCollection.setTextColor(getResources().getColor(cn.dalmevia.resource.R.color.c4bb5ff));
                } else {
                    tvCollection.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(cn.dalmevia.resource.R.drawable.exam_collection), null, null, null);
                    tvCollection.setText("收藏");
                    tvCollection.setTextColor(getResources().getColor(cn.dalmevia.resource.R.color.a5a5a5));
                }
            } else {
                tvCollection.setTextColor(textColor);
                if (isCollection) {
                    tvCollection.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(cn.dalmevia.resource.R.drawable.exam_collectioned_night), null, null, null);
                    tvCollection.setText(R.string.cancel_collection);
                } else {
                    tvCollection.setText(R.string.collection_this_exam);
                    tvCollection.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(cn.dalmevia.resource.R.drawable.exam_collection_night), null, null, null);
                }
            }
        }
    }


    /**
     * Commit from the title bar, which does nothing while the empty view is shown. If every
     * non-answer-type question has a choice, the report opens; otherwise a dialog offers to jump
     * to the first unanswered one.
     */
    @Override
    public void onRightButtonClick() {
        super.onRightButtonClick();
        if (isEmptyView()) return;
        AnalyzeUtils.event("章节练习做题_交卷");
        if (isDoComplete()) {
            toReportActivity();
            MyLog.d("show report exam activity");
        } else {
            showCommitDialog();
            MyLog.d("show report exam activity:{},last", lastPosition);
        }
    }


    /**
     * Key code 4 is the Android back key. It is consumed and routed to onLeftImageClick so back
     * behaves like the title-bar back button; all other keys take the default path.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isDown = false;
        switch (keyCode) {
            case 4:
                onLeftImageClick();
                isDown = true;
                break;
            default:
                isDown = super.onKeyDown(keyCode, event);
        }
        return isDown;
    }

    /**
     * Back handling. With no data it defers to the base class. In answering mode for chapter or
     * paper practice it goes through showBackDialog, which uploads progress. The analysis modes
     * store the browse position before closing.
     */
    @Override
    public void onLeftImageClick() {
        AnalyzeUtils.event("做题_返回");
        if (isEmptyView()) {
            super.onLeftImageClick();
            return;
        }
        // Modes 11 and 12 close directly. Their position is still saved by finish when browseMode
        // is non-zero.
        if (doExamType == 0 || doExamType == 1) {
            switch (browseMode) {
                case 0:
                    showBackDialog();
                    break;
                case 1:
                    // Both analysis modes (1 and 2) store lastPosition under the chapter-error
                    // browse key that browserErrorExam reads.
                    spUtils.setBroswerChapterErrorExamPos(spUtils.getCategoryId(), subjectId, outlineId, spUtils.getUid(), lastPosition);
                    finish();
                    break;
                case 2:
                    spUtils.setBroswerChapterErrorExamPos(spUtils.getCategoryId(), subjectId, outlineId, spUtils.getUid(), lastPosition);
                    finish();
                    break;
                default:
                    finish();
                    break;
            }
        } else {
            finish();
        }
    }


    @Override
    public void onRightImageClick() {
        super.onRightImageClick();
        showMenu();
    }

    @Override
    protected boolean isChangeSkin() {
        return true;
    }

    @Override
    protected String getExamTitle() {
        return getResources().getString(cn.dalmevia.resource.R.string.share_hint);
    }

    /**
     * Share text numbers questions from 1. For example, lastPosition 4 gives "5." followed by the
     * question title.
     */
    @Override
    protected String getContentTitle() {
        Exam exam = Consts.EXAM_DATA.get(lastPosition);
        return (lastPosition + 1) + "." + exam.getTitle();
    }

    /**
     * Each share target passes its own fixed code to processShare.
     */
    @Override
    public void onSharePY() {
        super.onSharePY();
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

    /**
     * Renders the share card to a bitmap. The nickname comes from the user details, falls back to
     * the username when the nickname is empty, and stays at the layout default when no user
     * details are stored.
     */
    @Override
    protected Bitmap getShareImage() {
        UserDetailInfo.DataEntity userDetailInfo = spUtils.getUserDetailInfo();
        View view = getLayoutInflater().inflate(R.layout.item_share_exam,null);
        TextView nicknameView = (TextView) view.findViewById(R.id.tv_nickname);
        if (userDetailInfo != null) {
            if (TextUtils.isEmpty(userDetailInfo.getNickName())) {
                nicknameView.setText(spUtils.getUsername());
            } else {
                nicknameView.setText(userDetailInfo.getNickName());
        }
        }
        return BitmapUtils.convertViewToBitmap(view);
    }

    /**
     * Opens the answer sheet in the same mode. A result of 1 stops the countdown in
     * onActivityResult.
     */
    @OnClick(R.id.tv_sheet)
    public void tv_sheet(View v) {
        AnalyzeUtils.event("做题_答题卡");
        Intent intent = new Intent(getActivity(), AnswerSheetActivity.class);
        intent.putExtra("STATUS", doExamType);
        intent.putExtra("BROWSER_MODE", browseMode);
        startActivityForResult(intent,START_ANSWER_SHEET_ACT);
        overridePendingTransition(cn.dalmevia.resource.R.anim.actionsheet_dialog_in, cn.dalmevia.resource.R.anim.actionsheet_dialog_out);
    }

    /**
     * Toggles the favourite state of the current question. The add or delete request is sent and
     * the local flag flips at once without waiting for the server. With no network, only a toast
     * is shown and the button is redrawn from the unchanged flag.
     */
    @OnClick(R.id.tv_chapter_collection)
    public void tv_chapter_collection(View v) {
        Exam exam = Consts.EXAM_DATA.get(lastPosition);
        if (Consts.EXAM_DATA != null && Consts.EXAM_DATA.get(lastPosition) != null){
            if (NetworkUtils.isNetworkAvailable(getActivity())) {
                QuestionAnalysisVO analysisVO = exam.getAnalysisVO();
                if (analysisVO != null) {
                    if (analysisVO.getIsFavorite()) {
                        tvCollection.setText(R.string.cancel_collection);
                        putDeleteFavorite(exam);
                    } else {
                        putAddFavoriteInfo(exam);
                        tvCollection.setText(R.string.collection_this_exam);
                    }
                    // The local flag changes before any server reply, and the request callbacks
                    // are empty, so the button keeps the new state even if the request fails.
                    analysisVO.setIsFavorite(!analysisVO.getIsFavorite());
                    isCollection = analysisVO.getIsFavorite();
                }
            } else {
                ToastAlone.shortToast(getActivity(), cn.dalmevia.resource.R.string.network_hint);
            }

            // The text set in the branch above is replaced here, because the final icon, text and
            // colour all follow isCollection.
            if (spUtils.isDefaultSkin()) {
                if (isCollection) {
                    tvCollection.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(cn.dalmevia.resource.R.drawable.exam_collectioned), null, null, null);
                    tvCollection.setText(R.string.cancel_collection);
                    tvCollection.setTextColor(getResources().getColor(cn.dalmevia.resource.R.color.c4bb5ff));
                } else {
                    tvCollection.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(cn.dalmevia.resource.R.drawable.exam_collection), null, null, null);
                    tvCollection.setText("收藏");
                    tvCollection.setTextColor(getResources().getColor(cn.dalmevia.resource.R.color.a5a5a5));
                }

            } else {
                tvCollection.setTextColor(textColor);
                if (isCollection) {
                    tvCollection.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(cn.dalmevia.resource.R.drawable.exam_collectioned_night), null, null, null);
                    tvCollection.setText(R.string.cancel_collection);
                } else {
                    tvCollection.setText("收藏");
                    tvCollection.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(cn.dalmevia.resource.R.drawable.exam_collection_night), null, null, null);
                }
            }
        }
    }

    /**
     * Moves one page back. On the first page it only shows a toast.
     */
    @OnClick(R.id.tv_previous_exam)
    public void tv_previous_exam(View v) {
        AnalyzeUtils.event("上一题");
        int current = vpExam.getCurrentItem();
        if (current > 0) {
            vpExam.setCurrentItem(--current);
        } else {
            ToastAlone.shortToast(getActivity(), cn.dalmevia.resource.R.string.current_one_exam);
        }
    }

    /**
     * Moves one page forward. On the last page it offers, through showNextExamEndDialog, to open
     * the report.
     */
    @OnClick(R.id.tv_next_exam)
    public void tv_next_exam(View v) {
        AnalyzeUtils.event("下一题");
        int itemCount = vpExam.getCurrentItem();
        if (itemCount < Consts.EXAM_DATA.size()-1) {
            vpExam.setCurrentItem(++itemCount);
        } else {
            showNextExamEndDialog();
        }
    }

    /**
     * Commit button in the footer, shown only while answering a paper (see refreshTitle).
     */
    @OnClick(R.id.tv_footer_commit)
    public void tv_footer_commit(View v) {
        AnalyzeUtils.event("真题练习_交卷");
        // On a complete paper, the countdown is stopped and the current page's record is saved
        // together with the remaining time. An incomplete paper gets the dialog that jumps to the
        // first unanswered question.
        if (isDoComplete()) {
            toReportActivity();
            stopCountTimer();
            saveExamRecord(lastPosition);
            MyLog.d("show report exam activity");
        } else {
            showCommitDialog();
            MyLog.d("show report exam activity:{},last", lastPosition);
        }
    }

    /**
     * Reveals the analysis for the current question. An answered question is scored at once and
     * saved. Otherwise, answer-type questions are scored without a prompt, and other questions ask
     * for confirmation first, since revealing would show the answer before the user chose one. The
     * button is then restyled for the current skin.
     */
    @OnClick(R.id.tv_analyze)
    public void tv_analyze(View v) {
        AnalyzeUtils.event("章节练习做题_解析");
        Exam exams = Consts.EXAM_DATA.get(lastPosition);
        // Requires both a record and a selection. Either missing falls through to the confirmation
        // path below.
        if (exams.getExamRecord() != null && exams.isSelect()) {
            DoExamFragment currentFragment = examDetailAdapter.getCurrentFragment();
            if (currentFragment != null) {
                currentFragment.computerExam();
                /**
                 * 保存计算后的数据
                 * */
                saveExamRecord(lastPosition);
            }
            if (spUtils.isDefaultSkin()) {
                tvAnalyze.setTextColor(getResources().getColorStateList(cn.dalmevia.resource.R.drawable.sheet_button_color));
                tvAnalyze.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(cn.dalmevia.resource.R.drawable.analyze_btn_selector), null, null, null);
            } else {
                tvAnalyze.setTextColor(getResources().getColorStateList(cn.dalmevia.resource.R.drawable.sheet_button_color_night));
                tvAnalyze.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(cn.dalmevia.resource.R.drawable.analyze_btn_selector_night), null, null, null);
            }
        } else {
            // ExamUtils.isAnswerExam marks question types that skip the confirmation dialog.
            // isDoComplete also ignores these types.
            if (ExamUtils.isAnswerExam(exams.getQuestionTypeName())) {
                computerAnalyze();
            } else {
                View view = View.inflate(getActivity(), R.layout.dialog_is_show_answer, null);
                view.findViewById(R.id.tv_dialog_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });
                view.findViewById(R.id.tv_dialog_confirm).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                        computerAnalyze();
                    }
                });
                alertDialog = new AlertDialog.Builder(getActivity()).setView(view).setCancelable(false).show();
            }
            if (spUtils.isDefaultSkin()) {
                tvAnalyze.setTextColor(getResources().getColorStateList(cn.dalmevia.resource.R.drawable.sheet_button_color));
                tvAnalyze.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(cn.dalmevia.resource.R.drawable.analyze_btn_selector), null, null, null);
            } else {
                tvAnalyze.setTextColor(getResources().getColorStateList(cn.dalmevia.resource.R.drawable.sheet_button_color_night));
                tvAnalyze.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(cn.dalmevia.resource.R.drawable.analyze_btn_selector_night), null, null, null);
            }
        }
    }

    /**
     * Asks the fragment the adapter reports as current to score its question. Nothing happens when
     * no fragment is available.
     */
    final void computerAnalyze() {
        DoExamFragment currentFragment = examDetailAdapter.getCurrentFragment();
        if (currentFragment != null) {
            currentFragment.computerExam();
        }
    }

    /**
     * Advances one page while the current index is below the list size. ThisHandler calls it after
     * the delay set by delayShowNextQuestion.
     */
    public void showNextQuestion(){
        int itemCount = vpExam.getCurrentItem();
        if (itemCount < Consts.EXAM_DATA.size()) {
            vpExam.setCurrentItem(++itemCount);
        }
    }
    /**
     * Posts message 0 to advance after 800 ms. Any scroll before then cancels it in
     * onPageScrolled.
     */
    public void delayShowNextQuestion(){
        myHandler.sendEmptyMessageDelayed(0, 800);
    }

    /**
     * Marks the attempt as submitted before opening the report. isSave lets finish persist the
     * page, restartContinue and isValid 1 go into the saved state, and toReportActivity sets
     * isReport.
     */
    private void showReportActivity() {
        isSave = true;
        restartContinue = true;
        isValid = 1;
        toReportActivity();
    }

    private void doTrueExam() {
        // 无网络时优先使用本地缓存的真题
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            List<Exam> exams = queryTrueExam();
            if (exams != null && exams.size() > 0) {
                setExamData(exams);
                return;
            }
        }
        // Runs when online, and also when offline with no cached paper. Each question is tagged
        // with its section's data, given an id and a creation time, saved, and then shown. A
        // failed request leaves the screen as it is.
        http.executeAsync(new PaperParams(spUtils.getCategoryId(), subjectId, paperId)
                .setHttpListener(new DrareMexHttpListener<TrueExamWrapInfo>(getErrorActivity()) {
                    @Override
                    public void onMySuccess(TrueExamWrapInfo trueExamWrapInfo, Response<TrueExamWrapInfo> response) {
                        List<Exam> exams = new ArrayList<>();
                        // The response nests questions inside paper sections. Flattening them in
                        // section order, with increasing createAt, is what queryTrueExam's
                        // ascending order later reproduces.
                        for (TrueExamWrap trueExamWrap : trueExamWrapInfo.getData().getPaperCategoryVos()) {
                            for (Exam exam : trueExamWrap.getExamQuestionVos()) {
                                setPaperData(trueExamWrapInfo, trueExamWrap, exam);
                                exam.genId();
                                exam.setCreateAt(System.currentTimeMillis());
                                exams.add(exam);
                            }
                        }
                        orm.save(exams);
                        setExamData(exams);
                    }

                    @Override
                    public void onMyFailure(HttpException error, Response<TrueExamWrapInfo> response) {

                    }
                }));
    }

    /**
     * IS_UPDATE decides between a fresh server download and the locally stored chapter questions.
     */
    private void doChapterExam() {
        if (isUpdateExam) {
            getChapterData();
        } else {
            setExamData(queryExam());
        }
    }

    /**
     * Downloads the chapter and replaces the local copy. Questions missing from a wrapper are
     * skipped. After saving, the list is read back from the database instead of using the response
     * directly, so it has the same order and stored fields as later local loads.
     */
    private void getChapterData() {
        http.executeAsync(new ExamParams(String.valueOf(spUtils.getCategoryId()), String.valueOf(subjectId),
                String.valueOf(outlineId)).setHttpListener(new DrareMexHttpListener<ArrayList<ExamWrapInfo>>(getErrorActivity()) {
            @Override
            public void onMySuccess(ArrayList<ExamWrapInfo> examWrapInfos, Response<ArrayList<ExamWrapInfo>> response) {
                // Clears questions left over from an earlier download so only this response is
                // saved.
                currentExams.clear();
                for (ExamWrapInfo examWrapInfo : examWrapInfos) {
                    Exam exam = examWrapInfo.getExamQuestionVo();
                    if (exam != null) {
                        exam.genId();
                        exam.setCreateAt(System.currentTimeMillis());
                        setChapterData(exam);
                    }
                }
                // After display, report mode with EXAM_STATUS 102 opens the report.
                orm.save(currentExams);
                setExamData(queryExam());
                checkIfEnterExamReport();
            }

            @Override
            public void onMyFailure(HttpException error, Response<ArrayList<ExamWrapInfo>> response) {

            }
        }));
    }

    final void checkIfEnterExamReport() {
        if (isShowReportExamActivity()) {
            toReportActivity();
        }
    }

    /**
     * True only when the EXAM_STATUS extra was 102.
     */
    private boolean isShowReportExamActivity() {
        return examStatus == 102;
    }

    /**
     * 重做
     */
    private void reDoExam() {
        // Resets flags so the new attempt is neither finished nor in report state, and it is saved
        // with status 1 instead of resuming.
        countIsFinish = false;
        isReport = false;
        restartContinue = true;
        // Report mode keeps its list and records as they are. Other modes outside chapter and
        // paper practice only clear the records held in memory.
        switch (doExamType) {
            case 12:
                break;
            case 0:
            case 1:
                if (isPaperModel()) {
                    // The countdown restarts from the advised time in minutes converted to
                    // milliseconds. For example, 90 minutes gives 5,400,000 ms.
                    currentNumberTime = paperData.getAdviseAnswerTime() * 60 * 1000;
                    WhereBuilder builder = new WhereBuilder(ExamRecord.class);
                    builder.where("categoryId=? and subjectId=? and paperId=? and uid=? and doExamTime=?",
                            spUtils.getCategoryId(),subjectId,paperId,spUtils.getUid(),
                            timeMillis);
                    // Deletes only this session's answers, which are the rows with doExamTime
                    // equal to timeMillis. Records from earlier attempts stay.
                    orm.delete(builder);
                } else {
                    WhereBuilder builder = new WhereBuilder(ExamRecord.class);
                    builder.where("categoryId=? and subjectId=? and outlineId=? and uid=? and doExamTime=?",
                            spUtils.getCategoryId(),subjectId,outlineId,spUtils.getUid(),
                            timeMillis);
                    orm.delete(builder);
                }
                Consts.EXAM_DATA = queryExamData();
                break;
            default:
                for (Exam exam : Consts.EXAM_DATA) {
                    exam.setExamRecord(null);
                }
                break;
        }
        // Keeps finish from writing the reset question back over the fresh attempt.
        isSave = false;
        Consts.isRedo = false;
        // Marks every stored record for this paper or outline valid. In chapter mode it also
        // writes history copies stamped with timeMillis.
        changeExamRecordStatus(1);
        examDetailAdapter.setIsReadRecord(false);
        examDetailAdapter.setStatus(doExamType);
        examDetailAdapter.setBrowseMode(browseMode);
        examDetailAdapter.setDatas(Consts.EXAM_DATA);
        vpExam.setCurrentItem(0);
        refreshTitle();
    }

    /**
     * Paper mode reads by paperId, and chapter mode reads by outlineId.
     */
    private List<Exam> queryExamData() {
        return isPaperModel() ? queryTrueExam() : queryExam();
    }

    /**
     * Local questions of the current paper, in the order they were stored (createAt ascending). An
     * empty result makes doTrueExam fall back to the network.
     */
    private List<Exam> queryTrueExam() {
        QueryBuilder builder = new QueryBuilder(Exam.class);
        builder.where("categoryId=? and subjectId=? and paperId=?",
                spUtils.getCategoryId(),subjectId,paperId);
        builder.appendOrderAscBy("createAt");
        List<Exam> exams = orm.query(builder);
        return exams;
    }

    /**
     * Local questions of the current outline in stored order. An empty list leads setExamData to
     * show the no-download view.
     */
    final List<Exam> queryExam() {
        QueryBuilder builder = new QueryBuilder(Exam.class);
        builder.where("categoryId=? and subjectId=? and outlineId=?",
                spUtils.getCategoryId(),subjectId,outlineId);
        builder.appendOrderAscBy("createAt");
        List<Exam> exams = orm.query(builder);
        return exams;
    }

    /**
     * Copies paper and section metadata onto a downloaded question so it can be found by paperId
     * and grouped by section later.
     */
    final void setPaperData(TrueExamWrapInfo paperDataInfo,
                            TrueExamWrap trueExamWrap, Exam exam) {
        exam.setPaperId(paperId);
        exam.setSubjectId(subjectId);
        exam.setPaperCategoryId(trueExamWrap.getPaperCategoryId());
        exam.setPaperTitle(trueExamWrap.getTitle());
        exam.setScore(trueExamWrap.getScore());
        exam.setSequence(trueExamWrap.getSequence());
        exam.setScoringRules(trueExamWrap.getScoringRules());
        exam.setOutlineId(outlineId);
        exam.setSubjectTitle(subjectTitle);
        exam.setPaperNameTitle(paperDataInfo.getData().getTitle());
        exam.setCategoryId(spUtils.getCategoryId());
        // 1 marks a paper question, and setChapterData uses 0 for chapter questions.
        exam.setIsPaper(1);
    }

    /**
     * Stamps a downloaded question with the chapter scope and queues it in currentExams, which
     * getChapterData saves in one batch.
     */
    final void setChapterData(Exam exam) {
        exam.setSubjectTitle(subjectTitle);
        exam.setSubjectId(subjectId);
        exam.setOutlineId(outlineId);
        exam.setPartTitle(title);
        exam.setCategoryId(spUtils.getCategoryId());
        exam.setIsPaper(0);
        currentExams.add(exam);
    }

    /**
     * Central loader for answering modes. A non-empty list is published to Consts, the newest
     * DoExamInfo for the same paper or outline decides between resuming and starting a new
     * session, and the adapter and pager are positioned. An empty or null list shows the
     * no-download view and hides the title bar's right button.
     */
    final void setExamData(List<Exam> exams) {
        int pos = 0;
        if (exams != null && exams.size() > 0) {
            showContentBox();
            Consts.EXAM_DATA = exams;
            // Ordered by createAt descending, so element 0 is the latest session row for this
            // paper.
            if (isPaperModel()) {
                QueryBuilder queryBuilder = new QueryBuilder(DoExamInfo.class)
                        .appendOrderDescBy("createAt");
                queryBuilder.where("categoryId=? and subjectId=? and paperId=?",
                        spUtils.getCategoryId(),subjectId,paperId);
                List<DoExamInfo> doExamInfos = orm.query(queryBuilder);
                if (doExamInfos != null && doExamInfos.size() > 0) {
                    DoExamInfo examInfo = doExamInfos.get(0);
                    // The paper's total score is taken from the session row only while
                    // Consts.PAPER_SCORE is still 0, so a value set earlier is kept.
                    if (Consts.PAPER_SCORE == 0) {//设置试卷总分用于做练习时显示得分
                        Consts.PAPER_SCORE = examInfo.getTotulScore();
                    }
                    // Status 0 is an unfinished attempt, set by setOtherData when the user left
                    // without a report or redo. Resuming keeps the saved page and the old
                    // timeMillis, so the existing records keep matching the session.
                    if (examInfo.getStatus() == 0) {
                        pos = examInfo.getPos();
                        timeMillis = examInfo.getDoExamTime();
                        long paperTime = examInfo.getPaperTime();
                        // A stored paper time of 0 means no countdown was saved, so the countdown
                        // starts from the advised time.
                        if (paperTime == 0) {
                            currentNumberTime = paperData.getAdviseAnswerTime() * 60 * 1000;
                        } else {
                            currentNumberTime = paperTime;
                        }


                    } else {
                        timeMillis = System.currentTimeMillis();
                        currentNumberTime = paperData.getAdviseAnswerTime() * 60 * 1000;

                    }
                } else {
                    currentNumberTime = paperData.getAdviseAnswerTime() * 60 * 1000;
                    timeMillis = System.currentTimeMillis();

                }
            } else {
                QueryBuilder queryBuilder = new QueryBuilder(DoExamInfo.class)
                        .appendOrderDescBy("createAt");
                queryBuilder.where("categoryId=? and subjectId=? and partId=?",
                        spUtils.getCategoryId(),subjectId,outlineId);
                List<DoExamInfo> doExamInfos = orm.query(queryBuilder);
                // Same resume rule for chapter practice, matched on partId. Here no countdown is
                // restored.
                if (doExamInfos != null && doExamInfos.size() > 0) {
                    DoExamInfo examInfo = doExamInfos.get(0);

                    if (examInfo.getStatus() == 0) {
                        pos = examInfo.getPos();
                        timeMillis = examInfo.getDoExamTime();
                    } else {
                        timeMillis = System.currentTimeMillis();

                    }
                } else {
                    timeMillis = System.currentTimeMillis();
                }
            }
            // The adapter gets the session time before the data, so the fragments it creates work
            // with this session's timeMillis.
            examDetailAdapter.setTime(timeMillis);
            examDetailAdapter.setDatas(exams);
            vpExam.setCurrentItem(pos);
            showAnalyzeButtonStatus(pos);
            refreshTitle();
            // When the report was already opened, for example after data was reloaded,
            // showReportActivity opens it again and marks the attempt submitted.
            if (isReport) {
                showReportActivity();
            }
        } else {
            // With nothing to show, the placeholder view is displayed. isEmptyView then makes the
            // back and commit handlers skip their exam logic.
            include_no_download_view.setVisibility(View.VISIBLE);
            hiddenRightButton();
        }
    }

    /**
     * Reveals the question area and restores the exam title-bar layout.
     */
    private void showContentBox() {
        getContentRootView().setVisibility(View.VISIBLE);
        showExamDetailTitle();
    }

    final void hiddenRightButton() {
        tb.hiddenRight();
    }

    /**
     * Resumes an attempt described by the historyExam field: its timestamp, its page, and the
     * report when its status is 2. An empty list shows the placeholder and hides the right text.
     */
    private void setHistoryExamData(List<Exam> exams) {
        if (exams != null && exams.size() > 0) {
            Consts.EXAM_DATA = exams;
            timeMillis = historyExam.getDoExamTime();
            examDetailAdapter.setTime(timeMillis);
            examDetailAdapter.setDatas(exams);
            int pos = historyExam.getPos();
            vpExam.setCurrentItem(pos);
            showAnalyzeButtonStatus(pos);
            refreshTitle();
            if (historyExam.getStatus() == 2) {
                showReportActivity();
            }
        } else {
            include_no_download_view.setVisibility(View.VISIBLE);
            tb.hiddenRightText();
        }
    }

    /**
     * Shows an error or favourites subset. The pager is positioned only outside paper mode; in
     * paper mode it stays wherever it was.
     */
    private void setDoErrorExamData(List<Exam> exams, int pos) {
        if (exams != null && exams.size() > 0) {
            Consts.EXAM_DATA = exams;
            examDetailAdapter.setDatas(exams);
            if (!isPaperModel()) {
                vpExam.setCurrentItem(pos);
                showAnalyzeButtonStatus(pos);
            }
            refreshTitle();
        } else {
            include_no_download_view.setVisibility(View.VISIBLE);
            tb.hiddenRightText();
        }
    }
    /**
     * Loads the outline's local questions and hands them to setHistoryExamData.
     */
    private void doHistoryExam() {
        List<Exam> exams = queryExam();
        setHistoryExamData(exams);
    }
    /**
     * 真题错题
     */
    private void doTrueErrorExam() {
        // Builds a list of the paper's wrongly answered questions. Only examId and errorExam are
        // read from each record; the ids become an IN list for the Exam table. The start page is
        // the last record flagged isErrorExamPosition, clamped to the result.
        int pos = 0;
        QueryBuilder queryBuilder = new QueryBuilder(ExamRecord.class)
                .appendOrderAscBy("createAt");
        queryBuilder.where("categoryId=? and subjectId=? and paperId=? and uid=? and isPaper=?  and isError like ?",
                spUtils.getCategoryId(),subjectId,paperId,spUtils.getUid(),
                1,true).columns("examId", "errorExam");
        List<ExamRecord> errorRecords = (List<ExamRecord>) orm.query(queryBuilder);
        int index = -1;
        if (errorRecords.size() > 0) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < errorRecords.size(); i++) {
                ExamRecord errorRecord = errorRecords.get(i);
                stringBuilder.append(errorRecord.getExamId()).append(",");
                // A later flagged record overrides an earlier one, so the last flag in createAt
                // order wins. With no flag, index stays -1.
                index = errorRecord.isErrorExamPosition() ? i : index;
            }
            // Removes the trailing comma. This runs only when at least one record exists, so the
            // builder is never empty here.
            stringBuilder.delete(stringBuilder.length() - 1, stringBuilder.length());
            MyLog.d("query exam record result:{}", stringBuilder.toString());
            // The ids are placed directly into the SQL text, so they must be plain values the Exam
            // id column can match.
            List<Exam> exams = orm.createSQLStatement("select * from Exam where id in (" + stringBuilder.toString() + ")", null).query(orm.getReadableDatabase(),Exam.class);
            MyLog.d("query exam from exam result:{}", exams.size());
            // For example, a flag at 2 with 5 questions gives 2, a flag at 6 with 5 questions
            // gives 4, and no flag gives pos, which is 0.
            index = index != -1 ? (index >= exams.size() - 1 ? (exams.size() - 1) : (index)) : pos;
            setDoErrorExamData(exams, index);
        }

    }


    /**
     * Chapter version of doTrueErrorExam. It has no isPaper filter, and it opens the question
     * after the flagged one instead of the flagged one itself.
     */
    private void doChapterErrorExam() {
        int pos = 0;
        QueryBuilder queryBuilder = new QueryBuilder(ExamRecord.class)
                .appendOrderAscBy("createAt");
        queryBuilder.where("categoryId=? and subjectId=? and outlineId=? and uid=? and isError like ?",
                spUtils.getCategoryId(),subjectId,outlineId,spUtils.getUid(),true).columns("examId", "errorExam");
        List<ExamRecord> errorRecords = (List<ExamRecord>) orm.query(queryBuilder);
        int index=-1;
        if (errorRecords.size() > 0) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < errorRecords.size(); i++) {
                ExamRecord errorRecord = errorRecords.get(i);
                stringBuilder.append(errorRecord.getExamId()).append(",");
                index= errorRecord.isErrorExamPosition()?i:index;
            }
            stringBuilder.delete(stringBuilder.length() - 1, stringBuilder.length());
            MyLog.d("query exam record result:{}", stringBuilder.toString());
            List<Exam> exams = orm.createSQLStatement("select * from Exam where id in (" + stringBuilder.toString() + ")", null).query(orm.getReadableDatabase(), Exam.class);
            MyLog.d("query exam from exam result:{}", exams.size());
            // For example, a flag at 2 with 5 questions gives 3, a flag at 4 gives 4, and no flag
            // gives 0.
            index= index!=-1?(index>=exams.size()-1?exams.size()-1:index+1):pos;
            setDoErrorExamData(exams,index);
        }
    }

    /**
     * Browses the locally stored favourites of this outline, starting one after the saved browse
     * position. When there are none, Consts.SHOW_REFRESH_COLLECTION is set and the screen closes.
     */
    private void browserCollectionExam() {
        int pos = spUtils.getBroswerCollectionExamPos(spUtils.getCategoryId(), subjectId, outlineId, spUtils.getUid());
        QueryBuilder queryBuilder = new QueryBuilder(CollectionInfo.class)
                .appendOrderAscBy("id");
        queryBuilder.where("categoryId=? and subjectId=? and partId=? and uid=?",
                spUtils.getCategoryId(), subjectId, outlineId, spUtils.getUid()).columns("id");
        List<CollectionInfo> collectionInfos = (List<CollectionInfo>) orm.query(queryBuilder);
        if (collectionInfos.size() > 0) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < collectionInfos.size(); i++) {
                CollectionInfo collectionInfo = collectionInfos.get(i);
                stringBuilder.append(collectionInfo.getId()).append(",");
            }
            stringBuilder.delete(stringBuilder.length() - 1, stringBuilder.length());
            MyLog.d("query exam record result:{}", stringBuilder.toString());
            List<Exam> exams = orm.createSQLStatement("select * from Exam where id in (" + stringBuilder.toString() + ")", null).query(orm.getReadableDatabase(),Exam.class);
            MyLog.d("query exam from exam result:{}", exams.size());
            // For example, saved position 3 with 10 questions opens index 4, and saved position 9
            // opens 9. With no matching Exam rows the index is -1, but setDoErrorExamData then
            // shows the placeholder and does not use it.
            setDoErrorExamData(exams, pos >= exams.size() - 1 ? exams.size() - 1 : pos + 1);
        } else {
            // Set before closing, when the outline has no local favourites.
            Consts.SHOW_REFRESH_COLLECTION = true;
            finish();
        }
    }

    /**
     * 真题错题
     */
    private void browserTrueErrorExam() {
        // The saved true-error browse position is only a default. The loop below replaces it with
        // the index of the last flagged record, if any.
        int pos = spUtils.getBroswerTrueErrorExamPos(
                spUtils.getCategoryId(), subjectId, paperId, spUtils.getUid());
        QueryBuilder queryBuilder = new QueryBuilder(ExamRecord.class)
                .appendOrderAscBy("createAt");
        queryBuilder.where("categoryId=? and subjectId=? and paperId=? and uid=? and isPaper=?  and isError like ?",
                spUtils.getCategoryId(),subjectId,paperId,spUtils.getUid(),
                1,true).columns("examId", "errorExam");
        List<ExamRecord> errorRecords = (List<ExamRecord>) orm.query(queryBuilder);
        if (errorRecords.size() > 0) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < errorRecords.size(); i++) {
                ExamRecord errorRecord = errorRecords.get(i);
                stringBuilder.append(errorRecord.getExamId()).append(",");
                pos = errorRecord.isErrorExamPosition() ? i : pos;
            }
            stringBuilder.delete(stringBuilder.length() - 1, stringBuilder.length());
            MyLog.d("query exam record result:{}", stringBuilder.toString());
            List<Exam> exams = orm.createSQLStatement(
                    "select * from Exam where id in (" + stringBuilder.toString() + ")", null)
                    .query(orm.getReadableDatabase(), Exam.class);
            MyLog.d("query exam from exam result:{}", exams.size());
            // Same clamp as the other browsers: the next question after pos, capped at the last
            // index.
            setDoErrorExamData(exams, pos >= exams.size() - 1 ? exams.size() - 1 : pos + 1);
        }
    }

    /**
     * 查看错题浏览
     */
    private void browserErrorExam() {
        // Chapter errors start after the saved browse position written by onLeftImageClick. No
        // flag from the records is consulted here.
        int pos = spUtils.getBroswerChapterErrorExamPos(spUtils.getCategoryId(), subjectId, outlineId, spUtils.getUid());
        QueryBuilder queryBuilder = new QueryBuilder(ExamRecord.class)
                .appendOrderAscBy("createAt");
        queryBuilder.where("categoryId=? and subjectId=? and outlineId=? and uid=? and isError like ?",
                spUtils.getCategoryId(), subjectId, outlineId, spUtils.getUid(), true).columns("examId", "errorExam");
        List<ExamRecord> errorRecords = (List<ExamRecord>) orm.query(queryBuilder);
        if (errorRecords.size() > 0) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < errorRecords.size(); i++) {
                ExamRecord errorRecord = errorRecords.get(i);
                stringBuilder.append(errorRecord.getExamId()).append(",");
            }
            stringBuilder.delete(stringBuilder.length() - 1, stringBuilder.length());
            MyLog.d("query exam record result:{}", stringBuilder.toString());
            List<Exam> exams = orm.createSQLStatement("select * from Exam where id in (" + stringBuilder.toString() + ")", null).query(orm.getReadableDatabase(), Exam.class);
            MyLog.d("query exam from exam result:{}", exams.size());
            setDoErrorExamData(exams, pos >= exams.size() - 1 ? exams.size() - 1 : pos + 1);
        }
    }

    /**
     * Writes isValidSign to every record this user has for the current paper or outline. Paper
     * records are saved one by one. Chapter records are saved in a batch along with history copies
     * whose ids are derived from the history id and timeMillis.
     */
    private void changeExamRecordStatus(int isValidSign) {
        if (isPaperModel()) {
            QueryBuilder queryBuilder = new QueryBuilder(ExamRecord.class);
            queryBuilder.where("categoryId=? and subjectId=? and paperId=?  and uid=?",
                    spUtils.getCategoryId(),subjectId,paperId,spUtils.getUid());
            ArrayList<ExamRecord> examRecords = (ArrayList<ExamRecord>) orm.query(queryBuilder);
            int size = examRecords.size();
            ExamRecord examRecord;
            for (int i = 0; i < size; i++) {
                examRecord = examRecords.get(i);
                examRecord.setIsValid(isValidSign);
                orm.save(examRecord);
            }
        } else {
            QueryBuilder queryBuilder = new QueryBuilder(ExamRecord.class);
            queryBuilder.where("categoryId=? and subjectId=? and outlineId=?  and uid=?",
                    spUtils.getCategoryId(),subjectId,outlineId,spUtils.getUid());
            ArrayList<ExamRecord> examRecords = (ArrayList<ExamRecord>) orm.query(queryBuilder);
            int size = examRecords.size();
            ExamRecord examRecord;
            HistExamRecord histExamRecord;
            ArrayList<HistExamRecord> histExamRecords = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                examRecord = examRecords.get(i);
                examRecord.setIsValid(isValidSign);
                // Each history copy is stamped with the session time, so copies from different
                // attempts get different ids.
                histExamRecord = examRecord.convertHistoryExamRecord();
                histExamRecord.setCreateExamAt(timeMillis);
                histExamRecord.setId(histExamRecord.getId() + histExamRecord.getCreateExamAt());
                histExamRecords.add(histExamRecord);
            }
            orm.save(examRecords);
            orm.save(histExamRecords);
        }
    }

    /**
     * Only toggles the enabled state. The look of the button is handled by its selectors and
     * tv_analyze.
     */
    public void enableAnalyzeButton(boolean isEnable) {
        tvAnalyze.setEnabled(isEnable);
    }

    /**
     * Answer-type questions can always show analysis. Other types lock the button once a record
     * exists with any status other than NOT_SHOW_ANALYZE, and keep it enabled with no record or
     * that status. pos must be a valid index of Consts.EXAM_DATA.
     */
    private void showAnalyzeButtonStatus(int pos) {
        if (ExamUtils.isAnswerExam(Consts.EXAM_DATA.get(pos).getQuestionTypeName())) {
            //显示解析或者锁定解析按钮
            enableAnalyzeButton(true);
        } else {
            if (Consts.EXAM_DATA.get(pos).getExamRecord() != null && Consts.EXAM_DATA.get(pos).getExamRecord().getStatus() != ExamRecord.ExamRecordStatus.NOT_SHOW_ANALYZE) {
                enableAnalyzeButton(false);
            } else {
                enableAnalyzeButton(true);
            }
        }
    }

    /**
     * Writes the in-memory record of question pos to the database. Browse mode 11 and an
     * out-of-range pos are skipped, and questions without a record write nothing.
     */
    final void saveExamRecord(int pos) {
        if (doExamType!=11&&Consts.EXAM_DATA!=null&&Consts.EXAM_DATA.size()>pos){

            ExamRecord examRecord = Consts.EXAM_DATA.get(pos).getExamRecord();
            if (examRecord != null) {
                // An existing stored row is updated field by field rather than replaced, so the
                // stored error flag can be set here but is never cleared.
                ExamRecord record = orm.queryById(examRecord.getId(), ExamRecord.class);
                if (record != null) {
                    if (examRecord.isError()) {
                        record.setError(true);
                    }
                    // saveRestartRecord runs after this and overwrites isValid with the activity's
                    // isValid field, so that field decides what is stored.
                    record.setIsValid(examRecord.getIsValid());
                    record.setStatus(examRecord.getStatus());
                    record.setUserChoiceOption(examRecord.getUserChoiceOption());//用户对本题的选择情况
                    changeRecordStatus(record);
                    record.setTime(currentNumberTime);
                    // Each save also writes a history copy before the main row is saved.
                    saveRestartRecord(record);
                    orm.save(record);
                } else {
                    // First save of this question's record, stamped with the remaining paper time
                    // like the update path.
                    examRecord.setTime(currentNumberTime);
                    changeRecordStatus(examRecord);
                    saveRestartRecord(examRecord);
                    orm.save(examRecord);
                }
            }
        }


    }

    /**
     * Applies the activity's isValid to the record and saves a history copy whose id combines the
     * record id with timeMillis. The caller saves the record itself.
     */
    private void saveRestartRecord(ExamRecord examRecord) {
        examRecord.setIsValid(isValid);
        HistExamRecord histExamRecord = examRecord.convertHistoryExamRecord();
        histExamRecord.setId(examRecord.getId() + timeMillis);
        orm.save(histExamRecord);
    }

    private void changeRecordStatus(ExamRecord record) {
    }

    /**
     * Sets the session status that setExamData reads. After a report the status is 2, with the
     * paper score or the chapter counts taken from Consts. Otherwise it is 1 when restartContinue
     * is set and 0 when it is not, and only 0 is resumed later.
     */
    private void setOtherData(DoExamInfo doExamInfo) {
        if (isReport) {
            doExamInfo.setStatus(2);
            if (isPaperModel()) {
                if (doExamInfo.getScore() == 0) {
                    doExamInfo.setTotulScore((int) Consts.PAPER_SCORE);
                }
                doExamInfo.setScore((int) Consts.EXAM_MY_SCORE);
            } else {
                doExamInfo.setTotulExamCount(Consts.EXAM_COUNT);
                doExamInfo.setRightExamCount(Consts.RIGHT_COUNT);
            }
        } else {
            doExamInfo.setStatus(restartContinue ? 1
                    : 0);
        }
        // For papers, the total score is filled whenever no score was recorded yet, whether or not
        // a report was shown.
        if (isPaperModel()) {
            if (doExamInfo.getScore() == 0) {
                doExamInfo.setTotulScore((int) Consts.PAPER_SCORE);
            }
        }
    }

    /**
     * True while the no-data placeholder is visible.
     */
    private boolean isEmptyView() {
        return include_no_download_view.getVisibility() == View.VISIBLE;
    }

    /**
     * Index of the first unanswered question, set by isDoComplete. The confirm button in
     * showCommitDialog jumps there.
     */
    int notDoIndex;

    /**
     * Scans the questions in order and stops at the first non-answer-type question without a
     * selection. An empty list counts as complete.
     */
    private boolean isDoComplete() {
        boolean isComplete = true;
        for (int i = 0, j = Consts.EXAM_DATA.size(); i < j; i++) {

            if (!ExamUtils.isAnswerExam(Consts.EXAM_DATA.get(i).getQuestionTypeName())) {
                if (!Consts.EXAM_DATA.get(i).isSelect()) {
                    notDoIndex = i;
                    return false;
                }
            }
        }
        return isComplete;
    }


    /**
     * Not cancelable. Confirm jumps to the first unanswered question, and cancel only closes the
     * dialog.
     */
    private void showCommitDialog() {
        View view = View.inflate(getActivity(), R.layout.dialog_commit_answer, null);
        view.findViewById(R.id.tv_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_dialog_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                vpExam.setCurrentItem(notDoIndex);
            }
        });
        alertDialog = new AlertDialog.Builder(getActivity()).setView(view).setCancelable(false).show();
    }

    /**
     * Shown on the last page by the next arrow. Confirm submits through showReportActivity.
     */
    private void showNextExamEndDialog() {
        View view = View.inflate(getActivity(), R.layout.dialog_next_exam_end, null);
        view.findViewById(R.id.tv_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_dialog_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                showReportActivity();
            }
        });
        alertDialog = new AlertDialog.Builder(getActivity()).setView(view).setCancelable(false).show();
    }

    /**
     * Clears isValid and restartContinue so the session is saved as status 0 and can be resumed.
     * Paper mode asks first: its cancel button uploads and leaves, while confirm just closes the
     * dialog and stays. Chapter mode uploads and leaves at once.
     */
    private void showBackDialog() {
        isValid = 0;
        restartContinue = false;
        if (isPaperModel()) {
            View view = View.inflate(getActivity(), R.layout.dialog_save_exam_history_dialog, null);
            view.findViewById(R.id.tv_dialog_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                    uploadRecord(101);
                    finish();
                }
            });
            view.findViewById(R.id.tv_dialog_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });
            alertDialog = new AlertDialog.Builder(getActivity())
                    .setView(view).setCancelable(true).show();
        } else {
            uploadRecord(101);
            finish();
        }
    }

    /**
     * 倒计时结束-自动行为
     */
    final void showAutoCommitDialog() {
        // Forced commit when time is up. The cancel button is hidden and the dialog cannot be
        // cancelled, so the only way on is the report.
        View view = View.inflate(getActivity(), R.layout.dialog_confirm, null);
        TextView message = (TextView) view.findViewById(R.id.tv_dialog_message);
        message.setText(cn.dalmevia.resource.R.string.exam_auto_commit_hint);
        view.findViewById(R.id.tv_dialog_cancel).setVisibility(View.GONE);
        view.findViewById(R.id.tv_dialog_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                showReportActivity();
            }
        });
        alertDialog = new AlertDialog.Builder(getActivity()).setView(view)
                .setCancelable(false).show();
    }

    /**
     * 刷新titlebar  真题or模拟
     */
    private void refreshTitle() {
        // Sets the footer and title-bar controls for the current mode. Browsing hides the analysis
        // box, papers show the commit box while answering, and the title-bar action is hidden for
        // browsing and papers.
        if (isBroswerModel()) {
            ll_footer_analyze_box.setVisibility(View.GONE);
        } else {
            ll_footer_analyze_box.setVisibility(View.VISIBLE);
        }
        // The right action is shown only for chapter practice in answering mode.
        if (isBroswerModel() || isPaperModel()) {
            tb.hiddenRightText();
        }else{
            tb.showRightImageButton();
        }

        // In paper browsing, the title reflects whether full analysis was requested. In paper
        // answering, the countdown restarts from the current remaining time on each call.
        if (isPaperModel()) {
            ll_footer_commit_box.setVisibility(View.VISIBLE);
            ll_footer_analyze_box.setVisibility(View.GONE);
            if (isBroswerModel()) {
                if(Consts.isShowAllAnalyze) {
                    tb.setTitle(cn.dalmevia.resource.R.string.all_exam_analyze);
                }else{
                    tb.setTitle(cn.dalmevia.resource.R.string.error_exam_analyze);
                }
                ll_footer_commit_box.setVisibility(View.GONE);
            } else {
                startCountTimer();
                ll_footer_commit_box.setVisibility(View.VISIBLE);
            }
        } else {
            ll_footer_analyze_box.setVisibility(View.VISIBLE);
            ll_footer_commit_box.setVisibility(View.GONE);

        }
    }

    /**
     * Any non-zero browseMode (1 wrong-only analysis, 2 full analysis) counts as browsing.
     */
    private boolean isBroswerModel() {
        return browseMode != 0;
    }

    /**
     * Starts a one-second countdown from currentNumberTime, after cancelling any earlier one so
     * only one timer runs. Each tick lowers the field itself by 1000 and pushes it to the adapter.
     * At zero it sets countIsFinish and shows the forced-commit dialog.
     */
    private void startCountTimer() {
        stopCountTimer();
        countDownTimer = new CountDownTimer(currentNumberTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The field, not millisUntilFinished, is the value that gets saved. For example, a
                // 30-minute paper starts at 1,800,000 ms and reads 1,790,000 after ten ticks.
                currentNumberTime = currentNumberTime - 1000;
                examDetailAdapter.setCurrentNumbeTime(currentNumberTime);
                examDetailAdapter.setTotulNumberTime(currentNumberTime);
            }

            @Override
            public void onFinish() {
                countIsFinish = true;
                examDetailAdapter.setCurrentNumbeTime(currentNumberTime);
                examDetailAdapter.setTotulNumberTime(currentNumberTime);
                showAutoCommitDialog();
            }
        }.start();
    }

    /**
     * Safe to call when no countdown exists. Nulling the field lets startCountTimer and onDestroy
     * call this repeatedly.
     */
    final void stopCountTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Builds the title-bar popup with collection, share, font size and day/night options, styled
     * for the current skin. Every option closes the popup when used.
     */
    private void showMenu() {
        View menuView = View.inflate(getActivity(), R.layout.menu_exam, null);
        int width = getResources().getDimensionPixelOffset(cn.dalmevia.resource.R.dimen.d_120);
        // The final true makes the popup focusable, so it receives touches and the back key.
        final PopupWindow window = new PopupWindow(menuView, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setOutsideTouchable(true);
        // Outside touches dismiss the popup only when a background drawable is set, so the empty
        // BitmapDrawable is needed on older Android versions.
        window.setBackgroundDrawable(new BitmapDrawable());
        Exam exam = Consts.EXAM_DATA.get(lastPosition);
        QuestionAnalysisVO analysisVO = exam.getAnalysisVO();
        if (analysisVO != null) {
            isCollection = analysisVO.getIsFavorite();
        }
        //收藏
        final TextView collectionTV = (TextView) menuView.findViewById(R.id.tv_collection);
        // The collection item is hidden in chapter answering mode (doExamType 0).
        if(doExamType!=0) {
            collectionTV.setVisibility(View.VISIBLE);
        }else{
            collectionTV.setVisibility(View.GONE);
        }
        // Same favourite toggle as the bottom button: the request is sent, the local flag flips at
        // once, and offline only a toast is shown.
        collectionTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Exam exam = Consts.EXAM_DATA.get(lastPosition);
                if (NetworkUtils.isNetworkAvailable(getActivity())) {
                    QuestionAnalysisVO analysisVO = exam.getAnalysisVO();
                    if (analysisVO != null) {
                        if (analysisVO.getIsFavorite()) {
                            collectionTV.setText(R.string.cancel_collection);
                            putDeleteFavorite(exam);
                        } else {
                            putAddFavoriteInfo(exam);
                            collectionTV.setText(R.string.collection_this_exam);
                        }
                        analysisVO.setIsFavorite(!analysisVO.getIsFavorite());
                        isCollection = analysisVO.getIsFavorite();

                    }
                } else {
                    ToastAlone.shortToast(getActivity(), cn.dalmevia.resource.R.string.network_hint);
                }
                if (spUtils.isDefaultSkin()) {
                    if (isCollection) {
                        collectionTV.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(cn.dalmevia.resource.R.drawable.collection_exam_click), null, null, null);
                        collectionTV.setText(R.string.cancel_collection);
                    } else {
                        collectionTV.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(cn.dalmevia.resource.R.drawable.exam_day_collection), null, null, null);
                        collectionTV.setText(R.string.collection_this_exam);
                    }

                } else {
                    if (isCollection) {
                        collectionTV.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(cn.dalmevia.resource.R.drawable.collection_exam_click_night), null, null, null);
                        collectionTV.setText(R.string.cancel_collection);
                    } else {
                        collectionTV.setText(R.string.collection_this_exam);
                        collectionTV.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(cn.dalmevia.resource.R.drawable.exam_night_collection1), null, null, null);
                    }

                }
                window.dismiss();
            }
        });
        //分享
        TextView shareTV = (TextView) menuView.findViewById(R.id.tv_share);
        shareTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
                showShareDialog();
            }
        });
        //line
        final View line1 = menuView.findViewById(R.id.view_menu_line1);
        final View line2 = menuView.findViewById(R.id.view_menu_line2);
        final View line3 = menuView.findViewById(R.id.view_menu_line3);
        //文体设置
        final TextView smalTemplateTV = (TextView) menuView.findViewById(R.id.tv_small);
        final TextView middleTemplateTV = (TextView) menuView.findViewById(R.id.tv_middle);
        final TextView largeTemplateTV = (TextView) menuView.findViewById(R.id.tv_large);
         // The skin is read once when the menu is built, and the font-size handlers below use that
         // captured value.
         final boolean isDefaultSkin = spUtils.isDefaultSkin();
        smalTemplateTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                window.dismiss();
                // The chosen size is stored as a preference string. setEvent on the adapter then
                // lets the question pages pick it up.
                spUtils.setFontSize("small");
                setSmallStyle(smalTemplateTV, middleTemplateTV, largeTemplateTV, isDefaultSkin);
                examDetailAdapter.setEvent();
            }
        });
        middleTemplateTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                window.dismiss();
                spUtils.setFontSize("middle");
                setSmallStyle(middleTemplateTV, smalTemplateTV, largeTemplateTV, isDefaultSkin);
                examDetailAdapter.setEvent();
            }
        });
        largeTemplateTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                window.dismiss();
                spUtils.setFontSize("large");
                setSmallStyle(largeTemplateTV, middleTemplateTV, smalTemplateTV, isDefaultSkin);
                examDetailAdapter.setEvent();
            }
        });
        //切换模式
        TextView dayTV = (TextView) menuView.findViewById(R.id.tv_day);
        TextView nightTV = (TextView) menuView.findViewById(R.id.tv_night);
        dayTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //白天
                window.dismiss();
                // Switches only when the skin actually differs, which avoids a redundant broadcast
                // and restyle.
                if (!spUtils.isDefaultSkin()) {
                    changeSkin(true);

                }
            }
        });
        nightTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //夜间
                window.dismiss();
                if (spUtils.isDefaultSkin()) {
                    changeSkin(false);
                }
            }
        });


        if (spUtils.isDefaultSkin()) {
            collectionTV.setTextColor(getResources().getColor(com.gensee.rtmpresourcelib.R.color.white));
            shareTV.setTextColor(getResources().getColor(com.gensee.rtmpresourcelib.R.color.white));
            dayTV.setTextColor(getResources().getColor(cn.dalmevia.resource.R.color.c4bb5ff));
            nightTV.setTextColor(getResources().getColor(com.gensee.rtmpresourcelib.R.color.white));
            int lineColor = getResources().getColor(cn.dalmevia.resource.R.color.c707070);
            line1.setBackgroundColor(lineColor);
            line2.setBackgroundColor(lineColor);
            line3.setBackgroundColor(lineColor);
            if (isCollection) {
                collectionTV.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(cn.dalmevia.resource.R.drawable.collection_exam_click), null, null, null);
                collectionTV.setText(R.string.cancel_collection);
            } else {
                collectionTV.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(cn.dalmevia.resource.R.drawable.exam_day_collection), null, null, null);
                collectionTV.setText(R.string.collection_this_exam);
            }
            shareTV.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(cn.dalmevia.resource.R.drawable.share_exam), null, null, null);
            dayTV.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(cn.dalmevia.resource.R.drawable.exam_day_click), null, null, null);
            nightTV.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(cn.dalmevia.resource.R.drawable.exam_night), null, null, null);
        } else {
            int lineColor = getResources().getColor(cn.dalmevia.resource.R.color.c_414f5b);
            line1.setBackgroundColor(lineColor);
            line2.setBackgroundColor(lineColor);
            line3.setBackgroundColor(lineColor);
            collectionTV.setTextColor(textColor);
            shareTV.setTextColor(textColor);
            dayTV.setTextColor(textColor);
            nightTV.setTextColor(getResources().getColor(cn.dalmevia.resource.R.color.c2f6f9b));
            shareTV.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(cn.dalmevia.resource.R.drawable.share_exam_night), null, null, null);
            dayTV.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(cn.dalmevia.resource.R.drawable.exam_day), null, null, null);
            nightTV.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(cn.dalmevia.resource.R.drawable.exam_night_click), null, null, null);

            if (isCollection) {
                collectionTV.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(cn.dalmevia.resource.R.drawable.collection_exam_click_night), null, null, null);
                collectionTV.setText(R.string.cancel_collection);
            } else {
                collectionTV.setText(R.string.collection_this_exam);
                collectionTV.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(cn.dalmevia.resource.R.drawable.exam_night_collection1), null, null, null);
            }

        }
        // Highlights the stored font size. Any other stored value leaves all three items
        // unhighlighted.
        String textSize = spUtils.getFontSize();
        if ("small".equals(textSize)) {
            setSmallStyle(smalTemplateTV, middleTemplateTV, largeTemplateTV, isDefaultSkin);
        } else if ("middle".equals(textSize)) {
            setSmallStyle(middleTemplateTV, smalTemplateTV, largeTemplateTV, isDefaultSkin);
        } else if ("large".equals(textSize)) {
            setSmallStyle(largeTemplateTV, middleTemplateTV, smalTemplateTV, isDefaultSkin);
        }
        // The x offset of toolbar width minus popup width lines up the popup's right edge with the
        // toolbar's right edge.
        window.showAsDropDown(tb, tb.getWidth() - width, DensityUtil.dip2px(getActivity(), getResources().getDimension(cn.dalmevia.resource.R.dimen.d_3)));
    }

    /**
     * Adds the question to the server favourites. The material id is sent only when getIsMaterial
     * is exactly "Yes", otherwise 0. Both callbacks are empty, so the local flag set by the caller
     * is not rolled back on failure.
     */
    final void putAddFavoriteInfo(final Exam exam) {
        boolean isMaterial = "Yes".equals(exam.getIsMaterial());
        long materialId = isMaterial ? exam.getMateriaId() : 0L;
        http.executeAsync(new AddFavoriteParams(exam.getExamQuestionId(), materialId)
                .setHttpListener(new DrareMexHttpListener<String>(getErrorActivity()) {
                    @Override
                    public void onMySuccess(String s, Response<String> response) {
                    }

                    @Override
                    public void onMyFailure(HttpException error, Response<String> response) {

                    }
                }));
    }

    /**
     * Removes the favourite on the server, using the same material-id rule as putAddFavoriteInfo.
     */
    final void putDeleteFavorite(final Exam exam) {
        boolean isMaterial = "Yes".equals(exam.getIsMaterial());
        long materialId = isMaterial ? exam.getMateriaId() : 0L;
        http.executeAsync(new DelFavoriteParams(exam.getExamQuestionId(), materialId)
                .setHttpListener(new DrareMexHttpListener<String>(getErrorActivity()) {
                    @Override
                    public void onMySuccess(String s, Response<String> response) {
                    }

                    @Override
                    public void onMyFailure(HttpException error, Response<String> response) {

                    }
                }));
    }

    private void refreshBrowserData() {
    }

    /**
     * Highlights the first TextView passed in and dims the other two in the colours of the
     * captured skin. It also calls changeSkin with the current preference, which rebroadcasts the
     * skin and reruns initStyles.
     */
    final void setSmallStyle(TextView selectText, TextView text1, TextView text2, boolean isDefaultSkin) {
        changeSkin(spUtils.isDefaultSkin());
        if (isDefaultSkin) {
            selectText.setTextColor(getResources().getColor(cn.dalmevia.resource.R.color.c4bb5ff));
            text1.setTextColor(getResources().getColor(com.gensee.rtmpresourcelib.R.color.white));
            text2.setTextColor(getResources().getColor(com.gensee.rtmpresourcelib.R.color.white));
        } else {
            selectText.setTextColor(getResources().getColor(cn.dalmevia.resource.R.color.c2f6f9b));
            text1.setTextColor(getResources().getColor(cn.dalmevia.resource.R.color.c4f5b5d));
            text2.setTextColor(getResources().getColor(cn.dalmevia.resource.R.color.c4f5b5d));

        }
    }

    /**
     * Stores the skin preference, broadcasts "ACTION_CHANGE_SKIN" locally with the new value under
     * "data" so receivers in this app can restyle, and then restyles this screen through
     * initStyles.
     */
    final void changeSkin(boolean isChange) {
        spUtils.setDefaultSkin(isChange);
        Intent intent = new Intent("ACTION_CHANGE_SKIN");
        intent.putExtra("data", isChange);
        mLocalBroadcastManager.sendBroadcast(intent);
        initStyles();
    }

    public void onChange() {
    }

    /**
     * Replaces the shared list with the given questions and opens the first one.
     */
    private void setErrorBrowserData(List<Exam> exams) {
        Consts.EXAM_DATA = exams;
        examDetailAdapter.setDatas(exams);
        vpExam.setCurrentItem(0);
    }

    /**
     * 获取考试数据
     */
    private Exam setNormalExamData(ExamWrapInfo examWrapInfo) {
        // Turns a server wrapper into one question. A material question uses the first question of
        // its material and copies the material's id, title and type onto it; a material with no
        // questions returns null. A plain question is used directly. Each non-null result is also
        // added to currentExams.
        Exam exam;
        if (ExamUtils.isMaterial(examWrapInfo.getIsMaterial())) {
            Material material = examWrapInfo.getExamMaterialVo();
            List<Exam> examQuestions = material.getExamQuestionVos();
            if (0 < examQuestions.size()) {
                exam = examQuestions.get(0);
                exam.setMateriaId(material.getMaterialId());
                exam.setMaterialName(material.getTitle());
                exam.setMaterialTypeNamee(material.getTypeName());
                exam.setMaterialIsPastPaper(material.getIsPastPaper());
                exam.setMaterialPastPaperNo(material.getPastPaperNo());
                exam.setIsMaterial("Yes");
                exam.setCreateAt(System.currentTimeMillis());
                exam.genId();
                currentExams.add(exam);
            } else {
                // A material without questions adds nothing to currentExams.
                exam = null;
            }
        } else {
            exam = examWrapInfo.getExamQuestionVo();
            exam.genId();
            exam.setCreateAt(System.currentTimeMillis());
            currentExams.add(exam);
        }
        return exam;
    }

    /**
     * Set from the REQUEST_DATA_TYPE extra in browse mode. The default -1 matches neither
     * COLLECTIONS nor ERRORS, so no paging happens.
     */
    private int requestDataType = -1;
    /**
     * Next server page to request, starting from the PAGE_NUM extra. It grows by one after each
     * non-empty page.
     */
    int currentPage = 0;
    @Override
    public int getLoadingMessage(){
        return cn.dalmevia.resource.R.string.cacheing;
    }
    /**
     * Fetches the next page of favourites and resolves each returned id against the local Exam
     * table. Found questions are appended to the shared list and the adapter is notified; ids
     * without a local row add nothing.
     */
    private void loadCollectionQuestions() {
        http.executeAsync(new ExamCollectionParams(spUtils.getUid(),String.valueOf(spUtils.getCategoryId()),String.valueOf(subjectId),currentPage).setHttpListener(new DrareMexHttpListener<ChapterCollections>(getErrorActivity()) {
            @Override
            public void onMySuccess(ChapterCollections collectionInfoWrap, Response<ChapterCollections> response) {
                List<CollectionInfo>collectionInfoList = collectionInfoWrap.getRows();
                if(collectionInfoList.size()>0){
                    isLoading = false;
                    currentPage++;
                    StringBuilder idBuilder = new StringBuilder();
                    for (CollectionInfo collectionInfo : collectionInfoList){
                        idBuilder.append(collectionInfo.getId()).append(",");
                    }
                    idBuilder.delete(idBuilder.length() - 1, idBuilder.length());
                    MyLog.d("query exam record result:{}", idBuilder.toString());
                    // Only questions already stored locally can be appended, since the server rows
                    // supply just the ids.
                    List<Exam> exams = orm.createSQLStatement("select * from Exam where id in (" + idBuilder.toString() + ")", null).query(orm.getReadableDatabase(), Exam.class);
                    MyLog.d("query exam from exam result:{}", exams.size());
                    // The shared list is extended in place, so the pager and the page-bound checks
                    // see the new size right away.
                    Consts.EXAM_DATA.addAll(exams);
                    examDetailAdapter.notifyDataSetChanged();
                }

            }

            // A failed request clears isLoading, so the next idle on the last page tries again.
            @Override
            public void onMyFailure(HttpException error, Response<ChapterCollections> string) {
                isLoading = false;

            }
        }));
    }
    /**
     * Guard that stops a second page request while one is pending.
     */
    boolean isLoading  = false;
    /**
     * Error-list version of loadCollectionQuestions, using ChapterError ids and the same local
     * lookup and append.
     */
    private void loadErrorsQuestions() {
        http.executeAsync(new ExamErrorListParams(spUtils.getUid(),String.valueOf(spUtils.getCategoryId()),String.valueOf(subjectId),currentPage).setHttpListener(new DrareMexHttpListener<ChapterErrors>(getErrorActivity()) {
            @Override
            public void onMySuccess(ChapterErrors chapterErrors, Response<ChapterErrors> response) {
                List<ChapterError> errorInfoList = chapterErrors.getRows();
                if(errorInfoList.size()>0){
                    isLoading = false;
                    currentPage++;
                    StringBuilder idBuilder = new StringBuilder();
                    for (ChapterError chapterError : errorInfoList){
                        idBuilder.append(chapterError.getId()).append(",");
                    }
                    idBuilder.delete(idBuilder.length() - 1, idBuilder.length());
                    MyLog.d("query exam record result:{}", idBuilder.toString());
                    List<Exam> exams = orm.createSQLStatement("select * from Exam where id in (" + idBuilder.toString() + ")", null).query(orm.getReadableDatabase(), Exam.class);
                    MyLog.d("query exam from exam result:{}", exams.size());
                    Consts.EXAM_DATA.addAll(exams);
                    examDetailAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onMyFailure(HttpException error, Response<ChapterErrors> string) {
                isLoading = false;

            }
        }));
    }

    /**
     * Uploads chapter progress as JSON built from the result code, recordId and the 1-based page
     * (lastPosition 4 sends 5). When the upload fails or there is no network, the JSON is cached
     * as an ExamRecordsErrorCache row of type 0. A null or empty JSON after fixExamRecord is
     * skipped.
     */
    public void uploadRecord(final int result) {
        String examRecordJson = ExamUtils.getUploadExamRecordWrapJson(result, recordId, lastPosition + 1);
        MyLog.d("uploadRecord:{}",examRecordJson);
        final String temp = StringUtils.fixExamRecord(examRecordJson);
        MyLog.d("uploadRecord:{}",temp);
        if(temp!=null&&!"".equals(temp)){
            if(NetworkUtils.isNetworkAvailable(getActivity())){
                http.executeAsync(new UploadExamRecordParams(spUtils.getUid(),
                        temp).setHttpListener(new DrareMexHttpListener<String>(getErrorActivity()) {
                    @Override
                    public void onMySuccess(String s, Response<String> response) {

                    }

                    @Override
                    public void onMyFailure(HttpException error, Response<String> response) {
                        // The cached row keeps the payload that would have been sent, tagged with
                        // the user's uid.
                        ExamRecordsErrorCache examRecordsErrorCache = new ExamRecordsErrorCache(spUtils.getUid(),temp,0);
                        orm.save(examRecordsErrorCache);
                    }
                }));
            }else {
                /**
                 * 网络不可用时保存
                 * */
                orm.save(new ExamRecordsErrorCache(spUtils.getUid(),temp,0));
                MyLog.d("upload chapter fail cause network not available:{}",temp);
            }
        }
    }

    /**
     * Uploads the paper result, substituting "-" for a missing or "0" paperResultId. Failures and
     * offline cases are cached with type 1, which keeps them apart from the type-0 chapter
     * uploads.
     */
    public void uploadTrueExamRecord(final int result) {
        if (TextUtils.isEmpty(paperResultId) || "0".equals(paperResultId)) {
            paperResultId = "-";
        }
        String  examRecordJson = ExamUtils.getUploadTrueExamRecordWrapJson(0, paperResultId, result);
            if (!TextUtils.isEmpty(examRecordJson)) {
                    final String temp = StringUtils.fixExamRecord(examRecordJson);
                if(NetworkUtils.isNetworkAvailable(getActivity())){
                    http.executeAsync(new UploadTrueExamRecordParams(spUtils.getUid(),
                            temp).setHttpListener(new DrareMexHttpListener<String>(getErrorActivity()) {
                        @Override
                        public void onMySuccess(String s, Response<String> response) {

                        }

                        @Override
                        public void onMyFailure(HttpException error, Response<String> response) {
                            orm.save(new ExamRecordsErrorCache(spUtils.getUid(), temp, 1));
                        }
                    }));
                }else {
                    /**
                     * 网络不可用时保存
                     * */
                    orm.save(new ExamRecordsErrorCache(spUtils.getUid(), temp, 1));
                    MyLog.d("upload chapter fail cause network not available:{}",temp);
                }

            }
    }
    /**
     * Handles the delayed auto-advance. A weak reference means a queued message does not keep a
     * finished activity alive, and a collected activity makes the message a no-op.
     */
    private static class ThisHandler extends Handler {
        private WeakReference<ExamDetailActivity> wrActivity;
        public ThisHandler(ExamDetailActivity activity) {
            wrActivity = new WeakReference<ExamDetailActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            ExamDetailActivity doExamActivity = wrActivity.get();
            if (doExamActivity != null) {
                switch (msg.what) {
                    case 0:
                        doExamActivity.showNextQuestion();
                        break;
                }
            }
        }
    }
    /**
     * Created while the activity is constructed, so it posts to that thread's looper.
     */
    private ThisHandler myHandler = new ThisHandler(this);

    /**
     * Root of the question area that showContentBox makes visible.
     */
    @Override
    public View getContentRootView() {
        return rl_content_root_box;
    }

    /**
     * Returns false, telling the base class not to show its normal status display for this screen.
     */
    @Override
    protected boolean isShowNormalStatus() {
        return false;
    }
}
