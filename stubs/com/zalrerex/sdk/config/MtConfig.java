package com.zalrerex.sdk.config;

/**
 * Stand-in for the live SDK's running settings: whether a live is playing, the play mode and type,
 * and whether the camera view is fixed.
 */
public class MtConfig {

    private static final MtConfig INSTANCE = new MtConfig();

    public boolean isPlayLive;
    public int mode;
    public int playType;
    public boolean isCameraFix;

    public static MtConfig getInstance() {
        return INSTANCE;
    }
}
