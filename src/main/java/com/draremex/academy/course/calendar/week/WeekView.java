/*
 * Draws one row of seven day cells starting at the date given at construction and turns taps into
 * date selections. A cell gets a flag bitmap when a flag entry matches its date. It gets a
 * selection bitmap when it matches the selected year, month and day inherited from BaseView. A
 * watch badge sits at the flag bitmap's bottom-right corner when the flag entry's isWatch is true,
 * and today's cell shows "今" instead of its number. A tap is mapped to a column and then a date,
 * and goes through clickThisWeek, which calls clickThisMonthOrWeek and passes its boolean result
 * to the listener. Cell sizes are recomputed from the view's size on each draw.
 */
package com.draremex.academy.course.calendar.week;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.draremex.academy.course.calendar.BaseView;
import com.draremex.academy.course.calendar.CalendarBean;
import com.draremex.academy.course.calendar.CalendarSharedSession;
import com.draremex.academy.utils.Ln;

import org.joda.time.DateTime;

public class WeekView extends BaseView {

    private OnWeekClickListener mOnWeekClickListener;
    private DateTime mStartDate;

    public WeekView(Context context, DateTime monthOffsetDate) {
        this(context, null, monthOffsetDate);
    }

    public WeekView(Context context, TypedArray array, DateTime monthOffsetDate) {
        this(context, array, null, monthOffsetDate);
    }

    public WeekView(Context context, TypedArray array, AttributeSet attrs, DateTime monthOffsetDate) {
        this(context, array, attrs, 0, monthOffsetDate);
    }

    public WeekView(Context context, TypedArray array, AttributeSet attrs,
                    int defStyleAttr, DateTime monthOffsetDate) {
        super(context,attrs,defStyleAttr);
        initAttrs(array);
        initPaint();
        // initWeek sets mStartDate, so it has to run before any drawing or click code reads it.
        initWeek(monthOffsetDate);
        initGestureDetector();
    }

    private void initWeek(DateTime monthOffsetDate) {
        mStartDate = monthOffsetDate;
        CalendarSharedSession calendarSharedSession = CalendarSharedSession.getInstance();
        CalendarBean todayCalendar = calendarSharedSession.getTodayCalendar();
        // Today's date is copied from the session once, at construction, and later drawing
        // compares against this copy.
        mToadyYear = todayCalendar.getYear();
        mToadyMonth = todayCalendar.getMonth();
        mToadyDay = todayCalendar.getDay();
        // The week's first date is handed to setDefYearMonth; the getDefYear, getDefMonth and
        // getDefDay values that WeekCalendarView reports on page change come from the same
        // BaseView.
        setDefYearMonth(mStartDate.getYear(), mStartDate.getMonthOfYear(), mStartDate.getDayOfMonth());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        initSize();
        drawThisWeek(canvas);
    }

    @Override
    public void initSize() {
        // Integer division: a width of 1080 gives 154-pixel columns, leaving 2 pixels unused at
        // the right edge.
        mColumnSize = getWidth() / 7;
        mRowSize = getHeight();
        super.initSize();
    }

