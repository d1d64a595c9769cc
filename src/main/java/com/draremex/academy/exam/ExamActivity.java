/*
 * Runs one practice or exam session: it gathers a flat list of questions, shows one question per
 * page in a ViewPager, and times the work in the title bar. Questions either arrive through the
 * static CommonExam.mExamData from another screen or are fetched by exam type. Per-question
 * statistics, from a second request or from the smart-test reply itself, are merged in before
 * updateExam shows the pages, progress, timer and answer-sheet sliding menu. Time spent on each
 * question is the difference in title-bar time between page changes. Answered questions are packed
 * into the static mExamRecordSave and uploaded on submit, on a confirmed exit or on pause, and
 * failed uploads are stored for retry.
 */
package com.draremex.academy.exam;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.base.BaseAppActivity;
import com.draremex.academy.common.SharedSession;
import com.draremex.academy.common.listener.OnBtnClickListener;
import com.draremex.academy.database.DBController;
import com.draremex.academy.error.ErrorReport;
import com.draremex.academy.error.PageErrorStatus;
import com.draremex.academy.event.ChangeTextSizeEvent;
import com.draremex.academy.event.NightModeEvent;
import com.draremex.academy.event.PopInputEvent;
import com.draremex.academy.event.QuestionAddSuccessEvent;
import com.draremex.academy.event.RefreshListEvent;
import com.draremex.academy.network.DataProvider;
import com.draremex.academy.network.FailRequestWrapper;
import com.draremex.academy.network.HxJsonCallBack;
import com.draremex.academy.network.RequestExcutor;
import com.draremex.academy.network.databean.ExamIntelligentVo;
import com.draremex.academy.network.databean.ExamOutlineExamVo;
import com.draremex.academy.network.databean.ExamOutlineTreeVo;
import com.draremex.academy.network.databean.ExamQuestionStatisticVo;
import com.draremex.academy.network.databean.ExamQuestionVo;
import com.draremex.academy.network.databean.ExamRecordSaveDetailVo;
import com.draremex.academy.network.databean.ExamRecordSaveVo;
import com.draremex.academy.network.databean.ExamReportVo;
import com.draremex.academy.network.databean.ExamVo;
import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.network.databean.SubjectVo;
import com.draremex.academy.network.requests.GetByExamQuestionIdRequest;
import com.draremex.academy.network.requests.GetExamRequest;
import com.draremex.academy.network.requests.GetIntelligentExamRequest;
import com.draremex.academy.network.requests.GetQAExamQuestionRequest;
import com.draremex.academy.network.requests.GetStatisticsRequest;
import com.draremex.academy.network.requests.SaveExamRecordRequest;
import com.draremex.academy.question.AnswerMediaManager;
import com.draremex.academy.question.AudioPlayerManager;
import com.draremex.academy.utils.AnalyzeUtils;
import com.draremex.academy.utils.CommonAppUtils;
import com.draremex.academy.utils.DateUtil;
import com.draremex.academy.utils.DimentionUtils;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.utils.NetWorkUtils;
import com.draremex.academy.utils.ScreenUtils;
import com.draremex.academy.utils.statusbar.StatusBarCompat;
import com.draremex.academy.view.ExamTitleBar;
import com.draremex.academy.view.MenuLinearLayout;
import com.draremex.academy.view.custom.CustomSlidingMenu;
import com.draremex.academy.view.custom.CustomViewPager;
import com.draremex.academy.view.dialog.CommonDialog;
import com.draremex.academy.view.popwindow.ExamMoreDialog;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;
import com.draremex.app.android.DraremexAcademy.h4.R;
import org.greenrobot.eventbus.Subscribe;

/**
 * Pages call back into onNext through BaseExamFragment.OnInteractionListener, and enableNightMode
 * serves NightMode. getRealNum, getRealPagePosition and initDownCounter are identity or empty here
 * and are protected, so a subclass can change how pages map to questions and how a countdown
 * starts without touching the rest of this flow.
 */
public class ExamActivity extends BaseAppActivity implements BaseExamFragment.OnInteractionListener, NightMode {

    /**
     * Intent extra holding the id that loadExam sends for QA_RELATIVE_EXAM; a missing extra gives
     * 0.
     */
    public static final String QUESTION_ID = "QUESTION_ID";
    /**
     * When true, the id in QUESTION_ID goes to GetQAExamQuestionRequest, otherwise to
     * GetByExamQuestionIdRequest.
     */
    public static final String IS_QUESTION_ID = "IS_QUESTION_ID";
    /**
     * Carries a CommonExam.ExamReportMode; it is read in beforeInit and forwarded to
     * AnswerSheetActivity so both screens agree on whether this is a report review.
     */
    public static final String EXAM_REPORT_MODE = "EXAM_REPORT_MODE";
    /**
     * Key under which setExamReportParams passes the formatted exam time to ExamReportActivity.
     */
    public static final String EXAM_TIME = "EXAM_TIME";
    public static final String MORE_POP_MODE = "MORE_POP_MODE";

    /**
     * Request code for AnswerSheetActivity. onActivityResult treats result 1 as submit, 2 as jump
     * to CommonExam.mSelectedPage and 5 as close.
     */
    public static final int START_ANSWER_SHEET_ACT = 1241;

    /**
     * Set to true only at the end of updateExam with a non-empty list, or at the end of
     * initFromExamReport. While it is false, back() finishes at once without the exit dialog.
     */
    protected boolean loadingComplete = false;

    /**
     * Question pager. Its current item is used as a list index in several methods, while progress
     * goes through the adapter's getCurQuePosition, which can return null for pages that are not
     * questions.
     */
    @BindView(2131430473)
    CustomViewPager vp;

    protected ExamPagerAdapter mExamPagerAdapter;
    /**
     * Flattened questions with their statistics; the adapter, answer sheet and title bar all
     * receive this same list. When it goes to other screens through CommonExam.mExamData, changes
     * they make to the entries are visible here.
     */
    protected ArrayList<ExamQuestionVo> mExamDataList;
    /**
     * mStartTime is the title-bar time taken when the current question became active, or when the
     * counter was last reset; saveQuestionTime adds the distance from it to the question's time.
     */
    protected int mCategoryId, mSubjectId, mBusinessId, mStartTime;

    /**
     * mExamTitle comes from the EXAM_TITLE extra but is replaced with a fixed title for SMARTTEST
     * in loadExam.
     */
    protected String mExamTitle, dayExamTitle;

    /**
     * index对题目的数组  因为有时候页数不能代表题目的下标了
     * 等于(pg.getProgress()-1)
     */
    protected int mIndex;


    protected CommonDialog mTimeUpDialog;//时间到dialog

    protected boolean mIsTimeUp;

    /**
     * Read from the intent in loadData and handed to ExamMoreDialog each time it is shown.
     */
    private boolean doneExamRecordFragment;

    /**
     * Filled once in beforeInit from CommonExam.findNext().
     */
    public ExamOutlineTreeVo mNextNode;

    /**
     * Static, so one record object outlives this activity; setExamTime creates it when needed and
     * prepareExamRecord overwrites its fields and detail list on every save.
     */
    public static ExamRecordSaveVo mExamRecordSave;

    @BindView(2131427417)
    AppBarLayout app_bar;

    @BindView(2131428456)
    LinearLayout ll_background;

    LayoutInflater inflater;
    /**
     * Not bound by annotation; findView looks it up inside the sliding menu.
     */
    ExamTitleBar examTitleBar;

    @BindView(2131429034)
    RelativeLayout rl_progress;

    @BindView(2131428738)
    ProgressBar pb;

    @BindView(2131429865)
    TextView tv_examCount;

    @BindView(2131429866)
    TextView tv_examPosition;

    @BindView(2131430046)
    TextView tv_outline_name;

    /**
     * Sliding menu whose behind view is the answer sheet when initSlidingMenu enables it.
     */
    @BindView(2131429171)
    CustomSlidingMenu menu;

    /**
     * Given the pager in initSlidingMenu and recoloured in enableNightMode.
     */
    @BindView(2131428521)
    MenuLinearLayout ll_menu_content;

    /**
     * 标识计时器是否在计时
     */
    protected boolean isShowCounter = true;

    /**
     * 为false时onResume不自动恢复计时，用于从答题卡页面返回
     */
    protected boolean autoPauseCounter = true;


