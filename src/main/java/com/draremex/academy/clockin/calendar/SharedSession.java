/*
 * Process-wide holder for the calendar's shared state: start, end, today and selected
 * ClockInCalendarBean values plus a task id list, reached through a lazily created singleton.
 * Today comes from the server time kept by the common SharedSession class, both when the instance
 * is built and whenever it has been cleared. release clears the four calendars but keeps the
 * instance and the task id list.
 */
package com.draremex.academy.clockin.calendar;

import com.draremex.academy.clockin.bean.ClockInCalendarBean;

import java.util.List;

/**
 * 共享数据类，存放改日历控件状态的共享数据
 */
public class SharedSession {

    private static SharedSession mInstance;

    private ClockInCalendarBean mStartCalendar;//开始时间
    private ClockInCalendarBean mEndCalendar;//结束时间

    private ClockInCalendarBean mTodayCalendar ;//今天时间 -> 服务器时间
    private ClockInCalendarBean mSelectCalendar;//选中时间

    private List<Integer> taskIdList;

    public List<Integer> getTaskIdList() {
        return taskIdList;
    }

    public void setTaskIdList(List<Integer> taskIdList) {
        this.taskIdList = taskIdList;
    }

    private SharedSession() {
        // Fully qualified because this class shares its simple name with the common SharedSession.
        mTodayCalendar = ClockInCalendarBean.getFlagCalendar(com.draremex.academy.common.SharedSession.getInstance().getServerTime());
    }

    public static SharedSession getInstance() {
        // The unlocked test skips locking once the instance exists; the second test inside the
        // lock stops two threads from both constructing it.
        if (mInstance == null) {
            synchronized (SharedSession.class) {
                if (mInstance == null) {
                    mInstance = new SharedSession();
                }
            }
        }
        return mInstance;
    }


    /**
     * The instance stays alive and only the calendar fields are nulled, so the next
     * getTodayCalendar recomputes today from server time.
     */
    public static void release() {
        if (mInstance != null) {
            mInstance.setStartCalendar(null);
            mInstance.setEndCalendar(null);
            mInstance.setSelectCalendar(null);
            mInstance.setTodayCalendar(null);
        }
    }

    public ClockInCalendarBean getStartCalendar() {
        return mStartCalendar;
    }

    public void setStartCalendar(ClockInCalendarBean startCalendar) {
        this.mStartCalendar = startCalendar;
    }

    public ClockInCalendarBean getEndCalendar() {
        return mEndCalendar;
    }

    public void setEndCalendar(ClockInCalendarBean endCalendar) {
        this.mEndCalendar = endCalendar;
    }

    public ClockInCalendarBean getTodayCalendar() {
        // Null after release or setTodayCalendar(null); rebuilt here from the current server time.
        if (mTodayCalendar == null) {
            mTodayCalendar = ClockInCalendarBean.getFlagCalendar(com.draremex.academy.common.SharedSession.getInstance().getServerTime());
        }
        return mTodayCalendar;
    }

    public void setTodayCalendar(ClockInCalendarBean todayCalendar) {
        this.mTodayCalendar = todayCalendar;
    }

    public ClockInCalendarBean getSelectCalendar() {
        return mSelectCalendar;
    }

    public void setSelectCalendar(ClockInCalendarBean selectCalendar) {
        this.mSelectCalendar = selectCalendar;
    }
}
