/*
 * Draws one month as a fixed 6-by-7 grid, filling the leading cells with the previous month's last
 * days and the trailing cells with the next month's first days, and turns taps into day callbacks.
 * onDraw sizes the cells, recreates mDaysText, then writes each cell's day number while drawing
 * it; doClickAction later reads that grid to decide which month a tapped number belongs to.
 * Selection, flag dates and today get their own colours, and the view registers itself with
 * SharedSession when it shows today's month or a current-month day is clicked.
 */
package com.draremex.academy.view.calendar.month;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.draremex.academy.common.SharedSession;
import com.draremex.academy.error.ErrorReport;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.view.calendar.BaseView;
import com.draremex.academy.view.calendar.CalendarData;
import com.draremex.academy.view.calendar.CalendarUtils;

import java.util.Calendar;

public class MonthView extends BaseView {

    /**
     * Receives previous, next and current-month taps; when null those callbacks are skipped, but
     * clickThisMonth still runs clickThisMonthOrWeek and the SharedSession registration.
     */
    protected OnMonthClickListener mDateClickListener;

    /**
     * Day number shown in each cell, indexed [row][column]; rebuilt on every draw and read by
     * doClickAction to map a tap back to a day.
     */
    protected int[][] mDaysText;        // 日期数组

    public MonthView(Context context, int year, int month) {
        this(context, null, year, month);
    }

    public MonthView(Context context, TypedArray typedArray, int year, int month) {
        this(context, typedArray, null, year, month);
    }

    public MonthView(Context context, TypedArray typedArray, AttributeSet attrs, int year, int month) {
        this(context, typedArray, attrs, 0, year, month);
    }

    /**
     * All shorter constructors end here; attributes and the selected year and month must be set
     * before initMonth, which compares them with today.
     */
    public MonthView(Context context, TypedArray typedArray, AttributeSet attrs, int defStyle, int year, int month) {
        super(context, attrs, defStyle);
        initAttrs(typedArray, year, month);
        initPaint(); // 初始化画笔
        initMonth();
        initGestureDetector();
    }

    // 初始化属性
    private void initAttrs(TypedArray typedArray, int year, int month) {
        initAttrs(typedArray);
        mSelYear = year;
        mSelMonth = month;
    }