    /**
     * Answer sheet shown inside the sliding menu; it is also recoloured by enableNightMode, so it
     * must exist before loadData runs.
     */
    protected AnswerSheetView mAnswerSheetView;

    /**
     * Launch intent, cached in beforeInit and read again by loadExam for the QA extras.
     */
    Intent receiveIntent;
    /**
     * 标识是否已经滚动过
     */
    protected boolean mIsEverScrolled = false;
    /**
     * 标识是否已经提交试卷，已提交则暂停时不再上传
     */
    protected boolean isCommitPaper = false;

    /**
     * 标识是否已在退出对话框中确认返回，已返回则暂停时不再上传
     */
    private boolean isShowBack = false;


    protected boolean mIsOnPaused;

    /**
     * 1000 * 60 * 10 = 600000 ms, the idle delay before runnable10min runs.
     */
    private long time10min = 1000 * 60 * 10;
    /**
     * Runs the idle action on the thread that created the activity. Every touch, a resume outside
     * browse mode and a continue click push the action back by another ten minutes.
     */
    private Handler handler10min = new Handler();

    /**
     * Fires only after ten minutes without a touch, since dispatchTouchEvent reposts it each time.
     * It then calls clickCounter on the title bar.
     */
    private Runnable runnable10min = new Runnable() {

        @Override
        public void run() {

            // Skips the call when the activity is already finishing.
            if (isFinish()) {
                return;
            }
            examTitleBar.clickCounter();
        }
    };

    /**
     * 报告显示模式
     */
    protected CommonExam.ExamReportMode examReportMode;

    /**
     * 标识自动翻页时是否强制保存该页做题时间
     */
    protected boolean saveQuestionTimeInAutoScroll;

    /**
     * Pauses the timer while a call rings and resumes it when the line is idle; the off-hook state
     * matches neither case, so an answered call leaves the timer as it was.
     */
    BroadcastReceiver callReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            VdsAgent.onBroadcastReceiver(this, context, intent);

