package com.liulishuo.filedownloader.util;

import android.util.Log;

/**
 * Stand-in for FileDownloader's FileDownloadLog (com.liulishuo.filedownloader.util): debug logging
 * switched by NEED_LOG.
 */
public class FileDownloadLog {

    public static boolean NEED_LOG = false;

    public static void d(Object o, String msg) {
        if (NEED_LOG) {
            Log.d("FileDownloader", o + " " + msg);
        }
    }
}
