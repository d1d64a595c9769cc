/*
 * Keeps a month pager and a week pager showing the same selected date, and slides a content block
 * up or down over them. The constructor reads the attributes and seeds the shared session with the
 * date range. onFinishInflate then finds the children, wires internal listeners and picks the
 * starting state. A touch is recorded in dispatchTouchEvent, and onInterceptTouchEvent claims
 * steep vertical drags. onTouchEvent then feeds the gesture detector, whose listener is built with
 * this layout and shifts both views through onCalendarScroll. On release, changeCalendarState
 * animates the content and settles mState, visibilities and Y offsets through changeState,
 * resetCalendar and resetCalendarPosition.
 */
package com.draremex.academy.view.calendar.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.draremex.academy.common.SharedSession;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.view.calendar.CalendarData;
import com.draremex.academy.view.calendar.CalendarUtils;
import com.draremex.academy.view.calendar.OnCalendarClickListener;
import com.draremex.academy.view.calendar.OnCalendarOpenListener;
import com.draremex.academy.view.calendar.month.MonthCalendarView;
import com.draremex.academy.view.calendar.month.MonthView;
import com.draremex.academy.view.calendar.week.WeekCalendarView;
import com.draremex.academy.view.calendar.week.WeekView;

import java.util.Calendar;
import java.util.List;

import org.joda.time.DateTime;

import unnamed.R;

/**
 * Hosts a month calendar, a week calendar and a content block (children month_calendar,
 * week_calendar and layout_content); vertical drags collapse the month into its selected week row or
 * expand it back. The calendar covers last month, this month and next month: the layout puts that
 * range in the SharedSession before its children are built, and reports it through
 * getCalStartTime/getCalEndTime. Month and week selections are kept in step and forwarded to the
 * OnCalendarClickListener.
 */
public class CalendarLayout extends FrameLayout {

    /**
     * Direction codes sent outward by forwardPageChange: -1 on the first page, 1 on the last page,
     * 0 on any page between.
     */
    private static final int CHANGE_MONTH_LEFT = -1, CHANGE_MONTH_CENTER = 0, CHANGE_MONTH_RIGHT = 1;
    /**
     * Values of the default_view attribute: 0 starts open with the month shown, 1 starts closed
     * with the week shown.
     */
    private static final int DEFAULT_MONTH = 0;
    private static final int DEFAULT_WEEK = 1;

    private int mDefaultView;
    /**
     * Only when set does bindingMonthAndWeekCalendar recompute mCurrentRowsIsSix from the current
     * month; otherwise it stays true.
     */
    private boolean mIsAutoChangeMonthRow;
    /**
     * OPEN means the month pager is visible and the week pager invisible, CLOSE the reverse;
     * bindingMonthAndWeekCalendar overwrites this starting value.
     */
    private CalendarState mState = CalendarState.CLOSE;
    /**
     * Height in pixels of one week row, the unit for every Y offset in this layout.
     */
    private int mRowSize;
    /**
     * Picks the open content position: the full month height for six rows, one row less otherwise.
     * It also picks the month's scroll divisor of 5 or 4.
     */
    private boolean mCurrentRowsIsSix = true;

    private OnCalendarClickListener mOnCalendarClickListener;
    private OnCalendarOpenListener mOnCalendarOpenListener;

    private MonthCalendarView mMonthCalendarView;
    private WeekCalendarView mWeekCalendarView;
    private LinearLayout mLayoutContent;

    /**
     * The selected date with a 1-based month, also as Joda expects in checkWeekCalendar. Week and
     * month distances are measured from it, so every move must compute the distance before
     * overwriting it.
     */
    private int mCurrentSelectYear, mCurrentSelectMonth, mCurrentSelectDay;
    private long mCalStartTime;
    private long mCalEndTime;

    /**
     * Built without a looper argument, so it posts to the thread that created the view; it runs
     * the 50 ms page retries.
     */
    private final Handler mHandler = new Handler();
    private GestureDetector mGestureDetector;
    private float mDownX;
    private float mDownY;
    /**
     * Set once this layout handles a MOVE; from then on onInterceptTouchEvent claims every event
     * until UP or CANCEL clears it.
     */
    private boolean mIsScrolling = false;
    /**
     * Field initializers run after the superclass constructor, so resources are available here.
     * One value caps each upward scroll step; the other is the slop before a vertical drag is
     * intercepted.
     */
    private int mAutoScrollDistance = getResources().getDimensionPixelSize(R.dimen.course_auto_scroll_distance);
    private int mMinDistance = getResources().getDimensionPixelSize(R.dimen.course_calendar_min_distance);

