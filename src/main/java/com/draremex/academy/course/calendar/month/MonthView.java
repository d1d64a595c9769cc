/*
 * Draws a month as a 6 by 7 grid and turns taps on it into dates. onDraw recomputes cell sizes and
 * allocates a fresh mDaysText. It then fills the grid in three passes: the previous month's last
 * days in row 0, every day of the shown month, and the next month's first days, until all 42 cells
 * hold a number. doClickAction reads mDaysText back and uses each pass's number range to tell
 * which month a tapped cell belongs to, then reports it through OnMonthClickListener. The shown
 * year and month, the selection and today's date are inherited fields shared with BaseView.
 */
package com.draremex.academy.course.calendar.month;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.draremex.academy.course.calendar.BaseView;
import com.draremex.academy.course.calendar.CalendarBean;
import com.draremex.academy.course.calendar.CalendarSharedSession;
import com.draremex.academy.course.calendar.CalendarUtils;
import com.draremex.academy.utils.Ln;

import java.lang.reflect.Array;

/**
 * Six-row, seven-column month grid. Leading cells show the previous month's last days and
 * trailing cells the next month's first days. mDaysText keeps each cell's day number so taps can
 * be mapped back to a date.
 */
public class MonthView extends BaseView {

    /**
     * Day number drawn in each cell, indexed [row][column]. It is rebuilt on every draw, so taps
     * map against the month last drawn. Numbers repeat across months, so the month is recovered
     * from position and range, not from the value alone.
     */
    protected int[][] mDaysText;

    /**
     * May be null; then taps on previous- or next-month cells report nothing, though
     * clickThisMonthOrWeek still runs for shown-month cells.
     */
    protected OnMonthClickListener mDateClickListener;

    public MonthView(Context context, int defyear, int defmonth) {
        this(context, null, defyear, defmonth);
    }

    public MonthView(Context context, TypedArray typedArray, int defyear, int defmonth) {
        this(context, typedArray, null, defyear, defmonth);
    }

    public MonthView(Context context, TypedArray typedArray, AttributeSet attrs, int defyear, int defmonth) {
        this(context, typedArray, attrs, 0, defyear, defmonth);
    }

    /**
     * Runs setup in a fixed order after super: attributes from typedArray, then paint, then the
     * shown month and today's date, then gesture handling. The shorter constructors pass null
     * attrs and a zero style.
     */
    public MonthView(Context context, TypedArray typedArray, AttributeSet attrs, int defStyleAttr, int defyear, int defmonth) {
        super(context, attrs, defStyleAttr);

        initAttrs(typedArray);
        initPaint();
        initMonth(defyear, defmonth);
        initGestureDetector();
    }

