/*
 * An ImageSpan that centres its drawable vertically on the text line. getSize enlarges the line's
 * font metrics to the drawable's height, shifted up by a quarter of the font height. draw then
 * moves the canvas so the drawable sits midway between the line's top and bottom.
 */
package com.draremex.academy.utils.span;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CenterImageSpan extends ImageSpan {

    public CenterImageSpan(Context context, int resourceId) {
        super(context, resourceId);
    }
    @Override
    public int getSize(Paint paint, CharSequence text,
                       int start, int end,
                       Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = rect.bottom - rect.top;

            // Example: a drawable 40 high and a font 20 high give centerY 20, descent and bottom
            // 15, ascent and top -25, so the line is 40 tall.
            int centerY = drHeight / 2;
            fm.descent = centerY - fontHeight / 4;
            fm.bottom = centerY - fontHeight / 4;
            fm.ascent = -centerY - fontHeight / 4;
            fm.top = -centerY - fontHeight / 4;
        }
        // The advance width is the right bound, which equals the drawable's width only when its
        // left bound is 0.
        return rect.right;
    }
    @Override
    public void draw(Canvas canvas, CharSequence text,
                     int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        canvas.save();
        int transY = 0;
        // Example: top 0, bottom 60 and a drawable bottom of 40 give transY (60 - 40) / 2 + 0 =
        // 10, which leaves 10 pixels above and below.
        transY = ((bottom - top) - b.getBounds().bottom) / 2 + top;

        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }
}
