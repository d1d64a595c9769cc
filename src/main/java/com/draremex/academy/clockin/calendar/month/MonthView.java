/*
 * Draws one month as a six-by-seven grid: trailing days of the previous month, then this month's
 * days, then leading days of the next month to fill the rest. Every draw recomputes cell sizes,
 * clears mDaysText and refills it through the three draw passes in order, so the table matches the
 * screen. A tap is mapped to a cell, and that cell's value and row decide which month it belongs
 * to. Previous- and next-month taps go straight to the OnMonthClickListener, while this-month taps
 * pass through clickThisMonth first. Flag data picks each cell's marker bitmap and text colour.
 */
package com.draremex.academy.clockin.calendar.month;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.draremex.academy.clockin.bean.ClockInCalendarBean;
import com.draremex.academy.clockin.calendar.BaseView;
import com.draremex.academy.clockin.calendar.CalendarUtils;
import com.draremex.academy.clockin.calendar.SharedSession;
import com.draremex.academy.utils.Ln;

/**
 *    desc: 月份的日历控件
 */

public class MonthView extends BaseView {
    /**
     * Indexed [row][column], 6 rows by 7 columns. It holds the day shown in each cell for the
     * previous, current and next month. It is rebuilt on every draw and read by doClickAction.
     */
    protected int[][] mDaysText;//6行7列，记录每格显示的日期
    /**
     * Receives the three kinds of click; MonthAdapter sets it to the MonthCalendarView.
     */
    protected OnMonthClickListener mDateClickListener;

    public MonthView(Context context, int year, int month) {
        this(context, null, year, month);
    }

    public MonthView(Context context, TypedArray typedArray, int year, int month) {
        this(context, typedArray, null, year, month);
    }

    public MonthView(Context context, TypedArray typedArray, AttributeSet attrs, int year, int month) {
        this(context, typedArray, attrs, 0, year, month);
    }

    public MonthView(Context context, TypedArray typedArray, AttributeSet attrs, int defStyleAttr, int year, int month) {
        super(context, attrs, defStyleAttr);
        initAttrs(typedArray);
        initPaint();
        initMonth(year, month);
        initGestureDetector();
    }

    private void initMonth(int year, int month) {
        SharedSession session = SharedSession.getInstance();
        // Today's date is captured once at construction; drawThisMonth compares each day against
        // it to label that cell.
        ClockInCalendarBean today = session.getTodayCalendar();
        mToadyYear = today.getYear();
        mToadyMonth = today.getMonth();
        mToadyDay = today.getDayA();
        // mDefYear and mDefMonth set here decide which month every draw renders.
        setDefYearMonth(year, month, 1);// 默认选中同一月的第一天
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Sizes come first because every pass uses them; the table is then cleared so values from
        // an earlier default month do not linger.
        initSize();
        clearData();
        drawLastMonth(canvas);
        drawThisMonth(canvas);
        drawNextMonth(canvas);

    }

    /**
     * 初始化行列大小和圆的大小
     */
    @Override
    public void initSize() {
        // Integer division. For a width of 1000, columns are 142 px and the last 6 px are unused.
        // For a height of 600, rows are 100 px and mCircleSize is 33.
        mColumnSize = getWidth() / 7;
        mRowSize = getHeight() / 6;
        mCircleSize = mRowSize / 3;

        super.initSize();
    }

    /**
     * 清除历史数据
     */
    private void clearData() {
        mDaysText = new int[6][7];
    }

