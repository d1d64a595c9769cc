/*
 * Base of the live calendar's month and week views, which keep selection and marking state here.
 * Subclasses must call initAttrs before initPaint, because the text size comes from mTextSize.
 * They must call initPaint before measuring, because onMeasure reads mDisplayMetrics. They must
 * call initGestureDetector before any touch arrives. A tap reaches doClickAction.
 * clickThisMonthOrWeek moves the default date, and selects the day in CalendarSharedSession only
 * when it is marked. initSize reads that selection back.
 */
package com.draremex.academy.course.calendar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.draremex.app.android.DraremexAcademy.h4.R;
import com.draremex.academy.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 日历控件，Base基类. Common part of the live calendar's month and week pages: colours, paint and marker bitmaps, the
 * selected, default and today's dates, the days that have lives (mFlagDatas) and tap detection.
 */
public class BaseView extends View {

    protected Paint mPaint;
    /**
     * One column per weekday and a fixed count of six rows.
     */
    protected static final int NUM_COLUMNS = 7;
    /**
     * Six rows of seven give 42 cells, enough for a 31-day month whose first day falls in the last
     * column (6 blanks + 31 = 37).
     */
    protected static final int NUM_ROWS = 6;

    /**
     * Month is 1-12, as in CalendarBean. These stay 0 when initSize finds no selection in the
     * session.
     */
    protected int mSelYear;
    protected int mSelMonth;
    protected int mSelDay;

    protected int mToadyYear;
    protected int mToadyMonth;
    protected int mToadyDay;

    /**
     * Moved by setDefYearMonth, so by clickThisMonthOrWeek too, whether or not a day gets
     * selected.
     */
    protected int mDefYear;
    protected int mDefMonth;
    protected int mDefDay;

    protected int mTextColor;
    protected int mPointColor;
    protected int mNormalTextColor;
    protected int mNormalCircleColor;//今日日期背景
    protected int mHasTextColor;//打卡日期字体颜色
    protected int mSelectCircleColor;//选择的日期背景
    protected int mSelectIconColor;//选择的日期标记颜色
    protected int mSelectTextColor;//选择的日期字体颜色
    protected int mTextSize;//日期字体Size
    protected int mCircleSize;//圆背景大小
    protected int mPointSize;//标记点大小

    protected DisplayMetrics mDisplayMetrics;


    protected int mColumnSize, mRowSize;


    /**
     * Decoded once in initPaint from mipmap resources.
     */
    protected Bitmap hasBitmap, selectBitmap, selectBitmapWatch;

    /** Row (1-based) of the shown month that holds the selected or default day. */
    protected int mWeekRow = 1;


    protected GestureDetector mGestureDetector;

    protected List<CalendarBean> mFlagDatas = new ArrayList<CalendarBean>();

    /**
     * Keeps the caller's list itself and redraws, so later changes to that list show on the next
     * draw.
     */
    public void setMonthFlagDatas(List<CalendarBean> mFlagDatas) {
        this.mFlagDatas = mFlagDatas;
        invalidate();
    }

    protected void initGestureDetector() {
        mGestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Coordinates are in this view's pixels, cut to ints; the base doClickAction
                // ignores them.
                int x = (int) e.getX();
                int y = (int) e.getY();
                doClickAction(x, y);
                return true;
            }

            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }
        });
    }


    public BaseView(Context context) {
        super(context);
    }

    public BaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * The TypedArray is not read; every value is fixed. Sizes are in sp and dp: mTextSize is
     * scaled in initPaint, while mCircleSize and mPointSize stay unscaled here.
     */
    protected void initAttrs(TypedArray ta) {
        mTextColor = Color.parseColor("#C9C9D4");
        mNormalTextColor = Color.parseColor("#FFFFFF");
        mHasTextColor = Color.parseColor("#FF272755");
        mNormalCircleColor = Color.parseColor("#FFF9F9FC");
        mSelectCircleColor = Color.parseColor("#FF3377FF");
        mSelectIconColor = Color.parseColor("#FF3377FF");
        mSelectTextColor = Color.parseColor("#FFFFFF");
        mPointColor = Color.parseColor("#007AFF");

        mTextSize = 15;//sp
        mCircleSize = 50;//dp
        mPointSize = 8;//dp
    }


    protected void initPaint() {
        mDisplayMetrics = getResources().getDisplayMetrics();
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        // The sp size is turned into pixels, e.g. 15 sp at scaledDensity 2.0 gives 30 px.
        mPaint.setTextSize(mTextSize * mDisplayMetrics.scaledDensity);
        hasBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_clockin_ca2);
        selectBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_clockin_ca1);
        selectBitmapWatch = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_last_watched);
    }


    protected void initSize() {
        CalendarSharedSession cs = CalendarSharedSession.getInstance();
        CalendarBean bean = cs.getSelectCalendar();
        if (bean != null) {
            mSelYear = bean.getYear();
            mSelMonth = bean.getMonth();
            mSelDay = bean.getDay();
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 宽度
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        // 高度
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        // Only AT_MOST is replaced by a fixed size scaled by density. EXACTLY and UNSPECIFIED
        // keep the spec size.
        if (heightSpecMode == MeasureSpec.AT_MOST) {
            // At density 3.0 a wrap_content view becomes 900 x 600 px (300 x 200 dp).
            heightSpecSize = (int) (200 * mDisplayMetrics.density);
        }
        if (widthSpecMode == MeasureSpec.AT_MOST) {
            widthSpecSize = (int) (300 * mDisplayMetrics.density);
        }
        setMeasuredDimension(widthSpecSize, heightSpecSize);
    }

    protected void doClickAction(int x, int y) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch goes to the detector, which then calls doClickAction on a single tap.
        return mGestureDetector.onTouchEvent(event);
    }

    public void setDefYearMonth(int year, int month, int day) {
        mDefYear = year;
        mDefMonth = month;
        mDefDay = day;
    }

    /**
     * Linear scan for the first mark with the same year, month and day. Returns null when nothing
     * matches.
     */
    protected CalendarBean getFlagDataByYMD(int year, int month, int day) {
        if (ListUtils.isNotEmpty(mFlagDatas)) {
            for (CalendarBean data : mFlagDatas) {
                if (data.getYear() == year && data.getMonth() == month && data.getDay() == day) {
                    return data;
                }
            }
        }
        return null;
    }

    /**
     * 切换到某月、周
     */
    public boolean clickThisMonthOrWeek(boolean libChooseDate, boolean isWeekChange, int year, int month, int day) {
        // Choosing is off, or no day is marked. Only the default date moves and the view redraws.
        // False tells the caller that no day was selected.
        if (!libChooseDate || mFlagDatas == null || mFlagDatas.size() <= 0) {
            setDefYearMonth(year, month, day);
            invalidate();
            return false;
        }
        CalendarBean targetBean = new CalendarBean(year, month, day);
        CalendarSharedSession cs = CalendarSharedSession.getInstance();
        // Only a marked day (one with lives) is chosen, whether past or future.
        if (getFlagDataByYMD(year, month, day) != null) {
            // The session holds the selection, so initSize in other calendar views picks up this
            // day.
            cs.setSelectCalendar(targetBean);
            setDefYearMonth(year, month, day);
            invalidate();
            return true;
        }
        // Not a marked day: no state changes and no redraw.
        return false;
    }

    public int getDefYear() {
        return mDefYear;
    }

    public int getDefMonth() {
        return mDefMonth;
    }

    public int getDefDay() {
        return mDefDay;
    }

}
