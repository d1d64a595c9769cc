/*
 * Fills the eight fields of a NodeInfoHolder from an info row view. The text and image fields are
 * looked up with the type they declare, and the three bar and dot views are looked up as plain
 * Views. unbind nulls every field it set and drops the holder, so a second unbind throws.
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

public class OeStReportTreeAdapter$NodeInfoHolder_ViewBinding implements Unbinder {
    private OeStReportTreeAdapter.NodeInfoHolder target;

    @UiThread
    public OeStReportTreeAdapter$NodeInfoHolder_ViewBinding(OeStReportTreeAdapter.NodeInfoHolder target, View source) {
        this.target = target;

        target.name = Utils.findRequiredViewAsType(source, R.id.info_name, "field 'name'", TextView.class);
        target.correctTip = Utils.findRequiredViewAsType(source, R.id.correct_tip, "field 'correctTip'", TextView.class);
        target.capability = Utils.findRequiredViewAsType(source, R.id.capability, "field 'capability'", TextView.class);
        target.trendValue = Utils.findRequiredViewAsType(source, R.id.trend_value, "field 'trendValue'", TextView.class);
        target.trendIcon = Utils.findRequiredViewAsType(source, R.id.trend_icon, "field 'trendIcon'", ImageView.class);
        // recTop, recBottom and dot are plain Views, so no type is checked for them.
        target.recTop = Utils.findRequiredView(source, R.id.rec_bar_top, "field 'recTop'");
        target.recBottom = Utils.findRequiredView(source, R.id.rec_bar_bottom, "field 'recBottom'");
        target.dot = Utils.findRequiredView(source, R.id.dot, "field 'dot'");
    }

    @Override
    @CallSuper
    public void unbind() {
        OeStReportTreeAdapter.NodeInfoHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The stored holder is released before its fields are cleared, so the null check above
        // catches a repeated unbind.
        this.target = null;

        target.name = null;
        target.correctTip = null;
        target.capability = null;
        target.trendValue = null;
        target.trendIcon = null;
        target.recTop = null;
        target.recBottom = null;
        target.dot = null;
    }
}
