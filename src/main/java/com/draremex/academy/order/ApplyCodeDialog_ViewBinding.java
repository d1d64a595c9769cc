/*
 * Binds the six views of ApplyCodeDialog by id from a source view and clears them on unbind;
 * ApplyCodeDialog.onCreate reaches this class through ButterKnife.bind with the freshly inflated
 * layout.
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

public class ApplyCodeDialog_ViewBinding implements Unbinder {
    private ApplyCodeDialog target;

    public ApplyCodeDialog_ViewBinding(ApplyCodeDialog target) {
        // The one-argument form searches the window's decor view, so it finds the fields only once
        // the dialog's content is set.
        this(target, target.getWindow().getDecorView());
    }

    public ApplyCodeDialog_ViewBinding(ApplyCodeDialog target, View source) {
        this.target = target;

        // A missing id or a view of another type throws IllegalStateException naming the quoted
        // field.
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", BoldTextView.class);
        target.imvClose = Utils.findRequiredViewAsType(source, R.id.imv_close, "field 'imvClose'", ImageView.class);
        target.btnApplyCode = Utils.findRequiredViewAsType(source, R.id.btn_apply_code, "field 'btnApplyCode'", TextView.class);
        target.btnOk = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btnOk'", TextView.class);
        target.txtHint = Utils.findRequiredViewAsType(source, R.id.txt_hint, "field 'txtHint'", TextView.class);
        target.txtMessage = Utils.findRequiredViewAsType(source, R.id.txt_message, "field 'txtMessage'", EditText.class);
    }

    @Override
    public void unbind() {
        ApplyCodeDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a repeated unbind throw instead of clearing twice; the fields
        // are then dropped so the dialog no longer holds its views.
        this.target = null;

        target.txtTitle = null;
        target.imvClose = null;
        target.btnApplyCode = null;
        target.btnOk = null;
        target.txtHint = null;
        target.txtMessage = null;
    }
}
