/*
 * Span that replaces its text with an outlined rounded box and the same text drawn inside it at a
 * fixed 12dp size. getSize reserves the horizontal room and draw paints the box and the centred
 * text into it, using the shared Paint and putting back its colour.
 */
package com.draremex.academy.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

public class RoundBackgroundColorSpan extends ReplacementSpan {
    private int bgColor;
    private int textColor;
    private float density;

    public RoundBackgroundColorSpan(int bgColor, int textColor, float density) {
        super();
        this.bgColor = bgColor;
        this.textColor = textColor;
        this.density = density;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Reports 3dp less than the text's measured width, so following text starts slightly
        // inside it; for example, 40px of text at density 2 reserves 34px.
        return (int) (paint.measureText(text, start, end) - density*3);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        int oldColor = paint.getColor();

        paint.setColor(bgColor);
        paint.setStyle(Paint.Style.STROKE);//设置为空心
        // The box's right edge is the text end minus 8dp, and its top and bottom are inset by
        // 2.5dp each, with a 2px outline and 2dp corners.
        float rectRight=(int) paint.measureText(text,start,end)+x;

        float oldStrokeWidth=paint.getStrokeWidth();
        paint.setStrokeWidth(2);
        float roundRadius=2*density;
        float topMargin = 2.5f*density;
        RectF rect = new RectF(x, top + topMargin, rectRight-8*density, bottom - topMargin);
        canvas.drawRoundRect(rect, roundRadius, roundRadius, paint);
        paint.setColor(textColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(12*density);
        // Only the colour is put back at the end; the style, text size and alignment stay as set
        // here for later users of this Paint.
        paint.setStrokeWidth(oldStrokeWidth);
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Baseline that centres the glyph box vertically in the rect; fm.top is negative, so
        // subtracting it moves down to the baseline. Example: rect top 5, height 30, fm.top -20,
        // fm.bottom 5 gives 5 + (30-25)/2 + 20 = 27.5.
        float textPadding = (rect.top + (rect.bottom - rect.top - fm.bottom + fm.top) / 2.0f) - fm.top;
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text, start, end, rect.centerX(), textPadding, paint);
        paint.setColor(oldColor);
    }
}
