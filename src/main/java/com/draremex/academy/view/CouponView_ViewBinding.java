/*
 * Fills CouponView's eight annotated fields with views found by id in a source view, and sets them
 * back to null on unbind. The single-argument constructor uses the view itself as the source,
 * which matches ButterKnife.bind(this, this) in CouponView.
 */
package com.draremex.academy.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class CouponView_ViewBinding implements Unbinder {
    private CouponView target;

    public CouponView_ViewBinding(CouponView target) {
        this(target, target);
    }

    public CouponView_ViewBinding(CouponView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type. The
        // description string names the field in that error.
        target.tvPrefix = Utils.findRequiredViewAsType(source, R.id.tv_prefix, "field 'tvPrefix'", BoldTextView.class);
        target.tvSuffix = Utils.findRequiredViewAsType(source, R.id.tv_suffix, "field 'tvSuffix'", BoldTextView.class);
        target.tvLimitAmount = Utils.findRequiredViewAsType(source, R.id.tv_limit_amount, "field 'tvLimitAmount'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", ImageView.class);
        target.ivSeal = Utils.findRequiredViewAsType(source, R.id.iv_seal, "field 'ivSeal'", ImageView.class);
        target.llLabel = Utils.findRequiredViewAsType(source, R.id.ll_label, "field 'llLabel'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CouponView target = this.target;
        // A binding can be cleared only once. Clearing target first makes a second unbind throw
        // instead of writing to the view again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPrefix = null;
        target.tvSuffix = null;
        target.tvLimitAmount = null;
        target.tvName = null;
        target.tvTime = null;
        target.ivCheck = null;
        target.ivSeal = null;
        target.llLabel = null;
    }
}
