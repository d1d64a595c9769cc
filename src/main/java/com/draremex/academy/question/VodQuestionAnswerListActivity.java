/*
 * Shows a paged list of questions and answers for one video. Pages come from VodQAListRequest and
 * go into a list that VodQAAdapter renders. onCreate reads the ids from the launching intent and
 * starts the first load. Scrolling to the end, pull-to-refresh and the retry button on the error
 * view all lead into getQAList, which tags each request with a sequence number so that only the
 * latest response changes the screen. The callbacks switch the footer, empty and error views and
 * advance pageNum, while loading and haveMore keep scroll events from sending duplicate or
 * pointless requests. A question added through the header button comes back in onActivityResult
 * and is inserted at the top.
 */
package com.draremex.academy.question;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.draremex.academy.base.BaseAppActivity;
import com.draremex.academy.common.CommonStart;
import com.draremex.academy.network.HxJsonCallBack;
import com.draremex.academy.network.RequestExcutor;
import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.network.databean.QuestionAnswerVo;
import com.draremex.academy.network.requests.VodQAListRequest;
import com.draremex.academy.utils.ActivityUtils;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.utils.NetWorkUtils;
import com.draremex.academy.utils.toast.ToastCompat;
import com.draremex.academy.view.EmptyView;
import com.draremex.academy.view.LoadMoreFootView;
import com.draremex.academy.view.LoadingProgressView;
import com.draremex.academy.view.NetErrorView;
import com.draremex.academy.view.custom.Custom4ScrollViewRecyleView;
import com.draremex.academy.view.custom.CustomLinearLayoutManager;
import com.draremex.academy.view.custom.CustomSmothScrollView;

