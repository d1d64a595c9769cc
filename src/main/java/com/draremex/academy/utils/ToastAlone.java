/*
 * Shows toasts from any thread by posting their creation to the main looper and keeping the latest
 * one in a shared static field. The convenience overloads supply the app context from
 * BaseContanst, a duration and a gravity, and all end in the four-argument showToast.
 * showToastCustom instead builds a centred, styled TextView toast on the calling thread.
 */
package com.draremex.academy.utils;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.draremex.academy.base.BaseContanst;
import com.draremex.academy.utils.toast.ToastCompat;

import androidx.core.content.ContextCompat;
import unnamed.R;

/**
 * 简单封装toast
 */

public class ToastAlone {

    /**
     * Written only inside posted runnables on the main thread, and read by callers of showToast.
     */
    private static Toast mToast;

    private ToastAlone() {
    }

    public static Toast showToast(final Context cxt, final String tips, final int lastTime, final int gravity) {
        // Posting lets callers on background threads show a toast, since creation happens on the
        // main looper.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Android 7.1.1 alone gets the ToastCompat variant; every other version uses the
                // platform Toast.
                if(Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1 ){//Android 7.1.1
                    mToast = ToastCompat.makeText(cxt, tips, lastTime);
                }else{
                    mToast = Toast.makeText(cxt, tips, lastTime);
                }
                mToast.setText(tips);
                // A gravity of zero means none was given, so the toast sits bottom-centre, raised
                // 64 dp.
                if (gravity != 0) {
                    mToast.setGravity(gravity, 0, 0);
                } else {
                    mToast.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM, 0, DimentionUtils.convertDpToPx(64));
                }
                Toast toast = mToast;
                toast.show();
                VdsAgent.showToast(toast);
            }
        });
        // The runnable may not have run yet, and from the main thread it never has, so this can
        // return the previous toast, or null on the first call, rather than the one just queued.
        return mToast;
    }

    public static Toast showToast(final Context cxt, final String tips, final int lastTime) {
        return showToast(cxt, tips, lastTime, 0);
    }

    public static Toast showToast(Context cxt, int resourceId, int lastTime) {
        String string = cxt.getResources().getString(resourceId);
        return showToast(cxt, string, lastTime);
    }




    //常用

    public static Toast shortToast(String tips) {
        return showToast(BaseContanst.getInstance().getContext(), tips, Toast.LENGTH_SHORT);
    }

    public static Toast shortToast(int resourceId) {
        return showToast(BaseContanst.getInstance().getContext(), resourceId, Toast.LENGTH_SHORT);
    }

    public static Toast shortCenterToast(String tips) {
        return showToast(BaseContanst.getInstance().getContext(), tips, Toast.LENGTH_SHORT,Gravity.CENTER);
    }

    public static Toast longToast(String tips) {
        return showToast(BaseContanst.getInstance().getContext(), tips, Toast.LENGTH_LONG);
    }

    public static Toast longToast(int resourceId) {
        return showToast(BaseContanst.getInstance().getContext(), resourceId, Toast.LENGTH_LONG);
    }

    /**
     * 自定义非透明toast
     */
    public static Toast showToastCustom(Context context, String tips, int lastTime) {
        // Unlike showToast, nothing is posted or stored in mToast; the toast is built and shown on
        // the calling thread.
        ToastCompat toast = ToastCompat.makeText(context, tips, lastTime);
        TextView textView = new TextView(context);
        textView.setText(tips);
        textView.setBackgroundResource(R.drawable.shape_b3000000_corner4);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(ContextCompat.getColor(context, R.color.white));
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        // Padding is 16 dp left and right and 11 dp top and bottom, converted to pixels for this
        // context.
        int h = ScreenUtils.dip2px(context, 16);
        int v = ScreenUtils.dip2px(context, 11);
        textView.setPadding(h, v, h, v);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(textView);
        toast.show();
        return toast;
    }
}
