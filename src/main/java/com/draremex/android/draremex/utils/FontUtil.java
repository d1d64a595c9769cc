/*
 * Loads the asset font once and caches it statically; later calls return it and ignore their
 * Context.
 */
package com.draremex.android.draremex.utils;

import android.content.Context;
import android.graphics.Typeface;

public class FontUtil {
    private static Typeface typeFace;
    public static Typeface getFont(Context context){
        if (typeFace == null){
            typeFace = Typeface.createFromAsset(context.getAssets(), "fonts/goods_font.ttf");
        }
        return typeFace;
    }
}
