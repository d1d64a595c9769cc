package com.growingio.android.sdk.autoburry;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * Stand-in for the GrowingIO SDK's {@code VdsAgent}, the hook that GrowingIO's build plugin weaves into
 * click handlers, lifecycle callbacks and show/load calls to collect events automatically.
 *
 * <p>The stand-in collects nothing: every hook that only reports returns at once. The {@code show...}
 * hooks stand where the plugin replaced the app's own show call, so they show what they are given
 * unless it already shows (the app also calls some of them right after its own show call): a dialog
 * or popup is shown when it is not showing, a dialog fragment when it is neither added nor pending
 * (it has no tag yet). {@link #trackEditTextSilent} gives back the field's text as the SDK does.
 * Fragment hooks take any fragment flavour (platform, support library or AndroidX).
 */
public class VdsAgent {

    public static void onClick(Object listener, View view) {
    }

    public static void onClick(Object listener, DialogInterface dialog, int which) {
    }

    public static void lambdaOnClick(View view) {
    }

    public static void onItemClick(Object listener, AdapterView<?> parent, View view, int position, long id) {
    }

    public static void lambdaOnItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    public static void onCheckedChanged(Object listener, CompoundButton button, boolean isChecked) {
    }

    public static void onCheckedChanged(Object listener, RadioGroup group, int checkedId) {
    }

    public static void lambdaOnCheckedChangedCompoundButton(CompoundButton button, boolean isChecked) {
    }

    public static void onFocusChange(Object listener, View view, boolean hasFocus) {
    }

    public static void onStopTrackingTouch(Object listener, SeekBar seekBar) {
    }

    public static void onSetViewVisibility(View view, int visibility) {
    }

    /** Returns the field's text, read without reporting it. */
    public static CharSequence trackEditTextSilent(TextView textView) {
        return textView.getText();
    }

    public static void showDialog(Dialog dialog) {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /** Shows the toast; showing a toast that already shows keeps it as one toast on the screen. */
    public static void showToast(Toast toast) {
        toast.show();
    }

    public static void showAsDropDown(PopupWindow popupWindow, View anchor) {
        if (!popupWindow.isShowing()) {
            popupWindow.showAsDropDown(anchor);
        }
    }

    public static void showAsDropDown(PopupWindow popupWindow, View anchor, int xOff, int yOff) {
        if (!popupWindow.isShowing()) {
            popupWindow.showAsDropDown(anchor, xOff, yOff);
        }
    }

    public static void showAtLocation(PopupWindow popupWindow, View parent, int gravity, int x, int y) {
        if (!popupWindow.isShowing()) {
            popupWindow.showAtLocation(parent, gravity, x, y);
        }
    }

    /**
     * Shows a dialog fragment with {@code show(manager, tag)} unless it is added already or a show
     * of it is pending (a pending add has already given it its tag).
     */
    public static void showDialogFragment(Object dialogFragment, Object fragmentManager, String tag) {
        if (Boolean.TRUE.equals(call(dialogFragment, "isAdded")) || call(dialogFragment, "getTag") != null) {
            return;
        }
        for (Method method : dialogFragment.getClass().getMethods()) {
            Class<?>[] params = method.getParameterTypes();
            if (method.getName().equals("show") && params.length == 2
                    && params[0].isInstance(fragmentManager) && params[1] == String.class) {
                invoke(method, dialogFragment, fragmentManager, tag);
                return;
            }
        }
        throw new IllegalArgumentException("No show(FragmentManager, String) on " + dialogFragment.getClass());
    }

    public static void onFragmentTransactionAdd(Object transaction, int containerViewId, Object fragment,
            Object result) {
    }

    public static void onFragmentTransactionAdd(Object transaction, Object fragment, String tag, Object result) {
    }

    public static void onFragmentTransactionReplace(Object transaction, int containerViewId, Object fragment,
            Object result) {
    }

    public static void onFragmentShow(Object transaction, Object fragment, Object result) {
    }

    public static void onFragmentResume(Object fragment) {
    }

    public static void onFragmentPause(Object fragment) {
    }

    public static void onFragmentHiddenChanged(Object fragment, boolean hidden) {
    }

    public static void setFragmentUserVisibleHint(Object fragment, boolean isVisibleToUser) {
    }

    public static void onNewIntent(Object activity, Intent intent) {
    }

    public static void onBroadcastReceiver(BroadcastReceiver receiver, Context context, Intent intent) {
    }

    public static void onServiceStartCommand(Service service, Intent intent, int flags, int startId) {
    }

    public static void onNotify(NotificationManager manager, int id, Notification notification) {
    }

    public static void onPendingIntentGetActivityShortBefore(Context context, int requestCode, Intent intent,
            int flags) {
    }

    public static void onPendingIntentGetActivityShortAfter(Context context, int requestCode, Intent intent,
            int flags, PendingIntent pendingIntent) {
    }

    public static void onPendingIntentGetBroadcastBefore(Context context, int requestCode, Intent intent,
            int flags) {
    }

    public static void onPendingIntentGetBroadcastAfter(Context context, int requestCode, Intent intent,
            int flags, PendingIntent pendingIntent) {
    }

    public static void loadUrl(View webView, String url) {
    }

    public static void loadUrl(View webView, String url, Map<String, String> additionalHttpHeaders) {
    }

    public static void loadData(View webView, String data, String mimeType, String encoding) {
    }

    public static void loadDataWithBaseURL(View webView, String baseUrl, String data, String mimeType,
            String encoding, String historyUrl) {
    }

    public static void setWebChromeClient(View webView, WebChromeClient client) {
    }

    public static void onProgressChangedStart(View webView, int newProgress) {
    }

    public static void onProgressChangedEnd(View webView, int newProgress) {
    }

    private static Object call(Object target, String name) {
        try {
            return invoke(target.getClass().getMethod(name), target);
        } catch (NoSuchMethodException e) {
            throw new IllegalArgumentException(name + " not found on " + target.getClass(), e);
        }
    }

    private static Object invoke(Method method, Object target, Object... args) {
        try {
            return method.invoke(target, args);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new IllegalStateException(cause);
        }
    }
}
