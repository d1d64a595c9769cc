/*
 * Shows either one centre button or a left and right pair, inflated from its own layout, and
 * forwards clicks to listeners that callers supply. setButtonShowNumber picks the mode. The text
 * and listener setters act only when their mode is active, so the mode must be set first. This
 * view is the click listener for all three buttons and dispatches by view id.
 */
package com.draremex.academy.clockin.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.clockin.R;

public class ClockInButtonLayout extends FrameLayout implements View.OnClickListener {


    /**
     * Holds the current mode. It stays 0 until setButtonShowNumber receives 1 or 2, and while it
     * is 0 every setter below returns without effect.
     */
    int number = 0;
    int buttonBg = 0;
    TextView tv_button;
    TextView tv_button_left;
    TextView tv_button_right;
    /**
     * When a listener is null, a click on its button is still reported to VdsAgent but does
     * nothing else.
     */
    View.OnClickListener tv_button_listener;
    View.OnClickListener tv_button_left_listener;
    View.OnClickListener tv_button_right_listener;
    public ClockInButtonLayout(Context context) {
        this(context, null);
    }

    public ClockInButtonLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClockInButtonLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Adds the button views as children of this frame, so that onFinishInflate can look them
        // up by id.
        inflate(context, R.layout.activity_my_clockin_button, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        tv_button = (TextView) this.findViewById(R.id.tv_button);
        tv_button_left = (TextView) this.findViewById(R.id.tv_button_left);
        tv_button_right = (TextView) this.findViewById(R.id.tv_button_right);
        tv_button.setOnClickListener(this);
        tv_button_left.setOnClickListener(this);
        tv_button_right.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Reports the click to VdsAgent before it is dispatched by id.
        VdsAgent.onClick(this, v);
        if (v.getId() == R.id.tv_button) {
            if (tv_button_listener != null)
                tv_button_listener.onClick(v);
        } else if (v.getId() == R.id.tv_button_left) {
            if (tv_button_left_listener != null)
                tv_button_left_listener.onClick(v);
        } else if (v.getId() == R.id.tv_button_right) {
            if (tv_button_right_listener != null)
                tv_button_right_listener.onClick(v);
        }
    }

    /**
     * 设置多少个按钮显示
     *
     * @param number
     */
    public void setButtonShowNumber(int number) {

        // Only 1 and 2 are handled: 1 shows the centre button alone, and 2 shows the left and
        // right pair. Any other value leaves both visibility and mode unchanged.
        if (number == 1) {
            this.number = number;
            tv_button.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility((View) tv_button, View.VISIBLE);
            tv_button_left.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility((View) tv_button_left, View.GONE);
            tv_button_right.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility((View) tv_button_right, View.GONE);
        } else if (number == 2) {
            this.number = number;
            tv_button.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility((View) tv_button, View.GONE);
            tv_button_left.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility((View) tv_button_left, View.VISIBLE);
            tv_button_right.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility((View) tv_button_right, View.VISIBLE);
        }


    }


    /**
     * 设置按钮样式
     *
     * @param msg
     * @param drawable
     * @param listener
     */
    public void setButtonView(String msg, int drawable, View.OnClickListener listener){
        // Applies only in single-button mode. For example, after setButtonShowNumber(2) this call
        // changes nothing, not even the listener.
        if (number!=1){
            return;
        }
        if (tv_button != null) {
            tv_button.setText(msg);
            tv_button.setBackgroundResource(drawable);
        }
        tv_button_listener = listener;
    }

    public void setLeftButtonView(String msg, View.OnClickListener listener){
        // Needs two-button mode. Unlike setButtonView, this sets only the text and leaves the
        // background unchanged.
        if (number!=2){
            return;
        }
        if (tv_button_left != null) {
            tv_button_left.setText(msg);
        }
        tv_button_left_listener = listener;
    }

    public void setRightButtonView(String msg, View.OnClickListener listener){
        if (number!=2){
            return;
        }
        if (tv_button_right != null) {
            tv_button_right.setText(msg);
        }
        tv_button_right_listener = listener;
    }

}
