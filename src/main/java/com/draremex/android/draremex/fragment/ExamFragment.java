/*
 * Shows the exam tab. It has a header with predicted score, answered count and correct rate, and
 * switches between a chapter outline tree (a two- or three-level expandable list) and a list of
 * past papers. loadDatas first paints the cached header, outline and subject list, then getExam
 * fetches subjects; a successful subject fetch calls loadExamData, which fires three parallel
 * requests whose callbacks refresh the lists, header, shared empty view and pull-to-refresh state.
 * Choosing a chapter or paper opens ExamDetailActivity for a result, and onActivityResult reloads
 * or reopens it. Chapter downloads queue one request per child node, gather the questions into
 * currentExams, save them through orm and drive a progress dialog.
 */
package com.draremex.android.draremex.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.dalmevia.android.common.callback.CommonFargmentHttpListener;
import cn.dalmevia.android.common.utils.MyLog;

import com.draremex.android.draremex.activity.CourseActivity;
import com.draremex.android.draremex.activity.ExamDetailActivity;
import com.draremex.android.draremex.activity.ExamMoreActivity;
import com.draremex.android.draremex.activity.LBGuileActivity;
import com.draremex.android.draremex.activity.LoginActivity;
import com.draremex.android.draremex.activity.SelectExamCategoryActivity;
import com.draremex.android.draremex.adapter.ThreeLevelOutLineTreeAdapter;
import com.draremex.android.draremex.adapter.TrueExamAdapter;
import com.draremex.android.draremex.adapter.TwoLevelOutLineTreeAdapter;
import com.draremex.android.draremex.domain.Exam;
import com.draremex.android.draremex.domain.ExamHeaderInfo;
import com.draremex.android.draremex.domain.ExamInfo;
import com.draremex.android.draremex.domain.ExamWrapInfo;
import com.draremex.android.draremex.domain.Material;
import com.draremex.android.draremex.domain.SubjectInfo;
import com.draremex.android.draremex.domain.TrueSubjectInfo;
import com.draremex.android.draremex.domain.neo.OutLineTreeNode;
import com.draremex.android.draremex.domain.neo.OutLineTreeWrapper;
import com.draremex.android.draremex.params.ExamHeaderParams;
import com.draremex.android.draremex.params.ExamParams;
import com.draremex.android.draremex.params.OutLineTreeParams;
import com.draremex.android.draremex.params.SubjectParams;
import com.draremex.android.draremex.params.TrueExamParams;
import com.draremex.android.draremex.utils.AnalyzeUtils;
import com.draremex.android.draremex.utils.ExamCacheUtils;
import com.draremex.android.draremex.utils.ExamUtils;
import com.draremex.android.draremex.utils.StringUtils;
import com.draremex.android.draremex.utils.TimeUtils;
import com.draremex.android.draremex.utils.ToastAlone;
import com.draremex.android.draremex.view.DialogSuccess;
import com.draremex.app.android.DraremexAcademy.h4.R;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.pullableview.PullDownLinearLayoutView;
import com.litesuits.http.data.Consts;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.response.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the list, scroll, refresh and pull callbacks itself. It is also the chapter-download
 * listener for both outline adapters, which loadDatas wires up.
 */
