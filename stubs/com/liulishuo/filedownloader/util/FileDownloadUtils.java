package com.liulishuo.filedownloader.util;

/**
 * Stand-in for FileDownloader's file helpers (com.liulishuo.filedownloader; not on Maven Central):
 * where a download is written while it runs.
 */
public class FileDownloadUtils {

    /** The file a download to {@code targetPath} is written to until it completes. */
    public static String getTempPath(String targetPath) {
        return targetPath + ".temp";
    }
}
