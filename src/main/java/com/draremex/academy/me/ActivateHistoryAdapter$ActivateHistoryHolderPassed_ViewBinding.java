/*
 * Copies the title and time-tips text views of a passed-history row into the holder's fields, and
 * clears those fields again on unbind.
 */
package com.draremex.academy.me;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class ActivateHistoryAdapter$ActivateHistoryHolderPassed_ViewBinding implements Unbinder {
    private ActivateHistoryAdapter.ActivateHistoryHolderPassed target;

    public ActivateHistoryAdapter$ActivateHistoryHolderPassed_ViewBinding(ActivateHistoryAdapter.ActivateHistoryHolderPassed target, View source) {
        this.target = target;

        // The quoted field name is only used to describe the failure when the id is missing or the
        // view is not a TextView.
        target.tvCardTitle = Utils.findRequiredViewAsType(source, R.id.tv_card_title, "field 'tvCardTitle'", TextView.class);
        target.tvTimeTips = Utils.findRequiredViewAsType(source, R.id.tv_time_tips, "field 'tvTimeTips'", TextView.class);
    }

    @Override
    public void unbind() {
        ActivateHistoryAdapter.ActivateHistoryHolderPassed target = this.target;
        // A second unbind reaches this check with target already null, so it throws instead of
        // clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCardTitle = null;
        target.tvTimeTips = null;
    }
}
