/*
 * Static date helpers for the calendar views: month lengths, the weekday of a month's first day,
 * the week row of a day, rows per month, week and month distances, and millisecond timestamps for
 * month boundaries. Months are 1-based throughout and shifted to java.util.Calendar's 0-based
 * months where a Calendar is used. Timestamp helpers build a zero-padded year-month-day string and
 * hand it to TimeUtils.getDate.
 */
package com.draremex.academy.clockin.calendar;

import com.draremex.academy.clockin.bean.ClockInCalendarBean;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.utils.TimeUtils;

import java.util.Calendar;

/**
 * 日历工具类
 */
public class CalendarUtils {

  /**
   * Returns -1 for a month outside 1..12.
   */
  public static int getMonthDays(int year, int month) {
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
        // e.g. 1900 gives 28 (divisible by 100 but not 400) and 2000 gives 29.
        if (((year % 4 == 0) && (year % 100 != 0)) || (year % 400 == 0)) {  // 闰年公式
          return 29;
        } else {
          return 28;
        }
    }
    return -1;
  }

  //某年某月1号星期几
  public static int getFirstDayWeek(int year, int month) {
    Calendar calendar = Calendar.getInstance();
    calendar.set(year, month - 1, 1);
    // 1 = Sunday up to 7 = Saturday, the Calendar.DAY_OF_WEEK scale.
    return calendar.get(Calendar.DAY_OF_WEEK);
  }

  //判断谁超出多少个星期
  public static int getWeeksAgo(int knowYear, int knowMonth, int knowDay, int theYear, int theMonth, int theDay) {
    Calendar knowC = Calendar.getInstance();
    Calendar theC = Calendar.getInstance();
    knowC.set(knowYear, knowMonth - 1, knowDay);
    theC.set(theYear, theMonth - 1, theDay);

    //按照周日为起始，获得所在起始日期
    int diff = knowC.get(Calendar.DAY_OF_WEEK);
    knowC.add(Calendar.DATE, -diff);

    diff = 7 - theC.get(Calendar.DAY_OF_WEEK);
    theC.add(Calendar.DATE, diff);

    long timeM = theC.getTimeInMillis() - knowC.getTimeInMillis();
    // Float division, then rounding, so DST shifts of an hour are absorbed.
    return Math.round(timeM / (24 * 60 * 60 * 1000 * 7f)) - 1;
  }


  //判断第几行Row
  public static int getWeekRow(int year, int month, int day) {
    int firstDayWeek = CalendarUtils.getFirstDayWeek(year, month);
    Calendar calendar = Calendar.getInstance();
    calendar.set(year, month - 1, day);
    // A Saturday would otherwise land one row too low: in a month starting on Sunday (firstDayWeek
    // 1), day 7 gives (1 + 7 - 1) / 7 = 1, while the shifted day 6 gives 0, its real row.
    if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
      day -= 1;
    }
    int row;
    row = (firstDayWeek + day - 1) / 7;
    return row;
  }

  //总行数
  public static int getMonthRows(int year, int month) {
    int firstDayWeek = CalendarUtils.getFirstDayWeek(year, month);
    int monthDays = CalendarUtils.getMonthDays(year, month);
    // Leading blanks (firstDayWeek - 1) plus the days; e.g. a 31-day month starting on Saturday
    // needs 37 cells, so 5 full rows plus 1.
    int totalDays = firstDayWeek + monthDays - 1;
    if (totalDays % 7 == 0) {
      return totalDays / 7;
    } else {
      return totalDays / 7 + 1;
    }
  }

  /**
   * 获取上一个月的第一天
   *
   * @return 返回解析后的bean
   */
  public static ClockInCalendarBean getLastMonthFirstDay(int year, int month) {
    // January wraps to December of the previous year.
    if (month == 1) {
      month = 12;
      year--;
    } else {
      month--;
    }
    return new ClockInCalendarBean(year, month, 1);
  }

  /**
   * 获取上一个月的第一天的时间戳
   */
  public static long getLastMonthFirstDayTime(int year, int month) {
    if (month == 1) {
      month = 12;
      year--;
    } else {
      month--;
    }

    String date = "";
    date += year + "-";
    // Zero-pads the month so month 3 gives "03"; the day is always "01".
    date += month < 10 ? "0" : "";
    date += month + "-";
    date += "01";
    Ln.e("getLastMonthFirstDayTime date = " + date);
    return TimeUtils.getDate(date);
  }


  /**
   * 获取上一个月的最大一天的时间戳
   */
  public static long getLastMonthMaxDayTime(int year, int month) {
    if (month == 1) {
      month = 12;
      year--;
    } else {
      month--;
    }

    String date = "";
    date += year + "-";
    date += month < 10 ? "0" : "";
    date += month + "-";
    // Uses the already shifted year and month, so for January it takes the 31 days of the previous
    // December.
    date += getMonthDays(year, month);
    Ln.e("getLastMonthMaxDayTime date = " + date);
    return TimeUtils.getDate(date);
  }

  /**
   * 获取下一个月的最大一天的时间戳
   */
  public static long getNextMonthMaxDayTime(int year, int month) {
    return getMonthMaxDayTime(year, month, 1);
  }

  /**
   * 获取月份的后几个月的最大一天的时间戳
   */
  public static long getMonthMaxDayTime(int year, int month, int i) {
    // Month 12 becomes January of the next year; other months add i, e.g. month 5 with i 1 builds
    // "year-06-30".
    if (month == 12) {
      month = 1;
      year++;
    } else {
      month = month + i;
    }

    String date = "";
    date += year + "-";
    date += month < 10 ? "0" : "";
    date += month + "-";
    date += getMonthDays(year, month);
    Ln.e("getNextMonthMaxDayTime date = " + date);
    return TimeUtils.getDate(date);
  }

  /**
   * 获取当前月份最大一天的时间戳
   */
  public static long getCurrentMonthMaxDayTime(int year, int month) {
    String date = "";
    date += year + "-";
    date += month < 10 ? "0" : "";
    date += month + "-";
    date += getMonthDays(year, month);
    Ln.e("getCurrentMonthMaxDayTime date = " + date);
    return TimeUtils.getDate(date);
  }


  /**
   * 判断m,n相差的月份个数
   *
   * @return 相差的个数
   */
  public static int getMonthsAgo(int m, int n, int c, int d) {
    // m and c are years, n and d months; e.g. from year 10 month 11 to year 11 month 2 gives (2 -
    // 11) + 12 = 3.
    return (d - n) + (c - m) * 12;
  }
}
