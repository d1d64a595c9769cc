/*
 * Holds constant release and debug key strings plus a static app id that callers set and read; the
 * private constructor blocks instances.
 */
package com.draremex.academy.common;

public class CommonAppKey {

    public static final String SOBOT_KEY_RELEASE = "YOUR_SOBOT_KEY_RELEASE";//正式
    public static final String SOBOT_KEY_DEBUG = "YOUR_SOBOT_KEY_DEBUG";//测试

    private static String wx_app_id;

    private CommonAppKey() {

    }

    public static String getWx_app_id() {
        return wx_app_id;
    }

    public static void setWx_app_id(String wx_app_id) {
        CommonAppKey.wx_app_id = wx_app_id;
    }
}
