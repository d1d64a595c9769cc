/*
 * A StyleSpan that also turns on fake bold on the paint both when text is measured and when it is
 * drawn, so the measured width matches the bolded glyphs.
 */
package com.draremex.academy.me.info.util;

import android.text.TextPaint;
import android.text.style.StyleSpan;

public class SearchStyleSpan extends StyleSpan {


    public SearchStyleSpan(int style) {
        super(style);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setFakeBoldText(true);
        super.updateDrawState(ds);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        paint.setFakeBoldText(true);
        super.updateMeasureState(paint);
    }
}
