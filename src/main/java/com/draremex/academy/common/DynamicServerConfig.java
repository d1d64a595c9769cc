/*
 * Wraps one private SharedPreferences file for server-driven switches and settings and offers
 * typed get and put calls by key. A single lazily created instance comes from getInstance, built
 * from the context held by BaseContanst. That instance reuses one editor for every write.
 */
package com.draremex.academy.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.draremex.academy.base.BaseContanst;

/**
 * SharePreference动态配置服务端开关
 */

public class DynamicServerConfig {

    public final static String KEY_CORE_VIDEO_PLAYER = "android_news_video_player";        //播放器内核
    public final static String KEY_VIDEO_NEWS_COMMENT = "enable_video_news_comment";        // 视频新闻评论
    public final static String KEY_VIDEO_NEWS_GOODS = "enable_video_news_goods";            // 视频新闻商品
    public final static String KEY_VIDEO_NEWS_COLUM_GUIDE = "enable_video_news_column_guide";  // 专栏引导

    public final static String KEY_TAB_OPERATION = "enable_tab_activity";                  // tab运营
    public final static String KEY_TAB_TEXT_NORAML = "tab_activity_color_normal";          //tab未选中时的文字颜色
    public final static String KEY_TAB_TEXT_SELECT = "tab_activity_color_select";          //tab选中的文字颜色
    public final static String KEY_TAB_URL = "tab_activity_url";                           //tab运营地址
    public final static String KEY_AR_ALLOW = "isAllowAR";                           //可以进行AR操作

    public final static String CORE_PLAYER_UNKNOWN = "unknown";                         //播放器内核 未指定
    public final static String CORE_PLAYER_IJK = "ijk";                                //播放器内核 IJKPlayer
    public final static String CORE_PLAYER_EXO = "exo";                                //播放器内核 Exo
    public final static String CORE_PLAYER_MP = "mp";                                 //播放器内核 系统播放器

    /**
     * Switch values are the strings "1" and "0", so they go through putString and getString, not
     * the boolean calls.
     */
    public final static String CONFIG_OPEN = "1";
    public final static String CONFIG_CLOSE = "0";


    private static DynamicServerConfig mInstance;
    private static final String CONFIG_NAME = "draremex_config_sp_name";
    private SharedPreferences mConfigSharedPreferences;
    private SharedPreferences.Editor mEditor;

    public DynamicServerConfig(Context context) {
        // With no context both fields stay null, and the object keeps no preferences file.
        if (context == null) {
            return;
        }
        mConfigSharedPreferences = context.getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE);
        if (mConfigSharedPreferences != null) {
            mEditor = mConfigSharedPreferences.edit();
        }
    }

    /**
     * The first call builds the instance, and later calls return that same object even if the held
     * context changes.
     */
    public static DynamicServerConfig getInstance() {
        if (mInstance == null) {
            mInstance = new DynamicServerConfig(BaseContanst.getInstance().getContext());
        }
        return mInstance;
    }


    public boolean getBoolean(String key, boolean defValue) {
        return mConfigSharedPreferences.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        // commit writes synchronously and returns a success flag, which is dropped here; the other
        // puts use apply, which writes in the background.
        mEditor.putBoolean(key, value).commit();
    }


    public void putLong(String key, long value) {
        mEditor.putLong(key, value).apply();
    }

    /**
     * Returns 0 when the key is absent, so a stored 0 cannot be told apart from no value.
     */
    public long getLong(String key) {
        return mConfigSharedPreferences.getLong(key, 0);
    }


    public void putString(String key, String value) {
        mEditor.putString(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return mConfigSharedPreferences.getString(key, defValue);
    }


    /**
     * Removes every key in this preferences file, not just the ones named above.
     */
    public void clear() {
        mEditor.clear().apply();
    }


}
