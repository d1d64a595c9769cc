/*
 * Button for requesting a verification code. A click is passed to onGetCodeClick, and the caller
 * then starts a 60-second countdown with startCountDown. During the countdown the button is
 * disabled and shows the seconds left. When it ends, the default text returns, the button is
 * enabled again and onFinish is called. Detaching the view cancels a running countdown and
 * restores the button the same way, but without calling onFinish.
 */
package com.draremex.academy.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.app.android.DraremexAcademy.h4.R;

public class CountDownButton extends AppCompatTextView{

    private CountDownTimer countDownTimer;

    /**
     * Total countdown length in ms. Ticks come every 1000 ms, and integer division truncates the
     * remaining time, so 59999 ms is shown as 59.
     */
    private long MAX_COUNT = 60 * 1000;

    private OnCountButtonListner onButtonClickListner;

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

    public void setOnButtonClickListner(OnCountButtonListner listner){
        this.onButtonClickListner = listner;
    }

    private void init(){
        setGravity(Gravity.CENTER);
        setTextColor(getResources().getColor(R.color.white));
        initText();
        setBackgroundResource(R.drawable.select_login_button);
        initListener();
    }

    private void initListener(){
        setOnClickListener(new OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                // The click is first reported to the GrowingIO agent, then passed to the listener.
                VdsAgent.onClick(this, v);
                if(onButtonClickListner!=null)
                    onButtonClickListner.onGetCodeClick(v);
            }
        });
    }

    public void startCountDown(){
        // Any earlier timer is cancelled first, so restarting never leaves two timers updating the
        // text.
        if(countDownTimer!=null){
            countDownTimer.cancel();
            countDownTimer = null;
        }

        setEnabled(false);

        countDownTimer = new CountDownTimer(MAX_COUNT,1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                setText(getResources().getString(R.string.get_code_1, millisUntilFinished/1000));
            }

            @Override
            public void onFinish() {
                initText();
                setEnabled(true);
                if(onButtonClickListner!=null)
                    onButtonClickListner.onFinish();
            }
        }.start();
    }

    /**
     * Only cancels the timer. The button stays disabled with its last number, and onFinish is not
     * called, because CountDownTimer.cancel does not trigger onFinish.
     */
    public void stopCountingDown(){
        if(countDownTimer!=null){
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Resets text and enabled state only if a timer is still held, which means a countdown was
        // running and was not stopped.
        if(countDownTimer!=null){
            stopCountingDown();
            initText();
            setEnabled(true);
        }
        super.onDetachedFromWindow();
    }

    private void initText(){
        setText(getResources().getString(R.string.get_code));
    }

    public interface OnCountButtonListner{
        void onFinish();

        void onGetCodeClick(View v);
    }
}
