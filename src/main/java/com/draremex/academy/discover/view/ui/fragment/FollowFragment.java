/*
 * Shows a two-column staggered feed of followed content and, when the feed load fails, switches to
 * a recommendation list where each author can be followed or unfollowed. The view model sends feed
 * pages, refresh and load-more results, failures and recommendations through LiveData; the
 * observers registered in dataObserver apply them to the lists that back the two adapters. A
 * static type in FollowViewStateBean (0 for the feed, 1 for recommendations) picks the visible
 * panel and is shared by every instance. Tab and pull refresh events act only when their position
 * matches the one given to newInstance, while any follow event refreshes.
 */
package com.draremex.academy.discover.view.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.draremex.academy.base.AbsLifecycleFragment;
import com.draremex.academy.discover.model.FollowViewStateBean;
import com.draremex.academy.discover.model.InfoFollowRecForUVo;
import com.draremex.academy.discover.model.InfoItemLocalVo;
import com.draremex.academy.discover.util.DiscoveryBusUtil;
import com.draremex.academy.discover.view.adapter.InfoAdapter;
import com.draremex.academy.discover.view.adapter.RecFollowAdapter;
import com.draremex.academy.discover.viewmodel.InfoFollowViewModel;
import com.draremex.academy.me.info.model.CancelFollowRequest;
import com.draremex.academy.me.info.model.FollowRequest;
import com.draremex.academy.me.info.util.LiveEventBusUtil;
import com.draremex.academy.me.info.view.CancelFollowDialog;
import com.draremex.academy.network.HxJsonCallBack;
import com.draremex.academy.network.RequestExcutor;
import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.utils.AnalyzeUtils;
import com.draremex.academy.utils.NetWorkUtils;

import java.util.ArrayList;
import java.util.List;

import com.lzy.okgo.cache.CacheMode;
import com.draremex.app.android.DraremexAcademy.h4.R;

public class FollowFragment extends AbsLifecycleFragment<InfoFollowViewModel> {

    @BindView(2131429091)
    RecyclerView mRecyclerView;

    @BindView(2131428651)
    View mForU;

    @BindView(2131429092)
    RecyclerView mRvRec;

    /**
     * Backing list that mInfoAdapter holds; the observers change it in place and then notify the
     * adapter, so it must stay the same list instance.
     */
    private List<InfoItemLocalVo> mList = new ArrayList<>();

    /**
     * Backing list that mRecFollowAdapter holds; it is cleared and refilled in place for the same
     * reason.
     */
    private List<InfoFollowRecForUVo> mRecList = new ArrayList<>();

    private static final String ARG_PARAM_POS = "p_pos";
    /**
     * Tab index read from the arguments in onCreate; bus events carry a position and are ignored
     * unless it equals this value.
     */
    private int mCurrentPosition;
    private InfoAdapter mInfoAdapter;

