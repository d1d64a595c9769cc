package com.draremex.android.draremex.utils;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Size of a remote file from a HEAD request.
 */
public class HttpUtils {

    private HttpUtils() {
    }

    /** Content length of url in bytes, or -1 when unknown or unreachable. */
    public static long getFileSize(String url) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("HEAD");
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            if (conn.getResponseCode() / 100 != 2) {
                return -1;
            }
            return conn.getContentLength();
        } catch (Exception e) {
            return -1;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
