/*
 * Provides an abstract list page for question-answer items, where each subclass supplies the
 * adapter through onCreateAdapter and the view setup adds a divider chosen by the adapter's detail
 * flag. Pull-to-refresh and load-more gestures go to an OnRefreshListener, and each is forwarded
 * only when the listener's matching enabled check returns true. The host context becomes the
 * interaction and uploading listener on attach if it implements those interfaces, and the setters
 * can replace either one. The refresh listener must be set before onViewCreated, because load-more
 * is switched on or off only there. Public helpers let a host drive the refresh spinner, the
 * no-more footer, the load state and the error page.
 */
package com.draremex.academy.qa;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import android.view.View;

import com.draremex.academy.base.BaseListFragment;
import com.draremex.academy.network.databean.QuestionAnswerVo;
import com.draremex.academy.error.PageErrorStatus;
import com.draremex.app.android.DraremexAcademy.h4.R;

/**
 * 问答主页列表
 */
public abstract class BaseQuestionAnswerFragment extends BaseListFragment {

    /**
     * Assigned in onViewCreated from onCreateAdapter, so getAdapter returns null until the view
     * has been created; the host activity polls for this before it pushes data.
     */
    protected QuestionAnswerImageAdapter mAdapter;

    protected QuestionAnswerImageAdapter.AdapterType mAdapterType;

    /**
     * Decides at view creation whether load-more stays on, and later receives head and foot
     * gestures; when it is null, load-more is off and pull refresh is not forwarded.
     */
    protected OnRefreshListener mRefreshListener;
    /**
     * Taken from the host in onAttach when the host implements the interface; a later setter call
     * replaces it.
     */
    protected OnListFragmentInteractionListener mInteractionListener;
    protected OnUploadingListener mUploadingListener;

    public BaseQuestionAnswerFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter has to exist here, because its detail flag picks the divider and it is then
        // installed on rv.
        mAdapter = onCreateAdapter();

        DividerItemDecoration decoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        // List mode uses the divider_qa_item drawable and detail mode uses divider_qa_item_detail;
        // the divider is added once for each view creation.
        if (!mAdapter.isDetail()) {
            decoration.setDrawable(getResources().getDrawable(R.drawable.divider_qa_item));
        } else {
            decoration.setDrawable(getResources().getDrawable(R.drawable.divider_qa_item_detail));
        }
        rv.addItemDecoration(decoration);

        // Load-more is turned on and then turned off again unless a refresh listener exists and
        // its onFootLoadEnabled returns true; this method never changes it again.
        setEnableLoadMore(true);
        rv.setAdapter(mAdapter);

        if (mRefreshListener != null) {
            if (!mRefreshListener.onFootLoadEnabled()) {
                setEnableLoadMore(false);
            }
        } else {
            setEnableLoadMore(false);
        }
    }

    @Override
    public boolean isPullRefreshEnable() {
        return true;
    }

    @Override
    protected void onLoadMore() {
        super.onLoadMore();
        // The foot load goes to the listener only while it still reports foot loading enabled, so
        // a listener can turn it off between gestures.
        if (mRefreshListener.onFootLoadEnabled()) {
            mRefreshListener.onFootLoad();
        }
    }

    @Override
    protected void onPullRefresh() {
        super.onPullRefresh();
        // The base refresh behaviour always runs, and the listener is called only when it exists
        // and allows head refresh.
        if (mRefreshListener != null && mRefreshListener.onHeadRefreshEnabled()) {
            mRefreshListener.onHeadRefresh();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host activity that implements these interfaces is wired up with no setter call;
        // QuestionAnswerActivity implements both of them.
        if (context instanceof OnListFragmentInteractionListener) {
            mInteractionListener = (OnListFragmentInteractionListener) context;
        }
        if (context instanceof OnUploadingListener) {
            mUploadingListener = (OnUploadingListener) context;
        }
    }

    /**
     * Called from onViewCreated, and the result must be non-null because isDetail is called on it
     * right away.
     */
    abstract protected QuestionAnswerImageAdapter onCreateAdapter();

    /**
     * 回调用户行为
     */
    public interface OnUploadingListener {

        /**
         * 收藏回调
         *
         * @param isCollected true 已收藏
         */
        void onCollectUploading(int position, boolean isCollected, int qaId);

        /**
         * 点赞
         */
        void onThumbupUploading(int position, boolean isThumbUp, int qaId, int status, boolean isMine);

        /**
         * 评分
         *
         * @param content 评价内容
         * @param score   评分星数
         * @param qaId    问答id
         */
        void onAppraisalUploading(int position, String content, int qaId, int score, int auditStatus);
    }

    /**
     * 下拉及上拉监听
     */
    public interface OnRefreshListener {

        /**
         * Read on each pull refresh to decide whether onHeadRefresh is called.
         */
        boolean onHeadRefreshEnabled();

        /**
         * Read once in onViewCreated to decide whether load-more stays on, and again on each
         * load-more gesture.
         */
        boolean onFootLoadEnabled();

        /**
         * 下拉刷新
         */
        void onHeadRefresh();

        /**
         * 上拉加载更多
         */
        void onFootLoad();

    }

    public void setRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    /**
     * Both checks return false, so a fragment given this listener keeps load-more off and forwards
     * no pull refresh; as an inner class it needs an enclosing fragment instance.
     */
    public class SimpleOnRefreshWrapper implements OnRefreshListener {

        @Override
        public boolean onHeadRefreshEnabled() {
            return false;
        }

        @Override
        public boolean onFootLoadEnabled() {
            return false;
        }

        @Override
        public void onHeadRefresh() {
        }

        @Override
        public void onFootLoad() {
        }
    }

    /**
     * post 问答列表事件监测
     */
    public interface OnListFragmentInteractionListener {
        void onListFragmentItemClick(QuestionAnswerVo qa, int position);

        void onRefresh();

        void onLoadMore();
    }

    public void setOnListFragmentInteractionListener(OnListFragmentInteractionListener listener) {
        mInteractionListener = listener;
    }

    public void setUploadingListener(OnUploadingListener listener) {
        mUploadingListener = listener;
    }

    public QuestionAnswerImageAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * Passing true runs the same path as a user pull, so the listener is triggered; passing false
     * only stops the spinner. It does nothing while pullRefresh is null.
     */
    public void setHeadRefreshing(boolean refreshing) {
        if (pullRefresh != null) {
            if (refreshing) {
                onPullRefresh();
            } else {
                pullRefresh.setRefreshing(refreshing);
            }
        }
    }

    public void setFootNoMore(boolean noMore) {
        showNoMore(noMore);
    }

    /**
     * 重置加载更多状态
     */
    public void resetRefreshingOrLoadingState() {
        // Closes the progress dialog and ends the list's load-more state; the rv check lets a host
        // call this before the view exists.
        closeProgressDialog();
        if (rv != null) {
            rv.loadMoreComplate();
        }
    }

    /**
     * No-op implementation that lets callers override only the callbacks they need.
     */
    public class SimpleOnListFragmentInteractionWrapper implements OnListFragmentInteractionListener {

        @Override
        public void onListFragmentItemClick(QuestionAnswerVo qa, int position) {
        }

        @Override
        public void onRefresh() {
        }

        @Override
        public void onLoadMore() {
        }
    }

    public void setError(PageErrorStatus status) {
        showError(status);
    }
}
