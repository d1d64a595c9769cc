/*
 * Formats a watch count for display. Counts below 10000 are shown as they are; larger counts are
 * divided by 10000, rounded half up to one decimal, and shown through a string resource or with a
 * 万 unit.
 */
package com.draremex.academy.discover;

import android.content.Context;

import java.math.BigDecimal;
import java.math.RoundingMode;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class FormatUtils {

    public static String formatWatchCount(Context context, int watchNum) {
        if (watchNum < 10000) {
            return String.format(context.getString(R.string.live_watch_count), watchNum);
        } else {
            float count = BigDecimal.valueOf(watchNum / 10000f)
                    .setScale(1, RoundingMode.HALF_UP)
                    .floatValue();

            return String.format(context.getString(R.string.live_watch_count_2), count);
        }
    }

    public static String formatWatchCount(int watchNum) {
        if (watchNum < 10000) {
            return String.valueOf(watchNum);
        } else {
            // Example: 19999 gives 1.9999, which rounds to 2.0 and prints as "2.0万".
            float count = BigDecimal.valueOf(watchNum / 10000f)
                    .setScale(1, RoundingMode.HALF_UP)
                    .floatValue();
            return String.valueOf(count) +"万";
        }
    }
}
