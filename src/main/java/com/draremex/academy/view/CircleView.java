/*
 * Draws a square circular outline with an optional centred label. The ring switches between two
 * fixed colours by the enable state, which a touch-down sets and touch-up or cancel clears.
 * onMeasure makes the height equal the width and splits half the width into an inner radius (five
 * sixths) and a stroke width (one sixth). It also scales the text size to that radius. onDraw uses
 * one paint for both ring and text, switching its style for the label and restoring it afterwards.
 */
package com.draremex.academy.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.draremex.academy.utils.DimentionUtils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class CircleView extends View{
    private Paint mBackPaint;
    private int mInnerRadius;
    private int mStokeWidth;
    private boolean mEnable;
    private int mTextSize;
    private String mText;

    public CircleView(Context context) {
        super(context);
        init(null);
    }

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public CircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs){
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.CircleView);

        mEnable = array.getBoolean(R.styleable.CircleView_enable,false);
        // These XML values and defaults only hold until the first measure, which overwrites the
        // radius, stroke width and text size.
        mInnerRadius = (int) array.getDimension(R.styleable.CircleView_innerRadius, DimentionUtils.convertDpToPx(10));
        mStokeWidth = (int) array.getDimension(R.styleable.CircleView_stokeWidth, DimentionUtils.convertDpToPx(2));
        mTextSize = (int) array.getDimension(R.styleable.CircleView_txtSize, DimentionUtils.convertSpToPx(15));
        mText = array.getString(R.styleable.CircleView_text);

        array.recycle();

        mBackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBackPaint.setStrokeWidth(mStokeWidth);
        mBackPaint.setStyle(Paint.Style.STROKE);
        if(mEnable){
            mBackPaint.setColor(Color.parseColor("#58B8FF"));
        } else {
            mBackPaint.setColor(Color.parseColor("#CCCCCC"));
        }
    }

    public void setEnable(boolean enable){
        mEnable = enable;
        if(mEnable){
            mBackPaint.setColor(Color.parseColor("#58B8FF"));
        } else {
            mBackPaint.setColor(Color.parseColor("#CCCCCC"));
        }
        invalidate();
    }

    public boolean isEnable(){
        return mEnable;
    }

    public void setText(int number){
        mText = String.valueOf(number);
        invalidate();
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // heightMeasureSpec is ignored, so the view is always as tall as its width.
        setMeasuredDimension(width, width);
        mInnerRadius = width / 2;
        // Example: width 120 gives half 60, diff 10, inner radius 50 and stroke 10. The ring is
        // drawn at radius 55, so its outer edge reaches 60, the view edge. Widths under 12 give
        // diff 0, so both radius and stroke become 0.
        int diff = mInnerRadius / 6;
        mInnerRadius = diff * 5;
        mStokeWidth = diff;
        mBackPaint.setStrokeWidth(mStokeWidth);

        // The text keeps the ratio of 15sp to a 10dp radius. Example: if 10dp is 30 px and 15sp is
        // 45 px, an inner radius of 50 gives 45 / (30 / 50) = 75 px. A radius of 0 makes the
        // divisor infinite and the size 0.
        mTextSize = (int) (DimentionUtils.convertSpToPx(15) / ( DimentionUtils.convertDpToPx(10) * 1.0f / mInnerRadius));

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The stroke is centred on the path, so adding half the stroke width puts the stroke's
        // inner edge at mInnerRadius.
        canvas.drawCircle(getWidth() /2, getHeight() /2, mInnerRadius + mStokeWidth/2, mBackPaint);
        if(!TextUtils.isEmpty(mText)){
            // Fill style with zero stroke is needed for solid glyphs. The stroke settings are
            // restored afterwards so the next ring is drawn as an outline.
            mBackPaint.setStrokeWidth(0);
            mBackPaint.setTextSize(mTextSize);
            mBackPaint.setStyle(Paint.Style.FILL);

            Paint.FontMetrics fontMetrics = mBackPaint.getFontMetrics();
            // x subtracts half the measured text width. y subtracts the midpoint of the font's top
            // and bottom (top is negative), which centres the glyph box vertically on the view
            // centre rather than the baseline.
            canvas.drawText(mText, getWidth() /2 - mBackPaint.measureText(mText) / 2.0f, getHeight() /2 - (fontMetrics.bottom + fontMetrics.top)/2, mBackPaint);

            mBackPaint.setStrokeWidth(mStokeWidth);
            mBackPaint.setStyle(Paint.Style.STROKE);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The enabled colour acts as a pressed highlight. Whether the event is consumed is left to
        // super.onTouchEvent.
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                setEnable(true);
                break;
            case MotionEvent.ACTION_CANCEL:
                setEnable(false);
                break;
            case MotionEvent.ACTION_UP:
                setEnable(false);
                break;
            default:
                break;
        }

        return super.onTouchEvent(event);
    }
}