    /**
     * 画上个月
     *
     * @param canvas -
     */
    private void drawLastMonth(Canvas canvas) {
        int lastYear;
        int lastMonth;
        // The month before January is December of the previous year.
        if (mDefMonth == 1) {
            lastYear = mDefYear - 1;
            lastMonth = 12;
        } else {
            lastYear = mDefYear;
            lastMonth = mDefMonth - 1;
        }
        int monthDay = CalendarUtils.getMonthDays(lastYear, lastMonth);
        // weekNumber is the 1-based column of day 1, so the weekNumber - 1 cells before it hold
        // previous-month days.
        int weekNumber = CalendarUtils.getFirstDayWeek(mDefYear, mDefMonth);
        Ln.e("drawLastMonth weekNumber = " + weekNumber);
        Ln.e("drawLastMonth mDefYear = " + mDefYear + " mDefMonth = " + mDefMonth);
        Ln.e("drawLastMonth lastYear = " + lastYear + " lastMonth = " + lastMonth);
        Ln.e("drawLastMonth monthDays = " + monthDay);
        for (int i = 0; i < weekNumber - 1; i++) {

            // Counts back from the previous month's last day: with 31 days and weekNumber 4, cells
            // 0 to 2 get 29, 30 and 31.
            mDaysText[0][i] = monthDay - weekNumber + 2 + i;
            int day = mDaysText[0][i];
            int startX = mColumnSize * i;
            int startY = 0;
            int endX = startX + mColumnSize;
            int endY = startY + mRowSize;

            // 标记
            ClockInCalendarBean bean = getFlagDataByYMD(lastYear, lastMonth, day);
            // Status 1 draws selectBitmap with the normal text colour; any other status draws
            // hasBitmap with mHasTextColor; no flag keeps mTextColor.
            if (bean != null) {
                if (bean.getStatus() == 1) {//选中
                    // The bitmap is centred on the same point as the text, half a circle above the
                    // cell centre, and it is drawn first so the number lands on top.
                    canvas.drawBitmap(selectBitmap, (startX + endX) / 2f - selectBitmap.getWidth() / 2f,
                            ((startY + endY) / 2f - mCircleSize / 2f) - selectBitmap.getHeight() / 2f, mPaint);
                } else {
                    canvas.drawBitmap(hasBitmap, (startX + endX) / 2f - hasBitmap.getWidth() / 2f,
                            ((startY + endY) / 2f - mCircleSize / 2f) - hasBitmap.getHeight() / 2f, mPaint);
                }
                if (bean.getStatus() == 1) {
                    mPaint.setColor(mNormalTextColor);//正常文本颜色
                } else {
                    mPaint.setColor(mHasTextColor);
                }
            } else {
                mPaint.setColor(mTextColor);
            }

            String value = String.valueOf(day);
            int textStartX = (int) (mColumnSize * i + (mColumnSize - mPaint.measureText(value)) / 2);
            // Subtracting half of ascent plus descent centres the glyphs on the row middle; the
            // draw then lifts them by half the circle size.
            int textStartY = (int) (mRowSize / 2 - (mPaint.ascent() + mPaint.descent()) / 2);
            // 绘制日期
            canvas.drawText(value, textStartX,
                    textStartY - mCircleSize / 2f, mPaint);

        }

    }

