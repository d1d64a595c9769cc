/*
 * Draws a vertical dashed line: a 2 px wide view whose dashes run its full height. The color is
 * read from the first attribute of the DashLineView styleable and falls back to the b3b3c2 color
 * resource. The one-argument constructor always uses that fallback.
 */
package com.draremex.academy.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.draremex.app.android.DraremexAcademy.h4.R;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class DashLineView extends View{

    private int dashLineColor;

    public DashLineView(Context context) {
        super(context);
        dashLineColor = getResources().getColor(R.color.b3b3c2);
    }

    public DashLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DashLineView);
        // Index 0 is the first attribute declared in the DashLineView styleable.
        dashLineColor = a.getColor(0,getResources().getColor(R.color.b3b3c2));
        a.recycle();
    }

    public DashLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DashLineView);
        dashLineColor = a.getColor(0,getResources().getColor(R.color.b3b3c2));
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The width is always 2 px, whatever the parent allows. The height takes the spec's size,
        // so under wrap_content it fills the largest height allowed.
        setMeasuredDimension(2, MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        Path path = new Path();
        // The path runs along x = 0, so half of the 3 px stroke falls left of the view's left
        // edge.
        path.moveTo(0f,0f);
        path.lineTo(0f,height);
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3f);
        paint.setColor(dashLineColor);
        // Dashes of 6 px alternate with gaps of 6 px, starting with a dash at the top. A 120 px
        // tall view therefore shows 10 dashes.
        paint.setPathEffect(new DashPathEffect(new float[] { 6, 6, 6, 6 }, 0));
        canvas.drawPath(path , paint);
    }
}
