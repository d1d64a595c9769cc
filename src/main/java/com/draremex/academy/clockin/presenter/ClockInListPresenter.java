/*
 * Drives the clock-in task list screen. start reads the Intent and either takes finished tasks
 * from its bundle or fetches tasks through loadData; both paths push the list into a
 * ClockInListModel. initAdapter builds a RecyclerView adapter over the model's filtered lists.
 * After each successful fetch, the user's in-progress tasks are synced into a local notification
 * store. The view is cast to Context throughout, so it must be a Context or the casts throw
 * ClassCastException.
 */
package com.draremex.academy.clockin.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.draremex.academy.clockin.adapter.ClockInListAdapter;
import com.draremex.academy.clockin.bean.ClockInTaskBean;
import com.draremex.academy.clockin.contract.ClockInListContract;
import com.draremex.academy.clockin.db.dao.ClockNotifyDao;
import com.draremex.academy.clockin.model.ClockInListModel;
import com.draremex.academy.clockin.request.PunCardTaskListRequest;
import com.draremex.academy.common.SharedSession;
import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.network.HxJsonCallBack;
import com.draremex.academy.network.RequestExcutor;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>打卡列表的Presenter</p>
 *
 */

public class ClockInListPresenter implements ClockInListContract.IPresenter {
    private ClockInListContract.IView iView;
    private ClockInListContract.IModel iModel;
    /**
     * Null until initAdapter builds it. loadData notifies it only if it already exists.
     */
    private ClockInListAdapter mAdapter;

    public ClockInListPresenter(ClockInListContract.IView iView) {
        this.iView = iView;
        // The presenter creates and owns its model. The view never sees the model directly.
        iModel = new ClockInListModel();
    }

    @Override
    public void start(Intent intent) {
        //是否为已结束列表
        boolean fromOver = intent.getBooleanExtra("FROM_OVER",false);
        if (iModel != null) {
            iModel.setFromOver(fromOver);
        }
        // In finished mode the list comes from the Intent, so no request is made. Without the
        // bundle the model gets no raw list and its filtered lists stay empty.
        if (fromOver) {
            Bundle bundle = intent.getBundleExtra("ITEM_OVER");
            if (bundle == null)
                return;
            // The same key names both the bundle extra and the list stored inside it.
            List<ClockInTaskBean> itemList = bundle.getParcelableArrayList("ITEM_OVER");
            if (iModel != null) {
                iModel.setAnyTaskListBean(itemList);
            }
        } else {
            // The fetch is asynchronous. If initAdapter runs right after start, it sees lists that
            // onSuccess refills in place later.
            loadData();
        }
    }

    @Override
    public void initAdapter(RecyclerView recyclerView) {
        //如果是已结束界面
        if (iModel.getFromOver()) {
            // Finished mode shows only the user's status-3 tasks. When there are none, the empty
            // view is shown and no adapter is attached.
            if (iModel.getMyOverTaskListBean().isEmpty()) {
                //展示无数据图片
                iView.showEmpetyView(iModel.getFromOver());
                return;
            }
            mAdapter = new ClockInListAdapter(iModel.getMyOverTaskListBean(),(Context)iView);
        } else {
            // The empty check runs only when an adapter already exists, that is on a rebuild. On
            // the first call the adapter is created even with no data, since the lists may still
            // be filled by loadData.
            if (mAdapter != null) {
                //先判断是否有任务
                if (iModel.getAnyTaskListBean().isEmpty()) {
                    //展示无数据图片
                    iView.showEmpetyView(iModel.getFromOver());
                    return;
                }
            }

            // The list stays hidden until a fetch callback calls showRecyclerView.
            iView.hideRecyclerView();
            //初始化adapter
            mAdapter = new ClockInListAdapter(iModel.getMyDoingTaskListBean(),
                    iModel.getAllTaskListBean(),
                    iModel.getMyOverTaskListBean(),
                    (Context) iView);
        }
        //设置显示的线性管理器为LinearLayoutManager
        recyclerView.setLayoutManager(new LinearLayoutManager((Context) iView));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void loadData() {
        // Both callbacks close the loading view, so it cannot stay up after the request ends.
        iView.showLoading();
        //获取打卡任务列表
        RequestExcutor.execute((Context) iView,
                new PunCardTaskListRequest(SharedSession.getInstance().getCategoryId()),
                new HxJsonCallBack<ArrayList<ClockInTaskBean>>((Context) iView) {
                    @Override
                    public void onFail(Throwable throwable) {
                        iView.closeLoading();
                        // On failure the list area is shown first and the empty view on top of it.
                        iView.showRecyclerView();
                        iView.showEmpetyView(iModel.getFromOver());
                    }

                    @Override
                    public void onSuccess(LzyResponse<ArrayList<ClockInTaskBean>> response) {
                        //关闭loading
                        iView.closeLoading();
                        iView.showRecyclerView();
                        List<ClockInTaskBean> anyTaskListBean = response.getData();
                        // This runs the model's filters, so the adapter's lists are already
                        // refilled when notifyDataSetChanged fires.
                        iModel.setAnyTaskListBean(anyTaskListBean);
                        if (iModel.getAnyTaskListBean() == null
                                || iModel.getAnyTaskListBean().isEmpty()) {
                            //空列表不显示
                            iView.showEmpetyView(iModel.getFromOver());
                        } else {
                            // If initAdapter has not run yet, only the model is updated.
                            if (mAdapter != null)
                                mAdapter.notifyDataSetChanged();
                        }

                        // This also runs on a null or empty response, so the store is updated even
                        // when the server returns nothing.
                        initOrUpdateDb(anyTaskListBean);
                    }
                });
    }

    /**
     * Example: the server returns A (user's own, status 2), B (user's own, status 1) and C (not
     * the user's, status 2). Only A passes isMyDoingTask. The list [A] goes to deleteNotExistTask
     * first, and then A is added with addClockBean.
     */
    private void initOrUpdateDb(List<ClockInTaskBean> clockInTaskBeanList) {
        List<ClockInTaskBean> myClockInTaskBeanList = new ArrayList<>();
        if (clockInTaskBeanList != null) {
            for (ClockInTaskBean item : clockInTaskBeanList
                    ) {
                if (iModel.isMyDoingTask(item)) {
                    myClockInTaskBeanList.add(item);
                }
            }
        }

        // A null server list yields an empty list here, and that list is still passed on.
        ClockNotifyDao.Companion.getInstance((Context)iView)
                .deleteNotExistTask(myClockInTaskBeanList);

        for (ClockInTaskBean item : myClockInTaskBeanList
                ) {
            //添加进行中的任务
            ClockNotifyDao.Companion.getInstance((Context)iView).addClockBean(item);
        }
    }
}
