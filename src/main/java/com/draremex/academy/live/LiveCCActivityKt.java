/*
 * Static view helpers for the live screens: detaching a view from its parent, showing a view or
 * ViewStub only in portrait, and showing debug toasts outside release builds. Each takes its
 * receiver as the first argument and throws when it is null.
 */
package com.draremex.academy.live;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.draremex.academy.main.AppContext;
import com.draremex.academy.utils.ScreenUtils;
import com.draremex.academy.utils.ToastAlone;

import kotlin.jvm.internal.Intrinsics;

/**
 * 直播相关的工具方法
 */
public final class LiveCCActivityKt {

    public static final View removeFromParent(View view) {
        Intrinsics.checkParameterIsNotNull(view, "$this$removeFromParent");
        ViewParent parent = view.getParent();
        // A view without a parent, or whose parent is not a ViewGroup, is returned unchanged.
        if (parent != null && (parent instanceof ViewGroup)) {
            ((ViewGroup) parent).removeView(view);
        }
        return view;
    }

    public static final void toVisibleWhenPortrait(View view) {
        Intrinsics.checkParameterIsNotNull(view, "$this$toVisibleWhenPortrait");
        if (ScreenUtils.isScreenPortrait(view.getContext())) {
            view.setVisibility(View.VISIBLE);
            // VdsAgent is notified of the visibility change that was set directly on the view.
            VdsAgent.onSetViewVisibility(view, View.VISIBLE);
        }
    }

    /**
     * In landscape the stub is still inflated on the first call but hidden with GONE, so a later
     * portrait call with the returned view can show it.
     */
    public static final View toVisibleWhenPortrait(ViewStub view, View inflatedView) {
        Intrinsics.checkParameterIsNotNull(view, "$this$toVisibleWhenPortrait");
        if (ScreenUtils.isScreenPortrait(view.getContext())) {
            // inflatedView 只能赋值一次，否则该方法不起作用
            // 竖屏下，并且第一次调用时，inflate
            View inflated = inflatedView == null ? view.inflate() : inflatedView;
            view.setVisibility(View.VISIBLE);
            return inflated;
        } else {
            //横屏下，并且第一次调用时，inflate
            View inflated = inflatedView == null ? view.inflate() : inflatedView;
            view.setVisibility(View.GONE);
            return inflated;
        }
    }

    public static final void msg(String msg) {
        Intrinsics.checkParameterIsNotNull(msg, "msg");
        // Toasts appear only when AppContext reports a non-release build.
        if (!AppContext.isRelease()) {
            ToastAlone.shortToast(msg);
        }
    }
}
