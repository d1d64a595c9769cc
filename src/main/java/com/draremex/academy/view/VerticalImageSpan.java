/*
 * An image span that centres its drawable on the vertical middle of the surrounding font and pads
 * its advance with margins. getSize reports the width and sets the line metrics to the drawable's
 * height around the font centre. draw translates the canvas to that same centre and offsets it by
 * the left margin.
 */
package com.draremex.academy.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 图片相对文字垂直居中
 */
public class VerticalImageSpan extends ImageSpan {

    /**
     * The end margin only widens the advance. The left margin both widens it and shifts the
     * drawing to the right.
     */
    private int marginEndPx;
    private int marginLeftPx;

    public void setMarginEndPx(int marginEndPx) {
        this.marginEndPx = marginEndPx;
    }

    public VerticalImageSpan(Context context, int resId) {
        super(context, resId);
    }

    public VerticalImageSpan(Context context, Bitmap bitmap) {
        super(context, bitmap);
    }

    public void setMarginLeft(int marginLeftPx) {
        this.marginLeftPx = marginLeftPx;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {

        Drawable drawable = getDrawable();
        if (drawable == null) {
            // A missing drawable takes no horizontal space.
            return 0;
        }
        Rect rect = drawable.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.descent - fmPaint.ascent;
            int drHeight = rect.bottom - rect.top;
            // The font metrics are measured from the baseline, with ascent negative. For example,
            // ascent -20 and descent 5 give a font height of 25 and a centre of -8. A 30px
            // drawable then sets ascent and top to -23, and descent and bottom to 7.
            int centerY = fmPaint.ascent + fontHeight / 2;

            fm.ascent = centerY - drHeight / 2;
            fm.top = fm.ascent;
            fm.bottom = centerY + drHeight / 2;
            fm.descent = fm.bottom;
        }
        // The width uses bounds.right, so it equals the drawable width only when the bounds start
        // at 0.
        return rect.right + marginLeftPx + marginEndPx;
    }


    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        canvas.save();
        Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
        int fontHeight = fmPaint.descent - fmPaint.ascent;
        // y is the baseline, so y + descent - height/2 lands on the same centre that getSize used.
        // Integer division can shift it by one pixel.
        int centerY = y + fmPaint.descent - fontHeight / 2;
        int transY = centerY - (drawable.getBounds().bottom - drawable.getBounds().top) / 2;
        canvas.translate(x+marginLeftPx, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
