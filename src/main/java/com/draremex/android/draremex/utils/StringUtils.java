/*
 * Static helpers that turn numbers, byte counts, durations and dates into display strings, plus a
 * few input checks and string rewrites. Decimal rounding goes through formatDecimal, whose results
 * pass through formatNull. The duration formatters share unitFormat for two-digit padding. Date
 * parsing and formatting use the device's default time zone, except getTimeInfo, which sets its
 * own zone. The only shared state is the pair of static fields written by getTimeInfo.
 */
package com.draremex.android.draremex.utils;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.draremex.academy.utils.EncryptUtils;
import cn.dalmevia.android.common.utils.MyLog;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Pattern;

public class StringUtils {

    /**
     * Percentage of duration reached, rounded to two places: 250 of 1000 gives "25.0", 1 of 3
     * gives "33.33". A zero duration yields an infinite or NaN ratio, which BigDecimal rejects, so
     * the result falls back to "0".
     */
    public static String formatProgress(long position, long duration) {
        return formatDecimal((position / ((double)duration)) * 100, 2);
    }

    public static String formatDecimal(double d, int f) {
        String format = "0";
        try {
            // With zero places the value is truncated, not rounded: 3.9 gives "3".
            if (f == 0) {
                format = String.valueOf((int) d);
            } else {
                // Half-up rounding works on the exact binary value, then the double conversion
                // drops trailing zeros, so 2.5 with two places prints "2.5", not "2.50".
                format = formatNull(String.valueOf(new BigDecimal(d).setScale(f, BigDecimal.ROUND_HALF_UP)
                        .doubleValue()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return format;
    }

    /**
     * Same rounding from decimal text; text that BigDecimal cannot parse, null included, leaves
     * the result at "0".
     */
    public static String formatDecimal(String d, int f) {
        String format = "0";
        try {
            format = formatNull(String.valueOf(new BigDecimal(d).setScale(f, BigDecimal.ROUND_HALF_UP).doubleValue()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return format;
    }

    /**
     * Scratch fields written by getTimeInfo on every call and read back within that same call.
     */
    private static String hourString, secString;

    /**
     * 时间转换
     * 
     * @param mss
     * @return
     */
    public static String formatDuring(long mss) {
        // Any duration of a day or more returns a fixed label; otherwise the parts are joined
        // unpadded, so 3,723,000 ms gives "1:2:3".
        long days = mss / 86400000L;
        long hours = (mss % 86400000L) / 3600000L;
        long minutes = (mss % 3600000L) / 60000L;
        long seconds = (mss % 60000L) / 1000L;
        StringBuilder builder = new StringBuilder();
        if (days != 0) {
            return builder.append("大于一天").toString();
        }
        return builder.append(hours).append(":").append(minutes).append(":").append(seconds).toString();
    }

    public static String formatFileSize(long length) {
        String result = null;
        // Zero and negative lengths give "0K", and under 1024 bytes the raw count is shown, e.g.
        // 500 gives "500Byte". Otherwise the value is divided by 1024 per step and the largest
        // unit whose value reaches 1 is used, so 1536 gives "1.50K". String.format uses the
        // default locale, so the decimal mark can vary.
        if (length > 0) {
            double size = ((double) length) / 1024;
            if (size < 1 && size > 0) {
                return length + "Byte";
            }
            double mSize = size / 1024;
            if (mSize < 1) {
                result = String.format("%.2f", size) + "K";
            } else {
                double gSize = mSize / 1024;
                if (gSize < 1) {
                    result = String.format("%.2f", mSize) + "M";
                } else {
                    double tSize = gSize / 1024;
                    if (tSize < 1) {
                        result = String.format("%.2f", gSize) + "G";
                    } else {
                        result = String.format("%.2f", tSize) + "T";
                    }
                }
            }
        } else {
            result = "0K";
        }
        return result;
    }
    
    /**
     * Same unit choice as formatFileSize but with whole-number values and two-letter units: 1536
     * rounds half up to "2KB", and non-positive lengths give "0KB".
     */
    public static String formatFileSize1(long length) {
        String result = null;
        if (length > 0) {
            double size = ((double) length) / 1024;
            if (size < 1 && size > 0) {
                return length + "Byte";
            }
            double mSize = size / 1024;
            if (mSize < 1) {
                result = String.format("%.0f", size) + "KB";
            } else {
                double gSize = mSize / 1024;
                if (gSize < 1) {
                    result = String.format("%.0f", mSize) + "MB";
                } else {
                    double tSize = gSize / 1024;
                    if (tSize < 1) {
                        result = String.format("%.0f", gSize) + "GB";
                    } else {
                        result = String.format("%.0f", tSize) + "TB";
                    }
                }
            }
        } else {
            result = "0KB";
        }
        return result;
    }

    /**
     * Null, empty or any casing of "null" all become "0"; other text is returned untouched.
     */
    public static String formatNull(String s) {
        return s == null || "null".equalsIgnoreCase(s) || "".equals(s) ? "0" : s;
    }

    /**
     * Drops the query part of a URL, so "a.jpg?w=1" gives "a.jpg"; null, empty or "null" give "0",
     * as in formatNull.
     */
    public static String getPath(String imageUrl) {
        String imagePath = null;
        if (imageUrl == null || "null".equalsIgnoreCase(imageUrl) || "".equals(imageUrl)) {
            imagePath = "0";
        } else {
            int endPos = imageUrl.indexOf("?");
            if (endPos != -1) {
                imagePath = imageUrl.substring(0, endPos);
            } else {
                imagePath = imageUrl;
            }
        }
        return imagePath;
    }

    public static String exception2String(Exception e) {
        StringBuffer buffer = new StringBuffer();
        StringWriter writer = new StringWriter();
        PrintWriter pringWriter = new PrintWriter(writer);
        // Writes the trace of e, then that of each cause in turn, into one buffer; closing the
        // PrintWriter flushes it before the text is read.
        e.printStackTrace(pringWriter);
        Throwable cause = e.getCause();
        while (null != cause) {
            cause.printStackTrace(pringWriter);
            cause = cause.getCause();
        }
        pringWriter.close();
        return buffer.append(writer.toString()).toString();
    }

    @SuppressLint("SimpleDateFormat")
    public static String getTimeInfo(long milliseconds) {
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);
        formatter.setTimeZone(TimeZone.getTimeZone("GTM+0"));
        String totalTimeSpan = formatter.format(new Date(milliseconds));
        if (totalTimeSpan == null || "".equals(totalTimeSpan)) {
            return "00:00";
        }
        String[] totalTimeSpans = totalTimeSpan.split(":");
        if (totalTimeSpans == null || totalTimeSpans.length <= 0) {
            return "00:00";
        }
        String string_hour = totalTimeSpans[0];
        String string_minute = totalTimeSpans[1];
        String string_seconds = totalTimeSpans[2];
        Integer integer_hour = Integer.valueOf(string_hour);
        Integer integer_minute = Integer.valueOf(string_minute);
        Integer integer_second = Integer.valueOf(string_seconds);
        // Hours are folded into minutes: 3,725,000 ms formats as "01:02:05", giving 62 minutes and
        // the result "62:05".
        Integer trueMinute = integer_hour * 60 + integer_minute;
        if (String.valueOf(trueMinute).length() < 2) {
            hourString = "0" + trueMinute;
        } else {
            hourString = String.valueOf(trueMinute);
        }
        if (String.valueOf(integer_second).length() < 2) {
            secString = "0" + integer_second;
        } else {
            secString = String.valueOf(integer_second);
        }
        return hourString + ":" + secString;
    }

    /**
     * Seconds become mm:ss below an hour (125 gives "02:05") and hh:mm:ss from an hour on (3725
     * gives "01:02:05"); non-positive input gives "00:00".
     */
    public static String secToTime(int time) {
        String timeStr = null;
        int hour = 0;
        int minute = 0;
        int second = 0;
        if (time <= 0) return "00:00";
        else {
            minute = time / 60;
            if (minute < 60) {
                second = time % 60;
                timeStr = unitFormat(minute) + ":" + unitFormat(second);
            } else {
                hour = minute / 60;
                // Anything of 100 hours or more is capped at this fixed string.
                if (hour > 99) return "99:59:59";
                minute = minute % 60;
                second = time - hour * 3600 - minute * 60;
                timeStr = unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(second);
            }
        }
        return timeStr;
    }
    
    /**
     * Never splits out hours, so 3725 seconds gives "62:05"; non-positive input gives "00:00".
     */
    public static String secToTime1(long time) {
        String timeStr = null;
        long minute = 0;
        long second = 0;
        if (time <= 0) return "00:00";
        else {
            minute = time / 60;
            second = time % 60;
            timeStr = unitFormat(minute) + ":" + unitFormat(second);

        }
        return timeStr;
    }

    /**
     * Pads only 0 to 9 to two digits; negatives and larger values print as they are.
     */
    public static String unitFormat(long i) {
        String retStr = null;
        if (i >= 0 && i < 10) retStr = "0" + Long.toString(i);
        else retStr = "" + i;
        return retStr;
    }

    /**
     * Parses a yyyy-MM-dd date as midnight in the default zone; text that cannot be parsed gives
     * 0.
     */
    public static long formateDate(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            return sdf.parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static boolean isPhone(String phone) {
        // Accepts exactly 11 digits starting with 13, 14, 15, 17 or 18.
        Pattern pattern = Pattern.compile("^((13[0-9])|(17[0-9])|(14[0-9])|(15[0-9])|(18[0-9]))\\d{8}$");
        return pattern.matcher(phone).matches();
    }

    public static boolean isPassword(String password) {
        // Lengths 6 to 12 inclusive pass.
        return password.length() > 5 && password.length() < 13;
    }

    public static String formatDate(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(new Date(time));
    }

    public static String formateTime(long time) {
        // Both branches truncate: 45,000 ms gives 45 with the seconds unit, and 150,000 ms gives 2
        // with the minutes unit.
        double s = time / 1000.0;
        if (s < 60) return (int) s + "秒";
        else return (int) (s / 60) + "分钟";
    }

    public static String getLocalGender(String gender) {
        // Only the exact string "f" picks the first label; anything else, null included, picks the
        // second.
        return "f".equals(gender) ? "女" : "男";
    }

    public static String formatStringMonth(int i) {
        String result = "";
        // The index is zero-based; 11 and any value outside 0 to 10 fall to the default, the
        // twelfth month.
        switch (i) {
            case 0:
                result = "一月";
                break;

            case 1:
                result = "二月";
                break;

            case 2:
                result = "三月";
                break;

            case 3:
                result = "四月";
                break;

            case 4:
                result = "五月";
                break;

            case 5:
                result = "六月";
                break;

            case 6:
                result = "七月";
                break;

            case 7:
                result = "八月";
                break;

            case 8:
                result = "九月";
                break;

            case 9:
                result = "十月";
                break;

            case 10:
                result = "十一月";
                break;

            default:
                result = "十二月";
                break;
        }
        return result;
    }

    public static String getScore(int score) {
        if (TextUtils.isEmpty(score + "")) {
            return "??";
        }
        return String.valueOf(score);
    }

    public static String getRate(double d) {
        if (TextUtils.isEmpty(d + "")) {
            return "0";
        }
        // Two-place half-up rounding, e.g. 0.125 gives "0.13".
        return StringUtils.formatDecimal(d, 2);
    }
    
    public static String getPassword(String password) {
        // Moves the first character to the end before encoding, so "abc" is encoded as "bca"; an
        // empty password makes substring throw.
        String head = password.substring(0, 1);
        String last = password.substring(1, password.length());
        return EncryptUtils.encode(last + head);
    }
    
    public static String fixExamRecord(String lastTime) {
        // Only the first dash counts. A dash at index 0, or as the last character, makes substring
        // throw; otherwise "10 - 20" becomes "10null20".
        int location = lastTime.indexOf("-");
        if(location != -1) {
            // drops the character on each side of the dash as well
            String first = lastTime.substring(0, location-1);
            MyLog.d("substring first:{}",first);
            String last = lastTime.substring(location+2, lastTime.length());
            MyLog.d("substring last:{}",last);
            lastTime = first + "null" + last;
        }
        return lastTime;
    }
    
    /**
     * Builds count full-width ideographic spaces (U+3000); a zero or negative count gives an empty
     * string.
     */
    public static String getSpace(int count) {
        StringBuilder sb = new StringBuilder();
        int i = 0;
        while(i<count) {
            sb.append("\u3000");
            i++;
        }
        return sb.toString();
    }

}
