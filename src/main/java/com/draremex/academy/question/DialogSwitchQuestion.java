/*
 * Full-screen popup for choosing between two question lists, held as mode 1 for "my" and mode 2
 * for "collect". showAsDropDown sets the starting mode and highlights it. A click updates the
 * mode, highlights it again, reports it to the listener and closes the popup.
 */
package com.draremex.academy.question;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draremex.academy.view.popwindow.BasePopupWindow;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class DialogSwitchQuestion extends BasePopupWindow {

    // id/my
    @BindView(2131428656)
    TextView my;
    // id/collect
    @BindView(2131427592)
    TextView collect;

    OnSwitchListener mOnSwitchListener;

    private int mode;

    public DialogSwitchQuestion(Context context) {
        super(context);
    }

    @Override
    public int getRootViewId() {
        return R.layout.dialog_question_list_switch;
    }

    @Override
    public void init() {
        super.init();
        // Matching the parent both ways lets the shadow view cover the rest of the screen and
        // catch taps outside the two entries.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
    }

    // ids: my, collect, shadow
    @OnClick({2131428656, 2131427592, 2131429155})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.my) {
            mode = 1;
        } else if (id == R.id.collect) {
            mode = 2;
        }
        // a click on the shadow keeps the current mode

        refreshUI();
        if (mOnSwitchListener != null) {
            mOnSwitchListener.onSwitch(mode);
        }
        dismiss();
    }

    public void setOnSwitchListener(OnSwitchListener onSwitchListener) {
        mOnSwitchListener = onSwitchListener;
    }

    public void showAsDropDown(View view, int mode) {
        this.mode = mode;
        refreshUI();
        super.showAsDropDown(view);
    }

    /**
     * Any mode other than 1, including the default 0 before showAsDropDown runs, highlights
     * collect.
     */
    protected void refreshUI() {
        if (mode == 1) {
            my.setSelected(true);
            collect.setSelected(false);
        } else {
            collect.setSelected(true);
            my.setSelected(false);
        }
    }

    public interface OnSwitchListener {
        void onSwitch(int mode);
    }
}
