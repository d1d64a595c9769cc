/*
 * ButterKnife binding that fills CoffeeCodeDialog's view fields by id from a source view and
 * clears them again on unbind. Each lookup throws when the id is missing from that view, and the
 * AsType variant also throws when the view is not of the given class. The layout must therefore
 * hold every listed id with a matching widget type.
 */
package com.draremex.academy.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.R;

public class CoffeeCodeDialog_ViewBinding implements Unbinder {
    private CoffeeCodeDialog target;

    public CoffeeCodeDialog_ViewBinding(CoffeeCodeDialog target) {
        // This form searches the window's decor view, so it only works once the dialog's content
        // has been set.
        this(target, target.getWindow().getDecorView());
    }

    public CoffeeCodeDialog_ViewBinding(CoffeeCodeDialog target, View source) {
        this.target = target;

        target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
        target.rvFq = Utils.findRequiredViewAsType(source, R.id.rv_fq, "field 'rvFq'", RecyclerView.class);
        target.ivCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'ivCode'", ImageView.class);
        // Bound as a plain View with no cast, matching the field's declared type.
        target.lvPayHelp = Utils.findRequiredView(source, R.id.lv_pay_help, "field 'lvPayHelp'");
        target.tvStage = Utils.findRequiredViewAsType(source, R.id.tv_stage, "field 'tvStage'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvHelpHint = Utils.findRequiredViewAsType(source, R.id.tv_help_hint, "field 'tvHelpHint'", TextView.class);
        target.lvError = Utils.findRequiredViewAsType(source, R.id.lv_error, "field 'lvError'", LinearLayout.class);
        target.tvCodeHint = Utils.findRequiredViewAsType(source, R.id.tv_code_hint, "field 'tvCodeHint'", TextView.class);
        target.tvCodeReload = Utils.findRequiredViewAsType(source, R.id.tv_code_reload, "field 'tvCodeReload'", TextView.class);
        target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rlLoading'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CoffeeCodeDialog target = this.target;
        // A second unbind throws instead of silently clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is dropped before the fields are nulled, so the binding no longer
        // holds on to the dialog.
        this.target = null;

        target.ivClose = null;
        target.rvFq = null;
        target.ivCode = null;
        target.lvPayHelp = null;
        target.tvStage = null;
        target.tvPrice = null;
        target.tvHelpHint = null;
        target.lvError = null;
        target.tvCodeHint = null;
        target.tvCodeReload = null;
        target.rlLoading = null;
    }
}
