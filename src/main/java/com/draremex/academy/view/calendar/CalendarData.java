/*
 * Value type for one calendar date with a 1-based month, plus display flags and a scheme label and
 * color. Equality, hashing and ordering use only year, month and day, so two entries with
 * different flags or schemes still match in contains and sort as equal. toString gives a
 * zero-padded year-month-day string that getTime passes to TimeUtils.getDate. The static
 * getFlagCalendar methods build a date from a millisecond timestamp in the default time zone.
 */
package com.draremex.academy.view.calendar;

import com.draremex.academy.error.ErrorReport;
import com.draremex.academy.utils.StringUtils;
import com.draremex.academy.utils.TimeUtils;

import java.io.Serializable;
import java.util.Calendar;

public class CalendarData implements Serializable, Comparable {

    public CalendarData(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public CalendarData() {

    }

    private int year;

    private int month;

    private int day;

    /**
     * 判断是否是当前月
     */
    private boolean isCurrentMonth;

    /**
     * 判断是否是当前日
     */
    private boolean isCurrentDay;

    private String scheme;//标记

    private int schemeColor;//标记颜色

 /**
  * The timestamp is TimeUtils.getDate applied to the padded toString() form. currentDayMax gives
  * the day's last millisecond.
  */
 public long getTime(boolean currentDayMax) {
        long timestamp = TimeUtils.getDate(toString());
        if (currentDayMax) {
            // 86399999 is 24 × 60 × 60 × 1000 − 1, one millisecond short of a full day.
            timestamp += 86399999L;
        }
        return timestamp;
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

    public boolean isCurrentMonth() {
        return isCurrentMonth;
    }

    public void setCurrentMonth(boolean currentMonth) {
        isCurrentMonth = currentMonth;
    }

    public boolean isCurrentDay() {
        return isCurrentDay;
    }

    public void setCurrentDay(boolean currentDay) {
        isCurrentDay = currentDay;
    }


    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public int getSchemeColor() {
        return schemeColor;
    }

    public void setSchemeColor(int schemeColor) {
        this.schemeColor = schemeColor;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CalendarData that = (CalendarData) o;

        if (getYear() != that.getYear()) return false;
        if (getMonth() != that.getMonth()) return false;
        return getDay() == that.getDay();

    }

    @Override
    public int hashCode() {
        // Combines the same three fields that equals compares, so equal dates hash alike and
        // instances work as hash keys.
        int result = getYear();
        result = 31 * result + getMonth();
        result = 31 * result + getDay();
        return result;
    }

    @Override
    public String toString() {
        // Only month and day are padded: year 2000, month 3, day 7 gives 2000-03-07, while the
        // year is written as-is.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(String.valueOf(year)).append("-");
        if (month < 10) {
            stringBuilder.append("0").append(month);
        } else {
            stringBuilder.append(month);
        }

        stringBuilder.append("-");
        if (day < 10) {
            stringBuilder.append("0").append(day);
        } else {
            stringBuilder.append(day);
        }

        return stringBuilder.toString();
    }

    @Override
    public int compareTo(Object o) {
        // A null argument compares as 0; any other non-CalendarData argument fails the cast.
        // Fields are compared most significant first, so year decides before month and month
        // before day.
        if (this == o) {
            return 0;
        } else if (o == null) {
            return 0;
        } else {
            CalendarData that = (CalendarData) o;

            if (getYear() > that.getYear()) {
                return 1;
            } else if (getYear() < that.getYear()) {
                return -1;
            }

            if (getMonth() > that.getMonth()) {
                return 1;
            } else if (getMonth() < that.getMonth()) {
                return -1;
            }

            if (getDay() > that.getDay()) {
                return 1;
            } else if (getDay() < that.getDay()) {
                return -1;
            }

            return 0;
        }
    }

    public static CalendarData getFlagCalendar(String timepStr) {
        // Blank input returns null. A number that fails to parse is reported and the Calendar
        // keeps the current time, so the result is today's date.
        if (StringUtils.isBlank(timepStr)) {
            return null;
        }

        Calendar now = Calendar.getInstance();
        try {
            long timesStamp = Long.parseLong(timepStr);
            now.setTimeInMillis(timesStamp);
        } catch (Exception e) {
            ErrorReport.getInstance().errorReport(ErrorReport.ERROR_TYPE_TOOLS, e);
        }

        // Calendar months run 0-11, hence the +1 to match the 1-based month used here.
        CalendarData calendarData = new CalendarData(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
        return calendarData;
    }

    public static CalendarData getFlagCalendar(long timepStr) {

        Calendar now = Calendar.getInstance();

        // Same conversion without parsing; the date follows the device's default time zone.
        now.setTimeInMillis(timepStr);


        CalendarData calendarData = new CalendarData(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
        return calendarData;
    }
}
