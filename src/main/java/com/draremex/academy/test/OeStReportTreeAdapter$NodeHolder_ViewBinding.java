/*
 * Fills a NodeHolder's arrow, name and recBottom fields from a level 2 row view, and clears them
 * again on unbind. After its first call, unbind throws, because the stored holder has already been
 * set to null.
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

public class OeStReportTreeAdapter$NodeHolder_ViewBinding implements Unbinder {
    private OeStReportTreeAdapter.NodeHolder target;

    @UiThread
    public OeStReportTreeAdapter$NodeHolder_ViewBinding(OeStReportTreeAdapter.NodeHolder target, View source) {
        this.target = target;

        target.arrow = Utils.findRequiredViewAsType(source, R.id.node_arrow, "field 'arrow'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.node_name, "field 'name'", TextView.class);
        // recBottom is declared as a plain View, so it is looked up without a type check, unlike
        // the ImageView and TextView above.
        target.recBottom = Utils.findRequiredView(source, R.id.node_rec_bottom, "field 'recBottom'");
    }

    @Override
    @CallSuper
    public void unbind() {
        OeStReportTreeAdapter.NodeHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.arrow = null;
        target.name = null;
        target.recBottom = null;
    }
}
