/*
 * Holds the label strings and padding used by every ExtensibleTextView: a constant expand label, a
 * mutable collapse label that instances overwrite, and an 8dp gap between text and label computed
 * once at class load.
 */
package com.draremex.academy.view;

import com.draremex.academy.utils.ExtensionsKt;

public final class ExtensibleTextViewKt {
    public static final String showExpansionStr = "...展开";

    private static String showFoldStr;

    private static final float extensionTextPadding;

    public static final String getShowFoldStr() {
        return showFoldStr;
    }

    public static final void setShowFoldStr(String showFoldStr) {
        ExtensibleTextViewKt.showFoldStr = showFoldStr;
    }

    public static final float getExtensionTextPadding() {
        return extensionTextPadding;
    }

    static {
        showFoldStr = "收起";
        extensionTextPadding = ExtensionsKt.getDp(8);
    }
}
