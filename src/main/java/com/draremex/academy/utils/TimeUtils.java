/*
 * Converts between epoch milliseconds, Calendar and Date values and many text layouts: date and
 * time strings in fixed patterns, clock-style durations, relative labels for recent instants, and
 * calendar arithmetic such as midnights, month lengths and week comparisons. Most formatting and
 * parsing goes through the static SimpleDateFormat fields declared further down. Every method that
 * names one of those fields shares it, and each works in the JVM default time zone unless a locale
 * or pattern says otherwise. Methods taking an isUTC flag shift the instant by getZoneOffset
 * before formatting. Parse methods return 0 after handing any ParseException to Ln.
 */
package com.draremex.academy.utils;

import com.draremex.academy.common.SharedSession;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.joda.time.DateTime;

public class TimeUtils {
	private TimeUtils() {
		/* cannot be instantiated */
	}

	public static boolean isSameDay(long a, long b){
		// A new formatter is made per call and both instants are rendered as yyyyMMdd in the
		// default zone, so two instants one hour apart on either side of local midnight give
		// different strings.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		return sdf.format(new Date(a)).equals(sdf.format(new Date(b)));
	}

	public static boolean isSameYear(long a, long b){
		// One Calendar is reused, so the year of a must be read before the instance is moved to b.
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(a);
		int yearA = calendar.get(Calendar.YEAR);
		calendar.setTimeInMillis(b);
		int yearB = calendar.get(Calendar.YEAR);
		return yearA == yearB;
	}

	/**
	 * Reads only Calendar.MONTH, a zero-based value from 0 to 11, from each instant.
	 */
	public static boolean isSameMonth(long a, long b){
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(a);
		int monthA = calendar.get(Calendar.MONTH);
		calendar.setTimeInMillis(b);
		int monthB = calendar.get(Calendar.MONTH);
		return monthA == monthB;
	}

	public static long getToday()
	{
		Calendar calendar = Calendar.getInstance(Locale.getDefault());
		// Zeroing hour, minute, second and millisecond leaves local midnight at the start of the
		// current day.
		clearTime1(calendar);
		return calendar.getTime().getTime();
	}

	public static long getYestday()
	{
		Calendar calendar = Calendar.getInstance(Locale.getDefault());
		clearTime1(calendar);
		// Going back one DATE after clearing lets Calendar roll across month and year starts, e.g.
		// from the first of a month to the last day of the previous one.
		calendar.add(Calendar.DATE, -1);
		return calendar.getTime().getTime();
	}
	public static long getTime(int year, int month, int date){
		Calendar c = Calendar.getInstance();
        // The month is zero-based as in Calendar, so 0 means January. Hour, minute, second and
        // millisecond keep the current clock values because this set call only touches the three
        // date fields.
        c.set(year, month, date);
        return c.getTimeInMillis();
	}
	public static String getFormatDate5(long time) {
		String ret="";
		SimpleDateFormat s = new SimpleDateFormat("MM\u6708dd\u65e5");
		// DateFormat.format accepts a Number and reads it as epoch milliseconds, which is why the
		// long is boxed here rather than wrapped in a Date.
		ret = s.format(Long.valueOf(time));
		return ret;
	}
	public static String getTime(long second) {
		if (second < 3600) {
			// Under one hour prints mm:ss, so 3599 gives "59:59".
			return String.format("%02d", (second % 3600) / 60) + ":" + String.format("%02d", (second % 3600) % 60);
		} else {
			// From one hour on, hours are added, so 3600 gives "01:00:00" and 3725 "01:02:05".
			return String.format("%02d", (second / 3600)) + ":" + String.format("%02d", (second % 3600) / 60) + ":" + String.format("%02d", (second % 3600) % 60);
		}
	}
	public static String getTimeMS(long second) {
			// Minutes are not capped at 59, so 125 gives "02:05" and 3600 gives "60:00".
			return String.format("%02d", (second / 60)) + ":" + String.format("%02d",(second % 60));
	}
	public static String getTime1(int milliseconds) {
		// Integer division drops leftover milliseconds, so 125999 gives 125 seconds, 2 minutes and
		// "02:05".
		int secondsI = milliseconds / 1000;
		int minutesI = secondsI / 60;
		return String.format("%02d",minutesI) + ":" + String.format("%02d",(secondsI - 60 * minutesI));
	}
	public static String getTime2(int seconds) {
		// 59 gives "00:59" and 600 gives "10:00"; minutes keep growing past 59.
		int minutesI = seconds / 60;
		return String.format("%02d",minutesI) + ":" + String.format("%02d",(seconds - 60 * minutesI));
	}
	public static String formatTime(long dt) {
		Integer ss = 1000;
		Integer mi = ss * 60;
		Integer hh = mi * 60;
		Integer dd = hh * 24;

		// Whole days are split off first and never printed, so one day, one hour, one minute and
		// one second (90061000 ms) yields "1:01:01".
		long day = dt / dd;
		long hour = (dt - day * dd) / hh;
		Long minute = (dt - day * dd - hour * hh) / mi;
		Long second = (dt - day * dd - hour * hh - minute * mi) / ss;

		StringBuffer sb = new StringBuffer();
		// A positive hour count is written without padding ("1:" not "01:"), zero hours become
		// "00:", and a negative count writes nothing.
		if (hour > 0) {
			sb.append(hour + ":");
		} else if(hour == 0){
			sb.append("00:");
		}
		// Minutes and seconds are padded to two digits, and any value at or below zero prints
		// "00".
		if (minute <= 0) {
			sb.append("00:");
		}else if(minute < 10){
			sb.append("0"+minute+":");
		}else{
			sb.append(minute+":");
		}
		if (second <= 0) {
			sb.append("00");
		}else if(second<10){
			sb.append("0"+second);
		}else{
			sb.append(second);
		}
		return sb.toString();
	}

