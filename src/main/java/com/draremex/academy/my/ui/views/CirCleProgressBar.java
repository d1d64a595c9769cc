/*
 * Draws a circular gauge as a custom Android view: a background arc, three tick marks, four rating
 * labels placed along the arc, a coloured progress arc, the progress number with a percent sign,
 * and an optional hint. XML attributes supply the colours, sizes and the arc span; onSizeChanged
 * derives the radius, the bounding oval, the text path and the label offsets from the measured
 * size. setCurrentProgress runs a ValueAnimator that moves currentAngle, and each step converts
 * that angle back into currentProgress using section (degrees per progress unit). onDraw keeps
 * invalidating itself until the animator reports that it has ended.
 */
package com.draremex.academy.my.ui.views;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.draremex.academy.my.R;

/**
 * 自定义progressbar
 */
public class CirCleProgressBar extends View {

    private int mWidth;
    private int mHeight;

    private float mCenterX;   //圆心X坐标
    private float mCenterY;   //圆心 Y坐标
    private RectF oval;

    //控件参数
    private int circleColor;    //圆弧颜色
    private int circleBgColor;   //背景颜色

    private float circleWidth;  //圆弧宽度
    private float circleBgWidth;  //背景宽度

    private int labelTextColor;     //刻度文字颜色
    private float labelTextSize;    //刻度文字大小
    private String labelTextHint;
    private float labelTextHintSize;

    private int textColor; //进度颜色
    private float textSize;

    private float textUnitSize;//单位文字大小

    private int totalAngle;   //总角度
    private int startAngle;     //起始角度
    private float maxProgress; //最大进度量
    private float currentProgress;  //当前进度量
    private float currentAngle;    //当前角度
    private float lastAngle;    //上一次角度

    /**
     * Degrees per progress unit, totalAngle / maxProgress, for example 360 / 100 = 3.6; it is 0
     * when maxProgress is 0.
     */
    private float section;   //每一进度量对应角度的值
    private int duration = 1000;   //动画时长
    private int radius;

    /**
     * While false, onDraw calls invalidate at its end, so the view redraws each frame during an
     * animation.
     */
    private boolean isAnimationStop;

    private ValueAnimator progressAnimator;

    /**
     * Tick directions in canvas degrees, measured clockwise from the positive x axis with y
     * pointing down.
     */
    private float[] markAngle = {214f, 270f, 326f};
    /**
     * Distances along the arc path, in degrees from startAngle, at which the four labels are
     * placed; onSizeChanged turns them into arc lengths.
     */
    private float[] labelAngle = {37f, 104.5f, 158f, 228f};
    private char[] labelTextAngle = {'差', '中', '良', '优'};
    /**
     * Arc lengths for the four labels, filled in onSizeChanged from labelAngle and the radius.
     */
    private double[] labelAngleArcLength = new double[4];
    /**
     * One-character buffer that is reused so each label is drawn without allocating a new array
     * per frame.
     */
    private char[] chars1 = new char[1];

    private Paint pain;
    private Paint textpain;
    private Path path;

    public CirCleProgressBar(Context context) {
        this(context, null);
    }