    // 初始化显示面板
    private void initMonth() {
        Calendar calendar = Calendar.getInstance();

        mCurrYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, so adding 1 keeps every month in this class in the range 1 to
        // 12.
        mCurrMonth = calendar.get(Calendar.MONTH) + 1;
        mCurrDay = calendar.get(Calendar.DAY_OF_MONTH);

        mTodayCalendar = new CalendarData(mCurrYear, mCurrMonth, mCurrDay);

        // When the shown month is the current one, today starts selected and this view is
        // registered with SharedSession; any other month starts on day 1.
        if (mSelYear == mCurrYear && mSelMonth == mCurrMonth) {
            setSelectYearMonth(mSelYear, mSelMonth, mCurrDay);
            SharedSession.getInstance().setClickMonthView(this);
        } else {
            setDefYearMonth(mSelYear, mSelMonth, 1);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Cell sizes are recomputed from the current width and height on every draw, and the grid
        // is reset before the three passes fill their own cells of it.
        initSize();
        clearData();
        drawLastMonth(canvas);
        drawThisMonth(canvas);
        drawNextMonth(canvas);
    }

    /**
     * Initialize width/height/circle's radius
     */
    @Override
    public void initSize() {
        // Integer division: a 705-pixel-wide view gives 100-pixel columns and leaves 5 pixels
        // unused at the right; the circle radius is half a row, so its diameter equals the row
        // height.
        mColumnSize = getWidth() / 7;
        mRowSize = getHeight() / 6;
        mSelectCircleSize = mRowSize / 2;
    }

    /**
     * 清除数据
     */
    private void clearData() {
        // A fresh zeroed array each frame, so a cell no pass writes reads as 0.
        mDaysText = new int[6][7];
    }

    /**
     * 绘制上月日期
     */
    private void drawLastMonth(Canvas canvas) {
        int year, month;
        // January's previous month is December of the year before.
        if (mDefMonth == 1) {
            year = mDefYear - 1;
            month = 12;
        } else {
            year = mDefYear;
            month = mDefMonth - 1;
        }

        int lastMaxDays = CalendarUtils.getMonthDays(year, month);
        int weekNumber = CalendarUtils.getFirstDayWeek(mDefYear, mDefMonth);
        Ln.e("drawLastMonth weekNumber = " + weekNumber);
        Ln.e("drawLastMonth mDefYear = " + mDefYear + " mDefMonth = " + mDefMonth);
        Ln.e("drawLastMonth lastYear = " + year + " lastMonth = " + month);
        Ln.e("drawLastMonth monthDays = " + lastMaxDays);

        // weekNumber is the 1-based column of this month's first day, so weekNumber - 1 leading
        // cells belong to the previous month; with weekNumber 1 the loop runs zero times.
        for (int i = 0; i < weekNumber - 1; i++) {
            // Fills the previous month's last days in order: with 30 days and weekNumber 4, cells
            // 0 to 2 get 30 - 4 + 0 + 2 = 28, then 29 and 30.
            mDaysText[0][i] = lastMaxDays - weekNumber + i + 2;
            int day = mDaysText[0][i];
            String date = String.valueOf(day);

            // 获取text的x坐标
            int startX = (int) (i * mColumnSize + (mColumnSize - mPaint.measureText(date)) / 2);
            // 获取text的y坐标
            int startY = (int) (mRowSize / 2 - (mPaint.ascent() + mPaint.descent()) / 2);

            CalendarData calendarData = new CalendarData(year, month, day);
            if (day == mSelDay && month == mSelMonth) {
                mPaint.setColor(mSelectTextColor);
            } else if (ListUtils.isNotEmpty(mFlagDatas) && mFlagDatas.contains(calendarData)) {
                mPaint.setColor(mFlagTextColor);
            } else {
                mPaint.setColor(mNormalTextColor);
            }
            // Always row 0; the baseline sits half a row down minus half of ascent plus descent,
            // which centres the glyphs vertically in the cell.
            canvas.drawText(date, startX, startY, mPaint);
        }
    }

    /**
     * 绘制当前月日期
     */
    private void drawThisMonth(Canvas canvas) {
        int monthDays = CalendarUtils.getMonthDays(mDefYear, mDefMonth);
        int weekNumber = CalendarUtils.getFirstDayWeek(mDefYear, mDefMonth);

        // Day i + 1 goes to grid index i + weekNumber - 1, read row by row: with weekNumber 4, day
        // 10 is index 12, row 1, column 5.
        for (int i = 0; i < monthDays; i++) {
            String date = String.valueOf(i + 1);

            int rowNumber = (i + weekNumber - 1) / 7;
            int columnNumber = (i + weekNumber - 1) % 7;
            mDaysText[rowNumber][columnNumber] = i + 1;
            // 周数固定显示那一行
            if (date.equals(String.valueOf(mDefDay))) {
                // mWeekRow is 1-based; it is set for both mDefDay and mSelDay, so whichever of
                // them comes later in the month wins.
                mWeekRow = rowNumber + 1;
            }
            if (date.equals(String.valueOf(mSelDay))) {
                // The circle is drawn before the day text so the number stays on top, centred in
                // the cell.
                int startLeft = columnNumber * mColumnSize;
                int stopLeft = startLeft + mColumnSize;
                int startTop = rowNumber * mRowSize;
                int stopTop = startTop + mRowSize;
                mPaint.setColor(mSelectCircleColor);
                canvas.drawCircle((startLeft + stopLeft) / 2f, (startTop + stopTop) / 2f, mSelectCircleSize, mPaint);
                mWeekRow = rowNumber + 1;
            }

            CalendarData calendarData = new CalendarData(mDefYear, mDefMonth, i + 1);
            // Selection colour takes precedence over the flag colour, which takes precedence over
            // the normal colour.
            if (date.equals(String.valueOf(mSelDay))) {
                mPaint.setColor(mSelectTextColor);
            } else if (ListUtils.isNotEmpty(mFlagDatas) && mFlagDatas.contains(calendarData)) {
                mPaint.setColor(mFlagTextColor);
            } else {
                mPaint.setColor(mNormalTextColor);
            }
            // Today's cell shows 今 instead of its number, only when the shown month and year are
            // the current ones; the width measured below uses this label.
            if (date.equals(String.valueOf(mCurrDay)) && mCurrMonth == mDefMonth && mCurrYear == mDefYear) {
                date = "今";
            }

            // 获取text的x坐标
            int startX = (int) ((i + weekNumber - 1) % 7 * mColumnSize + (mColumnSize - mPaint.measureText(date)) / 2);
            int startY = (int) (((i + weekNumber - 1) / 7) * mRowSize + mRowSize / 2 - (mPaint.ascent() + mPaint.descent()) / 2);
            canvas.drawText(date, startX, startY, mPaint);
        }
    }

    /**
     * 绘制下月日期
     */
    private void drawNextMonth(Canvas canvas) {
        int monthDays = CalendarUtils.getMonthDays(mDefYear, mDefMonth);
        int weekNumber = CalendarUtils.getFirstDayWeek(mDefYear, mDefMonth);
        // Cells left after the leading days and this month: with 31 days and weekNumber 4, 42 - 31
        // - 4 + 1 = 8 cells.
        int nextMaxDays = 42 - monthDays - weekNumber + 1;

        int year, month;
        // December's next month is January of the following year.
        if (mDefMonth == 12) {
            year = mDefYear + 1;
            month = 1;
        } else {
            year = mDefYear;
            month = mDefMonth + 1;
        }

        Ln.e("drawThisMonth nextYear = " + year + " nextMonth = " + month);

        for (int i = 0; i < nextMaxDays; i++) {
            // Trailing cells are counted back from the last row: with 8 cells, i = 0 lands in row
            // 5 - 7 / 7 = 4 and i = 1 to 7 in row 5.
            int rowNumber = 5 - (nextMaxDays - i - 1) / 7;
            // Columns continue after this month's last cell: (0 + 31 + 4 - 1) % 7 = 6, so
            // next-month day 1 sits at row 4, column 6.
            int columnNumber = (i + monthDays + weekNumber - 1) % 7;

            // An index outside the grid is logged and sent to ErrorReport.
            try {
                mDaysText[rowNumber][columnNumber] = i + 1;
            } catch (Exception e) {
                Ln.e(e);
                ErrorReport.getInstance().errorReport(ErrorReport.ERROR_TYPE_TOOLS, "drawNextMonth " + e.getMessage());
            }

            int day = mDaysText[rowNumber][columnNumber];
            String date = String.valueOf(day);

            // 获取text的x坐标
            int startX = (int) (columnNumber * mColumnSize + (mColumnSize - mPaint.measureText(date)) / 2);
            // 获取text的y坐标
            int startY = (int) (rowNumber * mRowSize + mRowSize / 2 - (mPaint.ascent() + mPaint.descent()) / 2);

            CalendarData calendarData = new CalendarData(year, month, day);
            if (day == mSelDay && month == mSelMonth) {
                mPaint.setColor(mSelectTextColor);
            } else if (ListUtils.isNotEmpty(mFlagDatas) && mFlagDatas.contains(calendarData)) {
                mPaint.setColor(mFlagTextColor);
            } else {
                mPaint.setColor(mNormalTextColor);
            }
            canvas.drawText(date, startX, startY, mPaint);
        }
    }

    @Override
    public void doClickAction(int x, int y) {
        Ln.e("doClickAction");
        if (y > getHeight()) {
            return;
        }

        // Zero sizes would divide by zero below; initSize sets them and clearData builds
        // mDaysText, both only in onDraw.
        if (mRowSize == 0 || mColumnSize == 0) {
            return;
        }

        int rowNumber = y / mRowSize;
        int columnNumber = x / mColumnSize;

        // Clamping keeps taps on the leftover pixels at the right or bottom edge inside the 6-by-7
        // grid.
        rowNumber = Math.min(rowNumber, 5);
        columnNumber = Math.min(columnNumber, 6);

        int year = mDefYear, month = mDefMonth;

        if (rowNumber == 0) {
            // Current-month days in row 0 are at most 7, while previous-month days there are at
            // least 28 - 7 + 2 = 23, so 23 or more means the previous month.
            if (mDaysText[rowNumber][columnNumber] >= 23) {
                if (mDefMonth == 1) {
                    year = mDefYear - 1;
                    month = 12;
                } else {
                    year = mDefYear;
                    month = mDefMonth - 1;
                }
                //点击上月
                if (mDateClickListener != null) {
                    mDateClickListener.onClickLastMonth(true, year, month, mDaysText[rowNumber][columnNumber]);
                }
            } else {

                //点击当月
                clickThisMonth(true, false, year, month, mDaysText[rowNumber][columnNumber]);
            }
        } else {
            // Same trailing-cell count as in drawNextMonth.
            int nextMaxDays = 42 - CalendarUtils.getMonthDays(mDefYear, mDefMonth)
                    - CalendarUtils.getFirstDayWeek(mDefYear, mDefMonth) + 1;
            // Current-month days in rows 4 and 5 are at least 23; with 31 days and weekNumber 4,
            // row 4 reads 26 to 31 then 1, and with nextMaxDays 8 only that 1 counts as next
            // month.
            if (mDaysText[rowNumber][columnNumber] <= nextMaxDays && rowNumber >= 4) {
                if (mDefMonth == 12) {
                    year = mDefYear + 1;
                    month = 1;
                } else {
                    year = mDefYear;
                    month = mDefMonth + 1;
                }
                //点击下月
                if (mDateClickListener != null) {
                    mDateClickListener.onClickNextMonth(true, year, month, mDaysText[rowNumber][columnNumber]);
                }
            } else {
                //点击当月
                clickThisMonth(true, false, year, month, mDaysText[rowNumber][columnNumber]);
            }
        }
    }

    // 点击当月某天
    public void clickThisMonth(boolean isClick, boolean isScrolling, int year, int month, int day) {
        Ln.e("clickThisMonth isClick = " + isClick + " isScroll = " + isScrolling
            + " year = " + year + " month = " + month + " day = " + day);
        // The result of clickThisMonthOrWeek is passed on to the listener as isMonthOrWeek.
        boolean isMonthOrWeek = clickThisMonthOrWeek(isClick, isScrolling, year, month, day);
        if (mDateClickListener != null) {
            mDateClickListener.onClickThisMonth(isClick, isMonthOrWeek, isScrolling, year, month, day);
        }
        // Only real clicks register this view with SharedSession; calls with isClick false, such
        // as scroll-driven ones, do not.
        if (isClick) {
            SharedSession.getInstance().setClickMonthView(this);
        }
    }

    public int getRowSize() {
        return mRowSize;
    }

    /**
     * 1-based row of the selected or default day, updated by drawThisMonth, so it reflects the
     * last draw.
     */
    public int getWeekRow() {
        return mWeekRow;
    }

    public void setOnDateClickListener(OnMonthClickListener listener) {
        mDateClickListener = listener;
    }
}
