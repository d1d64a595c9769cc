package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for the Tencent open (QQ) SDK's entry point. It answers as on a phone without the QQ app:
 * a share to QQ cannot start, so the listener gets {@link IUiListener#onError} at once, and since QQ
 * never ran, no activity result is QQ's.
 */
public class Tencent {

    /** Error code given when the QQ app is not there to share with. */
    private static final int ERROR_QQ_NOT_INSTALLED = -6;

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError(ERROR_QQ_NOT_INSTALLED, "QQ is not installed", null));
        }
    }

    /** Hands an activity result to the SDK; {@code false}, as no result comes from QQ. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
