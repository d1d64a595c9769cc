package com.tencent.bugly.beta;

/**
 * Stand-in for Tencent Bugly's upgrade module. No upgrade server is reached, so an upgrade check
 * finds nothing and shows nothing.
 */
public class Beta {

    /** Whether Bugly checks for an upgrade by itself at start-up; the stand-in never does. */
    public static boolean autoCheckUpgrade = true;

    public static void checkUpgrade(boolean isManual, boolean isSilence) {
    }
}
