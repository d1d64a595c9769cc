/*
 * Screen listing question-and-answer threads in one of three modes: the user's own questions,
 * collected questions, or the questions on one exam item, each fetched page by page through its
 * own request. beforeInit reads the mode and source details from the Intent, initViews builds the
 * recycler view and header, and every onResume reloads from page one; load-more then appends later
 * pages into mData, which the adapter shares. mCurPage, notifyNewQuestion and changeQaCount carry
 * state between requests and activity results: adding or cancelling a question sets
 * notifyNewQuestion so the next successful load posts a QuestionAddSuccessEvent, and changeQaCount
 * goes back to the caller on exit. Outside exam mode, the title drop-down changes the mode in
 * place.
 */
package com.draremex.academy.question;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.draremex.academy.base.BaseAppActivity;
import com.draremex.academy.common.CommonStart;
import com.draremex.academy.error.PageErrorStatus;
import com.draremex.academy.event.CollectViewClickEvent;
import com.draremex.academy.event.LikeViewEvent;
import com.draremex.academy.event.NpsQueAnsEvent;
import com.draremex.academy.event.QuestionAddSuccessEvent;
import com.draremex.academy.network.HxJsonCallBack;
import com.draremex.academy.network.RequestExcutor;
import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.network.databean.QuestionAnswerVo;
import com.draremex.academy.network.databean.QuestionVo;
import com.draremex.academy.network.requests.QACenterCollectedListRequest;
import com.draremex.academy.network.requests.QACenterMyListRequest;
import com.draremex.academy.network.requests.QAListRequest;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.view.HeaderArrow;
import com.draremex.academy.view.LoadMoreFootView;
import com.draremex.academy.view.custom.CustomLinearLayoutManager;
import com.draremex.academy.view.custom.CustomRecycleView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import unnamed.R;

public class QuestionAnswerListActivity extends BaseAppActivity {

    /**
     * Intent extra holding the mode; missing or non-positive values fall back to MODE_MYQA in
     * beforeInit.
     */
    private static final String QUESTION_LIST_MODE = "QUESTION_LIST_MODE";

    public static final String KEY_CUR_SIZE = "exam_cur_size";
    public static final String KEY_EXAM_Q_ID = "exam_q_id";
    public static final int MODE_MYQA = 1;    //我的问答
    public static final int MODE_COLLECT = 2; //我的收藏
    public static final int MODE_EXAM = 3;    //试题问答
    /**
     * Request codes handled in onActivityResult: an adding result reloads and flags a new-question
     * event, a follow-up result is appended locally, and an updating result reloads.
     */
    public static final int REQUEST_CODE_ADDING = 121; //新增问题跳转
    public static final int REQUEST_CODE_FURTHER = 1; //追问跳转
    public static final int REQUEST_CODE_UPDATING = 2;

    @BindView(R.id.rv)
    CustomRecycleView rv;

    /**
     * Overwritten in beforeInit; the title drop-down may change it later.
     */
    int mMode = MODE_MYQA;

    private QuestionAnswerListAdapter adapter;

