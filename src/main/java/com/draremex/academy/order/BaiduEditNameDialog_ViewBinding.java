/*
 * Binds BaiduEditNameDialog's six views by id from a source view and clears them on unbind; the
 * dialog's onCreate reaches this class through ButterKnife.bind with the inflated layout.
 */
package com.draremex.academy.order;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.academy.view.BoldTextView;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class BaiduEditNameDialog_ViewBinding implements Unbinder {
    private BaiduEditNameDialog target;

    public BaiduEditNameDialog_ViewBinding(BaiduEditNameDialog target) {
        // Searches the window's decor view, so the views are found only after the dialog's content
        // has been set.
        this(target, target.getWindow().getDecorView());
    }

    public BaiduEditNameDialog_ViewBinding(BaiduEditNameDialog target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException naming the quoted field if the id is absent or
        // the view has another type.
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", BoldTextView.class);
        target.imvClose = Utils.findRequiredViewAsType(source, R.id.imv_close, "field 'imvClose'", ImageView.class);
        target.txtHint = Utils.findRequiredViewAsType(source, R.id.txt_hint, "field 'txtHint'", TextView.class);
        target.txtMessage = Utils.findRequiredViewAsType(source, R.id.txt_message, "field 'txtMessage'", EditText.class);
        target.btnCancel= Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
        target.btnOk= Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btnOk'", TextView.class);


    }

    @Override
    public void unbind() {
        BaiduEditNameDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind throw; the six fields are then nulled so the
        // dialog stops holding its views.
        this.target = null;

        target.txtTitle = null;
        target.imvClose = null;
        target.txtHint = null;
        target.txtMessage = null;
        target.btnCancel = null;
        target.btnOk = null;

    }
}
