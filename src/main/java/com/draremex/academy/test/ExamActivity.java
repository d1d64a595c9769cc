/*
 * Runs one exam session: it loads questions for the current exam type into the shared static list
 * Const.mExamData, or reuses lists a report screen already filled, and shows them one per page in
 * a view pager. Loading goes checkSubjectList, then loadData, then loadExam, then getStatistics or
 * setStatistics, and ends in updateExam, which builds the sliding menu, the counter, the progress
 * bar and the favourite state. The title-bar counter is paused and resumed by page changes, phone
 * calls, lifecycle events and a background inactivity thread. On commit or exit, prepareExamRecord
 * turns the answered questions into Const.mExamRecordSave, and uploadExam sends it, saving it
 * locally when offline or on failure. Most decisions read global flags on CommonExam (exam type,
 * practice mode, browse mode), so those must be set before this activity starts.
 */
package com.draremex.academy.test;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import com.google.android.material.appbar.AppBarLayout;
import androidx.viewpager.widget.ViewPager;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.draremex.academy.base.BaseQuestionFragment;
import com.draremex.academy.base.BaseTitleActivity;
import com.draremex.academy.common.DefineIntent;
import com.draremex.academy.common.SharedSession;
import com.draremex.academy.database.DBController;
import com.draremex.academy.network.databean.ExamQuestionStatisticVo;
import com.draremex.academy.network.databean.ExamQuestionVo;
import com.draremex.academy.network.databean.ExamRecordSaveDetailVo;
import com.draremex.academy.network.databean.ExamRecordSaveVo;
import com.draremex.academy.network.databean.ExamVo;
import com.draremex.academy.databean.IntelligentExamVo;
import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.network.databean.ExamOutlineExamVo;
import com.draremex.academy.network.databean.ExamOutlineTreeVo;
import com.draremex.academy.network.databean.ExamReportVo;
import com.draremex.academy.network.databean.SubjectVo;
import com.draremex.academy.error.ErrorReport;
import com.draremex.academy.error.PageErrorStatus;
import com.draremex.academy.event.PopInputEvent;
import com.draremex.academy.event.RefreshListEvent;
import com.draremex.academy.common.listener.OnBtnClickListener;
import com.draremex.academy.network.DataProvider;
import com.draremex.academy.network.FailRequestWrapper;
import com.draremex.academy.network.HxJsonCallBack;
import com.draremex.academy.network.RequestExcutor;
import com.draremex.academy.network.requests.GetExamRequest;
import com.draremex.academy.network.requests.GetIntelligentExamRequest;
import com.draremex.academy.network.requests.GetQAExamQuestionRequest;
import com.draremex.academy.network.requests.GetStatisticsRequest;
import com.draremex.academy.network.requests.SaveExamRecordRequest;
import com.draremex.academy.utils.AnalyzeUtils;
import com.draremex.academy.utils.CommonUtils;
import com.draremex.academy.utils.CommonAppUtils;
import com.draremex.academy.utils.Const;
import com.draremex.academy.utils.DateUtil;
import com.draremex.academy.utils.CustomDate;
import com.draremex.academy.utils.DimentionUtils;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.utils.NetWorkUtils;
import com.draremex.academy.utils.ScreenUtils;
import com.draremex.academy.view.AnswerSheetView;
import com.draremex.academy.view.ExamTitleBar;
import com.draremex.academy.view.MenuLinearLayout;
import com.draremex.academy.view.custom.CustomSlidingMenu;
import com.draremex.academy.view.custom.CustomViewPager;
import com.draremex.academy.view.dialog.CommonDialog;
import com.draremex.academy.view.popwindow.MorePopWindow;
import com.draremex.app.android.DraremexAcademy.h4.R;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Question fragments call back through OnInteractionListener, and onNext advances the pager.
 * Several protected methods (getRealPagePosition, getRealNum, initDownCounter) are identity or
 * empty here and serve as hooks that change how pages map to questions and how a timed exam
 * counts.
 */
public class ExamActivity extends BaseTitleActivity implements BaseQuestionFragment.OnInteractionListener {
    @BindView(R.id.app_bar) AppBarLayout app_bar;
    @BindView(R.id.vp) CustomViewPager vp;
    @BindView(R.id.tv_exam_pos) TextView tv_examPosition;
    @BindView(R.id.tv_exam_count) TextView tv_examCount;
    @BindView(R.id.tv_outline_name) TextView tv_outline_name;
    @BindView(R.id.ll_menu_content) MenuLinearLayout ll_menu_content;
    @BindView(R.id.ll_background) LinearLayout ll_background;

    /**
     * Not bound by annotation: findView looks it up inside the sliding menu layout, and every
     * counter and favourite call goes through it.
     */
    ExamTitleBar examTitleBar;
    @BindView(R.id.pb_progress)
    ProgressBar pb;
    @BindView(R.id.rl_progress)
    RelativeLayout rl_progress;
    /**
     * Intent extra holding a CommonExam.ExamReportMode. When present, loadData calls
     * initFromExamReport and shows lists already held in Const instead of requesting questions.
     */
    public static final String EXAM_REPORT_MODE = "EXAM_REPORT_MODE";
    public static final String EXAM_TIME = "EXAM_TIME";
    /**
     * Request code for AnswerSheetActivity, matched in onActivityResult.
     */
    public static final int START_ANSWER_SHEET_ACT = 1241;
    /**
     * Extra in the night-mode broadcast that tells receivers which setting changed: 0 from
     * enableNightMode, 1 from changeTextSize.
     */
    public static final String MORE_POP_MODE = "MORE_POP_MODE";
    /**
     * Menu shown behind the pager in browse mode, with a hint, a "do next" button and a
     * back-to-chapters button. It is inflated without a parent in findView.
     */
    protected View slideMenuContent;
    TextView tv_slide_menu_hint;
    TextView tvSlideButton, tvSlideReturn;
    @BindView(R.id.slidingmenulayout)
    CustomSlidingMenu menu;
    LayoutInflater inflater;
    /**
     * Created only when the menu is enabled and browse mode is off, and null otherwise. The menu's
     * closed listener checks it for null before reading its time.
     */
    protected AnswerSheetView mAnswerSheetView;
    /**
     * Seconds without a touch, counted by mTenMinuteCounter. dispatchTouchEvent and
     * startCounte10min reset it to 0.
     */
    protected int tenMinuteCount;
    public Thread mTenMinuteCounter;
    protected int mCategoryId;
    protected int mSubjectId;
    protected boolean mIsTimeUp;
    public static final String QUESTION_ID = "QUESTION_ID";

    /**
     * True while the soft keyboard is judged open, so that each opening posts a single
     * PopInputEvent rather than one per layout pass.
     */
    public boolean isPopInput;
    protected QuestionAdapter questionAdapter;
    /**
     * Set once questions are on screen. Until then back() finishes at once instead of asking
     * whether to save the exam.
     */
    protected boolean loadingComplete = false;
    protected String mExamTitle;
    /**
     * Last state set by pauseCounter or resumeCounter, used to restore the counter after the
     * answer sheet returns with a time.
     */
    protected boolean isShowCounter = true;
    /**
     * Cleared just before the answer sheet opens, so the following onPause leaves the counter
     * running and the following onResume only sets the flag back to true.
     */
    protected boolean autoPauseCounter = true;
    protected CommonDialog mTimeUpDialog;
    /**
     * Becomes true on the first scroll callback from the pager and is never cleared here.
     */
    protected boolean mIsEverScrolled = false;
    protected String dayExamTitle;

    /**
     * Loop and firing condition of the inactivity thread. counterOnPause clears it so a running
     * thread neither keeps counting nor fires.
     */
    protected boolean tenCounterRunning = true;
    /**
     * Business id from the intent, sent as the record's outline id and passed on to the report
     * screen.
     */
    protected int mBusinessId;

