/*
 * Base calendar view for a grid of 7 columns by 6 rows that holds a selected date, a default date,
 * today's date and a list of flagged dates, and turns single taps into doClickAction(x, y) calls.
 * The init methods are not called by any constructor. Setup must run initAttrs before initPaint,
 * because the paint size reads mTextSize. It must run initPaint before measuring, because
 * onMeasure reads mDisplayMetrics, and initGestureDetector before touches arrive. Selection
 * changes go through setSelectYearMonth, clickThisMonthOrWeek and resetSelectYearMonth, the last
 * comparing against the view held by SharedSession.
 */
package com.draremex.academy.view.calendar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.draremex.academy.common.SharedSession;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.Ln;

import java.util.List;

import unnamed.R;

public class BaseView extends View{

    /**
     * 日历的7列
     */
    public static final int NUM_COLUMNS = 7;

    /**
     * 日历的6行
     */
    protected static final int NUM_ROWS = 6;

    /**
     * 屏幕显示参数
     */
    protected DisplayMetrics mDisplayMetrics;

    /**
     * 当前选中年
     */
    protected int mSelYear;
    /**
     * 当前选中月
     */
    protected int mSelMonth;

    /**
     * 当前选中日
     */
    protected int mSelDay;


    /**
     * Default year, written by setDefYearMonth and setSelectYearMonth; unlike the selection it is
     * never cleared by resetSelectYearMonth.
     */
    protected int mDefYear;

    /**
     * 当前默认的月
     */
    protected int mDefMonth;

    protected int mDefDay;
    /**
     * 当前年
     */
    protected int mCurrYear;
    /**
     * 当前月
     */
    protected int mCurrMonth;

    /**
     * 当前日
     */
    protected int mCurrDay;

    /**
     * 列的大小
     */
    protected int mColumnSize;

    /**
     * 行的大小
     */
    protected int mRowSize;

    /**
     * 绘制日期数字的Paint
     */
    protected Paint mPaint;

    /**
     * 字体大小
     */
    protected int mTextSize;

    /**
     * 选择文本画笔颜色
     */
    protected int mSelectTextColor;

    /**
     * 选中日期圈圈画笔颜色
     */
    protected int mSelectCircleColor;

    /**
     * 普通日期文本画笔颜色
     */
    protected int mNormalTextColor;

    /**
     * 有事情日期文本画笔颜色
     */
    protected int mFlagTextColor;

    /**
     * 选中日期圈圈半径
     */
    protected int mSelectCircleSize;

    /**
     * 周的所在行
     */
    protected int mWeekRow;

    /**
     * 今天的日期
     */
    protected CalendarData mTodayCalendar;

    /**
     * 有事情日期集合
     */
    protected List<CalendarData> mFlagDatas;

    /**
     * 手势识别器
     */
    protected GestureDetector mGestureDetector;

    public BaseView(Context context) {
        super(context);
    }

    public BaseView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public BaseView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    protected void doClickAction(int x, int y) {
    }

    /**
     * Keeps the caller's list itself, not a copy, and redraws; clickThisMonthOrWeek matches
     * against it with contains, so entries count by year, month and day only.
     */
    public void setMonthFlagDatas(List<CalendarData> datas) {
        this.mFlagDatas = datas;
        invalidate();
    }

