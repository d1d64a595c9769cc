/*
 * Fills a SectionHolder's icon, name, rate and recBottom fields from a level 1 row view, and
 * clears them on unbind. The three typed views must match their declared classes. recBottom is
 * found as a plain View. A second unbind throws, because the stored holder was already cleared.
 */
package com.draremex.academy.test;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class OeStReportTreeAdapter$SectionHolder_ViewBinding implements Unbinder {
    private OeStReportTreeAdapter.SectionHolder target;

    @UiThread
    public OeStReportTreeAdapter$SectionHolder_ViewBinding(OeStReportTreeAdapter.SectionHolder target, View source) {
        this.target = target;

        target.icon = Utils.findRequiredViewAsType(source, R.id.section_icon, "field 'icon'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.section_name, "field 'name'", TextView.class);
        target.rate = Utils.findRequiredViewAsType(source, R.id.section_rate, "field 'rate'", TextView.class);
        // recBottom is the bar that updateView shows or hides according to the section's expand
        // state.
        target.recBottom = Utils.findRequiredView(source, R.id.section_rec_bottom, "field 'recBottom'");
    }

    @Override
    @CallSuper
    public void unbind() {
        OeStReportTreeAdapter.SectionHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields marks this binding as used up for any later unbind
        // call.
        this.target = null;

        target.icon = null;
        target.name = null;
        target.rate = null;
        target.recBottom = null;
    }
}
