/*
 * Holds fixed route strings and names used across the app, plus one intent action string; the
 * class has no behaviour of its own. All values are static constants reached directly on
 * CommonRouterPath.
 */
package com.draremex.academy.base;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CommonRouterPath {
    /**
     * Single Companion instance. Its class declares nothing beyond its two constructors, so it
     * adds no access path of its own.
     */
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    /**
     * Unlike the path constants, this value has no leading slash.
     */
    public static final String FRAGMENT_MY = "fragment_my";
    /**
     * This is an intent action string, not a route path.
     */
    public static final String HX_ACTION_CA = "android.intent.action.CA";
    /**
     * Paths under /common, /my, /goods and /read have two or more segments; the live, vod and
     * subject entries are single segments.
     */
    public static final String PATH_COMMON_HOME = "/common/home";
    public static final String PATH_COMMON_SKU = "/common/sku/category";
    public static final String PATH_COMMON_WEB = "/common/webView";
    public static final String PATH_GOODS_DETAILS = "/goods/activity";
    public static final String PATH_LECTURE_RED = "/read/lecture";
    public static final String PATH_LIVE_ALERT = "/live_alert";
    public static final String PATH_LIVE_CALENDAR = "/live_calendar";
    public static final String PATH_LIVE_CC = "/live_cc";
    public static final String PATH_LIVE_GE = "/live_gensee";
    public static final String PATH_LIVE_HT = "/live_ht";
    public static final String PATH_LIVE_LIST = "/live_list";
    public static final String PATH_MATERIAL_DOWNLOAD_ENTRY = "/my/material_download";
    public static final String PATH_MATERIAL_PREVIEW_ENTRY = "/my/material_preview";
    public static final String PATH_MY_COUPON = "/my/coupon";
    public static final String PATH_MY_LIVE_CACHE = "/my/liveCache";
    public static final String PATH_MY_NEWS_CATEGORY = "/my/news/category";
    public static final String PATH_MY_ORDER = "/my/order";
    public static final String PATH_MY_QUESTION = "/my/question";
    public static final String PATH_MY_SCAN = "/my/scan";
    public static final String PATH_MY_SET = "/my/set";
    public static final String PATH_MY_STUDY_CARD = "/my/studyCard";
    public static final String PATH_MY_USER = "/my/user";
    public static final String PATH_MY_VO_CACHE = "/my/voCache";
    public static final String PATH_SUBJECT = "/subject";
    public static final String PATH_VOD_LIST = "/vod_list";
    public static final String PATH_VOD_PLAY = "/vod_play";

    public static final class Companion {
        private Companion() {
        }

        /**
         * Delegates to the private constructor and ignores its argument, which the field
         * initializer passes as null.
         */
        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
