/*
 * Replaces a text range with a rounded box in bgColor, with the text drawn at 12sp in textColor.
 * getSize must run before draw, because it sets the shared paint's text size and stores the box
 * width and vertical shift that draw uses.
 */
package com.draremex.academy.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import com.draremex.academy.utils.DimentionUtils;

/**
 * 圆角 文字
 */
public class VodRoundBackgroundColorSpan extends ReplacementSpan {

    private int bgColor;

    private int textColor;

    private float offsetHeight;

    /**
     * A trailing gap in pixels that is added to the advance only, not to the box.
     */
    private int marginEndValue = 10;

    private int mSize;

    /**
     * The corner radius. getSize also uses it as horizontal padding, counted once per side.
     */
    private int mRadius;

    public VodRoundBackgroundColorSpan(int bgColor, int textColor, int _roundsize) {
        this.bgColor = bgColor;
        this.textColor = textColor;
        mRadius = _roundsize;
    }

    public void setMarginEndValue(int marginEndValue) {
        this.marginEndValue = marginEndValue;
    }

    /**
     * Changes the shared paint's text size to 12sp. offsetHeight records how far the top metric
     * moved, and draw adds it to the line's top for the box top. mSize is the text width plus one radius on each
     * side.
     */
    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        float oriOffsetHeight = paint.getFontMetrics().top;
        paint.setTextSize(DimentionUtils.convertSpToPx(12));
        offsetHeight = paint.getFontMetrics().top - oriOffsetHeight;
        mSize = (int) (paint.measureText(text, start, end) + mRadius * 2);
        return mSize + marginEndValue;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {

        int oriColor = paint.getColor();
        float oriStorkeWidth = paint.getStrokeWidth();

        paint.setColor(bgColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(5);
        paint.setAntiAlias(true);
        // The box runs from x to x + mSize + 1dp. Its height is the top-to-bottom font extent at
        // 12sp, shifted down by offsetHeight. For example, an original top of -30 and a 12sp top
        // of -20 give a shift of 10.
        RectF oval = new RectF(x, top + offsetHeight, x + mSize + DimentionUtils.convertDpToPx(1), top + paint.getFontMetrics().bottom - paint.getFontMetrics().top + offsetHeight);
        canvas.drawRoundRect(oval, mRadius, mRadius, paint);

        paint.setColor(textColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(oriStorkeWidth);
        // The text starts 5dp from the box's left edge, whatever mRadius is, and sits on the
        // original baseline y.
        canvas.drawText(text, start, end, x + DimentionUtils.convertDpToPx(5), y, paint);//绘制文字

        // Only the colour is restored here, and the stroke width was restored above. The fill
        // style, anti-aliasing and 12sp size stay on the shared paint.
        paint.setColor(oriColor);
    }

}