    private StaggeredGridLayoutManager mManager;
    private RecFollowAdapter mRecFollowAdapter;
    /**
     * Gates load-more in the scroll listener; every refresh result sets it back to true, and each
     * successful load-more result replaces it with that result's has-more flag.
     */
    private boolean mHasMoreData = true;

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        showProgressDialog();
        // Requests the first load with argument 1; the result arrives through the observers
        // registered in dataObserver, which close the progress dialog.
        mViewModel.loadInfoData(activity, 1);
    }

    @Override
    public void dataObserver() {
        super.dataObserver();
        observeInfoData();
        observeRecInfoData();/*监听列表为空时的数据*/
        observeFailData();
        observeTabRefresh();
        observePullRefresh();
        observeRefreshAndLoadMore();
        observeFollowStateAndRefreshData();
    }

    private void observePullRefresh() {
        DiscoveryBusUtil.observePullRefresh(this, pullRefreshBean -> {
            // Same position check as tab refresh, but no progress dialog is shown here.
            if (pullRefreshBean.isNeedRefresh() && mCurrentPosition == pullRefreshBean.getCurrentPosition()) {
                mViewModel.refreshData(activity);
            }
        });
    }

    private void observeFollowStateAndRefreshData() {
        // Both single and batch follow events reload the feed, whatever this fragment's position.
        LiveEventBusUtil.observeFollow(this, followBean -> mViewModel.refreshData(activity));
        LiveEventBusUtil.observeFollows(this, followsBean -> mViewModel.refreshData(activity));
    }


    private void observeRefreshAndLoadMore() {
        mViewModel.getRefresh().observe(this, bean -> {
            closeProgressDialog();
            // Re-enables load-more after any refresh result, even if an earlier page had reported
            // no more data.
            mHasMoreData = true;
            boolean refreshSuccess = bean.isRefreshSuccess();

        });
        mViewModel.getLoadMore().observe(this, bean -> {
            boolean loadMoreSuccess = bean.isLoadMoreSuccess();
            if (loadMoreSuccess) {
                // Once a page reports no more data the scroll listener stops requesting; the
                // footer shows 3 when more remain, 4 when none, and 2 when the request failed.
                mHasMoreData = bean.isHasMoreData();
                if (bean.isHasMoreData()) {
                    mInfoAdapter.setFootView(3);
                } else {
                    mInfoAdapter.setFootView(4);
                }

            } else {
                mInfoAdapter.setFootView(2);
            }

        });

        mViewModel.getLoadMore().observe(this, loadMoreBean -> {
            boolean loadMoreSuccess = loadMoreBean.isLoadMoreSuccess();
            if (loadMoreSuccess) {
                if (loadMoreBean.isHasMoreData()) {
                    mInfoAdapter.setFootView(3);
                } else {
                    mInfoAdapter.setFootView(4);
                }
            } else {
                mInfoAdapter.setFootView(2);
            }
        });
    }

    private void observeTabRefresh() {
        DiscoveryBusUtil.observeTabRefresh(this, bean -> {
            if (bean.isNeedRefresh() && mCurrentPosition == bean.getCurrentPosition()) {
                showProgressDialog();
                mViewModel.refreshData(activity);
            }
        });
    }


    private void observeRecInfoData() {
        mViewModel.getInfoFollowRecList().observe(this, infoFollowRecForUVoList -> {
            closeProgressDialog();
            // Records recommendations as the current view state; the panel itself was already made
            // visible by observeFailData.
            FollowViewStateBean.setType(1);
            // A null list keeps the previous recommendations; otherwise the list is replaced
            // wholesale and scrolled back to the top.
            if (infoFollowRecForUVoList != null) {
                mRecList.clear();
                mRecList.addAll(infoFollowRecForUVoList);
                mRecFollowAdapter.notifyDataSetChanged();
                mRvRec.scrollToPosition(0);
            }

        });
    }

    private void initRecList() {
        mRvRec.setLayoutManager(new LinearLayoutManager(activity));
        mRecFollowAdapter = new RecFollowAdapter(activity, mRecList);
        mRvRec.setAdapter(mRecFollowAdapter);
        followOrCancel();
    }

    CancelFollowDialog mCancelFollowDialog;

    private void followOrCancel() {
        mRecFollowAdapter.setOnClickFollowCallBack((position, infoFollowRecForUVo) -> {
            if (infoFollowRecForUVo.isHasFollow()) { /*已关注情况*/
                AnalyzeUtils.eventAuthorCancelFollowClick("news_author_unfollow", infoFollowRecForUVo.getName(), "发现页", String.valueOf(infoFollowRecForUVo.getId()), "");
                // The dialog is created once and reused; its sure-click listener is set again on
                // each tap, so it acts on the row tapped last.
                if (mCancelFollowDialog == null) {
                    mCancelFollowDialog = new CancelFollowDialog(activity);
                }
                mCancelFollowDialog.show();
                mCancelFollowDialog.setOnSureClick(new CancelFollowDialog.OnSureClick() {
                    @Override
                    public void onSure() {
                        mCancelFollowDialog.dismiss();
                        RequestExcutor.execute(activity, CacheMode.NO_CACHE, new CancelFollowRequest(infoFollowRecForUVo.getId()), new HxJsonCallBack<Boolean>(activity, false, false) {
                            @Override
                            public void onSuccess(LzyResponse<Boolean> response) {
                                // Only a true result flips the item to unfollowed and refreshes
                                // the row; a false result leaves both untouched.
                                if (response.getData()) {
                                    infoFollowRecForUVo.setHasFollow(false);
                                    notifyFollowState(position, infoFollowRecForUVo);
                                }
                            }

                            @Override
                            public void onFail(Throwable e) {
                                // On failure the unchanged item is rebound so the row shows its
                                // current follow state again.
                                notifyFollowState(position, infoFollowRecForUVo);
                            }
                        });
                    }

                    @Override
                    public void onCancel() {
                        mCancelFollowDialog.dismiss();
                        // Cancelling also rebinds the row with the item still marked as followed.
                        notifyFollowState(position, infoFollowRecForUVo);
                    }
                });

            } else { /*未关注情况*/
                AnalyzeUtils.eventAuthorFollowClick("news_author_follow", infoFollowRecForUVo.getName(), "发现页", String.valueOf(infoFollowRecForUVo.getId()), "");

                RequestExcutor.execute(activity, CacheMode.NO_CACHE, new FollowRequest(infoFollowRecForUVo.getId()), new HxJsonCallBack<Boolean>(activity, false, false) {
                    @Override
                    public void onSuccess(LzyResponse<Boolean> response) {
                        Boolean data = response.getData();
                        // The server's result becomes the new follow flag directly.
                        infoFollowRecForUVo.setHasFollow(data);
                        notifyFollowState(position, infoFollowRecForUVo);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        notifyFollowState(position, infoFollowRecForUVo);
                    }
                });
            }


        });
    }

    final void notifyFollowState(int position, InfoFollowRecForUVo infoFollowRecForUVo) {
        // findViewHolderForAdapterPosition yields null when the row at that position is not
        // currently laid out, and that null is passed on to changeFollow as is.
        RecFollowAdapter.RecFollowViewHolder holderForAdapterPosition = (RecFollowAdapter.RecFollowViewHolder) mRvRec.findViewHolderForAdapterPosition(position);
        mRecFollowAdapter.changeFollow(holderForAdapterPosition, infoFollowRecForUVo);
    }

    private void observeFailData() {
        mViewModel.getInfoFail().observe(this, infoFailBean -> {
            closeProgressDialog();
            // A failed feed load switches to the recommendation panel and fetches recommendations,
            // which arrive through observeRecInfoData.
            showViewByType(1);
            mViewModel.loadRecForUData(activity);
        });
    }

    private void observeInfoData() {
        mViewModel.getInfoItemList().observe(this, infoItemVoList -> {
            closeProgressDialog();
            if (infoItemVoList != null) {
                int size = infoItemVoList.size();
                // An empty page changes nothing here: neither the list, the visible panel nor the
                // footer.
                if (size == 0) {
                    return;
                }
                FollowViewStateBean.setType(0);
                showViewByType(FollowViewStateBean.getType());
                // On a refresh the old items are dropped first, so the size check below sees only
                // the new page.
                if (mViewModel.isRefresh()) {
                    mList.clear();
                }
                mList.addAll(infoItemVoList);
                size = mList.size();
                int sizeAdd = infoItemVoList.size();
                // Appending gives an exact range insert, for example 10 existing plus 5 new gives
                // size 15 and inserts 5 items from index 10; when the list held nothing before,
                // sizes match and the whole list is redrawn from the top.
                if (size != sizeAdd) {
                    mInfoAdapter.notifyItemRangeInserted(size - sizeAdd, sizeAdd);
                } else {
                    mInfoAdapter.notifyDataSetChanged();
                    mRecyclerView.scrollToPosition(0);
                }
            }

        });
    }


    public static FollowFragment newInstance(int position) {
        // The position is kept in the arguments so it comes back when the system recreates the
        // fragment.
        FollowFragment followFragment = new FollowFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_PARAM_POS, position);
        followFragment.setArguments(bundle);
        return followFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mCurrentPosition = getArguments().getInt(ARG_PARAM_POS);
        }
    }

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent view; the container argument is not used.
        return View.inflate(activity, R.layout.fragment_follow, null);
    }

    @Override
    public void initViews() {
        super.initViews();
        mManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mManager);
        mInfoAdapter = new InfoAdapter(activity, mList, "关注");
        mRecyclerView.setAdapter(mInfoAdapter);
        // The feed adapter and the recommendation adapter must exist before the scroll listener
        // and the follow callback use them.
        recyclerViewEvent();
        initRecList();
        // Restores whichever panel the static view state last recorded, which another instance may
        // have set.
        showViewByType(FollowViewStateBean.getType());
    }

    private void recyclerViewEvent() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                try {
                    // Loads more only when scrolling has stopped, the list cannot scroll further
                    // down and the last result allowed more data; for example a fling that settles
                    // at the very end with canScrollVertically(1) false sends one request.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1) && mHasMoreData) {
                        if (NetWorkUtils.isNetworkConnected(activity)) {
                            // Footer 0 is shown while the request runs; when offline the footer
                            // shows 2 and no request is made.
                            mInfoAdapter.setFootView(0);
                            mViewModel.loadMoreData(activity);
                        } else {
                            mInfoAdapter.setFootView(2);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void showViewByType(int type) {
        // Any type other than 0 or 1 leaves both panels as they were.
        if (type == 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mForU.setVisibility(View.GONE);
        } else if (1 == type) {
            mRecyclerView.setVisibility(View.GONE);
            mForU.setVisibility(View.VISIBLE);
        }
    }
}
