/*
 * A LinearLayout that counts down to a target time in milliseconds, showing days, hours, minutes
 * and seconds. It switches to an enter-live panel when no target is set or less than thirty
 * minutes remain. setCountDown stores the target and starts a Timer whose per-second callback
 * redraws through updateTextDisplay. Attach, detach and visibility changes stop and restart that
 * same timer. The target is saved through SavedState, and restoring only writes it back into
 * countDownTime.
 */
package com.draremex.academy.discover;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.draremex.academy.common.Timer;

import com.draremex.app.android.DraremexAcademy.h4.R;
import unnamed.R2;

public class TimerView extends LinearLayout  {

    /**
     * The units are milliseconds; DAY is 86,400,000, which still fits in an int.
     */
    private static final int DAY = 24 * 60 * 60 * 1000;
    private static final int HOUR = 60 * 60 * 1000;
    private static final int MIN = 60 * 1000;
    private static final int SEC = 1000;

    /**
     * 1,800,000 ms: below this remaining time the countdown gives way to the enter-live panel.
     */
    private static final int THIRTY_MINS = 30 * 60 * 1000;

    @BindView(R2.id.ll_living_enter)
    public View ll_enter_living;
    @BindView(R2.id.ll_count_down)
    View ll_count_down;

    @BindView(R2.id.tv_day)
    TextView tv_day;
    @BindView(R2.id.tv_day_label)
    TextView tv_day_label;
    @BindView(R2.id.tv_hour)
    TextView tv_hour;
    @BindView(R2.id.tv_min)
    TextView tv_min;
    @BindView(R2.id.tv_sec)
    TextView tv_sec;

    //倒计时目标时间(毫秒), -1 表示未设置
    private long countDownTime = -1;
    /**
     * Null until the first setCountDown and replaced on each later call, so every lifecycle hook
     * checks it for null.
     */
    private Timer timer;



    /**
     * This is the only constructor, and it takes the attribute set used when the view is inflated
     * from XML.
     */
    public TimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // The layout is inflated with this view as parent, so its children attach directly here
        // before ButterKnife binds the fields.
        View.inflate(context, R.layout.view_count_down, this);
        ButterKnife.bind(this, this);
    }

    /**
     * 设置倒计时目标时间并开始计时
     * @param time 目标时间(毫秒)
     */
    public void setCountDown(long time) {
        this.countDownTime = time;
        if(timer != null) {
            // Stops the old timer so that two timers don't both drive updateTextDisplay.
            timer.stop();
        }
        timer = new Timer();
        timer.setOnTimeListener(new Timer.OnTimeListener() {
            @Override
            public void onPerSecond() {//每秒更新一次
                updateTextDisplay();
            }
        });
        timer.stop();
        timer.start();
        // Draws at once instead of waiting for the first tick a second later.
        updateTextDisplay();
    }



    private void updateTextDisplay() {
        // Any negative target, including the -1 default, counts as unset.
        if(countDownTime < 0) {
            setText(0,0,0,0);
            ll_enter_living.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(ll_enter_living, View.VISIBLE);
            ll_count_down.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(ll_count_down, View.GONE);
            return;
        }
        // This goes negative once the target has passed, which the next check also sends to the
        // enter-live panel.
        long time = countDownTime - System.currentTimeMillis();
        //距目标时间不足30分钟时显示进入直播
        if(time < THIRTY_MINS) {
            setText(0,0,0,0);
            ll_enter_living.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(ll_enter_living, View.VISIBLE);
            ll_count_down.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(ll_count_down, View.GONE);
            return;
        }

        //拆分为天、时、分、秒
        long day = time / DAY;
        // Example: time 90,061,000 gives day 1, leaving 3,661,000; that gives hour 1, leaving
        // 61,000; then min 1 and sec 1.
        long hour = (time - day * DAY) / HOUR;
        long min = (time - day * DAY - hour * HOUR) / MIN;
        long sec = (time - day * DAY - hour * HOUR - min * MIN) / SEC;
        setText(day, hour, min, sec);
        ll_enter_living.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(ll_enter_living, View.GONE);
        ll_count_down.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(ll_count_down, View.VISIBLE);
    }

    /**
     * When day is 0, the day number and its label are hidden. The other fields are zero-padded to
     * two digits, so 7 becomes "07" and 12 stays "12".
     */
    private void setText(long day, long hour, long min, long sec) {
        tv_day.setText(String.valueOf(day));
        tv_day.setVisibility(day == 0 ? View.GONE : View.VISIBLE);
        VdsAgent.onSetViewVisibility(tv_day, day == 0 ? View.GONE : View.VISIBLE);
        tv_day_label.setVisibility(day == 0 ? View.GONE: View.VISIBLE);
        VdsAgent.onSetViewVisibility(tv_day_label, day == 0 ? View.GONE : View.VISIBLE);
        String hourStr = hour < 10 ? "0" + hour : String.valueOf(hour);
        tv_hour.setText(hourStr);
        String minStr = min < 10 ? "0" + min : String.valueOf(min);
        tv_min.setText(minStr);
        String secStr = sec < 10 ? "0" + sec : String.valueOf(sec);
        tv_sec.setText(secStr);
    }


    @Override
    protected void onAttachedToWindow() {
        // The timer restarts on reattach because onDetachedFromWindow stopped it.
        super.onAttachedToWindow();
        if(timer != null) {
            timer.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(timer != null) {
            timer.stop();
        }
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Both GONE and INVISIBLE stop ticking; any other value restarts the timer. changedView
        // may be this view or an ancestor.
        if(visibility == View.GONE || visibility == View.INVISIBLE) {
            if(timer != null) {
                timer.stop();
            }
        } else {
            if(timer != null) {
                timer.start();
            }
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        final Parcelable superState = super.onSaveInstanceState();
        // Wraps the superclass state and adds the target time to it.
        SavedState savedState = new SavedState(superState);
        savedState.time = countDownTime;
        return savedState;
    }


    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // A state this class did not produce goes straight to the superclass unchanged.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState savedState = (SavedState) state;
        countDownTime = savedState.time;
        super.onRestoreInstanceState(savedState.getSuperState());
    }

    /**
     * Carries the target time across a save and restore. writeToParcel and the Parcel constructor
     * must keep the same order: the superclass fields first, then one long.
     */
    public static class SavedState extends BaseSavedState{

        private long time;

        /**
         * Parcelable requires this creator to rebuild instances and arrays from a Parcel.
         */
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel source) {
                return new SavedState(source);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

        SavedState(Parcelable superState) {
            super(superState);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeLong(time);
        }

        private SavedState(Parcel in) {
            super(in);
            time = in.readLong();
        }
    }
}