    private void drawThisWeek(Canvas canvas) {
        for (int i=0; i<7; i++) {
            DateTime date = mStartDate.plusDays(i);
            int day = date.getDayOfMonth();
            int month = date.getMonthOfYear();
            String text = String.valueOf(day);

            // Centres the flag bitmap in its column; a 154-pixel column with a 60-pixel bitmap
            // puts it 47 pixels in.
            int startX = mColumnSize * i + (mColumnSize - hasBitmap.getWidth()) / 2;
            int startY = (mRowSize - hasBitmap.getHeight()) / 2;

            CalendarBean calendarBean = getFlagDataByYMD(date.getYear(), date.getMonthOfYear(), day);
            if (calendarBean != null) {
                mPaint.setColor(mSelectIconColor);
                canvas.drawBitmap(hasBitmap, startX, startY, mPaint);
                mPaint.setColor(mHasTextColor);
            } else {
                mPaint.setColor(mNormalTextColor);
            }

            // The selection check runs after the flag check, so a selected cell ends with the
            // selected text color whether or not it is flagged.
            if (mSelDay == day && mSelMonth == month && mSelYear == date.getYear()) {
                mPaint.setColor(mSelectIconColor);
                startX = mColumnSize * i + (mColumnSize - selectBitmap.getWidth()) / 2;
                startY = (mRowSize - selectBitmap.getHeight()) / 2;

                canvas.drawBitmap(selectBitmap, startX, startY, mPaint);
                if (calendarBean != null && calendarBean.isWatch()) {
                    // The badge lines up with the flag bitmap's box, not the selection bitmap's,
                    // so it sits in the same spot whether or not the cell is selected.
                    canvas.drawBitmap(selectBitmapWatch,
                            mColumnSize * i + (mColumnSize - hasBitmap.getWidth()) / 2
                                    + hasBitmap.getWidth() - selectBitmapWatch.getWidth(),
                            (mRowSize - hasBitmap.getHeight()) / 2
                                    + hasBitmap.getHeight() - selectBitmapWatch.getHeight(),
                            mPaint
                    );
                }
                mPaint.setColor(mSelectTextColor);
            } else {
                if (calendarBean != null && calendarBean.isWatch()) {
                    canvas.drawBitmap(selectBitmapWatch,
                            mColumnSize * i + (mColumnSize - hasBitmap.getWidth()) / 2
                                    + hasBitmap.getWidth() - selectBitmapWatch.getWidth(),
                            (mRowSize - hasBitmap.getHeight()) / 2
                                    + hasBitmap.getHeight() - selectBitmapWatch.getHeight(),
                            mPaint
                    );
                }
            }

            if (date.getYear() == mToadyYear && month == mToadyMonth && day == mToadyDay) {
                // Only the label changes; the text color chosen above still applies to today's
                // cell.
                text = "今";
            }

            int dateX = (int)(mColumnSize * i + (mColumnSize - mPaint.measureText(text)) / 2);
            // ascent is negative and descent positive, so subtracting half their sum puts the
            // baseline where the glyphs are centred on the row's middle.
            int dateY = (int)(mRowSize / 2 - (mPaint.ascent() + mPaint.descent()) / 2);
            canvas.drawText(text, dateX, dateY, mPaint);
        }
    }

    @Override
    public void doClickAction(int clickX, int clickY) {
        Ln.e("doClickAction");
        if (clickY > getHeight()) {
            return;
        }

        // Until a column width has been computed, a tap cannot be mapped to a column and is
        // ignored.
        if (mColumnSize == 0) {
            return;
        }

        // Taps in the leftover pixels past the seventh column are clamped to it; with 154-pixel
        // columns, x = 1079 gives 7, which becomes 6.
        int col = Math.min(clickX / mColumnSize, 6);
        DateTime date = mStartDate.plusDays(col);
        clickThisWeek(true, false, date.getYear(), date.getMonthOfYear(), date.getDayOfMonth());
    }

    /**
     * WeekCalendarView calls this with isClick false when a page is selected, and doClickAction
     * calls it with isClick true for taps.
     */
    public void clickThisWeek(boolean isClick, boolean isScroll, int year, int month, int day) {
        boolean isMonthOrWeekClick = clickThisMonthOrWeek(isClick, isScroll, year, month, day);
        if (mOnWeekClickListener != null) {
            mOnWeekClickListener.onClickDate(isClick, isMonthOrWeekClick, isScroll, year, month, day);
        }
    }

    public void setOnWeekClickListener(OnWeekClickListener onWeekClickListener) {
        mOnWeekClickListener = onWeekClickListener;
    }

    public DateTime getStartDate() {
        return mStartDate;
    }

    public DateTime getEndDate() {
        // The range is inclusive, ending on the seventh day of the row.
        return mStartDate.plusDays(6);
    }
}
