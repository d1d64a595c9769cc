/*
 * Hosts a month calendar, a week calendar and a content panel, and lets a vertical drag slide the
 * content over the month grid to collapse or expand it. dispatchTouchEvent records where a touch
 * starts, and onInterceptTouchEvent takes over vertical drags. onTouchEvent then feeds moves to a
 * GestureDetector whose listener calls onCalendarScroll to shift both views. On release,
 * changeCalendarState starts a CalendarAnimation that settles open or closed depending on where
 * the content stopped. CalendarHelper holds the shared state, row size and selected date. The
 * child views are bound in onFinishInflate, which must run before measuring or touch handling.
 */
package com.draremex.academy.course.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.draremex.academy.course.R;
import com.draremex.academy.course.calendar.CalendarHelper;
import com.draremex.academy.course.calendar.CalendarState;
import com.draremex.academy.course.calendar.month.MonthCalendarView;
import com.draremex.academy.course.calendar.month.MonthView;
import com.draremex.academy.course.calendar.week.WeekCalendarView;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.view.calendar.CalendarUtils;

public class CalendarLayout extends FrameLayout {
    /**
     * Holds the open/close state, row height, selected date and open listener; created in the
     * constructor and shared by every method here.
     */
    private CalendarHelper myClockInHelper;
    private GestureDetector mGestureDetector;
    private MonthCalendarView mMonthCalendarView;
    private WeekCalendarView mWeekCalendarView;
    private LinearLayout mLayoutContent;
    private float mDownX;
    private float mDownY;
    /**
     * Set on the first MOVE that reaches onTouchEvent and cleared on UP or CANCEL; while true,
     * every later event of the gesture is intercepted.
     */
    private boolean mIsScrolling = false;
    /**
     * Field initialisers run after the FrameLayout constructor, so resources are available here.
     * This value caps each scroll step and is the per-frame step of every snap animation.
     */
    private int mAutoScrollDistance = getResources().getDimensionPixelSize(R.dimen.course_auto_scroll_distance);
    /**
     * Minimum vertical travel, in pixels, before a drag is taken from the children.
     */
    private int mMinDistance = getResources().getDimensionPixelSize(R.dimen.course_calendar_min_distance);

    public CalendarLayout(Context context) {
        this(context, null);
    }

