/*
 * Static date helpers for a Sunday-first month grid, all taking 1-based months and subtracting 1
 * where java.util.Calendar needs 0-11. The grid helpers take a month's leading column from
 * Calendar.DAY_OF_WEEK, which runs from Sunday 1 to Saturday 7, and derive row counts and row
 * indexes from it. The timestamp helpers build yyyy-MM-dd strings, log them with Ln.e, and pass
 * them to TimeUtils.getDate.
 */
package com.draremex.academy.view.calendar;

import com.draremex.academy.utils.Ln;
import com.draremex.academy.utils.TimeUtils;

import java.util.Calendar;

public class CalendarUtils {

    private CalendarUtils() {
    }

    /**
     * Months outside 1..12 return -1. February follows the Gregorian leap rule: 2000 gives 29,
     * 1900 gives 28.
     */
    public static int getMonthDays(final int year, final int month) {
        int days;

        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                days = 31;
                break;
            case 2:
                if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) {   // 是否是闰年
                    days = 29;
                } else {
                    days = 28;
                }
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                days = 30;
                break;
            default:
                days = -1;
                break;
        }
        return days;
    }

    public static int getFirstDayWeek(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month - 1, 1);
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * 获取指定时间段的周差
     */
    public static int getWeeksAgo(int beginYear, int beginMonth, int beginDay,
                                  int endYear, int endMonth, int endDay) {
        Calendar calendarBegin = Calendar.getInstance();
        Calendar calendarEnd = Calendar.getInstance();
        calendarBegin.set(beginYear, beginMonth - 1, beginDay);
        calendarEnd.set(endYear, endMonth - 1, endDay);
        // Begin moves back to the Saturday before its week and end moves forward to the Saturday
        // closing its week, so the span is a whole number of weeks. Two dates in the same week
        // span 7 days, giving 1 − 1 = 0, and dates in adjacent weeks give 1.
        calendarBegin.add(Calendar.DAY_OF_MONTH, -calendarBegin.get(Calendar.DAY_OF_WEEK));
        calendarEnd.add(Calendar.DAY_OF_MONTH, 7 - calendarEnd.get(Calendar.DAY_OF_WEEK));
        float dayz = 7 * 24 * 60 * 60 * 1000;
        // Float division, then rounding. DST shifts of an hour are absorbed by the rounding.
        return Math.round((calendarEnd.getTimeInMillis() - calendarBegin.getTimeInMillis()) / dayz) - 1;
    }

    public static int getWeekRow(int currYear, int currMonth, int currDay) {
        int firstDayWeek = getFirstDayWeek(currYear, currMonth);
        Calendar calendar = Calendar.getInstance();
        calendar.set(currYear, currMonth - 1, currDay);//这里month减1是因为java Calendar 月份从0开始（0-11）

        // Without this step a Saturday lands one row too far. In a month starting on Wednesday
        // (4), day 4 is a Saturday and (4 + 4 − 1) / 7 = 1. With the decrement, (4 + 3 − 1) / 7 =
        // 0, the first row.
        if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {//周六特殊处理
            currDay -= 1;
        }

        return (firstDayWeek + currDay - 1) / 7;
    }

    public static int getMonthRows(int year, int month) {//计算month所占的行数

        int firstDayWeek = CalendarUtils.getFirstDayWeek(year, month);
        // Cells used are the firstDayWeek − 1 leading blanks plus the month's days, rounded up to
        // whole weeks; a 31-day month starting on Saturday gives 7 + 31 − 1 = 37, so 6 rows.
        int totalRows = firstDayWeek + CalendarUtils.getMonthDays(year, month) - 1;
        return totalRows % 7 == 0 ? totalRows / 7 : totalRows / 7 + 1;

    }

    public static CalendarData getLastMonthFirstDay(int mONTH_CURRYEAR, int mONTH_CURRMONTH) {
        int lyear = mONTH_CURRYEAR;
        int lmonth = mONTH_CURRMONTH;
        // January wraps to December of the previous year.
        if (mONTH_CURRMONTH == 1) {
            lyear = mONTH_CURRYEAR - 1;
            lmonth = 12;
        } else {
            lmonth = mONTH_CURRMONTH - 1;
        }
        return new CalendarData(lyear, lmonth, 1);
    }

    public static long getLastMonthFirstDayTime(int mONTH_CURRYEAR, int mONTH_CURRMONTH) {//上个月第一天的时间戳
        int lyear = mONTH_CURRYEAR;
        int lmonth;
        if (mONTH_CURRMONTH == 1) {
            lyear = mONTH_CURRYEAR - 1;
            lmonth = 12;
        } else {
            lmonth = mONTH_CURRMONTH - 1;
        }

        String date = lyear + "-";
        if (lmonth < 10) {
            date += "0";
        }
        date += (lmonth + "-" + "01");
        Ln.e("getLastMonthFirstDayTime date = " + date);
        return TimeUtils.getDate(date);
    }

    public static long getLastMonthMaxDayTime(int year, int month) {//上个月最后一天的时间戳
        int lyear = year;
        int lmonth;
        if (month == 1) {
            lyear = year - 1;
            lmonth = 12;
        } else {
            lmonth = month - 1;
        }
        // dayCount is at least 28, so the day never needs padding.
        int dayCount = getMonthDays(lyear, lmonth);//上个月最后一天是多少
        String date = lyear + "-";
        if (lmonth < 10) {
            date += "0";
        }
        date += (lmonth + "-" + dayCount);
        Ln.e("getLastMonthMaxDayTime date = " + date);
        return TimeUtils.getDate(date);
    }

    public static long getNextMonthMaxDayTime(int year, int month) {//获取下个月最后一天的时间戳
        return getMonthMaxDayTime(year, month, 1);
    }

    public static long getMonthMaxDayTime(int year, int month, int dely) {//获取month之后第dely个月最后一天的时间戳
        int lyear = 0;
        int lmonth;
        // Only December rolls over, and it always yields January of the next year whatever dely
        // is. Other months add dely within the same year, so month + dely must stay at or below 12
        // for getMonthDays to return a real length.
        if (month == 12) {
            lyear = year + 1;
            lmonth = 1;
        } else {
            lmonth = month + dely;
            lyear = year;
        }
        int dayCount = getMonthDays(lyear, lmonth);//月最后一天是多少
        String date = lyear + "-";
        if (lmonth < 10) {
            date += "0";
        }
        date += (lmonth + "-" + dayCount);
        Ln.e("getNextMonthMaxDayTime date = " + date);
        return TimeUtils.getDate(date);
    }

    public static long getCurrentMonthMaxDayTime(int year, int month) {//获取当月最后一天的时间戳
        String date = year + "-";
        if (month < 10) {
            date += "0";
        }

        int dayCount = getMonthDays(year, month);
        date += (month + "-" + dayCount);
        Ln.e("getCurrentMonthMaxDayTime date = " + date);
        return TimeUtils.getDate(date);
    }

    /**
     * 获取指定时间段的月差
     */
    public static int getMonthsAgo(final int beginYear, final int beginMonth, final int endYear, final int endMonth) {
        // Whole-year difference in months plus the month offset: from month 11 to month 2 of the
        // following year gives 12 + (2 − 11) = 3.
        int year = (endYear - beginYear) * 12;
        int month = endMonth - beginMonth;
        return year + month;
    }
}
