/*
 * Wraps one private SharedPreferences file, named after the app package, behind a lazily created
 * process-wide singleton. getInstance keeps the application context, so the instance does not hold
 * on to any activity. Every getter returns a fixed default when the key is absent. Every putter
 * commits with apply, which updates the in-memory values at once and writes to disk in the
 * background.
 */
package com.draremex.academy.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.draremex.academy.base.BaseContanst;

/**
 * sp帮助类
 */

public final class SpUtil {
    /**
     * Marked volatile so the double-checked locking in getInstance never hands another thread a
     * partly built object.
     */
    private static volatile SpUtil instance = null;

    private String KEY_DEVICES_ID = "KEY_DEVICES_ID";
    private String KEY_SK = "KEY_SK";
    private static final String KEY_USER_ID = "KEY_USER_ID";

    /**内存优化开关key*/
    public final String KEY_USE_LEAKCANARY = "KEY_USE_LEAKCANARY";
    /**卡顿优化开关key*/
    public final String KEY_USE_BLOCKCANARY = "KEY_USE_BLOCKCANARY";
    /**是否为调试模式*/
    public final String KEY_USE_DEBUG = "KEY_USE_DEBUG";


    private SharedPreferences sp;

    private SpUtil(Context context) {
        this.sp = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    /**
     * Only the first call's context matters; later calls return the existing instance whatever
     * context they pass.
     */
    public static SpUtil getInstance(Context context) {

        final Context appContext = context.getApplicationContext();
        if (instance == null) {
            synchronized (SpUtil.class) {
                if (instance == null) {
                    instance = new SpUtil(appContext);
                }
            }
        }

        return instance;
    }

    /**
     * Takes its context from BaseContanst, so it depends on BaseContanst already holding one.
     */
    public static SpUtil getInstance() {
        Context context = BaseContanst.getInstance().getContext();
        return getInstance(context);
    }

    public String getString(String key) {
        return sp.getString(key, "");
    }

    public void putString(String key, String value) {
        SharedPreferences.Editor e = sp.edit();
        e.putString(key, value);
        e.apply();
    }

    public Boolean getBoolean(String key) {
        return sp.getBoolean(key, false);
    }

    public Boolean getBoolean(String key, boolean def) {
        return sp.getBoolean(key, def);
    }

    public void putBoolean(String key, Boolean value) {
        SharedPreferences.Editor e = sp.edit();
        e.putBoolean(key, value);
        e.apply();
    }

    /**
     * Returns -1 when the key is absent, so an absent key cannot be told apart from a stored -1.
     */
    public Integer getInt(String key) {
        return sp.getInt(key, -1);
    }

    public void putInt(String key, Integer value) {
        SharedPreferences.Editor e = sp.edit();
        e.putInt(key, value);
        e.apply();
    }


    public String getSK() {
        return sp.getString(KEY_SK, "sk");
    }

    /**
     * Unlike getString, returns null rather than an empty string when no id has been stored.
     */
    public String getDeviceId() {
        return sp.getString(KEY_DEVICES_ID, null);
    }

    public void setDeviceId(String id) {
        sp.edit().putString(KEY_DEVICES_ID, id).apply();
    }

    public int getUid() {
        return sp.getInt(KEY_USER_ID, -1);
    }
}
