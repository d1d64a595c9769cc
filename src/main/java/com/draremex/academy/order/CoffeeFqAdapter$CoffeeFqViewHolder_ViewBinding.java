/*
 * Binds the label TextView of a CoffeeFqAdapter row holder from its item view and clears it on
 * unbind. The target is cleared on the first unbind, so a second call throws
 * IllegalStateException.
 */
package com.draremex.academy.order;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.R;

public class CoffeeFqAdapter$CoffeeFqViewHolder_ViewBinding implements Unbinder {
    private CoffeeFqAdapter.CoffeeFqViewHolder target;

    public CoffeeFqAdapter$CoffeeFqViewHolder_ViewBinding(CoffeeFqAdapter.CoffeeFqViewHolder target, View source) {
        this.target = target;

        target.tv_label = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tv_label'", TextView.class);
    }

    @Override
    public void unbind() {
        CoffeeFqAdapter.CoffeeFqViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_label = null;
    }
}
