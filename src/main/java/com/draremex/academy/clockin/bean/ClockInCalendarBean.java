/*
 * Represents one calendar day of a check-in task by year, 1-based month and day of month, plus
 * that day's check-in state flags. Equality, hashing and compareTo look only at the three date
 * fields, so two beans for the same day match whatever their state; copy moves the state between
 * them. toString gives the zero-padded yyyy-MM-dd text that getTime parses. The getFlagCalendar
 * factories build a bean from epoch milliseconds.
 */
package com.draremex.academy.clockin.bean;

import com.draremex.academy.utils.StringUtils;
import com.draremex.academy.utils.TimeUtils;

import java.io.Serializable;
import java.util.Calendar;

/**
 * 提示: year month dayA 从1开始。
 * 打卡详情bean
 */
public class ClockInCalendarBean implements Serializable, Comparable {

    /**
     * 0:未打卡，1：已打卡，2：补卡
     */
    private int status;
    /**
     * 打卡详情id
     */
    private int id = 0;
    /**
     * 0:不能打卡,1:能打卡
     */
    private int canClock = 0;
    /**
     * 0:不能补卡,1:能补卡
     */
    private int canFixClock = 0;
    /**
     * 0:不能学习,1:能学习
     */
    private int canStudy = 0;
    /**
     * 用于比较当前日期是否为某个打卡日
     */
    private long day = 0;
    /**
     * 0.正常1.漏打卡
     */
    private int isFixClock = 0;
    /**
     * 2017
     */
    private int year = 0;
    /**
     * 1-12
     */
    private int month = 0;
    /**
     * 1-31
     */
    private int dayA = 0;

    public ClockInCalendarBean() {
    }

    /**
     * Month and day are expected to be 1-based, because toString and compareTo use them directly.
     */
    public ClockInCalendarBean(int year, int month, int dayA) {
        this.year = year;
        this.month = month;
        this.dayA = dayA;
    }

    public long getDay() {
        return day;
    }

    public void setDay(long day) {
        this.day = day;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCanClock() {
        return canClock;
    }

    public void setCanClock(int canClock) {
        this.canClock = canClock;
    }

    public int getCanFixClock() {
        return canFixClock;
    }

    public void setCanFixClock(int canFixClock) {
        this.canFixClock = canFixClock;
    }

    public int getCanStudy() {
        return canStudy;
    }

    public void setCanStudy(int canStudy) {
        this.canStudy = canStudy;
    }

    public int getIsFixClock() {
        return isFixClock;
    }

    public void setIsFixClock(int isFixClock) {
        this.isFixClock = isFixClock;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDayA() {
        return dayA;
    }

    public void setDayA(int dayA) {
        this.dayA = dayA;
    }

    //获取该日期的毫秒数，s为true时加上偏移量
    public long getTime(boolean s) {
        // Parses the yyyy-MM-dd text from toString, so any change to that format changes this
        // result too.
        long date = TimeUtils.getDate(this.toString());
        // When s is true, the day's last millisecond.
        return s ? date + 86399999L : date;
    }

    /**
     * Only year, month and dayA are compared and status fields are ignored, which keeps equals
     * consistent with hashCode.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ClockInCalendarBean that = (ClockInCalendarBean) o;

        if (getYear() != that.getYear()) return false;
        if (getMonth() != that.getMonth()) return false;
        return getDayA() == that.getDayA();

    }

    @Override
    public String toString() {
        // Month and day below 10 are padded with a zero; for example, year 2017, month 3, dayA 5
        // gives 2017-03-05.
        return String.valueOf(year) + "-" + (month < 10 ? ("0" + month) : month) + "-" + (dayA < 10 ? ("0" + dayA) : dayA);
    }

    public String toStringStatus() {
        return String.format("id=%s,canClock=%s,canFixClock=%s,canStudy=%s,status=%s,isFixClock=%s",
                id, canClock, canFixClock, canStudy, status, isFixClock);
    }

    /**
     * Orders by year, then month, then dayA, and a null argument counts as equal and returns 0.
     * For example, 2018-01-31 against 2018-02-01 ties on year and returns -1 at the month step.
     */
    @Override
    public int compareTo(Object o) {
        if (this == o) return 0;
        if (o == null) return 0;
        ClockInCalendarBean s = (ClockInCalendarBean) o;
        if (getYear() > s.getYear()) {
            return 1;
        } else if (getYear() < s.getYear()) {
            return -1;
        } else {
            if (getMonth() > s.getMonth()) {
                return 1;
            } else if (getMonth() < s.getMonth()) {
                return -1;
            }
            if (getDayA() > s.getDayA()) {
                return 1;
            } else if (getDayA() < s.getDayA()) {
                return -1;
            }
            return 0;
        }
    }

    @Override
    public int hashCode() {
        // Combines the same three fields that equals checks, giving 961*year + 31*month + dayA.
        int result = getYear();
        result = 31 * result + getMonth();
        result = 31 * result + getDayA();
        return result;
    }

    /**
     * 只复制打卡状态
     */
    public void copy(ClockInCalendarBean s) {
        // A null source leaves this bean unchanged, and the date fields are never copied.
        if (s == null) {
            return;
        }
        this.day = s.day;
        this.id = s.id;
        this.canClock = s.canClock;
        this.canFixClock = s.canFixClock;
        this.canStudy = s.canStudy;
        this.status = s.status;
        this.isFixClock = s.isFixClock;
    }

    /**
     * 根据毫秒数获取ClockInCalendarBean对象
     */
    public static ClockInCalendarBean getFlagCalendar(String mills) {
        // A blank string returns null, and a non-numeric one makes parseLong throw
        // NumberFormatException.
        if (StringUtils.isBlank(mills)) {
            return null;
        }
        Calendar cal = Calendar.getInstance();
        long day = Long.parseLong(mills);
        cal.setTimeInMillis(day);
        // Calendar months run from 0, so one is added to match this class's 1-based month. All
        // three fields come from the device's default time zone.
        ClockInCalendarBean bean = new ClockInCalendarBean(
                cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH));
        // day keeps the exact millisecond value passed in, not the start of that day.
        bean.setDay(day);
        return bean;
    }

    /**
     * Works like the string version but without the blank check, for a value already in
     * milliseconds.
     */
    public static ClockInCalendarBean getFlagCalendar(long mills) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(mills);
        ClockInCalendarBean bean = new ClockInCalendarBean(
                cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH));
        bean.setDay(mills);
        return bean;
    }
}
