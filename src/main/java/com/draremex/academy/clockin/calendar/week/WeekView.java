/*
 * Draws one row of seven days starting at a given date and turns taps into date selections. Each
 * cell shows the day number (or a fixed label for today), a bitmap and a text color taken from the
 * matching flag entry, and a dot under the selected date. Sizes are recomputed from the view's
 * width and height on every draw, so taps are ignored until the first draw has set the column
 * width. Taps and page replays both pass through clickThisWeek, which calls clickThisMonthOrWeek
 * and notifies the listener with its result.
 */
package com.draremex.academy.clockin.calendar.week;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.draremex.academy.clockin.bean.ClockInCalendarBean;
import com.draremex.academy.clockin.calendar.BaseView;
import com.draremex.academy.clockin.calendar.SharedSession;
import com.draremex.academy.utils.Ln;

import org.joda.time.DateTime;

public class WeekView extends BaseView {
    /**
     * First of the seven dates drawn; cell i shows this date plus i days.
     */
    private DateTime mStartDate;
    private OnWeekClickListener mOnWeekClickListener;

    public WeekView(Context context, DateTime startDate) {
        this(context, null, startDate);
    }

    public WeekView(Context context,TypedArray array, DateTime startDate) {
        this(context,array, null, startDate);
    }

    public WeekView(Context context,TypedArray array, AttributeSet attrs, DateTime startDate) {
        this(context,array, attrs, 0, startDate);
    }

    public WeekView(Context context,TypedArray array, AttributeSet attrs, int defStyle,DateTime startDate) {
        super(context, attrs, defStyle);
        initAttrs(array);
        initPaint();
        initWeek(startDate);
        initGestureDetector();
    }

    private void initWeek(DateTime startDate){
        this.mStartDate = startDate;
        ClockInCalendarBean clockInCalendarBean = SharedSession.getInstance().getTodayCalendar();
        mToadyYear = clockInCalendarBean.getYear();
        mToadyMonth = clockInCalendarBean.getMonth();
        mToadyDay = clockInCalendarBean.getDayA();
        // The week's first day becomes the default date that WeekCalendarView replays when this
        // page is selected.
        setDefYearMonth(mStartDate.getYear(), mStartDate.getMonthOfYear(), mStartDate.getDayOfMonth());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        initSize();
        drawThisWeek(canvas);
    }

    @Override
    public void initSize() {
        // Integer division can leave spare pixels at the right edge: width 1080 gives columns of
        // 154 and 2 unused pixels.
        mColumnSize = getWidth() / 7;
        mRowSize = getHeight();
        // A row 150 high gives mCircleSize 50, which puts the flag bitmap and text centers 25
        // above the middle.
        mCircleSize = mRowSize / 3;
        super.initSize();
    }

    private void drawThisWeek(Canvas canvas){
        for (int i = 0; i < 7; i++) {
            DateTime now = mStartDate.plusDays(i);
            int day = now.getDayOfMonth();
            int month = now.getMonthOfYear();
            //绘制文字
            String content = String.valueOf(day);
            int start = i * mColumnSize;
            int end = start + mColumnSize;
            //绘制选中日期下方的圆点
            if (mSelDay == day && mSelMonth == month && mSelYear == now.getYear()) {
                mPaint.setColor(mPointColor);
                // The dot sits mCircleSize/2 + 16 below the row middle: row 150 and circle 50
                // place it at y 116.
                canvas.drawCircle((start + end) / 2f, mRowSize / 2f - mCircleSize / 2f + mCircleSize + 16, mPointSize, mPaint);
            }

            // 绘制标记数据
            ClockInCalendarBean clockInCalendarBean = getFlagDataByYMD(now.getYear(),now.getMonthOfYear(),now.getDayOfMonth());
            if (clockInCalendarBean != null){
                // Status 1 uses selectBitmap with mNormalTextColor, any other status uses
                // hasBitmap with mHasTextColor, and dates without an entry use mTextColor.
                if (clockInCalendarBean.getStatus() == 1){
                    canvas.drawBitmap(selectBitmap, (start + end) / 2f-selectBitmap.getWidth()/2f,
                            mRowSize / 2f - mCircleSize / 2f - selectBitmap.getHeight() / 2f,
                            mPaint);
                }else {
                    canvas.drawBitmap(hasBitmap, (start + end) / 2f-hasBitmap.getWidth()/2f,
                            mRowSize / 2f - mCircleSize / 2f - hasBitmap.getHeight() / 2f,
                            mPaint);
                }
                // 已打卡与未打卡的日期文字使用不同颜色
                if (clockInCalendarBean.getStatus() == 1){
                    mPaint.setColor(mNormalTextColor);
                }else {
                    mPaint.setColor(mHasTextColor);
                }
            }else {
                mPaint.setColor(mTextColor);
            }

            // Today's label keeps the color chosen above from its flag entry.
            if (now.getYear() == mToadyYear && month == mToadyMonth && day == mToadyDay){
                content = "今";
            }

            // 绘制日期文字
            canvas.drawText(content,
                    (int) (i * mColumnSize +
                            (mColumnSize - mPaint.measureText(content)) / 2f),
                    (int) (mRowSize / 2 -
                            (mPaint.ascent() + mPaint.descent()) / 2f)
                            - mCircleSize / 2,
                    mPaint);
        }
    }

    @Override
    public void doClickAction(int x, int y) {
        Ln.e("doClickAction");
        // Taps below the row are dropped.
        if (y > getHeight()){
            return;
        }
        // This is zero until onDraw has run initSize, and the division below would fail on it.
        if (mColumnSize == 0) {
            return;
        }
        // The clamp covers the spare right-edge pixels: with columns of 154, x 1079 gives 7, which
        // maps to the last day, index 6.
        int index = Math.min(x / mColumnSize, 6);
        DateTime now = mStartDate.plusDays(index);
        clickThisWeek(true,false,now.getYear(),now.getMonthOfYear(),now.getDayOfMonth());
    }
    public void clickThisWeek(boolean isClick,boolean isScroll, int year, int month, int day) {

        // The result of BaseView's clickThisMonthOrWeek is forwarded as isFirstValid.
        boolean isFirstValid = clickThisMonthOrWeek(isClick,isScroll, year, month, day);

        if (null != mOnWeekClickListener) {
            mOnWeekClickListener.onClickDate(isClick,isFirstValid, isScroll,year,month,day);
        }
    }

    public void setOnWeekClickListener(OnWeekClickListener onWeekClickListener) {
        this.mOnWeekClickListener = onWeekClickListener;
    }

    public DateTime getStartDate() {
        return mStartDate;
    }

    public DateTime getEndDate() {
        // Last of the seven dates, six days after the start.
        return mStartDate.plusDays(6);
    }
}
