/*
 * Wires the three views of one instalment row to an AliPayFqListAdapter.AddressViewHolder and
 * releases them again; ButterKnife.bind in the holder's constructor reaches this class by the
 * holder's class name plus _ViewBinding.
 */
package com.draremex.academy.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class AliPayFqListAdapter$AddressViewHolder_ViewBinding implements Unbinder {
    private AliPayFqListAdapter.AddressViewHolder target;

    public AliPayFqListAdapter$AddressViewHolder_ViewBinding(AliPayFqListAdapter.AddressViewHolder target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException naming the quoted field if the row layout lacks
        // that id or holds a view of another type.
        target.tvTotalFee = Utils.findRequiredViewAsType(source, R.id.totalFee, "field 'tvTotalFee'", TextView.class);
        target.tvPeriods = Utils.findRequiredViewAsType(source, R.id.periods, "field 'tvPeriods'", TextView.class);
        target.mContainerLayout = Utils.findRequiredViewAsType(source, R.id.rl_alipay_fq, "field 'mContainerLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        AliPayFqListAdapter.AddressViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind fail fast instead of running twice.
        this.target = null;

        target.tvTotalFee = null;
        target.tvPeriods = null;
        target.mContainerLayout = null;
    }
}
