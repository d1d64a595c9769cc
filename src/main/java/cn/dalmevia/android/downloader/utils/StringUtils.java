/*
 * Static string helpers for BigDecimal number and percentage formatting, readable byte sizes,
 * durations and dates, URL query stripping, stack-trace capture, a comma-joined DownloadInfo
 * summary and a few input checks. Several methods return fallback text such as "0" or "0.00"
 * instead of throwing when input is missing or cannot be parsed. The two static fields are the
 * only shared state, and only getTimeInfo writes them.
 */
package cn.dalmevia.android.downloader.utils;

import android.annotation.SuppressLint;

import cn.dalmevia.android.downloader.domain.DownloadInfo;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {
	/**
	 * Scratch holders for getTimeInfo's padded parts; they keep the last call's values between
	 * calls.
	 */
	private static String hourString;
	private static String secString;

	/**
	 * 百分比的数值（例：120）
	 * 
	 * @param size
	 * @param total
	 * @return percent
	 */
	public static String formatProgress(long size, long total) {
		// Example: size 30 and total 120 give 0.25, then 25.0, returned as "25.0". A total of 0
		// yields Infinity or NaN, which BigDecimal rejects inside formatDecimal, so the result
		// becomes "0".
		double progress = size / (double) total;
		double hundred = progress * 100;
		String percent = formatDecimal(hundred, 2);
		return percent;
	}

	/**
	 * 保留 scale 位小数
	 * 
	 * @param d
	 * @param scale
	 * @return str
	 */
	public static String formatDecimal(double d, int scale) {
		String str = "0";
		if (scale == 0) {
			// Scale 0 truncates toward zero instead of rounding: 2.9 gives "2", and -2.9 gives
			// "-2".
			str = String.valueOf((int) d);
			return str;
		}
		try {
			// new BigDecimal(double) takes the exact binary value, and doubleValue drops trailing
			// zeros. With scale 2, 12.3456 gives "12.35", but 12.5 gives "12.5", not "12.50".
			BigDecimal bigDecimal = new BigDecimal(d);
			bigDecimal = bigDecimal.setScale(scale,
					BigDecimal.ROUND_HALF_UP);
			str = String.valueOf(bigDecimal.doubleValue());
			str = formatNull(str);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return str;
	}

	/**
	 * 保留 scale 位小数
	 * 
	 * @param d
	 * @param scale
	 * @return str
	 */
	public static String formatDecimal(String d, int scale) {
		String str = "0";
		try {
			// Text that is not a plain decimal number makes the constructor throw, and the method
			// returns "0".
			BigDecimal bigDecimal = new BigDecimal(d);
			bigDecimal = bigDecimal.setScale(scale,
					BigDecimal.ROUND_HALF_UP);
			str = String.valueOf(bigDecimal.doubleValue());
			str = formatNull(str);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return str;
	}

	/**
	 * 时间转换
	 * 
	 * @param mss
	 * @return
	 */
	public static String formatDuring(long mss) {
		// Splits milliseconds into units without zero padding: 3723000 is 1 hour, 2 minutes and 3
		// seconds, returned as "1:2:3". A day or more returns only the fixed text.
		long days = mss / (1000 * 60 * 60 * 24);
		long hours = (mss % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
		long minutes = (mss % (1000 * 60 * 60)) / (1000 * 60);
		long seconds = (mss % (1000 * 60)) / 1000;
		StringBuilder builder = new StringBuilder();
		if (days != 0) {
			builder.append("大于一天");
		} else {
			builder.append(hours).append(":").append(minutes).append(":").append(seconds);
		}
		return builder.toString();

	}

	public static String formatFileSize(long size) {
		String fileSizeStr = "0K";
		String temp = "";
		// Zero and negative sizes keep "0K". Each step divides by 1024 once more: 500 gives
		// "500Byte", 1536 gives "1.50K" and 3145728 gives "3.00M". String.format uses the default
		// locale, so the decimal separator can be a comma.
		if (size > 0) {
			double double_size = ((double) size) / 1024;
			if ((double_size < 1) && (double_size > 0)) {

				fileSizeStr = size + "Byte";
			} else {
				temp = String.format("%.2f", double_size);
				boolean gg = (double_size / 1024) < 1;
				if (gg) {
					fileSizeStr = temp + "K";
				} else {
					temp = String.format("%.2f", (double_size / 1024));
					gg = (double_size / 1024 / 1024) < 1;
					if (gg)
						fileSizeStr = temp + "M";
					else {
						temp = String.format("%.2f", (double_size / 1024 / 1024));
						gg = (double_size / 1024 / 1024 / 1024) < 1;
						if (gg)
							fileSizeStr = temp + "G";
						else {
							fileSizeStr = String.format("%.2f", (double_size / 1024 / 1024 / 1024)) + "T";
						}
					}
				}
			}

		}
		return fileSizeStr;
	}

	public static String formatFileSizeM(long size) {
		String fileSizeStr = "0K";
		String temp = "";
		// Works like formatFileSize but stops at megabytes, so 2147483648 bytes gives "2048.00M".
		if (size > 0) {
			double double_size = ((double) size) / 1024;
			if ((double_size < 1) && (double_size > 0)) {

				fileSizeStr = size + "Byte";
			} else {
				temp = String.format("%.2f", double_size);
				boolean gg = (double_size / 1024) < 1;
				if (gg) {
					fileSizeStr = temp + "K";
				} else {
					temp = String.format("%.2f", (double_size / 1024));

						fileSizeStr = temp + "M";

				}
			}

		}
		return fileSizeStr;
	}

	/**
	 * @param size  字节
	 * @return
	 */
	public static String formatFileSize1(long size) {
		String fileSizeStr = "0KB";
		String temp = "";
		if (size > 0) {
			double double_size = ((double) size) / 1024;
			if ((double_size < 1) && (double_size > 0)) {

				fileSizeStr = size + "Byte";
			} else {

				// 不足一M
				temp = String.format("%.0f", double_size);
				boolean gg = (double_size / 1024) < 1;
				if (gg) {
					fileSizeStr = temp + "KB";
				} else {

					temp = String.format("%.0f", (double_size / 1024));
					gg = (double_size / 1024 / 1024) < 1;
					if (gg)
						fileSizeStr = temp + "MB";
					else {
						// 不足一G
						temp = String.format("%.0f",
								(double_size / 1024 / 1024));
						gg = (double_size / 1024 / 1024 / 1024) < 1;
						if (gg)
							fileSizeStr = temp + "GB";
						else {
							fileSizeStr = String.format("%.0f",
									(double_size / 1024 / 1024 / 1024)) + "TB";
						}
					}
				}
			}

		}
		return fileSizeStr;
	}
	/**
	 * 判断是否是null
	 * 
	 * @param str
	 * @return
	 */
	public static String formatNull(String str) {
		// "null" in any letter case also maps to "0", so the printed form of a null reference
		// never reaches a caller.
		if (str == null || "null".equalsIgnoreCase(str) || "".equals(str)) {
			str = "0";
		}
		return str;
	}

	/**
	 * 剔除问号，以及后面的内容
	 * 
	 * @param str
	 * @return
	 */
	public static String getPath(String str) {
		// Keeps everything before the first question mark: "a/b.apk?x=1" gives "a/b.apk". Null,
		// empty or "null" gives "0".
		if (str == null || "null".equalsIgnoreCase(str) || "".equals(str)) {
			str = "0";
		} else {
			int i = str.indexOf("?");
			if (i != -1) {
				str = str.substring(0, i);
			}
		}
		return str;
	}

	// 打印异常
	public static String exception2String(Exception e) {
		StringBuffer sb = new StringBuffer();
		StringWriter strWriter = new StringWriter();
		PrintWriter inPrintWriter = new PrintWriter(strWriter);
		// Writes the top trace first, then each cause's own trace in turn, all into one string.
		e.printStackTrace(inPrintWriter);
		Throwable ex = e.getCause();
		while (ex != null) {
			ex.printStackTrace(inPrintWriter);
			ex = ex.getCause();
		}
		inPrintWriter.close();
		sb.append(strWriter.toString());
		return sb.toString();
	}

	/**
	 * 获取 DownloadInfo 字符串
	 * 
	 * @return
	 */
	public static String getDownloadInfoString(DownloadInfo bean) {
		StringBuilder sb = new StringBuilder();
		try {
			// The result starts with a comma, followed by name, url, progress, size, status name
			// and percent. Example: progress 50 and size 200 end with "25.0". A size of 0 makes
			// the percent text unparsable, so the string ends with "0". A null bean or status
			// stops the output at the field that failed.
			sb.append(",");
			sb.append(bean.getName());
			sb.append(",");
			sb.append(bean.getUrl());
			sb.append(",");
			sb.append(bean.getProgress());
			sb.append(",");
			sb.append(bean.getSize());
			sb.append(",");
			sb.append(bean.getStatus().name());
			sb.append(",");
			double perc = bean.getProgress() * 100.0 / bean.getSize();
			String percent = formatDecimal(String.valueOf(perc), 2);
			sb.append(percent);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sb.toString();
	}

	@SuppressLint("SimpleDateFormat")
	public static String getTimeInfo(long currentTime) {
		SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss",
				Locale.ENGLISH);
		formatter.setTimeZone(TimeZone.getTimeZone("GTM+0"));
		String stopTime = formatter.format(new Date(currentTime));
		if (stopTime != null && !"".equals(stopTime)) {
			String[] time = stopTime.split(":");
			if (time != null && time.length > 0) {
				String hour_str = time[0];
				String min_str = time[1];
				String sec_str = time[2];
				Integer hour_int = Integer.valueOf(hour_str);
				Integer min_int = Integer.valueOf(min_str);
				Integer sec_int = Integer.valueOf(sec_str);
				// Folds hours into minutes, so the result is minutes:seconds: a formatted 01:02:03
				// gives "62:03". Single-digit parts get a leading zero, and values of a day or
				// more wrap because HH counts only to 23.
				Integer hour_sum = hour_int * 60 + min_int;
				if (String.valueOf(hour_sum).length() < 2) {
					hourString = "0" + hour_sum;
				} else {
					hourString = String.valueOf(hour_sum);
				}
				if (String.valueOf(sec_int).length() < 2) {
					secString = "0" + sec_int;
				} else {
					secString = String.valueOf(sec_int);
				}
				return hourString + ":" + secString;
			}
		}
		return "00:00";
	}

	/**
	 * 将字符串转为时间缀。
	 * 
	 * @param stringtime
	 * @return
	 */
	public static long formateDate(String stringtime) {
		// Parses in the default time zone; text that cannot be parsed as yyyy-MM-dd returns 0.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		long time = 0;
		try {
			Date date = formatter.parse(stringtime);
			time = date.getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return time;
	}

	/**
	 * 手机号正则表达式验证 13,14,15,17,18
	 * @param str
	 * @return boolean
	 */
	public static boolean isPhone(String str) {
		Pattern p1 = null;
		Matcher m = null;
		boolean b = false;
		p1 = Pattern.compile("^((13[0-9])|(17[0-9])|(14[0-9])|(15[0-9])|(18[0-9]))\\d{8}$"); // 验证手机号
		// str must not be null. Only 11-digit strings that start with 13, 14, 15, 17 or 18 and
		// continue with digits match.
		if (str.length() != 11) {
			b = false;
		} else {
			m = p1.matcher(str);
			b = m.matches();
		}
		return b;
	}

	/**
	 * 密码
	 * 
	 * @param password
	 * @return
	 */
	public static boolean isPassword(String password) {
		// Accepts lengths 6 through 12 inclusive; the characters themselves are not checked.
		if (password.length() > 5 && password.length() < 13) {
			return true;
		} else {
			return false;
		}
	}

	public static String formatDate(long time) {
		// Uses the default time zone, so the same millisecond value can give a different day on
		// another device.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		String timeStr = formatter.format(new Date(time));
		return timeStr;
	}

	/**
	 * 返回秒数或分钟数
	 * 
	 * @param millisecond
	 * @return sb
	 */
	public static String formateTime(long millisecond) {
		// Below 60 seconds, returns whole seconds; otherwise returns whole minutes with the rest
		// dropped. Example: 59999 gives 59 seconds, and 125000 gives 2 minutes.
		double time = millisecond / 1000d; // 单位
		StringBuffer sb = new StringBuffer();
		if (time < 60) {
			sb.append((int) time).append("秒");
		} else {
			int mins = (int) (time / 60);
			sb.append(mins).append("分钟");
		}
		return sb.toString();
	}

	/**
	 * 返回性别
	 */
	public static String getLocalGender(String gender) {
		// Only the exact lowercase "f" maps to the female label; anything else, including null,
		// maps to male.
		if ("f".equals(gender)) {
			return "女";
		} else {
			return "男";
		}

	}

	/**
	 * 日
	 */
	public static String getDay(Date d) {
		// Pattern d has no zero padding, so the 5th of a month gives "5".
		SimpleDateFormat simpleFormate = new SimpleDateFormat("d");
		return (simpleFormate.format(d));
	}

	/**
	 * 月
	 */
	public static String getMonth(Date d) {
		// M gives the month number without padding, for example "3" for March.
		SimpleDateFormat simpleFormate = new SimpleDateFormat("M");
		return (simpleFormate.format(d));
	}

	/**
	 * 
	 * <b>Description: 提供（相对）精确的除法运算。当发生除不尽的情况时，由scale参数指 定精度，以后的数字四舍五入。</b><br>
	 * <br><b>@param v1
	 * <br><b>@param v2
	 * <br><b>@param scale 表示表示需要精确到小数点以后几位。
	 * <br><b>@return 两个参数的商
	 */

	public static double div(double v1, double v2, int scale) {
		// Both operands pass through doubleToString, so BigDecimal sees short decimal text rather
		// than the exact binary expansion; div(10, 3, 2) gives 3.33. A zero divisor, or an
		// infinite or NaN one that becomes "0.00", makes divide throw ArithmeticException.
		if (scale < 0) {
			throw new IllegalArgumentException(
					"The scale must be a positive integer or zero");
		}
		BigDecimal b1 = new BigDecimal(doubleToString(v1));
		BigDecimal b2 = new BigDecimal(doubleToString(v2));
		return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
	}

	/**
	 * 
	 * <b>Description: Double转字符串</b><br>
	 * <br><b>@param data
	 * <br><b>@return
	 */
	private static String doubleToString(double data) {
		if (Double.isInfinite(data) || Double.isNaN(data)) {
			return "0.00";
		}
		return getScale2Double(Double.toString(data));
	}

	/**
	 * 
	 * <b>Description: 获取2位小数数值</b><br>
	 * <br><b>@param t
	 * <br><b>@return
	 */
	public static String getScale2Double(String t) {
		if (android.text.TextUtils.isEmpty(t)) {
			return "0.00";
		} else {
			String temp = Double.toString(Double.parseDouble(t));
			// Pads a single fractional digit to two: "1.5" becomes "1.50". "1.25" and exponent
			// forms such as "1.0E10" come back as Double.toString gives them, and non-numeric text
			// throws NumberFormatException.
			if (temp.indexOf(".") + 2 == temp.length()) {
				temp = temp.concat("0");
			}
			return temp;
		}
	}
}
