/*
 * Sends named analytics events through the ZhugeSDK tracker using a Context stored by init, which
 * must run before event.
 */
package com.draremex.android.draremex.utils;

import android.content.Context;

import com.zhuge.analysis.stat.ZhugeSDK;

public class AnalyzeUtils {


    private static Context context;

    public static void init(Context context) {

        AnalyzeUtils.context = context;

    }

    public static void event(String category) {

        ZhugeSDK.getInstance().track(context, category);

    }

}
