/*
 * Shows a paged ranking list for the task and period passed as the TASKID and TIMETYPE arguments.
 * Arguments are read in onCreateView so that initViews and initListener, run later from
 * onViewCreated, already know timeType; when it is 1 the switch between total study time and
 * check-in days is hidden and gets no listener. Picking a type in the popup restarts at page 1
 * with a new adapter and tells a RankingListActivity host to update its user info. Scrolling to
 * the bottom requests the next page and appends it, with isLoadingMore allowing one pending page
 * request at a time.
 */
package com.draremex.academy.clockin.fragment;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.clockin.R;
import com.draremex.academy.clockin.activity.RankingListActivity;
import com.draremex.academy.clockin.adapter.RankFragmentAdapter;
import com.draremex.academy.clockin.bean.RankListData;
import com.draremex.academy.clockin.request.RankListRequest;
import com.draremex.academy.network.HxJsonCallBack;
import com.draremex.academy.network.RequestExcutor;
import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.ScreenUtils;
import com.draremex.academy.view.EmptyView;

import java.util.ArrayList;

import com.lzy.okgo.cache.CacheMode;

/**
 * 排行榜模块的Fragment
 */
public class RankFragment extends Fragment {

    private RecyclerView mRecyclerView;
    //切换数据源按钮
    private ImageView mImageSelecter;
    private LinearLayout mllStudySelector;
    private TextView mTvTypeName;
    private EmptyView emptyView;

    private PopupWindow popupWindow;
    //需要显示的类型，按天还是按照总时长
    private final int DATA_TYPE_DAYS = 1;

    private final int DATA_TYPE_TOTAL_TIME = 2;
    //当前展示总时长还是打卡天数,默认显示总时长
    private int dataType = DATA_TYPE_TOTAL_TIME;
    //当前计划是季度或年度
    private int taskId = -1;
    private int timeType = 1;
    private RankFragmentAdapter mAdapter;

    //排行分页的页码
    private final int defaultPageNum = 1;
    /**
     * Last page requested: reset to 1 by initRankListData and showErrorView, raised by
     * requestwhenScrollBottom and lowered again when that request fails while rows are shown.
     */
    private int pageNum = defaultPageNum;

    //是否正在加载下一页
    private boolean isLoadingMore = false;

    private final int DEFAULT_PAGE_SIZE = 20;
    private final String TAG = "RankFragment";

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initViews();

        initDatas();

