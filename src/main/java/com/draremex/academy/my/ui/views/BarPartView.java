/*
 * Custom view that draws a horizontally scrollable bar chart. Y-axis labels and horizontal guide
 * lines stay fixed on the left, while the bars, one BarView per column, are drawn in a clipped
 * area shifted by scrollX. setData builds the bars from three parallel lists, and startAnimation
 * starts every bar's animation. onDraw keeps invalidating until all bars report stopped. onMeasure
 * sets mTotalHeight, from which calculationScale derives the label spacing on every frame, and
 * drags move scrollX within the range 0 down to -rectLayerX.
 */
package com.draremex.academy.my.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import com.draremex.academy.my.R;

import java.util.ArrayList;
import java.util.List;

public class BarPartView extends View {

    /**
     * Clip region for the bars: from the right edge of the labels to the view's right edge,
     * recomputed each frame.
     */
    private Rect rectLayer;
    private float rectLayerX;//可横向滚动的最大距离
    private Paint mPaint;
    private Path mPath;
    private Rect mRect;
    private List<BarView> mColumnGroups = new ArrayList<>();//数据

    /**
     * Default scale until setData supplies the real maximum.
     */
    private float mYMaxValue = 100;
    private int mYSectionNumber = 6;//y坐标区间数
    private float mYTextMaxW;//y坐标中文字长度最大值
    private float mYTextMaxH;// 一个文字的具体高度

    private float mStripWidth ; // 宽度
    private float mStripSpacing ; // 宽度间距
    private float mStripCorner; //圆角半径

    private float mTotalHeight;//y坐标所有距离
    private float mTotalWidth ;//x方向所有数据列的总宽度
    private float mYTextSpacing ; //y坐标文字 与 虚线间距

    private float mYTextSize;//y坐标文字的大小
    private float mYSectionValue;//y坐标区间数值
    private float mYSectionSpacing; // y坐标区间距离
    private int mYTextColor ;//设置Y坐刻度颜色
    private int mYLineColor ;//坐标虚线颜色


    private int stripData1Color;
    private int stripData2Color;
    private int titleColor;
    private float titleSize;
    private float titleVSpacing;
    private int duration;

    /**
     * Pointer x from the previous touch event, used to turn each move into a delta.
     */
    private float lastX;
    /**
     * Horizontal offset added to every bar's x. It stays between -rectLayerX and 0, so dragging
     * left makes it negative.
     */
    private float scrollX;

    private int maximumVelocity;
    private VelocityTracker velocityTracker;
    public BarPartView(Context context) {
        this(context,null);
    }

