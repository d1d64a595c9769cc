package com.tencent.rtmp;

/**
 * Stand-in for the Tencent LiteAV live player's buffering settings; they are only kept.
 */
public class TXLivePlayConfig {

    private boolean autoAdjustCacheTime = true;
    private float cacheTime;

    public void setAutoAdjustCacheTime(boolean autoAdjust) {
        this.autoAdjustCacheTime = autoAdjust;
    }

    public void setCacheTime(float seconds) {
        this.cacheTime = seconds;
    }
}
