/*
 * Reads the "android_news_video_player" value from the dynamic server config and sets the player
 * core from it; init() only runs that step.
 */
package com.draremex.academy.utils;

import com.draremex.academy.common.DynamicServerConfig;

import com.kk.taurus.playerbase.config.PlayerConfig;

public class GlobalConfig {
    public static void init(){
        setPlayerCore();
    }
    private static void setPlayerCore(){
        String videoCore = DynamicServerConfig.getInstance().getString("android_news_video_player", "");
        // "ijk" selects core 100 and "mp" selects core 0. Any other value, including the empty
        // default, leaves the core as it was.
        switch (videoCore){
            case "ijk":
                PlayerConfig.setCore(100);
                break;
            case "mp":
                PlayerConfig.setCore(0);
                break;
        }

    }
}