    public BarPartView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }
    public BarPartView(Context context, AttributeSet attrs,int defStyleAttr) {
        super(context, attrs,defStyleAttr);
        init(context,attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {

        // Upper bound passed to the velocity tracker when the finger lifts.
        maximumVelocity = ViewConfiguration.get(getContext()).getScaledMaximumFlingVelocity();
        rectLayer = new Rect(0,0,0,0);
        //初始化画笔
        mPaint = new Paint();
        mPath = new Path();
        mRect = new Rect();
        //设置默认属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.BarPartView);
        // Each attribute falls back to a dp default converted with dip2px when the layout does not
        // set it.
        mStripWidth = typedArray.getDimension(R.styleable.BarPartView_strip_width, dip2px(context,10));
        mStripSpacing = typedArray.getDimension(R.styleable.BarPartView_strip_spacing, dip2px(context,40));
        mStripCorner = typedArray.getDimension(R.styleable.BarPartView_strip_corner, dip2px(context,3));

        mYTextSize = typedArray.getDimension(R.styleable.BarPartView_y_text_size, dip2px(context,10));
        mYTextColor = typedArray.getColor(R.styleable.BarPartView_y_text_color, Color.parseColor("#80272755"));
        mYLineColor = typedArray.getColor(R.styleable.BarPartView_y_line_color, Color.parseColor("#FFF7F9FA"));
        mYTextSpacing = typedArray.getDimension(R.styleable.BarPartView_y_text_spacing, dip2px(context,8));

        stripData1Color = typedArray.getColor(R.styleable.BarPartView_strip_data1_color, Color.parseColor("#FF3377FF"));
        stripData2Color = typedArray.getColor(R.styleable.BarPartView_strip_data2_color, Color.parseColor("#FFFFA64D"));
        titleColor = typedArray.getColor(R.styleable.BarPartView_strip_data2_color, Color.parseColor("#9EA4AF"));
        titleSize = typedArray.getDimension(R.styleable.BarPartView_title_size, dip2px(context,10));
        titleVSpacing = typedArray.getDimension(R.styleable.BarPartView_title_v_spacing, dip2px(context,10));
        duration = typedArray.getInt(R.styleable.BarPartView_duration, 1000);

        // The TypedArray is recycled only after all values are read; reading it afterwards is not
        // allowed.
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // Whenever the height mode is UNSPECIFIED or AT_MOST, or the given size is below 40dp, the
        // height is forced to exactly 40dp.
        int mMinHeight = dip2px(getContext(),40);
        int height =heightSize;
        //设置高度为最小值
        if(heightMode == MeasureSpec.UNSPECIFIED ||heightMode == MeasureSpec.AT_MOST || heightSize < mMinHeight) {
            height = mMinHeight;
        }
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        // The chart area excludes the 40dp band. At density 2, an exact 300px height gives 300 -
        // 80 = 220px, while wrap_content gives 80px and a chart height of 0.
        this.mTotalHeight = getMeasuredHeight()-mMinHeight;

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Recomputed each frame because setData can change mYMaxValue and onMeasure can change
        // mTotalHeight.
        calculationScale();//计算y轴刻度
        // Labels are drawn first because drawing them updates mYTextMaxW and mYTextMaxH, which set
        // the start point and the clip edge used below.
        drawCoordinateXText(canvas,mPaint);//绘制y周坐标 文字
        float startX = mYTextMaxW+mYTextSpacing;
        // Starting at half a label's height puts the top line level with the middle of the first
        // label.
        float startY =mYTextMaxH/2;
        drawCoordinateDottedLine(canvas,mPaint, startX, startY); //绘制y轴坐标横向虚线
        canvas.save();
        rectLayer.left = (int) (mYTextMaxW+mYTextSpacing);
        rectLayer.top = 0;
        rectLayer.right = getMeasuredWidth();
        rectLayer.bottom = getMeasuredHeight();
        // Content width minus visible width. If the bars fit, this is negative (say -50), so the
        // clamp in onTouchEvent first sets scrollX to 50 and the next check brings it back to 0,
        // and no scrolling happens.
        rectLayerX = mTotalWidth -(rectLayer.right-rectLayer.left);
        canvas.clipRect(rectLayer);

        // The first bar sits half a spacing right of the axis, shifted by the current scroll.
        float dataX =startX + mStripSpacing/2 + scrollX;
        drawColumnGroup(canvas,mPaint,  dataX, startY);//绘制数据列
        canvas.restore();
        // This self-invalidation drives the bar animations; it stops once every bar reports
        // stopped.
        if (!isAnimationStop()){
            invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        initVelocityTrackerIfNotExists();
        int action = event.getAction();
        velocityTracker.addMovement(event);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                // Returning true on DOWN is what makes the view receive the following MOVE events.
                return true;
            case MotionEvent.ACTION_MOVE:
                // The delta is truncated to whole pixels, and the two branches below simply add it
                // to scrollX.
                int moveX = (int)(event.getX() - lastX);
                lastX = event.getX();
                if (moveX>0){//向右滑动
                    scrollX += Math.abs(moveX);
                }else  if(moveX<0){//向左滑动
                    scrollX -= Math.abs(moveX);
                }
                if (scrollX<-rectLayerX){
                    scrollX = -rectLayerX;
                }
                if (scrollX>0){
                    scrollX = 0;
                }
                // While animating, onDraw already invalidates each frame, so a redraw is requested
                // here only when the bars are idle.
                if(isAnimationStop()){
                    invalidate();
                }

                break;
            case MotionEvent.ACTION_UP:
                velocityTracker.computeCurrentVelocity(1000, maximumVelocity);
                recycleVelocityTracker();
                break;

            case MotionEvent.ACTION_CANCEL:
                recycleVelocityTracker();

                break;
        }

        // MOVE, UP and CANCEL fall through to the default View handling.
        return super.onTouchEvent(event);
    }

    /**
     * 绘制y周坐标数据
     */
    private void drawCoordinateXText(Canvas canvas, Paint mPaint) {
        //绘制坐标数据
        int  num = mYSectionNumber-1;
        mPaint.setColor(mYTextColor);//设置文字颜色
        mPaint.setTextSize(mYTextSize);//设置文字大小
        mPaint.setStyle(Paint.Style.FILL);//设置画笔样式
        mPaint.setAntiAlias(true);
        for (int i = 0; i < mYSectionNumber; i++){
            // Labels run from the top down. With a maximum of 100 and 6 sections, mYSectionValue
            // is 20, so the labels read 100, 80, …, 0, each with the minutes suffix.
            String text =(int)(num*mYSectionValue)+"(分钟)";
            mPaint.getTextBounds(text,0,text.length(),mRect);
            // The maximum width only grows, so each label is right-aligned against the widest
            // label measured so far.
            if(mYTextMaxW <= mRect.width()){
                mYTextMaxW = mRect.width();
            }
            if(mYTextMaxH <= mRect.height()){
                mYTextMaxH = mRect.height();
            }
            canvas.drawText(text, mYTextMaxW-mRect.width(),mYTextMaxH+i*mYSectionSpacing -5, mPaint);
            num=num-1;
        }

    }

    /**
     * 绘制坐标虚线
     */
    private void drawCoordinateDottedLine(Canvas canvas, Paint mPaint, float x, float y) {
        // Each line spans from the label column to the view's right edge.
        float pathWidth = getMeasuredWidth()-mYTextSpacing-mYTextMaxW;//横线的宽度
        mPaint.setColor(mYLineColor);//设置横线颜色
        mPaint.setStyle(Paint.Style.STROKE);//设置画笔样式
        //设置画笔宽度
        mPaint.setStrokeWidth(1f);

        for (int i = 0; i < mYSectionNumber; i++){

            mPath.moveTo(x, y+i* mYSectionSpacing);
            mPath.lineTo(x+pathWidth, y+i* mYSectionSpacing);
            canvas.drawPath(mPath,mPaint);
        }
    }

    /**
     * 绘制行数据
     * @param canvas
     * @param mPaint
     * @param x 开始x坐标
     * @param y 开始y坐标
     */
    private void drawColumnGroup(Canvas canvas, Paint mPaint, float x, float y) {
        int i = 0;
        for (BarView barView : mColumnGroups){
            // The current height and width are pushed to every bar on each frame, so changes made
            // after setData reach them.
            barView.setTotalHeight(mTotalHeight);
            barView.setStripWidth(mStripWidth);
            // Bar i is placed at x plus i spacings.
            barView.onDraw(canvas,mPaint,x+i* mStripSpacing,y);
            i++;
        }
    }

    /**
     * 根据最大值y与二者比例，计算出开始坐标y与终点坐标y的绝对距离
     */

    private void calculationScale() {
        //计算y坐标
        mYSectionValue = mYMaxValue/(mYSectionNumber-1);
        float mYAxisOldScale = mYSectionValue/mYMaxValue; //获取y轴刻度的比例
        // The ratio simplifies to 1/(mYSectionNumber-1), so with 6 sections and a 220px chart the
        // lines are 44px apart. mYSectionNumber must be above 1.
        mYSectionSpacing =  mYAxisOldScale * mTotalHeight;
    }
    private void initVelocityTrackerIfNotExists() {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
    }

    /**
     * 释放VelocityTracker
     */
    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    private int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 10dp at density 2.75 gives
        // 27.5 + 0.5, which becomes 28.
        return (int) (dpValue * scale + 0.5f);
    }

    public void setData(Float maxValue,
                        List<Float> data1List , List<Float> data2List ,  List<String> titleList) {
        // Null lists or lists of different sizes are ignored silently, and the bars already shown
        // stay in place.
        if(data1List == null) return;
        if(data2List == null) return;
        if(titleList == null) return;
        if(data1List.size() != data2List.size()) return;
        if(data1List.size()!= titleList.size()) return;

        mColumnGroups.clear();
        for (int i = 0; i < data1List.size(); i++){
            BarView barView = new BarView(titleList.get(i),maxValue,data1List.get(i),data2List.get(i));
            barView.setStripWidth(mStripWidth);//2设置宽度
            barView.setStripCorner(mStripCorner);//3设置圆角
            barView.setStripData1Color(stripData1Color);//4设置数据1颜色
            barView.setStripData2Color(stripData2Color);//5设置数据2颜色
            barView.setTitleColor(titleColor);//6设置底部标题颜色
            barView.setTitleSize(titleSize);//7设置底部标题文字大小
            barView.setTitleVSpacing(titleVSpacing);//8设置底部标题与动画间距
            barView.setDuration(duration);//9设置动画时长
            // Bars are appended. Bars from earlier calls were cleared above.
            mColumnGroups.add(barView);
        }
        // maxValue is unboxed here, so it must be non-null.
        mYMaxValue = maxValue;
        // This works out to count × spacing + strip width; 7 bars with 80px spacing and 20px width
        // give 580px, which rectLayerX compares against the visible width.
        mTotalWidth = mStripSpacing*(mColumnGroups.size()-1) + mStripWidth + mStripSpacing;
        invalidate();
    }
    public void startAnimation(){
        //1执行动画
        for (BarView barView : mColumnGroups){
            barView.startAnimation();
        }
        // The invalidate starts the onDraw loop that keeps redrawing while any bar is animating.
        invalidate();
    }
    /**
     * Returns true when there are no bars or every bar reports stopped.
     */
    public boolean isAnimationStop() {
        boolean isAnimStop = true;
        for (BarView barView : mColumnGroups){
            if(!barView.isAnimationStop()){
                isAnimStop = false;
                break;
            }
        }
        return isAnimStop;
    }
}
