/*
 * Shows the detail of one question-and-answer entry in a pull-to-refresh list and passes paging
 * and edit results to a Handler given at creation. A caller hands it a fetcher binder and an index
 * through setData, and the adapter then shows either that entry's detail list or the entry itself.
 * Pulling the header or footer sends REQ_CODE_FURTHER or REQ_CODE_UPDATING to the Handler unless
 * the matching end flag is set. Those end flags start from the state bitmask in the arguments.
 * When an edit returns with REQ_CODE_UPDATING, matching questions are rewritten in place, the
 * changed row is redrawn and the Handler is told which source index changed.
 */
package com.draremex.academy.qa;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.draremex.academy.base.BaseFragment;
import com.draremex.academy.network.databean.QuestionAnswerVo;
import com.draremex.academy.network.databean.TextImgVo;
import com.draremex.academy.service.AbsQAFetcherService;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.view.CustomLoadMoreView;
import com.draremex.academy.view.CustomRefreshHeadView;
import com.draremex.academy.view.QARefreshType;
import com.draremex.app.android.DraremexAcademy.h4.R;

import java.util.ArrayList;
import java.util.List;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;

public class QuestionAnswerDetailFragment extends BaseFragment {

    /**
     * These codes serve both as Handler message what values sent on a pull and as request codes
     * checked in onActivityResult.
     */
    public static final int REQ_CODE_FURTHER = 1;
    public static final int REQ_CODE_UPDATING = 2;