    /**
     * 画当前月
     *
     * @param canvas -
     */
    private void drawThisMonth(Canvas canvas) {
        int monthDay = CalendarUtils.getMonthDays(mDefYear, mDefMonth);
        int weekNumber = CalendarUtils.getFirstDayWeek(mDefYear, mDefMonth);
        int days = 0;
        while (days < monthDay) {

            // Cell index from 0 to 41. Here row is the column (temp % 7) and col is the grid row
            // (temp / 7). With weekNumber 4, day 1 gets index 3, which is column 3 of the first
            // row.
            int temp = days + weekNumber - 1;
            int row = temp % 7;
            int col = temp / 7;

            // The grid has six rows, so filling stops once the index reaches a seventh row.
            if (col == 6) {
                break;
            }
            //以内存作为画布，记录日期的值
            mDaysText[col][row] = ++days;
            int day = mDaysText[col][row];

            String data = String.valueOf(day);
            int startX = mColumnSize * row;
            int startY = mRowSize * col;
            int endX = startX + mColumnSize;
            int endY = startY + mRowSize;
            // 绘制选中圆点
            if (mSelDay == day && mSelMonth == mDefMonth && mSelYear == mDefYear) {
                // Reached only when day, month and year all match the selection, so the same day
                // number in another month gets no dot.
                mPaint.setColor(mPointColor);
                // The dot sits at the cell centre plus half the circle plus 16 px, below the
                // number; with 100 px rows and mCircleSize 33, row 0 gives 50 - 16.5 + 33 + 16 =
                // 82.5.
                canvas.drawCircle((startX + endX) / 2f, (startY + endY) / 2f - mCircleSize / 2f + mCircleSize + 16,
                        mPointSize, mPaint);
            }
            // 绘制标记
            ClockInCalendarBean bean = getFlagDataByYMD(mDefYear, mDefMonth, day);
            if (bean != null) {
                if (bean.getStatus() == 1) {//选中
                    canvas.drawBitmap(selectBitmap,
                            (startX + endX) / 2f - selectBitmap.getWidth() / 2f,
                            ((startY + endY) / 2f - mCircleSize / 2f) - selectBitmap.getHeight() / 2f, mPaint);
                } else {
                    canvas.drawBitmap(hasBitmap,
                            (startX + endX) / 2f - hasBitmap.getWidth() / 2f,
                            ((startY + endY) / 2f - mCircleSize / 2f) - hasBitmap.getHeight() / 2f, mPaint);
                }
                if (bean.getStatus() == 1) {
                    mPaint.setColor(mNormalTextColor);//正常文本颜色
                } else {
                    mPaint.setColor(mHasTextColor);
                }
            } else {
                mPaint.setColor(mTextColor);
            }

            // 绘制日期
            if (mToadyDay == day && mToadyMonth == mDefMonth && mToadyYear == mDefYear) {
                // Today's cell shows this label instead of its number but keeps the marker and
                // colour chosen above.
                data = "今";
            }
            canvas.drawText(
                    data,
                    (int) (mColumnSize * row + (mColumnSize - mPaint.measureText(data)) / 2),
                    (int) (mRowSize * col + mRowSize / 2 - (mPaint.ascent() + mPaint.descent()) / 2) - mCircleSize / 2f,
                    mPaint);

        }
    }

    /**
     * 画下个月
     *
     * @param canvas -
     */
    private void drawNextMonth(Canvas canvas) {

        int monthDay = CalendarUtils.getMonthDays(mDefYear, mDefMonth);
        int weekNumber = CalendarUtils.getFirstDayWeek(mDefYear, mDefMonth);
        // Cells left after the leading days and this month, since 42 - monthDay - (weekNumber -
        // 1). For a 30-day month with weekNumber 4 this gives 9. Zero or less draws nothing.
        int nextCount = 42 - monthDay - weekNumber + 1;//下个月要绘制的格数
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
        for (int i = 0; i < nextCount; i++) {
            // Continues the cell index after this month's last day, so the column follows on from
            // it.
            int temp = i + monthDay + weekNumber - 1;
            int row = temp % 7;
            // Grid rows are counted back from the last row. With nextCount 2, both cells land in
            // row 5. With nextCount 9, the first two cells land in row 4.
            int j = 5 - (nextCount - i - 1) / 7;
            //以内存作为画布，记录日期的值
            mDaysText[j][row] = i + 1;
            int day = mDaysText[j][row];
            String data = String.valueOf(day);
            int startX = mColumnSize * row;
            int startY = mRowSize * j;
            int endX = startX + mColumnSize;
            int endY = startY + mRowSize;
            // 标记
            ClockInCalendarBean bean = getFlagDataByYMD(nextYear, nextMonth, day);
            // The marker is looked up under the next month's year and month, not the displayed
            // one.
            if (bean != null) {
                if (bean.getStatus() == 1) {//选中
                    canvas.drawBitmap(selectBitmap, (startX + endX) / 2f - selectBitmap.getWidth() / 2f,
                            ((startY + endY) / 2f - mCircleSize / 2f) - selectBitmap.getHeight() / 2f, mPaint);
                } else {
                    canvas.drawBitmap(hasBitmap, (startX + endX) / 2f - hasBitmap.getWidth() / 2f,
                            ((startY + endY) / 2f - mCircleSize / 2f) - hasBitmap.getHeight() / 2f, mPaint);
                }
                if (bean.getStatus() == 1) {
                    mPaint.setColor(mNormalTextColor);//正常文本颜色
                } else {
                    mPaint.setColor(mHasTextColor);
                }
            } else {
                mPaint.setColor(mTextColor);
            }

            // 绘制日期
            canvas.drawText(data,
                    (int) (mColumnSize * row + (mColumnSize - mPaint.measureText(data)) / 2),
                    (int) (mRowSize * j + mRowSize / 2 - (mPaint.ascent() + mPaint.descent()) / 2) - mCircleSize / 2f,
                    mPaint);
        }
    }

