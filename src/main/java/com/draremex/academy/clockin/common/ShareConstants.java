/*
 * Holds the WeChat app id, read once at class load, plus mutable share callback state.
 */
package com.draremex.academy.clockin.common;

import com.draremex.academy.common.CommonAppKey;

public class ShareConstants {

    //微信开放平台应用ID
    public static final String APP_ID = CommonAppKey.getWx_app_id();

    //微信分享时用来回传的值
    public static int mshareTaskId = -1;

	public static String transaction;
}