import java.util.ArrayList;
import java.util.List;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class VodQuestionAnswerListActivity extends BaseAppActivity {
    public static final String GOODS_CATALOG_VIDEOID = "GOODS_CATALOG_VIDEOID";
    public static final String OUTLINE_ID = "OUTLINE_ID";
    public static final int QUESTION_REQUEST_CODE = 100;
    public static final String SUBJECT_ID = "subjectId";
    public static final String VIDEOID = "VIDEOID";
    VodQAAdapter adapter;
    @BindView(2131428681)
    EmptyView emptyView;
    @BindView(2131427828)
    FrameLayout flFooter;
    @BindView(2131428591)
    LoadingProgressView loadingProgress;
    @BindView(2131428661)
    NetErrorView netErrorView;
    private int outlineId;
    @BindView(2131428914)
    FrameLayout refreshContent;
    @BindView(2131429085)
    Custom4ScrollViewRecyleView rv;
    @BindView(2131429127)
    CustomSmothScrollView scrollViewContent;
    private int subjectId;
    @BindView(2131430014)
    TextView tvNoMore;
    private int videoId;
    private long vodId;
    /**
     * Backing list passed to the adapter. It is cleared when a load starts at page 1 and appended
     * to after each successful page, so each change is followed by an adapter notification.
     */
    List<QuestionAnswerVo> questionAnswerVos = new ArrayList();
    /**
     * Next page to request, starting at 1. It advances only after a page that returned at least
     * one item, so an empty or failed page is requested again on the next load.
     */
    int pageNum = 1;
    /**
     * haveMore becomes false once a later page comes back empty, and refreshData sets it back to
     * true. loading is true from the moment a request is sent until the callback of the current
     * request runs.
     */
    boolean haveMore = true;
    boolean loading = false;
    /**
     * Incremented for each request. A callback whose captured value no longer matches it is
     * ignored.
     */
    int requestSeq = 0;

    /**
     * Chooses what refreshEmptyView shows when the list has nothing: the plain empty hint, or the
     * network error view with a retry action.
     */
    public enum typeEmpty {
        TYPE_NO_DATA,
        TYPE_NO_NET,
        TYPE_SERVER_ERROR
    }

    /**
     * TYPE_TEXT shows the end-of-list text, and TYPE_NONE only hides the footer frame.
     */
    public enum typeEnd {
        TYPE_TEXT,
        TYPE_NONE
    }

    /**
     * Does nothing when the context is an Activity that ActivityUtils reports as finished.
     * Otherwise the extras use the same keys as the public constants, and onCreate reads them
     * back.
     */
    public static void startAction(int subjectId, int outlineId, int videoId, long goodsCatalogVideoId, Context context) {
        if ((context instanceof Activity) && ActivityUtils.isFinish((Activity) context)) {
            return;
        }
        Intent intent = new Intent(context, VodQuestionAnswerListActivity.class);
        intent.putExtra("subjectId", subjectId);
        intent.putExtra("OUTLINE_ID", outlineId);
        intent.putExtra("VIDEOID", videoId);
        intent.putExtra("GOODS_CATALOG_VIDEOID", goodsCatalogVideoId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vod_qa_list);
        setWindowBackNull();
        // -1 means no subject was passed. The ask button checks for it and then refuses to open
        // the question form.
        this.subjectId = getIntent().getIntExtra("subjectId", -1);
        this.vodId = getIntent().getLongExtra("GOODS_CATALOG_VIDEOID", 0L);
        this.videoId = getIntent().getIntExtra("VIDEOID", 0);
        this.outlineId = getIntent().getIntExtra("OUTLINE_ID", 0);
        getQAList(false);
        // Stops any audio playback that is already running when the screen opens, as onPause also
        // does.
        AudioPlayerManager.getInstance().stopPlayback();
    }

    @Override
    public void onPause() {
        super.onPause();
        AudioPlayerManager.getInstance().stopPlayback();
    }

    /**
     * Requests the page in pageNum for the current video and outline. At page 1 it first empties
     * the list, so a refresh replaces rows instead of appending to them. For a load-more it first
     * hides the footer and the end text.
     */
    final void getQAList(final boolean isLoadMore) {
        if (this.pageNum == 1) {
            this.questionAnswerVos.clear();
            this.adapter.notifyDataSetChanged();
        }
        if (isLoadMore) {
            refreshFooterView(true, null);
        }
        // Example: a pull-to-refresh sends seq 3 while seq 2 is still pending. When seq 2 answers,
        // 2 != 3 and its result is dropped, so an old page cannot be appended after the list was
        // cleared.
        final int seq = ++this.requestSeq;
        this.loading = true;
        RequestExcutor.execute(getBaseContext(), new VodQAListRequest(this.videoId, this.outlineId, this.pageNum), new HxJsonCallBack<ArrayList<QuestionAnswerVo>>(this) {
            @Override
            public void onFail(Throwable error) {
                // A stale callback leaves loading unchanged, because the newer request still owns
                // that flag.
                if (seq != VodQuestionAnswerListActivity.this.requestSeq) {
                    return;
                }
                VodQuestionAnswerListActivity.this.loading = false;
                // 0 is View.VISIBLE. This undoes the INVISIBLE state that refreshData sets while a
                // refresh is pending.
                VodQuestionAnswerListActivity.this.refreshContent.setVisibility(0);
                VdsAgent.onSetViewVisibility(VodQuestionAnswerListActivity.this.refreshContent, 0);
                VodQuestionAnswerListActivity.this.closeProgressDialog();
                VodQuestionAnswerListActivity.this.closeFooter();
                VodQuestionAnswerListActivity.this.handleFail(error);
            }

            @Override
            public void onSuccess(LzyResponse<ArrayList<QuestionAnswerVo>> result) {
                if (seq != VodQuestionAnswerListActivity.this.requestSeq) {
                    return;
                }
                VodQuestionAnswerListActivity.this.loading = false;
                VodQuestionAnswerListActivity.this.refreshContent.setVisibility(0);
                VdsAgent.onSetViewVisibility(VodQuestionAnswerListActivity.this.refreshContent, 0);
                VodQuestionAnswerListActivity.this.closeProgressDialog();
                VodQuestionAnswerListActivity.this.closeFooter();
                VodQuestionAnswerListActivity.this.questionAnswerVos.addAll(result.getData());
                // There are three outcomes. If nothing has been loaded at all, the no-data hint is
                // shown. If a page comes back empty after earlier ones, paging stops through
                // haveMore and pageNum stays the same. If the page has rows, the list is shown and
                // pageNum advances.
                if (VodQuestionAnswerListActivity.this.questionAnswerVos.isEmpty()) {
                    VodQuestionAnswerListActivity.this.refreshEmptyView(true, typeEmpty.TYPE_NO_DATA, "暂无数据");
                } else if (result.getData().isEmpty()) {
                    VodQuestionAnswerListActivity.this.refreshEmptyView(false, null, null);
                    VodQuestionAnswerListActivity.this.refreshFooterView(false, typeEnd.TYPE_NONE);
                    VodQuestionAnswerListActivity.this.haveMore = false;
                } else {
                    VodQuestionAnswerListActivity.this.rv.setVisibility(0);
                    VdsAgent.onSetViewVisibility(VodQuestionAnswerListActivity.this.rv, 0);
                    VodQuestionAnswerListActivity.this.refreshEmptyView(false, null, null);
                    VodQuestionAnswerListActivity.this.adapter.notifyDataSetChanged();
                    if (VodQuestionAnswerListActivity.this.pageNum == 1) {
                        // Load the next page at once if the first page fills the whole screen
                        VodQuestionAnswerListActivity.this.rv.postDelayed(() -> {
                            // The check runs 100 ms later, after the new rows have been laid out.
                            // It fires only when the last visible position is exactly 9 and no
                            // request is in flight. By then pageNum++ below has already run, so
                            // getQAList asks for the following page.
                            if (((LinearLayoutManager) VodQuestionAnswerListActivity.this.rv.getLayoutManager()).findLastVisibleItemPosition() == 9
                                    && !VodQuestionAnswerListActivity.this.loading) {
                                VodQuestionAnswerListActivity.this.getQAList(true);
                            }
                        }, 100L);
                    }
                    VodQuestionAnswerListActivity.this.pageNum++;
                }
            }
        });
    }

    /**
     * Starts over from page 1. 4 is View.INVISIBLE, which hides the content but keeps its space
     * until a callback makes it visible again. Because pageNum is 1, getQAList clears the list
     * first.
     */
    private void refreshData() {
        this.refreshContent.setVisibility(4);
        VdsAgent.onSetViewVisibility(this.refreshContent, 4);
        this.pageNum = 1;
        this.haveMore = true;
        getQAList(false);
    }

    /**
     * With nothing loaded, the whole area becomes an error view: a server error when the network
     * is connected, a no-network error otherwise. When rows are already on screen, they stay, and
     * only the error's message appears as a toast.
     */
    final void handleFail(Throwable e) {
        refreshFooterView(false, typeEnd.TYPE_NONE);
        if (this.questionAnswerVos.isEmpty()) {
            if (NetWorkUtils.isNetworkConnected(this)) {
                refreshEmptyView(true, typeEmpty.TYPE_SERVER_ERROR, "服务器错误");
            } else {
                refreshEmptyView(true, typeEmpty.TYPE_NO_NET, "网络异常");
            }
        } else {
            ToastCompat.makeText(this, e.getMessage(), 0).show();
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        // The adapter wraps the list that getQAList fills, so new rows appear once
        // notifyDataSetChanged is called.
        this.rv.setLayoutManager(new CustomLinearLayoutManager(getActivity()));
        this.adapter = new VodQAAdapter(this, this.questionAnswerVos);
        this.rv.setAdapter(this.adapter);
        this.rv.setLoadMoreFooter(new LoadMoreFootView(getActivity()));
        this.rv.setLoadMoreEnabled(true);
        // Pull-to-refresh goes through the outer scroll view, and the next page is requested when
        // that scroll view reports it reached its end.
        this.scrollViewContent.setSwipRefreshLayout(this.pullRefresh);
        this.scrollViewContent.setOnScrollChangeListener(new CustomSmothScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollToStart() {
            }

            @Override
            public void onScrollToEnd() {
                // Skips the request when the last page was empty or a request is in flight, so
                // repeated end-of-scroll events during one load send only one request.
                if (!VodQuestionAnswerListActivity.this.haveMore || VodQuestionAnswerListActivity.this.loading) {
                    return;
                }
                VodQuestionAnswerListActivity.this.getQAList(true);
            }
        });
        if (this.header != null) {
            this.header.setRightText("提问", view -> {
                VdsAgent.lambdaOnClick(view);
                // The question form opens only after CommonQuestion.checkCanAsk calls back. vodId
                // is narrowed to int, and 100 is QUESTION_REQUEST_CODE, the value that
                // onActivityResult checks for.
                int subjectId = this.subjectId;
                if (subjectId == -1) {
                    Ln.e("subjectId is null");
                } else {
                    CommonQuestion.checkCanAsk(this, subjectId,
                            () -> CommonStart.toQuestionAddActivity(getActivity(), (int) this.vodId, 1, this.outlineId, 100));
                }
            });
            this.header.setLeftIcon(R.drawable.title_back, view -> {
                VdsAgent.lambdaOnClick(view);
                finish();
            });
            this.header.setCenterText("视频问答");
        }
        // Shows the header's divider line only once the list is scrolled away from the top.
        this.rv.setOnScrollYListener(scrollY -> {
            if (this.header != null) {
                this.header.setLineVisible(scrollY > 0);
            }
        });
    }

    /**
     * When onGone is true, it hides the footer frame and the end text and ignores endType.
     * Otherwise endType chooses the state and must not be null, because a switch on a null enum
     * throws NullPointerException.
     */
    final void refreshFooterView(boolean onGone, typeEnd endType) {
        if (onGone) {
            this.flFooter.setVisibility(8);
            VdsAgent.onSetViewVisibility(this.flFooter, 8);
            this.tvNoMore.setVisibility(8);
            VdsAgent.onSetViewVisibility(this.tvNoMore, 8);
            return;
        }
        switch (endType) {
            case TYPE_TEXT:
                this.loadingProgress.setVisible(false);
                this.tvNoMore.setVisibility(0);
                VdsAgent.onSetViewVisibility(this.tvNoMore, 0);
                this.tvNoMore.setText("我是有底线的￣へ￣");
                return;
            case TYPE_NONE:
                this.flFooter.setVisibility(8);
                VdsAgent.onSetViewVisibility(this.flFooter, 8);
                return;
            default:
                return;
        }
    }

    final void closeFooter() {
        this.flFooter.setVisibility(8);
        VdsAgent.onSetViewVisibility(this.flFooter, 8);
    }

    private void openFooter() {
        this.flFooter.setVisibility(0);
        VdsAgent.onSetViewVisibility(this.flFooter, 0);
    }

    final void refreshEmptyView(boolean onShow, typeEmpty emptyType, String message) {
        // Makes the footer frame visible first, whatever onShow is. For error types it shows the
        // network error view on white, with retry wired to refreshData. For no data it shows the
        // hint with its button hidden. With onShow false it hides only the empty view and leaves
        // netErrorView as it is.
        openFooter();
        if (onShow) {
            switch (emptyType) {
                case TYPE_SERVER_ERROR:
                case TYPE_NO_NET:
                    this.emptyView.setVisibility(8);
                    VdsAgent.onSetViewVisibility(this.emptyView, 8);
                    this.netErrorView.setVisibility(0);
                    this.netErrorView.setBack(R.color.white);
                    this.netErrorView.setOnRefreshListener(() -> refreshData());
                    return;
                case TYPE_NO_DATA:
                    this.emptyView.setVisibility(0);
                    VdsAgent.onSetViewVisibility(this.emptyView, 0);
                    this.netErrorView.setVisibility(8);
                    this.emptyView.setHint(message);
                    this.emptyView.setVisibleBtn(false);
                    return;
                default:
                    return;
            }
        } else {
            this.emptyView.setVisibility(8);
            VdsAgent.onSetViewVisibility(this.emptyView, 8);
        }
    }

    @Override
    public void onPullRefresh() {
        super.onPullRefresh();
        refreshData();
    }

    @Override
    public boolean isPullRefreshEnable() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK and 100 is QUESTION_REQUEST_CODE. The question returned under
        // QUESTION_UPDATE_DATA goes to position 0, so the newest one is shown first, and only that
        // single insertion is reported to the adapter.
        if (resultCode == -1 && requestCode == 100 && data != null) {
            QuestionAnswerVo vo = (QuestionAnswerVo) data.getSerializableExtra("QUESTION_UPDATE_DATA");
            if (vo != null) {
                this.questionAnswerVos.add(0, vo);
                this.adapter.notifyItemInserted(0);
            }
        }
    }
}
