/*
 * String constants for the ad feature: position codes for the app's ad slots, display-frequency
 * values, and the keys under which ad lists are cached.
 */
package com.draremex.academy.main.bean;

/**
 * Interface fields are implicitly public static final, so these strings are compile-time constants
 * that get inlined wherever they are referenced.
 */
public interface AdAboutConstant {

    /**
     * 首页闪屏
     */
    String APP_HOME_PAGE_FLASH = "AppHomePageFlash";

    /**
     * 首页弹窗
     */
    String APP_FINDER_POP = "AppFinderPop";

    /**
     * 获得课程接口获取
     */
    String APP_REC_COURSE = "AppGoodsCover";

    /**
     * HTT 课程视频
     */
    String APP_HTT_VIDEO = "AppHTTvideo";

    /**
     * 发现tab Banner
     */
    String APP_FINDER_BANNER = "AppFinderBanner";

    /**
     * 只弹一次
     */
    String ENUM_DISPLAY_ONE_TIME = "onetimes";

    /**
     * 每次弹
     */
    String ENUM_DISPLAY_EVERY_TIME = "everytimes";

    /**
     * 缓存首页弹窗
     */
    String SAVE_DATA_POP_LIST = "save_data_pop_list";

    /**
     * 缓存闪屏
     */
    String SAVE_DATA_SPLASH_LIST = "save_data_splash_list";

    /**
     * 缓存 HTT 课程视频
     */
    String SAVE_DATA_HTT_VIDEO_LIST = "save_data_htt_video_list";
}
