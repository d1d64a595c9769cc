/*
 * Static Gregorian date helpers for a month grid whose weeks start on Sunday, and for page offsets
 * and millisecond bounds. Month arguments are 1-based and are shifted down by one before reaching
 * java.util.Calendar, which counts months from 0. Day-of-week values follow Calendar, with Sunday
 * as 1 and Saturday as 7. The row, span and string methods build on getFirstDayWeek and
 * getMonthDays. The millisecond methods either build a zero-padded year-month-day string, log it
 * and pass it to TimeUtils.getDate, or move a Calendar directly.
 */
package com.draremex.academy.course.calendar;

import com.draremex.academy.utils.Ln;
import com.draremex.academy.utils.TimeUtils;

import java.util.Calendar;

/**
 * 日历管理类
 */
public class CalendarUtils {

    /**
     * 根据指定的年份和月份获取当前月有多少天
     *
     * @param year
     * @param month
     * @return
     */
    public static int getMonthDays(int year, int month) {
        // Months outside 1 to 12 match no case and reach the -1 below. February uses the Gregorian
        // leap rule, so a year divisible by 100 but not by 400 gets 28 days.
        switch (month) {
        case 1:
        case 3:
        case 5:
        case 7:
        case 8:
        case 10:
        case 12:
            return 31;
        case 4:
        case 6:
        case 9:
        case 11:
            return 30;
        case 2:
            if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) {
                return 29;
            } else {
                return 28;
            }
        }

