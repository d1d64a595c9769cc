/*
 * Runs a fixed one-minute countdown that locks a TextView while it counts and shows the whole
 * seconds left, then unlocks it with a retry label and a different color when time runs out. The
 * countdown begins when the inherited start() is called.
 */
package com.draremex.academy.me.info.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class DelayCountDownTimer extends CountDownTimer {
    private TextView mTextView;
    private Context context;
    private boolean hasBtnBg;

    public DelayCountDownTimer(Context context, TextView view, boolean hasBtnBg) {
        // Total of 60000 ms, ticking every 1000 ms.
        super(60000, 1000);
        this.context = context;
        mTextView = view;
        this.hasBtnBg = hasBtnBg;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so at 59400 ms left the text shows 59.
        String msg = (millisUntilFinished / 1000) + "秒后可重新获取验证码";
        // Clickable and enabled are set again on every tick, so the view stays locked for the
        // whole minute.
        mTextView.setClickable(false);
        // hasBtnBg picks the full sentence; otherwise a short prefix plus the bare number is
        // shown.
        mTextView.setText(hasBtnBg?msg:"重新发送"+(millisUntilFinished / 1000));
        mTextView.setEnabled(false);
        mTextView.setTextColor(context.getResources().getColor(R.color.color_4d272656));
    }

    @Override
    public void onFinish() {
        mTextView.setText(hasBtnBg?"重新获取验证码":"重新获取");
        mTextView.setEnabled(true);
        mTextView.setClickable(true);
        mTextView.setTextColor(context.getResources().getColor(R.color.color_3377FF));
    }
}
