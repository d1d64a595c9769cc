/*
 * Binds the optional edit, audit, refund and result layouts, their text views and the header of an
 * OrderApplyBaseActivity onto its fields, and clears them again on unbind. The one-argument
 * constructor searches the activity window's decor view. findOptionalViewAsType leaves a field
 * null when the layout has no view with that id, so a subclass layout may omit any of these views.
 * The subclass binding for OrderApplyImageAddActivity calls this constructor first and this unbind
 * last.
 */
package com.draremex.academy.order.apply;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.academy.view.Header;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class OrderApplyBaseActivity_ViewBinding implements Unbinder {
    private OrderApplyBaseActivity target;

    public OrderApplyBaseActivity_ViewBinding(OrderApplyBaseActivity target) {
        // Delegates with the window's decor view as the root, so every id is looked up across the
        // whole activity content.
        this(target, target.getWindow().getDecorView());
    }

    public OrderApplyBaseActivity_ViewBinding(OrderApplyBaseActivity target, View source) {
        this.target = target;

        // Each lookup here is optional: a missing id gives a null field rather than an exception,
        // so code reading these fields has to allow for null.
        target.layoutEdit = Utils.findOptionalViewAsType(source, R.id.layout_edit, "field 'layoutEdit'", RelativeLayout.class);
        target.editTv = Utils.findOptionalViewAsType(source, R.id.edit_tv, "field 'editTv'", TextView.class);
        target.layoutAudit = Utils.findOptionalViewAsType(source, R.id.layout_audit, "field 'layoutAudit'", RelativeLayout.class);
        target.auditTv = Utils.findOptionalViewAsType(source, R.id.audit_tv, "field 'auditTv'", TextView.class);
        target.layoutRefund = Utils.findOptionalViewAsType(source, R.id.layout_refund, "field 'layoutRefund'", RelativeLayout.class);
        target.refundTv = Utils.findOptionalViewAsType(source, R.id.refund_tv, "field 'refundTv'", TextView.class);
        target.layoutResult = Utils.findOptionalViewAsType(source, R.id.layout_result, "field 'layoutResult'", RelativeLayout.class);
        target.resultTv = Utils.findOptionalViewAsType(source, R.id.result_tv, "field 'resultTv'", TextView.class);
        target.header = Utils.findOptionalViewAsType(source, R.id.header, "field 'header'", Header.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field nulled before the views are cleared, so a
        // second unbind throws IllegalStateException instead of repeating the work.
        OrderApplyBaseActivity target = this.target;
        if (null == target) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.layoutEdit = null;
        target.editTv = null;
        target.layoutAudit = null;
        target.auditTv = null;
        target.layoutRefund = null;
        target.refundTv = null;
        target.layoutResult = null;
        target.resultTv = null;
        target.header = null;
    }
}
