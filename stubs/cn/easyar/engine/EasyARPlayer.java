package cn.easyar.engine;

import android.app.Activity;

/**
 * Stand-in for the EasyAR player engine's start-up call. The AR engine (native code, camera
 * tracking) is not part of the stand-in, so it cannot be started: {@link #initialize} answers
 * {@code false}.
 */
public class EasyARPlayer {

    public static boolean initialize(Activity activity, String licenseKey) {
        return false;
    }
}
