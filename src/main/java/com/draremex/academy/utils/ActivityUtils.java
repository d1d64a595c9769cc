/*
 * Static helpers for starting and finishing activities with slide animations. Most next overloads
 * fill in defaults and funnel into the seven-argument Class version or the five-argument Intent
 * version. A request code of -1 means startActivity, and a flag of -1 means no intent flag.
 * Forward navigation is throttled by allowNext through one static timestamp that is shared by all
 * callers. goBack, goBackWithResult and backActivityWithClearTop are never throttled.
 */
package com.draremex.academy.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.draremex.app.android.DraremexAcademy.h4.R;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;

public class ActivityUtils {

    public static final int REQUESTCODE_TABACTIVITY_BASE = 1000;

    public static final int REQUEST_CODE_VIEW_IMAGE = 9001;

    /**
     * Uses the default forward slide animations with no extras, no request code and no flag.
     */
    public static void next(Activity activity, Class pClass) {
        next(activity, pClass, null, -1, R.anim.in_from_right, R.anim.out_to_left, -1);
    }

    public static void next(Activity activity, Intent intent) {
        next(activity, intent, -1);
    }

    public static void next(Activity activity, Class pClass, Bundle bundle) {
        next(activity, pClass, bundle, -1);
    }

    /**
     * Resolves the class by reflection without trimming, so a name padded with spaces fails the
     * lookup; an unknown name is only logged, and no activity starts.
     */
    public static void next(Activity activity, String pClass, Bundle bundle, int requestCode) {
        Class clazz = null;
        try {
            if (pClass != null) {
                clazz = Class.forName(pClass);
            }
        } catch (ClassNotFoundException e) {
            Ln.d(e);
        }
        if (clazz != null) {
            next(activity, clazz, bundle, requestCode);
        }
    }

    public static void next(Activity activity, String pClass, Bundle bundle) {
        Class clazz = null;
        try {
            if (pClass != null) {
                // Trims before the lookup, so a padded name such as " com.x.Foo " still resolves.
                clazz = Class.forName(pClass.trim());
            }
        } catch (ClassNotFoundException e) {
            Ln.d(e);
        }
        if (clazz != null) {
            next(activity, clazz, bundle, -1);
        }
    }

    public static void next(Activity activity, Class pClass, int requestCode) {
        next(activity, pClass, null, requestCode);
    }

    public static void next(Activity activity, Class pClass, Bundle bundle, int requestCode) {
        next(activity, pClass, bundle, requestCode, R.anim.in_from_right, R.anim.out_to_left, -1);
    }

    public static void next(Activity activity, Class pClass, Bundle bundle, int requestCode, int flag) {
        next(activity, pClass, bundle, requestCode, R.anim.in_from_right, R.anim.out_to_left, flag);
    }

    public static void next(Activity activity, Intent intent, int requestCode) {
        next(activity, intent, requestCode, R.anim.in_from_right, R.anim.out_to_left);
    }

    public static void next(Activity activity, Class pClass, int anim1, int anim2) {
        next(activity, pClass, null, -1, anim1, anim2, -1);
    }

    public static void next(Activity activity, Class pClass, int anim1, int anim2, int flag) {
        next(activity, pClass, null, -1, anim1, anim2, flag);
    }


