/*
 * Hands the text and show hooks to the autoburry VdsAgent, which shows the given toast, popup or
 * dialog fragment unless it already shows. The click, check, seek-bar and fragment hooks have
 * empty bodies, so nothing is collected, unlike GrowingIO's SDK.
 */
package com.growingio.android.sdk.agent;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Stand-in for the older GrowingIO SDK's {@code VdsAgent} hook (package {@code agent}). It does what
 * {@link com.growingio.android.sdk.autoburry.VdsAgent} does: report-only hooks return at once, and the
 * {@code show...} hooks show what they are given unless it already shows.
 */
public class VdsAgent {

    public static void onClick(Object listener, View view) {
    }

    public static void onItemClick(Object listener, AdapterView<?> parent, View view, int position, long id) {
    }

    public static void onCheckedChanged(Object listener, CompoundButton button, boolean isChecked) {
    }

    public static void onCheckedChanged(Object listener, RadioGroup group, int checkedId) {
    }

    public static void onStopTrackingTouch(Object listener, SeekBar seekBar) {
    }

    public static CharSequence trackEditTextSilent(TextView textView) {
        return com.growingio.android.sdk.autoburry.VdsAgent.trackEditTextSilent(textView);
    }

    public static void showToast(Toast toast) {
        com.growingio.android.sdk.autoburry.VdsAgent.showToast(toast);
    }

    public static void showAsDropDown(PopupWindow popupWindow, View anchor) {
        com.growingio.android.sdk.autoburry.VdsAgent.showAsDropDown(popupWindow, anchor);
    }

    public static void showAtLocation(PopupWindow popupWindow, View parent, int gravity, int x, int y) {
        com.growingio.android.sdk.autoburry.VdsAgent.showAtLocation(popupWindow, parent, gravity, x, y);
    }

    public static void showDialogFragment(Object dialogFragment, Object fragmentManager, String tag) {
        com.growingio.android.sdk.autoburry.VdsAgent.showDialogFragment(dialogFragment, fragmentManager, tag);
    }

    public static void onFragmentResume(Object fragment) {
    }

    public static void onFragmentPause(Object fragment) {
    }

    public static void onFragmentHiddenChanged(Object fragment, boolean hidden) {
    }

    public static void setFragmentUserVisibleHint(Object fragment, boolean isVisibleToUser) {
    }
}