	public static void clearTime1(Calendar c){
		// Sets the calendar in place to 00:00:00.000 of its current day; the date fields are
		// untouched.
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
	}

	public static void clearTime2(Calendar c){
		// Moves the calendar to 23:59:59.999 of its current day, the last millisecond before the
		// next midnight.
		c.set(Calendar.HOUR_OF_DAY, 23);
		c.set(Calendar.MINUTE, 59);
		c.set(Calendar.SECOND, 59);
		c.set(Calendar.MILLISECOND, 999);
	}

	public static String getFormatDate(long time) {
		String ret="";
		SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd");
		ret = s.format(Long.valueOf(time));
		return ret;
	}

	public static String getFormatDateYMD(long time) {
		String ret="";
		SimpleDateFormat s = new SimpleDateFormat("yyyy\u5e74MM\u6708dd\u65e5");
		ret = s.format(Long.valueOf(time));
		return ret;
	}

	public static int getZoneOffset() {
		// The result is the zone's standard offset plus any daylight-saving shift now in force, in
		// milliseconds. For example, a zone eight hours ahead with no DST gives 28800000. Two
		// separate Calendar instances are read.
		return Calendar.getInstance().get(Calendar.ZONE_OFFSET)
				+ Calendar.getInstance().get(Calendar.DST_OFFSET);
	}

	public static String convertToUTC(long timeLong) {
		// Subtracting the local offset makes the default-zone formatter print the wall clock of
		// UTC, e.g. eight hours earlier in a zone at UTC+8.
		return mFormatMinute.format(new Date(timeLong - getZoneOffset()));
	}

	public static String getCurSpaceTime() {
		// The pattern yyyy-MM-ddHHmmss puts no separator between the day and the hour.
		return mFormatNoSpaseTime.format(new Date());
	}

	public static String getCurTime() {
		return mFormatTime.format(new Date());
	}

	public static String getCurTimeFor8601(long now, boolean isUTC) {
		// The 'Z' in the pattern is literal text, so the suffix is written whatever zone the
		// digits belong to. Only the isUTC branch shifts the digits to UTC wall-clock time.
		if (isUTC) {
			return mFormatTimeISO8601.format(new Date(now - getZoneOffset()));
		} else {
			return mFormatTimeISO8601.format(new Date(now));
		}
	}

	public static String getCurTime(long timeLong) {
		return mFormatTime.format(new Date(timeLong));
	}

	public static String getCurDate() {
		return mFormatDate.format(new Date());
	}

	public static String getDate(Date date) {
		return mFormatDate.format(date);
	}

	public static String getDate(long timeLong) {
		return mFormatDate.format(new Date(timeLong));
	}

