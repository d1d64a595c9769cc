/*
 * Draws a fixed row of weekday labels above the week pages. The labels come from a string array
 * resource and are spread over seven equal columns. Text color and size come from styled
 * attributes, with fallbacks of grey and 14. When measured with wrap_content, the bar uses a fixed
 * size scaled by density.
 */
package com.draremex.academy.view.calendar.week;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class WeekBarView extends View {

    private int mWeekTextColor;

    private DisplayMetrics mDisplayMetrics;

    private int mWeekSize;

    private Paint mPaint;

    private String[] mWeekString;

    public WeekBarView(Context context) {
        this(context, null);
    }

    public WeekBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeekBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
        initPaint();
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.WeekBarView);
        mWeekTextColor = array.getColor(R.styleable.WeekBarView_week_bar_text_color, Color.parseColor("#666666"));
        // The size is read as a plain number and treated as sp, because it is multiplied by
        // scaledDensity when the paint is set up.
        mWeekSize = array.getInteger(R.styleable.WeekBarView_week_text_size, 14);
        mWeekString = context.getResources().getStringArray(R.array.calendar_week);
        array.recycle();
    }

    private void initPaint() {
        mDisplayMetrics = getResources().getDisplayMetrics();
        mPaint = new Paint();
        mPaint.setColor(mWeekTextColor);
        mPaint.setAntiAlias(true);
        // scaledDensity follows the user's font scale, so the labels grow with the system text
        // size.
        mPaint.setTextSize(mWeekSize * mDisplayMetrics.scaledDensity);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (heightMode == MeasureSpec.AT_MOST) {
            // For wrap_content the height and width are fixed sizes scaled by density instead
            // of the parent's bound.
            heightSize = (int) (30 * mDisplayMetrics.density);
        }
        if (widthMode == MeasureSpec.AT_MOST) {
            widthSize = (int) (300 * mDisplayMetrics.density);
        }
        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // Integer division leaves the leftover pixels on the right; a width of 1080 gives columns
        // of 154 px with 2 px unused.
        int columnSize = width / 7;
        // Label i goes in column i and is centred horizontally in its column.
        for (int i = 0; i < mWeekString.length; i++) {
            String text = mWeekString[i];
            int textWidth = (int) mPaint.measureText(text);
            // ascent is negative, so subtracting half of (ascent + descent) from the middle puts
            // the baseline where the glyphs sit centred vertically.
            int textHeight = (int) (height / 2 - (mPaint.ascent() + mPaint.descent()) / 2);
            canvas.drawText(text, columnSize * i + (columnSize - textWidth) / 2, textHeight, mPaint);
        }
    }
}
