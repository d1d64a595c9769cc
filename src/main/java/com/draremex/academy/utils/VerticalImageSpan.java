/*
 * Image span that centres its drawable on the middle of the surrounding text rather than resting
 * it on the baseline. getSize stretches the line's font metrics so the drawable fits around that
 * centre. draw then translates the canvas so the drawable's middle lands on the same point.
 */
package com.draremex.academy.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.text.style.ImageSpan;

/**
 * 垂直方向上的Span，保证图片和文本垂直方向居中
 */

public class VerticalImageSpan extends ImageSpan {
	public VerticalImageSpan(Context context, @DrawableRes int resourceId) {
		super(context, resourceId);
	}
	public VerticalImageSpan(Context context, Bitmap b) {
		super(context, b);
	}
	@Override
	public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
		Drawable drawable = getDrawable();
		Rect rect = drawable.getBounds();
		if (fm != null) {
			Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
			int fontHeight = fmPaint.descent - fmPaint.ascent;
			int drHeight = rect.bottom - rect.top;
			// Example: ascent -20 and descent 5 give fontHeight 25 and centerY -8. A drawable 40
			// tall then sets ascent and top to -28 and bottom and descent to 12.
			int centerY = fmPaint.ascent + fontHeight / 2;
			fm.ascent = centerY - drHeight / 2;
			fm.top = fm.ascent;
			fm.bottom = centerY + drHeight / 2;
			fm.descent = fm.bottom;
		}
		return rect.right;
	}
	@Override
	public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
		Drawable b = getDrawable();
		canvas.save();
		Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
		int fontHeight = fmPaint.descent - fmPaint.ascent;
		// y is the baseline, so y + descent - fontHeight / 2 is the vertical middle of the text in
		// canvas coordinates.
		int centerY = y + fmPaint.descent - fontHeight / 2;
		int transY = centerY - (b.getBounds().bottom - b.getBounds().top) / 2;
		canvas.translate(x, transY);
		b.draw(canvas);
		canvas.restore();
	}
}
