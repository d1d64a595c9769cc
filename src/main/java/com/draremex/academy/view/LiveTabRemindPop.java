/*
 * Shows a hint popup whose width follows its text: setHint sets the text, measures it, and gives
 * both the background and the window that width plus padding. getPopHeight returns a scaled height
 * that callers can use to place the popup. A tap anywhere on the root first dismisses the popup
 * and then passes the root view to the optional listener.
 */
package com.draremex.academy.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.utils.DimentionUtils;
import com.draremex.academy.view.popwindow.BasePopupWindow;

import unnamed.R;

public class LiveTabRemindPop extends BasePopupWindow {

    @BindView(R.id.rl_background)
    RelativeLayout rlBackground;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    /**
     * Optional and may stay null, in which case a tap only dismisses the popup.
     */
    View.OnClickListener onClickListener;
    public LiveTabRemindPop(Context context) {
        super(context);
    }

    @Override
    public int getRootViewId() {
        return R.layout.dialog_live_tab_remind_pop;
    }

    @Override
    public void init() {
        super.init();
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                dismiss();
                if (onClickListener != null) {
                    onClickListener.onClick(root);
                }
            }
        });
    }

    public void setHint(String hint) {
        tvHint.setText(hint);
        // Spec 0 is UNSPECIFIED, so the text reports its natural size; for example, text measuring
        // 200 with convertDpToPx(40) giving 80 makes the background and the window 280 wide.
        tvHint.measure(0, 0);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int width = tvHint.getMeasuredWidth() + DimentionUtils.convertDpToPx(40);
        layoutParams.width = width;

        rlBackground.setLayoutParams(layoutParams);

        setWidth(width);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public int getPopHeight() {
        rlBackground.measure(0, 0);
        int height = rlBackground.getMeasuredHeight();
        // Integer scaling by 158/195 truncates: a measured height of 195 returns 158, and 100
        // returns 81.
        return (height * 158) / 195;
    }

    @Override
    public void initPopSetting() {
        setBackgroundDrawable(new BitmapDrawable());
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

}
