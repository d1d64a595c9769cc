/*
 * Base calendar view for subclasses: it keeps the selected, today and default year/month/day,
 * colours, sizes, two marker bitmaps and a list of ClockInCalendarBean flag entries. Setup runs in
 * steps: initAttrs sets colours and sizes, initPaint needs mTextSize and loads display metrics and
 * bitmaps, initSize copies the selection from the calendar SharedSession, and initGestureDetector
 * must run before touches arrive. Taps become doClickAction(x, y) calls for subclasses, while
 * clickThisMonthOrWeek moves the default date and may store a new selection in SharedSession.
 */
package com.draremex.academy.clockin.calendar;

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

import com.draremex.academy.clockin.R;
import com.draremex.academy.clockin.bean.ClockInCalendarBean;
import com.draremex.academy.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 日历控件，Base基类
 */
public class BaseView extends View {

    protected Paint mPaint;
    /**
     * One column per weekday and a fixed count of six rows.
     */
    protected static final int NUM_COLUMNS = 7;
    protected static final int NUM_ROWS = 6;

    /**
     * Filled from SharedSession's selected calendar in initSize; stays 0 when no selection exists.
     */
    protected int mSelYear;
    protected int mSelMonth;
    protected int mSelDay;

    protected int mToadyYear;
    protected int mToadyMonth;
    protected int mToadyDay;

    /**
     * Default date written by setDefYearMonth, directly or through clickThisMonthOrWeek, and read
     * back through the getters.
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
    protected int mTextSize;//日期字体Size
    protected int mCircleSize;//圆背景大小
    protected int mPointSize;//标记点大小

    protected DisplayMetrics mDisplayMetrics;


    protected int mColumnSize, mRowSize;


    protected Bitmap hasBitmap, selectBitmap;


    protected GestureDetector mGestureDetector;

    /**
     * Starts empty; clickThisMonthOrWeek treats its first and last entries as the bounds of
     * selectable dates, so it has to be in ascending date order.
     */
    protected List<ClockInCalendarBean> mFlagDatas = new ArrayList<ClockInCalendarBean>();

    public void setMonthFlagDatas(List<ClockInCalendarBean> mFlagDatas) {
        // Keeps the caller's list itself, then redraws.
        this.mFlagDatas = mFlagDatas;
        invalidate();
    }

    protected void initGestureDetector() {
        mGestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                int x = (int) e.getX();
                int y = (int) e.getY();
                doClickAction(x, y);
                return true;
            }

            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true here makes onTouchEvent return true for ACTION_DOWN, so the view
                // keeps receiving the rest of the gesture, which onSingleTapUp needs.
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
     * Must run before initPaint, which multiplies mTextSize by scaledDensity.
     */
    protected void initAttrs(TypedArray ta) {
        mTextColor = Color.parseColor("#C9C9D4");
        mNormalTextColor = Color.parseColor("#FFFFFF");
        mHasTextColor = Color.parseColor("#FF272755");
        mNormalCircleColor = Color.parseColor("#FFF9F9FC");
        mSelectCircleColor = Color.parseColor("#FF3377FF");
        mPointColor = Color.parseColor("#007AFF");

        mTextSize = 15;//sp
        mCircleSize = 50;//dp
        mPointSize = 8;//dp
    }


    protected void initPaint() {
        // onMeasure also reads mDisplayMetrics, so initPaint has to run before the first measure
        // pass.
        mDisplayMetrics = getResources().getDisplayMetrics();
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        // e.g. 15 sp at scaledDensity 2.0 gives 30 px text.
        mPaint.setTextSize(mTextSize * mDisplayMetrics.scaledDensity);
        hasBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_clockin_ca2);
        selectBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_clockin_ca1);
    }


    protected void initSize() {
        SharedSession cs = SharedSession.getInstance();
        // Null until some code calls setSelectCalendar; then the selection fields keep their
        // previous values.
        ClockInCalendarBean bean = cs.getSelectCalendar();
        if (bean != null) {
            mSelYear = bean.getYear();
            mSelMonth = bean.getMonth();
            mSelDay = bean.getDayA();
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
            // At density 3.0 this gives 600 px height, and the width below becomes 900 px.
            heightSpecSize = (int) (200 * mDisplayMetrics.density);
        }
        if (widthSpecMode == MeasureSpec.AT_MOST) {
            widthSpecSize = (int) (300 * mDisplayMetrics.density);
        }
        setMeasuredDimension(widthSpecSize, heightSpecSize);
    }

    /**
     * Empty hook; subclasses override it to react to a tap at view coordinates x, y.
     */
    protected void doClickAction(int x, int y) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch goes through the detector; mGestureDetector is null until
        // initGestureDetector runs.
        return mGestureDetector.onTouchEvent(event);
    }

    public void setDefYearMonth(int year, int month, int day) {
        mDefYear = year;
        mDefMonth = month;
        mDefDay = day;
    }

    /**
     * Linear scan returning the first entry with equal year, month and day, or null when none
     * matches or the list is empty.
     */
    protected ClockInCalendarBean getFlagDataByYMD(int year, int month, int day) {
        if (ListUtils.isNotEmpty(mFlagDatas)) {
            for (ClockInCalendarBean data : mFlagDatas) {
                if (data.getYear() == year && data.getMonth() == month && data.getDayA() == day) {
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
        // Without libChooseDate or without flag data, the default date moves and the view redraws,
        // but SharedSession's selection is untouched and false is returned.
        if (!libChooseDate || mFlagDatas == null || mFlagDatas.size() <= 0) {
            setDefYearMonth(year, month, day);
            invalidate();
            return false;
        }
        ClockInCalendarBean targetBean = new ClockInCalendarBean(year, month, day);

        ClockInCalendarBean startBean = mFlagDatas.get(0);
        ClockInCalendarBean endBean = mFlagDatas.get(mFlagDatas.size() - 1);
        SharedSession cs = SharedSession.getInstance();
        ClockInCalendarBean todayBean = cs.getTodayCalendar();
        // The target must lie within the first and last flag entries and not after today; e.g.
        // with entries from the 1st to the 20th and today the 15th, picking the 18th returns false
        // without redrawing.
        if (targetBean.compareTo(startBean) >= 0 && targetBean.compareTo(endBean) <= 0 && targetBean.compareTo(todayBean) <= 0) {
            cs.setSelectCalendar(targetBean);
            setDefYearMonth(year, month, day);
            invalidate();
            return true;
        }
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
