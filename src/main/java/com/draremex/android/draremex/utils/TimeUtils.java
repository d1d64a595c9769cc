/*
 * Date and time helpers, plus two small timing tools. Most methods build a fresh SimpleDateFormat
 * or Calendar per call in the default time zone and return formatted text or epoch milliseconds.
 * The tool delayed sleeps on a background thread, then runs a listener through a Handler. The
 * other, startTime with logTime and endTime, measures elapsed time against a shared start stamp.
 * Static fields carry state between calls: the start stamp, the current delayed listener and the
 * isToday flag set by monthDay.
 */
package com.draremex.android.draremex.utils;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import cn.dalmevia.android.common.utils.MyLog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    /** 延迟 3秒钟 */
    private static final long DELEY_TIME = 3000;
    private static long currentTime;
    /**
     * Set as a side effect of monthDay, through getCustomStr, and reset on each such call; read it
     * right after monthDay.
     */
    public static boolean isToday;
    private static Date todayDate;
    static DelayedListener currentDelayedListener;
    /**
     * The no-argument Handler binds to the Looper of the thread that first loads this class, so
     * that thread must have one; onDone therefore runs on that thread.
     */
    static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            currentDelayedListener.onDone();
            super.handleMessage(msg);
        }
    };

    /**
     * Only one listener is held: a second call before the first delay ends replaces it, and both
     * pending messages then call the newer listener.
     */
    public static void delayed(final long time, DelayedListener delayedListener) {
        currentDelayedListener = delayedListener;
        Thread t = new Thread() {
            @Override
            public void run() {
                SystemClock.sleep(time);
                handler.sendEmptyMessage(0);
                super.run();
            }
        };
        t.start();
    }

    /**
     * True when both instants fall on the same calendar day in the default zone.
     */
    public static boolean isDay(long time1,long time2) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        String _time1 = sdf.format(new Date(time1));
        String _time2 = sdf.format(new Date(time2));
        return _time1.equals(_time2);
    }

    public static String getTime1(long time1) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        String date = sdf.format(new Date(time1));
        return date;
    }

    public static String monthDay(long time1, long time2) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 EEEE", Locale.CHINA);
        String result = sdf.format(new Date(time1));
        result = getCustomStr(time1, time2) + result;
        return result;
    }

    /**
     * For the today label, time1 is checked against the real current date. For the yesterday and
     * tomorrow labels it is checked against time2 minus and plus one day. No match gives an empty
     * prefix.
     */
    private static String getCustomStr(long time1, long time2) {
        isToday = false;
        String result = "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        String _time1 = sdf.format(new Date(time1));
        String _time2 = sdf.format(new Date(System.currentTimeMillis()));
        if (_time1.equals(_time2)) {
            isToday = true;
            result = "今天 ";
        } else {
            Calendar calendar = Calendar.getInstance(Locale.getDefault());
            calendar.setTimeInMillis(time2);
            calendar.add(Calendar.DAY_OF_MONTH, -1);
            if (_time1.equals(sdf.format(calendar.getTime()))) {
                result = "昨天 ";
            } else {
                // Adds 2 because the calendar already sits one day before time2.
                calendar.add(Calendar.DAY_OF_MONTH, 2);
                if (_time1.equals(sdf.format(calendar.getTime()))) {
                    result = "明天 ";
                }
            }
        }
        return result;
    }

    public static String time1(long time1) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        String result = sdf.format(new Date(time1));
        return result;
    }

    public static String time2(long time1) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        String result = sdf.format(new Date(time1));
        return result;
    }
    
    /**
     * Midnight at the start of the current local day, as epoch milliseconds.
     */
    public static long getToday() {
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        clearTime1(calendar);
        return calendar.getTime().getTime();
    }

    public static long getYestday() {
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        clearTime1(calendar);
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        return calendar.getTime().getTime();
    }

    public static long formatStringDate(String s) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            return sdf.parse(s).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static long getTime(int y, int m, int d) {
        Calendar c = Calendar.getInstance();
        // m is zero-based, as Calendar expects; the hour, minute and second stay those of the
        // current time.
        c.set(y, m, d);
        return c.getTimeInMillis();
    }

    public static void startTime() {
        currentTime = System.currentTimeMillis();
    }

    public static void logTime(String content) {
        MyLog.d("time:{},{}", content, System.currentTimeMillis() - currentTime);
    }

    /**
     * Returns the time still needed to reach a 3-second minimum since startTime: 1200 ms elapsed
     * returns 1800, and 3000 or more returns 0. Without an earlier startTime the stamp is 0, so
     * the elapsed time exceeds 3000 and 0 is returned.
     */
    public static long endTime() {
        long time = System.currentTimeMillis() - currentTime;
        if (time >= DELEY_TIME) {
            MyLog.d("end time:{}", 0);
            return 0;
        } else {
            time = DELEY_TIME - time;
            MyLog.d("end time:{}", time);
            return time;
        }
    }

    public static String getFormatDate1() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        return sdf.format(new Date());
    }

    public static String getFormatDate1(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        return sdf.format(time);
    }

    public static String getFormatDateYear() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(new Date());
    }

    public static String formatDateYear(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(new Date(time));
    }

    public static String getFormatDate3(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        return sdf.format(time);
    }

    public static String getFormatDate4(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
        return sdf.format(time);
    }

    public static String getFormatDate5(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd");
        return sdf.format(time);
    }

    /**
     * Seconds to hh:mm:ss with at least two hour digits: 3725 gives "01:02:05".
     */
    public static String getTime(final int time) {
        return String.format("%02d", time / 3600) + ":" + String.format("%02d", time % 3600 / 60) + ":"
                + String.format("%02d", time % 3600 % 60);
    }

    /**
     * Takes milliseconds; minutes are not wrapped into hours, so 3,725,000 gives "62:05".
     */
    public static String getTime1(final int time) {
        int second = time / 1000;
        int minute = second / 60;
        return String.format("%02d", minute) + ":" + String.format("%02d", second - minute * 60);
    }

    /**
     * Same as getTime1(int), but the input is already in seconds.
     */
    public static String getTime2(final int time) {
        int second = time;
        int minute = second / 60;
        return String.format("%02d", minute) + ":" + String.format("%02d", second - minute * 60);
    }

    /**
     * Whole days are dropped and the hour is not padded: 90,061,000 ms (1 day, 1 h, 1 min, 1 s)
     * gives "1:01:01", and 65,000 ms gives "00:01:05".
     */
    public static String formatTime(long uploadTime) {
        Integer SS = 1000;
        Integer MI = SS * 60;
        Integer HH = MI * 60;
        Integer DD = HH * 24;
        long day = uploadTime / DD;
        Long hour = (uploadTime - DD * day) / HH;
        Long minute = (uploadTime - DD * day - hour * HH) / MI;
        Long second = (uploadTime - DD * day - hour * HH - minute * MI) / SS;
        Long milliSecond = uploadTime - day * DD - HH * hour - minute * MI - SS * second;

        StringBuffer sb = new StringBuffer();
        if (hour > 0) {
            sb.append(hour + ":");
        } else if (hour == 0) {
            sb.append("00:");
        }
        if (minute < 10) {
            sb.append("0" + minute + ":");
        } else if (minute <= 0) {
            sb.append("00:");
        } else {
            sb.append(minute + ":");
        }
        if (second < 10) {
            sb.append("0" + second);
        } else if (second <= 0) {
            sb.append("00");
        } else {
            sb.append(second);
        }
        return sb.toString();
    }

    /**
     * Moves the calendar to the first millisecond of its day; clearTime2 moves it to the last.
     */
    public static void clearTime1(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    public static void clearTime2(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
    }

    public static String getFormatDate(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(time);
    }

    /**
     * Callback run by delayed once its wait ends.
     */
    public interface DelayedListener {
        public void onDone();
    }

}
