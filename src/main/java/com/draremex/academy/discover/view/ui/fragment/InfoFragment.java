/*
 * Shows one sub-category's info items from InfoViewModel in a two-column staggered list, or an
 * empty page with an error text when loading fails. newInstance stores the sub-category id, a
 * position and a name; onCreate reads them back. The id goes into every load call, while the
 * position filters bus refresh events. lazyLoad shows a progress dialog and requests page 1. The
 * observers from dataObserver append pages, reset the list on refresh and set the footer state.
 * Showing the empty page also starts a refresh whenever the view model reports it is not the first
 * load.
 */
package com.draremex.academy.discover.view.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.draremex.academy.base.AbsLifecycleFragment;
import com.draremex.academy.discover.model.InfoItemLocalVo;
import com.draremex.academy.discover.util.DiscoveryBusUtil;
import com.draremex.academy.discover.view.adapter.InfoAdapter;
import com.draremex.academy.discover.viewmodel.InfoViewModel;
import com.draremex.academy.utils.NetWorkUtils;
import com.draremex.academy.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import com.draremex.app.android.DraremexAcademy.h4.R;

/**
 * description：Information Module
 */
public class InfoFragment extends AbsLifecycleFragment<InfoViewModel> {

    @BindView(2131429095)
    RecyclerView mRecyclerView;
    @BindView(2131428963)
    View mRootEmptyView;
    @BindView(2131428698)
    View mEmptyView;
    @BindView(2131429742)
    TextView mTvErrorMsg;

    /**
     * Keys shared by newInstance and onCreate; both sides must use the same key for a value to
     * survive.
     */
    private static final String ARG_PARAM_ID = "p_id";
    private static final String ARG_PARAM_POS = "p_pos";
    private static final String ARG_PARAM_NAME = "p_name";
    private int mSubCategoryId;
    private int mCurrentPosition;
    private String mSubCategoryName;
    private List<InfoItemLocalVo> mList = new ArrayList<>();
    private StaggeredGridLayoutManager mManager;
    private InfoAdapter mInfoAdapter;
    /**
     * Kept so initViews can redraw the empty page after a failure; hasData turns false only on
     * error code 0.
     */
    private boolean hasData;
    private String eMsg;

