/*
 * Holds relative endpoint paths for message, study statistics, activity, countdown and wallet
 * requests, and builds cache keys by prefixing them with the host taken from URL.HOST_V5_API. The
 * constructor is private, so INSTANCE is the only object.
 */
package com.draremex.academy.my.api;

import com.draremex.academy.network.URL;

public final class UrlHelper {
    public static final UrlHelper INSTANCE = new UrlHelper();
    private static final String BASE_URL = URL.HOST_V5_API;

    /*******************  我的相关  *****************/
    public static final String MESSAGE_ALL_READED = "/upbase/app/stationmsg/updateTypeStatus";
    public static final String MESSAGE_CATEGORYLIST = "upbase/app/stationmsg/findListByType";
    public static final String MESSAGE_LIST = "upbase/app/stationmsg/pageFindByType";
    public static final String MESSAGE_STATIST = "upbase/app/stationmsg/findLevelStatistics";
    public static final String MY_ACTIVITIES = "upbase/app/activity/v1/getActivities";
    public static final String MY_COUNT_DOWN = "upbase/app/category/v1/queryExamCountdown";
    public static final String MY_STUDY_REPORT = "study/app/studyStatic/weekReport";
    public static final String MY_STUDY_STATIC = "study/app/studyStatic/v1/total";
    public static final String MY_STUDY_STATUS = "study/app/studyStatic/reportStatus";
    public static final String MY_WALLET = "activity/wallet";

    private UrlHelper() {
    }

    public final String getBASE_URL() {
        return BASE_URL;
    }

    /**
     * Concatenates BASE_URL, endPointUrl and "/" plus each argument, with no separator added
     * between BASE_URL and endPointUrl. For example, getCacheKey(MY_WALLET, "3", "a") gives
     * BASE_URL + "activity/wallet/3/a", and with no arguments the result is just BASE_URL +
     * endPointUrl.
     */
    public final String getCacheKey(String endPointUrl, String... args) {//不定长参数
        StringBuilder parameter = new StringBuilder();
        if (!(args.length == 0)) {
            int length = args.length;
            int i = 0;
            for (int count = length; i < count; ++i) {
                String it = args[i];
                parameter.append("/");
                parameter.append(it);
            }
        }

        return BASE_URL + endPointUrl + parameter.toString();
    }
}