        return -1;
    }

    /**
     * 获取指定月第一天是星期几
     *
     * @param year
     * @param month
     * @return
     */
    public static int getFirstDayWeek(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month - 1, 1);
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * 返回开始结束时间的距离周数
     *
     * @param startYear
     * @param startMonth
     * @param startDay
     * @param endYear
     * @param endMonth
     * @param endDay
     * @return
     */
    public static int getWeeksAgo(int startYear, int startMonth, int startDay, int endYear, int endMonth, int endDay) {
        // Both calendars keep the current time of day, so their difference is close to whole days,
        // and the rounding below absorbs small offsets such as a daylight-saving hour.
        Calendar calendarStart = Calendar.getInstance();
        Calendar calendarEnd = Calendar.getInstance();
        calendarStart.set(startYear, startMonth - 1, startDay);
        calendarEnd.set(endYear, endMonth - 1, endDay);
        // 选择那个日期所在周的第一天
        calendarStart.add(Calendar.DAY_OF_MONTH, -calendarStart.get(Calendar.DAY_OF_WEEK));
        // 结束那个日期所在周的最后一天
        calendarEnd.add(Calendar.DAY_OF_MONTH, 7 - calendarEnd.get(Calendar.DAY_OF_WEEK));
        // The span runs from the Saturday before the start week to the Saturday ending the end
        // week. Example: start and end on the same Wednesday (4) move back 4 and forward 3 days,
        // spanning 7 days, so round(1) - 1 gives 0. An end in the following week spans 14 days and
        // gives 1.
        int weeksPerDay = Math.round(1.0f * (calendarEnd.getTimeInMillis() - calendarStart.getTimeInMillis()) / (7 * 24 * 60
                * 60 * 1000)) - 1;
        return weeksPerDay;
    }

    /**
     * 获取选中的时间在当月的第几个星期...0-5
     *
     * @param year
     * @param month
     * @param day
     * @return
     */
    public static int getWeekRow(int year, int month, int day) {
        int firstDayWeek = getFirstDayWeek(year, month);
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month - 1, day);
        int selectedDay;
        // firstDayWeek + day - 1 is the day's 1-based cell in a Sunday-first grid, so dividing by
        // 7 misplaces only Saturdays, whose cell is a multiple of 7. Subtracting one keeps them in
        // their row. Example: a month starting Wednesday (4) has Saturday on day 4, giving 4 + 3 -
        // 1 = 6 and row 0, while Sunday, day 5, gives 8 and row 1.
        if (calendar.get(Calendar.DAY_OF_WEEK) == 7) {
            selectedDay = day - 1;
        } else {
            selectedDay = day;
        }
        int totalDays = firstDayWeek + selectedDay - 1;
        return totalDays / 7;
    }

    /**
     * 判断当月在使用日历的时候该月需要多少个星期,月日历有可能会出现4-6行
     *
     * @param year
     * @param month
     * @return
     */
    public static int getMonthRows(int year, int month) {
        // The sum counts the leading blank cells (firstDayWeek - 1) plus the month's days, and the
        // branches round it up to whole weeks. Example: a 28-day February starting Sunday gives 28
        // and 4 rows, and a 31-day month starting Saturday gives 37 and 6 rows.
        int monthDays = getFirstDayWeek(year, month) + getMonthDays(year, month) - 1;
        if (monthDays % 7 == 0) {
            return monthDays / 7;
        } else {
            return monthDays / 7 + 1;
        }
    }

    public static CalendarBean getLastMonthFirstDay(int selectYear, int selectMonth) {
        int year = selectYear;
        int month = selectMonth;
        // 1月的上个月为上一年12月
        if (month == 1) {
            month = 12;
            year -= 1;
        } else {
            month -= 1;
        }
        return new CalendarBean(year, month, 1);
    }

    public static long getLastMonthFirstDayTime(int selectYear, int selectMonth) {
        int year = selectYear;
        int month = selectMonth;
        // 1月的上个月为上一年12月
        if (month == 1) {
            month = 12;
            year -= 1;
        } else {
            month -= 1;
        }
        // The month is zero-padded, so selectMonth 3 yields year-02-01.
        String date = year + "-";
        if (month < 10) {
            date += "0";
        }
        date += month + "-01";
        Ln.e("getLastMonthFirstDayTime date = " + date);
        return TimeUtils.getDate(date);
    }


    public static long getLastMonthMaxDayTime(int selectYear, int selectMonth) {
        int year = selectYear;
        int month = selectMonth;
        // 1月的上个月为上一年12月
        if (month == 1) {
            month = 12;
            year -= 1;
        } else {
            month -= 1;
        }
        String date = year + "-";
        if (month < 10) {
            date += "0";
        }
        int monthDays = getMonthDays(year, month);
        date += month + "-" + monthDays;

        Ln.e("getLastMonthMaxDayTime date = " + date);
        return TimeUtils.getDate(date);
    }

    public static long getNextMonthMaxDayTime(int selectYear, int selectMonth) {
        return getMonthMaxDayTime(selectYear, selectMonth, 1);
    }

    /**
     * In December the result always moves to January of the following year, whatever next is;
     * otherwise next is added. getNextMonthMaxDayTime passes 1, so selectMonth 2 gives year-03-31.
     */
    public static long getMonthMaxDayTime(int selectYear, int selectMonth, int next) {
        int year = selectYear;
        int month;
        // 12月之后为下一年1月
        if (selectMonth == 12) {
            year += 1;
            month = 1;
        } else {
            month = selectMonth + next;
        }

        String date = year + "-";
        if (month < 10) {
            date += "0";
        }
        int monthDays = getMonthDays(year, month);
        date += month + "-" + monthDays;

        Ln.e("getNextMonthMaxDayTime date = " + date);
        return TimeUtils.getDate(date);
    }

    public static long getCurrentMonthMaxDayTime(int selectYear, int selectMonth) {
        String date = selectYear + "-";
        if (selectMonth < 10) {
            date += "0";
        }
        int monthDays = getMonthDays(selectYear, selectMonth);
        date += selectMonth + "-" + monthDays;

        Ln.e("getCurrentMonthMaxDayTime date = " + date);
        return TimeUtils.getDate(date);
    }

    public static long getStartTime(int defYear, int defMonth) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(defYear, defMonth - 1, 1, 0, 0, 0);
        int day = calendar.get(Calendar.DAY_OF_WEEK);//1 周日
        // Steps back DAY_OF_WEEK - 1 days to the Sunday on or before the first; a month starting
        // Wednesday (4) moves back 3 days.
        calendar.add(Calendar.DAY_OF_MONTH, 1 - day);
        long timeInMillis = calendar.getTimeInMillis();
        // Calendar.getInstance keeps the current milliseconds, which set does not clear, so this
        // drops them.
        timeInMillis = timeInMillis / 1000 * 1000;//精度到秒
        return timeInMillis;
    }

    public static long getEndTime(int defYear, int defMonth) {
        Calendar calendar = Calendar.getInstance();
        int monthDays = getMonthDays(defYear, defMonth);
        // Saturday on or after the last day, at 23:59:59 of that Saturday, so its whole day is in the span.
        calendar.set(defYear, defMonth - 1, monthDays, 23, 59, 59);
        int day = calendar.get(Calendar.DAY_OF_WEEK);//1 周日
        calendar.add(Calendar.DAY_OF_MONTH, 7 - day);
        long timeInMillis = calendar.getTimeInMillis();
        timeInMillis = timeInMillis / 1000 * 1000;//精度到秒
        return timeInMillis;
    }

    public static int getMonthsAgo(int startYear, int startMonth, int endYear, int endMonth) {
        // The result is negative when the end precedes the start. Example: month 11 to month 2 of
        // the next year gives 12 * 1 + (2 - 11) = 3.
        int years = endYear - startYear;
        int months = endMonth - startMonth;
        return 12 * years + months;
    }
}
