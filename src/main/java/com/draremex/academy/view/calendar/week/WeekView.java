/*
 * Draws one week of seven days starting at mStartDate and turns taps into dates. At construction,
 * if the week contains the current moment, today's day of month is selected. Otherwise a default
 * date is set: the week start, or the date from CalendarUtils.getLastMonthFirstDay when that one
 * is later. Drawing circles the selected day, colors flagged dates, and shows today as a single
 * character. A tap picks the column under it and goes through clickThisWeek, which asks BaseView's
 * clickThisMonthOrWeek and then tells the listener.
 */
package com.draremex.academy.view.calendar.week;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.draremex.academy.common.SharedSession;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.view.calendar.BaseView;
import com.draremex.academy.view.calendar.CalendarData;
import com.draremex.academy.view.calendar.CalendarUtils;

import java.util.Calendar;

import org.joda.time.DateTime;

public class WeekView extends BaseView {

    private DateTime mStartDate;

    private OnWeekClickListener mOnWeekClickListener;

    public WeekView(Context context, DateTime startDate) {
        this(context, null, startDate);
    }

    public WeekView(Context context, TypedArray array, DateTime startDate) {
        this(context, array, null, startDate);
    }

    public WeekView(Context context, TypedArray array, AttributeSet attrs, DateTime startDate) {
        this(context, array, attrs, 0, startDate);
    }

    public WeekView(Context context, TypedArray array, AttributeSet attrs, int defStyleAttr, DateTime startDate) {
        super(context, attrs, defStyleAttr);
        initAttrs(array, startDate);
        initPaint();
        initWeek();
        initGestureDetector();
    }

    private void initAttrs(TypedArray array, DateTime startDate) {
        initAttrs(array);
        this.mStartDate = startDate;
    }

    private void initWeek() {
        Calendar calendar = Calendar.getInstance();
        mCurrYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added to match Joda's months, which run from 1 to
        // 12.
        mCurrMonth = calendar.get(Calendar.MONTH) + 1;
        mCurrDay = calendar.get(Calendar.DATE);

        CalendarData firstDay = CalendarUtils.getLastMonthFirstDay(mCurrYear, mCurrMonth);


        DateTime nextStartDate = mStartDate.plusDays(7);

        int startMonth = mStartDate.getMonthOfYear();
        int startDay = mStartDate.getDayOfMonth();
        // The week contains now when start <= now < start + 7 days.
        if (mStartDate.getMillis() <= System.currentTimeMillis() && nextStartDate.getMillis() > System.currentTimeMillis()) {
            if (mStartDate.getMonthOfYear() != nextStartDate.getMonthOfYear()) {
                // If the week crosses a month boundary, a day of month smaller than the start day
                // must be in the next month. For a week starting Jan 29 with today Feb 2, 2 < 29,
                // so February of nextStartDate's year is selected.
                if (mCurrDay < startDay) {
                    setSelectYearMonth(nextStartDate.getYear(), nextStartDate.getMonthOfYear(), mCurrDay);
                } else {
                    setSelectYearMonth(mStartDate.getYear(), startMonth, mCurrDay);
                }
            } else {
                setSelectYearMonth(mStartDate.getYear(), startMonth, mCurrDay);
            }
        } else {
            // A week that does not contain now defaults to its own start date, moved forward to
            // firstDay if the start is earlier.
            if (firstDay.compareTo(new CalendarData(mStartDate.getYear(), startMonth, startDay)) > 0) {
                setDefYearMonth(firstDay.getYear(), firstDay.getMonth(), firstDay.getDay());
            } else {
                setDefYearMonth(mStartDate.getYear(), startMonth, startDay);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        initSize();
        drawThisWeek(canvas);
    }

    @Override
    public void initSize() {
        // Recomputed on every draw, so mColumnSize is 0 until the first onDraw runs.
        mColumnSize = getWidth() / 7;
        mRowSize = getHeight();
        mSelectCircleSize = mRowSize / 2;
    }

    private void drawThisWeek(Canvas canvas) {
        for (int i = 0; i < 7; i++) {
            DateTime date = mStartDate.plusDays(i);
            int day = date.getDayOfMonth();
            int month = date.getMonthOfYear();
            String text = String.valueOf(day);
            if (day == mSelDay) {
                int startX = mColumnSize * i;
                int endX = startX + mColumnSize;
                mPaint.setColor(mSelectCircleColor);
                // The circle is centred in column i, with a radius of half the row height.
                canvas.drawCircle((startX + endX) / 2f, mRowSize / 2f, mSelectCircleSize, mPaint);
            }

            CalendarData calendarData = new CalendarData(date.getYear(), date.getMonthOfYear(), day);
            // The selected text color needs both day and month to match, and it wins over the flag
            // color.
            if (day == mSelDay && month == mSelMonth) {
                mPaint.setColor(mSelectTextColor);
            } else if (ListUtils.isNotEmpty(mFlagDatas) && mFlagDatas.contains(calendarData)) {
                mPaint.setColor(mFlagTextColor);
            } else {
                mPaint.setColor(mNormalTextColor);
            }

            if (date.getYear() == mCurrYear && month == mCurrMonth && day == mCurrDay && mCurrYear == mDefYear) {
                text = "今";
            }
            // Despite its name, this is the x position that centres the text in column i.
            int textWidth = (int) (mColumnSize * i + (mColumnSize - mPaint.measureText(text)) / 2);
            int textHeight = (int) (mRowSize / 2 - (mPaint.ascent() + mPaint.descent()) / 2);
            canvas.drawText(text, textWidth, textHeight, mPaint);
        }
    }

    @Override
    public void doClickAction(int x, int y) {
        Ln.e("doClickAction");
        if (y > getHeight()) {
            return;
        }
        // This avoids dividing by zero when a tap comes before the first draw has set the column
        // size.
        if (mColumnSize == 0) {
            return;
        }
        // Taps in the leftover pixels beyond seven columns fall in the last column: a width of
        // 1080 gives 154 px columns, and x = 1079 gives 7, which becomes 6.
        int position = Math.min(x / mColumnSize, 6);
        DateTime clickDate = mStartDate.plusDays(position);
        clickThisWeek(true, false, clickDate.getYear(), clickDate.getMonthOfYear(), clickDate.getDayOfMonth());
    }

    /**
     * 点击某一个Week
     */
    public void clickThisWeek(boolean isClick, boolean isClickThisMonth, int year, int month, int day) {
        // The listener gets isClick as its first argument and the result computed here as its
        // second.
        boolean clickThis = clickThisMonthOrWeek(isClick, isClickThisMonth, year, month, day);
        if (mOnWeekClickListener != null) {
            mOnWeekClickListener.onClickDate(isClick, clickThis, isClickThisMonth, year, month, day);
        }
        // Only real taps record this view in SharedSession; automatic choices made when a page is
        // selected do not.
        if(isClick) {
            SharedSession.getInstance().setClickWeekView(this);
        }
    }

    public void setOnWeekClickListener(OnWeekClickListener onWeekClickListener) {
        this.mOnWeekClickListener = onWeekClickListener;
    }

    public DateTime getStartDate(){
        return mStartDate;
    }

    public DateTime getEndDate(){
        // The week's last day is included, so the end is six days after the start.
        return mStartDate.plusDays(6);
    }
}