	public static int getYear(long timeLong) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(timeLong);
		return c.get(Calendar.YEAR);
	}

	public static int getMonth(long timeLong) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(timeLong);
		// Calendar.MONTH is zero-based, so the +1 returns 1 for January through 12 for December.
		return c.get(Calendar.MONTH) + 1;
	}

	public static long getDate(String date) {
		try {
			// The text is read as local midnight of that day, and a ParseException yields 0, the
			// epoch instant.
			return mFormatDate.parse(date).getTime();
		} catch (ParseException e) {
			Ln.d(e);
			return 0;
		}
	}

	public static long getMinute(String date) {
		try {
			return mFormatMinute.parse(date).getTime();
		} catch (ParseException e) {
			Ln.d(e);
			return 0;
		}
	}

	public static long getTime(String date) {
		try {
			return mFormatTime.parse(date).getTime();
		} catch (ParseException e) {
			Ln.d(e);
			return 0;
		}
	}

	public static long getTimeSlash(String time) {
		// Blank input returns 0 before parsing is tried; otherwise the text must match yyyy/MM/dd
		// HH:mm:ss.
		if (StringUtils.isBlank(time))
			return 0;
		try {
			return mFormatTimeSlash.parse(time).getTime();
		} catch (ParseException e) {
			Ln.d(e);
			return 0;
		}
	}

	public static String getDate(long time, boolean isUTC) {
		if (isUTC) {
			// In this and the other isUTC overloads the offset is added, so the instant moves
			// forward by the local offset before it is printed in the default zone.
			return mFormatDate.format(new Date(time + getZoneOffset()));
		} else {
			return mFormatDate.format(new Date(time));
		}
	}

	public static String getDate(String date, boolean isUTC) {
		if (StringUtils.isBlank(date))
			return null;
		// A string that fails to parse comes back as 0 and is then formatted as the epoch day
		// rather than returned as null.
		long time = getDate(date);
		if (isUTC) {
			return mFormatDate.format(new Date(time + TimeUtils
					.getZoneOffset()));
		} else {
			return mFormatDate.format(new Date(time));
		}
	}

	public static String getMinute(String date, boolean isUTC) {
		if (StringUtils.isBlank(date))
			return null;
		long time = getMinute(date);
		if (isUTC) {
			return mFormatMinute.format(new Date(time + TimeUtils
					.getZoneOffset()));
		} else {
			return mFormatMinute.format(new Date(time));
		}
	}

	public static String getMinuteSTime(long duration) {
		StringBuilder sb = new StringBuilder();
		// Milliseconds are truncated to whole seconds and cast to int before splitting, e.g.
		// 125000 gives "02:05". Minutes above 99 print in full.
		int time = (int) (duration / 1000);
		int second = time % 60;
		int minite = time / 60;
		if (minite < 10) {
			sb.append("0");
			sb.append(minite);
		} else {
			sb.append(minite);
		}
		sb.append(":");
		if (second < 10) {
			sb.append("0");
			sb.append(second);
		} else {
			sb.append(second);
		}
		return sb.toString();
	}

	public static String getMinuteSTimeChinese(long duration) {
		StringBuilder sb = new StringBuilder();
		// Uses the same split as getMinuteSTime, but the separators after minutes and seconds are
		// the fixed suffixes appended below.
		int time = (int) (duration / 1000);
		int second = time % 60;
		int minite = time / 60;
		if (minite < 10) {
			sb.append("0");
			sb.append(minite);
		} else {
			sb.append(minite);
		}
		sb.append("\u5206");
		if (second < 10) {
			sb.append("0");
			sb.append(second);
		} else {
			sb.append(second);
		}
		sb.append("\u79d2");
		return sb.toString();
	}

	public static String getMinuteTimeChinese(long duration) {
		int time = (int) (duration / 1000);
		int second = time % 60;
		int minite = time / 60;
		// Any leftover second rounds the minute count up, so 60000 ms gives 1 while 61000 ms gives
		// 2.
		if (second > 0) {
			minite += 1;
		}
		return minite + "\u5206\u949f";
	}

	public static String getWeek(Date date) {
		// A null argument means the current moment, and the shared formatter uses the default
		// locale for names.
		if (date == null) {
			date = new Date();
		}
		return mFormatWeek.format(date);
	}

	public static String getMonth(Date date) {
		if (date == null) {
			date = new Date();
		}
		return mFormatMonth.format(date);
	}

	public static String getDay(Date date) {
		if (date == null) {
			date = new Date();
		}
		return mFormatDay.format(date);
	}

	public static String getHour(Date date) {
		if (date == null) {
			date = new Date();
		}
		return mFormatHour.format(date);
	}

	public static long getTimeFromHourMS(String date) {
		if (StringUtils.isBlank(date)) {
			return 0;
		}
		// Drops everything from the last dot, so a fractional part is ignored and "01:02:03.5"
		// yields 3723 seconds.
		if(date.lastIndexOf(".")!=-1) {
			date = date.substring(0, date.lastIndexOf("."));
		}
		String[] timeStrings = date.split(":");
		// Exactly three colon-separated parts are required. Other counts throw
		// IllegalArgumentException, and non-numeric parts throw NumberFormatException from
		// parseLong.
		if (timeStrings.length != 3) {
			throw new IllegalArgumentException(
					"Can't parse time string: " + date);

		} else {
			return Long.parseLong(timeStrings[0]) * 3600L
					+ Long.parseLong(timeStrings[1]) * 60
					+ Long.parseLong(timeStrings[2]);
		}
	}

	public static String getHour(long time, boolean isUTC) {
		if (isUTC) {
			return mFormatHour.format(new Date(time + getZoneOffset()));
		} else {
			return mFormatHour.format(new Date(time));
		}
	}

	public static String getHourMTime(long time) {
		return mFormatHour.format(new Date(time));
	}

	public static String getTimeFromUtc(long utc) {
		// Subtracting the offset shows UTC wall-clock time for an instant given in epoch
		// milliseconds.
		return mFormatTime.format(new Date(utc - getZoneOffset()));
	}

	public static String getHourMSTimeFromUtc(long utc) {
		return mFormatHourMS.format(new Date(utc - getZoneOffset()));
	}

	public static String getTime(long time, boolean isUTC) {
		if (isUTC) {
			return mFormatTime.format(new Date(time + getZoneOffset()));
		} else {
			return mFormatTime.format(new Date(time));
		}
	}

	public static String getMinute(long time, boolean isUTC) {
		if (isUTC) {
			return mFormatMinute.format(new Date(time + getZoneOffset()));
		} else {
			return mFormatMinute.format(new Date(time));
		}
	}

	public static long getDateFrom8601(String date) {
		if (StringUtils.isBlank(date))
			return 0;
		try {
			// The pattern needs a literal Z after the seconds, and its digits are read as
			// default-zone time.
			return mFormatTimeISO8601.parse(date).getTime();
		} catch (ParseException e) {
			Ln.d(e);
			return 0;
		}
	}

	public static long getDateFromISO(String date) {
		if (StringUtils.isBlank(date))
			return 0;
		try {
			return mFormatTimeISO.parse(date).getTime();
		} catch (ParseException e) {
			Ln.d(e);
			return 0;
		}
	}

	public static String getMonthDay(long date) {
		return mFormatMonthDay.format(new Date(date));
	}

	public static String getRentMonthDay(String date) {
		if(StringUtils.isBlank(date)){
			return "01-01";
		}else {
			// Blank input short-circuits to the fixed "01-01" text. Otherwise getTimeSlash parses,
			// and a failed parse gives 0, which prints the epoch's month and day in the local
			// zone.
			return mFormatMonthDay.format(new Date(getTimeSlash(date)));
		}
	}

	public static long getTimeFrom8601UTC(String time) {
		if (StringUtils.isBlank(time))
			return 0;
		try {
			// Adds the current offset to the value read as local time; blank or unparseable input
			// returns 0.
			return mFormatTimeISO8601.parse(time).getTime() + getZoneOffset();
		} catch (ParseException e) {
			Ln.d(e);
			return 0;
		}
	}

	public static long getTimeFrom8601UTC000Z(String time) {
		if (StringUtils.isBlank(time))
			return 0;
		try {
			// Works like getTimeFrom8601UTC but expects the literal ".000Z" after the seconds, so
			// any other fraction fails to parse and returns 0.
			return mFormatTimeISO8601_000Z.parse(time).getTime() + getZoneOffset();
		} catch (ParseException e) {
			Ln.d(e);
			return 0;
		}
	}

	public static String getDisplayTime(long time, boolean isUTC) {
		if (isUTC) {
			// Produces the same output as getMinute(long, boolean).
			return mFormatMinute.format(new Date(time + getZoneOffset()));
		} else {
			return mFormatMinute.format(new Date(time));
		}
	}

	public static String getShortChineseTimeWithWeek(long datetime) {
		Date date = new Date(datetime);
		return mFormatShortChineseTimeWithWeek.format(date);
	}
	public static String getChineseTimeWithWeek(long datetime) {
		Date date = new Date(datetime);
		return mFormatChineseTimeWithWeek.format(date);
	}

	public static String getShortEnglishTimeWithWeek(long datetime) {
		Date date = new Date(datetime);
		return mFormatShortEnglishTimeWithWeek.format(date);
	}

	public static String getEnglishTimeWithWeek(long datetime) {
		Date date = new Date(datetime);
		return mFormatEnglishTimeWithWeek.format(date);
	}

	public static String getShortChineseTime(long datetime) {
		Date date = new Date(datetime);
		return mFormatShortChineseTime.format(date);
	}

	public static String getShortEnglishTime(long datetime) {
		Date date = new Date(datetime);
		return mFormatShortEnglishTime.format(date);
	}

	public static String getChineseTime(long datetime) {
		Date date = new Date(datetime);
		return mFormatChineseTime.format(date);
	}

	public static String getChineseTimeShort(long datetime) {
		Date date = new Date(datetime);
		return mFormatChineseTimeShort.format(date);
	}

	/**
	 * Formats as MMMM dd, yyyy HH:mm
	 */
	public static String getEnglishTime(long datetime, boolean isUTC) {
		// With isUTC set, the current zone offset is added before formatting with English month
		// names.
		if (isUTC) {
			return mFormatEnglishTime.format(new Date(datetime
					+ getZoneOffset()));
		} else {
			return mFormatEnglishTime.format(new Date(datetime));
		}
	}
	/**
	 * Formats as MM-dd HH:mm
	 **/
	public static String getShortDisplayTime(long datetime) {
		// No offset is applied, so the default zone's wall clock is printed.
		return mFormatShortDisplayTime.format(new Date(datetime));
	}


	/**
	 * Shared formatters used by the methods above. Each is created once at class load and uses the
	 * default zone, plus the default locale unless one is given.
	 */
	public static final SimpleDateFormat mFormatTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	public static final SimpleDateFormat mFormatDate = new SimpleDateFormat("yyyy-MM-dd");
	public static final SimpleDateFormat mFormatDatePoint = new SimpleDateFormat("yyyy.MM.dd");
	public static final SimpleDateFormat mFormatDateNew = new SimpleDateFormat("yyyy-M-d");
	public static final SimpleDateFormat mFormatMinute = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	public static final SimpleDateFormat mFormatTimeISO = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
	public static final SimpleDateFormat mFormatTimeISO8601 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
	public static final SimpleDateFormat mFormatTimeISO8601_000Z = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'.000Z'");
	public static final SimpleDateFormat mFormatShortDisplayTime = new SimpleDateFormat("MM-dd HH:mm");
	public static final SimpleDateFormat mFormatShortDisplayTimeNew = new SimpleDateFormat("M-d HH:mm");
	public static final SimpleDateFormat mFormatShortChineseTime = new SimpleDateFormat("MM\u6708dd\u65e5 HH:mm");
	public static final SimpleDateFormat mFormatChineseTime = new SimpleDateFormat("yyyy\u5e74MM\u6708dd\u65e5 HH:mm");
	public static final SimpleDateFormat mFormatChineseTimeShort = new SimpleDateFormat("yyyy\u5e74MM\u6708dd\u65e5");
	public static final SimpleDateFormat mFormatShortEnglishTime = new SimpleDateFormat("MMM dd, HH:mm", Locale.ENGLISH);
	public static final SimpleDateFormat mFormatEnglishTime = new SimpleDateFormat("MMMM dd, yyyy HH:mm", Locale.ENGLISH);
	public static final SimpleDateFormat mFormatChineseTimeWithWeek = new SimpleDateFormat("yyyy\u5e74MM\u6708dd\u65e5 EEEE HH:mm", Locale.CHINA);
	public static final SimpleDateFormat mFormatShortChineseTimeWithWeek = new SimpleDateFormat("MM\u6708dd\u65e5 EEEE HH:mm", Locale.CHINA);
	public static final SimpleDateFormat mFormatEnglishTimeWithWeek = new SimpleDateFormat("EEE  MMMM dd, yyyy HH:mm", Locale.ENGLISH);
	public static final SimpleDateFormat mFormatShortEnglishTimeWithWeek = new SimpleDateFormat("EEE  MMMM dd, HH:mm", Locale.ENGLISH);
	public static final SimpleDateFormat mFormatWeek = new SimpleDateFormat("EEEE");
	public static final SimpleDateFormat mFormatMonth = new SimpleDateFormat("MMMM");
	public static final SimpleDateFormat mFormatDay = new SimpleDateFormat("dd");
	public static final SimpleDateFormat mFormatHour = new SimpleDateFormat("HH:mm");
	public static final SimpleDateFormat mFormatHourNew = new SimpleDateFormat("HH:mm");
	public static final SimpleDateFormat mFormatHourMS = new SimpleDateFormat("HH:mm:ss");
	public static final SimpleDateFormat mFormatMonthDay = new SimpleDateFormat("MM\u6708dd\u65e5");
	public static final SimpleDateFormat mFormatNoSpaseTime = new SimpleDateFormat("yyyy-MM-ddHHmmss");
	public static final SimpleDateFormat mFormatTimeSlash = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

	/**
	 * Spans in milliseconds; MONTH is a fixed 31 days rather than a calendar month.
	 */
	public static final long MINUTE = 60 * 1000L;
	public static final long HOUR = 60 * MINUTE;
	public static final long DAY = 24 * HOUR;
	public static final long DAY3 = 3 * DAY;
	public static final long WEEK = 7 * DAY;

	public static final long MONTH = 31 * DAY;
	public static final long YEAR = 31588292736L;

	public static final long DELEY_TIME = 3 * 1000;

	public static final long SECOND_MILLIS = 1000L;
	public static final long MINUTE_MILLIS = 60 * SECOND_MILLIS;
	public static final long HALF_HOUR_MILLIS = 30 * MINUTE_MILLIS;
	/**
	 * Has the same value as HOUR.
	 */
	public static final long HOUR_MILLIS = 60 * MINUTE_MILLIS;

	public static String getWeekOfDate(long time) {
		String[] weekDays = {"\u5468\u65e5", "\u5468\u4e00", "\u5468\u4e8c", "\u5468\u4e09", "\u5468\u56db", "\u5468\u4e94","\u5468\u516d" };
		Calendar cal = Calendar.getInstance();
		cal.setTime(new Date(time));

		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one indexes the
		// array from 0 with the Sunday entry first.
		int w = cal.get(Calendar.DAY_OF_WEEK) - 1;

		return weekDays[w];
	}

	public static int getDaysGap(long start, long end){

		// Integer division truncates toward zero, so 36 hours gives 1, and an end before start
		// gives zero or a negative count.
		return (int) ((end - start)/(24 * 60 * 60 * 1000));
	}

	public static int getCurHour(){
		Calendar c = Calendar.getInstance();
		int h=c.get(Calendar.HOUR_OF_DAY);
		return h;
	}

	/**
	 * Gives the same result as getToday: local midnight of the current day.
	 */
	public static long getStartTime() {
		Date date = new Date();
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar.getTime().getTime();
	}
	public static long getTimeFromString(String time) {
		// Blank or non-numeric input falls back to the current time rather than failing.
		if (StringUtils.isBlank(time))
			return System.currentTimeMillis();
		long ret;
		try {
			ret = Long.parseLong(time);
		} catch (NumberFormatException e) {
			ret = System.currentTimeMillis();
		}
		return ret;
	}

	/**
	 * Returns today/yesterday/tomorrow for nearby days of the current month,
	 * otherwise the month and day.
	 */
	public static String getLiveTabTime(long timeLong){

		// Joda DateTime uses the default zone for both instants.
		DateTime target = new DateTime(timeLong);

		DateTime today = new DateTime(System.currentTimeMillis());

		// Labels are chosen only when year and month both match, by comparing day-of-month
		// numbers. The last day of the previous month is therefore not matched as adjacent and
		// falls through to the month-day text built from unpadded numbers.
		if(target.getYear() == today.getYear() && target.getMonthOfYear() == today.getMonthOfYear()){
			if(target.getDayOfMonth() == today.getDayOfMonth()){
				return "\u4eca\u5929";
			}else{
				if(target.getDayOfMonth() == today.getDayOfMonth()-1){
					return "\u6628\u5929";
				}else{
					if(target.getDayOfMonth() == today.getDayOfMonth()+1){
						return "\u660e\u5929";
					}
				}
			}
		}

		return target.getMonthOfYear() + "\u6708" + target.getDayOfMonth() + "\u65e5";
	}

	public static int countChar(String src, char target) {
		int count = 0;
		// A null source throws NullPointerException here.
		char[] arr = src.toCharArray();
		for (int i = 0; i < arr.length; i++) {
			if (arr[i] == target) {
				count++;
			}
		}
		return count;
	}

	/**
	 * Converts an "HH:mm:ss" or "mm:ss" string to seconds.
	 */
	public static long getSecondByString(String time) {
		// Two colons choose HH:mm:ss and one chooses mm:ss. Any other count leaves sdf null, so
		// parse throws and the catch below returns 0.
		int num = countChar(time, ':');
		SimpleDateFormat sdf = null;
		if (num == 2)
			sdf = new SimpleDateFormat("HH:mm:ss");
		else if (num == 1)
			sdf = new SimpleDateFormat("mm:ss");

		int hour = 0;
		int minute = 0;
		int second = 0;

		try {
			Date date = sdf.parse(time);
			Calendar cal = Calendar.getInstance();
			cal.setTime(date);
			// Parse and read-back both use the default zone, so the fields come back as written:
			// "01:02:03" gives 3723 and "02:05" gives 125.
			hour = cal.get(Calendar.HOUR_OF_DAY);
			minute = cal.get(Calendar.MINUTE);
			second = cal.get(Calendar.SECOND);
		} catch (Exception e) {
			Ln.e(e);
			return 0;
		}
		return hour * 3600 + minute * 60 + second;
	}

	public static String formatDate(long datetime, String formatter) {
		// A new formatter is made per call, and an invalid pattern throws
		// IllegalArgumentException.
		SimpleDateFormat dateFormat = new SimpleDateFormat(formatter);
		Date date = new Date(datetime);
		return dateFormat.format(date);
	}

	public static int dxMinutes(long t1,long t2){
		// Truncates toward zero, so a difference of 150000 ms gives 2, and t1 earlier than t2
		// gives a negative count.
		return (int) ((t1 - t2) / 1000 / 60);
	}

	/**
	 * Pads single-digit month and day with a leading zero.
	 */
	public static String getStringTimeAdd0(String dataTime){
		StringBuilder sb = new StringBuilder();

		// Expects at least three dash-separated parts, otherwise str[1] or str[2] throws
		// ArrayIndexOutOfBoundsException. A one-character month "1" becomes "01" while "12" is
		// kept.
		String[] str = dataTime.split("-");
		sb.append(str[0]);

		if(str[1].length() == 1) {
			sb.append("-" + 0 + str[1]);
		}else {
			sb.append("-" + str[1]);
		}

		if(str[2].length() == 1) {
			sb.append("-" + 0 + str[2]);
		}else {
			sb.append("-" + str[2]);
		}

		return sb.toString();
	}

	public static String getTimeShowString(long date, boolean isTab) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy\u5e74MM\u6708dd\u65e5 HH:mm", Locale.getDefault());
		Date dt = new Date(date);
		Date today = new Date();
		Calendar calendar = Calendar.getInstance();
		// The Calendar starts at now and is cleared to local midnight, the boundary that separates
		// earlier days from today.
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		Date todayStartTime = calendar.getTime();
		Date yesterdayStartTime = new Date(todayStartTime.getTime() - DAY_MILLIS);
		Date theDayBeforeYesterdayStartTime = new Date(yesterdayStartTime.getTime() - DAY_MILLIS);


		String dateString;
		// Anything before today's midnight gets the full date-time pattern, while today or any
		// later instant gets the fixed label instead.
		if(dt.before(todayStartTime)) {
			dateString = format.format(dt);
		} else {
			dateString = "\u4eca\u65e5";
		}
		SimpleDateFormat format2 = new SimpleDateFormat("HH:mm", Locale.getDefault());
		String timeString;
		timeString = format2.format(dt);
		// With isTab, earlier days get the date string plus HH:mm and today or later goes to
		// getTodayTimeBucket. Without isTab, earlier days get only the date string and today or
		// later gets the label plus HH:mm.
		if(isTab) {
			if(dt.before(todayStartTime)) {
				return dateString + " " + timeString;
			} else {
				return getTodayTimeBucket(dt);
			}
		} else {
			if(dt.before(todayStartTime)) {
				return dateString;
			} else {
				return dateString +" " + timeString;
			}
		}
	}

	public static String getRecentLiveTimeString(long date, boolean isTab) {
		SimpleDateFormat format = new SimpleDateFormat("M\u6708d\u65e5", Locale.getDefault());
		Date dt = new Date(date);
		Date today = new Date();
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		Date todayStartTime = calendar.getTime();
		Date tomorrowStartTime = new Date(todayStartTime.getTime() + DAY_MILLIS);
		Date yesterdayStartTime = new Date(todayStartTime.getTime() - DAY_MILLIS);
		Date theDayBeforeYesterdayStartTime = new Date(yesterdayStartTime.getTime() - DAY_MILLIS);

		String dateString;
		// The label is used only for instants in the half-open range from today's midnight to
		// tomorrow's. Every other instant, past or future, gets month and day without padding.
		if(!dt.before(todayStartTime)&&dt.before(tomorrowStartTime)) {
			dateString = "\u4eca\u5929";
		} else {
			dateString = format.format(dt);
		}
		SimpleDateFormat format2 = new SimpleDateFormat("HH:mm", Locale.getDefault());
		String timeString;
		timeString = format2.format(dt);
		if(isTab) {
			return dateString;
		}else {
			// Outside tab mode, past days show their date while today and later show only HH:mm.
			if(dt.before(todayStartTime)) {
				return dateString;
			} else {
				return timeString;
			}
		}
	}

	public static String getTodayTimeBucket(Date dt) {
		Calendar c = Calendar.getInstance();
		c.setTime(dt);
		// KK prints hours 0–11 and hh prints 1–12. So 00:30 gives "00:30" in the first bucket,
		// while 12:15 gives "12:15" and 13:05 gives "01:05" in the afternoon bucket.
		SimpleDateFormat format1 = new SimpleDateFormat("KK:mm", Locale.getDefault());
		SimpleDateFormat format2 = new SimpleDateFormat("hh:mm", Locale.getDefault());
		int currentTime = c.get(Calendar.HOUR_OF_DAY);
		// Buckets the hour of day into 0–4, 5–11, 12–17 and 18–23, each with its own prefix label.
		if(currentTime >= 0 && currentTime < 5){
			return "\u51cc\u6668 " + format1.format(dt);
		} else if(currentTime >= 5 && currentTime < 12) {
			return "\u4e0a\u5348 " + format1.format(dt);
		} else if(currentTime >= 12 && currentTime < 18) {
			return "\u4e0b\u5348 " + format2.format(dt);
		} else if(currentTime >= 18 && currentTime < 24) {
			return "\u665a\u4e0a " + format2.format(dt);
		}
		return "";
	}

	public static boolean isSameWeekDates(Date date1, Date date2) {
		// Uses the default locale's first day of week, which decides where one week number ends.
		Calendar cal1 = Calendar.getInstance();
		Calendar cal2 = Calendar.getInstance();
		cal1.setTime(date1);
		cal2.setTime(date2);
		// subYear is year1 minus year2. When they differ by one and the earlier date falls in
		// December (MONTH 11), equal WEEK_OF_YEAR still counts, since late December days can carry
		// week 1 of the following year.
		int subYear = cal1.get(Calendar.YEAR) - cal2.get(Calendar.YEAR);
		if (0 == subYear) {
			if (cal1.get(Calendar.WEEK_OF_YEAR) == cal2
					.get(Calendar.WEEK_OF_YEAR))
				return true;
		} else if (1 == subYear && 11 == cal2.get(Calendar.MONTH)) {
			// a week spanning the year boundary counts as the same week
			if (cal1.get(Calendar.WEEK_OF_YEAR) == cal2
					.get(Calendar.WEEK_OF_YEAR))
				return true;
		} else if (-1 == subYear && 11 == cal1.get(Calendar.MONTH)) {
			if (cal1.get(Calendar.WEEK_OF_YEAR) == cal2
					.get(Calendar.WEEK_OF_YEAR))
				return true;
		}
		return false;
	}
	public static boolean isSameWeekDates(long date1, long date2) {
		Calendar cal1 = Calendar.getInstance();
		// Unlike the Date overload, weeks start on Monday here, so a Sunday and the following
		// Monday fall in different weeks.
		cal1.setFirstDayOfWeek(Calendar.MONDAY);
		Calendar cal2 = Calendar.getInstance();
		cal2.setFirstDayOfWeek(Calendar.MONDAY);
		cal1.setTimeInMillis(date1);
		cal2.setTimeInMillis(date2);
		int subYear = cal1.get(Calendar.YEAR) - cal2.get(Calendar.YEAR);
		if (0 == subYear) {
			if (cal1.get(Calendar.WEEK_OF_YEAR) == cal2
					.get(Calendar.WEEK_OF_YEAR))
				return true;
		} else if (1 == subYear && 11 == cal2.get(Calendar.MONTH)) {
			// a week spanning the year boundary counts as the same week
			if (cal1.get(Calendar.WEEK_OF_YEAR) == cal2
					.get(Calendar.WEEK_OF_YEAR))
				return true;
		} else if (-1 == subYear && 11 == cal1.get(Calendar.MONTH)) {
			if (cal1.get(Calendar.WEEK_OF_YEAR) == cal2
					.get(Calendar.WEEK_OF_YEAR))
				return true;
		}
		return false;
	}

	public static String getWeekOfDate(Date dt) {
		String[] weekDays = {"\u661f\u671f\u65e5", "\u661f\u671f\u4e00", "\u661f\u671f\u4e8c", "\u661f\u671f\u4e09", "\u661f\u671f\u56db", "\u661f\u671f\u4e94","\u661f\u671f\u516d" };
		Calendar cal = Calendar.getInstance();
		cal.setTime(dt);

		// Uses the same indexing as getWeekOfDate(long), with the Sunday entry at index 0 and a
		// longer set of labels.
		int w = cal.get(Calendar.DAY_OF_WEEK) - 1;

		return weekDays[w];
	}
	// Day of week with Monday = 1 ... Sunday = 7
	public static int getWeekOfTime(long datetime){
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(datetime);
		return calendar.get(Calendar.DAY_OF_WEEK) == 1?7: calendar.get(Calendar.DAY_OF_WEEK)-1;
	}
	/**
	 * Computed in int arithmetic; 86400000 fits without overflow before widening to long.
	 */
	public static final long DAY_MILLIS = 1000 * 60 * 60 * 24;
	/**
	 * type 1: start of the previous month;
	 * type 2: last second of the last day of the next month;
	 * any other type: 0
	 */
	@SuppressWarnings({ "deprecation", "unused" })
	public static long getLastMouthStartTime(Long datetime, int type) {
		// mFormatDate writes the month as two digits, so times[1] is "01" through "12".
		String temp=mFormatDate.format(new Date(datetime));
		String[] times = temp.split("-");
		String year = times[0];
		String mouth = times[1];
		String day = times[2];

		if(type==1){
			String need;
			if(mouth.equals("1")){
				need=(Integer.valueOf(year)-1)+"-"+ "12" + "-" + "1";
			}else{
				// For the previous month the text is rebuilt with "-0" before the month number and
				// day "01", e.g. month "05" gives year-04-01. getDate then parses it as local
				// midnight.
				need=year + "-0" + (Integer.valueOf(mouth) - 1) + "-" + "01";
			}
			return getDate(need);
		}else if(type==2){
			String need;
			if(mouth.equals("12")){
				need=(Integer.valueOf(year)+1)+"-"+ "1" + "-" + getMonthOfDay(Integer.valueOf(year)+1,1);
			}else{
				// For the next month the day is that month's length from getMonthOfDay, e.g. month
				// "03" gives year-4-30.
				need=year + "-" + (Integer.valueOf(mouth)+1) + "-" + getMonthOfDay(Integer.valueOf(year),Integer.valueOf(mouth)+1);
			}
			long start = getDate(need);
			// Adding one day less one second turns that midnight into 23:59:59 of the month's last
			// day.
			return start + DAY_MILLIS - 1000;
		}else{
			return 0;
		}
	}

	/**
	 * Number of days in the given month of the given year.
	 */
	public static int getMonthOfDay(int year, int month) {
		// Month is 1-based here, unlike Calendar, and values outside 1–12 fall through and return
		// 0.
		boolean yearNum = false;
		switch (month) {
			case 1:
			case 3:
			case 5:
			case 7:
			case 8:
			case 10:
			case 12: {
				return 31;
			}
			case 4:
			case 6:
			case 9:
			case 11: {
				return 30;
			}
			case 2: {
				// Applies the Gregorian leap rule: divisible by 4 but not by 100, or divisible by
				// 400. A century year not divisible by 400 therefore gets 28 days.
				if(year % 4 == 0 && year % 100 != 0 || year % 400 == 0) {
					yearNum = true;
				} else {
					yearNum = false;
				}
				if(yearNum) {
					return 29;
				} else {
					return 28;
				}
			}
		}
		return 0;
	}

	/**
	 * Midnight of the current day in UTC+8.
	 */
	public static Long getTodayZeroPointTimestamps(){
		Long todayZeroPointTimestamps = Long.valueOf(1000*60*60*24);

		Long currentTimestamps = System.currentTimeMillis();

		Long oneDayTimestamps = Long.valueOf(1000*60*60*24);

		// Adding eight hours before the modulo gives the milliseconds elapsed since midnight eight
		// hours ahead of UTC. For example, at 02:00 UTC the elapsed part is 10 hours, and
		// subtracting it lands on 16:00 UTC of the previous day.
		todayZeroPointTimestamps=currentTimestamps-(currentTimestamps+(long)1000*60*60*8)%(oneDayTimestamps);
		return todayZeroPointTimestamps;
	}

	public static String showVideoCommentTimeStr(long publishTime){
		// Both times are turned into whole seconds, and the device clock is corrected by
		// SharedSession's time offset before the gap is taken.
		long now = (SharedSession.getInstance().getTimeOffset() + System.currentTimeMillis()) / 1000;
		long publish = publishTime / 1000;
		long s = now - publish;
		// Gaps up to 60 seconds give the first label, including negative gaps from a publish time
		// ahead of the corrected clock. Gaps up to an hour give whole minutes, e.g. 150 seconds
		// gives 2.
		if (s <= 60){
			return "\u521a\u521a";
		} else if (s <= 60 * 60) {
			return s / 60 + "\u5206\u949f\u524d";
		} else {
			// Older posts are checked through DateUtil in order. The same day shows HH:mm,
			// yesterday adds a label before the time, the current year shows M-d HH:mm, and
			// anything else shows yyyy-M-d.
			if (DateUtil.isToday(DateUtil.date2CustomDate(new Date(publishTime)))){
				return mFormatHourNew.format(new Date(publishTime));
			} else if (DateUtil.isYesterday(publishTime)){
				return "\u6628\u5929" + " " + mFormatHourNew.format(new Date(publishTime));
			} else if (DateUtil.isCurrentYear(DateUtil.date2CustomDate(new Date(publishTime)))){
				return mFormatShortDisplayTimeNew.format(new Date(publishTime));
			} else {
				return mFormatDateNew.format(new Date(publishTime));
			}
		}
	}


	public static long getLiveStartTime(long startTime,int type){

		long calendar_before = startTime;
		// type 1 moves back and type 2 moves forward by exactly 30 days of milliseconds; any other
		// type returns 0.
		if(type == 1){
			return calendar_before - 30*DAY_MILLIS;
		}else if(type == 2){
			return calendar_before + 30*DAY_MILLIS;
		}
		return 0;
	}


}
