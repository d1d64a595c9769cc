package cn.jpush.android.api;

import android.app.Activity;
import android.content.Context;

import java.util.Set;

/**
 * Stand-in for JPush's client API (push notifications). No push server is reached: tags and aliases
 * are accepted and set nowhere, and no message ever arrives. Whether push is stopped is kept, so
 * {@link #isPushStopped} reads back the last {@link #stopPush}/{@link #resumePush}.
 */
public class JPushInterface {

    private static volatile boolean pushStopped;

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void stopPush(Context context) {
        pushStopped = true;
    }

    public static void resumePush(Context context) {
        pushStopped = false;
    }

    public static boolean isPushStopped(Context context) {
        return pushStopped;
    }

    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
    }

    public static void setAlias(Context context, int sequence, String alias) {
    }

    public static void deleteAlias(Context context, int sequence) {
    }

    public static void setTags(Context context, int sequence, Set<String> tags) {
    }

    public static void addTags(Context context, int sequence, Set<String> tags) {
    }
}