    /**
     * Shared with the adapter through setList; replaced by a new list on each reset load, then
     * appended to by later pages.
     */
    private ArrayList<QuestionAnswerVo> mData = new ArrayList<>();
    /**
     * Next page to request, starting at 1; advanced only after a successful response that carries
     * pagination.
     */
    private int mCurPage = 1;
    private int mCategoryId;
    private HeaderArrow mHeaderArrow;
    private DialogSwitchQuestion switchQaPop;
    private int mCurSize;
    /**
     * Thread whose follow-up was last started, so the follow-up returned in onActivityResult can
     * be attached to it.
     */
    private QuestionAnswerVo mCurQa;
    /**
     * Set before a reset load after a question is added or cancelled; the next successful load
     * clears it and posts QuestionAddSuccessEvent.
     */
    private boolean notifyNewQuestion = false;
    private String mHelpId;
    private String mHelpTitle;
    private int mQuestionSourceId;
    private int mQuestionSourceType;
    /**
     * Question number from the Intent, default 1, passed on to the add-question screen.
     */
    private int mSeqNum;
    /**
     * Top-level questions added minus those cancelled while this screen is open, returned to the
     * caller on exit.
     */
    private int changeQaCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnswerMediaManager.setIsNight(false);
        setContentView(R.layout.activity_question_answer_list);
        setWindowBackNull();
    }

    @Override
    public boolean isPullRefreshEnable() {
        return true;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destruction stops any playing answer audio and notifies EventBus subscribers with
        // NpsQueAnsEvent.
        AudioPlayerManager.getInstance().stopPlayback();
        EventBus.getDefault().post(new NpsQueAnsEvent());
    }

    @Override
    public void beforeInit() {
        super.beforeInit();

        mCategoryId = mSharedSession.getCategoryId();

        Intent intent = getIntent();
        // A default of -1 marks a missing mode or source; a missing QUESTION_SOURCE_ID later keeps
        // exam mode from sending any request.
        mMode = intent.getIntExtra(QUESTION_LIST_MODE, -1);
        mQuestionSourceId = intent.getIntExtra("QUESTION_SOURCE_ID", -1);
        mQuestionSourceType = intent.getIntExtra("QUESTION_SOURCE_TYPE", -1);
        mHelpId = intent.getStringExtra("QUESTION_HELP_ID");
        mHelpTitle = intent.getStringExtra("QUESTION_HELP_TITLE");
        mSeqNum = intent.getIntExtra("QUESTION_NUM", 1);
        mCurSize = intent.getIntExtra("QUESTION_TOTAL_NUM", 0);
        if (mMode <= 0) {
            mMode = MODE_MYQA;
        }

    }

    @Override
    public void initViews() {
        super.initViews();
        mHeaderArrow = new HeaderArrow(this);
        CustomLinearLayoutManager layoutmanager = new CustomLinearLayoutManager(getActivity());
        rv.setLayoutManager(layoutmanager);
        LoadMoreFootView foot = new LoadMoreFootView(getActivity());
        rv.setLoadMoreFooter(foot);
        rv.setLoadMoreEnabled(true);

        // Follow-up asks are off outside MODE_MYQA, and link views are hidden only in MODE_EXAM.
        adapter = new QuestionAnswerListAdapter(this, mData, mMode != MODE_MYQA, mMode);
        adapter.setNoLink(mMode == MODE_EXAM);
        rv.setAdapter(adapter);

        // Runs after the adapter exists; header and noData come from the base activity.
        refreshUI();
    }

    private void refreshUI() {
        // The exam-mode title is the default; the other two branches replace it.
        String title = "试题问答";
        if (mMode == MODE_MYQA) {
            title = "我的问答";
            if (noData != null) {
                noData.setHint("您还没有提问");
                noData.setIvEmpty(R.drawable.no_question);
            }
            // In MODE_MYQA the right-hand button opens the question selector, while exam mode asks
            // about the current item through submitAsk.
            header.setRightText("提问", v -> {
                VdsAgent.lambdaOnClick(v);
                CommonStart.toQuestionSelectActivity(getActivity());
            });
        } else if (mMode == MODE_COLLECT) {
            title = "我的收藏";
            noData.setHint("您还没有收藏提问");
            noData.setIvEmpty(R.drawable.no_collection_exam);
        } else {
            // Exam mode hides the arrow because onCenterTitleClick ignores taps in that mode.
            noData.setHint("本题还没有提问哦");
            mHeaderArrow.setArrowVivible(false);
            header.setRightText("提问", v -> {
                VdsAgent.lambdaOnClick(v);
                submitAsk();
            });
        }
        mHeaderArrow.setCenterText(title, view -> {
            VdsAgent.lambdaOnClick(view);
            onCenterTitleClick();
        });
        header.setCenterView(mHeaderArrow);
        // The back icon goes through finishWithResult like the back key, so the caller always gets
        // RESULT_OK with the latest data.
        header.setLeftIcon(R.drawable.title_back, v -> {
            VdsAgent.lambdaOnClick(v);
            finishWithResult();
        });
    }

    private void submitAsk() {
        // Needs the item's help id; Integer.parseInt below throws NumberFormatException if it is
        // not a decimal integer.
        if (TextUtils.isEmpty(mHelpId)) {
            Ln.e("submitAsk subjectId is null");
            return;
        }
        // The add screen opens from the callback given to checkCanAsk, with REQUEST_CODE_ADDING,
        // so its result triggers a reload.
        CommonQuestion.checkCanAsk(this, Integer.parseInt(mHelpId), () -> {
            CommonStart.toQuestionAddActivity(getActivity(), 0, 1,
                    mQuestionSourceId, mQuestionSourceType, mHelpId, mHelpTitle,
                    null, null, mSeqNum, REQUEST_CODE_ADDING);
        });
    }

    @Override
    public void initData() {
        super.initData();

    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops audio when the screen leaves the foreground.
        AudioPlayerManager.getInstance().stopPlayback();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the screen, including after the add or follow-up screens, reloads page
        // one behind a progress dialog.
        showProgressDialog();
        loadData(true);
    }

    private void loadData(final boolean reset) {
        // Stops playback before the list contents change.
        AudioPlayerManager.getInstance().stopPlayback();
        if (reset) {
            mCurPage = 1;
        }
        // Captured now so the callback works out more-pages and the next page from the page
        // actually requested, even if mCurPage changes meanwhile.
        final int page = mCurPage;
        HxJsonCallBack<ArrayList<QuestionAnswerVo>> callback =
                new HxJsonCallBack<ArrayList<QuestionAnswerVo>>(getBaseContext()) {

                    @Override
                    public void onSuccess(LzyResponse<ArrayList<QuestionAnswerVo>> response) {
                        closeProgressDialog();
                        rv.loadMoreComplate();

                        if (null != response && null != response.getData()) {
                            // A reset starts a fresh list and picks the empty or normal page state
                            // from the first page; later pages never change that state.
                            if (null == mData || reset) {
                                mData = new ArrayList<>();
                                if (ListUtils.isEmpty(response.getData())) {
                                    showError(PageErrorStatus.NO_DATA);
                                } else {
                                    showError(PageErrorStatus.NORMAL);
                                }
                            }
                            mData.addAll(response.getData());
                            adapter.setList(mData);

                            if (null != response.getPagination()) {
                                // For example, page 2 of 3 total pages leaves load-more on and
                                // sets mCurPage to 3; page 3 turns it off and sets 4.
                                rv.setHaveMore(page < response.getPagination().getTotalPages());
                                mCurPage = page + 1;
                            } else {
                                // Without pagination, load-more stops and mCurPage is not
                                // advanced.
                                rv.setHaveMore(false);
                            }

                            if (notifyNewQuestion) {
                                notifyNewQuestion = false;
                                QuestionAddSuccessEvent event = new QuestionAddSuccessEvent();
                                if (!ListUtils.isEmpty(mData)) {
                                    // QACount is left unset when pagination is absent; the new
                                    // question is taken to be the first item of the reloaded list.
                                    if (null != response.getPagination()) {
                                        event.QACount = response.getPagination().getTotalCount();
                                    }
                                    event.newQuestionAnswerVo = mData.get(0);
                                } else {
                                    event.newQuestionAnswerVo = null;
                                }
                                EventBus.getDefault().post(event);
                            }
                        }
                    }

                    @Override
                    public void onFail(Throwable t) {
                        closeProgressDialog();
                        rv.loadMoreComplate();
                        // A failed later page only ends the load-more spinner; the list on screen
                        // stays.
                        if (reset) {
                            showError(PageErrorStatus.NET_ERROR);
                        }
                    }
                };

        // The request matches the mode; exam mode without a positive source id sends nothing, so
        // no callback runs.
        if (mMode == MODE_MYQA) {
            RequestExcutor.execute(getBaseContext(), new QACenterMyListRequest(String.valueOf(mCategoryId), String.valueOf(mCurPage), null), callback);
        } else if (mMode == MODE_COLLECT) {
            RequestExcutor.execute(getBaseContext(), new QACenterCollectedListRequest(String.valueOf(mCategoryId), String.valueOf(mCurPage)), callback);
        } else if (mMode == MODE_EXAM && mQuestionSourceId > 0) {
            RequestExcutor.execute(getBaseContext(), new QAListRequest(String.valueOf(mQuestionSourceId), String.valueOf(mCurPage)), callback);
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        // Load-more appends the page at mCurPage instead of resetting.
        rv.setOnLoadMoreListener(() -> loadData(false));

        // Like and collect taps, which the adapter wires only to the first row, are broadcast over
        // EventBus.
        adapter.setQuestionViewClickListener(new QuestionView.QuestionViewClickListener() {
            @Override
            public void onLikeViewClick() {
                EventBus.getDefault().post(new LikeViewEvent());
            }

            @Override
            public void onCollectViewClick() {
                EventBus.getDefault().post(new CollectViewClickEvent());
            }
        });
        adapter.setOnActionListener(new QuestionView.OnActionListener() {
            @Override
            public void onFurtherAsk(QuestionAnswerVo bean) {
                furtherAsk(bean);
            }

            @Override
            public void onCancel(QuestionAnswerVo qa) {
                // Only cancelling a top-level question lowers the count; follow-up questions leave
                // it unchanged.
                if (qa != null && qa.getQuestionVo() != null && !qa.getQuestionVo().isFurtherQuestion()) {
                    changeQaCount--;
                }
                // The flag makes the reload below post a QuestionAddSuccessEvent with the new
                // first item and the total count.
                notifyNewQuestion = true;
                loadData(true);
            }
        });

        rv.setOnScrollYListener(dy -> {
            if (header != null) {
                // The header divider shows only while the reported scroll offset is positive.
                header.setLineVisible(dy > 0);
            }
        });

    }

    protected void furtherAsk(QuestionAnswerVo questionAnswerVo) {
        if (questionAnswerVo == null) return;
        final QuestionVo question = questionAnswerVo.getQuestionVo();
        if (question == null) return;
        // Remembered before the check so onActivityResult can append the returned follow-up to
        // this thread.
        mCurQa = questionAnswerVo;
        //先请求接口, 在提交
        showProgressDialog();
        CommonQuestion.checkCanAsk(this, question.getSubjectId(), () -> {
            // The real source id wins; 0 means it is absent, so the plain questionSourceId is used
            // instead.
            int sourceId = question.getRealQuestionSourceId();
            if (sourceId == 0) {
                sourceId = question.getQuestionSourceId();
            }
            // The result arrives under REQUEST_CODE_FURTHER.
            CommonStart.toQuestionAddActivity(getActivity(), question.getQuestionId(), 3, sourceId, question.getQuestionSourceType(),
                    String.valueOf(question.getSubjectId()), question.getSubjectName(), null, null, mSeqNum, REQUEST_CODE_FURTHER);

        });
    }

    @Override
    public void onPullRefresh() {
        super.onPullRefresh();
        // Pull-to-refresh and the network-error retry below both reload from page one.
        loadData(true);
    }

    @Override
    public void onNetErrorRefresh() {
        super.onNetErrorRefresh();
        loadData(true);
    }

    private void onCenterTitleClick() {
        // Exam mode has no mode drop-down.
        if (mMode == MODE_EXAM) {
            return;
        }

        // The popup is built once and reused.
        if (switchQaPop == null) {
            switchQaPop = new DialogSwitchQuestion(getActivity());
            switchQaPop.setOnSwitchListener(mode -> {
                // The mode is stored in the field and the adapter together, follow-up asks stay
                // off outside MODE_MYQA as in initViews, and header and empty-state texts are
                // rebuilt before page one reloads.
                adapter.setQuestionMode(mMode = mode);
                adapter.setNoFurtherAsk(mMode != MODE_MYQA);
                refreshUI();
                showProgressDialog();
                loadData(true);
            });
            switchQaPop.setOnDismissListener(() -> mHeaderArrow.setArrowStatus(false));
        }
        // A title tap toggles the popup; the arrow turns up on show and back on dismiss.
        if (!switchQaPop.isShowing()) {
            switchQaPop.showAsDropDown(header, mMode);
            mHeaderArrow.setArrowStatus(true);
        } else {
            switchQaPop.dismiss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A follow-up result is appended to the remembered thread's detail list, which is created
        // if absent, and only the adapter is refreshed, with no server reload here.
        if (requestCode == REQUEST_CODE_FURTHER && resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }
            QuestionAnswerVo updateData = (QuestionAnswerVo) data.getSerializableExtra("QUESTION_UPDATE_DATA");
            if (updateData == null) {
                return;
            }
            if (mCurQa != null) {
                List<QuestionAnswerVo> detail = mCurQa.getDetail();
                if (detail == null) {
                    detail = new ArrayList<>();
                    mCurQa.setDetail(detail);
                }
                detail.add(updateData);
                adapter.notifyDataSetChanged();
            }
        } else if (requestCode == REQUEST_CODE_UPDATING && resultCode == RESULT_OK) {
            loadData(true);
        } else if (requestCode == REQUEST_CODE_ADDING && resultCode == RESULT_OK) {
            // Counts the added question and flags the reload so it posts QuestionAddSuccessEvent.
            changeQaCount = changeQaCount + 1;
            showProgressDialog();
            notifyNewQuestion = true;
            loadData(true);
        }
    }

    @Override
    public void onBackPressed() {
        finishWithResult();
    }

    private void finishWithResult() {
        Intent intent = new Intent();
        // Extras are added only when the list has items, so an empty list returns RESULT_OK with
        // no data and no count.
        if (!ListUtils.isEmpty(mData)) {
            intent.putExtra("QUESTION_UPDATE_DATA", mData.get(0));
            intent.putExtra("CHANGE_QA_COUNT", changeQaCount);
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    public interface OnCanAskListener {
        void onCanAsk();
    }
}
