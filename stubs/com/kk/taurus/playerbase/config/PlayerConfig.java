package com.kk.taurus.playerbase.config;

/**
 * Stand-in for PlayerBase's player settings: which decoder core is the default and which helper
 * features are on. The stand-in has no decoder cores, so the settings are only kept.
 */
public class PlayerConfig {

    public static boolean enabled;

    private static int defaultId;
    private static boolean primaryEnabled;
    private static boolean secondaryEnabled;

    public static void setDefaultId(int id) {
        defaultId = id;
    }

    /** The decoder core that players use. */
    public static int getDefaultId() {
        return defaultId;
    }

    /** Chooses the decoder core that players use. */
    public static void setCore(int id) {
        defaultId = id;
    }

    public static void setPrimaryEnabled(boolean enable) {
        primaryEnabled = enable;
    }

    public static void setSecondaryEnabled(boolean enable) {
        secondaryEnabled = enable;
    }
}
