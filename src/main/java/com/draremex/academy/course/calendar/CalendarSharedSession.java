/*
 * Holds the selected, start, end and today dates in one lazily created shared instance, so other
 * screens and months can read them. Today is built from the server time when the instance is
 * created, and it is rebuilt on the next read after release clears it.
 */
package com.draremex.academy.course.calendar;

import com.draremex.academy.common.SharedSession;

// 存放用于跨月、跨界面传递值
public class CalendarSharedSession {
    /** 日历选中的日期 */
    private CalendarBean mSelectCalendar;
    /** 日历开始日期 */
    private CalendarBean mStartCalendar;
    /** 日历结束日期 */
    private CalendarBean mEndCalendar;
    /** 当前日期 */
    private CalendarBean mTodayCalendar;

    private static CalendarSharedSession mInstance;

    private CalendarSharedSession() {
        mTodayCalendar = CalendarBean.getFlagCalendar(SharedSession.getInstance().getServerTime());
    }

    /**
     * The null check is repeated inside the lock, so a caller that waited for the lock does not
     * create a second instance.
     */
    public static CalendarSharedSession getInstance() {
        if (mInstance == null) {
            synchronized (CalendarSharedSession.class) {
                if (mInstance == null) {
                    mInstance = new CalendarSharedSession();
                }
            }
        }
        return mInstance;
    }

    /**
     * Clears all four dates but keeps the instance, so getInstance still returns it. Afterwards,
     * getTodayCalendar rebuilds today on demand, while the other getters return null until a date
     * is set again.
     */
    public static void release() {
        if (mInstance != null) {
            mInstance.setSelectCalendar(null);
            mInstance.setStartCalendar(null);
            mInstance.setEndCalendar(null);
            mInstance.setTodayCalendar(null);
        }
    }

    public CalendarBean getStartCalendar() {
        return mStartCalendar;
    }

    public void setStartCalendar(CalendarBean startCalendar) {
        this.mStartCalendar = startCalendar;
    }

    public CalendarBean getEndCalendar() {
        return mEndCalendar;
    }

    public void setEndCalendar(CalendarBean endCalendar) {
        this.mEndCalendar = endCalendar;
    }

    /**
     * Rebuilds today from the current server time if it was cleared.
     */
    public CalendarBean getTodayCalendar() {
        if (mTodayCalendar == null) {
            mTodayCalendar = CalendarBean.getFlagCalendar(SharedSession.getInstance().getServerTime());
        }
        return mTodayCalendar;
    }

    public void setTodayCalendar(CalendarBean todayCalendar) {
        this.mTodayCalendar = todayCalendar;
    }

    public CalendarBean getSelectCalendar() {
        return mSelectCalendar;
    }

    public void setSelectCalendar(CalendarBean selectCalendar) {
        this.mSelectCalendar = selectCalendar;
    }

}