            // The default 0 equals CALL_STATE_IDLE, so when no TelephonyManager is available the
            // broadcast resumes the timer.
            int state = 0;
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                state = telephonyManager.getCallState();
            }
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    //停止
                    examTitleBar.resume();
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    //来电
                    examTitleBar.pause();
                    break;
            }
        }
    };

    /**
     * Registers with EventBus so onUserEvent receives QuestionAddSuccessEvent; onDestroy
     * unregisters. It also stops any audio left playing and logs a browse event with the category
     * and exam type name.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam);



        AudioPlayerManager.getInstance().stopPlayback();
        //增加默认注册
        EventBus.getDefault().register(this);
        JSONObject properties = new JSONObject();

        // JSONObject.put declares JSONException, so the event is only sent when both properties
        // are set.
        try {
            properties.put("categoryName", SharedSession.getInstance().getCategoryName());
            properties.put("from", CommonExam.getExamTypeName(CommonExam.mExamType));
            AnalyzeUtils.event("exam_do_browse", properties);
        } catch (JSONException e) {
            Ln.e(e);
        }

    }

    /**
     * From API level 24 on, nothing is written to outState, so this call stores no view or
     * fragment state there.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (Build.VERSION.SDK_INT < 24) {
            super.onSaveInstanceState(outState);
        }
    }

    /**
     * Reads launch parameters before views are set up. findView runs first because later steps use
     * examTitleBar, and it relies on menu already being bound.
     */
    @Override
    public void beforeInit() {
        super.beforeInit();
        inflater = LayoutInflater.from(getActivity());
        findView();
        receiveIntent = getIntent();
        // Null when the screen is not opened for a report; loadData then takes the live-exam path.
        examReportMode = (CommonExam.ExamReportMode) receiveIntent.getSerializableExtra(EXAM_REPORT_MODE);
        mCategoryId = receiveIntent.getIntExtra("CATEGORY_ID", 0);
        // A missing or zero CATEGORY_ID falls back to the session's category.
        if (mCategoryId == 0) {
            mCategoryId = mSharedSession.getCategoryId();
        }
        mSubjectId = receiveIntent.getIntExtra("SUBJECT_ID", 0);
        mBusinessId = receiveIntent.getIntExtra("BUSINESS_ID", 0);
        mExamTitle = receiveIntent.getStringExtra("EXAM_TITLE");
        mNextNode = CommonExam.findNext();
        closeProgressDialog();
    }


    @SuppressWarnings("deprecation")
    @Override
    public void initViews() {
        super.initViews();
        setStatusBarLightMode();
        //保持屏幕常亮
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mExamPagerAdapter = new ExamPagerAdapter(getSupportFragmentManager(), this);
        mExamPagerAdapter.setExamReportMode(examReportMode);
        // Only one page on each side stays alive, so fragments farther away are destroyed and
        // rebuilt from mExamDataList.
        vp.setOffscreenPageLimit(1);
        vp.setAdapter(mExamPagerAdapter);
        //浏览模式下计时器不可点击
        if (CommonExam.isBroswerMode) {
            examTitleBar.setCounterCanClick(false);
        }
        // A QA-related exam shows no counter, and its close button finishes the screen directly,
        // without the exit dialog or any upload.
        if (CommonExam.mExamType == CommonExam.QA_RELATIVE_EXAM) {
            examTitleBar.setQaRelativeExamMode();
            examTitleBar.setShowCounter(false);
            examTitleBar.setOnCloseClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    finish();
                }
            });
        }

        initAnswerSheet();

        noData.setIvEmpty(R.drawable.no_exam);
    }

    /**
     * Wires the answer-sheet actions. Tapping an item closes the menu and jumps to the mapped
     * page. The continue action uses its position as a page as is. Commit submits the whole exam.
     */
    protected void initAnswerSheet() {
        mAnswerSheetView = new AnswerSheetView(getActivity());
        mAnswerSheetView.showTitleAndBar();
        mAnswerSheetView.setOnActionListenner(new AnswerSheetView.OnActionListenner() {
            @Override
            public void onItemClick(int position) {
                menu.toggle();
                vp.setCurrentItem(getRealPagePosition(position));
            }
        });

        mAnswerSheetView.setOnBackClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                showExitDialog();
            }
        });

        mAnswerSheetView.setOnDialogClickListener(new AnswerSheetView.OnDialogClickListener() {
            @Override
            public void onContinueClick(int position) {
                vp.setCurrentItem(position);
            }

            @Override
            public void onCommitClick() {
                saveAndUploadExamRecord();
            }
        });
    }

    /**
     * A zero subject id means the subject is resolved later from the cached subject list, so that
     * list is made available before loading.
     */
    @Override
    public void initData() {
        super.initData();
        //获取考试科目
        if (mSubjectId == 0) {
            checkSubjectList();
        } else {
            loadData();
        }
    }

    /**
     * Requests subjects only when the session cache is empty. An empty reply shows NO_DATA and
     * stops, so loadData never runs. There is no failure handler here.
     */
    protected void checkSubjectList() {
        if (ListUtils.isEmpty(SharedSession.getInstance().getExamSubjects())) {
            DataProvider.getExamSubject(this
                    , String.valueOf(mCategoryId)
                    , mSharedSession.getDirectionId(), new DataProvider.OnRespondListener<List<SubjectVo>>() {

                        @Override
                        public void onSuccess(List<SubjectVo> data) {
                            if (isFinish()) {
                                return;
                            }
                            if (ListUtils.isEmpty(data)) {
                                showError(PageErrorStatus.NO_DATA);
                                return;
                            }
                            SharedSession.getInstance().setExamSubjects(data);
                            loadData();
                        }
                    });
        } else {
            loadData();
        }
    }


    protected void findView() {
        examTitleBar = (ExamTitleBar) menu.findViewById(R.id.exam_title_bar);
    }

    /**
     * The answer sheet is available only for multi-question sessions outside browse mode and not
     * for DAY_EXAM, RIGHT_CHALLENGE, COLLECTION or WRONGLIST. It is called from updateExam and
     * initFromExamReport, so a reload sets the listeners again.
     */
    protected void initSlidingMenu() {
        if (!CommonExam.isSingleQuestionMode()
                && !CommonExam.isBroswerMode
                && CommonExam.mExamType != CommonExam.DAY_EXAM
                && CommonExam.mExamType != CommonExam.RIGHT_CHALLENGE
                && CommonExam.mExamType != CommonExam.COLLECTION
                && CommonExam.mExamType != CommonExam.WRONGLIST) {
            ll_menu_content.setViewpager(vp);
            menu.setMode(1);
            menu.setTouchModeAbove(1);

            // The behind view takes the full screen width, so the answer sheet covers the
            // questions completely.
            menu.setBehindWidth(ScreenUtils.getScreenWidth(getActivity()));
            mAnswerSheetView.setExamData(mExamDataList);
            menu.setMenu(mAnswerSheetView);
            menu.setOnOpenedListener(new SlidingMenu.OnOpenedListener() {
                @Override
                public void onOpened() {
                    // Practice counts up, and the current question's time is saved before the
                    // sheet is shown, so the sheet's status is up to date. Exams count down.
                    if (CommonExam.isPracticeMode) {
                        //更新计时器
                        mAnswerSheetView.initTitle(ExamTitleBar.CounterType.UP, getCurrentTime()
                                , examTitleBar.isPause());
                        //保存当前题的做题时间
                        saveQuestionTime(false);
                    } else {
                        mAnswerSheetView.initTitle(ExamTitleBar.CounterType.DOWN, getCurrentTime()
                                , examTitleBar.isPause());
                    }
                    mAnswerSheetView.updateStatus();
                }
            });
            menu.setOnClosedListener(new SlidingMenu.OnClosedListener() {
                @Override
                public void onClosed() {
                    //更新计时器
                    if (mAnswerSheetView != null) {
                        // On closing, the counter restarts from the time shown on the sheet only
                        // for an unanswered practice question; otherwise it stays paused.
                        if (currentItemIsStartCount()) {
                            initCounter(examTitleBar.getCounterType(), mAnswerSheetView.getTime());
                        } else {
                            pauseCounter();
                        }
                    }
                }
            });
        } else {
            menu.setSlidingEnabled(false);
        }
    }

    /**
     * 判断当前显示的题是否应该计时
     *
     * @return 当前题是否应该计时
     */
    private boolean currentItemIsStartCount() {

        int currentItemPosition = vp.getCurrentItem();

        // The pager index can exceed the list, so it is checked before get.
        if (currentItemPosition >= mExamDataList.size()) {
            return false;
        }

        ExamQuestionVo examQuestionVo = mExamDataList.get(currentItemPosition);
        if (examQuestionVo == null) {
            return false;
        }

        ExamQuestionStatisticVo examQuestionStatisticVo = examQuestionVo.getExamQuestionStatisticVo();
        if (examQuestionStatisticVo == null) {
            return false;
        }

        return CommonExam.isPracticeMode && !CommonExam.isBroswerMode
                && (examQuestionStatisticVo.getDoState() == ExamQuestionStatisticVo.DoState.NOT_DONE
                || examQuestionStatisticVo.getDoState() == ExamQuestionStatisticVo.DoState.NOT_SHOW);
    }

    /**
     * A null type leaves everything unchanged. After a reset, mStartTime is taken again, so the
     * next time saved is measured from the new value; a reset to 120 gives mStartTime 120.
     */
    protected void initCounter(ExamTitleBar.CounterType type, long time) {
        if (type == null) {
            return;
        }
        examTitleBar.initCounter(type, time);
        mStartTime = examTitleBar.getExamTime();
    }

    /**
     * Loads along one of three paths: an already prepared list, a list from a report, or a network
     * request by type. The title bar stays locked until the data is shown. The answer handler is
     * rebuilt here, so onShowHandler is null before the first call.
     */
    protected void loadData() {
        Ln.e("loadData");
        //初始化handler
        initOnAnswerHandler();
        //锁定标题栏
        setTitleCanClick(false);
        loadingComplete = false;
        doneExamRecordFragment = getIntent().getBooleanExtra("doneExamRecordFragment", false);
        if (mSubjectId == 0) {
            initSubjectId();
        }
        boolean isNoLoadData = getIntent().getBooleanExtra("NO_LOAD_EXAM", false);
        if (isNoLoadData) {
            // The list handed over in the static field is taken and the static reference is
            // cleared, so it is not reused by the next screen that starts.
            mExamDataList = CommonExam.mExamData;
            CommonExam.mExamData = null;
            updateExam();
            setTitleCanClick(true);
        } else {
            // In report mode the list also comes from CommonExam.mExamData, and initFromExamReport
            // shows it without any request.
            if (examReportMode != null) {
                mExamDataList = CommonExam.mExamData;
                CommonExam.mExamData = null;
                initFromExamReport();
            } else {
                loadExam();
            }
        }
        //初始化界面模式
        enableNightMode(CommonExam.isNightMode);
    }

    /**
     * Maps the subject index saved in the shared config to a subject id through CommonExam.
     */
    protected void initSubjectId() {
        mSubjectId = CommonExam.getSubjectId(mSharedConfig.getExamSubjectIndex());
    }

    /**
     * Fetches questions for CHAPTER, QA_RELATIVE_EXAM and SMARTTEST only; other exam types send no
     * request here. Each branch that succeeds ends in getStatistics or setStatistics, and these
     * then call updateExam.
     */
    protected void loadExam() {
        Ln.e("loadExam");
        showProgressDialog();
        if (CommonExam.mExamType == CommonExam.CHAPTER) {
            RequestExcutor.execute(ExamActivity.this,
                    new GetExamRequest(String.valueOf(mCategoryId),
                            String.valueOf(mSubjectId),
                            String.valueOf(mBusinessId),
                            CommonExam.mExamDifficulty),
                    // 网络请求的回调处理
                    new HxJsonCallBack<ExamOutlineExamVo>(ExamActivity.this) {
                        @Override
                        public void onSuccess(LzyResponse<ExamOutlineExamVo> response) {
                            if (isFinish()) {
                                return;
                            }
                            ExamOutlineExamVo examOutlineExamVo = response.getData();

                            if (examOutlineExamVo == null) {
                                closeProgressDialog();
                                showError(PageErrorStatus.NO_DATA);
                                return;
                            }
                            List<ExamVo> examVos = examOutlineExamVo.getExamVos();
                            //保存历史记录
                            CommonExam.mLastRecordVo = examOutlineExamVo.getExamRecordVo();
                            if (mExamDataList == null) {
                                mExamDataList = new ArrayList<>();
                            }
                            mExamDataList.clear();
                            if (examVos == null) {
                                examVos = new ArrayList<>();
                            }
                            // Each ExamVo can expand into several entries through
                            // saveExamQuestionToList. They are gathered first and then added to
                            // the cleared list.
                            ArrayList<ExamQuestionVo> questionVos = new ArrayList<>();
                            for (int i = 0; i < examVos.size(); i++) {
                                CommonExam.saveExamQuestionToList(examVos.get(i), questionVos);
                            }
                            mExamDataList.addAll(questionVos);

                            // Questions are not shown yet; they appear only after the statistics
                            // arrive and are merged.
                            getStatistics();
                        }

                        @Override
                        public void onFail(Throwable t) {
                            if (isFinish()) {
                                return;
                            }
                            closeProgressDialog();
                            showError(PageErrorStatus.NET_ERROR);
                        }
                    });
        } else if (CommonExam.mExamType == CommonExam.QA_RELATIVE_EXAM) {
            final int questionId = receiveIntent.getIntExtra(QUESTION_ID, 0);
            final boolean isQuestionId = receiveIntent.getBooleanExtra(IS_QUESTION_ID, false);
            RequestExcutor.execute(ExamActivity.this,
                    isQuestionId ? new GetQAExamQuestionRequest(questionId) : new GetByExamQuestionIdRequest(questionId),
                    //网络请求的回调处理
                    new HxJsonCallBack<ExamVo>(ExamActivity.this) {
                        @Override
                        public void onSuccess(LzyResponse<ExamVo> response) {
                            if (isFinish()) {
                                return;
                            }
                            // A null response is treated as a network error, unlike a null
                            // payload, which counts as no data.
                            if (response == null) {
                                closeProgressDialog();
                                showError(PageErrorStatus.NET_ERROR);
                                return;
                            }
                            if (mExamDataList == null) {
                                mExamDataList = new ArrayList<ExamQuestionVo>();
                            }
                            mExamDataList.clear();

                            ExamVo mExamVo = response.getData();

                            if (mExamVo == null) {
                                closeProgressDialog();
                                showError(PageErrorStatus.NO_DATA);
                                return;
                            }
                            //保存请求结果
                            CommonExam.saveExamQuestionToList(mExamVo, mExamDataList);
                            getStatistics();
                        }

                        @Override
                        public void onFail(Throwable t) {
                            if (isFinish()) {
                                return;
                            }
                            closeProgressDialog();
                            showError(PageErrorStatus.NET_ERROR);
                        }
                    });
        } else if (CommonExam.mExamType == CommonExam.SMARTTEST) {
            //快速智能题目没有 title
            mExamTitle = "快速智能练习";
            RequestExcutor.execute(this, new GetIntelligentExamRequest(mCategoryId, mSubjectId),
                    new HxJsonCallBack<ExamIntelligentVo>(ExamActivity.this) {
                        @Override
                        public void onSuccess(LzyResponse<ExamIntelligentVo> response) {
                            if (isFinish()) {
                                return;
                            }
                            ExamIntelligentVo examIntelligentVo = response.getData();

                            if (examIntelligentVo == null) {
                                closeProgressDialog();
                                showError(PageErrorStatus.NO_DATA);
                                return;
                            }
                            //保存做题记录
                            CommonExam.mLastRecordVo = examIntelligentVo.getExamRecordVo();
                            List<ExamVo> examVos = examIntelligentVo.getExamVos();
                            // A reply with no questions shows NO_DATA, and the list keeps whatever
                            // it held before.
                            if (ListUtils.isEmpty(examVos)) {
                                showError(PageErrorStatus.NO_DATA);
                                closeProgressDialog();
                                return;
                            }

                            showError(PageErrorStatus.NORMAL);
                            if (mExamDataList == null) {
                                mExamDataList = new ArrayList<>();
                            }
                            mExamDataList.clear();

                            for (int i = 0; i < examVos.size(); i++) {
                                CommonExam.saveExamQuestionToList(examVos.get(i), mExamDataList);
                            }

                            // The smart-test reply already carries statistics, so no second
                            // request is made.
                            setStatistics(examIntelligentVo.getExamQuestionStatisticVos());
                        }

                        @Override
                        public void onFail(Throwable t) {
                            if (isFinish()) {
                                return;
                            }
                            closeProgressDialog();
                            showError(PageErrorStatus.NET_ERROR);
                        }
                    });
        }
    }


    /**
     * Handler on the main looper that fragments get through getOnShowHandler. A message pauses the
     * counter only when its what equals the question number of the current page; any other message
     * is ignored.
     */
    protected void initOnAnswerHandler() {
        onShowHandler = new Handler(getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (getRealNum(vp.getCurrentItem()) != null && msg.what == getRealNum(vp.getCurrentItem())) {
                    pauseCounter();
                }
            }
        };
    }

    Handler onShowHandler;

    /**
     * Returns null until loadData has run initOnAnswerHandler.
     */
    public Handler getOnShowHandler() {
        return onShowHandler;
    }



    /**
     * Locks or unlocks the title-bar actions while data loads.
     */
    protected void setTitleCanClick(boolean isCanClick) {
        examTitleBar.setCanClick(isCanClick);
    }

    /**
     * Same merge as the getStatistics callback, for statistics that come with the questions. It
     * attaches them, sets the question indexes, shows the exam and unlocks the title.
     */
    protected void setStatistics(List<ExamQuestionStatisticVo> statistics) {
        CommonExam.saveExamStatic(mExamDataList, statistics);
        //设置下标
        CommonExam.setIndex(mExamDataList);
        updateExam();
        closeProgressDialog();
        setTitleCanClick(true);
    }

    /**
     * Sends the ids of every listed question as one string from CommonExam.getExamIds. An empty
     * statistics reply shows NO_DATA and the questions are never shown.
     */
    protected void getStatistics() {
        if (mExamDataList == null) {
            return;
        }
        RequestExcutor.execute(ExamActivity.this, new GetStatisticsRequest(CommonExam.getExamIds(mExamDataList).toString()),
                new HxJsonCallBack<ArrayList<ExamQuestionStatisticVo>>(ExamActivity.this) {
                    @Override
                    public void onSuccess(LzyResponse<ArrayList<ExamQuestionStatisticVo>> response) {
                        if (isFinish()) {
                            return;
                        }
                        closeProgressDialog();
                        List<ExamQuestionStatisticVo> examQuestionStatistics = response.getData();

                        if (ListUtils.isEmpty(examQuestionStatistics)) {
                            showError(PageErrorStatus.NO_DATA);
                            return;
                        }

                        // Statistics have to be attached before updateExam, because page state,
                        // the answer sheet and timing all read getExamQuestionStatisticVo.
                        CommonExam.saveExamStatic(mExamDataList, examQuestionStatistics);
                        //设置下标
                        CommonExam.setIndex(mExamDataList);

                        updateExam();
                        setTitleCanClick(true);
                    }

                    @Override
                    public void onFail(Throwable t) {
                        if (isFinish()) {
                            return;
                        }
                        closeProgressDialog();
                        showError(PageErrorStatus.NET_ERROR);
                    }
                });
    }


    /**
     * Shows loaded data in this order: answer sheet, counter, adapter data, error state, resume
     * page, progress and favourite state. loadingComplete is set only when the list is not empty.
     */
    protected void updateExam() {
        if (isFinish()) {
            return;
        }
        closeProgressDialog();
        initSlidingMenu();
        updateExamCounter();
        if (mExamPagerAdapter == null) {
            return;
        }
        examTitleBar.setExamData(mExamDataList);
        mExamPagerAdapter.setData(mExamDataList);
        if (ListUtils.isEmpty(mExamDataList)) {
            showError(PageErrorStatus.NO_DATA);
            return;
        }
        showError(PageErrorStatus.NORMAL);
        updateExamVpPosition();
        initProgress();
        // The favourite state starts from entry 0, and the page listener updates it on later
        // changes.
        initCollectStatus(0);
        loadingComplete = true;
    }


    /**
     * Restores the page from the last record. WRONGLIST and COLLECTION start at 0 when there is no
     * record or it is finished; when it is unfinished they fall through to default. The stored
     * page number counts from 1, so currPageNo 5 opens item 4.
     */
    protected void updateExamVpPosition() {
        if (CommonExam.mExamType == 0) {//如果它的id等于0,则跳出这里
            return;
        }
        switch (CommonExam.mExamType) {
            case CommonExam.WRONGLIST:
            case CommonExam.COLLECTION:
                if (CommonExam.mLastRecordVo == null ||
                        CommonExam.mLastRecordVo.getIsFinished()) {
                    vp.setCurrentItem(0);
                    break;
                }
            default:
                if(CommonExam.mLastRecordVo != null){
                    vp.setCurrentItem(CommonExam.mLastRecordVo.getCurrPageNo() - 1);
                }
        }
    }

    /**
     * Practice counts up, continuing from the last record's done time when it is non-zero.
     * QA-related practice has no counter. A non-practice session outside browse mode calls
     * initDownCounter, which is empty in this class. Browse mode sets nothing here.
     */
    protected void updateExamCounter() {

        if (isFinish()) {
            return;
        }
        if (CommonExam.isPracticeMode) {
            if (CommonExam.mLastRecordVo != null && CommonExam.mLastRecordVo.getDoneTime() != 0) {
                initCounter(ExamTitleBar.CounterType.UP, CommonExam.mLastRecordVo.getDoneTime()); //记录时间
            } else if (CommonExam.mExamType == CommonExam.QA_RELATIVE_EXAM) {
                initCounter(ExamTitleBar.CounterType.NOCOUNTER, 0);
            } else {
                initCounter(ExamTitleBar.CounterType.UP, 0);
            }
        } else if (!CommonExam.isPracticeMode && !CommonExam.isBroswerMode) {
            initDownCounter();
        }
    }

    /**
     * The bar's maximum is the list size. For 20 questions the count reads "/20", and
     * refreshProgress fills in the current number.
     */
    protected void initProgress(List<ExamQuestionVo> examDataList) {
        if (examDataList == null) {
            return;
        }
        if (CommonExam.isNeedTitle()) {
            rl_progress.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(rl_progress, View.VISIBLE);
        }
        initName();
        pb.setMax(examDataList.size());
        tv_examCount.setText("/" + examDataList.size());
        refreshProgress();
    }

    protected void initProgress() {
        initProgress(mExamDataList);
    }

    /**
     * A page with no question position, as getCurQuePosition reports, hides the progress row.
     * Otherwise the bar shows the position plus 1, so position 0 shows "1".
     */
    protected void refreshProgress() {
        int currentItem = vp.getCurrentItem();
        Integer num = mExamPagerAdapter.getCurQuePosition(currentItem);
        if (num == null) {
            //当前页不对应题目时隐藏进度
            rl_progress.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(rl_progress, View.INVISIBLE);
        } else {
            if (CommonExam.isNeedTitle()) {
                rl_progress.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(rl_progress, View.VISIBLE);
            }
            //更新当前是第几题
            pb.setProgress(num + 1);
            tv_examPosition.setText(String.valueOf(pb.getProgress()));
        }
    }

    /**
     * Smart test and right challenge use fixed names; other types keep the current text when there
     * is no title.
     */
    protected void initName() {
        if (CommonExam.mExamType == CommonExam.SMARTTEST) {
            tv_outline_name.setText("快速智能练习");
        } else if (CommonExam.mExamType == CommonExam.RIGHT_CHALLENGE) {
            tv_outline_name.setText("连对挑战");
        } else {
            if (mExamTitle != null) {
                tv_outline_name.setText(mExamTitle);
            }
        }
    }

    /**
     * Shows report data without any request or statistics step. AllAnalysis opens the page chosen
     * in CommonExam.mSelectedPage, WrongAnalysis opens page 0, and the counter is not set up here.
     */
    protected void initFromExamReport() {
        if (mExamDataList == null) {
            mExamDataList = new ArrayList<>();
        }
        initSlidingMenu();
        // The switch dereferences examReportMode, so this is reached only from loadData's non-null
        // branch.
        switch (examReportMode) {
            case AllAnalysis:
                if (mExamDataList != null) {
                    mExamPagerAdapter.setData(mExamDataList);
                    int position = CommonExam.mSelectedPage;
                    vp.setCurrentItem(getRealPagePosition(position));
                    initProgress(); //设置进度条
                }
                break;
            case WrongAnalysis:
                //如果是错题分析
                if (mExamDataList != null) {
                    mExamPagerAdapter.setData(mExamDataList);
                    vp.setCurrentItem(0);
                    initProgress(mExamDataList);//设置进度条
                }
                break;
        }
        closeProgressDialog();
        setTitleCanClick(true);
        initCollectStatus(vp.getCurrentItem());
        loadingComplete = true;
    }

    /**
     * Maps a page number to the question number that handler messages carry; identity here.
     */
    protected Integer getRealNum(int num) {
        return num;
    }

    /**
     * Attaches title-bar, pager, keyboard and phone-call listeners. The call receiver registered
     * at the end is unregistered in onDestroy.
     */
    @Override
    public void initListener() {
        super.initListener();
        examTitleBar.setOnBackClickListenner(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                back();
            }
        });
        // After the counter pop-up is dismissed, time resumes only for an unanswered question
        // outside browse mode, and the idle timer restarts in that case.
        examTitleBar.setOnContinueClickListener(new ExamTitleBar.OnContinueClickListener() {
            @Override
            public void onContinueClick() {
                // Null for pages that are not questions, and then nothing resumes.
                Integer realNum = mExamPagerAdapter.getCurQuePosition(vp.getCurrentItem());
                if (realNum == null) {
                    return;
                }
                int num = realNum;
                Ln.e("OnContinueClick index = " + num);
                if (CommonExam.isBroswerMode) {
                    //历史记录不处理继续计时
                    return;
                }
                if (ListUtils.isEmpty(mExamDataList) || num >= mExamDataList.size()) {
                    return;
                }
                //得到一道题目
                ExamQuestionVo examQuestionVo = mExamDataList.get(num);
                if (examQuestionVo == null) {
                    return;
                }
                if (ifResumeCounter()) {
                    //让时间又继续走
                    examTitleBar.resume();
                }
                startCounte10min();
            }
        });
        // Only onPageSelected does work; onPageScrolled just records that the pager has moved
        // once.
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                //标识vp已滚动过
                if (!mIsEverScrolled) {
                    mIsEverScrolled = true;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                onPageSelect(position);
            }
        });
        examTitleBar.setOnAnswerSheetClickListenner(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                toAnswerSheetActivity();
            }
        });

        examTitleBar.setOnMoreClickListenner(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                showMorePop();
            }
        });
        /**
         * 输入框需用到
         */
        ll_background.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //获取当前窗口可视区域的大小
                Rect r = new Rect();
                ll_background.getWindowVisibleDisplayFrame(r);
                //获取当前窗口可视区域根View的大小
                int rootViewHeight = ll_background.getRootView().getHeight();
                //用其减去 即得未显示区域（软键盘高度+区域视图高度）
                int hiddenHeight = rootViewHeight - (r.bottom - r.top);
                if (hiddenHeight > DimentionUtils.convertDpToPx(200)) {
                    //软键盘已弹起
                    if (!isPopInput) {
                        isPopInput = true;
                        EventBus.getDefault().post(new PopInputEvent());
                    }
                } else {
                    //软键盘没有弹起
                    isPopInput = false;
                }
            }
        });

        //初始化通话广播
        initCallReveiver();
    }

    /**
     * 是否正在使用软键盘
     */
    public boolean isPopInput;

    /**
     * vp页切换时
     *
     * @param num 选中的页
     */
    protected void onPageSelect(int num) {

        // Stops playback so audio from the previous page does not continue.
        AudioPlayerManager.getInstance().stopPlayback();
        refreshProgress();
        /**
         * 因为progress的进度是从1开始,所以要减1
         */
        int index = pb.getProgress() - 1;
        // On a page without a question, refreshProgress leaves the bar unchanged, so index still
        // points at the previous question.
        if (ListUtils.isEmpty(mExamDataList) || index >= mExamDataList.size()) {
            return;
        }
        //标识计时器已经变化当前题
        examTitleBar.setHasChangePage(true);

        // Updates the favourite button for the new question.
        initCollectStatus(index);

        ExamQuestionVo examQuestionVo = mExamDataList.get(index);
        if (examQuestionVo == null) {
            return;
        }
        ExamQuestionStatisticVo examQuestionStatisticVo = examQuestionVo.getExamQuestionStatisticVo();
        if (examQuestionStatisticVo == null) {
            return;
        }
        // In practice, time runs only on NOT_DONE or NOT_SHOW questions. In an exam the counter
        // keeps running unless browsing.
        if (CommonExam.isPracticeMode) {
            if (!CommonExam.isBroswerMode
                    && (examQuestionStatisticVo.getDoState() == ExamQuestionStatisticVo.DoState.NOT_DONE
                    || examQuestionStatisticVo.getDoState() == ExamQuestionStatisticVo.DoState.NOT_SHOW)) {
                resumeCounter();
            } else {
                pauseCounter();
            }
        } else {
            //不是练习模式,浏览模式下暂停计时
            if (CommonExam.isBroswerMode) {
                pauseCounter();
            }
        }

        // The time is saved before mIndex moves, so it is credited to the page being left. Leaving
        // question 3 at 200 with mStartTime 150 adds 50 to question 3, then the new start becomes
        // 200.
        if (!CommonExam.isBroswerMode) {
            saveQuestionTime(false);
            mStartTime = examTitleBar.getExamTime();
            mIndex = index;
        }
    }


    /**
     * 保存题目的做题时间
     *
     * @param forceSave forceSave 是否强制saveQuestionTime
     */
    protected void saveQuestionTime(boolean forceSave) {
        // Adds the time since mStartTime to the question at mIndex. A bad index, a null entry or
        // missing statistics saves nothing. Answered questions are only updated when forced or
        // during an automatic page turn.
        ExamQuestionVo examQuestionVo = null;
        try {
            examQuestionVo = mExamDataList.get(mIndex);
        } catch (Exception e) {
            Ln.e(e);
            return;
        }
        if (examQuestionVo == null) {
            return;
        }
        ExamQuestionStatisticVo examQuestionStatisticVo = examQuestionVo.getExamQuestionStatisticVo();
        if (examQuestionStatisticVo == null) {
            return;
        }
        if (examQuestionStatisticVo.getDoState() == ExamQuestionStatisticVo.DoState.NOT_DONE
                || examQuestionStatisticVo.getDoState() == ExamQuestionStatisticVo.DoState.NOT_SHOW
                || forceSave || saveQuestionTimeInAutoScroll) {
            // The absolute value makes the result positive for a countdown as well; going from 600
            // down to 540 adds 60.
            int tmp = Math.abs(examTitleBar.getExamTime() - mStartTime);
            examQuestionStatisticVo.setExamTime(examQuestionStatisticVo.getExamTime() + tmp);
        }
    }

    /**
     * Tip pages show not-favourite and get no collect listener. A question without statistics
     * keeps the previous favourite flag but loses its listener. The given page is used directly as
     * the list index.
     */
    private void initCollectStatus(int pos) {
        if (ListUtils.isEmpty(mExamDataList)) {
            return;
        }

        boolean isTip = mExamPagerAdapter.isTipPage(pos);
        ExamQuestionVo questionVo = mExamDataList.get(pos);
        ExamQuestionStatisticVo questionStatisticVo = null;
        if (questionVo != null) {
            questionStatisticVo = questionVo.getExamQuestionStatisticVo();
        }
        if (questionVo != null && questionStatisticVo != null) {
            if (!isTip) {
                boolean isFavorite = questionStatisticVo.isFavorite();
                examTitleBar.setisFavorite(isFavorite);
                examTitleBar.setCollectlistener(questionVo);
            } else {
                examTitleBar.setisFavorite(false);
                examTitleBar.setCollectlistener(null);
            }
        } else {
            examTitleBar.setCollectlistener(null);
        }
    }


    ExamMoreDialog mExamMoreDialog;

    /**
     * The dialog is built once and reused; only the done-record flag is refreshed on each show.
     */
    protected void showMorePop() {
        if (mExamMoreDialog == null) {
            Ln.e("showMorePop");
            mExamMoreDialog = new ExamMoreDialog();
            mExamMoreDialog.setOnMoreMenuClickListener(new ExamMoreDialog.OnMoreMenuClickListener() {

                @Override
                public void onNightModeChange(boolean isNightMode) {
                    enableNightMode(isNightMode);
                }

                @Override
                public void onTextSizeChange(int textMode) {
                    changeTextSize(textMode);
                }

            });
        }
        mExamMoreDialog.setDoneExamRecordFragment(doneExamRecordFragment);
        mExamMoreDialog.show(getSupportFragmentManager());
    }

    /**
     * Clearing autoPauseCounter makes counterOnResume skip its automatic resume when this screen
     * returns, so onActivityResult decides. The list is shared with the sheet through
     * CommonExam.mExamData.
     */
    protected void toAnswerSheetActivity() {
        autoPauseCounter = false;
        Intent intent = new Intent(getActivity(), AnswerSheetActivity.class);
        intent.putExtra("COUNTER_TIME", getCurrentTime());
        intent.putExtra("COUNTER_TYPE", examTitleBar.getCounterType());
        intent.putExtra("COUNTER_IS_PAUSE", examTitleBar.isPause());
        intent.putExtra(EXAM_REPORT_MODE, examReportMode);
        CommonExam.mExamData = mExamDataList;
        startActivityForResult(intent, START_ANSWER_SHEET_ACT);
        overridePendingTransition(R.anim.actionsheet_dialog_in, R.anim.still);
    }


    /**
     * 注册来电状态广播
     */
    protected void initCallReveiver() {
        // Listens for phone state changes to pause the timer during calls. If registration throws
        // SecurityException, it is logged and calls no longer pause the timer.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.PHONE_STATE");
        try {
            registerReceiver(callReceiver, intentFilter);
        } catch (SecurityException e) {
            Ln.e(e);
        }
    }

    /**
     * 获取当前计时器时间
     */
    public long getCurrentTime() {
        // Widens the title bar's int exam time to long.
        return examTitleBar.getExamTime();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == START_ANSWER_SHEET_ACT) {
            if (data != null) {
                int currentTime = data.getIntExtra("COUNTER_TIME", 0);
                if (currentTime != 0) {
                    if (!CommonExam.isBroswerMode) {
                        initCounter(examTitleBar.getCounterType(), currentTime);
                    }
                    if (isShowCounter == true) {
                        resumeCounter();
                    } else {
                        pauseCounter();
                    }
                }
            }
            switch (resultCode) {
                case 1:
                    saveAndUploadExamRecord();
                    break;
                case 2:
                    vp.setCurrentItem(getRealPagePosition(CommonExam.mSelectedPage));
                    break;
                case 5:
                    finish();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The total time is stored before the record is prepared, and the record is then sent as a
     * submitted exam. isCommitPaper then blocks the automatic upload in pauseUploadExam.
     */
    public void saveAndUploadExamRecord() {
        setExamTime();
        prepareExamRecord(true, false);
        uploadExam(false);
        isCommitPaper = true;
    }


    /**
     * Saves progress as not submitted, with no loading dialog and no report screen, because the
     * screen is closing.
     */
    protected void upLoadExamRecordOnExit() {
        setExamTime();
        prepareExamRecord(false, false);
        uploadExam(true);
    }

    /**
     * 准备需要上传的数据，只保存已做过的题
     */
    protected void prepareExamRecord(boolean isSubmit, boolean isAutoSave) {
        if (mExamDataList == null) {
            return;
        }
        if (mExamRecordSave == null) {
            mExamRecordSave = new ExamRecordSaveVo();
        }
        mExamRecordSave.setCategoryId(mCategoryId);
        int currPageNo = 1;
        for (int i = 0; i < mExamDataList.size(); i++) {
            ExamQuestionVo questionVo = mExamDataList.get(i);
            if (questionVo != null) {
                if (questionVo.getExamQuestionStatisticVo() != null
                        && questionVo.getExamQuestionStatisticVo().getDoState() == ExamQuestionStatisticVo.DoState.NOT_DONE) {
                    currPageNo = i + 1;
                    break;
                }
            }
        }
        mExamRecordSave.setCurrPageNo(currPageNo);
        mExamRecordSave.setSubjectId(mSubjectId);
        mExamRecordSave.setCustomerId((int) SharedSession.getInstance().getUid());
        if (CommonExam.mExamType != 0) {
            mExamRecordSave.setTextSourcese(CommonExam.mExamType);
        }
        mExamRecordSave.setOutlineId(mBusinessId);
        // isSubmit selects the text status sent to the server, the higher code for a submitted
        // exam.
        mExamRecordSave.setTextStatus(isSubmit ? 102 : 101);
        ArrayList<ExamRecordSaveDetailVo> recordSaveDetailVos = new ArrayList<>();

        ExamQuestionVo data;
        for (int i = 0; i < mExamDataList.size(); i++) {
            data = mExamDataList.get(i);
            ExamRecordSaveDetailVo saveDetailVo = new ExamRecordSaveDetailVo();
            if (data == null) {
                continue;
            }
            ExamQuestionStatisticVo statisticVo = data.getExamQuestionStatisticVo();
            if (statisticVo == null) {
                continue;
            }
            if (statisticVo.getDoState().equals(ExamQuestionStatisticVo.DoState.NOT_DONE)) {
                continue;
            }
            // NOT_SHOW answers are graded here on a manual save or exit and the state is written
            // back into the list. Objective questions become CORRECT or WRONG by comparing the
            // last result with the answer, and subjective ones become DONE; the user's done and
            // error counts rise, and an objective question nobody had done gets ExamFragment's
            // one-doer rate, as when the answer is shown. An automatic save on pause leaves them
            // ungraded and omits them.
            if (statisticVo.getDoState().equals(ExamQuestionStatisticVo.DoState.NOT_SHOW)) {
                if (!isAutoSave) {
                    statisticVo.setiDoneCount(statisticVo.getiDoneCount() + 1);
                    if (!CommonExam.isSubjective(data)) {
                        boolean right = statisticVo.getLastResult().equals(data.getExamResult());
                        ExamFragment.countFirstDoer(statisticVo, right);
                        if (right) {
                            statisticVo.setDoState(ExamQuestionStatisticVo.DoState.CORRECT);
                        } else {
                            statisticVo.setDoState(ExamQuestionStatisticVo.DoState.WRONG);
                            statisticVo.setiDoneErrorCount(statisticVo.getiDoneErrorCount() + 1);
                        }
                    } else {
                        statisticVo.setDoState(ExamQuestionStatisticVo.DoState.DONE);
                    }
                } else {
                    continue;
                }
            }
            //每日一练，保存该天测试信息
            if (CommonExam.mExamType == CommonExam.DAY_EXAM) {

                if (statisticVo.getDayExamVo() != null) {
                    Date date = new Date();
                    date.setTime(Long.parseLong(statisticVo.getDayExamVo().getDate()));
                    //不是今天的题
                    if (!DateUtil.isToday(DateUtil.date2CustomDate(date))) {
                        continue;
                    }
                }
            }
            boolean isMaterial = data.isMaterial();
            saveDetailVo.setDoneTime(statisticVo.getExamTime());
            saveDetailVo.setExamQuestionTypeId(data.getExamQuestionTypeId());
            saveDetailVo.setAnswer(statisticVo.getLastResult());
            saveDetailVo.setAnswerImgs(statisticVo.getAnswerImgs());
            // Only CORRECT counts as correct; WRONG and subjective DONE answers are sent as not
            // correct.
            saveDetailVo.setIsCorrect(statisticVo.getDoState() == ExamQuestionStatisticVo.DoState.CORRECT);
            saveDetailVo.setIsMaterial(isMaterial);
            if (isMaterial) {
                saveDetailVo.setMaterialId(data.getMateriaId());
            }
            saveDetailVo.setItemId(data.getExamQuestionId());
            recordSaveDetailVos.add(saveDetailVo);
        }

        mExamRecordSave.setExamRecordSaveDetailVos(recordSaveDetailVos);
    }

    /**
     * 上传提交的数据
     */
    void uploadExam(final boolean isOnExit) {
        if (mExamRecordSave == null || ListUtils.isEmpty(mExamRecordSave.getExamRecordSaveDetailVos())) {
            Ln.e("mExamRecordSave 为空！");
            return;
        }
        final SaveExamRecordRequest request = new SaveExamRecordRequest(mExamRecordSave);
        if (NetWorkUtils.isNetworkConnected(getActivity())) {
            if (!isOnExit && CommonExam.mExamType != CommonExam.DAY_EXAM) {
                showProgressDialog();
            }
            RequestExcutor.execute(this, request, new HxJsonCallBack<ExamReportVo>(this, true) {

                @Override
                public void onSuccess(LzyResponse<ExamReportVo> response) {
                    closeProgressDialog();
                    if (!isOnExit) {
                        // Only a submit moves on to the report; uploads on exit or pause just post
                        // RefreshListEvent so lists elsewhere reload.
                        onUploadSuccess(response.getData());
                    }
                    postRefreshList();
                }

                @Override
                public void onFail(Throwable t) {
                    closeProgressDialog();
                    // Online failures are stored for retry when the exam type is non-zero, on exit
                    // as well.
                    if (CommonExam.mExamType != 0 && request.getExamRecordSaveVo() != null) {
                        String type = "做题类型：" + CommonExam.getExamTypeName(CommonExam.mExamType);
                        String subjectId = "科目：" + request.getExamRecordSaveVo().getSubjectId();
                        String outlineId = "业务ID：" + request.getExamRecordSaveVo().getOutlineId();
                        String message = "错误信息:" + t.getMessage();
                        ErrorReport.getInstance().errorReport(ErrorReport.ERROR_TYPE_EXAM, "交卷失败!" + type + subjectId + outlineId + message);
                        DBController.getInstance().saveFailRequest(new FailRequestWrapper(request));
                    }
                }
            });
        } else {
            // Offline saves are stored for retry whatever the exam type.
            showNotifyToast(R.string.error_net);
            DBController.getInstance().saveFailRequest(new FailRequestWrapper(request));
        }
    }

    protected void postRefreshList() {
        EventBus.getDefault().post(new RefreshListEvent());
    }

    /**
     * The report is kept in CommonExam for ExamReportActivity; a daily exam stores it but stays on
     * this screen.
     */
    protected void onUploadSuccess(ExamReportVo examReport) {
        if (examReport == null) {
            showNotifyToast(R.string.error_net);
            return;
        }
        CommonExam.mExamReport = examReport;
        if (CommonExam.mExamType != CommonExam.DAY_EXAM) {
            goToExamReport();
        }
    }

    /**
     * Total time is the title bar's current reading, up or down according to the counter type.
     */
    void setExamTime() {
        if (mExamRecordSave == null) {
            mExamRecordSave = new ExamRecordSaveVo();
        }
        mExamRecordSave.setTotalTime(examTitleBar.getExamTime());
    }

    /**
     * The timer is paused before the report opens, and this screen finishes so back does not
     * return to a submitted exam.
     */
    protected void goToExamReport() {
        examTitleBar.pause();
        Intent intent = new Intent(getActivity(), ExamReportActivity.class);
        setExamReportParams(intent);
        startActivity(intent);
        //结束当前页面自身
        finish();
    }

    /**
     * The question list goes to the report through CommonExam.mExamData, not the intent.
     */
    protected void setExamReportParams(Intent intent) {
        intent.putExtra(EXAM_TIME, examTitleBar.getExamTimeFormated());
        intent.putExtra("BUSINESS_ID", mBusinessId);
        intent.putExtra("EXAM_TITLE", mExamTitle);
        intent.putExtra("SUBJECT_ID", mSubjectId);
        CommonExam.mExamData = mExamDataList;
    }

    /**
     * 设置夜间模式
     *
     * @param isNightMode 值
     */
    @Override
    public void enableNightMode(boolean isNightMode) {
        CommonExam.isNightMode = isNightMode;
        AnswerMediaManager.setIsNight(isNightMode);
        //发送通知
        EventBus.getDefault().post(new NightModeEvent());
        //设置标题栏
        if (isNightMode) {
            StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.whiteNight));
        } else {
            setStatusBarLightMode();
        }

        CommonAppUtils.enableNightMode(ll_menu_content, isNightMode);
        mAnswerSheetView.enableNightMode(CommonExam.isNightMode);
        examTitleBar.enableNightMode(CommonExam.isNightMode);
        if (isNightMode) {//设置进度条的模式
            pb.setProgressDrawable(getResources().getDrawable(R.drawable.progress_model_night));
        } else {
            pb.setProgressDrawable(getResources().getDrawable(R.drawable.progress_model));
        }
        Ln.e("changeColor Time : " + System.currentTimeMillis());
    }

    /**
     * The new size is broadcast at once. It is saved to config 50 ms later on onShowHandler, so
     * before loadData has created that handler the size is applied but not saved.
     */
    public void changeTextSize(int textSize) {
        CommonExam.mExamTextMode = textSize;
        EventBus.getDefault().post(new ChangeTextSizeEvent());
        if (onShowHandler == null) {
            return;
        }
        onShowHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //保存字号
                mSharedConfig.setExamTextSize(CommonExam.mExamTextMode);
            }
        }, 50);
    }


    /**
     * 暂停计时
     */
    public void pauseCounter() {

        // isShowCounter records the paused state so onResume and onActivityResult can restore it.
        examTitleBar.pause();
        isShowCounter = false;
    }

    /**
     * 恢复计时
     */
    public void resumeCounter() {

        // Marks the counter as running so the next onResume resumes it instead of pausing.
        examTitleBar.resume();
        isShowCounter = true;
    }

    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * Leaves at once for single questions, daily exams, report reviews, unfinished loads or
     * sessions where nothing was answered. Other cases go to onBack, which can ask first. An open
     * counter pop-up blocks back entirely.
     */
    protected void back() {
        if (examTitleBar.isCounterPopWindowShowing()) {
            return;
        }
        // 单独一道题或者每日一考不弹对话框
        if (CommonExam.isSingleQuestionMode() || CommonExam.mExamType == CommonExam.DAY_EXAM) {

            finish();

        } else if (examReportMode == CommonExam.ExamReportMode.WrongAnalysis//错题模式
                || examReportMode == CommonExam.ExamReportMode.AllAnalysis) {
            finish();
        } else {
            if (!loadingComplete) { //未加载完直接退出
                finish();
            } else if (CommonExam.isDoNothing(mExamDataList)) {
                finish();
            } else {
                onBack();
            }
        }
    }

    /**
     * 返回键被点击
     */
    protected void onBack() {
        // Browse mode leaves without asking because nothing new can be saved.
        if (!CommonExam.isBroswerMode)
            showExitDialog();
        else
            finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (CommonExam.isBroswerMode) {
            pauseCounter();
            examTitleBar.setCounterCanClick(false);
        }
        if (isShowCounter) {
            counterOnResume();
        } else {
            pauseCounter();
        }
        MobclickAgent.onPageStart(CommonExam.getExamTypeName(CommonExam.mExamType));
    }

    /**
     * With autoPauseCounter cleared, as after opening the answer sheet, this resume is skipped
     * once and the flag is restored for later resumes.
     */
    protected void counterOnResume() {
        mIsOnPaused = false;
        if (autoPauseCounter) {
            examTitleBar.resume();
        } else {
            autoPauseCounter = true;
        }


        if (!CommonExam.isBroswerMode) {
            startCounte10min();
        }
    }


    @Override
    public void onNetErrorRefresh() {
        // Retry after an error page reruns the whole loading path.
        super.onNetErrorRefresh();
        showProgressDialog();
        loadData();
    }

    @Override
    public void onPause() {
        // Stops timing and audio first, then tries the automatic save.
        super.onPause();
        examCommonPause();
        pauseUploadExam();
    }

    /**
     * Stopping the idle callback while in the background keeps it from firing on a hidden screen.
     */
    protected void counterOnPause() {
        mIsOnPaused = true;
        examTitleBar.pause();
        if (!CommonExam.isBroswerMode) {
            handler10min.removeCallbacks(runnable10min);
        }
    }

    /**
     * Removing before posting keeps at most one idle callback pending.
     */
    protected void startCounte10min() {
        handler10min.removeCallbacks(runnable10min);
        handler10min.postDelayed(runnable10min, time10min);
    }

    /**
     * Pauses the timer while the user decides. Confirming uploads progress only for practice or
     * OE/ST exam types, then sets isShowBack so the pause that follows finish does not upload
     * again. Cancelling resumes time only for an unanswered question.
     */
    protected void showExitDialog() {
        AnalyzeUtils.event(CommonExam.getExamTypeName(CommonExam.mExamType) + "答题页_未完成答题退出弹窗");

        //暂停定时器
        examTitleBar.pause();
        //显示退出确认对话框
        CommonDialog.create().setMessage(getString(R.string.oe_st_exit_info))
                .setOnBtnClickListener(new OnBtnClickListener() {
                    @Override
                    public void onPositiveClick() {
                        if (CommonExam.isPracticeMode || CommonExam.isOeOrStExamType()) {
                            upLoadExamRecordOnExit();
                        }
                        /**
                         * 是否已alert对话框点击的返回键
                         */
                        isShowBack = true;
                        finish();
                    }

                    @Override
                    public void onNegativeClick() {
                        if (ifResumeCounter()) {
                            //让时间又继续走
                            examTitleBar.resume();
                        }
                    }
                }).show(getSupportFragmentManager());
    }

    /**
     * True only outside browse mode when the current page's question is NOT_DONE or NOT_SHOW; the
     * pager's current item is used as the list index.
     */
    protected boolean ifResumeCounter() {
        if (ListUtils.isEmpty(mExamDataList))
            return false;

        ExamQuestionVo vo = mExamDataList.get(vp.getCurrentItem());

        return !CommonExam.isBroswerMode
                && ListUtils.isNotEmpty(mExamDataList)
                && vo != null && vo.getExamQuestionStatisticVo() != null
                && (vo.getExamQuestionStatisticVo().getDoState() == ExamQuestionStatisticVo.DoState.NOT_DONE
                || vo.getExamQuestionStatisticVo().getDoState() == ExamQuestionStatisticVo.DoState.NOT_SHOW);
    }

    /**
     * 自动滑动下一页并暂停当前计时器
     */
    @Override
    public void onNext() {
        int currentItem = vp.getCurrentItem();
        // On the last page, the answer-sheet menu is toggled, when sliding is enabled, instead of
        // moving forward.
        if(mExamPagerAdapter.getCount() == currentItem + 1){
            //已经是最后一道题目
            if(menu.isSlidingEnabled()){
                menu.toggle();
            }
            return;
        }
        // The flag is on only around setCurrentItem, so the page-selected callback fired by this
        // call has saveQuestionTime record the page being left even when it is already answered.
        saveQuestionTimeInAutoScroll = true;
        vp.setCurrentItem(vp.getCurrentItem() + 1, true);
        saveQuestionTimeInAutoScroll = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any touch counts as activity and pushes the idle action back by another ten minutes.
        handler10min.removeCallbacks(runnable10min);
        handler10min.postDelayed(runnable10min, time10min);
        return super.dispatchTouchEvent(ev);
    }


    /**
     * 点击"查看解析"按钮
     *
     * @param num viewpage上当前的下标
     */
    public void onShowAnalyse(int num) {
        //保存做题时间
        saveQuestionTime(true);
    }

    /**
     * Releases what this screen registered: the dialog, the call receiver, EventBus and pending
     * handler callbacks. runnable10min is cleared after its callbacks are removed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mExamMoreDialog != null) {
            mExamMoreDialog.close();
        }
        mExamMoreDialog = null;
        //暂停计时器
        pauseCounter();
        unregisterReceiver(callReceiver);
        EventBus.getDefault().unregister(this);
        if (onShowHandler != null) {
            onShowHandler.removeCallbacksAndMessages(null);
        }
        if (handler10min != null && runnable10min != null) {
            handler10min.removeCallbacks(runnable10min);
            runnable10min = null;
        }
    }

    /**
     * Updates the current question's Q&A count and latest entry, then resets the adapter data. If
     * newQA is true but no answer object comes, the count goes up and back down, so it ends
     * unchanged and lastQA becomes null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(QuestionAddSuccessEvent event) {
        ExamQuestionVo examVo = mExamDataList.get(vp.getCurrentItem());

        //1.更新statistice 2.更新viewpager
        if (event.newQA) {//添加
            examVo.getExamQuestionStatisticVo()
                    .setQaCount(examVo.getExamQuestionStatisticVo().getQaCount() + 1);
        } else if (event.QACount != 0) {
            examVo.getExamQuestionStatisticVo().setQaCount(event.QACount);
        }

        if (event.newQuestionAnswerVo != null) {
            mExamDataList.get(vp.getCurrentItem())
                    .getExamQuestionStatisticVo()
                    .setLastQA(event.newQuestionAnswerVo);
        } else {
            mExamDataList.get(vp.getCurrentItem())
                    .getExamQuestionStatisticVo()
                    .setLastQA(null);
            examVo.getExamQuestionStatisticVo()
                    .setQaCount(examVo.getExamQuestionStatisticVo().getQaCount() - 1);
        }
        mExamPagerAdapter.setData(mExamDataList);
        Ln.e("onUserEvent QuestionAddSuccessEvent");
    }

    /**
     * Shared pause steps: ends the analytics page, stops the timer and the idle callback, and
     * stops audio.
     */
    protected void examCommonPause() {
        MobclickAgent.onPageEnd(CommonExam.getExamTypeName(CommonExam.mExamType));
        counterOnPause();
        //停止播放声音
        AudioPlayerManager.getInstance().stopPlayback();
    }

    /**
     * Automatic save when the screen is hidden. It runs only if something was answered, the exam
     * was not submitted, the user did not confirm the exit dialog, and this is not a report
     * review. NOT_SHOW answers are left out because isAutoSave is true.
     */
    protected void pauseUploadExam() {
        //放入后台时上传做题数据
        if (!CommonExam.isDoNothing(mExamDataList) && !isCommitPaper && !isShowBack &&
                (examReportMode != CommonExam.ExamReportMode.AllAnalysis
                        && examReportMode != CommonExam.ExamReportMode.WrongAnalysis)) {
            setExamTime();
            prepareExamRecord(false, true);
            uploadExam(true);
        }
    }


    /**
     * Maps a question position to its pager page; identity here.
     */
    protected int getRealPagePosition(int pageRealPosition) {
        return pageRealPosition;
    }

    /**
     * Empty here, so a timed exam sets no countdown in this class.
     */
    protected void initDownCounter() {
    }
}
