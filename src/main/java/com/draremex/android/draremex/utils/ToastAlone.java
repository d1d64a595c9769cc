/*
 * Shows short messages through one shared static Toast for text and a second one for custom-layout
 * hints, so repeated calls update and reshow the same toast instead of queuing new ones. Every
 * show path posts its work to the activity's UI thread. The first text call creates the toast and
 * records its initial gravity and offsets. Later calls without a gravity argument restore those
 * values, so a gravity set by an earlier call does not carry over. cancelPrice drops the hint
 * toast so the next showMeHint builds a new one.
 */
package com.draremex.android.draremex.utils;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

/**
 * 使用静态Toast实例，如果Toast不为空继续使用老的，不会再产生新的Toast
 */
public class ToastAlone {

    /**
     * Created lazily by whichever text overload runs first and never set back to null here, so
     * every later text message reuses this instance.
     */
    static Toast mToast = null;
    /**
     * Hint toast with an inflated custom view; it is non-null only between a showMeHint call and
     * the next cancelPrice.
     */
    static Toast customToast = null;
    /**
     * Gravity and offsets read from the text toast right after it is built; they serve as the
     * baseline that the overloads without a gravity argument reapply.
     */
    static int sDefaultGravity;
    static int sDefaultXOffset;
    static int sDefaultYOffset;

    private ToastAlone() {
    }

    /**
     * Must run immediately after mToast is first built and before any setGravity call, otherwise
     * it would record a changed gravity rather than the toast's initial one.
     */
    private static void saveDefaultGravity() {
        sDefaultGravity = mToast.getGravity();
        sDefaultXOffset = mToast.getXOffset();
        sDefaultYOffset = mToast.getYOffset();
    }

    public static void showToast(final FragmentActivity activity,
                                 final int stringId, final int duration) {
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (mToast == null) {
                    // Built from the application context rather than the activity, because the
                    // static field keeps the toast alive after the activity that first used it.
                    mToast = Toast.makeText(activity.getApplicationContext(), stringId, duration);
                    saveDefaultGravity();
                }
                mToast.setText(stringId);
                mToast.setDuration(duration);
                // Reapplies the recorded baseline, undoing any gravity left by a previous call to
                // a gravity overload.
                mToast.setGravity(sDefaultGravity, sDefaultXOffset, sDefaultYOffset);
                mToast.show();
            }
        });
    }

    // Toast.LENGTH_SHORT
    public static void shortToast(FragmentActivity activity, int stringId) {
        showToast(activity, stringId, Toast.LENGTH_SHORT);
    }

    public static void showToast(final FragmentActivity activity,
                                 final String text, final int duration) {
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (mToast == null) {
                    mToast = Toast.makeText(activity.getApplicationContext(), text, duration);
                    saveDefaultGravity();
                }
                mToast.setText(text);
                mToast.setDuration(duration);
                mToast.setGravity(sDefaultGravity, sDefaultXOffset, sDefaultYOffset);
                mToast.show();
            }
        });
    }

    // Toast.LENGTH_SHORT
    public static void shortToast(FragmentActivity activity, String text) {
        showToast(activity, text, Toast.LENGTH_SHORT);
    }

    // Toast.LENGTH_LONG
    public static void longToast(FragmentActivity activity, String text) {
        showToast(activity, text, Toast.LENGTH_LONG);
    }

    public static void longToast(FragmentActivity activity, int stringId) {
        // Resolves the resource to a String and then uses the String overload, whereas
        // shortToast(int) passes the resource id straight through.
        longToast(activity, activity.getResources().getString(stringId));
    }

    public static void showToast(final Activity activity, final int gravity,
                                 final int stringId, final int duration) {
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (mToast == null) {
                    mToast = Toast.makeText(activity.getApplicationContext(), stringId, duration);
                    saveDefaultGravity();
                }
                mToast.setText(stringId);
                mToast.setDuration(duration);
                // Offsets are forced to 0 here and in the String variant; the saved default
                // offsets are used again only by the next call without a gravity argument.
                mToast.setGravity(gravity, 0, 0);
                mToast.show();
            }
        });
    }

    public static void showToast(final Activity activity, final int gravity,
                                 final String text, final int duration) {
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (mToast == null) {
                    mToast = Toast.makeText(activity.getApplicationContext(), text, duration);
                    saveDefaultGravity();
                }
                mToast.setText(text);
                mToast.setDuration(duration);
                mToast.setGravity(gravity, 0, 0);
                mToast.show();
            }
        });
    }

    /**
     * Inflates a fresh view from layoutId on every call, but gravity is set only when the toast is
     * first created. Unlike the text toast, it is built with the activity itself.
     */
    public static void showMeHint(final Activity activity, final int layoutId,
                                  final int duration) {
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (customToast == null) {
                    customToast = new Toast(activity);
                    customToast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                }
                customToast.setView(View.inflate(activity, layoutId, null));
                customToast.setDuration(duration);
                customToast.show();
            }
        });

    }

    /**
     * A no-op when no hint toast exists; nulling after cancel makes the next showMeHint create and
     * center a new toast.
     */
    public static void cancelPrice() {
        if (customToast != null) {
            customToast.cancel();
            customToast = null;
        }
    }
}