    public CalendarLayout(Context context) {
        this(context, null);
    }

    public CalendarLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalendarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CalendarLayout);
        mDefaultView = a.getInt(R.styleable.CalendarLayout_default_view, DEFAULT_MONTH);
        mIsAutoChangeMonthRow = a.getBoolean(R.styleable.CalendarLayout_auto_change_month_row, false);
        // Recycling returns the TypedArray to the pool; it must not be read afterwards.
        a.recycle();
        mRowSize = getResources().getDimensionPixelSize(R.dimen.week_calendar_height);
        // Runs in the constructor, before onFinishInflate, so the selection and range exist when
        // the children are bound.
        initDate();
        // The detector gets DOWN from dispatchTouchEvent and the rest from transferEvent, so a
        // drag that starts on a child still has its starting point.
        mGestureDetector = new GestureDetector(getContext(), new OnCalendarScrollListener(this));
    }

    /**
     * Selects today and sets the range, from the first day of last month to the last day of next
     * month, with the week pages it spans, in the session that the month and week pagers read.
     */
    private void initDate() {
        Calendar today = Calendar.getInstance();
        int year = today.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added to match the 1-based months used everywhere
        // else here.
        int month = today.get(Calendar.MONTH) + 1;
        int day = today.get(Calendar.DAY_OF_MONTH);
        resetCurrentSelectDate(year, month, day);

        CalendarData start = CalendarUtils.getLastMonthFirstDay(year, month);
        int endYear = month == 12 ? year + 1 : year;
        // December rolls the end into month 1 of the next year; any other month moves to month + 1
        // of the same year, ending on that month's day count.
        int endMonth = month == 12 ? 1 : month + 1;
        CalendarData end = new CalendarData(endYear, endMonth, CalendarUtils.getMonthDays(endYear, endMonth));

        SharedSession session = SharedSession.getInstance();
        session.setStartCalendar(start);
        session.setEndCalendar(end);
        // The week index is the page holding today. The count adds one so both end weeks are
        // pages, e.g. an end 9 weeks after the start gives pages 0 to 9.
        session.setWeekIndex(CalendarUtils.getWeeksAgo(start.getYear(), start.getMonth(), start.getDay(), year, month, day));
        session.setWeekCount(CalendarUtils.getWeeksAgo(start.getYear(), start.getMonth(), start.getDay(),
                end.getYear(), end.getMonth(), end.getDay()) + 1);

        mCalStartTime = CalendarUtils.getLastMonthFirstDayTime(year, month);
        mCalEndTime = CalendarUtils.getNextMonthMaxDayTime(year, month);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Each id must be present among the children; bindingMonthAndWeekCalendar dereferences all
        // three without checks.
        mMonthCalendarView = findViewById(R.id.month_calendar);
        mWeekCalendarView = findViewById(R.id.week_calendar);
        mLayoutContent = findViewById(R.id.layout_content);
        bindingMonthAndWeekCalendar();
    }

    /**
     * Moves the visible page to the given date and selects it there: isClick as a tap, isScroll as
     * a selection that follows the list rather than asks for data.
     */
    public void initData(boolean isClick, boolean isScroll, int year, int month, int day) {
        Ln.e("initData year = " + year + " month = " + month + " day = " + day);
        if (mState == CalendarState.CLOSE) {
            // When closed, the week pager is visible, so it moves by the week distance from the
            // current selection. For example, a target exactly one week later gives weeks = 1 and
            // the next page. This assumes the current page holds the current selection.
            int weeks = CalendarUtils.getWeeksAgo(mCurrentSelectYear, mCurrentSelectMonth, mCurrentSelectDay, year, month, day);
            int position = mWeekCalendarView.getCurrentItem() + weeks;
            mWeekCalendarView.setCurrentItem(position);
            resetWeekViewDate(isClick, isScroll, year, month, day, position);
        } else {
            // When open, the month pager moves by the month distance instead, e.g. two months back
            // is currentItem - 2.
            int monthDis = CalendarUtils.getMonthsAgo(mCurrentSelectYear, mCurrentSelectMonth, year, month);
            int position = mMonthCalendarView.getCurrentItem() + monthDis;
            mMonthCalendarView.setCurrentItem(position);
            resetMonthViewDate(isClick, isScroll, year, month, day, position);
        }
    }

    /**
     * Right after setCurrentItem the page may not exist yet; a missing page is retried every 50 ms.
     * A position outside the pager selects nothing.
     */
    private void resetMonthViewDate(boolean isClick, boolean isScroll, int year, int month, int day, int position) {
        // Out-of-range positions end here, which also stops the retry loop below.
        if (position < 0 || position >= mMonthCalendarView.getAdapter().getCount()) {
            return;
        }
        // A page without a held view yields null here, typically right after setCurrentItem.
        MonthView monthView = mMonthCalendarView.getMonthViews().get(position);
        if (monthView != null) {
            monthView.clickThisMonth(isClick, isScroll, year, month, day);
        } else {
            // The posted lambda keeps all the arguments and retries every 50 ms until the page
            // appears.
            mHandler.postDelayed(() -> resetMonthViewDate(isClick, isScroll, year, month, day, position), 50);
        }
    }

    private void resetWeekViewDate(boolean isClick, boolean isScroll, int year, int month, int day, int position) {
        // Same bounds check and retry as resetMonthViewDate, against the week pager.
        if (position < 0 || position >= mWeekCalendarView.getAdapter().getCount()) {
            return;
        }
        WeekView weekView = mWeekCalendarView.getWeekViews().get(position);
        if (weekView != null) {
            weekView.clickThisWeek(isClick, isScroll, year, month, day);
        } else {
            mHandler.postDelayed(() -> resetWeekViewDate(isClick, isScroll, year, month, day, position), 50);
        }
    }

    public void setOnCalendarClickListener(OnCalendarClickListener l) {
        mOnCalendarClickListener = l;
    }

    public void setOnCalendarOpenListener(OnCalendarOpenListener onCalendarOpenListener) {
        mOnCalendarOpenListener = onCalendarOpenListener;
    }

    public int getCurrentSelectYear() {
        return mCurrentSelectYear;
    }

    public int getCurrentSelectMonth() {
        return mCurrentSelectMonth;
    }

    public int getCurrentSelectDay() {
        return mCurrentSelectDay;
    }

    public long getCalStartTime() {
        return mCalStartTime;
    }

    public long getCalEndTime() {
        return mCalEndTime;
    }

    /**
     * Flagged dates (days with a live) for both calendars; null clears them.
     */
    public void setMonthFlagDatas(List<CalendarData> flags) {
        // Either child may be absent if this is called before inflation finishes.
        if (mMonthCalendarView != null) {
            mMonthCalendarView.setMonthFlagDatas(flags);
        }
        if (mWeekCalendarView != null) {
            mWeekCalendarView.setMonthFlagDatas(flags);
        }
    }

    private void bindingMonthAndWeekCalendar() {
        // Each internal listener forwards events outward and then moves the other calendar to the
        // same date.
        mMonthCalendarView.setOnCalendarClickListener(mMonthCalendarClickListener);
        mWeekCalendarView.setOnCalendarClickListener(mWeekCalendarClickListener);

        Calendar currentTime = Calendar.getInstance();
        if (mIsAutoChangeMonthRow) {
            // For example, a month with six rows sets true; five or four rows sets false.
            mCurrentRowsIsSix = CalendarUtils.getMonthRows(currentTime.get(Calendar.YEAR), currentTime.get(Calendar.MONTH) + 1) == 6;
        }
        if (mDefaultView == DEFAULT_WEEK) {
            mMonthCalendarView.setVisibility(View.INVISIBLE);
            mWeekCalendarView.setVisibility(View.VISIBLE);
            mState = CalendarState.CLOSE;
            int row = CalendarUtils.getWeekRow(currentTime.get(Calendar.YEAR), currentTime.get(Calendar.MONTH) + 1, currentTime.get(Calendar.DAY_OF_MONTH));
            // Starting closed, the month is shifted up by today's row, e.g. row 2 with 40 px rows
            // gives Y = -80.
            mMonthCalendarView.setY(-row * mRowSize);
        } else {
            mMonthCalendarView.setVisibility(View.VISIBLE);
            mWeekCalendarView.setVisibility(View.INVISIBLE);
            mState = CalendarState.OPEN;
        }
    }

    private void resetCurrentSelectDate(int year, int month, int day) {
        mCurrentSelectYear = year;
        mCurrentSelectMonth = month;
        mCurrentSelectDay = day;
    }

    private void resetMonthView() {
        // Only the current page is redrawn with the new selection; other pages pick it up when
        // they are shown.
        MonthView monthView = mMonthCalendarView.getCurrentMonthView();
        if (monthView != null) {
            monthView.setDefYearMonth(mCurrentSelectYear, mCurrentSelectMonth, mCurrentSelectDay);
            monthView.invalidate();
        }
    }

    private void resetWeekView(int position) {
        WeekView weekView = mWeekCalendarView.getCurrentWeekView();
        // Without a current view, the page is built from the adapter and made current; a position
        // outside the adapter leaves everything as is.
        if (weekView == null) {
            if (position < 0 || position >= mWeekCalendarView.getWeekAdapter().getCount()) {
                return;
            }
            weekView = mWeekCalendarView.getWeekAdapter().instanceWeekView(position);
            mWeekCalendarView.setCurrentItem(position);
        }
        weekView.setDefYearMonth(mCurrentSelectYear, mCurrentSelectMonth, mCurrentSelectDay);
        weekView.invalidate();
    }

    private void forwardPageChange(int pos, int count, int year, int month, int day) {
        if (mOnCalendarClickListener == null) {
            return;
        }
        mOnCalendarClickListener.onPageChange(pos, year, month, day);
        // With 10 pages, position 0 sends (false, -1), position 9 sends (false, 1) and position 4
        // sends (true, 0). The children's own direction callbacks are ignored; this computes them
        // instead.
        if (pos == 0) {
            mOnCalendarClickListener.onPageChange(false, CHANGE_MONTH_LEFT);
        } else if (pos == count - 1) {
            mOnCalendarClickListener.onPageChange(false, CHANGE_MONTH_RIGHT);
        } else {
            mOnCalendarClickListener.onPageChange(true, CHANGE_MONTH_CENTER);
        }
    }

    /**
     * Forwards every month click outward, then moves the week calendar to the clicked date. A tap on
     * a date that selected nothing is forwarded but not synced.
     */
    private final OnCalendarClickListener mMonthCalendarClickListener = new OnCalendarClickListener() {
        @Override
        public void onClickDate(boolean isClick, boolean isValid, boolean isScroll, int year, int month, int day) {
            if (mOnCalendarClickListener != null) {
                mOnCalendarClickListener.onClickDate(isClick, isValid, isScroll, year, month, day);
            }
            // A tap that selected nothing stops here, after the outward forward.
            if (isClick && !isValid) {
                return;
            }
            // The week listener is detached while the week pager is moved and redrawn, so
            // callbacks raised meanwhile are not forwarded back.
            mWeekCalendarView.setOnCalendarClickListener(null);
            // The distance must be taken before resetCurrentSelectDate replaces the date it is
            // measured from.
            int weeks = CalendarUtils.getWeeksAgo(mCurrentSelectYear, mCurrentSelectMonth, mCurrentSelectDay, year, month, day);
            resetCurrentSelectDate(year, month, day);
            int position = mWeekCalendarView.getCurrentItem() + weeks;
            // weeks == 0 keeps the same page; moves are instant, with no animation.
            if (weeks != 0 && position >= 0 && position < mWeekCalendarView.getWeekAdapter().getCount()) {
                mWeekCalendarView.setCurrentItem(position, false);
            }
            resetWeekView(position);
            mWeekCalendarView.setOnCalendarClickListener(mWeekCalendarClickListener);
        }

        @Override
        public void onClickOut(int year, int month, int day) {
            if (mOnCalendarClickListener != null) {
                mOnCalendarClickListener.onClickOut(year, month, day);
            }
        }

        @Override
        public void onPageChange(int pos, int year, int month, int day) {
            forwardPageChange(pos, mMonthCalendarView.getAdapter().getCount(), year, month, day);
        }

        // Ignored: forwardPageChange derives the direction from the page position.
        @Override
        public void onPageChange(boolean isValid, int direction) {
        }
    };

    /**
     * Mirrors the month listener with the two calendars swapped.
     */
    private final OnCalendarClickListener mWeekCalendarClickListener = new OnCalendarClickListener() {
        @Override
        public void onClickDate(boolean isClick, boolean isValid, boolean isScroll, int year, int month, int day) {
            if (mOnCalendarClickListener != null) {
                mOnCalendarClickListener.onClickDate(isClick, isValid, isScroll, year, month, day);
            }
            if (isClick && !isValid) {
                return;
            }
            // Mirror of the month listener: the month listener is detached, the month distance is
            // measured before the selection changes, and then it is reattached.
            mMonthCalendarView.setOnCalendarClickListener(null);
            int monthDis = CalendarUtils.getMonthsAgo(mCurrentSelectYear, mCurrentSelectMonth, year, month);
            resetCurrentSelectDate(year, month, day);
            if (monthDis != 0) {
                mMonthCalendarView.setCurrentItem(mMonthCalendarView.getCurrentItem() + monthDis, false);
            }
            resetMonthView();
            mMonthCalendarView.setOnCalendarClickListener(mMonthCalendarClickListener);
        }

        @Override
        public void onClickOut(int year, int month, int day) {
            if (mOnCalendarClickListener != null) {
                mOnCalendarClickListener.onClickOut(year, month, day);
            }
        }

        @Override
        public void onPageChange(int pos, int year, int month, int day) {
            forwardPageChange(pos, mWeekCalendarView.getAdapter().getCount(), year, month, day);
        }

        @Override
        public void onPageChange(boolean isValid, int direction) {
        }
    };

    /**
     * Moves the week pager onto the week of the selected date when it shows another week.
     */
    private void checkWeekCalendar() {
        WeekView weekView = mWeekCalendarView.getCurrentWeekView();
        if (weekView == null) {
            return;
        }
        DateTime weekStart = weekView.getStartDate();
        DateTime weekEnd = weekView.getEndDate();
        int week = 0;
        // The selected day spans from 00:00:00 to 23:59:59; its end is compared with the week
        // start, stepping back 7 days at a time.
        DateTime selectEnd = new DateTime(mCurrentSelectYear, mCurrentSelectMonth, mCurrentSelectDay, 23, 59, 59);
        while (selectEnd.getMillis() < weekStart.getMillis()) {
            week--;
            weekStart = weekStart.plusDays(-7);
        }
        DateTime selectStart = new DateTime(mCurrentSelectYear, mCurrentSelectMonth, mCurrentSelectDay, 0, 0, 0);
        // Forward steps are tried only when no backward step was taken. For example, a selection
        // 10 days after the shown week's start passes its end once, so week becomes 1.
        if (week == 0) {
            while (selectStart.getMillis() > weekEnd.getMillis()) {
                week++;
                weekEnd = weekEnd.plusDays(7);
            }
        }
        int position = mWeekCalendarView.getCurrentItem() + week;
        if (week != 0 && position >= 0 && position < mWeekCalendarView.getWeekAdapter().getCount()) {
            // The target page may not exist yet, so it is built; the selection is set on it before
            // the pager switches to it.
            WeekView target = mWeekCalendarView.getWeekViews().get(position);
            if (target == null) {
                target = mWeekCalendarView.getWeekAdapter().instanceWeekView(position);
            }
            target.setDefYearMonth(mCurrentSelectYear, mCurrentSelectMonth, mCurrentSelectDay);
            target.invalidate();
            mWeekCalendarView.setCurrentItem(position, false);
        }
    }

    /**
     * Flips between the open month and the closed week row, and tells the open listener.
     */
    private void changeState() {
        if (mState == CalendarState.OPEN) {
            mState = CalendarState.CLOSE;
            mMonthCalendarView.setVisibility(View.INVISIBLE);
            mWeekCalendarView.setVisibility(View.VISIBLE);
            MonthView monthView = mMonthCalendarView.getCurrentMonthView();
            // Week rows count from 1 here, hence the -1. For example, row 3 with 40 px rows gives
            // Y = -80, and a missing month view gives 0.
            int currentWeek = monthView == null ? 0 : monthView.getWeekRow() - 1;
            mMonthCalendarView.setY(-currentWeek * mRowSize);
            checkWeekCalendar();
        } else {
            mState = CalendarState.OPEN;
            mMonthCalendarView.setVisibility(View.VISIBLE);
            mWeekCalendarView.setVisibility(View.INVISIBLE);
            mMonthCalendarView.setY(0);
        }
        // Told after every flip, with true for open.
        if (mOnCalendarOpenListener != null) {
            mOnCalendarOpenListener.onCalendarOpen(mState == CalendarState.OPEN);
        }
    }

    private void resetCalendar() {
        // Only restores visibility from mState and moves nothing. It undoes transferEvent showing
        // the month during a drag.
        boolean open = mState == CalendarState.OPEN;
        mMonthCalendarView.setVisibility(open ? View.VISIBLE : View.INVISIBLE);
        mWeekCalendarView.setVisibility(open ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Opens or closes the calendar with a short animation; nothing happens when it already is in
     * that state.
     */
    public void setCalendarOpen(boolean open) {
        Ln.e("setCalendarOpen open = " + open);
        // For example, setCalendarOpen(true) while OPEN returns at once.
        if (open == (mState == CalendarState.OPEN)) {
            return;
        }
        CalendarAnimation calendarAnimation = new CalendarAnimation(this, mState, mAutoScrollDistance);
        calendarAnimation.setDuration(100);
        calendarAnimation.setAnimationListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // The state flips first, so resetCalendarPosition places both views for the new
                // state.
                changeState();
                resetCalendarPosition();
            }
        });
        mLayoutContent.startAnimation(calendarAnimation);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Recorded here because, once a child consumes DOWN, this layout's onTouchEvent never sees
        // it, yet intercepted MOVEs need the start point.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDownY = ev.getY();
            mGestureDetector.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Once a drag has started, this layout takes every later event from its children.
        if (mIsScrolling) {
            return true;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // For example, dx 10 px and dy 25 px pass the steepness test, since 25 > 20, when 25
            // also exceeds mMinDistance.
            float distanceX = Math.abs(ev.getX() - mDownX);
            float distanceY = Math.abs(ev.getY() - mDownY);
            // Only a steep vertical drag is taken over: upward while open, downward when it began
            // above the week row's bottom.
            if (distanceY > mMinDistance && distanceY > distanceX * 2) {
                if (ev.getY() < mDownY && mState == CalendarState.OPEN) {
                    return true;
                } else if (ev.getY() > mDownY && mDownY < mWeekCalendarView.getBottom()) {
                    return true;
                }
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A DOWN arrives here only when no child consumed it; the views snap to their
                // resting positions first.
                mDownX = event.getX();
                mDownY = event.getY();
                resetCalendarPosition();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Each MOVE goes to the gesture detector, which drives onCalendarScroll.
                transferEvent(event);
                mIsScrolling = true;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The final event still reaches the detector before the state is settled; the down
                // point and the scrolling flag are cleared after.
                transferEvent(event);
                changeCalendarState();
                mDownX = 0;
                mDownY = 0;
                mIsScrolling = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The content fills the height below the two top rows it keeps when collapsed.
        int height = MeasureSpec.getSize(heightMeasureSpec);
        ViewGroup.LayoutParams lp = mLayoutContent.getLayoutParams();
        // The layout params are set only when the size changes, because setLayoutParams requests a
        // new layout. For example, 1000 px with 40 px rows gives 920 px.
        if (height > 0 && lp.height != height - mRowSize * 2) {
            lp.height = height - mRowSize * 2;
            mLayoutContent.setLayoutParams(lp);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void transferEvent(MotionEvent event) {
        // While closed, the month is shown during a drag so it can slide from its shifted
        // position; the week is hidden until settling.
        if (mState == CalendarState.CLOSE) {
            mMonthCalendarView.setVisibility(View.VISIBLE);
            mWeekCalendarView.setVisibility(View.INVISIBLE);
        }
        mGestureDetector.onTouchEvent(event);
    }

    /**
     * After a drag: from between the two ends the content animates on to the other state; near
     * the top it closes; otherwise it opens.
     */
    private void changeCalendarState() {
        float y = mLayoutContent.getY();
        // With 40 px rows and a 240 px month, a content Y strictly between 80 and 200 is this
        // middle case.
        if (y > mRowSize * 2 && y < mMonthCalendarView.getHeight() - mRowSize) {
            CalendarAnimation animation = new CalendarAnimation(this, mState, mAutoScrollDistance);
            animation.setDuration(300);
            animation.setAnimationListener(new SimpleAnimationListener() {
                @Override
                public void onAnimationEnd(Animation a) {
                    changeState();
                }
            });
            mLayoutContent.startAnimation(animation);
        } else if (y <= mRowSize * 2) {
            // At or above two rows: if the layout was open it flips to closed. If it was already
            // closed, only the visibility that transferEvent changed is restored.
            CalendarAnimation animation = new CalendarAnimation(this, CalendarState.OPEN, mAutoScrollDistance);
            animation.setDuration(50);
            animation.setAnimationListener(new SimpleAnimationListener() {
                @Override
                public void onAnimationEnd(Animation a) {
                    if (mState == CalendarState.OPEN) {
                        changeState();
                    } else {
                        resetCalendar();
                    }
                }
            });
            mLayoutContent.startAnimation(animation);
        } else {
            // Otherwise the layout ends up open. A closed state is set to OPEN directly, without
            // changeState, and the listener hears true in both cases.
            CalendarAnimation animation = new CalendarAnimation(this, CalendarState.CLOSE, mAutoScrollDistance);
            animation.setDuration(50);
            animation.setAnimationListener(new SimpleAnimationListener() {
                @Override
                public void onAnimationEnd(Animation a) {
                    if (mState == CalendarState.CLOSE) {
                        mState = CalendarState.OPEN;
                        resetCalendar();
                    }
                    if (mOnCalendarOpenListener != null) {
                        mOnCalendarOpenListener.onCalendarOpen(true);
                    }
                }
            });
            mLayoutContent.startAnimation(animation);
        }
    }

    /**
     * Open: month at the top, content below it. Closed: the month shifted up so its selected row is
     * on top, content two rows down.
     */
    private void resetCalendarPosition() {
        if (mState == CalendarState.OPEN) {
            mMonthCalendarView.setY(0);
            // With 40 px rows and a 240 px month: open puts the content at 240 for six rows and
            // 200 for fewer. Closed puts it at 80, with the month at -r × 40.
            mLayoutContent.setY(mCurrentRowsIsSix ? mMonthCalendarView.getHeight() : mMonthCalendarView.getHeight() - mRowSize);
        } else {
            int r = CalendarUtils.getWeekRow(mCurrentSelectYear, mCurrentSelectMonth, mCurrentSelectDay);
            mMonthCalendarView.setY(-r * mRowSize);
            mLayoutContent.setY(mRowSize * 2);
        }
    }

    /**
     * Positive distanceY (finger moving up) moves the content up, toward collapsed; each step is
     * capped at the auto-scroll distance. The month moves slower, so its selected row stays in view.
     */
    protected void onCalendarScroll(float distanceY) {
        MonthView monthView = mMonthCalendarView.getCurrentMonthView();
        if (monthView == null) {
            return;
        }
        // Only upward steps are capped; a downward step of any size passes, and the clamps below
        // bound the result.
        distanceY = Math.min(distanceY, mAutoScrollDistance);
        // For example, a 10 px step with six rows and week row 3 moves the month up by 10 / 5 × 2
        // = 4 px, clamped to between -80 and 0 with 40 px rows. The content moves 10 px, clamped
        // to between 80 and the open position.
        float monthScrollDistance = distanceY / (mCurrentRowsIsSix ? 5.0f : 4.0f);
        float monthY = mMonthCalendarView.getY() - monthScrollDistance * (monthView.getWeekRow() - 1);
        monthY = Math.min(monthY, 0);
        monthY = Math.max(monthY, -(monthView.getWeekRow() - 1) * mRowSize);
        mMonthCalendarView.setY(monthY);
        float contentY = mLayoutContent.getY() - distanceY;
        contentY = Math.min(contentY, mCurrentRowsIsSix ? mMonthCalendarView.getHeight() : mMonthCalendarView.getHeight() - mRowSize);
        contentY = Math.max(contentY, mRowSize * 2);
        mLayoutContent.setY(contentY);
    }

    /** An animation listener that acts only on the end. */
    private abstract static class SimpleAnimationListener implements Animation.AnimationListener {
        /**
         * Empty start and repeat callbacks, so each anonymous listener overrides only
         * onAnimationEnd.
         */
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }
}
