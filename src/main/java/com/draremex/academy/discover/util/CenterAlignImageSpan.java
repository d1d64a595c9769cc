/*
 * An ImageSpan that centres its drawable vertically on the text line and can reserve extra space
 * after it. getSize reshapes the line's font metrics around the drawable's height and reports its
 * width plus marginEndPx. draw then shifts the canvas so the drawable's middle sits halfway
 * between the paint's ascent and descent.
 */
package com.draremex.academy.discover.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CenterAlignImageSpan extends ImageSpan {
    
    /**
     * Extra pixels added to the width getSize reports, leaving a gap before the following text; it
     * is 0 unless set.
     */
    private int marginEndPx;
    
    public void setMarginEndPx(int marginEndPx) {
        this.marginEndPx = marginEndPx;
    }
    
    public CenterAlignImageSpan(@androidx.annotation.NonNull Drawable drawable) {
        super(drawable);
    }
    
    public CenterAlignImageSpan(@androidx.annotation.NonNull Bitmap b) {
        super(b);
    }
    
    @Override
    public void draw(@androidx.annotation.NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @androidx.annotation.NonNull Paint paint) {
        Drawable b = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Example: y 100, ascent -30 and descent 8 give a midpoint of (108 + 70) / 2 = 89. A
        // drawable with bounds bottom 20 gives 89 - 10 = 79, so it spans 79 to 99. This uses
        // bounds.bottom as the height, so bounds are expected to start at 0.
        int transY = (y + fm.descent + y + fm.ascent) / 2 - b.getBounds().bottom / 2;
        
        // save and restore keep the translation from affecting later drawing on the same canvas.
        canvas.save();
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }
    
    @Override
    public int getSize(@androidx.annotation.NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        if (d == null) {
            return 0;
        }
        Rect rect = d.getBounds();//只显示手动设置的大小
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.descent - fmPaint.ascent;
            int drHeight = rect.bottom - rect.top;
            int centerY = fmPaint.ascent + fontHeight / 2;
            
            // Example: ascent -30 and descent 8 give fontHeight 38 and centerY -11. A 20px
            // drawable then sets ascent and top to -21, and bottom and descent to -1.
            fm.ascent = centerY - drHeight / 2;
            fm.top = fm.ascent;
            fm.bottom = centerY + drHeight / 2;
            fm.descent = fm.bottom;
        }
        // Only the right edge is used as the width, which matches bounds starting at 0 as
        // SpannableStringUtil sets them.
        return rect.right + marginEndPx;
    }
}