    private void initMonth(int defyear, int defmonth) {
        /**
         * 第一步 获取当前年月日
         */
        CalendarBean resultToday = CalendarSharedSession.getInstance().getTodayCalendar();

        // Cached for the today marker checks in all three draw passes.
        mToadyYear = resultToday.getYear();
        mToadyMonth = resultToday.getMonth();
        mToadyDay = resultToday.getDay();

        setDefYearMonth(defyear, defmonth, 1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // initSize must run first because every pass positions cells with mColumnSize and
        // mRowSize. clearData must come before the passes since each pass writes into the new
        // array. The passes fill disjoint cells, so their order does not change the result.
        initSize();
        clearData();
        drawLastMonth(canvas);
        drawThisMonth(canvas);
        drawNextMonth(canvas);
    }

    @Override
    public void initSize() {
        // Integer division: a 703 x 600 view gives 100 x 100 cells, and the 3 leftover pixels on
        // the right belong to no column.
        mColumnSize = getWidth() / 7;
        mRowSize = getHeight() / 6;

        super.initSize();
    }


    private void clearData() {
        // Same as new int[6][7]: every cell starts at 0 until a pass fills it.
        mDaysText = (int[][]) Array.newInstance(int.class, new int[]{6, 7});
    }

    /***
     * 绘制上个月的数据
     * 1周 跟周显示都可以显示上个月
     * @param canvas
     */
    private void drawLastMonth(Canvas canvas) {
        /***
         * 获取上个月的 月、年
         */
        int lastYear;
        int lastMonth;

        // The month before January is December of the year before.
        if (mDefMonth == 1) {
            lastYear = mDefYear - 1;
            lastMonth = 12;
        } else {
            lastYear = mDefYear;
            lastMonth = mDefMonth - 1;
        }

        /***
         * 获取上个月共几天
         */
        int lastMonthDaysCount = CalendarUtils.getMonthDays(lastYear, lastMonth);

        /**
         * 获取本月一号 是周几
         */
        int weekNumber = CalendarUtils.getFirstDayWeek(mDefYear, mDefMonth);

        Ln.e("drawLastMonth weekNumber = " + weekNumber);
        Ln.e("drawLastMonth mDefYear = " + mDefYear + " mDefMonth = " + mDefMonth);
        Ln.e("drawLastMonth lastYear = " + lastYear + " lastMonth = " + lastMonth);
        Ln.e("drawLastMonth monthDays = " + lastMonthDaysCount);

        // weekNumber is treated as 1-based, so weekNumber - 1 leading cells come before day 1; a
        // month starting in column 0 (weekNumber 1) draws none.
        for (int column = 0; column < weekNumber - 1; column++) {

            // Counts up to the previous month's last day. Example: a 31-day previous month with
            // weekNumber 4 fills columns 0 to 2 with 31 - 4 + 0 + 2 = 29, then 30, then 31.
            mDaysText[0][column] = lastMonthDaysCount - weekNumber + column + 2;

            int day = mDaysText[0][column];
            String dayString = String.valueOf(day);
            int startX = mColumnSize * column;
            int startY = mRowSize * 0;
            // Centers hasBitmap in the cell; the watch icon below is placed relative to this same
            // box.
            startX += (mColumnSize - hasBitmap.getWidth()) / 2;
            startY += (mRowSize - hasBitmap.getHeight()) / 2;

            /***
             * 是否有课程
             */
            boolean has = false;
            // A non-null result draws hasBitmap behind the number and switches the text to
            // mHasTextColor.
            CalendarBean resultDay = getFlagDataByYMD(lastYear, lastMonth, day);
            if (resultDay != null) {
                has = true;
            }

            if (has) {
                canvas.drawBitmap(hasBitmap, startX, startY, mPaint);
                mPaint.setColor(mHasTextColor);
            } else {
                mPaint.setColor(mNormalTextColor);
            }

            if (resultDay != null && resultDay.isWatch()) {
                int width = hasBitmap.getWidth();
                int height = hasBitmap.getHeight();
                int watchWidth = selectBitmapWatch.getWidth();
                int watchHeight = selectBitmapWatch.getHeight();
                // Aligns the watch icon's bottom-right corner with that of hasBitmap's box.
                canvas.drawBitmap(selectBitmapWatch, startX + width - watchWidth, startY + height - watchHeight, mPaint);
            }

            /**
             * 比较年月日 是否是今日
             */
            if (mToadyDay == day && mToadyMonth == lastMonth && mToadyYear == lastYear) {
                dayString = "今";
            }
            int x = (int) (mColumnSize * column + (mColumnSize - mPaint.measureText(dayString)) / 2);
            // ascent is negative, so subtracting half of ascent plus descent puts the text's
            // vertical middle at the row's center; this pass only ever draws row 0.
            int y = (int) (mRowSize / 2 - (mPaint.ascent() + mPaint.descent()) / 2);
            canvas.drawText(dayString, x, y, mPaint);
        }


    }

    /***
     * 绘制本月的数据
     * @param canvas
     */
    private void drawThisMonth(Canvas canvas) {

        /**
         * 共几天
         */
        int monthDays = CalendarUtils.getMonthDays(mDefYear, mDefMonth);
        /**
         * 获取星期
         */
        int weekNumber = CalendarUtils.getFirstDayWeek(mDefYear, mDefMonth);

        /***
         * 绘制数字
         */
        for (int i = 0; i < monthDays; i++) {

            // Day i + 1 follows the weekNumber - 1 leading cells. With weekNumber 4, day 1 sits at
            // index 3, which is row 0, column 3.
            int index = i + weekNumber - 1;
            int column = index % 7;
            int row = index / 7;

            // Only six rows exist. A 31-day month with weekNumber 7 ends at index 36 (row 5), so
            // every day is drawn.
            if (row == 6) {
                /**
                 * 下月显示中有可能会有 mRow == 6 的状态 则直接跳出循环
                 */
                break;
            }


            mDaysText[row][column] = i + 1;
            int day = mDaysText[row][column];
            String dayString = String.valueOf(day);
            // Only the day number is compared, so mWeekRow is set for mDefDay and mSelDay whatever
            // their month. Days are visited in order, so mWeekRow ends as the 1-based row of
            // whichever of the two comes later; if neither matches, it keeps its earlier value.
            if (dayString.equals(String.valueOf(mDefDay))) {
                /**
                 * 周跟月 默认选中的那一行
                 */
                mWeekRow = row + 1;//第一行时为0所以+1
            }
            if (dayString.equals(String.valueOf(mSelDay))) {
                /**
                 * 周跟月 默认选中的那一行
                 */
                mWeekRow = row + 1;//第一行时为0所以+1
            }
            int startX = mColumnSize * column;
            int startY = mRowSize * row;
            startX += (mColumnSize - hasBitmap.getWidth()) / 2;
            startY += (mRowSize - hasBitmap.getHeight()) / 2;

            /**
             * 是否有课程
             */
            CalendarBean resultDay = getFlagDataByYMD(mDefYear, mDefMonth, day);
            boolean has = false;
            if (resultDay != null){
                has = true;
            }

            if (has) {
                mPaint.setColor(mSelectIconColor);
                canvas.drawBitmap(hasBitmap, startX, startY, mPaint);
                mPaint.setColor(mHasTextColor);
            } else {
                mPaint.setColor(mNormalTextColor);
            }

            /**
             * 是否是选中的日期
             */
            boolean selected = false;
            // Unlike the mWeekRow checks above, the highlight needs the full date to match the
            // shown month.
            if (mSelDay == day && mSelMonth == mDefMonth && mSelYear == mDefYear) {
                selected = true;
            }

            if (selected) {
                mPaint.setColor(mSelectIconColor);

                int selectStartX = mColumnSize * column;
                int selectStartY = mRowSize * row;
                selectStartX += (mColumnSize - selectBitmap.getWidth()) / 2;
                selectStartY += (mRowSize - selectBitmap.getHeight()) / 2;
                // selectBitmap is centered on its own size. The watch icon stays tied to
                // hasBitmap's box, so it lands in the same spot whether or not the day is
                // selected.
                canvas.drawBitmap(selectBitmap, selectStartX, selectStartY, mPaint);
                //绘制右下角小手表
                if (resultDay != null && resultDay.isWatch()) {
                    int width = hasBitmap.getWidth();
                    int height = hasBitmap.getHeight();
                    int watchWidth = selectBitmapWatch.getWidth();
                    int watchHeight = selectBitmapWatch.getHeight();
                    canvas.drawBitmap(selectBitmapWatch, startX + width - watchWidth, startY + height - watchHeight, mPaint);
                }
                // Set after the data color, so a selected day uses mSelectTextColor even when it
                // has data.
                mPaint.setColor(mSelectTextColor);
            }else if (resultDay != null && resultDay.isWatch()) {
                int width = hasBitmap.getWidth();
                int height = hasBitmap.getHeight();
                int watchWidth = selectBitmapWatch.getWidth();
                int watchHeight = selectBitmapWatch.getHeight();
                canvas.drawBitmap(selectBitmapWatch, startX + width - watchWidth, startY + height - watchHeight, mPaint);
            }

            if (mToadyDay == day && mToadyMonth == mDefMonth && mToadyYear == mDefYear) {
                dayString = "今";
            }
            int x = (int) (mColumnSize * column + (mColumnSize - mPaint.measureText(dayString)) / 2);
            int y = (int) (mRowSize * row + mRowSize / 2 - (mPaint.ascent() + mPaint.descent()) / 2);
            canvas.drawText(dayString, x, y, mPaint);


        }

    }

    /***
     * 绘制下个月的数据
     * 1周的界面 则 不显示下个月的数据
     * 月跟周的界面 显示下月的数据
     * @param canvas
     */
    private void drawNextMonth(Canvas canvas) {

        // Derived the same way as in drawThisMonth, so the trailing cells start right after the
        // shown month's last day.
        int monthDays = CalendarUtils.getMonthDays(mDefYear, mDefMonth);
        int weekNumber = CalendarUtils.getFirstDayWeek(mDefYear, mDefMonth);
        // Cells left after the leading and current-month days. Months have at least 28 days and
        // weekNumber is at least 1, so this is at most 14. Example: 30 days with weekNumber 3
        // gives 42 - 30 - 3 + 1 = 10.
        int nextMonthDays = 42 - monthDays - weekNumber + 1;

        /**
         * 获取下个月的 月、年
         */
        int nextYear;
        int nextMonth;

        // The month after December is January of the next year.
        if (mDefMonth == 12) {
            nextYear = mDefYear + 1;
            nextMonth = 1;
        } else {
            nextYear = mDefYear;
            nextMonth = mDefMonth + 1;
        }

        Ln.e("drawThisMonth nextYear = " + nextYear + " nextMonth = " + nextMonth);

        /***
         * 绘制数字
         */
        for (int i = 0; i < nextMonthDays; i++) {

            int index = i + weekNumber - 1 + monthDays;
            int column = index % 7;
            // Counts back from the last row. With nextMonthDays 10, the first three cells land in
            // row 4 and the other seven in row 5.
            int row = 5 - (nextMonthDays - i - 1) / 7;

            // Next month's days restart at 1, so the trailing cells hold 1 up to nextMonthDays.
            mDaysText[row][column] = i + 1;
            int day = mDaysText[row][column];
            String dayString = String.valueOf(day);
            int startX = mColumnSize * column;
            int startY = mRowSize * row;
            startX += (mColumnSize - hasBitmap.getWidth()) / 2;
            startY += (mRowSize - hasBitmap.getHeight()) / 2;
            /**
             * 是否有课程
             */
            boolean has = false;
            CalendarBean resultDay = getFlagDataByYMD(nextYear, nextMonth, day);

            if (resultDay != null) {
                has = true;
            }

            if (has) {
                canvas.drawBitmap(hasBitmap, startX, startY, mPaint);
                mPaint.setColor(mHasTextColor);
            } else {
                mPaint.setColor(mNormalTextColor);
            }

            if (resultDay != null && resultDay.isWatch()) {
                int width = hasBitmap.getWidth();
                int height = hasBitmap.getHeight();
                int watchWidth = selectBitmapWatch.getWidth();
                int watchHeight = selectBitmapWatch.getHeight();
                canvas.drawBitmap(selectBitmapWatch, startX + width - watchWidth, startY + height - watchHeight, mPaint);
            }

            /**
             * 比较年月日 是否是今日
             */

            if (mToadyDay == day && mToadyMonth == nextMonth && mToadyYear == nextYear) {
                dayString = "今";
            }
            int x = (int) (mColumnSize * column + (mColumnSize - mPaint.measureText(dayString)) / 2);
            int y = (int) (mRowSize * row + mRowSize / 2 - (mPaint.ascent() + mPaint.descent()) / 2);
            canvas.drawText(dayString, x, y, mPaint);
        }

    }

    @Override
    public void doClickAction(int mx, int my) {

        Ln.e("doClickAction");

        if (my > getHeight()) {
            /***
             * 从周模式 转化为月模式时 有可能也会走到这个回调
             * 而这时的mx,my 是周模式下的 XY 则有可能 my > getHeight 即height = 月模式高度 然 my = 点击屏幕高度
             */
            return;
        }

        // Sizes stay zero until a draw has run initSize; returning here also avoids dividing by
        // zero.
        if (mRowSize == 0 || mColumnSize == 0) {
            return;
        }
        // Maps the tap to a cell. Taps in the leftover pixels past the last full column or row are
        // clamped into column 6 or row 5.
        int row = my / mRowSize;
        int col = mx / mColumnSize;
        row = Math.min(row, 5);
        col = Math.min(col, 6);
        int year = mDefYear;
        int month = mDefMonth;
        int day;
        // Shown-month days in row 0 are at most 7, while leading days are at least 28 - 7 + 2 =
        // 23, so 23 separates the two. Example: 29, 30 and 31 from a 31-day previous month all
        // pass this check.
        if (row == 0 && mDaysText[row][col] >= 23) {
            /***
             * 第一行 日期靠后则是上个月 更改月份
             */
            if (mDefMonth == 1) {
                year -= 1;
                month = 12;
            } else {
                month -= 1;
            }
            day = mDaysText[row][col];

            /***
             * 点击上个月的日期
             */
            if (mDateClickListener != null) {
                mDateClickListener.onClickLastMonth(true, year, month, day);
            }
        } else {
            // nextMonthDays is derived exactly as in drawNextMonth.
            int monthDays = CalendarUtils.getMonthDays(mDefYear, mDefMonth);
            int weekNumber = CalendarUtils.getFirstDayWeek(mDefYear, mDefMonth);
            int nextMonthDays = 42 - monthDays - weekNumber + 1;
            // Current-month days in rows 4 and 5 are at least 23, since index 28 holds day 30 -
            // weekNumber. Trailing days are at most 14, so a value there up to nextMonthDays
            // belongs to the next month.
            if (mDaysText[row][col] <= nextMonthDays && row >= 4) {

                /***
                 * 月份有可能有5行
                 * 若点到第5行
                 * 则判断按到的下个月还是这个月
                 */
            	if (mDefMonth == 12) {
                    year += 1;
                    month = 1;
                } else {
                    month += 1;
                }
                day = mDaysText[row][col];
                /***
                 * 点击下个月的日期
                 */
                if (mDateClickListener != null) {
                    mDateClickListener.onClickNextMonth(true, year, month, day);
                }
            } else {
                /**
                 * 点击的格子是本月
                 */
                day = mDaysText[row][col];
                // A tap always passes hasTask as true and showNotice as false.
                clickThisMonth(true, false, year, month, day);
            }
        }

    }

    /**
     * 1-based row set by the last drawThisMonth; see the mDefDay and mSelDay checks there.
     */
    public int getWeekRow() {
        return mWeekRow;
    }

    /**
     * Can also be called directly to select a date. clickThisMonthOrWeek runs even without a
     * listener, and its result reaches the listener as isWatch.
     */
    public void clickThisMonth(boolean hasTask, boolean showNotice, int year, int month, int day) {
        boolean isWatch = clickThisMonthOrWeek(hasTask, showNotice, year, month, day);
        if (mDateClickListener != null) {
            mDateClickListener.onClickThisMonth(hasTask, isWatch, showNotice, year, month, day);
        }
    }

    /**
     * 为日历监听 日期的点击
     *
     * @param onClickListener
     * @see OnMonthClickListener
     */
    public void setOnDateClickListener(OnMonthClickListener onClickListener) {
        this.mDateClickListener = onClickListener;
    }

    /**
     * Both getters delegate to CalendarUtils for the shown year and month only, not the
     * adjacent-month days also visible in the grid.
     */
    public long getStartTime() {
        return CalendarUtils.getStartTime(mDefYear, mDefMonth);
    }

    public long getEndTime() {
        return CalendarUtils.getEndTime(mDefYear, mDefMonth);
    }

}
