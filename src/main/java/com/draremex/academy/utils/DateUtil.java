package com.draremex.academy.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates for the exam calendar (CustomDate, months that slide left and right) and dates and times
 * as text. Times given as text are epoch milliseconds.
 */
public class DateUtil {

    private static final String DATE_PATTERN = "yyyy-MM-dd";
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private DateUtil() {
    }

    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    private static Date parseMillis(String millis) {
        if (TextUtils.isEmpty(millis)) {
            return null;
        }
        try {
            return new Date(Long.parseLong(millis.trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * "yyyy-MM-dd".
     */
    public static String formatDate(Date date) {
        return format(date, DATE_PATTERN);
    }

    public static String formatDate(Date date, String pattern) {
        return format(date, pattern);
    }

    /**
     * Epoch milliseconds as "yyyy-MM-dd"; text that is not a number comes back as it is.
     */
    public static String formatDate(String millis) {
        return formatDate(millis, DATE_PATTERN);
    }

    /**
     * Epoch milliseconds in pattern; text that is not a number comes back as it is.
     */
    public static String formatDate(String millis, String pattern) {
        Date date = parseMillis(millis);
        return date == null ? StringUtils.formatNull(millis) : format(date, pattern);
    }

    /**
     * Epoch milliseconds as "HH:mm:ss".
     */
    public static String formatTime(String millis) {
        Date date = parseMillis(millis);
        return date == null ? StringUtils.formatNull(millis) : format(date, "HH:mm:ss");
    }

    /**
     * Epoch milliseconds as "HH:mm".
     */
    public static String formatTimeWithoutSecond(String millis) {
        Date date = parseMillis(millis);
        return date == null ? StringUtils.formatNull(millis) : format(date, "HH:mm");
    }

    /**
     * A period of days as years when whole ("2年"), else as days ("90天").
     */
    public static String formatYear(int days) {
        if (days > 0 && days % 365 == 0) {
            return days / 365 + "年";
        }
        return days + "天";
    }

    /**
     * A "yyyy-MM-dd" date as epoch milliseconds, 0 when it cannot be read.
     */
    public static long getDateFromStringFormait(String date) {
        if (TextUtils.isEmpty(date)) {
            return 0;
        }
        try {
            return new SimpleDateFormat(DATE_PATTERN, Locale.getDefault()).parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * Whole calendar days from one date to the other (negative when to is earlier).
     */
    public static int differentDays(Date from, Date to) {
        // Rounded, so a day shortened or lengthened by daylight saving still counts as one.
        return (int) Math.round((startOfDay(to) - startOfDay(from)) / (double) DAY_MILLIS);
    }

    private static long startOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static CustomDate date2CustomDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        CustomDate customDate = new CustomDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH), null);
        customDate.week = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        return customDate;
    }

    /**
     * "yyyy-MM-dd" of the day; null for no day (the day exam asks for today that way, and the
     * request then leaves the date to the server).
     */
    public static String customDateFormat(CustomDate date) {
        if (date == null) {
            return null;
        }
        return String.format(Locale.US, "%04d-%02d-%02d", date.year, date.month, date.day);
    }

    public static boolean isToday(CustomDate date) {
        CustomDate today = new CustomDate();
        return date != null && date.year == today.year && date.month == today.month && date.day == today.day;
    }

    public static boolean isToday(Date date) {
        return date != null && isToday(date2CustomDate(date));
    }

    public static boolean isSameDay(CustomDate a, CustomDate b) {
        return a != null && b != null && a.year == b.year && a.month == b.month && a.day == b.day;
    }

    public static boolean isCurrentYear(CustomDate date) {
        return date != null && date.year == new CustomDate().year;
    }

    /**
     * True when the epoch milliseconds fall on yesterday.
     */
    public static boolean isYesterday(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        CustomDate yesterday = date2CustomDate(calendar.getTime());
        return isSameDay(yesterday, date2CustomDate(new Date(time)));
    }

    /**
     * Number of days of the month (1-12) of the year.
     */
    public static int getMonthDays(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Weekday of the first day of the month (1-12): 0 is Sunday.
     */
    public static int getWeekDayFromDate(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.get(Calendar.DAY_OF_WEEK) - 1;
    }

    /**
     * The first and last day of the date's month, as "yyyy-MM-dd".
     */
    public static String[] getDayExamDateByMonth(CustomDate date) {
        CustomDate first = new CustomDate(date.year, date.month, 1, null);
        CustomDate last = new CustomDate(date.year, date.month, getMonthDays(date.year, date.month), null);
        return new String[]{customDateFormat(first), customDateFormat(last)};
    }

    /**
     * Moves the date to the month before (the calendar slid left).
     */
    public static void leftSlide(CustomDate date) {
        if (date.month == 1) {
            date.month = 12;
            date.year--;
        } else {
            date.month--;
        }
        date.day = Math.min(date.day, getMonthDays(date.year, date.month));
    }

    /**
     * Moves the date to the month after (the calendar slid right).
     */
    public static void rightSlide(CustomDate date) {
        if (date.month == 12) {
            date.month = 1;
            date.year++;
        } else {
            date.month++;
        }
        date.day = Math.min(date.day, getMonthDays(date.year, date.month));
    }
}