    protected CommonExam.ExamReportMode examReportMode;
    MorePopWindow morePopupWindow;
    /**
     * Main-thread handler created in initOnAnswerHandler and handed out through getOnShowHandler.
     */
    Handler onShowHandler;
    Intent receiveIntent;

    /**
     * 下一章的大纲
     */
    public ExamOutlineTreeVo mNextNode;

    /**
     * Only sets the layout here; views, data and listeners are set up in the base-class hooks
     * beforeInit, initViews, initData and initListener.
     */
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Ln.e("onCreate");
        setContentView(R.layout.activity_exam);
    }

    /**
     * Below API 24 the base class saves state as usual. From API 24 upwards nothing is written to
     * outState.
     */
    @Override protected void onSaveInstanceState(Bundle outState) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            super.onSaveInstanceState(outState);
        }
    }

    /**
     * Reads the intent extras that drive loading: the report mode, the category (falling back to
     * the session when the extra is 0), the subject, the business id and the title.
     */
    @Override protected void beforeInit() {
        super.beforeInit();
        // Must be set before findView, which inflates the slide menu content with it.
        inflater = LayoutInflater.from(getActivity());
        findView();
        receiveIntent = getIntent();
        // Null when the extra is missing, which sends loadData to a network load rather than
        // initFromExamReport.
        examReportMode = (CommonExam.ExamReportMode) receiveIntent.getSerializableExtra(EXAM_REPORT_MODE);
        mCategoryId = getIntent().getIntExtra(DefineIntent.CATEGORY_ID, 0);
        if (mCategoryId == 0) {
            mCategoryId = mSharedSession.getCategoryId();
        }
        // A missing subject extra leaves 0, which makes initData resolve the subject from the
        // cached subject list.
        mSubjectId = getIntent().getIntExtra("SUBJECT_ID", 0);
        mBusinessId = receiveIntent.getIntExtra("BUSINESS_ID", 0);
        mExamTitle = receiveIntent.getStringExtra("EXAM_TITLE");
        // Resolved here because initSlidingMenu, run later from updateExam, reads mNextNode to
        // decide whether the browse-mode button is shown.
        mNextNode = CommonExam.findNext();
        closeProgressDialog();
    }

    /**
     * Creates the question adapter before any data exists; questionAdapter.setData fills it later
     * in updateExam or initFromExamReport.
     */
    @Override protected void initViews() {
        super.initViews();
        //保持屏幕长亮
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        questionAdapter = new QuestionAdapter(getSupportFragmentManager(), getActivity());

        vp.setAdapter(questionAdapter);
        // Keeps one page on each side of the current question alive in the pager.
        vp.setOffscreenPageLimit(1);
        // Exam type 0 means no type is set, so none of the title-bar setup below runs.
        if (CommonExam.mExamType == 0) return;
        if (CommonExam.isBroswerMode) {
            examTitleBar.setCounterCanClick(false);
        }
        switch (CommonExam.mExamType) {
            // QA-related exams have a title bar without a counter, and its close button simply
            // finishes the activity.
            case CommonExam.QA_RELATIVE_EXAM:
                examTitleBar.setQaRelativeExamMode();
                examTitleBar.setShowCounter(false);
                examTitleBar.setOnCloseClickListener(new View.OnClickListener() {
                    @Override public void onClick(View view) {
                        finish();
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * With no subject id, the subject list must be present first so that loadData's initSubjectId
     * can pick a subject from it.
     */
    @Override protected void initData() {
        super.initData();
        if (mSubjectId == 0) {
            checkSubjectList();
        } else {
            loadData();
        }

    }

    /**
     * A retry after a network error goes straight to loadData, without checking the subject list
     * again.
     */
    @Override protected void onNetErrorRefresh() {
        super.onNetErrorRefresh();
        showProgressDialog();
        loadData();
    }

    /**
     * Uses the subject list cached in SharedSession and fetches it only when empty. An empty
     * server list shows NO_DATA and stops, so loadData never runs with an unknown subject.
     */
    protected void checkSubjectList() {
        if (ListUtils.isEmpty(SharedSession.getInstance().getExamSubjects())) {
            DataProvider.getExamSubject(this, String.valueOf(mCategoryId), mSharedSession.getDirectionId(), new DataProvider.OnRespondListener<List<SubjectVo>>() {
                @Override public void onSuccess(List<SubjectVo> subjectList) {
                    // Responses can arrive after the activity has finished, so every network
                    // callback here returns early in that case.
                    if (isFinish()) return;
                    if (ListUtils.isEmpty(subjectList)) {
                        showError(PageErrorStatus.NO_DATA);
                        return;
                    }
                    SharedSession.getInstance().setExamSubjects(subjectList);
                    loadData();
                }
            });
        } else {
            loadData();
        }
    }

    /**
     * Takes the three slide-menu views from the separately inflated layout, which is not part of
     * the content view, and finds the title bar inside the bound sliding menu.
     */
    protected void findView() {
        slideMenuContent = inflater.inflate(R.layout.exam_wrong_slide_menu, null);
        tv_slide_menu_hint = (TextView) slideMenuContent.findViewById(R.id.tv_hint);
        tvSlideButton = (TextView) slideMenuContent.findViewById(R.id.tv_do_next);
        tvSlideReturn = (TextView) slideMenuContent.findViewById(R.id.tv_back_chapter_list);

        examTitleBar = (ExamTitleBar) menu.findViewById(R.id.exam_title_bar);
    }

    /**
     * Empty here. updateExamCounter calls it only when neither practice nor browse mode is on.
     */
    protected void initDownCounter() {

    }

    /**
     * Called from updateExam and from initFromExamReport, so the menu is configured after the
     * questions are known.
     */
    protected void initSlidingMenu() {
        // The menu is off in single-question mode and for types 109, 102, 105 and 104. Swiping is
        // disabled for them.
        boolean isMenuEnable = !CommonExam.isSingleQuestionMode()
                && CommonExam.mExamType != CommonExam.DAY_EXAM
                && CommonExam.mExamType != CommonExam.RIGHT_CHALLENGE
                && CommonExam.mExamType != CommonExam.COLLECTION
                && CommonExam.mExamType != CommonExam.WRONGLIST;
        // Gives the menu content the pager, so it is linked only when sliding is enabled.
        if (isMenuEnable) {
            ll_menu_content.setViewpager(vp);
            if (!CommonExam.isBroswerMode) {
                menu.setMode(1);
                menu.setTouchModeAbove(1);
                // The answer sheet is as wide as the screen, so the opened menu covers the whole
                // exam page.
                menu.setBehindWidth(ScreenUtils.getScreenWidth(getActivity()));
                mAnswerSheetView = new AnswerSheetView(getActivity());
                mAnswerSheetView.showTitleAndBar();
                mAnswerSheetView.setOnQuestionClickListenner(new AnswerSheetView.OnQuestionClickListenner() {
                    @Override
                    public void onItemClick(int position) {
                        // Closes the menu, then jumps to the pager page that getRealPagePosition
                        // maps from the sheet index.
                        menu.toggle();
                        vp.setCurrentItem(getRealPagePosition(position));
                    }
                });
                mAnswerSheetView.setOnBackClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        showExitDialog();
                    }
                });
                mAnswerSheetView.setOnDialogClickListener(new AnswerSheetView.OnDialogClickListener() {
                    @Override public void onContinueClick(int index) {
                        // This index goes to the pager as is, without getRealPagePosition.
                        vp.setCurrentItem(index);
                    }

                    @Override public void onCommitClick() {
                        // Committing from the sheet takes the same path as committing from
                        // AnswerSheetActivity: record, upload, then the report on success.
                        saveAndUploadExamRecord();
                    }
                });
                menu.setMenu(mAnswerSheetView);
                menu.setOnOpenedListener(new SlidingMenu.OnOpenedListener() {
                    // Each time the sheet opens it copies the title-bar time and pause state.
                    // Practice mode counts up and other modes count down.
                    @Override public void onOpened() {
                        if (CommonExam.isPracticeMode) {
                            mAnswerSheetView.initTitle(ExamTitleBar.CounterType.UP, getCurrentTime(), examTitleBar.isPause());
                        } else {
                            mAnswerSheetView.initTitle(ExamTitleBar.CounterType.DOWN, getCurrentTime(), examTitleBar.isPause());
                        }
                        mAnswerSheetView.updateStatus();
                    }
                });
            } else {
                // In browse mode the menu is the hint panel, and it leaves 180 dp of the exam page
                // visible.
                menu.setMode(1);
                menu.setTouchModeAbove(1);
                menu.setBehindOffset(DimentionUtils.convertDpToPx(180));
                menu.setMenu(slideMenuContent);
                tv_slide_menu_hint.setText(getString(R.string.examSlideMenuHint));
                // For OE/ST types the button reads "once more" only when getFeedBackState returns
                // null, and is hidden otherwise.
                if (Const.isOeOrStExamType()) {
                    if (CommonExam.getFeedBackState() == null) {
                        tvSlideButton.setText(R.string.oe_st_report_once_more);
                    } else {
                        tvSlideButton.setVisibility(View.GONE);
                    }
                } else if (CommonExam.mExamType == CommonExam.CHAPTER) {
                    if (mNextNode == null) {
                        tvSlideButton.setVisibility(View.GONE);
                    }
                } else if (CommonExam.mExamType == CommonExam.SMARTTEST) {
                    tvSlideButton.setText("继续练习");
                } else {
                    tvSlideButton.setText("再做一遍");
                }
            }
            // When the menu closes, the title-bar counter takes the time shown on the answer
            // sheet. In browse mode there is no sheet, so nothing changes.
            menu.setOnClosedListener(new SlidingMenu.OnClosedListener() {
                @Override public void onClosed() {
                    if (mAnswerSheetView != null) {
                        initCounter(examTitleBar.getCounterType(), mAnswerSheetView.getTime());
                    }
                }
            });
        } else {
            // With sliding off, onNext on the last page does not open any menu.
            menu.setSlidingEnabled(false);
        }
    }

    /**
     * Only chapter and smart-test exams start something new. The click handler then sets RESULT_OK
     * and finishes for every type, including the types that start nothing here.
     */
    protected void onSlideFirstButtonClick() {
        switch (CommonExam.mExamType) {
            case CommonExam.CHAPTER:
                CommonExam.doExam(getActivity(), mNextNode);
                break;
            case CommonExam.SMARTTEST:
                CommonExam.doSmartTest(getActivity());
                break;
            default:
                break;
        }
    }

    /**
     * Ignores a null type, so a counter that was never initialised is left alone when the menu
     * closes or the answer sheet returns.
     */
    protected void initCounter(ExamTitleBar.CounterType counterType, long time) {
        if (counterType != null) {
            examTitleBar.initCounter(counterType, time);
        }
    }

    /**
     * Chooses one of three sources. The NO_LOAD_EXAM extra shows whatever Const.mExamData already
     * holds, a report mode reuses report lists, and otherwise questions are requested. Title-bar
     * clicks stay off until a path enables them again.
     */
    protected void loadData() {
        // A new handler on each load, so getOnShowHandler always returns the one tied to the
        // current data.
        initOnAnswerHandler();
        setTitleCanClick(false);
        loadingComplete = false;
        if (mSubjectId == 0) {
            initSubjectId();
        }
        if (getIntent().getBooleanExtra("NO_LOAD_EXAM", false)) {
            updateExam();
            setTitleCanClick(true);
        } else {
            if (examReportMode == null) {
                loadExam();
            } else {
                initFromExamReport();
            }
        }
        // Reapplies the stored night-mode flag to the freshly loaded screen and broadcasts it
        // again.
        enableNightMode(Const.isNightMode);
    }

    /**
     * Reads the stored subject index. If it is past the end, for example index 3 with two subjects
     * cached, it falls back to the first subject and stores index 0. An empty list leaves
     * mSubjectId at 0.
     */
    protected void initSubjectId() {
        try {
            mSubjectId = SharedSession.getInstance().getExamSubjects().get(mSharedConfig.getExamSubjectIndex()).getSubjectId();
        } catch (IndexOutOfBoundsException e) {
            if (ListUtils.isNotEmpty(SharedSession.getInstance().getExamSubjects())) {
                mSubjectId = SharedSession.getInstance().getExamSubjects().get(0).getSubjectId();
                mSharedConfig.setExamSubjectIndex(0);
            }
            e.printStackTrace();
        }
    }

    /**
     * 请求网络获取题目
     */
    protected void loadExam() {
        // Only chapter, QA-related and smart-test exam types send a request here. The chapter and
        // QA paths need a second request for statistics, while smart test gets statistics in the
        // same response.
        showProgressDialog();
        if (CommonExam.mExamType == CommonExam.CHAPTER) {
            // The chapter request carries category, subject, business id and the global
            // difficulty. Each returned ExamVo is expanded into question items by
            // saveExamQuestionToList.
            RequestExcutor.execute(this, (new GetExamRequest(String.valueOf(mCategoryId), String.valueOf(mSubjectId), String.valueOf(mBusinessId),
                    Const.mExamDifficulty)), new HxJsonCallBack<ExamOutlineExamVo>(this) {
                @Override
                public void onSuccess(LzyResponse<ExamOutlineExamVo> response) {
                    if (isFinish()) return;
                    ExamOutlineExamVo exams = response.data;
                    if (exams == null) {
                        closeProgressDialog();
                        showError(PageErrorStatus.NO_DATA);
                        return;
                    }
                    List<ExamVo> requestExamList = exams.getExamVos();
                    // Kept globally because updateExamVpPosition resumes at its page and
                    // updateExamCounter starts from its done time.
                    Const.mLastRecordVo = exams.getExamRecordVo();
                    if (Const.mExamData == null) {
                        Const.mExamData = new ArrayList<>();
                    }
                    // The shared list is emptied before the new questions go in, so no questions
                    // from an earlier exam remain.
                    Const.mExamData.clear();
                    // A null list gives zero questions, and getStatistics still runs with the
                    // empty list.
                    if (requestExamList == null) {
                        requestExamList = new ArrayList<>();
                    }
                    ArrayList<ExamQuestionVo> questions = new ArrayList<ExamQuestionVo>();
                    for (int i = 0; i < requestExamList.size(); i++) {
                        CommonExam.saveExamQuestionToList(requestExamList.get(i), questions);
                    }
                    Const.mExamData.addAll(questions);
                    getStatistics();
                }

                @Override
                public void onFail(Throwable e) {
                    if (isFinish()) return;
                    closeProgressDialog();
                    showError(PageErrorStatus.NET_ERROR);
                }
            });
        } else if (CommonExam.mExamType == CommonExam.QA_RELATIVE_EXAM) {
            // The question id is read as an int extra and widened to long, with 0 when the extra
            // is missing.
            long questionId = receiveIntent.getIntExtra(QUESTION_ID, 0);
            RequestExcutor.execute(this, (new GetQAExamQuestionRequest(questionId)), new HxJsonCallBack<ExamVo>(this) {
                @Override
                public void onSuccess(LzyResponse<ExamVo> response) {
                    if (isFinish()) return;
                    if (response == null) {
                        closeProgressDialog();
                        showError(PageErrorStatus.NET_ERROR);
                        return;
                    }
                    if (Const.mExamData == null) {
                        Const.mExamData = new ArrayList<>();
                    }
                    Const.mExamData.clear();
                    ExamVo exams = response.data;
                    if (exams == null) {
                        showError(PageErrorStatus.NO_DATA);
                        return;
                    }
                    CommonExam.saveExamQuestion(exams);
                    getStatistics();
                }

                @Override
                public void onFail(Throwable e) {
                    if (isFinish()) return;
                    closeProgressDialog();
                    showError(PageErrorStatus.NET_ERROR);
                }
            });
        } else if (CommonExam.mExamType == CommonExam.SMARTTEST) {
            // Smart tests always use this fixed title, whatever EXAM_TITLE the intent carried.
            mExamTitle = "快速智能练习";
            RequestExcutor.execute(this, new GetIntelligentExamRequest(mCategoryId, mSubjectId), new HxJsonCallBack<IntelligentExamVo>(this) {
                @Override
                public void onSuccess(LzyResponse<IntelligentExamVo> response) {
                    if (isFinish()) return;
                    IntelligentExamVo speedExamVo = response.data;
                    if (speedExamVo == null) {
                        showError(PageErrorStatus.NO_DATA);
                        return;
                    }
                    Const.mLastRecordVo = speedExamVo.getExamRecordVo();
                    List<ExamVo> requestExamList = speedExamVo.getExamVos();
                    // An empty smart test shows NO_DATA and closes the dialog without touching
                    // Const.mExamData.
                    if (ListUtils.isEmpty(requestExamList)) {
                        showError(PageErrorStatus.NO_DATA);
                        closeProgressDialog();
                        return;
                    }
                    showError(PageErrorStatus.NORMAL);
                    if (Const.mExamData == null) {
                        Const.mExamData = new ArrayList<>();
                    }
                    Const.mExamData.clear();
                    for (int i = 0; i < requestExamList.size(); i++) {
                        CommonExam.saveExamQuestion(requestExamList.get(i));
                    }
                    List<ExamQuestionStatisticVo> statisticList = speedExamVo.getExamQuestionStatisticVos();
                    // Statistics arrive with the questions, so setStatistics finishes loading
                    // without a second request.
                    setStatistics(statisticList);
                }

                @Override
                public void onFail(Throwable e) {
                    if (isFinish()) return;
                    closeProgressDialog();
                    showError(PageErrorStatus.NET_ERROR);
                }
            });
        }
    }

    protected void initOnAnswerHandler() {
        // Handles messages whose what is a question number. The counter pauses only when that
        // number is the one getRealNum gives for the current page, so messages about other pages
        // are ignored.
        onShowHandler = new Handler(getMainLooper()) {
            @Override public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Integer realNum = getRealNum(vp.getCurrentItem());
                // getRealNum here never returns null; the check covers versions of it that return
                // null for pages without a question.
                if (realNum == null) return;
                if (msg.what == realNum) {
                    pauseCounter();
                }
            }
        };
    }

    public Handler getOnShowHandler() {
        return onShowHandler;
    }

    protected void setTitleCanClick(boolean canClick) {
        examTitleBar.setCanClick(canClick);
    }

    /**
     * Same steps as a successful getStatistics, but an empty statistic list still leads to
     * updateExam instead of NO_DATA.
     */
    protected void setStatistics(List<ExamQuestionStatisticVo> statisticList) {
        CommonExam.saveExamStatic(statisticList);
        CommonExam.setIndex();
        updateExam();
        closeProgressDialog();
        setTitleCanClick(true);
    }

    /**
     * 获取题目的做题统计信息
     */
    protected void getStatistics() {
        // Requests statistics for all loaded questions at once, sending the ids as the string form
        // of CommonExam.getExamIds. An empty response shows NO_DATA and the exam is not displayed.
        if (Const.mExamData == null) return;
        GetStatisticsRequest request;
        request = new GetStatisticsRequest(CommonExam.getExamIds(Const.mExamData).toString());
        RequestExcutor.execute(this, request, new HxJsonCallBack<List<ExamQuestionStatisticVo>>(this) {
            @Override
            public void onSuccess(LzyResponse<List<ExamQuestionStatisticVo>> response) {
                if (isFinish()) return;
                closeProgressDialog();
                List<ExamQuestionStatisticVo> statisticList = response.data;
                if (ListUtils.isEmpty(statisticList)) {
                    showError(PageErrorStatus.NO_DATA);
                    return;
                }
                // Statistics are attached before updateExam, which reads each question's statistic
                // for the favourite state and the resume position.
                CommonExam.saveExamStatic(statisticList);
                CommonExam.setIndex();
                updateExam();
                setTitleCanClick(true);
            }

            @Override
            public void onFail(Throwable e) {
                if (isFinish()) return;
                closeProgressDialog();
                showError(PageErrorStatus.NET_ERROR);
            }
        });
    }

    /**
     * Runs after data is ready: menu, counter, adapter data, starting page, progress bar and the
     * first page's favourite button, in that order. loadingComplete is set only when there is at
     * least one question.
     */
    protected void updateExam() {
        if (isFinish()) {
            return;
        } else {
            closeProgressDialog();
        }
        // The menu setup comes first because it reads mNextNode and the exam type, not the data.
        initSlidingMenu();
        updateExamCounter();
        if (questionAdapter == null) return;
        questionAdapter.setData(Const.mExamData);
        if (ListUtils.isEmpty(Const.mExamData)) {
            showError(PageErrorStatus.NO_DATA);
        } else {
            showError(PageErrorStatus.NORMAL);
            updateExamVpPosition();
            initProgress();
            //初始收藏按钮状态
            if (vp.getCurrentItem() == 0 && ListUtils.isNotEmpty(Const.mExamData)) {
                // An OE/ST page with no question position gets no collect listener.
                if (Const.isOeOrStExamType() && questionAdapter.getCurQuePosition(vp.getCurrentItem()) == null) {
                    examTitleBar.setCollectlistener(null);
                } else {
                    ExamQuestionVo examQuestionVo = Const.mExamData.get(0);
                    if (examQuestionVo == null) return;
                    ExamQuestionStatisticVo statisticVo = examQuestionVo.getExamQuestionStatisticVo();
                    if (statisticVo == null) return;
                    boolean isFavorite = statisticVo.isFavorite();
                    examTitleBar.setisFavorite(isFavorite);
                    examTitleBar.setCollectlistener(Const.mExamData.get(0));
                }

            }
            loadingComplete = true;
        }
    }

    protected void updateExamVpPosition() {
        // Exam type 0 keeps the pager wherever the adapter left it.
        if (CommonExam.mExamType == 0) return;
        switch (CommonExam.mExamType) {
            // Wrong-list and collection exams resume only an unfinished record, and finished or
            // missing records start at page 0. A page number of 5, for example, opens item 4.
            case CommonExam.WRONGLIST:
            case CommonExam.COLLECTION:
                if (Const.mLastRecordVo == null || Const.mLastRecordVo.getIsFinished()) {
                    vp.setCurrentItem(0);
                } else {
                    vp.setCurrentItem(Const.mLastRecordVo.getCurrPageNo() - 1);
                }
                break;
            default:
                // Other types resume at the recorded page whenever a record exists, finished or
                // not.
                if (Const.mLastRecordVo != null) {
                    vp.setCurrentItem(Const.mLastRecordVo.getCurrPageNo() - 1);
                }
                break;
        }
    }

    /**
     * Practice mode counts up, from the last record's done time when it is non-zero and from 0
     * otherwise. QA-related practice shows no counter. Timed mode defers to initDownCounter, and
     * browse mode sets no counter.
     */
    protected void updateExamCounter() {
        if (isFinish()) {
            return;
        }
        if (CommonExam.isPracticeMode) {
            // A done time of 0 counts as no saved time.
            if (Const.mLastRecordVo != null && Const.mLastRecordVo.getDoneTime() != 0) {
                initCounter(ExamTitleBar.CounterType.UP, Const.mLastRecordVo.getDoneTime());
            } else {
                if(CommonExam.mExamType == CommonExam.QA_RELATIVE_EXAM){
                    // QA答疑相关考试不计算时间
                    initCounter(ExamTitleBar.CounterType.NOCOUNTER, 0);
                }else{
                    initCounter(ExamTitleBar.CounterType.UP, 0);
                }
            }
        } else if (!CommonExam.isPracticeMode && !CommonExam.isBroswerMode) {
            initDownCounter();
        }
    }

    /**
     * 初始化题号进度条
     */
    protected void initProgress(List<ExamQuestionVo> list) {
        // For 20 questions, for example, the bar's maximum is 20 and the count text reads "/20".
        // refreshProgress then fills in the current position.
        if (list == null) return;
        // The bar is only ever shown here, never hidden; refreshProgress hides it on pages without
        // a question.
        if (CommonExam.isNeedTitle()) {
            rl_progress.setVisibility(View.VISIBLE);
        }
        initName();
        pb.setMax(list.size());
        tv_examCount.setText("/" + list.size());
        refreshProgress();
    }

    protected void initProgress() {
        initProgress(Const.mExamData);
    }

    /**
     * Maps the pager page to a question position through the adapter. Position 2 sets the bar to
     * 3, and the text is read back from the bar, so it shows the value the bar actually holds.
     */
    protected void refreshProgress() {
        int position = vp.getCurrentItem();
        Integer realPosition = questionAdapter.getCurQuePosition(position);
        if (realPosition == null) {
            rl_progress.setVisibility(View.INVISIBLE);
        } else {
            if (CommonExam.isNeedTitle()) {
                rl_progress.setVisibility(View.VISIBLE);
            }
            pb.setProgress(realPosition + 1);
            tv_examPosition.setText(String.valueOf(pb.getProgress()));
        }

    }

    /**
     * Smart-test and right-challenge exams use fixed names. Other types keep the layout's text
     * when no title was passed.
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
     * Shows lists a report screen already filled, with no network call. All-analysis opens at
     * Const.mSelectedPage in the full list, and wrong-analysis starts at the first wrong question.
     */
    protected void initFromExamReport() {
        if (Const.mExamData == null) {
            Const.mExamData = new ArrayList<>();
        }
        initSlidingMenu();
        switch (examReportMode) {
            case AllAnalysis:
                // Always true here, because the list was created just above if it was missing.
                if (Const.mExamData != null) {
                    questionAdapter.setData(Const.mExamData);
                    vp.setCurrentItem(getRealPagePosition(Const.mSelectedPage));
                    initProgress();
                }
                break;
            case WrongAnalysis:
                if (Const.mWrongExamData != null) {
                    questionAdapter.setData(Const.mWrongExamData);
                    vp.setCurrentItem(0);
                    initProgress(Const.mWrongExamData);
                }
                break;
            default:
                break;

        }
        // Loading counts as complete even when the report mode matched neither case and no data
        // was set.
        closeProgressDialog();
        setTitleCanClick(true);
        //初始收藏按钮状态
        if (vp.getCurrentItem() == 0 && ListUtils.isNotEmpty(Const.mExamData)) {
            if (Const.isOeOrStExamType() && questionAdapter.getCurQuePosition(vp.getCurrentItem()) == null) {
                examTitleBar.setCollectlistener(null);
            } else {
                initCollectStatus(0);
            }
        }

        loadingComplete = true;

    }

    /**
     * Identity here. It maps an answer-sheet index to a pager page for sheet clicks and for
     * AnswerSheetActivity result code 2.
     */
    protected int getRealPagePosition(int position) {
        return position;
    }

    /**
     * Identity here. The answer handler compares message codes with this value for the current
     * page.
     */
    protected Integer getRealNum(int position) {
        return position;
    }

    /**
     * Wires the title bar, pager, slide-menu buttons, keyboard detection and the phone-call
     * receiver. The receiver registered here is unregistered in onDestroy.
     */
    @Override public void initListener() {
        super.initListener();
        examTitleBar.setOnBackClickListenner(new View.OnClickListener() {
            @Override public void onClick(View view) {
                back();
            }
        });
        /**
         * 点击底部"继续做题"按钮
         */
        examTitleBar.setOnContinueClickListener(new ExamTitleBar.OnContinueClickListener() {
            @Override
            public void onContinueClick() {
                // Null marks a page the adapter does not map to a question.
                Integer curQuePosition = questionAdapter.getCurQuePosition(vp.getCurrentItem());
                // Pages without a question (e.g. tip pages) have no position
                if (curQuePosition == null) {
                    return;
                }
                int position = curQuePosition;
                Ln.e("OnContinueClick index = "+position);
                if (CommonExam.isBroswerMode) {
                    return;
                }
                // Guards the list access below, so a position past the end of the list does
                // nothing.
                if (ListUtils.isEmpty(Const.mExamData) || position >= Const.mExamData.size()) {
                    return;
                }
                ExamQuestionVo examQuestionVo = Const.mExamData.get(position);
                if (examQuestionVo == null) {
                    return;
                }
                // Resumes only if the current question is not yet answered, then restarts the
                // ten-minute inactivity watch.
                if(ifResumeCounter()){
                    examTitleBar.resume();
                }
                startCounte10min();
            }
        });
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Records that the user has scrolled the pager at least once.
                if (!mIsEverScrolled) {
                    mIsEverScrolled = true;
                }
            }

            @Override public void onPageSelected(int position) {
                onPageSelect(position);

            }

            @Override public void onPageScrollStateChanged(int state) {

            }
        });
        examTitleBar.setOnAnswerSheetClickListenner(new View.OnClickListener() {
            @Override public void onClick(View view) {
                toAnswerSheetActivity();
            }
        });
        examTitleBar.setOnMoreClickListenner(new View.OnClickListener() {
            @Override public void onClick(View view) {
                showMorePop();
            }
        });
        // Whatever onSlideFirstButtonClick starts, this activity then finishes with RESULT_OK.
        tvSlideButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                onSlideFirstButtonClick();
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
        // Only analysis modes report RESULT_OK. Other modes finish with the default result.
        tvSlideReturn.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                if (examReportMode == CommonExam.ExamReportMode.AllAnalysis || examReportMode == CommonExam.ExamReportMode.WrongAnalysis) {
                    setResult(Activity.RESULT_OK);
                }
                finish();
            }
        });
        ll_background.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {

                // Treats any gap over 200 dp between the root height and the visible frame as the
                // keyboard. A 2000 px root with a frame from 0 to 1200 gives 800 px, which at
                // density 3 is above the 600 px threshold.
                Rect r = new Rect();
                ll_background.getWindowVisibleDisplayFrame(r);
                int screenHeight = ll_background.getRootView().getHeight();
                // r.bottom is the position above soft keypad or device button. if keypad is shown, the r.bottom is smaller than that before.
                int keypadHeight = screenHeight - (r.bottom - r.top);
                if (keypadHeight > DimentionUtils.convertDpToPx(200)) {
                    if (!isPopInput) {
                        isPopInput = true;
                        EventBus.getDefault().post(new PopInputEvent());
                    }
                    // keyboard is opened
                } else {
                    // Resetting here lets the next opening post a new event.
                    isPopInput = false;
                    // keyboard is closed
                }
            }
        });
        // Registered here, so onDestroy can unregister it.
        initCallReveiver();
    }

    /**
     * Ringing pauses the title-bar counter and going idle resumes it, both without changing
     * isShowCounter. An answered call leaves the counter as it is. Without a TelephonyManager the
     * state is 0, which is CALL_STATE_IDLE, so the counter resumes.
     */
    BroadcastReceiver callReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            TelephonyManager telMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            int callState = telMgr != null ? telMgr.getCallState() : 0;
            switch (callState) {
                case TelephonyManager.CALL_STATE_IDLE:
                    examTitleBar.resume();
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:

                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    examTitleBar.pause();
                    break;
            }
        }
    };

    /**
     * The question index is taken from the bar after refreshProgress, so it is a question
     * position, not a page number. On a page without a question the bar keeps its previous value
     * and the index still points at the last question shown.
     */
    protected void onPageSelect(int position) {
        refreshProgress();
        int index = pb.getProgress() - 1;
        List<ExamQuestionVo> examData = getShownExamData();
        if (ListUtils.isEmpty(examData) || index >= examData.size()) {
            return;
        }
        examTitleBar.setHasChangePage(true);
        initCollectStatus(index);

        ExamQuestionVo examQuestionVo = examData.get(index);
        if (examQuestionVo == null) {
            return;
        }
        ExamQuestionStatisticVo statisticVo = examQuestionVo.getExamQuestionStatisticVo();
        if (statisticVo == null) return;

        // In practice the counter runs only while an unanswered question is shown outside browse
        // mode. In timed browse mode it is always paused.
        if (CommonExam.isPracticeMode) {
            if (CommonExam.isBroswerMode || statisticVo.getDoState() != ExamQuestionStatisticVo.DoState.NOT_DONE) {
                pauseCounter();
            } else {
                resumeCounter();
            }
        } else if (CommonExam.isBroswerMode) {
            pauseCounter();
        }
    }

    /**
     * Wrong-analysis mode shows the wrong-question list when that list exists. Every other case
     * uses the full question list.
     */
    private List<ExamQuestionVo> getShownExamData() {
        if (examReportMode == CommonExam.ExamReportMode.WrongAnalysis && Const.mWrongExamData != null) {
            return Const.mWrongExamData;
        }
        return Const.mExamData;
    }

    /**
     * A tip page or a question with no statistic gets no collect listener, and a tip page is also
     * shown as not favourite.
     */
    private void initCollectStatus(int index) {
        List<ExamQuestionVo> examData = getShownExamData();
        if (ListUtils.isEmpty(examData)) return;
        boolean tipPage = questionAdapter.isTipPage(index);
        ExamQuestionVo examQuestionVo = examData.get(index);
        ExamQuestionStatisticVo statisticVo;
        statisticVo = examQuestionVo != null ? examQuestionVo.getExamQuestionStatisticVo() : null;
        if (examQuestionVo == null || statisticVo == null) {
            examTitleBar.setCollectlistener(null);
        } else {
            if (!tipPage) {
                boolean isFavorite = statisticVo.isFavorite();
                examTitleBar.setisFavorite(isFavorite);
                examTitleBar.setCollectlistener(examQuestionVo);
            } else {
                examTitleBar.setisFavorite(false);
                examTitleBar.setCollectlistener(null);
            }
        }
    }

    /**
     * Built on first use and reused afterwards, so its listeners are set only once. It opens at
     * the bottom of the window, anchored to the title bar.
     */
    protected void showMorePop() {
        if (morePopupWindow == null) {
            morePopupWindow = new MorePopWindow(getActivity());
            morePopupWindow.setOnMoreMenuClickListener(new MorePopWindow.OnMoreMenuClickListener() {
                @Override public void onNightModeChange(boolean isNight) {
                    enableNightMode(isNight);
                }

                @Override public void onTextSizeChange(int size) {
                    changeTextSize(size);
                }
            });
        }
        morePopupWindow.showAtLocation(examTitleBar, Gravity.BOTTOM, 0, 0);
    }

    protected void toAnswerSheetActivity() {
        // Keeps the counter running while the answer sheet is in front. The sheet receives the
        // time, counter type and pause state and may return a new time.
        autoPauseCounter = false;
        Intent intent = new Intent(getActivity(), AnswerSheetActivity.class);
        intent.putExtra("COUNTER_TIME", getCurrentTime());
        intent.putExtra("COUNTER_TYPE", examTitleBar.getCounterType());
        intent.putExtra("COUNTER_IS_PAUSE", examTitleBar.isPause());
        intent.putExtra(EXAM_REPORT_MODE, examReportMode);
        startActivityForResult(intent, START_ANSWER_SHEET_ACT);
        overridePendingTransition(R.anim.actionsheet_dialog_in, R.anim.still);
    }

    protected void initCallReveiver() {
        // Listens for the PHONE_STATE broadcast. A SecurityException from registration is only
        // printed, and the counter then ignores calls.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.PHONE_STATE");
        try {
            registerReceiver(callReceiver, intentFilter);

        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    public long getCurrentTime() {
        return examTitleBar.getExamTime();
    }

    /**
     * A non-zero returned time replaces the counter value, except in browse mode, and the earlier
     * run state is restored from isShowCounter. Result code 1 commits, 2 jumps to
     * Const.mSelectedPage and 5 finishes.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case START_ANSWER_SHEET_ACT:
                if (data != null) {
                    int time = data.getIntExtra("COUNTER_TIME", 0);
                    if (time != 0) {
                        if (!CommonExam.isBroswerMode) {
                            initCounter(examTitleBar.getCounterType(), time);
                        }
                        if (isShowCounter) {
                            resumeCounter();
                        } else {
                            pauseCounter();
                        }
                    }
                }
                if (resultCode == 1) {
                    saveAndUploadExamRecord();
                } else if (resultCode == 2) {
                    vp.setCurrentItem(getRealPagePosition(Const.mSelectedPage));
                } else if (resultCode == 5) {
                    finish();
                }
                break;
        }
    }

    /**
     * Time first, then the record with the report status, then an upload that opens the report on
     * success.
     */
    public void saveAndUploadExamRecord() {
        setExamTime();
        prepareExamRecord(true);
        uploadExam(false);
    }

    /**
     * Same steps with the exit status, and no report is opened after upload. The caller finishes
     * right after, so the upload runs after this screen has closed.
     */
    protected void upLoadExamRecordOnExit() {
        setExamTime();
        prepareExamRecord(false);
        uploadExam(true);

    }

    /**
     * 准备试题，在退出或提交时调用
     *
     * @param isToReport 是否进入报告页
     */
    protected void prepareExamRecord(boolean isToReport) {
        // currPageNo is the 1-based position of the first NOT_DONE question: with questions 1 and
        // 2 answered and question 3 not, it is 3. When none is NOT_DONE it stays 1.
        if (Const.mExamData == null) return;
        if (Const.mExamRecordSave == null) {
            Const.mExamRecordSave = new ExamRecordSaveVo();
        }
        Const.mExamRecordSave.setCategoryId(mCategoryId);
        int currNum = 1;
        for (int i = 0; i < Const.mExamData.size(); i++) {
            ExamQuestionVo examQuestionVo = Const.mExamData.get(i);
            if (examQuestionVo == null) continue;
            ExamQuestionStatisticVo statisticVo = examQuestionVo.getExamQuestionStatisticVo();
            if (statisticVo == null) continue;
            if (statisticVo.getDoState() == ExamQuestionStatisticVo.DoState.NOT_DONE) {
                currNum = i + 1;
                break;
            }
        }
        Const.mExamRecordSave.setCurrPageNo(currNum);
        Const.mExamRecordSave.setSubjectId(mSubjectId);
        Const.mExamRecordSave.setCustomerId((int) SharedSession.getInstance().getUid());
        if (CommonExam.mExamType != 0) {
            Const.mExamRecordSave.setTextSourcese(CommonExam.mExamType);
        }
        Const.mExamRecordSave.setOutlineId(mBusinessId);
        // 102 is sent when going on to the report and 101 on exit.
        Const.mExamRecordSave.setTextStatus(isToReport ? 102 : 101);
        ArrayList<ExamRecordSaveDetailVo> examRecordSaveDetails = new ArrayList<>();
        for (int i = 0; i < Const.mExamData.size(); i++) {
            ExamQuestionVo examQuestionVo = Const.mExamData.get(i);
            // Created before the skip checks, so a skipped question adds nothing to the list.
            ExamRecordSaveDetailVo saveDetail = new ExamRecordSaveDetailVo();

            if (examQuestionVo == null) continue;
            ExamQuestionStatisticVo statisticVo = examQuestionVo.getExamQuestionStatisticVo();
            if (statisticVo == null) continue;
            // Unanswered questions are left out of the upload entirely.
            if (statisticVo.getDoState().equals(ExamQuestionStatisticVo.DoState.NOT_DONE)) continue;
            else if (statisticVo.getDoState().equals(ExamQuestionStatisticVo.DoState.NOT_SHOW)) {
                // NOT_SHOW answers are graded now, and the statistic in the shared list is
                // changed. Objective answers become CORRECT or WRONG by comparing the last result
                // with the answer key; subjective ones become DONE.
                if (!CommonExam.isSubjective(examQuestionVo)) {
                    if (statisticVo.getLastResult().equals(examQuestionVo.getExamResult())) {
                        statisticVo.setDoState(ExamQuestionStatisticVo.DoState.CORRECT);
                    } else {
                        statisticVo.setDoState(ExamQuestionStatisticVo.DoState.WRONG);

                    }
                } else {
                    statisticVo.setDoState(ExamQuestionStatisticVo.DoState.DONE);
                }
            }
            if (CommonExam.mExamType == CommonExam.DAY_EXAM) {
                // The day-exam date string is parsed as epoch milliseconds, and answers from other
                // days are left out of the record.
                CustomDate endDate = DateUtil.date2CustomDate(new Date(Long.parseLong(statisticVo.getDayExamVo().getDate())));

                if (!DateUtil.isToday(endDate)) {
                    continue;
                }
            }
            boolean isMaterial = examQuestionVo.isMaterial();
            saveDetail.setExamQuestionTypeId(examQuestionVo.getExamQuestionTypeId());
            saveDetail.setAnswer(statisticVo.getLastResult());
            saveDetail.setAnswerImgs(statisticVo.getAnswerImgs());
            // Only CORRECT counts as correct, so DONE subjective answers are sent as not correct.
            saveDetail.setIsCorrect(statisticVo.getDoState().equals(ExamQuestionStatisticVo.DoState.CORRECT));
            saveDetail.setIsMaterial(isMaterial);
            if (isMaterial) {
                saveDetail.setMaterialId(examQuestionVo.getMateriaId());
            }
            saveDetail.setItemId(examQuestionVo.getExamQuestionId());

            examRecordSaveDetails.add(saveDetail);
        }
        Const.mExamRecordSave.setExamRecordSaveDetailVos(examRecordSaveDetails);
    }

    /**
     * 上传试题
     *
     * @param isFinish true：退出时上传，不进入报告页
     */
    void uploadExam(final boolean isFinish) {
        // With no answered questions there is nothing to send, and the call returns without any
        // message to the user. Offline, a toast is shown and the request is saved through
        // DBController instead of being sent.
        if (Const.mExamRecordSave == null || ListUtils.isEmpty(Const.mExamRecordSave.getExamRecordSaveDetailVos())) {
            Ln.e("Const.mExamRecordSave 为空！");
            return;
        }
        final SaveExamRecordRequest saveExamRecordRequest = new SaveExamRecordRequest(Const.mExamRecordSave);
        if (!NetWorkUtils.isNetworkConnected(getActivity())) {
            showNotifyToast(R.string.error_net);
            DBController.getInstance().saveFailRequest(new FailRequestWrapper(saveExamRecordRequest));
            return;
        }
        // The progress dialog is shown only for a commit that leads to the report, and never for
        // day exams.
        if (!isFinish && CommonExam.mExamType != CommonExam.DAY_EXAM) {
            showProgressDialog();
        }
        RequestExcutor.execute(this, saveExamRecordRequest, new HxJsonCallBack<ExamReportVo>(this, true) {
            @Override
            public void onSuccess(LzyResponse<ExamReportVo> response) {
                closeProgressDialog();
                if (!isFinish) {
                    // Exit uploads skip the report. Every successful upload posts the list-refresh
                    // event.
                    onUploadSuccess(response.data);
                }
                postRefreshList();
            }

            @Override
            public void onFail(Throwable e) {
                closeProgressDialog();
                // A failed upload is reported and queued for retry whenever an exam type is set,
                // also after the activity has finished. This applies to exit uploads too.
                if (CommonExam.mExamType != 0) {
                    if (saveExamRecordRequest.getExamRecordSaveVo() != null) {
                        String msg = "做题类型：" + CommonExam.getExamTypeName(CommonExam.mExamType);
                        msg += "科目：" + saveExamRecordRequest.getExamRecordSaveVo().getSubjectId();
                        msg += "业务ID：" + saveExamRecordRequest.getExamRecordSaveVo().getOutlineId();
                        msg += "错误信息:" + e.getMessage();
                        ErrorReport.getInstance().errorReport(ErrorReport.ERROR_TYPE_EXAM, "交卷失败!" + msg);
                        DBController.getInstance().saveFailRequest(new FailRequestWrapper(saveExamRecordRequest));
                    }
                }
            }
        });
    }

    /**
     * 发送刷新列表的事件
     */
    protected void postRefreshList() {
        // Posted after each successful upload through EventBus.
        EventBus.getDefault().post(new RefreshListEvent());
    }

    /**
     * 交卷成功
     */
    protected void onUploadSuccess(ExamReportVo mExamReport) {
        // Null report data shows a network toast and the exam stays open. Day exams store the
        // report in Const.mExamReport without opening it.
        if (mExamReport == null) {
            showNotifyToast(R.string.error_net);
            return;
        }
        Const.mExamReport = mExamReport;
        if (CommonExam.mExamType != CommonExam.DAY_EXAM) {
            goToExamReport();
        }

    }

    void setExamTime() {
        // Creates the shared record if needed, so the time can be set before prepareExamRecord
        // fills the rest.
        if (Const.mExamRecordSave == null) {
            Const.mExamRecordSave = new ExamRecordSaveVo();
        }
        Const.mExamRecordSave.setTotalTime(examTitleBar.getExamTime());
    }

    /**
     * 执行此方法以后子类请终止后续执行
     */
    protected void goToExamReport() {
        // Pauses the counter so the formatted time passed on is final. An open menu is closed 500
        // ms later on the main thread, after finish has been called.
        examTitleBar.pause();
        Intent intent = new Intent(getActivity(), ExamReportActivity.class);
        setExamReportParams(intent);
        startActivity(intent);
        if (menu != null && menu.isMenuShowing()) {
            new Handler(getMainLooper()).postDelayed(new Runnable() {
                @Override public void run() {
                    menu.toggle();
                }
            }, 500);
        }
        finish();
    }

    protected void setExamReportParams(Intent intent) {
        // The report screen gets the formatted time and the same business id, title and subject
        // extras this activity reads in beforeInit.
        intent.putExtra(EXAM_TIME, examTitleBar.getExamTimeFormated());
        intent.putExtra("BUSINESS_ID", mBusinessId);
        intent.putExtra("EXAM_TITLE", mExamTitle);
        intent.putExtra("SUBJECT_ID", mSubjectId);
    }

    protected void enableNightMode(boolean mode) {
        // Stored globally and applied to the app bar, title bar and progress drawable. Other
        // screens learn of the change through the broadcast, with MORE_POP_MODE 0.
        Const.isNightMode = mode;
        CommonAppUtils.enableNightMode(app_bar, mode);
        examTitleBar.enableNightMode(Const.isNightMode);
        pb.setProgressDrawable(getResources().getDrawable(mode ? R.drawable.progress_model_night : R.drawable.progress_model));
        // 广播通知换模式
        Intent intent = new Intent();
        intent.setAction("com.draremex.android.draremex.Receiver.NightModeReceiver");
        intent.putExtra(MORE_POP_MODE, 0);
        sendBroadcast(intent);
    }

    public void changeTextSize(int mode) {
        // The global size changes at once and the broadcast carries MORE_POP_MODE 1. Writing it to
        // mSharedConfig is posted 50 ms later on the calling thread's looper.
        Const.mExamTextMode = mode;
        // 广播通知换字体
        Intent intent = new Intent();
        intent.setAction("com.draremex.android.draremex.Receiver.NightModeReceiver");
        intent.putExtra(MORE_POP_MODE, 1);
        sendBroadcast(intent);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mSharedConfig.setExamTextSize(Const.mExamTextMode);
            }
        }, 50);
    }

    /**
     * isShowCounter records the choice so onActivityResult can restore it.
     */
    public void pauseCounter() {
        examTitleBar.pause();
        isShowCounter = false;
    }

    public void resumeCounter() {
        examTitleBar.resume();
        isShowCounter = true;
    }

    @Override public void onBackPressed() {
        back();
    }

    /**
     * Checks run in order: an open counter settings popup blocks back, then single-question, day,
     * analysis, still-loading and nothing-done cases finish at once. Only an exam with answers
     * reaches onBack.
     */
    protected void back() {
        // 计时器设置对话框覆盖时点击返回无效
        if (examTitleBar.isCounterPopWindowShowing()) {
            return;
        }
        if (CommonExam.isSingleQuestionMode() || CommonExam.mExamType == CommonExam.DAY_EXAM) {
            finish();
            return;
        }
        if (examReportMode == CommonExam.ExamReportMode.AllAnalysis || examReportMode == CommonExam.ExamReportMode.WrongAnalysis) {
            finish();
            return;
        }
        if (!loadingComplete) {
            finish();
            return;
        }
        if (CommonExam.isDoNothing()) {
            finish();
        } else {
            onBack();
        }
    }

    /**
     * Browse mode has nothing to save and finishes at once. Otherwise the user is asked before
     * leaving.
     */
    protected void onBack() {
        if (!CommonExam.isBroswerMode) {
            showExitDialog();
        } else {
            finish();
        }
    }

    @Override public void onResume() {
        super.onResume();
        // In browse mode the counter is paused and made unclickable before counterOnResume runs.
        if (CommonExam.isBroswerMode) {
            pauseCounter();
            examTitleBar.setCounterCanClick(false);
        }
        counterOnResume();
        MobclickAgent.onPageStart(CommonExam.getExamTypeName(CommonExam.mExamType)); //统计页面
    }

    protected void counterOnResume() {
        // The inactivity thread is started again on each resume, except in browse mode.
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

    @Override public void onPause() {
        super.onPause();
        // The page end is logged before the counter pauses, paired with the page start logged in
        // onResume.
        MobclickAgent.onPageEnd(CommonExam.getExamTypeName(CommonExam.mExamType)); //统计页面
        counterOnPause();
    }

    protected void counterOnPause() {
        // Interrupting ends the thread's sleep. Clearing tenCounterRunning also stops a thread
        // whose sleep is not interrupted, and keeps it from firing.
        mIsOnPaused = true;
        if (autoPauseCounter) {
            examTitleBar.pause();
        }
        if (!CommonExam.isBroswerMode) {
            if (mTenMinuteCounter != null) {
                mTenMinuteCounter.interrupt();
            }
            tenCounterRunning = false;
        }
    }

    protected boolean mIsOnPaused;

    /**
     * Only one inactivity thread at a time: any old one is interrupted first. The new one counts
     * seconds and, after 600 seconds (ten minutes) with no touch, calls clickCounter on the UI
     * thread. Count and flag are reset before start so the new thread begins from zero.
     */
    protected void startCounte10min() {
        if (mTenMinuteCounter != null) {
            mTenMinuteCounter.interrupt();
            mTenMinuteCounter = null;
        }
        mTenMinuteCounter = new Thread(new Runnable() {
            @Override public void run() {
                while (tenCounterRunning && tenMinuteCount < 6 * 100) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        break;
                    }
                    tenMinuteCount++;
                }
                if (tenCounterRunning && tenMinuteCount >= 6 * 100) {
                    runOnUiThread(new Runnable() {
                        @Override public void run() {
                            examTitleBar.clickCounter();
                        }
                    });
                }

            }
        });
        tenMinuteCount = 0;
        tenCounterRunning = true;
        mTenMinuteCounter.start();
    }

    /**
     * Timed exams pause the counter here. Practice exams skip this step.
     */
    @Override public void onDestroy() {
        super.onDestroy();
        if (!CommonExam.isPracticeMode) {
            pauseCounter();
        }
        unregisterReceiver(callReceiver);
    }

    protected void showExitDialog() {
        // Logs an analytics event and pauses the counter before asking whether to leave.
        AnalyzeUtils.event(CommonExam.getExamTypeName(CommonExam.mExamType) + "答题页" + "_" + "未完成答题退出弹窗");
        examTitleBar.pause();

        CommonDialog
                .create()
                .setMessage(getString(R.string.oe_st_exit_info))
                .setOnBtnClickListener(new OnBtnClickListener() {
                    @Override
                    public void onPositiveClick() {
                        // Leaving uploads the exit record and finishes only in practice mode or
                        // for OE/ST types. In other modes confirming neither uploads nor finishes.
                        if (CommonExam.isPracticeMode || Const.isOeOrStExamType()) {
                            upLoadExamRecordOnExit();
                            finish();
                        }
                    }

                    @Override
                    public void onNegativeClick() {
                        // Cancelling resumes the counter only if the current question is
                        // unanswered.
                        if (ifResumeCounter()) {
                            examTitleBar.resume();
                        }
                    }
                })
                .show(getSupportFragmentManager());
    }

    protected boolean ifResumeCounter() {
        // True only outside browse mode when the question at the current pager index is NOT_DONE
        // or NOT_SHOW. An empty list gives false.
        boolean isCounterResume = false;
        if (!ListUtils.isEmpty(Const.mExamData)) {
            ExamQuestionVo examQuestionVo = Const.mExamData.get(vp.getCurrentItem());
            isCounterResume = !CommonExam.isBroswerMode && ListUtils.isNotEmpty(Const.mExamData) && examQuestionVo != null &&
                    examQuestionVo.getExamQuestionStatisticVo() != null && (examQuestionVo.getExamQuestionStatisticVo().getDoState() == ExamQuestionStatisticVo.DoState.NOT_DONE
                    || examQuestionVo.getExamQuestionStatisticVo().getDoState() == ExamQuestionStatisticVo.DoState.NOT_SHOW);
        }
        return isCounterResume;
    }

    @Override public void onNext() {
        // On the last page, with 10 pages and position 9 for example, it toggles the menu when
        // sliding is enabled and does nothing otherwise. On other pages it scrolls smoothly to the
        // next page.
        int position = vp.getCurrentItem();
        int count = questionAdapter.getCount();
        if (count == (position + 1)) {
            if (menu.isSlidingEnabled()) {
                menu.toggle();
            }
        } else {
            vp.setCurrentItem((vp.getCurrentItem() + 1), true);
        }
    }

    @Override public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any touch resets the inactivity count, so the ten-minute timeout needs ten minutes
        // without a touch.
        tenMinuteCount = 0;
        return super.dispatchTouchEvent(ev);
    }
}
