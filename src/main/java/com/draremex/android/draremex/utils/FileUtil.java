/*
 * Formats download progress as a whole-number percent.
 */
package com.draremex.android.draremex.utils;

import cn.dalmevia.android.downloader.domain.DownloadInfo;

/**
 * Download progress as shown in the rows, e.g. "45%".
 */
public class FileUtil {

    private FileUtil() {
    }

    public static String getPercent(DownloadInfo info) {
        if (info == null || info.getSize() <= 0) {
            return "0%";
        }
        // Integer division truncates, so 450 of 1000 gives 45 and 999 of 1000 gives 99. Progress
        // past the size is capped at 100.
        long percent = info.getProgress() * 100 / info.getSize();
        return Math.min(100, percent) + "%";
    }
}
