/*
 * Shows a reminder popup just above and slightly left of an anchor view, and closes it when its
 * own content is tapped. showUp takes the spot from calculatePopWindowPos and then nudges it. The
 * window is not told of touches outside itself.
 */
package com.draremex.academy.view.popwindow;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.utils.ScreenUtils;

import unnamed.R;

public class ExamFocusRemindPop extends BasePopupWindow{

    public ExamFocusRemindPop(Context context){
        super(context);
    }

    @Override
    public int getRootViewId(){
        return R.layout.dialog_exam_focus_remind_pop;
    }

    @Override
    protected void init(){
        super.init();
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v){
                VdsAgent.onClick(this, v);
                dismiss();
            }
        });
    }

    @Override
    protected void initPopSetting(){
        super.initPopSetting();
        setOutsideTouchable(false);
    }

    public int[] calculatePopWindowPos(View anchorView) {
        int[] popPos = new int[2];
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        // the popup is placed 105dp above the anchor
        int popHeight = ScreenUtils.dip2px(anchorView.getContext(), 105);

        popPos[0] = location[0];
        // Uses screen coordinates: if dip2px for 105 yields 210, an anchor at (100, 800) gives
        // (100, 590).
        popPos[1] = location[1] - popHeight;

        return popPos;
    }

    public void showUp(View anchor) {
        int[] popPos = calculatePopWindowPos(anchor);

        // Shifts down by dip2px(10) and left by dip2px(5); continuing the example with 20 and 10,
        // the window lands at (90, 610). With TOP|START gravity, these coordinates count from the
        // screen's top-left corner.
        popPos[1] += ScreenUtils.dip2px(anchor.getContext(), 10);
        popPos[0] -= ScreenUtils.dip2px(anchor.getContext(), 5);
        showAtLocation(anchor, Gravity.TOP | Gravity.START, popPos[0], popPos[1]);
        VdsAgent.showAtLocation((PopupWindow) this, anchor, Gravity.TOP | Gravity.START, popPos[0], popPos[1]);
    }

}
