/*
 * Looks up the title, time-tips and go-to-study text views of an active-history row and stores
 * them in the holder. Unbind drops those references so the holder no longer points at the row's
 * views.
 */
package com.draremex.academy.me;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class ActivateHistoryAdapter$ActivateHistoryHolder_ViewBinding implements Unbinder {
    private ActivateHistoryAdapter.ActivateHistoryHolder target;

    public ActivateHistoryAdapter$ActivateHistoryHolder_ViewBinding(ActivateHistoryAdapter.ActivateHistoryHolder target, View source) {
        this.target = target;

        target.tvCardTitle = Utils.findRequiredViewAsType(source, R.id.tv_card_title, "field 'tvCardTitle'", TextView.class);
        target.tvTimeTips = Utils.findRequiredViewAsType(source, R.id.tv_time_tips, "field 'tvTimeTips'", TextView.class);
        // Only this holder type binds the go-to-study view; the passed-row holder has no such
        // field.
        target.tvGoStudy = Utils.findRequiredViewAsType(source, R.id.tv_go_to_study, "field 'tvGoStudy'", TextView.class);
    }

    @Override
    public void unbind() {
        ActivateHistoryAdapter.ActivateHistoryHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before the fields means any later unbind call hits the check above and
        // throws.
        this.target = null;

        target.tvCardTitle = null;
        target.tvTimeTips = null;
        target.tvGoStudy = null;
    }
}
