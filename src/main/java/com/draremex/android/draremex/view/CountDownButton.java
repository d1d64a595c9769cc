/*
 * A centred text button that forwards clicks to OnCountButtonListner and, once startCountDown is
 * called, disables itself and shows the remaining seconds. A click does not start the countdown
 * itself; the caller must call startCountDown, for example from onGetCodeClick. When the timer
 * ends, the text is restored, the view is re-enabled and onFinish is called. Detaching from the
 * window cancels a running timer and resets the view.
 */
package com.draremex.android.draremex.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import cn.dalmevia.resource.R;

/**
 * 倒计时按钮
 */
public class CountDownButton extends TextView {

    /**
     * Countdown length in milliseconds (60 s), ticked every 1000 ms.
     */
    private long MAX_COUNT = 60000;
    private CountDownTimer countDownTimer;
    OnCountButtonListner onButtonClickListner;

    public void setOnButtonClickListner(OnCountButtonListner onButtonClickListner) {
        this.onButtonClickListner = onButtonClickListner;
    }

    public CountDownButton(Context context) {
        super(context);
        init();
    }

    public CountDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CountDownButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CountDownButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        setGravity(Gravity.CENTER);
        setTextColor(getResources().getColor(R.color.title_bar_bg_skin));
        initText();
        setBackgroundResource(R.drawable.select_login_button);
        initListener();
    }

    private void initListener() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onButtonClickListner != null)
                    onButtonClickListner.onGetCodeClick(v);
            }
        });
    }

    public void startCountDown() {
        // Cancelling the old timer first prevents two timers from writing the text, and a stale
        // onFinish from re-enabling the button mid-count.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        setEnabled(false);
        countDownTimer = new CountDownTimer(MAX_COUNT, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, e.g. 45800 ms left shows 45.
                setText(getResources().getString(R.string.get_code_1, millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                initText();
                setEnabled(true);
                if (onButtonClickListner != null)
                    onButtonClickListner.onFinish();

            }
        }.start();
    }

    /**
     * Only cancels; unlike detaching, it leaves the countdown text and the disabled state, so the
     * caller must reset them.
     */
    public void stopCountingDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Resetting here keeps a re-attached view from staying disabled with old countdown text,
        // since the cancelled timer will never reach onFinish.
        if (countDownTimer != null) {
            stopCountingDown();
            initText();
            setEnabled(true);
        }
        super.onDetachedFromWindow();
    }

    final void initText() {
        setText(getResources().getString(R.string.get_code));
    }

    public interface OnCountButtonListner {
        void onGetCodeClick(View v);

        void onFinish();
    }
}