public class ExamFragment extends BaseNotLoginFragment
        implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener, ThreeLevelOutLineTreeAdapter.OnChapterThreeClickListener, TwoLevelOutLineTreeAdapter.OnChapterClickListener, PullToRefreshLayout.OnRefreshListener, PullDownLinearLayoutView.OnPullListener {

    /**
     * When non-null, its getLiveData is called after the course screen returns RESULT_OK.
     */
    public static LiveFragment LIVE;
    /**
     * Request code for CourseActivity. onActivityResult answers it by calling getExam again.
     */
    private static final int REQUEST_COURSE = 400;
    /**
     * Current subject, taken from the selected entry of Consts.SELECT_EXAM_DATA or from the cache.
     * loadExamData and both download tasks read it when they build requests, so it must be set
     * before they run.
     */
    int subjectId;
    /**
     * Passed to ExamDetailActivity and stamped onto each downloaded exam by setChapterData.
     */
    String subjectName;

    @Bind(R.id.plv) PullDownLinearLayoutView plv;
    @Bind(R.id.tv_header_calculate_score) TextView tvHeaderCalculateScore;
    @Bind(R.id.tv_header_answer_exam_count) TextView tvHeaderAnswerExamCount;
    @Bind(R.id.include_no_exam_view_root) View include_no_exam_view_root;
    @Bind(R.id.tv_header_right_rate) TextView tvHeaderRightRate;
    @Bind(R.id.tv_header_score) TextView tvHeaderScore;
    @Bind(R.id.tv_navi_title_left) TextView tvNaviTitleLeft;
    @Bind(R.id.tv_navi_indicate_left) View tvNaviIndicateLeft;
    @Bind(R.id.tv_navi_title_right) TextView tvNaviTitleRight;
    @Bind(R.id.tv_buy_course) TextView tv_buy_course;
    @Bind(R.id.tv_navi_indicate_right) View tvNaviIndicateRight;
    /**
     * Gets its adapter in updateOutlineUI once the tree depth is known. Only one of this list and
     * trueExamLv is visible at a time; rl_left_menu and rl_right_menu toggle them.
     */
    @Bind(R.id.ev_exam) ExpandableListView examExpandLv;
    @Bind(R.id.refresh_view) PullToRefreshLayout refreshView;//下拉刷新
    @Bind(R.id.lv_true_exam) ListView trueExamLv;//真题练习
    @Bind(R.id.rl_left_menu) RelativeLayout rlLeftMenu;
    @Bind(R.id.rl_right_menu) RelativeLayout rlRightMenu;
    @Bind(R.id.tv_header_answer_score_info) TextView tvHeaderAnswerScoreInfo;

    private TwoLevelOutLineTreeAdapter twoLevelOutLineTreeAdapter;
    private ThreeLevelOutLineTreeAdapter threeLevelOutLineTreeAdapter;
    TrueExamAdapter trueExamAdapter;
    /**
     * Written by the group-expand listener and used by updateOutlineUI to reselect and reopen the
     * same group when a two-level outline is repainted.
     */
    int currentExpandIndex = 0;//当前展开项
    /**
     * Holds the first visible row saved when a paper is opened. The paper callback in loadExamData
     * restores it with setSelection after the list reloads.
     */
    int currentTrueIndex = 0;//当前真题数据

    /**
     * Empty-state view shared by both tabs. refreshChapterEmptyView and refreshPaperEmptyView set
     * it from haveChapter and havePaper.
     */
    @Bind(R.id.include_no_download_view) View no_download_view;

    @Override
    protected View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the layout params declared on the XML root are not
        // applied.
        return inflater.inflate(R.layout.fragment_exam, null);
    }

    @Override
    protected void initViews() {
        super.initViews();
        AnalyzeUtils.event("题海");
        // Puts this instance into static fields of the live and course fragments so they can reach
        // it. Those references keep pointing here until something reassigns them.
        LiveFragment.EXAM = this;
        CourseFragment.EXAM = this;

        tb.showSelectCategoryRightImageTitle();
        tb.setRightImageButton(R.drawable.icon_exam_more);
        tb.setTitle(spUtils.getCategoryName());

        // The download dialog content is built once. onChapterDownLoad and onChapterThreeDownLoad
        // reuse pb, examCount and examDowningNum from it, so they require initViews to have run.
        inflate = View.inflate(getActivity(), R.layout.dialog_down_exam, null);
        pb = (ProgressBar) inflate.findViewById(R.id.id_progress_down);
        examCount = (TextView) inflate.findViewById(R.id.tv_dialog_down_count);
        examDowningNum = (TextView) inflate.findViewById(R.id.tv_dialog_downing_num);
        downsuccess = View.inflate(getActivity(), R.layout.dialog_exam_down_success, null);
        downfail = View.inflate(getActivity(), R.layout.dialog_exam_down_fail, null);

        // Buttons inside the failure view. showDownFail attaches fresh listeners to them on every
        // call.
        laterDown = (TextView) downfail.findViewById(R.id.tv_dialog_later);
        continueDown = (TextView) downfail.findViewById(R.id.tv_dialog_continue);
    }

    @Override
    protected void initListener() {
        super.initListener();

        trueExamLv.setOnItemClickListener(this);
        refreshView.setOnRefreshListener(this);//下拉刷新监听
        // The pull layout calls isPull() to decide whether a pull gesture may start.
        plv.setOnPullListener(this);
        examExpandLv.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // Remembered so that a repaint of the two-level outline reopens the group the user
                // last expanded.
                currentExpandIndex = groupPosition;
            }
        });
        examExpandLv.setOnScrollListener(this);//listview滚动监听


    }

    @Override
    protected void initDatas() {
        super.initDatas();
        examExpandLv.setGroupIndicator(null);//隐藏章节级数list的分级时图标
        twoLevelOutLineTreeAdapter = new TwoLevelOutLineTreeAdapter(getActivity());//两层级数
        threeLevelOutLineTreeAdapter = new ThreeLevelOutLineTreeAdapter(getActivity());//三层级数
        trueExamAdapter = new TrueExamAdapter(getActivity());//真题练习
        // Only the paper list gets its adapter here. examExpandLv waits for updateOutlineUI,
        // because the adapter type depends on the outline depth.
        trueExamLv.setAdapter(trueExamAdapter);

        // loadDatas uses the adapters created above, so it must come after them.
        loadDatas();
    }

    @Override
    public void loadDatas() {
        super.loadDatas();
        // Reads the header entity stored by showExamHeaderInfo, so the last known numbers show
        // before any request answers.
        ExamHeaderInfo.DataEntity dataEntity = spUtils.getClass(ExamHeaderInfo.DataEntity.class);
        if (dataEntity != null) {
            showExamHeaderInfo(dataEntity);
        }

        // The cached outline is painted at once. A successful outline request in loadExamData
        // replaces it and writes a new cache.
        if (ExamCacheUtils.getPreferences(getContext()) != null) {
            updateOutlineUI(ExamCacheUtils.getExamQuestions(getContext()));
        }
        // -1 means no subject id is cached. In that case the title and subject list wait for the
        // subject request.
        subjectId = ExamCacheUtils.getSubjectId(getContext());
        if (subjectId != -1 && ExamCacheUtils.getSubjectInfos(getContext()) != null) {
            updateTitleBarUI(ExamCacheUtils.getSubjectInfos(getContext()));
        }

        // Runs after the cached painting, so network results overwrite the cached UI.
        getExam();

        // The guide dialog appears only for a logged-in user whose isTMCustomer is true while the
        // first-show flag is still set. Clicking its button clears that flag.
        if (spUtils.getUser() != null && spUtils.getUser().isTMCustomer() && spUtils.isFirstShowLB()) {
            showLBDialog();
        }

        // Routes the download buttons of both outline adapters to onChapterDownLoad and
        // onChapterThreeDownLoad.
        twoLevelOutLineTreeAdapter.setOnChapterClickListener(this);
        threeLevelOutLineTreeAdapter.setOnChapterThreeClickListener(this);

    }

    /**
     * Left tab: shows the outline list, moves the indicator and highlight colour to the left
     * title, and sets the shared empty view from haveChapter.
     */
    @OnClick(R.id.rl_left_menu) public void rl_left_menu(View view) {
        trueExamLv.setVisibility(View.GONE);
        examExpandLv.setVisibility(View.VISIBLE);
        tvNaviIndicateLeft.setVisibility(View.VISIBLE);
        tvNaviIndicateRight.setVisibility(View.INVISIBLE);
        tvNaviTitleLeft.setTextColor(getResources().getColor(R.color.c4bb5ff));
        tvNaviTitleRight.setTextColor(getResources().getColor(R.color.c4b4b4b));
        refreshChapterEmptyView();//章节练习空状态view

        AnalyzeUtils.event("题海_章节练习按钮");
    }

    /**
     * Right tab, mirroring rl_left_menu, with the empty view driven by havePaper instead.
     */
    @OnClick(R.id.rl_right_menu) public void rl_right_menu(View view) {
        trueExamLv.setVisibility(View.VISIBLE);
        examExpandLv.setVisibility(View.GONE);
        tvNaviIndicateLeft.setVisibility(View.INVISIBLE);
        tvNaviIndicateRight.setVisibility(View.VISIBLE);
        tvNaviTitleRight.setTextColor(getResources().getColor(R.color.c4bb5ff));
        tvNaviTitleLeft.setTextColor(getResources().getColor(R.color.c4b4b4b));
        refreshPaperEmptyView();//模拟试题空状态view

        AnalyzeUtils.event("题海_真题练习按钮");
    }
    @Override
    public void onCenterTitleClick() {
        super.onCenterTitleClick();
        AnalyzeUtils.event("题海_科目下拉");

        // With no subject list loaded there is nothing to pick, so the chooser is not opened. The
        // list is filled by updateTitleBarUI and cleared by showNoCourseHint and showBuyHint.
        if (Consts.SELECT_EXAM_DATA == null || Consts.SELECT_EXAM_DATA.size() <= 0) {
            return;
        }

        Intent intent = new Intent(getActivity(), SelectExamCategoryActivity.class);
        intent.putExtra(SelectExamCategoryActivity.SELECT_INDEX_ID, spUtils.getExamCategoryIndex());
        // Request code 200 is matched in onActivityResult, which reads the chosen index back from
        // spUtils.
        startActivityForResult(intent, 200);

        // Passing 0 for both animations turns off the transition into the chooser.
        getActivity().overridePendingTransition(0, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        MyLog.d("Q_M:onActivityResult - {}", requestCode + "----" + resultCode);

        switch (requestCode) {
            case 200:
                if (resultCode == Activity.RESULT_OK) {
                    // The new index picks the subject id before loadExamData, because that method
                    // reads subjectId when it builds its requests.
                    subjectId = Consts.SELECT_EXAM_DATA.get(spUtils.getExamCategoryIndex()).getSubjectId();

                    loadExamData();
                    subjectName = Consts.SELECT_EXAM_DATA.get(spUtils.getExamCategoryIndex()).getSubjectName();
                }
                break;

            case START_EXAM_DETAIL_ACTIVITY:
                // Result code 1 reopens the detail screen for the outline id, title and rate
                // returned in data. It reuses the sibling lists saved by the last node click. Any
                // other result reloads all three data sets.
                if (resultCode == 1) {
                    int outlineId = data.getIntExtra("OUTLINE_ID", -1);
                    String avgRightRate = data.getStringExtra("AVG_RIGHT_RATE");
                    String title = data.getStringExtra("TITLE");
                    Intent intent = new Intent(getActivity(), ExamDetailActivity.class);
                    intent.putExtra("IS_UPDATE", true);
                    intent.putExtra("SUBJECT_ID", subjectId);
                    intent.putExtra("OUTLINE_ID", outlineId);
                    intent.putExtra("SUBJECT_NAME", subjectName);
                    intent.putExtra("TITLE", title);
                    intent.putExtra("AVG_RIGHT_RATE", avgRightRate);
                    intent.putIntegerArrayListExtra("ID_ARRAYLIST", id_arrayLists);
                    intent.putIntegerArrayListExtra("TITLE_ARRAYLIST", title_arrayLists);
                    intent.putIntegerArrayListExtra("RIGHTRATE_ARRAYLIST", rightRate_arrayLists);
                    startActivityForResult(intent, START_EXAM_DETAIL_ACTIVITY);
                } else {
                    loadExamData();
                }
                break;
            case START_TRUE_EXAM_DETAIL_ACTIVITY:
                // Any result from a paper screen reloads the chapter, paper and header data.
                loadExamData();
                break;
            case REQUEST_COURSE:
                // After a successful purchase, subjects are fetched again and the live fragment,
                // if registered, reloads too.
                if (resultCode == Activity.RESULT_OK) {
                    getExam();
                    if (LIVE != null) {
                        LIVE.getLiveData();
                    }
                }
                break;
        }
        // The base class sees every result after this class's own handling.
        super.onActivityResult(requestCode, resultCode, data);
    }

    public static final  int START_EXAM_DETAIL_ACTIVITY=101;
    public static final  int START_TRUE_EXAM_DETAIL_ACTIVITY=102;

    /**
     * Written by onExpandGroupIndex of the three-level adapter and passed back through
     * expandListView in updateOutlineUI, so a repaint restores the nested expansion.
     */
    int childGroupIndex,childChildIndex,childIndex;
    public int groupIndex;
    /**
     * Only records an analytics event. Returning false leaves the click to the list's default
     * handling.
     */
    public boolean onChildClick(ExpandableListView parent, View v,int groupPosition, int childPosition, long id) {

        AnalyzeUtils.event("章节练习_做题");

        return false;
    }

    private int selectPosition;//选中
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Stores the selected position on every scroll callback. It is the only write to
        // selectPosition in this class.
        selectPosition = examExpandLv.getSelectedItemPosition();

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        AnalyzeUtils.event("真题练习_做题");

        // position indexes the paper adapter directly, since no header views are added to
        // trueExamLv here.
        TrueSubjectInfo.DataEntity paperVo = this.trueExamAdapter.getData(position);

        Intent intent = new Intent(getActivity(), ExamDetailActivity.class);
        intent.putExtra("SUBJECT_ID", paperVo.getSubjectId());

        intent.putExtra("PAPER_ID", paperVo.getPaperId());
        // The whole entity travels in the intent, so it must be Serializable or Parcelable for
        // this putExtra overload to compile.
        intent.putExtra("PAPER_DATA", paperVo);
        intent.putExtra("STATUS", 1);

        intent.putExtra("TITLE", paperVo.getTitle());

        // The paper's title, scores and ids are also published through static Consts fields for
        // other screens to read.
        Consts.EXAM_TITLE = paperVo.getTitle();
        Consts.PAPER_AVG_SCORE = paperVo.getAvgScore();
        Consts.PAPER_SCORE = paperVo.getScore();
        Consts.PAPER_ID = paperVo.getPaperId();
        Consts.SUBJECT_ID = paperVo.getSubjectId();

        startActivityForResult(intent, START_TRUE_EXAM_DETAIL_ACTIVITY);

        // Saved after the detail screen starts. When the paper list reloads on return, the scroll
        // position comes back.
        currentTrueIndex = trueExamLv.getFirstVisiblePosition();
    }

    @Override
    public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
        // When logged in with a subject list, data reloads for the selected subject and the
        // request callbacks finish the refresh. With an empty list the refresh fails at once. When
        // logged out there is nothing to load, and the indicator finishes as SUCCEED after one
        // second.
        if (spUtils.isLogin()) {
            MyLog.d("refresh:{}", "login");
            if (Consts.SELECT_EXAM_DATA != null && Consts.SELECT_EXAM_DATA.size() > 0) {
                subjectId = Consts.SELECT_EXAM_DATA.get(spUtils.getExamCategoryIndex()).getSubjectId();

                loadExamData();
            } else {
                refreshView.refreshFinish(PullToRefreshLayout.FAIL);
            }
        } else {
            MyLog.d("refresh:{}", "unlogin");

            TimeUtils.delayed(1000, new TimeUtils.DelayedListener() {
                @Override public void onDone() {
                    refreshView.refreshFinish(PullToRefreshLayout.SUCCEED);
                }
            });
        }
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
    }

    @Override
    public boolean isPull() {
        // Pulling is allowed only when the visible list is at its top. ExpandableListView is a
        // ListView, so the same check covers both tabs.
        return trueExamLv.getVisibility() == View.VISIBLE ? isPull(trueExamLv) : isPull(examExpandLv);
    }

    @Override
    public boolean isShowLoading() {
        return false;
    }

    //没有课程的情况下购买课程
    @OnClick(R.id.tv_buy_course) public void tv_buy_course(View view) {
        // Logged-out users go to login. Otherwise the course screen opens for the current
        // category, and its result returns under REQUEST_COURSE.
        if (spUtils.isLogin()) {
            Intent intent = new Intent(getActivity(), CourseActivity.class);
            intent.putExtra("CATEGORY_ID", spUtils.getCategoryId());
            toActivityForResult(intent, REQUEST_COURSE);
        } else {
            toActivity(LoginActivity.class);
        }
    }

    @OnClick(R.id.ll_score_box) public void ll_score_box(View view) {
        AnalyzeUtils.event("题海_得分区域");
    }

    @OnClick(R.id.tv_header_answer_exam_count) public void tv_header_answer_exam_count(View view) {
        AnalyzeUtils.event("题海_答题数量");

    }

    @OnClick(R.id.tv_header_right_rate) public void tv_header_right_rate(View view) {
        AnalyzeUtils.event("题海_正确率");

    }

    @OnClick(R.id.tv_header_calculate_score) public void tv_header_calculate_score(View view) {
        AnalyzeUtils.event("题海_预测得分");

    }

    @Override
    public void onRightImageClick() {
        super.onRightImageClick();
        toActivity(ExamMoreActivity.class);
    }

    public void getExam() {
        // For logged-out users no request is made; the not-logged-in hint is shown instead.
        if (!spUtils.isLogin()) {
            showNoCourseHint();
            return;
        }
        // The progress dialog is closed later by showBuyHint, the subject request's failure, or
        // either of the outline and paper callbacks in loadExamData.
        showProgressDialog();
        loadExamSubjects();
    }

    void jumpToGuideActivity() {
    }

    /**
     * When logged in this shows the shared empty view; otherwise it shows the login hint. In both
     * cases the subject list is cleared, so onCenterTitleClick will not open the chooser.
     */
    private void showNoCourseHint() {
        closeProgressDialog();
        if (spUtils.isLogin()) {
            no_download_view.setVisibility(View.VISIBLE);
        } else {
            include_no_exam_view_root.setVisibility(View.VISIBLE);
            showNotLoginInfo();
        }

        Consts.SELECT_EXAM_DATA = null;
    }

    /**
     * Unlike showNoCourseHint, this shows the not-logged-in root without checking the login state.
     */
    void showBuyHint() {
        closeProgressDialog();
        include_no_exam_view_root.setVisibility(View.VISIBLE);
        showNotLoginInfo();

        Consts.SELECT_EXAM_DATA = null;
    }

    private void loadExamSubjects() {
        TimeUtils.startTime();
        http.executeAsync(new SubjectParams(spUtils.getUid(),
                String.valueOf(spUtils.getCategoryId())).setHttpListener(new CommonFargmentHttpListener<SubjectInfo>(
                getErrorFragment()) {

            @Override public void onSuccess(SubjectInfo subjectInfo, Response<SubjectInfo> rp) {
                super.onSuccess(subjectInfo, rp);

                // Only a successful, non-empty subject list moves on. Anything else shows the buy
                // hint and marks the refresh as failed.
                if (isSuccess(subjectInfo) && subjectInfo.getData() != null && subjectInfo.getData().size() > 0) {

                    // Order matters: updateTitleBarUI sets subjectId, loadExamData then builds its
                    // requests with it, and the id written to the cache is that same value.
                    updateTitleBarUI(subjectInfo);
                    loadExamData();

                    ExamCacheUtils.setSubjectId(getContext(), subjectId);
                    ExamCacheUtils.setSubjectInfos(getContext(), subjectInfo);

                    no_download_view.setVisibility(View.GONE);
                    include_no_exam_view_root.setVisibility(View.GONE);

                } else {
                    showBuyHint();
                    refreshView.refreshFinish(PullToRefreshLayout.FAIL);
                    MyLog.d("get exam data fail:{},{}", subjectInfo.getS(), subjectInfo.getM());
                }
            }

            @Override public void onFailure(HttpException e, Response<SubjectInfo> r) {
                super.onFailure(e, r);
                // On transport failure only the progress dialog is closed.
                closeProgressDialog();
            }
        }));
    }

    void updateTitleBarUI(SubjectInfo subjectInfo) {
        // Resets a stored index that no longer fits. For example, a saved index 3 with two
        // subjects becomes 0, and the first subject is used.
        if (spUtils.getExamCategoryIndex() >= subjectInfo.getData().size()) {
            spUtils.setExamCategoryIndex(0);
        }
        SubjectInfo.DataEntity subjectData = subjectInfo.getData().get(spUtils.getExamCategoryIndex());

        subjectId = subjectData.getSubjectId();
        subjectName = subjectData.getSubjectName();

        tb.setTitle(subjectData.getSubjectName());
        // The subject list is shared through Consts. onCenterTitleClick, onRefresh,
        // onActivityResult and loadExamData read it.
        Consts.SELECT_EXAM_DATA = (subjectInfo.getData());

        // Finishes the pull-to-refresh indicator about 1.5 seconds later through the handler.
        sendRefreshSuccess();
    }

    /**
     * 加载试题数据
     */
    void loadExamData() {
        //章节练习
        http.executeAsync(new OutLineTreeParams(spUtils.getUid(), String.valueOf(spUtils.getCategoryId()),
                String.valueOf(this.subjectId)).setHttpListener(new CommonFargmentHttpListener<OutLineTreeWrapper>(
                getErrorFragment()) {
            // The outline callback closes the progress dialog and finishes the refresh as SUCCEED
            // even when the data turns out empty. A non-empty child list is painted, flagged and
            // cached; otherwise haveChapter becomes false. Either way the empty view is updated.
            @Override
            public void onSuccess(OutLineTreeWrapper outLineTreeWrapper, Response<OutLineTreeWrapper> response) {
                super.onSuccess(outLineTreeWrapper, response);

                closeProgressDialog();
                refreshView.refreshFinish(PullToRefreshLayout.SUCCEED);

                if (isSuccess(outLineTreeWrapper) && outLineTreeWrapper.getData() != null &&
                        outLineTreeWrapper.getData().getChildren() != null &&
                        outLineTreeWrapper.getData().getChildren().size() > 0) {

                    updateOutlineUI(outLineTreeWrapper.getData());
                    haveChapter = true;
                    ExamCacheUtils.setExamQuestions(getContext(), outLineTreeWrapper.getData());
                } else {
                    haveChapter = false;
                    MyLog.d("Q_M: get chapter data fail:{},{}", outLineTreeWrapper.getS(),
                            outLineTreeWrapper.getM());
                }
                refreshChapterEmptyView();//章节练习 空状态

                // jumpToGuideActivity has an empty body in this class, so this branch currently
                // has no visible effect.
                if (spUtils.getIsFirstInExam()) {//章节练习
                    jumpToGuideActivity();
                }
            }

            @Override public void onFailure(HttpException e, Response<OutLineTreeWrapper> r) {
                MyLog.d("Q_M:{}", e);

                // On outline failure the refresh is marked FAIL; the cached outline and
                // haveChapter keep their earlier state.
                refreshView.refreshFinish(PullToRefreshLayout.FAIL);
                closeProgressDialog();
            }
        }));

        //真题练习
        http.executeAsync(new TrueExamParams(spUtils.getCategoryId(), String.valueOf(
                this.subjectId), null).setHttpListener(new CommonFargmentHttpListener<TrueSubjectInfo>(
                getErrorFragment()) {
            // Papers are shown only when the list is successful and non-empty. The adapter's ids
            // and paper ids are set before the data, and the saved scroll row is restored after
            // it.
            @Override
            public void onSuccess(TrueSubjectInfo trueSubjectInfo, Response<TrueSubjectInfo> response) {
                super.onSuccess(trueSubjectInfo, response);

                refreshView.refreshFinish(PullToRefreshLayout.SUCCEED);

                closeProgressDialog();
                if (isSuccess(trueSubjectInfo) && trueSubjectInfo.getData() != null &&
                        trueSubjectInfo.getData().size() > 0) {

                    trueExamAdapter.setIds(spUtils.getCategoryId(), subjectId);
                    trueExamAdapter.updatePaperIds();
                    trueExamAdapter.setDatas(trueSubjectInfo.getData());
                    trueExamLv.setSelection(currentTrueIndex);
                    havePaper = true;
                    MyLog.d("get true exam data success");
                } else {
                    havePaper = false;
                    MyLog.d("get true exam data fail:{},{}", trueSubjectInfo.getS(), trueSubjectInfo.getM());
                }
            }

        }));

        // The header request overrides only onSuccess. A successful answer repaints and caches the
        // header; a failed one leaves the previous numbers on screen.
        http.executeAsync(new ExamHeaderParams(spUtils.getUid(), String.valueOf(spUtils.getCategoryId()),
                String.valueOf(this.subjectId)).setHttpListener(
                new CommonFargmentHttpListener<ExamHeaderInfo>(getErrorFragment()) {
                    @Override
                    public void onSuccess(ExamHeaderInfo examHeaderInfo, Response<ExamHeaderInfo> response) {
                        super.onSuccess(examHeaderInfo, response);
                        if (isSuccess(examHeaderInfo)) {
                            showExamHeaderInfo(examHeaderInfo.getData());
                        }
                    }
                }));

        // Sets the title right away from the selected subject. The bounds check skips the update
        // when the stored index is past the end of the list.
        if (Consts.SELECT_EXAM_DATA != null && spUtils.getExamCategoryIndex() < Consts.SELECT_EXAM_DATA.size()) {
            tb.setTitle(Consts.SELECT_EXAM_DATA.get(spUtils.getExamCategoryIndex()).getSubjectName());
        }
    }

    /**
     * Last node passed to each download. showDownFail's retry button restarts the download from
     * these.
     */
    OutLineTreeNode twoNode;//分级章节点击数据，支持刷新
    OutLineTreeNode threeNode;//分级章节点击数据，支持刷新

    /**
     * 更新章节试题
     */
    void updateOutlineUI(OutLineTreeNode treeNode) {
        // Only depths 2 and 3 are handled. Results 1, 0 and -1 leave the list and its adapter as
        // they were.
        switch (calculateOutlineTreeLevel(treeNode)) {
            case 2:
                //分级列表
                twoLevelOutLineTreeAdapter.setIds(spUtils.getCategoryId(), subjectId);
                twoLevelOutLineTreeAdapter.setDatas(treeNode.getChildren());
                twoLevelOutLineTreeAdapter.setOnNodeClickListener(new TwoLevelOutLineTreeAdapter.OnNodeClickListener() {
                    @Override
                    public void onNodeClick(OutLineTreeNode outLineTreeNode, ArrayList<Integer> id_arrayLists,
                                            ArrayList<Integer> title_arrayLists, ArrayList<Integer> rightRate_arrayLists) {
                        // A node with zero or fewer exams shows a toast instead of opening the
                        // detail screen.
                        if(outLineTreeNode.getExamCount()<=0){
                            ToastAlone.shortToast(getActivity(), "老师还未上传试题");
                        }else{
                            // The sibling lists are kept so onActivityResult can reopen the detail
                            // screen with them when it returns result code 1.
                            ExamFragment.this.id_arrayLists=id_arrayLists;
                            ExamFragment.this.title_arrayLists=title_arrayLists;
                            ExamFragment.this.rightRate_arrayLists=rightRate_arrayLists;

                            Intent intent = new Intent(getActivity(), ExamDetailActivity.class);
                            intent.putExtra("IS_UPDATE", true);
                            intent.putExtra("SUBJECT_ID", subjectId);
                            intent.putExtra("OUTLINE_ID", outLineTreeNode.getId());
                            intent.putExtra("SUBJECT_NAME", ExamFragment.this.subjectName);
                            intent.putExtra("TITLE", outLineTreeNode.getName());
                            intent.putExtra("AVG_RIGHT_RATE", outLineTreeNode.getRightRate());

                            intent.putIntegerArrayListExtra("ID_ARRAYLIST", id_arrayLists);
                            intent.putIntegerArrayListExtra("TITLE_ARRAYLIST", title_arrayLists);
                            intent.putIntegerArrayListExtra("RIGHTRATE_ARRAYLIST", rightRate_arrayLists);
                            startActivityForResult(intent, START_EXAM_DETAIL_ACTIVITY);
                        }

                    }
                });

                // The adapter is set before selecting and expanding the remembered group, so those
                // calls act on the new data.
                examExpandLv.setAdapter(twoLevelOutLineTreeAdapter);
                examExpandLv.setSelectedGroup(currentExpandIndex);
                examExpandLv.expandGroup(currentExpandIndex);
                twoLevelOutLineTreeAdapter.notifyDataSetChanged();
                break;
            case 3:
                // For the three-level adapter the data is set before the ids, the reverse of the
                // two-level branch.
                threeLevelOutLineTreeAdapter.setDatas(treeNode.getChildren());
                threeLevelOutLineTreeAdapter.setIds(spUtils.getCategoryId(), subjectId);
                threeLevelOutLineTreeAdapter.setOnChildTreeViewClickListener(new ThreeLevelOutLineTreeAdapter.OnChildTreeViewClickListener() {
                    @Override
                    public void onNodeClick(OutLineTreeNode node, ArrayList<Integer> id_arrayLists,
                                            ArrayList<Integer> title_arrayLists, ArrayList<Integer> rightRate_arrayLists) {
                        ExamFragment.this.id_arrayLists=id_arrayLists;
                        ExamFragment.this.title_arrayLists=title_arrayLists;
                        ExamFragment.this.rightRate_arrayLists=rightRate_arrayLists;

                        Intent intent = new Intent(getActivity(), ExamDetailActivity.class);
                        intent.putExtra("IS_UPDATE", true);
                        intent.putExtra("SUBJECT_ID", subjectId);
                        intent.putExtra("OUTLINE_ID", node.getId());
                        intent.putExtra("SUBJECT_NAME", ExamFragment.this.subjectName);
                        intent.putExtra("TITLE", node.getName());
                        intent.putExtra("AVG_RIGHT_RATE", node.getRightRate());

                        intent.putIntegerArrayListExtra("ID_ARRAYLIST", id_arrayLists);
                        intent.putIntegerArrayListExtra("TITLE_ARRAYLIST", title_arrayLists);
                        intent.putIntegerArrayListExtra("RIGHTRATE_ARRAYLIST", rightRate_arrayLists);
                        startActivityForResult(intent, START_EXAM_DETAIL_ACTIVITY);
                    }

                    @Override
                    public void onExpandGroupIndex(int groupIndex1, int childIndex1, int childGroupIndex1, int childChildIndex1) {
                        groupIndex=groupIndex1;
                        childIndex=childIndex1;
                        childGroupIndex=childGroupIndex1;
                        childChildIndex=childChildIndex1;
                    }
                });
                // Expansion state is pushed into the adapter before it is attached. The outer
                // group and child are then selected on the list itself.
                threeLevelOutLineTreeAdapter.expandListView(groupIndex,childIndex,childGroupIndex,childChildIndex);
                examExpandLv.setAdapter(threeLevelOutLineTreeAdapter);
                examExpandLv.expandGroup(groupIndex);
                examExpandLv.setSelectedChild(groupIndex,childIndex,false);



                threeLevelOutLineTreeAdapter.notifyDataSetChanged();
                break;
        }


    }

    /**
     * Posts a Runnable that, after 1500 ms, sends message 0 to the handler, which finishes the
     * refresh as SUCCEED.
     */
    private void sendRefreshSuccess(){
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                handler.sendEmptyMessage(0);
            }
        }, 1500);
    }


    /**
     * Created as a field, so it binds to the looper of the thread that constructs the fragment.
     * The null check covers the case where the binder's unbind has already cleared refreshView.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if (refreshView != null) {
                refreshView.refreshFinish(PullToRefreshLayout.SUCCEED);
            }
        }
    };

    /**底部提示是否隐藏
     * 章节练习空状态view
     */
    void refreshChapterEmptyView() {
        // Both tabs share no_download_view, so whichever refresh method ran last decides its
        // visibility.
        if (haveChapter) {
            no_download_view.setVisibility(View.GONE);
        } else {
            no_download_view.setVisibility(View.VISIBLE);
        }
    }

    /**底部提示是否隐藏
     * 模拟试题空状态view
     */
    private void refreshPaperEmptyView() {
        if (havePaper) {
            no_download_view.setVisibility(View.GONE);
        } else {
            no_download_view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Both flags start false. A tab switch before the first callbacks therefore shows the empty
     * view.
     */
    boolean havePaper;
    boolean haveChapter;

    /**展示预测得分、答题数和正确率*/
    void showExamHeaderInfo(ExamHeaderInfo.DataEntity dataEntity) {
        // Persisted so loadDatas can paint these values the next time the fragment starts.
        spUtils.saveClass(dataEntity, ExamHeaderInfo.DataEntity.class);

        tvHeaderScore.setText(StringUtils.getScore(dataEntity.getGuessScore()));
        // finishedNum is turned into text by concatenating it with an empty string.
        tvHeaderAnswerExamCount.setText(dataEntity.getFinishedNum() + "");

        // A null or empty correct rate shows the R.string.not text; otherwise the rate is
        // formatted into q_m_right_rate.
        if (TextUtils.isEmpty(dataEntity.getCorrectRate())) {
            tvHeaderRightRate.setText(R.string.not);
        } else {
            tvHeaderRightRate.setText(getString(R.string.q_m_right_rate, dataEntity.getCorrectRate()));
        }
    }

    /**判断lv 是否处于顶部*/
    private boolean isPull(ListView lv) {
        //判断当前是否处于最顶部，通过 getCount和getChildCount 的长度检测
        if (lv != null) {
            // An empty adapter, or one with no laid-out rows, counts as being at the top.
            // Otherwise the first row must be position 0 with its top at or below the list's top.
            // For example, position 0 with top -12 gives false.
            if (lv.getCount() == 0 || lv.getChildCount() == 0) {
                return true;
            } else return lv.getFirstVisiblePosition() == 0 && lv.getChildAt(0).getTop() >= 0;
        }
        // A null list never allows a pull.
        return false;
    }

    Dialog loadingDialog;
    /**lb dialog*/
    private void showLBDialog() {
        // The dialog cannot be cancelled, so only its button closes it. The button also opens the
        // guide screen and clears the first-show flag, which keeps loadDatas from showing it
        // again.
        View view = View.inflate(getActivity(), R.layout.dialog_lb, null);
        view.findViewById(R.id.iv_button).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                loadingDialog.dismiss();
                toActivity(LBGuileActivity.class);
                spUtils.setFirstShowLB();
            }
        });
        loadingDialog = new Dialog(getActivity(), R.style.loading_dialog);
        loadingDialog.setCancelable(false);

        loadingDialog.setContentView(view);
        loadingDialog.show();
    }

    /**求出 递归树的 层级
     * -1:节点为空
     *  0:为空
     *  1:一级
     *  2:二级
     *  3：三级
     */
    private int calculateOutlineTreeLevel(OutLineTreeNode treeNode) {
        // Only the first child at each level is inspected. Root, child and grandchild with no
        // further children returns 2; a root with children that have none returns 1; a path four
        // levels below the root returns 3.
        if (treeNode != null) {
            if (treeNode.getChildren() != null && treeNode.getChildren().size() > 0) {
                OutLineTreeNode level1Node = treeNode.getChildren().get(0);
                if (level1Node.getChildren() != null && level1Node.getChildren().size() > 0) {
                    OutLineTreeNode level2Node = level1Node.getChildren().get(0);
                    if (level2Node.getChildren() != null && level2Node.getChildren().size() > 0) {
                        OutLineTreeNode level3Node = level2Node.getChildren().get(0);
                        return level3Node.getChildren() != null && level3Node.getChildren().size() > 0 ? 3 :
                                2;
                    } else {
                        return 2;
                    }
                } else {
                    return 1;
                }
            } else {
                return 0;
            }
        } else {
            return -1;
        }
    }

    @Override
    public void onChapterDownLoad(final OutLineTreeNode twoNode) {
        // Keeps the node for retry, resets the counters and progress bar, and shows the dialog,
        // which is built once and reused. Then it starts the download task.
        this.twoNode = twoNode;
        examDowningNum.setText("0");
        examCount.setText("/" + twoNode.getExamCount());
        pb.setProgress(0);
        if (alertDialog == null) {
            alertDialog =
                    new android.app.AlertDialog.Builder(getActivity()).setView(inflate).setCancelable(true).show();
        } else {
            alertDialog.show();
        }
        // Reset before execute, because onProgressUpdate adds to it.
        prog = 0;
        DownChapterAsyncTask downChapterAsyncTask = new DownChapterAsyncTask();
        downChapterAsyncTask.execute(twoNode);
    }

    AlertDialog alertDialog;
    AlertDialog failDialog;
    private View inflate;
    private ProgressBar pb;
    private TextView examCount;
    private TextView examDowningNum;
    private AlertDialog successDialog;
    private View downsuccess;
    private View downfail;
    private TextView laterDown;
    private TextView continueDown;
    /**
     * prog is the running sum of exam counts from nodes whose request succeeded. examcount, the
     * parent's total, is the denominator.
     */
    private int prog = 0;
    private int examcount = 0;

    /**
     * Sibling lists from the last node click, passed again when the detail screen is reopened.
     */
    ArrayList<Integer> id_arrayLists=new ArrayList<>();
    ArrayList<Integer> title_arrayLists=new ArrayList<>();
    ArrayList<Integer> rightRate_arrayLists=new ArrayList<>();
    /**
     * Every downloaded exam is appended here by setChapterData. Each save passes the whole list,
     * including exams appended by earlier responses.
     */
    ArrayList<Exam> currentExams = new ArrayList<>();

    @Override
    public void onChapterThreeDownLoad(OutLineTreeNode threeNode) {
        this.threeNode = threeNode;
        examDowningNum.setText("0");
        examCount.setText("/" + threeNode.getExamCount());
        pb.setProgress(0);
        if (alertDialog == null) {
            alertDialog =
                    new android.app.AlertDialog.Builder(getActivity()).setView(inflate).setCancelable(true).show();
        } else {
            alertDialog.show();
        }
        prog = 0;
        // Logs the node's child count, reading getChildren() without a null check.
        MyLog.d("1层级：{}",threeNode.getChildren().size());
        DownChapterThreeAsyncTask downChapterThreeAsyncTask = new DownChapterThreeAsyncTask();
        downChapterThreeAsyncTask.execute(threeNode);
    }

    /**
     * doInBackground only queues one ExamParams request per child node and returns. Parsing,
     * saving and progress all happen in the request callbacks, with publishProgress feeding
     * onProgressUpdate.
     */
    class DownChapterAsyncTask extends AsyncTask<OutLineTreeNode, Integer, Void> {

        @Override
        protected Void doInBackground(OutLineTreeNode... t) {
            // The parent's declared total becomes the progress denominator.
            examcount = t[0].getExamCount();
            MyLog.d("ProgressSum:{}", examcount);

            List<OutLineTreeNode> children = t[0].getChildren();
            int size = children.size();

            for (int i = 0; i < size; i++) {
                final OutLineTreeNode treeNode = children.get(i);
                final int treeCount = treeNode.getExamCount();

                http.executeAsync(new ExamParams(String.valueOf(spUtils.getCategoryId()),
                        String.valueOf(subjectId), String.valueOf(treeNode.getId())).setHttpListener(
                        new CommonFargmentHttpListener<ExamInfo>(getErrorFragment()) {
                            @Override
                            public void onSuccess(ExamInfo examInfo, Response<ExamInfo> response) {
                                super.onSuccess(examInfo, response);
                                if (isSuccess(examInfo) && examInfo.getData() != null) {

                                    List<ExamWrapInfo> examWrapInfoList = examInfo.getData().getExamVos();
                                    int examCount = examWrapInfoList == null ? 0 : examWrapInfoList.size();

                                    // Progress advances by the node's declared exam count, not by
                                    // the number of items returned.
                                    publishProgress(treeNode.getExamCount());

                                    if (examWrapInfoList != null && examCount > 0) {
                                        for (int m = 0; m < examCount; m++) {
                                            ExamWrapInfo examWrapInfo = examWrapInfoList.get(m);

                                            // For a material, each inner question gets the
                                            // material's id, title, type, past-paper fields, the
                                            // marker "Yes", a timestamp, a generated id and the
                                            // material's question type. A plain question only gets
                                            // an id and a timestamp. Both then go through
                                            // setChapterData.
                                            if (ExamUtils.isMaterial(examWrapInfo.getIsMaterial())) {
                                                Material material = examWrapInfo.getExamMaterialVo();
                                                List<Exam> examQuestionVos = material.getExamQuestionVos();
                                                int size1 = examQuestionVos.size();
                                                for (int x = 0; x < size1; x++) {
                                                    Exam exam = examQuestionVos.get(x);
                                                    exam.setMateriaId(material.getMaterialId());
                                                    exam.setMaterialName(material.getTitle());
                                                    exam.setMaterialTypeNamee(material.getTypeName());
                                                    exam.setMaterialIsPastPaper(material.getIsPastPaper());
                                                    exam.setMaterialPastPaperNo(material.getPastPaperNo());
                                                    exam.setIsMaterial("Yes");
                                                    exam.setCreateAt(System.currentTimeMillis());
                                                    exam.genId();
                                                    exam.setQuestionTypeId(material.getQuestionTypeId());
                                                    setChapterData(exam,treeNode);
                                                }
                                            } else {
                                                Exam exam = examWrapInfo.getExamQuestionVo();
                                                exam.genId();
                                                exam.setCreateAt(System.currentTimeMillis());
                                                setChapterData(exam,treeNode);
                                            }

                                        }

                                        // The returned count is only logged.
                                        int i1 = orm.save(currentExams);
                                        MyLog.d("Q_M: i === {}", i1);
                                    }
                                } else {
                                    // An unsuccessful response closes the progress dialog and
                                    // offers a retry at level "two".
                                    alertDialog.dismiss();
                                    showDownFail("two");
                                }
                            }

                            @Override
                            public void onFailure(HttpException e, Response<ExamInfo> response) {
                                alertDialog.dismiss();
                                showDownFail("two");

                            }
                        }));

            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... integers) {
            super.onProgressUpdate(integers);
            // Worked example: examcount 40, then responses from nodes of 10 and 30 give 25% and
            // then 100%, which closes the dialog and shows success. The division is
            // floating-point, so a zero examcount raises no exception.
            int count = integers[0];
            prog += count;
            MyLog.d("Progress:{},{},{}", prog, examcount,
                    (int) (1.0 * prog / examcount * 100));
            examDowningNum.setText(prog + "");
            pb.setProgress((int) (1.0 * prog / examcount * 100));
            if (pb.getProgress() == 100) {
                alertDialog.dismiss();
                showSuccessDialog();
            }
            // Every progress step also schedules a delayed refresh finish.
            sendRefreshSuccess();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }
    }

    /**
     * Stamps the subject, the outline node's id and name, the category, and isPaper 0 onto the
     * exam, then appends it to currentExams.
     */
    void setChapterData(Exam exam, OutLineTreeNode treeNode) {
        exam.setSubjectTitle(subjectName);
        exam.setSubjectId(subjectId);
        exam.setOutlineId(treeNode.getId());
        exam.setPartTitle(treeNode.getName());
        exam.setCategoryId(spUtils.getCategoryId());
        exam.setIsPaper(0);
        currentExams.add(exam);
    }

    /**
     * Same flow as DownChapterAsyncTask, but it walks grandchildren: one request per grandchild,
     * with progress counted from each grandchild's exam count. It expects every child of the
     * parent to have a non-null children list.
     */
    class DownChapterThreeAsyncTask extends AsyncTask<OutLineTreeNode, Integer, Void> {


        @Override
        protected Void doInBackground(OutLineTreeNode... t) {
            examcount = t[0].getExamCount();
            MyLog.d("ProgressSum:{}", examcount);

            List<OutLineTreeNode> children = t[0].getChildren();
            int size = children.size();
            for (int i = 0; i < size; i++) {
                OutLineTreeNode treeNode = children.get(i);
                int size1 = treeNode.getChildren().size();
                MyLog.d("2层：{}",size1);
                for (int j = 0; j < size1; j++) {
                    final OutLineTreeNode treeNodeChild = treeNode.getChildren().get(j);
                    final int treeCount = treeNodeChild.getExamCount();
                    MyLog.d("3层：{}",treeCount);

                    http.executeAsync(new ExamParams(String.valueOf(spUtils.getCategoryId()),
                            String.valueOf(subjectId), String.valueOf(treeNodeChild.getId())).setHttpListener(
                            new CommonFargmentHttpListener<ExamInfo>(getErrorFragment()) {
                                @Override
                                public void onSuccess(ExamInfo examInfo, Response<ExamInfo> response) {
                                    super.onSuccess(examInfo, response);
                                    if (isSuccess(examInfo) && examInfo.getData() != null) {

                                        List<ExamWrapInfo> examWrapInfoList = examInfo.getData().getExamVos();
                                        int examCount = examWrapInfoList == null ? 0 : examWrapInfoList.size();

                                        // Progress is measured by the grandchild's declared count,
                                        // and the denominator is the top node's total.
                                        publishProgress(treeNodeChild.getExamCount());

                                        if (examWrapInfoList != null && examCount > 0) {
                                            for (int m = 0; m < examCount; m++) {
                                                ExamWrapInfo examWrapInfo = examWrapInfoList.get(m);

                                                if (ExamUtils.isMaterial(examWrapInfo.getIsMaterial())) {
                                                    Material material = examWrapInfo.getExamMaterialVo();
                                                    List<Exam> examQuestionVos = material.getExamQuestionVos();
                                                    int size1 = examQuestionVos.size();
                                                    for (int x = 0; x < size1; x++) {
                                                        Exam exam = examQuestionVos.get(x);
                                                        exam.setMateriaId(material.getMaterialId());
                                                        exam.setMaterialName(material.getTitle());
                                                        exam.setMaterialTypeNamee(material.getTypeName());
                                                        exam.setMaterialIsPastPaper(material.getIsPastPaper());
                                                        exam.setMaterialPastPaperNo(material.getPastPaperNo());
                                                        exam.setIsMaterial("Yes");
                                                        exam.setCreateAt(System.currentTimeMillis());
                                                        exam.genId();
                                                        exam.setQuestionTypeId(material.getQuestionTypeId());
                                                        setChapterData(exam,treeNodeChild);
                                                    }
                                                } else {
                                                    Exam exam = examWrapInfo.getExamQuestionVo();
                                                    exam.genId();
                                                    exam.setCreateAt(System.currentTimeMillis());
                                                    setChapterData(exam,treeNodeChild);
                                                }

                                            }

                                            // Saves the shared list, as in the two-level task.
                                            int i1 = orm.save(currentExams);
                                            MyLog.d("Q_M: i === {}", i1);
                                        }
                                    } else {
                                        // A failure here offers a retry at level "three", which
                                        // restarts from threeNode.
                                        alertDialog.dismiss();
                                        showDownFail("three");
                                    }
                                }

                                @Override
                                public void onFailure(HttpException e, Response<ExamInfo> response) {
                                    alertDialog.dismiss();
                                    showDownFail("three");

                                }
                            }));

                }
            }
            return null;


        }

        @Override
        protected void onProgressUpdate(Integer... integers) {
            // Same arithmetic as the two-level task: prog accumulates, and reaching exactly 100
            // percent closes the dialog and shows success.
            super.onProgressUpdate(integers);
            int count = integers[0];
            prog += count;
            MyLog.d("Progress:{},{},{}", prog, examcount,
                    (int) (1.0 * prog / examcount * 100));
            examDowningNum.setText(prog + "");
            pb.setProgress((int) (1.0 * prog / examcount * 100));
            if (pb.getProgress() == 100) {
                alertDialog.dismiss();
                showSuccessDialog();
            }
            sendRefreshSuccess();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }


    }

    /**
     * 显示成功的下载试题的提示dialog
     */
    private void showSuccessDialog() {

        // The success dialog closes itself after one second through the shared handler.
        final DialogSuccess dialogSuccess = new DialogSuccess(getActivity());
        dialogSuccess.show();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dialogSuccess.dismiss();
            }
        }, 1000);
    }

    /**
     * 显示下载试题失败或者试题没有下载完成的错误的提示dialog
     */
    void showDownFail(final String level) {

        // The failure dialog is built once from downfail and reused on later failures.
        if (failDialog == null) {
            failDialog =
                    new android.app.AlertDialog.Builder(getActivity()).setView(downfail).setCancelable(true).show();
        } else {
            failDialog.show();
        }
        // Listeners are replaced on every call, so the level from the most recent failure decides
        // what the retry button restarts.
        laterDown.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                failDialog.dismiss();
            }
        });
        continueDown.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The retry reuses the stored node for its level. If that node is null, the button
                // only closes the dialog.
                failDialog.dismiss();
                //判断是二级还是三级
                if(level.equals("two")){
                    if(twoNode!=null){
                        onChapterDownLoad(twoNode);
                    }
                }else if(level.equals("three")){
                    if(threeNode!=null){
                        onChapterThreeDownLoad(threeNode);
                    }
                }
            }
        });
    }
}