    public static void next(Activity activity, Class pClass, Bundle bundle, int requestCode,
                            int anim1, int anim2, int flag) {
        Intent intent = new Intent(activity, pClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (flag != -1) {
            intent.addFlags(flag);
        }
        // Both names come from Class.toString, so equal strings mean the target is the calling
        // activity's own class.
        String activityClassName = activity.getClass().toString();
        String targetActivityClassName = pClass.toString();
        if (allowNext()) {
            if (requestCode < 0) {
                activity.startActivity(intent);
            } else {
                activity.startActivityForResult(intent, requestCode);
            }
            activity.overridePendingTransition(anim1, anim2);
        } else if (TextUtils.isEmpty(targetActivityClassName) || targetActivityClassName.equals(activityClassName)) {
            //still
        } else {
            // Reached when throttled: the start is dropped only if the target is the caller's own
            // class. For example, if A starts B at t=0 and then C at t=300, C still starts, but A
            // starting another A at t=300 is ignored.
            if (requestCode < 0) {
                activity.startActivity(intent);
            } else {
                activity.startActivityForResult(intent, requestCode);
            }
            activity.overridePendingTransition(anim1, anim2);
        }
    }

    /**
     * Unlike the Class version, this is dropped completely when throttled. A null intent starts
     * nothing but still uses up the 600 ms window, because allowNext has already updated lastTime.
     */
    public static void next(Activity activity, Intent intent, int requestCode, int anim1, int anim2) {
        if (allowNext()) {
            if (intent != null) {
                if (requestCode < 0) {
                    activity.startActivity(intent);
                } else {
                    activity.startActivityForResult(intent, requestCode);
                }
                activity.overridePendingTransition(anim1, anim2);
            }
        }
    }

    /**
     * Like the first String overload, the name is not trimmed before the lookup.
     */
    public static void nextWithTransition(Activity activity, String pClass, Bundle bundle, View view, String name) {
        Class clazz = null;
        try {
            if (pClass != null) {
                clazz = Class.forName(pClass);
            }
        } catch (ClassNotFoundException e) {
            Ln.d(e);
        }
        if (clazz != null) {
            Intent intent = new Intent(activity, clazz);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            nextWithTransition(activity, intent, view, name);
        }
    }

    public static void nextWithTransition(Activity activity, Intent intent, View view,
                                          String transitionName) {
        nextWithTransition(activity, intent, view, transitionName, -1);
    }

    /**
     * The animation comes from the shared-element options bundle built from view and
     * transitionName, so no overridePendingTransition is applied. The whole call is skipped when
     * throttled.
     */
    public static void nextWithTransition(Activity activity, Intent intent, View view,
                                          String transitionName, int requestCode) {
        if (allowNext()) {
            if (requestCode < 0) {
                ActivityCompat.startActivity(activity, intent, ActivityOptionsCompat.makeSceneTransitionAnimation(activity, view, transitionName).toBundle());
            } else {
                ActivityCompat.startActivityForResult(activity, intent, requestCode, ActivityOptionsCompat.makeSceneTransitionAnimation(activity, view, transitionName).toBundle());
            }

        }
    }

    /**
     * 在几百毫秒内，只会跳转一次
     */
    private static long lastTime;

    /**
     * lastTime starts at 0, so the first call passes. Only accepted calls move lastTime, so the
     * window is measured from the last accepted navigation: t=1000 passes, t=1500 fails (delta
     * 500), t=1700 passes (delta 700). Math.abs also treats a backwards clock jump larger than 600
     * ms as elapsed time.
     */
    public static boolean allowNext() {
        long diff = System.currentTimeMillis();
        long delta = Math.abs(diff - lastTime);
        if (delta > 600) {
            lastTime = diff;
            return true;
        }
        return false;
    }

    /**
     * Uses the mirror of the forward animations, so the screen slides back the way it came.
     */
    public static void goBack(Activity activity) {
        goBack(activity, R.anim.in_from_left, R.anim.out_to_right);
    }

    public static void goBack(Activity activity, int anim1, int anim2) {
        activity.finish();
        activity.overridePendingTransition(anim1, anim2);
    }

    public static void goBackWithResult(Activity activity, int result, Bundle bundle) {
        goBackWithResult(activity, result, bundle, R.anim.in_from_left, R.anim.out_to_right);
    }

    /**
     * setResult must come before finish, because the result is delivered when the activity
     * finishes. The bundle, if given, travels back as extras.
     */
    public static void goBackWithResult(Activity activity, int result, Bundle bundle, int anim1, int anim2) {
        Intent returnIntent = new Intent();
        if (bundle != null) {
            returnIntent.putExtras(bundle);
        }
        activity.setResult(result, returnIntent);
        activity.overridePendingTransition(anim1, anim2);
        activity.finish();
    }

    public static void backActivityWithClearTop(Activity activity, Class pClass) {
        backActivityWithClearTop(activity, pClass, null, R.anim.in_from_left, R.anim.out_to_right);
    }

    public static void backActivityWithClearTop(Activity activity, Class pClass, Bundle bundle) {
        backActivityWithClearTop(activity, pClass, bundle, R.anim.in_from_left, R.anim.out_to_right);
    }

    /**
     * With CLEAR_TOP and SINGLE_TOP, an existing instance of the target in the task is kept and
     * receives the new intent, and the activities above it are closed. If no instance exists, a
     * new one is started.
     */
    public static void backActivityWithClearTop(Activity activity, Class pClass, Bundle bundle, int anim1, int anim2) {
        Intent intent = new Intent(activity, pClass);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivity(intent);
        activity.overridePendingTransition(anim1, anim2);
    }

    /**
     * Behaves like the three-argument String next without trimming, and is throttled through the
     * four-argument Class overload.
     */
    public static void nextClass(Activity pActivity, String pClass, Bundle bundle) {
        if (pClass != null) {
            try {
                Class clazz = Class.forName(pClass);
                next(pActivity, clazz, bundle, -1);
            } catch (ClassNotFoundException e) {
                Ln.d(e);
            }
        }
    }


    /**
     * Only the entry animation is configurable; the exit animation stays out_to_left.
     */
    public static void nextClass(Activity pActivity, String pClass, Bundle bundle, int anim1) {
        if (pClass != null) {
            try {
                Class clazz = Class.forName(pClass);
                next(pActivity, clazz, bundle, -1, anim1, R.anim.out_to_left, -1);
            } catch (ClassNotFoundException e) {
                Ln.d(e);
            }
        }
    }

    /**
     * A null activity counts as finished. isDestroyed exists only from API 17, so older devices
     * check isFinishing alone.
     */
    public static boolean isFinish(Activity context) {
        if (context == null) {
            return true;
        }
        if (Build.VERSION.SDK_INT >= 17) {
            return context.isFinishing() || context.isDestroyed();
        } else {
            return context.isFinishing();
        }
    }


}
