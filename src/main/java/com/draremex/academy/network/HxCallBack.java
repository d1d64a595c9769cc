/*
 * Shared base for the app's OkGo callback wrappers. A subclass builds the library callback into
 * absCallback and hands it out through getAbsCallback. contextNotNull lets the subclass drop
 * results once the owning Activity is finishing or destroyed.
 */
package com.draremex.academy.network;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.draremex.academy.error.ErrorReport;

import com.lzy.okgo.callback.AbsCallback;

public abstract class HxCallBack {

    AbsCallback absCallback;

    Context mContext;

    public AbsCallback getAbsCallback() {
        return absCallback;
    }

    /**
     * context不是已结束或已销毁的Activity时返回true
     */
    protected boolean contextNotNull() {
        // isDestroyed exists only from API 17, so older devices check isFinishing alone; a null or
        // non-Activity context always yields true.
        if (Build.VERSION.SDK_INT >= 17) {
            return !(mContext instanceof Activity
                    && (((Activity) mContext).isFinishing() || ((Activity) mContext).isDestroyed()));
        }
        return !(mContext instanceof Activity && ((Activity) mContext).isFinishing());
    }

    public void setSignStr(String signStr) {
        if (TextUtils.isEmpty(signStr)) {
            return;
        }
        // Only a JsonCallBack carries a sign, so for any other callback this is a no-op; a failure
        // while setting it is reported instead of thrown.
        if (absCallback instanceof JsonCallBack) {
            try {
                ((JsonCallBack) absCallback).setSign(signStr);
            } catch (Exception e) {
                ErrorReport.getInstance().errorReport(ErrorReport.ERROR_TYPE_NETWORK, e);
            }
        }
    }

}
