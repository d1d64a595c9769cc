/*
 * Draws a horizontal bar as a rounded background rectangle, with a rounded fill on top whose width
 * is the measured width times the fraction mData. Styled attributes are read once at construction
 * and give the corner radius, both colors and the animation length. setProgress either resets the
 * fraction to zero at once or hands off to startAnimation. That method's ValueAnimator moves mData
 * from 0 to the target, while onDraw keeps invalidating itself until the animator's end callback
 * sets isAnimationStop.
 */
package com.draremex.academy.my.ui.views;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.draremex.academy.my.R;

public class RoundCornerProgressBar extends View {

    /**
     * Corner radius in pixels for both rounded rectangles; when the attribute is absent it
     * defaults to 3dp converted by dip2px.
     */
    private float mStripCorner;
    private int mBackgroundColor;
    private int mProgressColor;
    private Paint mPaint;
    private int mWidth;
    private int mHeight;
    /**
     * Fraction of the width to fill, written only by the animator and by the reset in setProgress;
     * onDraw multiplies it by mWidth, so 0.5 on a 200px view fills 100px.
     */
    private float mData;
    /**
     * Starts true so a new bar does not redraw itself continuously; it is false only while an
     * animation begun by startAnimation runs.
     */
    private boolean isAnimationStop = true;
    private ValueAnimator progressAnimator;
    /**
     * Animation length in milliseconds, 1000 when the attribute is absent.
     */
    private int duration;

    public RoundCornerProgressBar(Context context) {
        this(context, null);
    }

    public RoundCornerProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundCornerProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * Called only from the three-argument constructor; the TypedArray is recycled once all four
     * attributes are read.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        mPaint = new Paint();
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundCornerProgressBar);
        mStripCorner = a.getDimension(R.styleable.RoundCornerProgressBar_pbr_corner, dip2px(context,
                3));
        mBackgroundColor = a.getColor(R.styleable.RoundCornerProgressBar_pbr_background_color,
                Color.parseColor("#1F3377FF"));
        mProgressColor = a.getColor(R.styleable.RoundCornerProgressBar_pbr_progress_color,
                Color.parseColor("#FF3377FF"));
        duration=a.getInt(R.styleable.RoundCornerProgressBar_pbr_duration, 1000);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Cached here because onDraw sizes both rectangles from these values.
        mWidth = getMeasuredWidth();
        mHeight = getMeasuredHeight();
    }

    /**
     * Reused by the pre-Lollipop drawing path so onDraw does not allocate a RectF on every frame.
     */
    private RectF rectF=new RectF();

    @Override
    public void onDraw(Canvas canvas) {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(2);
        // For example, mWidth 300 and mData 0.4 give a fill 120px wide.
        float progress = (mWidth * mData);
        //画背景
        mPaint.setColor(mBackgroundColor);
        // The drawRoundRect overload that takes four floats exists only from API 21, so older
        // versions fill the shared rectF instead.
        if(Build.VERSION.SDK_INT<Build.VERSION_CODES.LOLLIPOP){
            rectF.left=0;
            rectF.top=0;
            rectF.right=mWidth;
            rectF.bottom=mHeight;
            canvas.drawRoundRect(rectF, mStripCorner, mStripCorner, mPaint);
        }else{
            canvas.drawRoundRect(0, 0, mWidth, mHeight, mStripCorner, mStripCorner, mPaint);
        }
        //画进度条
        mPaint.setColor(mProgressColor);
        if(Build.VERSION.SDK_INT<Build.VERSION_CODES.LOLLIPOP){
            rectF.left=0;
            rectF.top=0;
            rectF.right=progress;
            rectF.bottom=mHeight;
            canvas.drawRoundRect(rectF, mStripCorner, mStripCorner, mPaint);
        }else{
            canvas.drawRoundRect(0, 0, progress, mHeight, mStripCorner, mStripCorner, mPaint);
        }

        // Draws a plain rectangle from the radius to the fill's end over the fill, squaring off
        // its right end. This happens only when the fill is at least one corner radius wide and
        // stops short of the last radius of the width. With radius 6 on a 300px view, that covers
        // fills from 6 to 294px.
        if (progress >= mStripCorner && !(progress > (mWidth - mStripCorner))) {
            canvas.drawRect(mStripCorner, 0, progress, mHeight, mPaint);
        }
        // Requests the next frame while animating, because the update listener sets mData without
        // invalidating.
        if(!isAnimationStop){
            invalidate();
        }
    }

    /**
     * Rounds to the nearest pixel: 3dp at density 2.75 is 8.25, plus 0.5 gives 8.75, truncated to
     * 8.
     */
    private int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public void setProgress(float data) {
        // Zero or negative input cancels any running animation and shows an empty bar at once; any
        // positive value animates.
        if (data <= 0) {
            if (progressAnimator != null) {
                progressAnimator.cancel();
            }
            mData=0.0f;
            isAnimationStop = true;
            invalidate();
            return;
        }
        startAnimation(data);
    }

    private void startAnimation(final float data) {
        // Cancelling fires the old animator's end callback, which sets isAnimationStop to true, so
        // the flag must be cleared after this step and not before.
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        isAnimationStop = false;
        // Always starts from 0, not from the current mData, so each call replays the fill from
        // empty.
        progressAnimator = ValueAnimator.ofFloat(0, data);
        progressAnimator.setDuration(duration);
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mData = (float) animation.getAnimatedValue();
            }
        });
        progressAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isAnimationStop = true;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // Invalidating here starts the redraw loop in onDraw, which then runs until the animation
        // ends.
        invalidate();
        progressAnimator.start();
    }
}
