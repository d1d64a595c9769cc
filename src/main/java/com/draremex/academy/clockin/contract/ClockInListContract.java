/*
 * Defines the three roles of the clock-in task list screen as nested interfaces. The view switches
 * between loading, empty and list states. The presenter is started with an Intent, binds an
 * adapter to a RecyclerView and loads data. The model keeps one raw task list plus filtered lists
 * derived from it, and a flag for the finished-task mode that the presenter sets in start and
 * reads afterwards.
 */
package com.draremex.academy.clockin.contract;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.draremex.academy.clockin.bean.ClockInTaskBean;

import java.util.List;

public class ClockInListContract {

    public interface IView {
        /**
         * 显示无内容
         * @param fromOver 是否为已结束列表
         */
        void showEmpetyView(boolean fromOver);

        /**
         * 显示loading界面
         */
        void showLoading();

        /**
         * 关闭loading界面
         */
        void closeLoading();

        /**
         * 展示默认HeaderView
         */
        void initHeaderView();

        /**
         * 展示列表
         */
        void showRecyclerView();

        /**
         * 隐藏列表
         */
        void hideRecyclerView();

    }

    public interface IPresenter {

        /**
         * 启动
         */
        void start(Intent intent);

        /**
         * 设置适配器
         * @param recyclerView
         */
        void initAdapter(RecyclerView recyclerView);

        /**
         * 加载数据
         */
        void loadData();
    }

    public interface IModel {
        /**
         * 是否获取的是已结束列表
         */
        boolean getFromOver();

        /**
         * 设置是否获取的是已结束列表
         */
        void setFromOver(boolean fromOver);

        /**
         * 设置任意列表Bean
         */
        void setAnyTaskListBean(List<ClockInTaskBean> anyTaskListBean);

        /**
         * 获取任意列表Bean
         */
        List<ClockInTaskBean> getAnyTaskListBean();

        /**
         * 获取自己列表Bean
         */
        List<ClockInTaskBean> getMyDoingTaskListBean();

        /**
         * 获取全部列表Bean
         */
        List<ClockInTaskBean> getAllTaskListBean();

        /**
         * 获取我的结束列表
         * @return
         */
        List<ClockInTaskBean> getMyOverTaskListBean();

        /**
         * In ClockInListModel this requires the user's own task with status 2. The presenter uses
         * it to choose which tasks go to the local notification store.
         */
        boolean isMyDoingTask(ClockInTaskBean item);

        /**
         * In ClockInListModel this accepts the user's own tasks with status 1 or 2. It is broader
         * than isMyDoingTask, which rejects status 1.
         */
        boolean isMyTask(ClockInTaskBean item);
    }
}
