package com.draremex.academy.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;

/**
 * Network state of the device, and small blocking look-ups (host address, remote file size) that
 * callers run off the main thread.
 */
public class NetWorkUtils {

    /** No connection. */
    public static final int NETWORK_NONE = 0;
    /** Connected through Wi-Fi. */
    public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_2G = 2;
    public static final int NETWORK_3G = 3;
    public static final int NETWORK_4G = 4;
    /** A mobile connection of another or unknown generation. */
    public static final int NETWORK_MOBILE = 5;

    private static final int TIMEOUT = 10000;

    private NetWorkUtils() {
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    /**
     * True when some network is connected.
     */
    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    /**
     * True when the active connection is Wi-Fi.
     */
    public static boolean isInWifi(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * The kind of the active connection: NETWORK_NONE, NETWORK_WIFI, NETWORK_2G, NETWORK_3G,
     * NETWORK_4G or NETWORK_MOBILE.
     */
    public static int getNetworkState(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NETWORK_WIFI;
        }
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return NETWORK_MOBILE;
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return NETWORK_2G;
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return NETWORK_3G;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return NETWORK_4G;
            default:
                return NETWORK_MOBILE;
        }
    }

    /**
     * The IP address that the host of url resolves to, or null. Blocks on DNS.
     */
    public static String getIPAddress(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        try {
            String host = Uri.parse(url).getHost();
            if (TextUtils.isEmpty(host)) {
                return null;
            }
            return InetAddress.getByName(host).getHostAddress();
        } catch (Exception e) {
            Ln.e(e);
            return null;
        }
    }

    /**
     * Size in bytes of the file at url from a GET response's Content-Length, -1 when unknown or
     * on failure. Blocks on the network.
     */
    public static long getFileSize(String url) {
        return contentLength(url, "GET");
    }

    /**
     * Size in bytes of the file at url from a HEAD request's Content-Length, -1 when unknown or
     * on failure. Blocks on the network.
     */
    public static long getFileSizeHead(String url) {
        return contentLength(url, "HEAD");
    }

    private static long contentLength(String url, String method) {
        if (TextUtils.isEmpty(url)) {
            return -1;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method);
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            connection.setRequestProperty("Accept-Encoding", "identity");
            if (connection.getResponseCode() / 100 != 2) {
                return -1;
            }
            return connection.getContentLengthLong();
        } catch (Exception e) {
            Ln.e(e);
            return -1;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
