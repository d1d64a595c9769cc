package com.kk.taurus.playerbase.utils;

import java.util.Locale;

/**
 * Stand-in for PlayerBase's time formatting: play positions in milliseconds shown as
 * {@code mm:ss}, or {@code HH:mm:ss} when the duration reaches an hour.
 */
public class TimeUtil {

    private static final String FORMAT_MINUTES = "%02d:%02d";
    private static final String FORMAT_HOURS = "%02d:%02d:%02d";

    /** The format that fits a duration of {@code durationMs} milliseconds. */
    public static String getTimeFormat(int durationMs) {
        return durationMs / 1000 >= 3600 ? FORMAT_HOURS : FORMAT_MINUTES;
    }

    /** Formats {@code timeMs} milliseconds with a format from {@link #getTimeFormat}. */
    public static String format(String format, int timeMs) {
        int totalSeconds = Math.max(timeMs, 0) / 1000;
        int seconds = totalSeconds % 60;
        if (FORMAT_HOURS.equals(format)) {
            return String.format(Locale.US, FORMAT_HOURS, totalSeconds / 3600, (totalSeconds / 60) % 60, seconds);
        }
        return String.format(Locale.US, FORMAT_MINUTES, totalSeconds / 60, seconds);
    }
}
