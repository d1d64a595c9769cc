/*
 * Shows a two-column staggered feed in which advert items from HiInfoViewModel go to the front of
 * mList and paged info items to its end, or an empty page with an error text when loading fails.
 * lazyLoad requests the first info page and the adverts. The observers set up in dataObserver fill
 * the list, set footer states and answer refresh events for position 0. Reaching the bottom
 * requests the next page while hasMoreData is true.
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
import com.draremex.academy.discover.viewmodel.HiInfoViewModel;
import com.draremex.academy.utils.NetWorkUtils;
import com.draremex.academy.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class HiInfoFragment extends AbsLifecycleFragment<HiInfoViewModel> {

    @BindView(2131428905)
    RecyclerView mRecyclerView;
    @BindView(2131428963)
    View mRootEmptyView;
    @BindView(2131428698)
    View mEmptyView;
    @BindView(2131429742)
    TextView mTvErrorMsg;

    private List<InfoItemLocalVo> mList = new ArrayList<>();
    private StaggeredGridLayoutManager mManager;
    private InfoAdapter mInfoAdapter;
    /**
     * hasData and eMsg keep the last result so initViews can redraw it. On a new instance hasData
     * is false, so the empty page shows with blank text until lazyLoad runs.
     */
    private boolean hasData;
    private String eMsg;
    /**
     * Gates load-more. Each successful load-more result overwrites it, and a pull refresh or
     * refreshed data sets it back to true.
     */
    private boolean hasMoreData = true;

    public static HiInfoFragment newInstance() {
        HiInfoFragment fragment = new HiInfoFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return View.inflate(activity, R.layout.fragment_info, null);
    }

    @Override
    public void initViews() {
        super.initViews();
        mManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mManager);
        mInfoAdapter = new InfoAdapter(activity, mList, "嗨头条");
        mRecyclerView.setAdapter(mInfoAdapter);

        recyclerViewEvent();
        //根据无数据的根目录页面显示结果
        ifHasRootContent(hasData, eMsg);
    }

    /**
     * recyclerView的事件处理
     */
    private void recyclerViewEvent() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView mRecyclerView, int newState) {
                super.onScrollStateChanged(mRecyclerView, newState);
                try {
                    // A return to idle at the bottom, while more data remains, triggers load-more
                    // when the network is connected, with footer state 0 set first. Offline, the
                    // footer is set to state 2 and nothing is requested.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE
                            && !mRecyclerView.canScrollVertically(1) && hasMoreData) {
                        if (NetWorkUtils.isNetworkConnected(activity)) {
                            mInfoAdapter.setFootView(0);
                            mViewModel.loadMoreData(activity);
                        } else {
                            mInfoAdapter.setFootView(2);
                        }
                    } else {
                        Log.e("TAG", "还没滑动到底部");
                    }
                } catch (Exception exception) {
                    // Exceptions are logged and swallowed so they never escape the scroll
                    // callback.
                    exception.printStackTrace();
                    Log.e("TAG", "滑动onScrollStateChanged异常");
                }
            }

        });
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        // Hides any earlier empty page before requesting; a failure shows it again through
        // observeFailData.
        ifHasRootContent(true, "");
        initData();
    }

    @Override
    public void dataObserver() {
        super.dataObserver();

        //观测资讯类数据
        observerHiInfoData();

        //数据从后台返回-刷新、加载更多
        observeRefreshAndLoadMore();

        //接受首页下拉刷新结果的观察者
        observeTabRefresh();

        //接收课件目录下拉刷新的结果 观察者
        observePullRefresh();

        //监听失败的数据（第一次加载的失败回调）
        observeFailData();
    }

    /**
     * 监听失败的数据（第一次加载的失败回调）
     */
    private void observeFailData() {
        // hasData is cleared for every error code, but only codes 0 and 3 show the empty page with
        // the message; any other code keeps the current view.
        mViewModel.getInfoFail().observe(this, infoFailBean -> {
            closeProgressDialog();
            hasData = false;
            int errCodeType = infoFailBean.getFailErrorCode();
            switch (errCodeType) {
                case 0:
                    eMsg = infoFailBean.getErrorMsg();
                    ifHasRootContent(false, eMsg);
                    break;

                case 3:
                    eMsg = infoFailBean.getErrorMsg();
                    ifHasRootContent(false, eMsg);
                    break;
            }
        });
    }

    /**
     * 接收课件目录下拉刷新的结果 观察者
     */
    private void observePullRefresh() {
        // Only position 0 triggers a refresh here. hasMoreData is reset first so load-more works
        // again after the end was reached.
        DiscoveryBusUtil.observePullRefresh(this, discoverPullRefreshBean -> {
            //首页发送过来的刷新和当前页的定位相同
            if (discoverPullRefreshBean.isNeedRefresh()
                    && (discoverPullRefreshBean.getCurrentPosition() == 0)) {
                //请求刷新
                hasMoreData = true;
                mViewModel.refreshData(activity, discoverPullRefreshBean.isFromSkuRefresh());
            }
        });
    }

    /**
     * 接受首页下拉刷新结果的观察者
     */
    private void observeTabRefresh() {
        // Position 0 events refresh with false as the second argument and show the dialog only
        // when the event asks for it. hasMoreData is reset later by the info observer when
        // isRefresh is true.
        DiscoveryBusUtil.observeTabRefresh(this, tabRefreshBean -> {
            //首页发送过来的刷新和当前页的定位相同
            if (tabRefreshBean.isNeedRefresh() && (tabRefreshBean.getCurrentPosition() == 0)) {
                if (tabRefreshBean.isIfNeedShowLoading()) {
                    showProgressDialog();
                }
                mViewModel.refreshData(activity, false);
            }
        });
    }

    /**
     * 观测刷新、加载更多的回传数据
     */
    private void observeRefreshAndLoadMore() {
        mViewModel.getRefresh().observe(this, refreshBean -> closeProgressDialog());

        mViewModel.getLoadMore().observe(this, loadMoreBean -> {
            if (loadMoreBean.isLoadMoreSuccess()) {
                // Once a load-more reports no more pages, hasMoreData turns false and the scroll
                // listener stops asking. Footer 3 or 4 follows that flag; a failed load shows 2,
                // as offline does.
                hasMoreData = loadMoreBean.isHasMoreData();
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
     * 观测资讯类数据
     */
    private void observerHiInfoData() {
        // A non-empty advert batch is cut down by getLocalAdvertMaxSize, inserted at index 0 ahead
        // of the info items, and shown by a full redraw scrolled to the top.
        mViewModel.getAdvertItemList().observe(this, infoItemLocalVos -> {
            if (infoItemLocalVos != null && infoItemLocalVos.size() != 0) {
                List<InfoItemLocalVo> localAdvertMaxSize = mViewModel.getLocalAdvertMaxSize(infoItemLocalVos);
                ifHasRootContent(true, "");
                hasData = true;
                //下拉刷新
                if (mViewModel.isAdvertRefresh()) {
                    mList = mViewModel.getListAfterRemoveReCourse(mList);
                }
                mList.addAll(0, localAdvertMaxSize);
                mInfoAdapter.notifyDataSetChanged();
                mRecyclerView.scrollToPosition(0);
            } else {
                // An empty or null advert result still replaces mList with the
                // getListAfterRemoveReCourse result, without touching hasData or the empty page.
                mList = mViewModel.getListAfterRemoveReCourse(mList);
                mInfoAdapter.notifyDataSetChanged();
            }
        });

        // Empty or null info batches are ignored, so they neither clear the list nor show the
        // empty page.
        mViewModel.getInfoItemList().observe(this, infoItemLocalVos -> {
            if (infoItemLocalVos != null && infoItemLocalVos.size() != 0) {
                ifHasRootContent(true, "");
                hasData = true;

                //下拉刷新
                if (mViewModel.isRefresh()) {
                    // Clearing makes the count check below take the full-redraw branch; resetting
                    // hasMoreData re-enables load-more.
                    mList.clear();
                    hasMoreData = true;
                }
                mList.addAll(infoItemLocalVos);
                int originCount = mList.size();
                int appendCount = infoItemLocalVos.size();

                // originCount is taken after addAll. It equals appendCount only when the list was
                // empty before this batch; then everything is redrawn and scrolled to the top.
                // Example: 20 items plus 10 new gives notifyItemRangeInserted(20, 10).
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
     * 首次加载
     */
    private void initData() {
        // Page 1 of info and the adverts load independently, each landing in its own observer in
        // whichever order it arrives.
        mViewModel.loadHiInfoData(activity, 1, null);
        mViewModel.loadRecCourseAdvertData(activity);
    }

    /**
     * 没数据时根目录是否显示
     *
     * @param isHasData 是否有数据
     * @param message     显示的信息
     */
    private void ifHasRootContent(boolean isHasData, String message) {
        // Only the empty branch sets the message, so switching back to the list leaves the old
        // text in the hidden view.
        if (!isHasData) {
            //隐藏内容
            mRecyclerView.setVisibility(View.GONE);

            //空态页
            mEmptyView.setVisibility(View.VISIBLE);
            mRootEmptyView.setVisibility(View.VISIBLE);
            mTvErrorMsg.setText(message);

            // The cast needs mRootEmptyView's parent to be a FrameLayout, or it throws
            // ClassCastException; the 136 dp top margin is reapplied on each call.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mRootEmptyView.getLayoutParams();
            params.topMargin = ScreenUtils.dip2px(activity, 136);
            mRootEmptyView.setLayoutParams(params);
        } else {
            mEmptyView.setVisibility(View.GONE);
            mRootEmptyView.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }
}
