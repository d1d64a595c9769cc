package cn.jiajixin.nuwa;

import android.content.Context;

/**
 * Stand-in for the Nuwa hot-fix library's entry point. Nuwa puts the classes of a downloaded patch
 * APK in front of the app's own classes in the class loader; the stand-in applies no patch, so the
 * app keeps running its own classes.
 */
public class Nuwa {

    public static void loadPatch(Context context, String dexPath) {
    }
}
