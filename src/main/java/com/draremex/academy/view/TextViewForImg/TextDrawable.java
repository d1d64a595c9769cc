/*
 * Draws a text label as a gray rounded rectangle with bold white text centered in it; the assets
 * getter uses it for bracketed sources. The box size comes from the constructor (100x50 by
 * default), and the box is drawn from the canvas origin regardless of setBounds.
 */
package com.draremex.academy.view.TextViewForImg;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * 自定义Drawable用来显示文字/试题类别
 *
 *
 */
public class TextDrawable extends Drawable {
    private int height = 50;
    private int width = 100;
    private float fontHeight;
    private final String text;
    private final Paint paint;
    private RectF rectF;
    public TextDrawable(int width, int height , int textSize, String text) {

        this.text = text;
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setTextSize(textSize);
        paint.setAntiAlias(true);
        paint.setFakeBoldText(true);
        paint.setStyle(Style.FILL);
        paint.setTextAlign(Align.CENTER);
        this.width = width;
        this.height = height;
        rectF = new RectF(0,0,width,height);
    }

    public TextDrawable(int textSize, String text) {

        this.text = text;
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setTextSize(textSize);
        paint.setAntiAlias(true);
        paint.setFakeBoldText(true);
        paint.setStyle(Style.FILL);
        paint.setTextAlign(Align.CENTER);
        rectF = new RectF(0,0,width,height);
    }

    @Override
    public void draw(Canvas canvas) {
        //画圆角矩形
        paint.setColor(0xffb2b2b2);
        // Corner radius is height/5 in integer math, so a 50px box gets radius 10.
        canvas.drawRoundRect(rectF, height/5, height/5, paint);
        paint.setColor(Color.WHITE);
        //文字高度计算
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        fontHeight = (fontMetrics.bottom - fontMetrics.top);
        // Centers the text vertically: with height 50, top -20 and bottom 5, fontHeight is 25 and
        // the baseline is 50 - 12.5 - 5 = 32.5.
        float baseline = height - (height - fontHeight)/2 - fontMetrics.bottom;
        canvas.drawText(text, width/2, baseline, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Translucent because the rounded corners and alpha leave pixels uncovered.
        return PixelFormat.TRANSLUCENT;
    }
}
