/*
 * Shows a payment countdown for an unpaid order and posts an OrderTimeOutEvent once the deadline
 * passes. setTimeLimit stores the deadline and either cancels at once or paints the label and
 * restarts a Timer whose per-second callback calls updateTimeDisplay. Remaining time is measured
 * against the server time of a hosting OrderListActivity when that is positive, otherwise the
 * device clock. The timer stops on detach or when hidden and starts on attach or when shown, while
 * the forceStop flag turns every tick into a no-op until the next setTimeLimit. The view's tag
 * supplies the OrderVo sent with the event, and the deadline survives instance-state saving.
 */
package com.draremex.academy.order;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draremex.academy.common.Timer;
import com.draremex.academy.event.OrderTimeOutEvent;
import com.draremex.academy.network.databean.OrderVo;
import com.draremex.academy.utils.TimeUtils;

import org.greenrobot.eventbus.EventBus;
import com.draremex.app.android.DraremexAcademy.h4.R;

/**
 * 待支付view
 */
public class ObligationView extends RelativeLayout {

    /**
     * Assigned by ButterKnife in init, so it is usable from construction onward.
     */
    @BindView(R.id.tv_text)
    TextView tvText;

    /**
     * Deadline in the same time base as getServerTime, e.g. 1,090,000 against a server time of
     * 1,000,000 leaves 90,000.
     */
    private long timeLimit;
    private Timer timer;
    /**
     * Set only by forceStop and cleared only by setTimeLimit; while true, ticks and
     * updateTimeDisplay change nothing.
     */
    private boolean forceStop;

    public ObligationView(Context context) {
        super(context);
        init(context);
    }

    public ObligationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ObligationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Every constructor ends here, so the label is bound and timer is non-null once any
     * constructor returns; the layout must be inflated before binding so tv_text can be found
     * among the children.
     */
    private void init(Context context) {
        inflate(context, R.layout.order_obligation_view, this);
        ButterKnife.bind(this, this);

        timer = new Timer();
        timer.setOnTimeListener(new Timer.OnTimeListener() {
            @Override
            public void onPerSecond() {
                // Timer starts from attach or visibility changes can still deliver ticks after
                // forceStop, so the flag is checked here.
                if (!forceStop) {
                    updateTimeDisplay();
                }
            }
        });
    }

    /**
     * Selects both container and label so their state-dependent drawables switch together.
     */
    public void setSolid(boolean solid) {
        setSelected(solid);
        tvText.setSelected(solid);
    }

    public void setText(String text) {
        tvText.setText(text);
    }

    /**
     * 强制停止取消倒计时
     */
    public void forceStop() {
        forceStop = true;
        if (timer != null) {
            timer.forceStop();
        }
    }

    /**
     * 设置支付锁定结束时间
     */
    public void setTimeLimit(long timeLimit) {
        // Cleared first so a view that was force-stopped counts down again for the new deadline.
        forceStop = false;
        // Stored first, so a later restart counts against this order's deadline, not an earlier
        // order's.
        this.timeLimit = timeLimit;
        // Deadline already passed: the timeout event is posted and no countdown is shown.
        if (timeLimit <= getServerTime()) {
            if (timer != null) {
                timer.stop();
            }
            // 取消订单
            handleCancel();
            return;
        }

        // Painted right away so the label is correct before the first tick.
        setSolid(true);
        updateTimeDisplay();

        if (timer != null) {
            // Runs on every call with a live deadline, so each setTimeLimit restarts the
            // countdown.
            timer.stop();
            timer.start();
        }
    }

    private void updateTimeDisplay() {
        if (forceStop) {
            return;
        }

        // Reached on each tick, so a deadline that passes between ticks triggers cancellation on
        // the next one.
        if (timeLimit <= getServerTime()) {
            if (timer != null) {
                timer.stop();
            }
            // 取消订单
            handleCancel();
            return;
        }
        // getServerTime is read again here, so time can still be zero or negative if the clock
        // moved after the check above; that case is handled in the else branch. Example: 1,090,000
        // - 1,000,000 = 90,000, passed as an int to TimeUtils.getTime1.
        long time = timeLimit - getServerTime();
        if (time > 0) {
            tvText.setText("付款 " + TimeUtils.getTime1((int) time));
        } else {
            // 取消订单
            handleCancel();
            setSolid(false);
            if (timer != null) {
                timer.stop();
            }
        }
    }

    /**
     * A server time of zero or less counts as unknown, and contexts that are not an
     * OrderListActivity also fall back to System.currentTimeMillis.
     */
    private long getServerTime() {
        Context context = getContext();
        if (context != null && context instanceof OrderListActivity) {
            OrderListActivity listActivity = (OrderListActivity) context;
            long serverTime = listActivity.getServerTime();
            if (serverTime > 0) {
                return serverTime;
            }
        }

        return System.currentTimeMillis();
    }

    private void handleCancel() {
        // The tag must be the OrderVo or null: null posts nothing, any other type throws
        // ClassCastException.
        Object tag = getTag();
        if (tag != null) {
            EventBus.getDefault().post( new OrderTimeOutEvent(((OrderVo) tag)) );
        }
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes only when not force-stopped.
        if (timer != null && !forceStop) {
            timer.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopped so no ticks arrive while the view is off the window.
        super.onDetachedFromWindow();
        if (timer != null) {
            timer.stop();
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // changedView may be an ancestor; showing restarts the timer even after forceStop, where
        // the flag keeps ticks idle.
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            if (timer != null) {
                timer.stop();
            }
        } else {
            if (timer != null) {
                timer.start();
            }
        }
    }

    /**
     * Carries the deadline beside the superclass state; the parcel holds super state first, then
     * the long, and reads must follow that order.
     */
    public static class SavedState extends BaseSavedState {

        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
        private long time;

        SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            time = in.readLong();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeLong(time);
        }
    }

    /**
     * Only the deadline is saved, not the timer or label state.
     */
    @Override
    public Parcelable onSaveInstanceState() {
        //begin boilerplate code that allows parent classes to save state
        Parcelable superState = super.onSaveInstanceState();

        SavedState ss = new SavedState(superState);
        //end
        ss.time = timeLimit;
        return ss;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // State not made by onSaveInstanceState goes to the superclass unchanged.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        SavedState ss = (SavedState) state;
        // Sets only the deadline; the label and timer are left alone until the next tick or
        // setTimeLimit.
        timeLimit = ss.time;

        //begin boilerplate code so parent classes can restore state
        super.onRestoreInstanceState(ss.getSuperState());
        //end
    }
}
