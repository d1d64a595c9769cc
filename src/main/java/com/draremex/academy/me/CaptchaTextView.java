/*
 * Turns a text view into a resend button with a 60-second countdown. start cancels any running
 * timer, disables the view and shows "重新发送(n)" each second. When the timer finishes, the view
 * restores the get-code text, re-enables itself and notifies the optional listener. stop cancels
 * the timer and re-enables the view without calling the listener.
 */
package com.draremex.academy.me;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import unnamed.R;

/**
 * 倒计时
 */
public class CaptchaTextView extends AppCompatTextView {

    private CountDownTimer mTimer;
    /**
     * The countdown length in milliseconds; ticks fire every 1000 ms.
     */
    private long MAX_COUNT = 60 * 1000;

    public CaptchaTextView(Context context) {
        super(context);
        init();
    }

    public CaptchaTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CaptchaTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        this.setGravity(Gravity.CENTER);
        render();
    }

    public void start() {
        this.start(null);
    }

    public void start(TimerListener timerListener) {
        // Cancelling first means repeated start calls never leave two timers updating the same
        // text.
        if (null != mTimer) {
            mTimer.cancel();
            mTimer = null;
        }
        this.setEnabled(false);
        mTimer = new CountDownTimer(MAX_COUNT, 1000) {

            public void onTick(long millisUntilFinished) {
                // Seconds are truncated, so 59800 ms remaining shows as 59.
                CaptchaTextView.this.setText("重新发送" + "(" + (millisUntilFinished / 1000) + ")");
            }

            public void onFinish() {
                CaptchaTextView.this.render();
                CaptchaTextView.this.setEnabled(true);
                if (null != timerListener) {
                    timerListener.onFinish();
                }
            }
        }.start();
    }

    public void stop() {
        if (null != mTimer) {
            mTimer.cancel();
            mTimer = null;
        }
        // The text is not reset here, so a stopped view keeps its last countdown label.
        this.setEnabled(true);
    }

    private void render() {
        this.setText(R.string.get_code);
    }

    public interface TimerListener {
        void onFinish();
    }
}
