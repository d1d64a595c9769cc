package com.bokecc.sdk.mobile.live.util;

/**
 * Stand-in for the CC live SDK's HTTP settings: how much of its traffic the SDK logs.
 */
public class HttpUtil {

    /** How much the SDK logs. */
    public enum HttpLogLevel {
        NONE,
        GENERAL,
        DETAIL
    }

    public static HttpLogLevel LOG_LEVEL = HttpLogLevel.NONE;
}
