/*
 * Holds the raw clock-in task list and three lists filtered from it, all rebuilt together each
 * time setAnyTaskListBean runs. The filtered lists are created once, then cleared and refilled in
 * place. Because the references never change, an adapter built on the getters' results sees the
 * new contents after a reload. Filtering depends on each task's isMyTask flag, status and apply
 * type. The fromOver flag is only stored here for the presenter to read.
 */
package com.draremex.academy.clockin.model;

import com.draremex.academy.clockin.bean.ClockInTaskBean;
import com.draremex.academy.clockin.contract.ClockInListContract;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>打卡列表的Model</p>
 *
 */

public class ClockInListModel implements ClockInListContract.IModel {

    //存储数据
    private List<ClockInTaskBean> anyTaskListBean;
    //是否为已结束列表
    private boolean fromOver;
    //存储自己的任务列表Bean
    private List<ClockInTaskBean> mMyTaskList = new ArrayList<>();
    //存储结束的任务列表Bean
    private List<ClockInTaskBean> mMyOverTaskList = new ArrayList<>();
    //全部列表
    private List<ClockInTaskBean> mAllTaskList = new ArrayList<>();

    @Override
    public void setFromOver(boolean fromOver) {
        this.fromOver = fromOver;
    }

    @Override
    public boolean getFromOver() {
        return fromOver;
    }

    @Override
    public void setAnyTaskListBean(List<ClockInTaskBean> anyTaskListBean) {
        this.anyTaskListBean = anyTaskListBean;
        // Filtering runs right away, so the three lists match the raw list only after this call. A
        // null list empties all three.
        filterList();
    }

    @Override
    public List<ClockInTaskBean> getAnyTaskListBean() {
        return anyTaskListBean;
    }

    /**
     * 筛选列表
     */
    private void filterList() {
        //没有数据时清空筛选结果
        if (anyTaskListBean == null) {
            mMyTaskList.clear();
            mAllTaskList.clear();
            mMyOverTaskList.clear();
            return;
        }
        // Each filter scans the whole raw list on its own. The doing and all lists split on
        // isMyTask, and the over list needs status 3, so each task lands in at most one list. A
        // task that is not the user's and has status 3 lands in none.
        filterMyDoingTask();
        filterAllTask();
        filterMyOverTask();
    }

    /**
     * 筛选自己的任务列表
     */
    private void filterMyDoingTask() {
        mMyTaskList.clear();
        for (int i = 0; i < anyTaskListBean.size(); i++) {
            ClockInTaskBean clockInTaskBean = anyTaskListBean.get(i);
            //自己的任务且状态为1或2
            if (isMyTask(clockInTaskBean)) {
                mMyTaskList.add(clockInTaskBean);
            }
        }
    }

    @Override
    public boolean isMyDoingTask(ClockInTaskBean clockInTaskBean) {
        // For the user's own task with status 1 this returns false while isMyTask returns true.
        return clockInTaskBean.isMyTask() && clockInTaskBean.getStatus() == 2;
    }


    @Override
    public boolean isMyTask(ClockInTaskBean clockInTaskBean) {
        return clockInTaskBean.isMyTask() &&
                (clockInTaskBean.getStatus() == 1
                ||clockInTaskBean.getStatus() == 2);
    }

    /**
     * 筛选出来我完成的任务
     */
    private void filterMyOverTask() {
        mMyOverTaskList.clear();
        for (int i = 0; i < anyTaskListBean.size(); i++) {
            ClockInTaskBean item = anyTaskListBean.get(i);
            if (isMyOverTask(item)) {
                mMyOverTaskList.add(item);
            }
        }
    }

    private boolean isMyOverTask(ClockInTaskBean item) {
        // Status 3 never overlaps the doing list, which accepts only status 1 or 2.
        return item.isMyTask() && item.getStatus() == 3;
    }

    /**
     * 筛选全部列表
     */
    private void filterAllTask() {
        //当前用户未加入的任务，按申请类型和状态筛选
        mAllTaskList.clear();
        for (int i = 0; i < anyTaskListBean.size(); i++) {
            ClockInTaskBean clockInTaskBean = anyTaskListBean.get(i);
            // Example: a task that is not the user's with apply type 2 and status 2 matches
            // through isAllType2. The same task with apply type 1 does not, because type 1 accepts
            // only status 1.
            if (isAllType1(clockInTaskBean) || isAllType2(clockInTaskBean)
            ) {
                mAllTaskList.add(clockInTaskBean);
            }
        }
    }

    /**
     * 申请类型为1、未加入且状态为1的任务
     */
    private boolean isAllType1(ClockInTaskBean clockInTaskBean) {
        return clockInTaskBean.getApplyType() == 1
                && !clockInTaskBean.isMyTask() && clockInTaskBean.getStatus() == 1;
    }

    /**
     * 申请类型为2、未加入且状态为1或2的任务
     */
    private boolean isAllType2(ClockInTaskBean clockInTaskBean) {
        return clockInTaskBean.getApplyType() == 2
                && !clockInTaskBean.isMyTask()
                && (clockInTaskBean.getStatus() == 1
                || clockInTaskBean.getStatus() == 2)
                ;
    }

    @Override
    public List<ClockInTaskBean> getMyDoingTaskListBean() {
        // Returns the live list, not a copy. Its contents change on the next setAnyTaskListBean.
        return mMyTaskList;
    }

    @Override
    public List<ClockInTaskBean> getAllTaskListBean() {
        return mAllTaskList;
    }

    @Override
    public List<ClockInTaskBean> getMyOverTaskListBean() {
        return mMyOverTaskList;
    }
}
