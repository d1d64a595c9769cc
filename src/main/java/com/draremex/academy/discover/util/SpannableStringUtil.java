/*
 * Builds a SpannableString with an icon in front of the text. A leading space is added and
 * replaced by a CenterAlignImageSpan showing the drawable at its minimum size, followed by a 5dp
 * gap.
 */
package com.draremex.academy.discover.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;

import com.draremex.academy.utils.DimentionUtils;

public class SpannableStringUtil {

    public static SpannableString getSp(Context context, String str, int iconDrawableId) {
        //设置占位符
        str = " "+str;
        final SpannableString sp = new SpannableString(str);
        Drawable drawable = context.getResources().getDrawable(iconDrawableId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(drawable);
        imageSpan.setMarginEndPx(DimentionUtils.convertDpToPx(5));
        // The span covers only the placeholder space, so the caller's text starts at index 1.
        sp.setSpan(imageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return sp;
    }
}