    protected void initGestureDetector() {
        mGestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                doClickAction((int) e.getX(), (int) e.getY());
                return true;
            }
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true for the down event keeps the rest of the gesture coming to this
                // view; with false, onTouchEvent would return false on ACTION_DOWN and
                // onSingleTapUp would never fire.
                return true;
            }
        });
    }

    /**
     * 初始化自定义属性
     */
    protected void initAttrs(TypedArray typedArray) {
        // Without a TypedArray the same fallbacks as the attribute defaults apply. mTextSize is a
        // plain number in sp, turned into pixels later by initPaint.
        if (null != typedArray) {
            mSelectTextColor = typedArray.getColor(
                    R.styleable.MonthCalendarView_month_selected_text_color, Color.parseColor("#FFFFFF"));
            mSelectCircleColor = typedArray.getColor(
                    R.styleable.MonthCalendarView_month_selected_circle_color, Color.parseColor("#007AFF"));
            mNormalTextColor = typedArray.getColor(
                    R.styleable.MonthCalendarView_month_normal_text_color, Color.parseColor("#C8C8D3"));
            mFlagTextColor = typedArray.getColor(
                    R.styleable.MonthCalendarView_month_flag_text_color, Color.parseColor("#007AFF"));
            mTextSize = typedArray.getInteger(
                    R.styleable.MonthCalendarView_month_day_text_size, 14);
        } else {
            mSelectTextColor = Color.parseColor("#FFFFFF");
            mSelectCircleColor = Color.parseColor("#007AFF");
            mNormalTextColor = Color.parseColor("#C8C8D3");
            mFlagTextColor = Color.parseColor("#007AFF");
            mTextSize = 14;
        }
    }

    /**
     * Moves only the default date and requests no redraw, so the selection and the drawing stay as
     * they were until the caller invalidates.
     */
    public void setDefYearMonth(int year, int month, int day) {
        this.mDefYear = year;
        this.mDefMonth = month;

        this.mDefDay = day;

    }

    /**
     * 设置当前选中的年月日
     *
     * @param year  年份
     * @param month 月
     * @param day   日
     */
    public void setSelectYearMonth(final int year, final int month, final int day) {
        // Selection and default are set together and no redraw is requested here;
        // clickThisMonthOrWeek calls invalidate right after.
        mSelYear = year;
        mSelMonth = month;
        mSelDay = day;
        mDefYear=year;
        mDefMonth=month;
        mDefDay = day;
    }

    /**
     * Two views count as equal when their selected year, month and day match; default dates and
     * identity are ignored, and null is never equal.
     */
    private boolean equalView(BaseView view) {
        if (view == null) {
            return false;
        }

        if (this.mSelDay != view.getSelectDay()) {
            return false;
        }

        if (this.mSelMonth != view.getSelectMonth()) {
            return false;
        }

        if (this.mSelYear != view.getSelectYear()) {
            return false;
        }

        return true;
    }

    /**
     * 重置选中年月，（周数和前后周的选择切换使用）
     */
    public void resetSelectYearMonth() {
        Ln.e("resetSelectYearMonth");
        // If the shared clicked view is null or holds a different selection, this view's selection
        // drops to 0/0/0; when this view is the clicked one, equalView compares it with itself and
        // the selection stays.
        BaseView view = SharedSession.getInstance().getClickMonthView();
        if (!equalView(view)) {
            mSelYear = 0;
            mSelMonth = 0;
            mSelDay = 0;
        }
    }

    /**
     * 点击了当前月的下周或者上周
     */
    public boolean clickThisMonthOrWeek(boolean isWeek, boolean iSCompair, int year, int month, int day) {
        // Week mode with iSCompair selects the date unconditionally; without iSCompair it selects
        // only today or a flagged date, and any other date returns false with nothing changed.
        if (isWeek) {
            final CalendarData calendarData = new CalendarData(year, month, day);
            boolean flagData = !ListUtils.isEmpty(mFlagDatas) && mFlagDatas.contains(calendarData);

            if (iSCompair) {
                setSelectYearMonth(year, month, day);
                invalidate();
                return true;
            } else {
                // CalendarData.equals returns false for a null mTodayCalendar, so before today is
                // set only flagged dates pass.
                if (calendarData.equals(mTodayCalendar) ||flagData ) {
                    setSelectYearMonth(year, month, day);
                    invalidate();
                    return true;
                } else {
                    return false;
                }
            }

        } else {
            // Month mode only moves the default date and always returns false, leaving the
            // selection as it was.
            setDefYearMonth(year, month, day);
            invalidate();
            return false;
        }

    }



    /**
     * 获取选中年
     */
    public int getSelectYear() {
        return mSelYear;
    }

    /**
     * 获取默认年
     */
    public int getDefYear() {
        return mDefYear;
    }

    /**
     * 获取选中月
     */
    public int getSelectMonth() {
        return mSelMonth;
    }

    /**
     * 获取默认月
     */
    public int getDefMonth() {
        return mDefMonth;
    }

    /**
     * 获取选中日
     */
    public int getSelectDay() {
        return mSelDay;
    }

    /**
     * 获取默认日
     */
    public int getDefDay() {
        return mDefDay;
    }

    /**
     * 初始化控件的宽高
     */
    protected void initSize() {
    }

    /**
     * 初始化画笔
     */
    protected void initPaint() {
        mDisplayMetrics = getResources().getDisplayMetrics();

        // mTextSize must already hold its value from initAttrs; with 0 the text size is 0.
        // Example: 14 sp at scaledDensity 3 gives 42 px.
        mPaint = new Paint();
        // 带入字体抗锯齿，不然很难看
        mPaint.setAntiAlias(true);
        // SP -> PX
        mPaint.setTextSize(mTextSize * mDisplayMetrics.scaledDensity);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST, which wrap_content produces, is replaced by a default of 300 by 200 dp that
        // ignores the parent's limit; EXACTLY and UNSPECIFIED keep the spec size. At density 2 the
        // default is 600 by 400 px.
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // wrap_content 时使用默认大小
        if (heightMode == MeasureSpec.AT_MOST) {
            heightSize = (int) (mDisplayMetrics.density * 200);
        }
        if (widthMode == MeasureSpec.AT_MOST) {
            widthSize = (int) (mDisplayMetrics.density * 300);
        }

        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Every touch goes to the gesture detector and its result is returned, so
        // initGestureDetector must have run first.
        return mGestureDetector.onTouchEvent(event);
    }
}
