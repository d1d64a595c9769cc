package io.vov.vitamio;

import android.content.Context;

/**
 * Stand-in for the Vitamio media library's set-up check. Vitamio's decoder libraries are not part of
 * the stand-in, so it is never initialised.
 */
public class Vitamio {

    public static boolean isInitialized(Context context) {
        return false;
    }
}
