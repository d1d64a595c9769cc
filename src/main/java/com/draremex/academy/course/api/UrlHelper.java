/*
 * Holds endpoint paths relative to a shared, changeable base URL, and builds cache keys by joining
 * the base, an endpoint and any arguments. The base starts as URL.HOST_V5_API when the class
 * loads. Companion.setBASE_URL can replace it, which changes every key built afterwards.
 * getCacheKey is offered both as a static method and on Companion, and both give the same result.
 */
package com.draremex.academy.course.api;

import com.draremex.academy.network.URL;

import kotlin.jvm.internal.Intrinsics;

public final class UrlHelper {
    public static final String ENDPONT_SKU_CATEGORY = "upbase/app/category/v1/listDisplayCategories";
    public static final String ENDPONT_SUBSCRIBE = "study/app/live/v1/subscribe";
    public static final String ENDPONT_UNSUBSCRIBE = "study/app/live/v1/cancelSubscribe";
    public static final String ENDPONT_VIDEO_RECENT_LIST = "study/app/live/v1/findByIds";
    public static final String ENDPONT_VIDEO_LIVE_SELECTOR_LIST = "study/app/live/v1/selectors";
    public static final String ENDPONT_VIDEO_LIST = "study/app/live/v2/list";
    public static final String ENDPONT_SUBJECT_LIST = "study/app/plan/v1/plan";
    public static final String ENDPONT_APP_AUTH = "saled-api/customer/app/auth";
    public static final String ENDPONT_GOODS_LIST = "study/app/customerGoods/v1/goods";
    public static final String ENDPONT_MODULE_PARAMS = "study/app/goodsModule/v1/jumpParam";
    public static final String ENDPONT_ACTIVE_AGREEMENT = "saled-api/customer/app/v1/getSaledStatus";
    public static final String ENDPONT_SAVE_USER_CHOOSE = "study/app/operate/v1/saveGoodsChoose";
    public static final String ENDPONT_REWARD_INIT = "study/app/experience/v2/init";
    public static final String ENDPONT_REWARD = "study/app/experience/v1/prize";
    public static final String ENDPONT_EXPERIENCE_TASK = "study/app/experience/v2/task";
    public static final String ENDPONT_PLAN_EXIST = "study/app/plan/v1/exist";
    /**
     * Static and shared by every caller; getBASE_URL and setBASE_URL read and write it through
     * Companion.
     */
    private static String BASE_URL;
    public static final UrlHelper.Companion Companion ;

    static {
        Companion = new UrlHelper.Companion();
        BASE_URL = URL.HOST_V5_API;
    }

    /** Static form of Companion.getCacheKey, for Kotlin callers. */
    public static String getCacheKey(String endPointUrl, String... args) {
        return Companion.getCacheKey(endPointUrl, args);
    }

    public static final class Companion {
        public final String getBASE_URL() {
            return UrlHelper.BASE_URL;
        }

        public final void setBASE_URL(String baseUrl) {
            UrlHelper.BASE_URL = baseUrl;
        }

        public final String getCacheKey(String endPointUrl, String... args) {
            Intrinsics.checkParameterIsNotNull(endPointUrl, "endPointUrl");
            Intrinsics.checkParameterIsNotNull(args, "args");
            StringBuilder builder = new StringBuilder();
            // Example: endpoint "study/app/plan/v1/exist" with args "5" and "7" gives base +
            // "study/app/plan/v1/exist/5/7". With no args, the key is just base + endpoint.
            // StringBuilder writes a null element as "null".
            if (args.length != 0) {
                String[] values = args;
                int count = args.length;

                for(int i = 0; i < count; ++i) {
                    String arg = values[i];
                    builder.append("/").append(arg);
                }
            }

            // No separator is inserted between the base and the endpoint, so the base must end
            // with its own slash for the key to read as a path.
            return this.getBASE_URL() + endPointUrl + builder.toString();
        }

        private Companion() {
        }

    }
}