    public CalendarLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalendarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        myClockInHelper = new CalendarHelper(getContext());
        // Attributes from the CalendarLayout styleable are handed to the helper before its date is
        // initialised.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CalendarLayout);
        myClockInHelper.initAttrs(typedArray);
        myClockInHelper.initDate();
        initGestureDetector();
    }

    public CalendarHelper getMyClockInHelper() {
        return myClockInHelper;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The inflated layout must contain children with these ids and these exact types, or the
        // casts throw.
        mMonthCalendarView = (MonthCalendarView) findViewById(R.id.month_calendar);
        mWeekCalendarView = (WeekCalendarView) findViewById(R.id.week_calendar);
        mLayoutContent = (LinearLayout) findViewById(R.id.layout_content);
        myClockInHelper.setBindView(mMonthCalendarView, mWeekCalendarView, mLayoutContent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only DOWN is recorded here, because it may go straight to a child; feeding it to the
        // detector gives onScroll a start event for the MOVEs later forwarded by transferEvent.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDownY = ev.getY();
            mGestureDetector.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Once a drag has started, the rest of the gesture stays with this layout.
        if (mIsScrolling) {
            return true;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float moveX = ev.getX();
                float moveY = ev.getY();
                float distanceX = Math.abs(moveX - mDownX);
                float distanceY = Math.abs(moveY - mDownY);
                // A drag counts as vertical only when it passes mMinDistance and is more than
                // twice the horizontal travel. Example: with a minimum of 20, dx=10 and dy=30
                // qualifies, but dx=20 and dy=30 does not, since 30 < 40.
                if (distanceY > mMinDistance && distanceY > distanceX * 2) {
                    // An upward drag is taken only while open, since that is the only upward move
                    // that collapses anything.
                    if (moveY < mDownY) {
                        if (myClockInHelper.getState() == CalendarState.OPEN) {
                            return true;
                        }
                    } else if (moveY > mDownY) {
                        // A downward drag is taken in either state, but only when it began above
                        // the week view's bottom edge.
                        if (mDownY < mWeekCalendarView.getBottom()) {
                            Ln.e("onInterceptTouchEvent mDownY = " + mDownY + " getBottom = " + mWeekCalendarView.getBottom());
                            return true;
                        }
                    }
                }
                break;
            default:
                break;
        }
        // Anything else falls through to FrameLayout, which lets the children keep the event.
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                // Snaps both views to the resting positions of the current state before a drag, so
                // each scroll starts from a known layout.
                resetCalendarPosition();
                return true;
            case MotionEvent.ACTION_MOVE:
                transferEvent(event);
                mIsScrolling = true;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                transferEvent(event);
                // The last event goes to the detector first, so its final scroll step lands before
                // the snap animation reads the content position.
                changeCalendarState();
                resetScrollingState();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // The content is sized to the full height minus two rows, so at its closed position of two
        // rows it reaches the bottom. Example: height 1000 and row 100 give 800. This is done
        // before super.onMeasure so the same pass uses it.
        resetViewHeight(mLayoutContent, height - myClockInHelper.getRowSize() * 2);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void resetViewHeight(View v, int newHeight) {
        ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
        // Skips unchanged heights, since setLayoutParams requests another layout on every call.
        if (layoutParams.height != newHeight) {
            layoutParams.height = newHeight;
            v.setLayoutParams(layoutParams);
        }
    }

    private void initGestureDetector() {
        mGestureDetector = new GestureDetector(getContext(), new OnCalendarScrollListener(this));
    }

    private void transferEvent(MotionEvent event) {
        // When closed, the full month view is shown and the week view hidden before forwarding, so
        // a drag reveals the month grid behind the content.
        if (myClockInHelper.getState() == CalendarState.CLOSE) {
            mMonthCalendarView.setVisibility(View.VISIBLE);
            // Each setVisibility call is mirrored to VdsAgent with the same value.
            VdsAgent.onSetViewVisibility((View) mMonthCalendarView, View.VISIBLE);
            mWeekCalendarView.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility((View) mWeekCalendarView, View.INVISIBLE);
            mGestureDetector.onTouchEvent(event);
        } else {
            mGestureDetector.onTouchEvent(event);
        }
    }

    private void resetScrollingState() {
        mDownX = 0;
        mDownY = 0;
        mIsScrolling = false;
    }

    private void changeCalendarState() {
        // Between two rows and the month height minus two rows, the content animates away from the
        // current state. At or below two rows, it animates up. Otherwise it animates down.
        if (mLayoutContent.getY() > myClockInHelper.getRowSize() * 2
                && mLayoutContent.getY() < mMonthCalendarView.getHeight() - myClockInHelper.getRowSize() * 2) {
            // The middle band keeps the current state, so an OPEN layout animates up and a CLOSE
            // layout animates down; changeState flips the state once the motion ends. Example: row
            // 100 and month height 600 put this band at y between 200 and 400, exclusive.
            CalendarAnimation calendarAnimation = new CalendarAnimation(this, myClockInHelper.getState(), mAutoScrollDistance);
            calendarAnimation.setDuration(300);
            calendarAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    Ln.e("changeCalendarState 1");
                    myClockInHelper.changeState();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            mLayoutContent.startAnimation(calendarAnimation);
        } else if (mLayoutContent.getY() <= myClockInHelper.getRowSize() * 2) {
            // Near the top, the animation pushes the content up, where it stays clamped at two
            // rows. Afterwards an OPEN state is flipped, and a closed one is reset through the
            // helper.
            CalendarAnimation calendarAnimation = new CalendarAnimation(this, CalendarState.OPEN, mAutoScrollDistance);
            calendarAnimation.setDuration(50);
            calendarAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    Ln.e("changeCalendarState 2");
                    if (myClockInHelper.getState() == CalendarState.OPEN) {
                        myClockInHelper.changeState();
                    } else {
                        myClockInHelper.resetCalendar();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            mLayoutContent.startAnimation(calendarAnimation);
        } else {
            // Otherwise the content is pushed down to its open limit.
            CalendarAnimation calendarAnimation = new CalendarAnimation(this, CalendarState.CLOSE, mAutoScrollDistance);
            calendarAnimation.setDuration(50);
            calendarAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The open listener is called here with the final state; in this method no
                    // other branch calls it.
                    if (myClockInHelper.getState() == CalendarState.CLOSE) {
                        myClockInHelper.setState(CalendarState.OPEN);
                    }
                    if (myClockInHelper.getOnCalendarOpenListener() != null)
                        myClockInHelper.getOnCalendarOpenListener().onCalendarOpen(myClockInHelper.getState() == CalendarState.OPEN);

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            mLayoutContent.startAnimation(calendarAnimation);
        }
    }

    private void resetCalendarPosition() {
        if (myClockInHelper.getState() == CalendarState.OPEN) {
            // When open, the month grid sits at the top and the content sits below it. For
            // five-row months the content moves up by one row, because onCalendarScroll treats the
            // month view's height as six rows.
            mMonthCalendarView.setY(0);
            if (myClockInHelper.isCurrentRowsIsSix()) {
                mLayoutContent.setY(mMonthCalendarView.getHeight());
            } else {
                mLayoutContent.setY(mMonthCalendarView.getHeight()
                        - myClockInHelper.getRowSize());
            }
            if (myClockInHelper.isCurrentRowsIsSix()) {
                mLayoutContent.setY(mMonthCalendarView.getHeight());
            } else {
                mLayoutContent.setY(mMonthCalendarView.getHeight()
                        - myClockInHelper.getRowSize());
            }
        } else {
            // When closed, the month view moves up by r rows for the selected date's week row, and
            // the content sits two rows down. Example: r=3 and row 100 give month y -300 and
            // content y 200.
            int r = CalendarUtils.getWeekRow(myClockInHelper.getCurrentSelectYear(),
                    myClockInHelper.getCurrentSelectMonth(),
                    myClockInHelper.getCurrentSelectDay());
            float monthY = r * myClockInHelper.getRowSize();
            mMonthCalendarView.setY(-monthY);
            mLayoutContent.setY(myClockInHelper.getRowSize() * 2);
        }
    }

    /**
     * When the requested state differs, animates away from the current state, then flips the
     * state and snaps both views to its positions.
     */
    public void setCalendarOpen(boolean open) {
        Ln.e("setCalendarOpen open = " + open);
        // A request matching the current state starts no animation, so the state is never flipped
        // twice.
        if (open == getCalendarOpen()) {
            return;
        }
        CalendarAnimation calendarAnimation = new CalendarAnimation(this, myClockInHelper.getState(), mAutoScrollDistance);
        calendarAnimation.setDuration(100);
        calendarAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                CalendarLayout.this.myClockInHelper.changeState();
                // The state is flipped first so resetCalendarPosition snaps the views to the new
                // state's positions.
                resetCalendarPosition();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mLayoutContent.startAnimation(calendarAnimation);
    }

    /**
     * A positive distanceY moves both views up. Only positive steps are capped at
     * mAutoScrollDistance; negative steps pass through unchanged and are bounded by the position
     * clamps below.
     */
    protected void onCalendarScroll(float distanceY) {
        MonthView monthView = mMonthCalendarView.getCurrentMonthView();
        distanceY = Math.min(distanceY, mAutoScrollDistance);
        // The month view moves proportionally slower than the content so the selected week row stays visible
        float monthScrollDistance = distanceY / (myClockInHelper.isCurrentRowsIsSix() ? 5.0f : 4.0f);
        float monthY = mMonthCalendarView.getY() - monthScrollDistance * (monthView.getWeekRow() - 1);
        monthY = Math.min(monthY, 0);
        // The month view stays between 0 and the offset that puts the selected week row at the
        // top. Example: weekRow 3 and row 100 give the range -200 to 0.
        monthY = Math.max(monthY, -(monthView.getWeekRow() - 1) * myClockInHelper.getRowSize());
        mMonthCalendarView.setY(monthY);
        float contentY = mLayoutContent.getY() - distanceY;
        if (myClockInHelper.isCurrentRowsIsSix()){
            contentY = Math.min(contentY, (mMonthCalendarView.getHeight()));
        }else {
            contentY = Math.min(contentY,(mMonthCalendarView.getHeight()
                    - myClockInHelper.getRowSize()));
        }
        // Content Y stays between two rows and the month bottom, less one row for five-row months.
        contentY = Math.max(contentY, myClockInHelper.getRowSize() * 2);
        mLayoutContent.setY(contentY);
    }

    /**
     * Static listener that holds only the layout it forwards to.
     */
    public static class OnCalendarScrollListener extends GestureDetector.SimpleOnGestureListener {
        private CalendarLayout mCalendarLayout;

        public OnCalendarScrollListener(CalendarLayout layout) {
            this.mCalendarLayout = layout;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true on down keeps the detector tracking the gesture, so onScroll gets the
            // MOVEs that follow.
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Horizontal distance is dropped. distanceY is the previous y minus the current y, so
            // dragging up gives a positive value.
            mCalendarLayout.onCalendarScroll(distanceY);
            return true;
        }
    }

    /**
     * True while the month calendar is open; setCalendarOpen above changes it.
     */
    public boolean getCalendarOpen() {
        return myClockInHelper.getState() == CalendarState.OPEN;
    }
}