    /**
     * param1 is the sub-category id sent with every load, param2 the position matched against bus
     * events, and param3 the name given to the adapter.
     */
    public static InfoFragment newInstance(int param1, int param2, String param3) {
        InfoFragment fragment = new InfoFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM_ID, param1);
        args.putInt(ARG_PARAM_POS, param2);
        args.putString(ARG_PARAM_NAME, param3);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep id 0, position 0 and a null name.
        if (getArguments() != null) {
            mSubCategoryId = getArguments().getInt(ARG_PARAM_ID);
            mCurrentPosition = getArguments().getInt(ARG_PARAM_POS);
            mSubCategoryName = getArguments().getString(ARG_PARAM_NAME);
        }
    }

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return View.inflate(activity, R.layout.fragment_info_news, null);
    }

    @Override
    public void initViews() {
        super.initViews();
        mManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mManager);
        mInfoAdapter = new InfoAdapter(activity, mList, mSubCategoryName);
        mRecyclerView.setAdapter(mInfoAdapter);

        //recyclerView的事件
        recyclerViewEvent();

        //根据无数据的根目录页面显示结果
        ifHasRootContent(hasData, eMsg);
    }

    /**
     * recyclerView的事件处理
     */
    private void recyclerViewEvent() {
        //滑动停止时加载更多
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView mRecyclerView, int newState) {
                super.onScrollStateChanged(mRecyclerView, newState);
                try {
                    // A return to idle at the end of the list loads more for this sub-category
                    // when the network is connected. Offline, the footer is set to state 2.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && !mRecyclerView.canScrollVertically(1)) {
                        if (NetWorkUtils.isNetworkConnected(activity)) {
                            mInfoAdapter.setFootView(0);
                            // No more-data flag is checked, so each idle stop at the bottom while
                            // online requests another page for mSubCategoryId, even after footer
                            // state 4.
                            mViewModel.loadMoreData(activity, mSubCategoryId);
                        } else {
                            mInfoAdapter.setFootView(2);
                        }
                    } else {
                        Log.e("TAG", "还没滑动到底部");
                    }
                } catch (Exception exception) {
                    // The exception is logged and dropped, and the scroll callback returns
                    // normally.
                    exception.printStackTrace();
                    Log.e("TAG", "滑动onScrollStateChanged异常");
                }
            }

        });
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        // The dialog closes on the first item result, empty or not, on a failure, or on a refresh
        // result.
        showProgressDialog();

        //没数据时根目录是否显示
        ifHasRootContent(true, "");

        //加载数据
        mViewModel.loadInfoData(activity, mSubCategoryId, 1);
    }

    @Override
    public void dataObserver() {
        super.dataObserver();

        //首页下拉刷新结果的监听
        observeTabRefresh();

        //目录下拉刷新结果的监听
        observePullRefresh();

        //加载更多和刷新的监听
        observeRefreshAndLoadMore();

        //监听观测资讯类数据
        observeInfoData();

        //监听失败的数据（第一次加载的失败回调）
        observeFailData();
    }

    /**
     * 监听失败的数据（第一次加载的失败回调）
     */
    private void observeFailData() {
        // Only error code 0 sets hasData false and shows the empty page with the message; other
        // codes just close the dialog.
        mViewModel.getInfoFail().observe(this, infoFailBean -> {
            closeProgressDialog();
            int errCodeType = infoFailBean.getFailErrorCode();
            switch (errCodeType) {
                case 0:
                    hasData = false;
                    eMsg = infoFailBean.getErrorMsg();
                    ifHasRootContent(false, eMsg);
                    break;
            }
        });
    }

    /**
     * 监听观测资讯类数据
     */
    private void observeInfoData() {

        // Every item result closes the dialog, but only a non-empty batch changes the list; empty
        // or null batches leave the items and view state as they are.
        mViewModel.getInfoItemList().observe(this, infoItemLocalVos -> {
            closeProgressDialog();
            if (infoItemLocalVos != null && infoItemLocalVos.size() != 0) {
                ifHasRootContent(true, "");
                hasData = true;
                //下拉刷新
                if (mViewModel.isRefresh()) {
                    // Clearing on refresh makes the count check below redraw everything and scroll
                    // back to the top.
                    mList.clear();
                }
                mList.addAll(infoItemLocalVos);
                int originCount = mList.size();
                int appendCount = infoItemLocalVos.size();
                // originCount is taken after addAll, so the two counts match only when the list
                // was empty before. Example: 20 plus 10 gives notifyItemRangeInserted(20, 10).
                if (originCount != appendCount) {
                    mInfoAdapter.notifyItemRangeInserted(originCount - appendCount, appendCount);
                } else {
                    mInfoAdapter.notifyDataSetChanged();
                    mRecyclerView.scrollToPosition(0);
                }
            }
        });

    }

    /**
     * 观测刷新、加载更多的回传数据
     */
    private void observeRefreshAndLoadMore() {
        // A refresh result only closes the dialog; the refreshed items come through the item
        // observer.
        mViewModel.getRefresh().observe(this, refreshBean -> closeProgressDialog());

        // Footer 3 when more pages remain, 4 when none, and 2 on failure, the same state the
        // scroll listener sets when offline.
        mViewModel.getLoadMore().observe(this, loadMoreBean -> {
            if (loadMoreBean.isLoadMoreSuccess()) {
                if (loadMoreBean.isHasMoreData()) {
                    mInfoAdapter.setFootView(3);
                } else {
                    mInfoAdapter.setFootView(4);
                }
            } else {
                mInfoAdapter.setFootView(2);
            }
        });

        mViewModel.getLoadMore().observe(this, loadMoreBean -> {
            if (loadMoreBean.isLoadMoreSuccess()) {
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

    /**
     * 目录下拉刷新结果的监听
     */
    private void observePullRefresh() {
        // Refreshes only when the event position equals mCurrentPosition, so instances created
        // with other positions ignore the event.
        DiscoveryBusUtil.observePullRefresh(this, discoverPullRefreshBean -> {
            //首页发送过来的刷新和当前页的定位相同 刷新当前页
            if (discoverPullRefreshBean.isNeedRefresh() && (mCurrentPosition == discoverPullRefreshBean.getCurrentPosition())) {
                //请求刷新
                mViewModel.refreshData(activity, mSubCategoryId);
            }
        });
    }

    /**
     * 首页下拉刷新结果的监听
     */
    private void observeTabRefresh() {
        // Uses the same position filter as the pull refresh, but always shows the dialog first.
        DiscoveryBusUtil.observeTabRefresh(this, tabRefreshBean -> {
            //首页发送过来的刷新和当前页的定位相同
            if (tabRefreshBean.isNeedRefresh() && (mCurrentPosition == tabRefreshBean.getCurrentPosition())) {
                showProgressDialog();
                mViewModel.refreshData(activity, mSubCategoryId);
            }
        });
    }

    /**
     * 没数据时根目录是否显示
     *
     * @param isHasData 是否有数据
     * @param message     显示的信息
     */
    private void ifHasRootContent(boolean isHasData, String message) {
        if (!isHasData) {
            //隐藏内容
            mRecyclerView.setVisibility(View.GONE);

            //空态页
            mEmptyView.setVisibility(View.VISIBLE);
            mRootEmptyView.setVisibility(View.VISIBLE);
            mTvErrorMsg.setText(message);

            // The cast needs a FrameLayout parent for mRootEmptyView, or it throws
            // ClassCastException.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mRootEmptyView.getLayoutParams();
            params.topMargin = ScreenUtils.dip2px(activity, 136);
            mRootEmptyView.setLayoutParams(params);

            // After the first load, showing the empty page also starts a refresh with the dialog,
            // so a code 0 failure on a later load triggers another request. This includes the call
            // from initViews while hasData is false.
            if (!mViewModel.isFirstLoad()) {
                //请求刷新
                showProgressDialog();
                mViewModel.refreshData(activity, mSubCategoryId);
            }
        } else {
            mEmptyView.setVisibility(View.GONE);
            mRootEmptyView.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }
}
