/*
 * A fixed-size pause popup that shows a total-count text and a continue button. The constructor
 * sets the width and height, then init inflates the layout, makes it the content and wires the
 * button. The button reports to the analytics agent and calls the continue listener only if one is
 * set. Clipping is disabled, so the window may extend past the screen edges.
 */
package com.draremex.academy.view.popwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class CounterPausePopWindow extends PopupWindow{

    View popView;
    TextView tv_totalNum;
    TextView tv_continue;
    Context context;
    LayoutInflater inflater;
    private OnContinueClickListenner onContinueClickListenner;

    /**
     * Relies on the implicit no-argument PopupWindow constructor; the width and height in pixels
     * are passed straight to the window.
     */
    public CounterPausePopWindow(int w, int h, Context context) {

        this.context = context;
        setWidth(w);
        setHeight(h);

        init();
        setClippingEnabled(false);
    }

    /**
     * Can be set or replaced at any time, because the click handler reads the field when the tap
     * happens.
     */
    public void setOnContinueClickListenner(OnContinueClickListenner onContinueClickListenner) {
        this.onContinueClickListenner = onContinueClickListenner;
    }

    private void init() {
        inflater = LayoutInflater.from(context);
        popView = inflater.inflate(R.layout.counter_pause_popwindow, null);
        setContentView(popView);

        tv_continue = (TextView) popView.findViewById(R.id.tv_continue);
        tv_totalNum = (TextView) popView.findViewById(R.id.tv_total_num);
        tv_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if(onContinueClickListenner!=null){
                    onContinueClickListenner.OnContinueClick();
                }
            }
        });
    }


    /**
     * 设置总数文案
     */
    public void setTotalNum(String totaoNum){
        // The text is shown exactly as given; the caller does all the formatting.
        tv_totalNum.setText(totaoNum);
    }

    public interface OnContinueClickListenner{
        void OnContinueClick();
    }
}
