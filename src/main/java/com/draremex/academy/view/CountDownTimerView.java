/*
 * A text view that shows remaining time as mm:ss, driven by an Android CountDownTimer. initTimer
 * must run before start; it stores the interval and the full duration and shows the starting text.
 * Each tick updates the text and mPausedRemaining. pauseOrRestart uses that value to build a new
 * timer on resume, because a cancelled CountDownTimer restarts from its original duration. The
 * listener's onFinish comes from a delayed post after the last full interval, while the timer's
 * own onFinish only disables the view.
 */
package com.draremex.academy.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class CountDownTimerView extends AppCompatTextView {

    private CountDownTimer mCountDownTimer;

    private OnCounterListener mOnCounterListener;

    private boolean mPaused;
    /**
     * Milliseconds left at the last handled tick, or the full duration right after initTimer.
     */
    private long mPausedRemaining;
    private long mCountDownInterval;

    public CountDownTimerView(Context context) {
        this(context, null);
    }

    public CountDownTimerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownTimerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void initTimer(long duration, long countDownInterval) {

        this.mCountDownInterval = countDownInterval;
        this.mPausedRemaining = duration;

        // Cancelling the old timer stops two timers from updating this view at once.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }

        mCountDownTimer = new CountDownTimer(duration, countDownInterval) {

            @Override
            public void onTick(long millisUntilFinished) {
                handleOnTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                handleOnFinish();
            }
        };

        setText(getFormattedStr(duration));
    }

    @SuppressLint("DefaultLocale")
    private String getFormattedStr(long millis) {
        // Example: 125000 ms gives 2 minutes and 5 seconds, shown as "02:05". Minutes do not wrap
        // at 60, so 3600000 ms shows "60:00".
        long min = millis / 1000 / 60;
        long sec = millis / 1000 % 60;

        return String.format("%02d:%02d", min, sec);
    }

    private void handleOnTick(long millisUntilFinished) {

        // With no listener set, ticks change neither the text nor mPausedRemaining.
        if (mOnCounterListener == null) {
            return;
        }

        setText(getFormattedStr(millisUntilFinished));

        mPausedRemaining = millisUntilFinished;

        // Integer division equals 1 when between one and two intervals remain. Example: with a
        // 1000 ms interval, a tick at 1500 ms qualifies. One interval later the text is forced to
        // 00:00 and the listener is told. The listener is checked again when that post runs, so
        // cancel() before then suppresses the callback.
        if (millisUntilFinished / mCountDownInterval == 1) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mOnCounterListener != null) {
                        setText(getFormattedStr(0));
                        mOnCounterListener.onFinish();
                    }
                }
            }, mCountDownInterval);
        }
    }

    private void handleOnFinish() {
        setEnabled(false);
    }

    public void start() {
        if (mCountDownTimer == null) {
            return;
        }

        mCountDownTimer.start();
    }

    /**
     * Pausing cancels and discards the timer, so resuming always builds a new one from
     * mPausedRemaining with the stored interval.
     */
    public void pauseOrRestart() {
        if (!mPaused) {
            mPaused = true;
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        } else {
            mPaused = false;

            if (mCountDownTimer != null) {
                mCountDownTimer.start();
            } else {

                mCountDownTimer = new CountDownTimer(mPausedRemaining, mCountDownInterval) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                        handleOnTick(millisUntilFinished);
                    }

                    @Override
                    public void onFinish() {
                        handleOnFinish();
                    }
                };

                mCountDownTimer.start();
            }
        }
    }

    /**
     * The listener is dropped too, so a pending delayed finish post does nothing. This happens
     * only when a timer exists.
     */
    public void cancel() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mOnCounterListener = null;
        }
    }

    public void setOnCounterListener(OnCounterListener onCounterListener) {
        this.mOnCounterListener = onCounterListener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancel();
    }

    /**
     * Called at most once per countdown, from the delayed post in handleOnTick.
     */
    public interface OnCounterListener {
        void onFinish();
    }
}
