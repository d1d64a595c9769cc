package com.draremex.academy.utils;

import com.draremex.academy.common.DynamicServerConfig;

import unnamed.PlayerCoreSwitcher;

public class GlobalConfig {
    public static void init(){
        setPlayerCore();
    }
    private static void setPlayerCore(){
        String videoCore = DynamicServerConfig.getInstance().getString("android_news_video_player", "");
        // Only "ijk" and "mp" change the core. An empty or unknown value leaves the current core
        // unchanged.
        switch (videoCore){
            case "ijk":
                PlayerCoreSwitcher.setCore(100);
                break;
            case "mp":
                PlayerCoreSwitcher.setCore(0);
                break;
        }

    }
}