    /**
     * 处理点击事件
     *
     * @param x -
     * @param y -
     */
    @Override
    public void doClickAction(int x, int y) {
        Ln.e("doClickAction");
        // Taps below the view are ignored.
        if (y > getHeight()) {
            return;
        }
        // Both sizes stay zero until initSize runs during a draw; the check also prevents dividing
        // by zero.
        if (mRowSize == 0 || mColumnSize == 0) {
            return;
        }
        int row = y / mRowSize;
        int col = x / mColumnSize;
        // Clamping catches the pixels left over by integer division: with 142 px columns, x 998
        // gives column 7, which becomes 6.
        row = Math.min(row, 5);
        col = Math.min(col, 6);
        int lastYear;
        int lastMonth;
        int nextYear;
        int nextMonth;
        int selectYear = mDefYear;
        int selectMonth = mDefMonth;
        // 上一个月
        if (row == 0 && mDaysText[row][col] >= 23) {
            // Here the cell belongs to the previous month: row 0 holds this month's days only up
            // to 7, while previous-month days start at 23 or more, as a 28-day month with
            // weekNumber 7 gives 28 - 7 + 2.
            if (mDefMonth == 1) {
                lastYear = mDefYear - 1;
                lastMonth = 12;
            } else {
                lastYear = mDefYear;
                lastMonth = mDefMonth - 1;
            }
            if (mDateClickListener != null) {
                mDateClickListener.onClickLastMonth(true, lastYear, lastMonth, mDaysText[row][col]);
            }
        } else {
            // The same count drawNextMonth uses, the number of cells after this month.
            int nextCount = 42 - CalendarUtils.getMonthDays(mDefYear, mDefMonth) - CalendarUtils.getFirstDayWeek(mDefYear, mDefMonth) + 1;//下个月要绘制的格数
            // 下一个月
            if (mDaysText[row][col] <= nextCount && row >= 4) {
                // Here the cell belongs to the next month: those cells appear only in rows 4 and 5
                // and hold 1 to nextCount, at most 14, while this month's days there are 23 or
                // more.
                if (mDefMonth == 12) {
                    nextYear = mDefYear + 1;
                    nextMonth = 1;
                } else {
                    nextYear = mDefYear;
                    nextMonth = mDefMonth + 1;
                }
                if (mDateClickListener != null) {
                    mDateClickListener.onClickNextMonth(true, nextYear, nextMonth, mDaysText[row][col]);
                }
            } else {//这个月

                // Any other cell is a day of the shown month, so the default year and month are
                // used.
                clickThisMonth(true, false, selectYear, selectMonth, mDaysText[row][col]);

            }
        }
    }

    public void clickThisMonth(boolean isClick, boolean fromOutside, int selectYear, int selectMonth, int selectDay) {
        // The result of the base-class handling is passed on as thisMonth, and fromOutside fills
        // the listener's fromUser argument.
        boolean b = clickThisMonthOrWeek(isClick, fromOutside, selectYear, selectMonth, selectDay);
        if (mDateClickListener != null) {
            mDateClickListener.onClickThisMonth(isClick, b, fromOutside, selectYear, selectMonth, selectDay);
        }
    }

    public void setOnDateClickListener(OnMonthClickListener listener) {
        this.mDateClickListener = listener;
    }


}
