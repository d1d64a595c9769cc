package com.draremex.academy.course.calendar;

import java.io.Serializable;
import java.util.Calendar;

/**
 * One day of the live calendar: year, month (1-12) and day of month, the millis it was made from
 * (time), and watch, true when every live of that day has finished. Days compare and equal by
 * date only.
 */
public class CalendarBean implements Serializable, Comparable<CalendarBean> {

    private int year;
    private int month;
    private int day;
    private long time;
    private boolean watch;

    public CalendarBean() {
    }

    public CalendarBean(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(year, month - 1, day);
        this.time = cal.getTimeInMillis();
    }

    /**
     * The day holding the given millis (default time zone); time keeps the millis as given.
     */
    public static CalendarBean getFlagCalendar(long mills) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(mills);
        CalendarBean bean = new CalendarBean(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1,
                cal.get(Calendar.DAY_OF_MONTH));
        bean.setTime(mills);
        return bean;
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

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public boolean isWatch() {
        return watch;
    }

    public void setWatch(boolean watch) {
        this.watch = watch;
    }

    /**
     * Orders by year, then month, then day; a null other counts as equal.
     */
    @Override
    public int compareTo(CalendarBean o) {
        if (o == null) {
            return 0;
        }
        if (year != o.year) {
            return year > o.year ? 1 : -1;
        }
        if (month != o.month) {
            return month > o.month ? 1 : -1;
        }
        if (day != o.day) {
            return day > o.day ? 1 : -1;
        }
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CalendarBean)) return false;
        CalendarBean that = (CalendarBean) o;
        return year == that.year && month == that.month && day == that.day;
    }

    @Override
    public int hashCode() {
        return (year * 31 + month) * 31 + day;
    }

    @Override
    public String toString() {
        return year + "-" + (month < 10 ? "0" + month : month) + "-" + (day < 10 ? "0" + day : day);
    }
}
