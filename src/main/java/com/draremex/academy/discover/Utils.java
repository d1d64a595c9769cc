package com.draremex.academy.discover;

import android.content.Context;

import com.draremex.app.android.DraremexAcademy.h4.R;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Turns a watch count into display text. Counts below 10000 are shown as they are. From 10000 up
 * the count is divided by 10000 and rounded half-up to one decimal.
 */
public class Utils {

    /**
     * 一万以下 直接显示
     * 一万及以上 以万为单位，保留一位小数
     */
    public static String formatWatchCount(Context context, int count) {
        String formatCount;
        if (count < 10000) {
            formatCount = String.format(context.getString(R.string.live_watch_count), count);
        } else {
            // 12345 gives 1.2345, which rounds to 1.2 and is filled into live_watch_count_2; 9999
            // stays in the first branch.
            float wan = BigDecimal.valueOf(count / 10000f).setScale(1, RoundingMode.HALF_UP).floatValue();
            formatCount = String.format(context.getString(R.string.live_watch_count_2), wan);
        }
        return formatCount;
    }

    /**
     * 一万以下 直接显示
     * 一万及以上 以万为单位，保留一位小数
     */
    public static String formatWatchCount(int count) {
        if (count < 10000)
            return String.valueOf(count);

        // Same rounding without resources. 12345 returns "1.2万", and since a float always prints a
        // decimal, 20000 returns "2.0万".
        float wan = BigDecimal.valueOf(count / 10000f).setScale(1, RoundingMode.HALF_UP).floatValue();
        return wan + "万";
    }
}