        initListener();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments must be read before initViews and initListener, which branch on timeType.
        initIntentData();
        return View.inflate(getContext(), R.layout.fragment_ranklist, null);
    }

    public void initViews() {
        mRecyclerView = getView().findViewById(R.id.recyclerview_rank);
        mImageSelecter = (ImageView) getView().findViewById(R.id.iv_select_model);
        mllStudySelector = (LinearLayout) getView().findViewById(R.id.ll_study_total_time);
        mTvTypeName = (TextView) getView().findViewById(R.id.tv_data_type);
        //timeType 为 1 时不展示选择总时长和打卡天数
        if (timeType == 1) {
            // INVISIBLE rather than GONE keeps the arrow's space in the layout.
            mImageSelecter.setVisibility(View.INVISIBLE);
        }
        emptyView = (EmptyView) getView().findViewById(R.id.epview_rank);
    }


    @Override
    public void onResume() {
        super.onResume();
        resumeViews();
    }

    //根据当前数据类型设置标题
    private void resumeViews() {
        if (mTvTypeName != null) {
            // Only the two known data types set a label; any other value keeps the current text.
            if (dataType == DATA_TYPE_TOTAL_TIME) {
                mTvTypeName.setText("学习总时长");
            } else if (dataType == DATA_TYPE_DAYS) {
                mTvTypeName.setText("坚持打卡天数");
            }
        }
    }

    public void initDatas() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        initRankListData();
    }

    private void initIntentData() {
        //在排行榜界面获取从上一个界面传过来的数据，展示对应的排行
        if (getArguments() != null) {
            taskId = getArguments().getInt("TASKID");
            timeType = getArguments().getInt("TIMETYPE");
        }

    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    //初始化排行榜数据
    public void initRankListData() {
        // Always restarts at page 1 and, on success, builds a new adapter from that page alone, so
        // pages appended earlier are dropped. An empty first page is treated as no ranking and
        // shows the empty view.
        pageNum = defaultPageNum;
        RequestExcutor.execute(getActivity(), CacheMode.NO_CACHE, new RankListRequest(taskId, dataType, timeType, pageNum, DEFAULT_PAGE_SIZE),
                new HxJsonCallBack<ArrayList<RankListData.DataBean>>(getActivity()) {
                    @Override
                    public void onFail(Throwable throwable) {
                        Log.i(TAG, "onFail");
                        showErrorView();

                    }

                    @Override
                    public void onSuccess(LzyResponse<ArrayList<RankListData.DataBean>> response) {
                        mRecyclerView.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility((View) mRecyclerView, View.VISIBLE);
                        Log.i(TAG, "onSuccess");
                        if (ListUtils.isEmpty(response.getData())) {
                            showErrorView();

                        } else {
                            hideErrorView();
                            mAdapter = new RankFragmentAdapter(RankFragment.this.getActivity(), response.getData(), RankFragment.this);
                            mRecyclerView.setAdapter(mAdapter);
                        }
                    }
                });
    }

    private void hideErrorView() {
        if (emptyView != null) {
            emptyView.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility((View) emptyView, View.INVISIBLE);
        }
    }

    /**
     * Besides swapping the list for the empty view, resets pageNum so the next scroll load asks
     * for page 2.
     */
    private void showErrorView() {

        emptyView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility((View) emptyView, View.VISIBLE);
        emptyView.setIvEmpty(R.mipmap.icon_not_ranking);
        emptyView.setBackResource(0);
        emptyView.setHint("暂无排行信息!");
        mRecyclerView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility((View) mRecyclerView, View.GONE);
        pageNum = defaultPageNum;
    }

    //切换类型的时候需要reset排行的总类型
    private void changeActivityDataType(int dataType) {
        // Only a RankingListActivity host is told of the new type; under any other host this
        // fragment just reloads.
        if (getActivity() instanceof RankingListActivity) {
            RankingListActivity rankingListActivity = (RankingListActivity) getActivity();
            rankingListActivity.setmDatatype(dataType);
            rankingListActivity.changeUserInfo(taskId, timeType, dataType);

        }
    }


    public void initListener() {
        //timeType 为 1 时不可切换学习总时长和打卡天数
        if(timeType == 1){
            // With no listener attached, the type stays at its default of total study time.
            mllStudySelector.setClickable(false);
        }else {

            mllStudySelector.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);

                    // popUpWindow returns at once while a menu is already showing, so repeated
                    // taps do not stack popups.
                    popUpWindow(view, new PopWindowCallback() {
                        @Override
                        public void allSelected() {
                            // Each choice clears the current rows first so rows of the old type
                            // are not shown while the new first page loads.
                            dataType = DATA_TYPE_TOTAL_TIME;
                            mTvTypeName.setText("学习总时长");
                            if (mAdapter != null) {
                                mAdapter.clearData();
                            }
                            initRankListData();
                            Log.i(TAG, "allSelected");
                            changeActivityDataType(dataType);

                        }

                        @Override
                        public void checkDaySelected() {
                            dataType = DATA_TYPE_DAYS;
                            mTvTypeName.setText("坚持打卡天数");
                            if (mAdapter != null) {
                                mAdapter.clearData();
                                Log.i(TAG, "checkDaySelected");

                            }
                            initRankListData();
                            changeActivityDataType(dataType);

                        }
                    });

                }
            });

        }
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // An onScrolled callback that finds the list at the bottom sends a request for
                // the next page unless one is already pending.
                if (!isLoadingMore && isSlideToBottom(recyclerView)) {
                    Log.d(TAG, "SCROLL TO BOTTOM");
                    //scroll to bottom and load data
                    requestwhenScrollBottom();

                }
            }
        });
    }

    private void requestwhenScrollBottom() {
        // The page is raised before sending; on failure it is lowered back when rows exist, so the
        // next bottom scroll asks for the same page again, and with nothing shown showErrorView
        // resets it to 1.
        pageNum = pageNum + 1;
        isLoadingMore = true;
        RequestExcutor.execute(getActivity(), CacheMode.NO_CACHE, new RankListRequest(taskId, dataType, timeType, pageNum, DEFAULT_PAGE_SIZE),
                new HxJsonCallBack<ArrayList<RankListData.DataBean>>(getActivity()) {
                    @Override
                    public void onFail(Throwable throwable) {
                        Log.i(TAG, "onFail");
                        isLoadingMore = false;
                        if (mAdapter == null || mAdapter.getItemCount() == 0) {
                            showErrorView();
                        } else {
                            pageNum = pageNum - 1;
                        }
                    }

                    @Override
                    public void onSuccess(LzyResponse<ArrayList<RankListData.DataBean>> response) {
                        mRecyclerView.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility((View) mRecyclerView, View.VISIBLE);
                        Log.i(TAG, "onSuccess");
                        isLoadingMore = false;
                        // An empty page appends nothing and leaves pageNum at that page.
                        if (!ListUtils.isEmpty(response.getData())) {
                            mAdapter.addData(response.getData());
                        }
                    }
                });
    }

    /**
     * Bottom means visible extent plus scroll offset reaches the total range: extent 800 + offset
     * 1200 against range 2000 gives true, while offset 1100 gives 1900 and false.
     */
    protected boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        return recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange();

    }

    public void popUpWindow(View view, final PopWindowCallback callBack) {

        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        // The popup is 127 x 115 dp converted to pixels and dropped below the anchor, shifted left
        // by 37 dp and up by 5 dp.
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.item_popup_menu, null);
        int width = ScreenUtils.dip2px(getActivity(), 127);
        int height = ScreenUtils.dip2px(getActivity(), 115);

        popupWindow = new PopupWindow(contentView, width, height);

        TextView tvAll = (TextView) contentView.findViewById(R.id.tv_study_total_time);
        TextView tvCheckDay = (TextView) contentView.findViewById(R.id.tv_check_days_num);

        tvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                callBack.allSelected();
                popupWindow.dismiss();
            }
        });

        tvCheckDay.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                callBack.checkDaySelected();
                popupWindow.dismiss();
            }
        });
        // An outside-touchable window with a background drawable is dismissed by a tap outside it.
        popupWindow.setOutsideTouchable(true);

        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        int offsetX = ScreenUtils.dip2px(getActivity(), 37);
        int offsetY = ScreenUtils.dip2px(getActivity(), 5);

        popupWindow.showAsDropDown(view, -offsetX, -offsetY);
        VdsAgent.showAsDropDown(popupWindow, view, -offsetX, -offsetY);

    }

    /**
     * Implemented inline in initListener: allSelected switches to total study time,
     * checkDaySelected to check-in days.
     */
    public interface PopWindowCallback {
        void allSelected();

        void checkDaySelected();

    }
}
