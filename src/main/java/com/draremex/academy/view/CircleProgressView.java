/*
 * Draws a circular progress ring. A full background circle is drawn in one colour, then an arc in
 * a second colour whose sweep is proportional to progress. Both paints are stroke-only with the
 * same pixel width and are built once by initPaint, after the colours come from resource defaults
 * (single-argument constructor) or from the CircleProgressView styleable attributes (other
 * constructors). setProgress and setCircleColor change state and call invalidate, so the next
 * onDraw paints the new values.
 */
package com.draremex.academy.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.draremex.academy.utils.DimentionUtils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class CircleProgressView extends View {

    private Paint cyclePaint;     //圆的画笔
    private Paint backCyclePaint;
    /**
     * Stroke width in pixels. It is also the inset for the arc bounds and the amount taken off the
     * background radius, so the stroke stays inside the view.
     */
    private float mStrokeWidth = DimentionUtils.convertDpToPx(2, getContext());

    /**
     * Fraction of a full turn: 0.25 sweeps 90 degrees and 1 sweeps 360. No clamping is applied
     * anywhere in this class.
     */
    float progress;

    private int backCycleColor = getResources().getColor(R.color.list_background_color);
    private int circleColor = getResources().getColor(R.color.text_blue_color);

    public CircleProgressView(Context context) {
        super(context);
        initPaint();
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }

    public CircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CircleProgressView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context,attrs);
    }

    /**
     * Only stores the value and schedules a redraw; the arc is recomputed from it in drawCycle.
     */
    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public int getCircleColor() {
        return circleColor;
    }

    /**
     * The paint already exists at this point, so its colour is updated directly; changing only the
     * field would not affect drawing.
     */
    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
        cyclePaint.setColor(circleColor);
        invalidate();
    }

    /**
     * Colors must be resolved before initPaint(), because each paint takes its color when it is
     * created.
     */
    private void init(Context context, AttributeSet attributeSet){
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.CircleProgressView);
        backCycleColor = typedArray.getColor(R.styleable.CircleProgressView_backCircleColor,getResources().getColor(R.color.list_background_color));
        circleColor = typedArray.getColor(R.styleable.CircleProgressView_progressCircleColor,getResources().getColor(R.color.text_blue_color));
        typedArray.recycle();
        initPaint();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBackCircle(canvas);//先画背景圆
        drawCycle(canvas);//再画进度圆弧
    }

    /**
     * The radius comes from the width alone, and the vertical centre from the height. Example:
     * width 100 px and stroke 6 px give centre x 50 and radius 44.
     */
    private void drawBackCircle(Canvas canvas) {
        int centerX = getWidth();
        int centerY = getHeight();
        canvas.drawCircle(centerX / 2, centerY / 2, (centerX / 2) - mStrokeWidth, backCyclePaint);
    }

    /**
     * 从顶部开始画进度圆弧
     */
    private void drawCycle(Canvas canvas) {
        // Example: progress 0.5 gives a 180-degree sweep. The -90 start angle is the top, because
        // Canvas angles run clockwise from three o'clock. The bounds rectangle is inset by the
        // stroke width on every side.
        final float sweepAngle = 360 * progress;
        RectF rectF = new RectF(mStrokeWidth, mStrokeWidth, getWidth() - mStrokeWidth, getHeight() - mStrokeWidth);

        canvas.drawArc(rectF, -90, sweepAngle, false, cyclePaint);
    }


    /**
     * Both paints share every setting except colour. This must run after backCycleColor and
     * circleColor hold their final values.
     */
    private void initPaint() {
        cyclePaint = new Paint();//画笔
        cyclePaint.setAntiAlias(true);//是否抗锯齿
        cyclePaint.setStyle(Paint.Style.STROKE);//设置只画圆不填充
        cyclePaint.setStrokeWidth(mStrokeWidth);
        cyclePaint.setStrokeCap(Paint.Cap.ROUND);//设置画笔结尾为圆角
        cyclePaint.setDither(true);//设置使用图像抖动处理
        cyclePaint.setColor(circleColor);

        backCyclePaint = new Paint();
        backCyclePaint.setAntiAlias(true);//是否抗锯齿
        backCyclePaint.setStyle(Paint.Style.STROKE);//设置只画圆不填充
        backCyclePaint.setStrokeWidth(mStrokeWidth);
        backCyclePaint.setStrokeCap(Paint.Cap.ROUND);//设置画笔结尾为圆角
        backCyclePaint.setDither(true);//设置使用图像抖动处理
        backCyclePaint.setColor(backCycleColor);
    }
}