    @BindView(R.id.swipe_layout)
    SwipeToLoadLayout mSwipeLayout;
    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_header)
    View mRefreshHeadView;
    @BindView(R.id.swipe_load_more_footer)
    CustomLoadMoreView mLoadMoreView;

    protected QuestionAnswerImageAdapter mAdapter;
    protected BaseQuestionAnswerFragment.OnListFragmentInteractionListener mInteractionListener;
    protected BaseQuestionAnswerFragment.OnUploadingListener mUploadingListener;
    protected QuestionAnswerImageAdapter.AdapterType mAdapterType;

    protected OnRefreshListener mRefreshListener;

    /**
     * The Handler is held in a field, not in the arguments, so only instances made by newInstance
     * have it; a fragment recreated by the system has it null, and every send below is then
     * skipped.
     */
    private Handler mHandler;

    /**
     * Bitmask read from the arguments in onCreate; its STATE_NORMAL_NEXT_END and
     * STATE_NORMAL_LAST_END bits set the foot and head end flags in onViewCreated.
     */
    private int mState;
    private static final String KEY_STATE = "state";
    private static final String KEY_ADAPTER_TYPE = "adapter_type";

    /**
     * Single-bit flags combined in state: state 6 sets both, so neither pull direction sends a
     * request, while state 2 blocks only the footer.
     */
    public static final int STATE_NORMAL_NEXT_END = 2;
    public static final int STATE_NORMAL_LAST_END = 4;

    public static QuestionAnswerDetailFragment newInstance(Handler handler, int state, QuestionAnswerImageAdapter.AdapterType adapterType) {
        QuestionAnswerDetailFragment fragment = new QuestionAnswerDetailFragment();
        fragment.mHandler = handler;
        Bundle args = new Bundle();
        args.putInt(KEY_STATE, state);
        args.putSerializable(KEY_ADAPTER_TYPE, adapterType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Does nothing until onViewCreated has built the adapter, when the binder is null, or when pos
     * is past the end of the binder's list. If entry pos carries a detail list, that list is
     * shown; otherwise a one-element subList view of the binder data is shown, e.g. pos 3 gives
     * data.subList(3, 4). The source index and binder are stored on the adapter so later edits can
     * be mapped back.
     */
    public void setData(AbsQAFetcherService.FetcherBinder binder, int pos) {
        if (mAdapter == null || binder == null) return;
        List<QuestionAnswerVo> data = binder.getData();
        if (ListUtils.isEmpty(data) || pos >= data.size())
            return;

        List<QuestionAnswerVo> sub = data.get(pos).getDetail();
        if (sub != null) {
            mAdapter.setData(sub);
        } else {
            mAdapter.setData(data.subList(pos, pos + 1));
        }
        mAdapter.setSourceIndexForDetail(pos);
        mAdapter.setFetcherBinder(binder);
    }

    /**
     * The adapter type comes from the arguments set in newInstance; this runs from onViewCreated,
     * after onAttach has picked up the listeners passed to the adapter.
     */
    protected QuestionAnswerImageAdapter onCreateAdapter() {
        if (getArguments() != null) {
            mAdapterType = (QuestionAnswerImageAdapter.AdapterType) getArguments().getSerializable(KEY_ADAPTER_TYPE);
        }
        return new QuestionAnswerImageAdapter(this, mAdapterType, mInteractionListener, mUploadingListener);
    }

    public void setRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            mState = args.getInt(KEY_STATE);
        }
        // A head pull asks the Handler for REQ_CODE_FURTHER and a foot pull for REQ_CODE_UPDATING;
        // when the matching end flag is set, the spinner is stopped instead so it does not stay
        // visible. The isAdded checks drop callbacks that arrive after detachment.
        setRefreshListener(new OnRefreshListener() {
            @Override
            public boolean onHeadRefreshEnabled() {
                return true;
            }

            @Override
            public boolean onFootLoadEnabled() {
                return true;
            }

            @Override
            public void onHeadRefresh() {
                if (!isAdded())
                    return;
                if (!isHeadNoMore()) {
                    if (mHandler != null)
                        mHandler.sendEmptyMessage(REQ_CODE_FURTHER);
                } else {
                    setHeadRefreshing(false);
                }
            }

            @Override
            public void onFootLoad() {
                if (!isAdded())
                    return;
                if (!isFootNoMore()) {
                    if (mHandler != null)
                        mHandler.sendEmptyMessage(REQ_CODE_UPDATING);
                } else {
                    setFootLoading(false);
                }
            }
        });
    }

    public QuestionAnswerImageAdapter getAdapter() {
        return mAdapter;
    }

    public void setHeadRefreshing(boolean loading) {
        if (mSwipeLayout != null)
            mSwipeLayout.setRefreshing(loading);
    }

    public void setFootLoading(boolean loading) {
        if (mSwipeLayout != null)
            mSwipeLayout.setLoadingMore(loading);
    }

    public void setFootNoMore(boolean noMore) {
        if (mLoadMoreView != null)
            mLoadMoreView.setNoMore(noMore);
    }

    public boolean isFootNoMore() {
        return mLoadMoreView.isNoMore();
    }

    /**
     * Returns false unless the header is a CustomRefreshHeadView, so a plain header never reports
     * an end.
     */
    public boolean isHeadNoMore() {
        return mRefreshHeadView instanceof CustomRefreshHeadView && ((CustomRefreshHeadView) mRefreshHeadView).isNoMore();
    }

    public void setHeadNoMore(boolean noMore) {
        if (mRefreshHeadView instanceof CustomRefreshHeadView) {
            ((CustomRefreshHeadView) mRefreshHeadView).setNoMore(noMore);
        }
    }

    @Override
    protected View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_question_answer_detail, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter is created here, after the views are bound, so a setData call before this
        // point is ignored.
        mAdapter = onCreateAdapter();
        DividerItemDecoration ditemDecoration = new DividerItemDecoration(getContext(), LinearLayout.VERTICAL);
        // Detail and non-detail adapters use different divider drawables.
        if (!mAdapter.isDetail()) {
            ditemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_qa_item));
        } else {
            ditemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_qa_item_detail));
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(ditemDecoration);
        mRecyclerView.setAdapter(mAdapter);
        // The listener's enabled flags decide which swipe directions are wired; a disabled
        // direction is switched off on the layout, and with no listener both directions are off.
        if (mRefreshListener != null) {
            if (mRefreshListener.onFootLoadEnabled()) {
                mSwipeLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                    @Override
                    public void onLoadMore() {
                        mRefreshListener.onFootLoad();
                    }
                });
            } else {
                mSwipeLayout.setLoadMoreEnabled(false);
            }
            if (mRefreshListener.onHeadRefreshEnabled()) {
                mSwipeLayout.setOnRefreshListener(new com.aspsine.swipetoloadlayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        mRefreshListener.onHeadRefresh();
                    }
                });
            } else {
                mSwipeLayout.setRefreshEnabled(false);
            }
        } else {
            mSwipeLayout.setRefreshEnabled(false);
            mSwipeLayout.setLoadMoreEnabled(false);
        }
        ((CustomRefreshHeadView) mRefreshHeadView).setType(QARefreshType.DETAIL);
        mLoadMoreView.setType(QARefreshType.DETAIL);
        // Applies the state bitmask from the arguments, e.g. state 4 leaves the footer active and
        // marks the header as at its end.
        setFootNoMore((mState & STATE_NORMAL_NEXT_END) == STATE_NORMAL_NEXT_END);
        setHeadNoMore((mState & STATE_NORMAL_LAST_END) == STATE_NORMAL_LAST_END);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Each listener is taken from the host context only when the host implements it; otherwise
        // it stays null and is passed to the adapter as null.
        if (context instanceof BaseQuestionAnswerFragment.OnListFragmentInteractionListener) {
            mInteractionListener = (BaseQuestionAnswerFragment.OnListFragmentInteractionListener) context;
        }
        if (context instanceof BaseQuestionAnswerFragment.OnUploadingListener) {
            mUploadingListener = (BaseQuestionAnswerFragment.OnUploadingListener) context;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled.
        if (resultCode != Activity.RESULT_OK)
            return;
        switch (requestCode) {
            case REQ_CODE_UPDATING:
                if (data == null)
                    return;
                // The edited question's id, new text and image paths come back as extras; a
                // missing res_id reads as 0.
                int resId = data.getIntExtra("res_id", 0);
                String query = data.getStringExtra("res_que");
                List<String> imgs = (List<String>) data.getSerializableExtra("res_img");
                QuestionAnswerVo vo = mAdapter.getSourceForDetail();

                // The source entry is updated first, then each item of its detail list that has
                // the same question id.
                updateItem(vo, resId, query, imgs);
                List<QuestionAnswerVo> detail;
                if ((detail = vo.getDetail()) != null) {
                    // pos keeps the last matching index and stays 0 when none match. Indices above
                    // zero are shifted by one before notifying, so a match at index 2 redraws
                    // adapter position 3, while index 0 redraws position 0.
                    int pos = 0;
                    for (int index = 0; index < detail.size(); index++) {
                        if (updateItem(detail.get(index), resId, query, imgs)) {
                            pos = index;
                        }
                    }
                    mAdapter.notifyItemChanged(pos > 0 ? pos + 1 : pos);
                } else {
                    mAdapter.notifyItemChanged(0);
                }
                // Message 6 carries the adapter's source index under changed_pos.
                Bundle bundle = new Bundle();
                bundle.putInt("changed_pos", mAdapter.getSourceIndexForDetail());
                if (mHandler != null) {
                    Message message = mHandler.obtainMessage(6);
                    message.setData(bundle);
                    message.sendToTarget();
                }
                break;
            case REQ_CODE_FURTHER:
                // A successful REQ_CODE_FURTHER result only sends message 4 to the Handler.
                if (mHandler != null)
                    mHandler.sendEmptyMessage(4);
                break;
        }
    }

    /**
     * Returns true when vo's question id equals resId. It then replaces the question's text and
     * rebuilds its content array as image elements from imgs; clear drops any other elements
     * already in an existing array.
     */
    private boolean updateItem(QuestionAnswerVo vo, int resId, String query, List<String> imgs) {
        boolean result = false;
        if (vo.getQuestionVo().getQuestionId() == resId) {
            result = true;
            vo.getQuestionVo().setQuestionContent(query);
            List<TextImgVo> textImgVos = vo.getQuestionVo().getQuestionContentArray();
            if (textImgVos == null) {
                textImgVos = new ArrayList<>();
                for (String path : imgs) {
                    TextImgVo textImgVo = new TextImgVo();
                    textImgVo.setContent(path);
                    textImgVo.setType("img");
                    textImgVos.add(textImgVo);
                }
                vo.getQuestionVo().setQuestionContentArray(textImgVos);
            } else {
                // The existing list object is refilled in place. Because it was just cleared,
                // existsCurPic only skips repeats within imgs, e.g. [a, a, b] yields a, b, whereas
                // the new-list branch above keeps all three.
                textImgVos.clear();
                for (String path : imgs) {
                    TextImgVo textImgVo = new TextImgVo();
                    textImgVo.setContent(path);
                    textImgVo.setType("img");
                    if (!existsCurPic(textImgVos, path)) {
                        textImgVos.add(textImgVo);
                    }
                }
            }
        }
        return result;
    }

    private boolean existsCurPic(List<TextImgVo> textImgVos, String path) {
        for (TextImgVo vo : textImgVos) {
            if (vo.getContent().equals(path))
                return true;
        }
        return false;
    }

    /**
     * Callers use this to choose which pull directions are wired and what they trigger. The
     * enabled checks are read once in onViewCreated, so a listener set after that changes only the
     * callbacks, not which directions exist.
     */
    public interface OnRefreshListener {
        boolean onHeadRefreshEnabled();

        boolean onFootLoadEnabled();

        void onHeadRefresh();

        void onFootLoad();
    }
}