    public CirCleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CirCleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        pain = new Paint(); //创建画笔对象
        textpain = new Paint(); //创建画笔对象
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.CirCleProgressBar);
        circleColor = attributes.getColor(R.styleable.CirCleProgressBar_circle_color, Color.RED);
        circleBgColor = attributes.getColor(R.styleable.CirCleProgressBar_circle_bg_color, Color.YELLOW);

        circleWidth = attributes.getDimension(R.styleable.CirCleProgressBar_circle_width, 2);
        circleBgWidth = attributes.getDimension(R.styleable.CirCleProgressBar_circle_bg_width, 2);

        labelTextColor = attributes.getColor(R.styleable.CirCleProgressBar_label_text_color, Color.parseColor("#A6272755"));
        labelTextSize = attributes.getDimension(R.styleable.CirCleProgressBar_label_text_size, 30);
        labelTextHint = attributes.getString(R.styleable.CirCleProgressBar_label_text_hint);
        labelTextHintSize = attributes.getDimension(R.styleable.CirCleProgressBar_label_text_hint_size, 30);

        textColor = attributes.getColor(R.styleable.CirCleProgressBar_text_color, Color.BLUE);
        textSize = attributes.getDimension(R.styleable.CirCleProgressBar_text_size, 10);
        textUnitSize = attributes.getDimension(R.styleable.CirCleProgressBar_text_unit_size, 8);

        totalAngle = attributes.getInteger(R.styleable.CirCleProgressBar_total_angle, 360);
        startAngle = attributes.getInteger(R.styleable.CirCleProgressBar_start_angle, 0);
        maxProgress = attributes.getFloat(R.styleable.CirCleProgressBar_max_progress, 100);
        // Must run after totalAngle is read, because section is computed from totalAngle.
        setMaxProgress(maxProgress);
        attributes.recycle();
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = getMeasuredWidth();
        mHeight = getMeasuredHeight();
        mCenterX = mWidth / 2.0f;
        mCenterY = mHeight / 2.0f;
        // Leaves room for half the stroke plus 2 px: with a width of 300 and circleWidth 20,
        // radius = 150 - 10 - 2 = 138.
        radius = (int) (mCenterX - circleWidth / 2f) - 2;
        oval = new RectF(mCenterX - radius - 1, mCenterX - radius - 1, mCenterX + radius + 1, mCenterX + radius + 1); //矩形区域

        for (int i = 0; i < labelAngle.length; i++) {
            textpain.setTextSize(labelTextSize);
            // Converts degrees to arc length, angle * π * r / 180; at radius 138, 90° gives about
            // 216.8 px.
            labelAngleArcLength[i] = labelAngle[i] * Math.PI * radius / 180;
        }
        path = new Path();
        // The path starts at startAngle and runs for totalAngle, so the label offsets are measured
        // from the start of the arc.
        path.addArc(oval, startAngle, totalAngle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //绘制圆环底层
        pain.setColor(circleBgColor);
        pain.setStyle(Paint.Style.STROKE);
        pain.setAntiAlias(true);
        pain.setStrokeCap(Paint.Cap.ROUND);
        pain.setStrokeWidth(circleBgWidth);
        canvas.drawArc(oval, startAngle, totalAngle, false, pain);

        //绘制刻度线
        textpain.setColor(labelTextColor);
        textpain.setTypeface(Typeface.DEFAULT);
        for (int i = 0; i < markAngle.length; i++) {
            float startAngle = markAngle[i];
            // Each tick runs between the radii mWidth/2 - 40 and mWidth/2 - 50, so it is 10 px
            // long.
            float[] floats1 = getCoordinatePoint(mWidth / 2 - 40, startAngle);
            float[] floats2 = getCoordinatePoint(mWidth / 2 - 50, startAngle);
            canvas.drawLine(floats1[0], floats1[1], floats2[0], floats2[1], textpain);
        }

        //绘制圆环程度标注
        textpain.setColor(labelTextColor);
        textpain.setTextSize(labelTextSize);
        for (int i = 0; i < labelAngle.length; i++) {
            chars1[0] = labelTextAngle[i];
            // Places each label at its arc-length offset along the path, shifted 40 px off the
            // path.
            canvas.drawTextOnPath(chars1, 0, 1, path, (float) labelAngleArcLength[i], 40, textpain);
        }

        //绘制圆环
        pain.setStrokeWidth(circleWidth);
        pain.setColor(circleColor);
        // Sweeps from startAngle by the animated currentAngle, so the progress arc grows as the
        // animator updates it.
        canvas.drawArc(oval, startAngle, currentAngle, false, pain);

        //绘制进度
        textpain.setAntiAlias(true);
        textpain.setTextSize(textSize);
        textpain.setTypeface(Typeface.DEFAULT_BOLD);
        // Measures the bold number at textSize and the percent sign at textUnitSize, so the pair
        // can be centred as one unit: widths 40 and 10 start the number 25 px left of centre.
        String text = (int) currentProgress + "";
        float textWidth = textpain.measureText(text);
        textpain.setTypeface(Typeface.DEFAULT);
        textpain.setTextSize(textUnitSize);
        float textWidth2 = textpain.measureText("%");
        textpain.setTextSize(textSize);
        textpain.setColor(textColor);
        canvas.drawText(text, mCenterX - (textWidth + textWidth2) / 2, mCenterX + textSize / 2, textpain);
        textpain.setTextSize(textUnitSize);
        textpain.setColor(labelTextColor);
        canvas.drawText("%", mCenterX - (textWidth + textWidth2) / 2 + textWidth, mCenterX + textSize / 2, textpain);

        //绘制描述
        if (!TextUtils.isEmpty(labelTextHint)) {
            textpain.setColor(labelTextColor);
            textpain.setTextSize(labelTextHintSize);
            float textHintWidth = textpain.measureText(labelTextHint);
            canvas.drawText(labelTextHint, mCenterX - textHintWidth / 2, mCenterX + textSize + 15, textpain);
        }

        // Keeps the animation loop running; after onAnimationEnd sets the flag, the view stops
        // redrawing by itself.
        if (!isAnimationStop) {
            invalidate();
        }

    }


    // 获取从圆心作弧长等分射线的终点
    public float[] getCoordinatePoint(int radius, float angle) {
        float[] point = new float[2];
        double arcAngle = Math.toRadians(angle);  //将角度转换为弧度
        if (angle < 90) {
            point[0] = (float) (mCenterX + Math.cos(arcAngle) * radius);
            point[1] = (float) (mCenterY + Math.sin(arcAngle) * radius);
        } else if (angle == 90) {
            point[0] = mCenterX;
            point[1] = mCenterY + radius;
        } else if (angle > 90 && angle < 180) {
            arcAngle = Math.PI * (180 - angle) / 180.0;
            point[0] = (float) (mCenterX - Math.cos(arcAngle) * radius);
            point[1] = (float) (mCenterY + Math.sin(arcAngle) * radius);
        } else if (angle == 180) {
            point[0] = mCenterX - radius;
            point[1] = mCenterY;
        } else if (angle > 180 && angle < 270) {
            arcAngle = Math.PI * (angle - 180) / 180.0;
            point[0] = (float) (mCenterX - Math.cos(arcAngle) * radius);
            point[1] = (float) (mCenterY - Math.sin(arcAngle) * radius);
        } else if (angle == 270) {
            point[0] = mCenterX;
            point[1] = mCenterY - radius;
        } else {
            arcAngle = Math.PI * (360 - angle) / 180.0;
            point[0] = (float) (mCenterX + Math.cos(arcAngle) * radius);
            point[1] = (float) (mCenterY - Math.sin(arcAngle) * radius);
        }
        return point;
    }

    public float getMaxProgress() {
        return maxProgress;
    }

    public void setMaxProgress(float maxProgress) {
        // Negative values throw; 0 is accepted and sets section to 0, which keeps the arc at 0°
        // whatever progress is passed in.
        if (maxProgress >= 0) {
            this.maxProgress = maxProgress;
            section = maxProgress > 0 ? totalAngle / maxProgress : 0;
        } else {
            throw new IllegalArgumentException("max not less than 0");
        }
    }

    public void setAnimationDuration(int duration) {
        this.duration = duration;
    }

    /**
     * Negative values are ignored, and values above maxProgress are clamped for the target angle.
     * With max 100 and section 3.6, progress 150 animates to 360°, and the update listener then
     * recomputes currentProgress as 100.
     */
    public void setCurrentProgress(float progress) {
        if (progress < 0) {
            return;
        }

        currentProgress = progress;
        if (progress > maxProgress) {
            progress = maxProgress;
        }

        // Starts from the angle currently shown, so a new value animates on from wherever the
        // previous animation left off.
        lastAngle = currentAngle;
        setAnimation(lastAngle, progress * section, duration);
    }

    private void setAnimation(float startAngle, float endProgress, int duration) {
        if (progressAnimator != null) {
            // Cancelling the previous animator stops two animators from writing to currentAngle at
            // the same time.
            progressAnimator.cancel();
        }
        progressAnimator = ValueAnimator.ofFloat(startAngle, endProgress);
        progressAnimator.setDuration(duration);
        progressAnimator.setTarget(currentAngle);
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                currentAngle = (float) valueAnimator.getAnimatedValue();
                // Derives the displayed number from the animated angle, so the text counts up
                // together with the arc.
                currentProgress = section > 0 ? currentAngle / section : 0;

            }
        });

        progressAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Also runs when a running animator is cancelled, because ValueAnimator calls
                // onAnimationEnd after a cancel.
                isAnimationStop = true;
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        progressAnimator.start();
        // Set after start, so an end callback from a cancelled animator cannot leave the redraw
        // loop stopped.
        isAnimationStop = false;

        // Starts the self-invalidating redraw loop in onDraw.
        invalidate();
    }

    public int getCircleColor() {
        return circleColor;
    }

    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
    }

    public int getCircleBgColor() {
        return circleBgColor;
    }

    public void setCircleBgColor(int circleBgColor) {
        this.circleBgColor = circleBgColor;
    }

    public float getCircleWidth() {
        return circleWidth;
    }

    public void setCircleWidth(float circleWidth) {
        this.circleWidth = circleWidth;
    }

    public float getCircleBgWidth() {
        return circleBgWidth;
    }

    public void setCircleBgWidth(float circleBgWidth) {
        this.circleBgWidth = circleBgWidth;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }
}
