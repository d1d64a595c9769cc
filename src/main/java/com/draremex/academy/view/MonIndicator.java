/*
 * Draws three dots spaced evenly across its width and redraws itself every 50 ms while visible and
 * attached. Each dot's radius is computed from the clock on every draw, so no animation state is
 * kept. The dots are offset from each other by a third of the 900 ms period, so they peak one
 * after another.
 */
package com.draremex.academy.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/** A small loading indicator: three dots that grow and shrink in turn while the view is shown. */
public class MonIndicator extends View {

    private static final int DOTS = 3;
    /**
     * Length in ms of one grow-and-shrink cycle of a dot.
     */
    private static final long PERIOD = 900;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MonIndicator(Context context) {
        this(context, null);
    }

    public MonIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MonIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.parseColor("#999999"));
    }

    public void setDotColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Wanted size is 40x12dp; resolveSize keeps it unless the parent's spec gives an exact
        // size or a smaller AT_MOST limit.
        setMeasuredDimension(resolveSize((int) (40 * density), widthMeasureSpec),
                resolveSize((int) (12 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / (float) DOTS;
        // A dot's largest radius fits both its cell and the view height; e.g. 120x36px gives 40px
        // cells and an 18px radius.
        float maxRadius = Math.min(cell, getHeight()) / 2f;
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i < DOTS; i++) {
            // phase runs from 0 to 1 over the period; e.g. at now = 1000, dot 1 gives (1000 + 300)
            // % 900 = 400, so the phase is about 0.44.
            float phase = ((now + i * PERIOD / DOTS) % PERIOD) / (float) PERIOD;
            // The scale is 0.4 at phase 0 and 1 and reaches 1.0 at phase 0.5.
            float scale = 0.4f + 0.6f * (float) Math.abs(Math.sin(Math.PI * phase));
            canvas.drawCircle(cell * i + cell / 2f, getHeight() / 2f, maxRadius * scale, paint);
        }
        // The next frame is scheduled only while visible and attached, so a hidden or detached
        // indicator stops its redraw loop until onDraw runs again.
        if (getVisibility() == VISIBLE && getWindowToken() != null) {
            postInvalidateDelayed(50);
        }
    }
}
