/*
 * Shows a centred dialog of fixed size from the dialog_order_loan_instruct layout; its only wired
 * control is an image that closes it.
 */
package com.draremex.academy.order;

import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.draremex.academy.base.BaseDialogFragment;
import com.draremex.academy.utils.DimentionUtils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class LoanInstructDialog extends BaseDialogFragment {

    /**
     * Filled by LoanInstructDialog_ViewBinding through R.id.close, and reset to null when that
     * binding is unbound.
     */
    @BindView(2131427580)
    ImageView close;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_order_loan_instruct;
    }

    @Override
    public int getAnimId() {
        return 0;
    }


    @Override
    public void initWindow(Window window) {

       // Edits the window's current attributes and writes them back with setAttributes, because
       // changes to the returned params take effect only once they are set again. The 280 by 399
       // dp size is converted to pixels for the device density.
       WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        params.width = DimentionUtils.convertDpToPx(280);
        params.height = DimentionUtils.convertDpToPx(399);
        params.verticalMargin = 0;
        window.setAttributes(params);
    }


    @Override
    public void initListener() {
        super.initListener();

        // Relies on close already being bound; a null field would make this line throw
        // NullPointerException. Each click is passed to VdsAgent before close() runs.
        close.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            close();
        });

    }
}
