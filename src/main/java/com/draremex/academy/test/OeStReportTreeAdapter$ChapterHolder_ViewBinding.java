/*
 * Fills a ChapterHolder's icon, name and rate fields from the row view. It finds each view by id
 * and expects the type the field declares. unbind drops the holder reference and nulls the three
 * fields, so the holder cannot be used until it is bound again.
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

public class OeStReportTreeAdapter$ChapterHolder_ViewBinding implements Unbinder {
    private OeStReportTreeAdapter.ChapterHolder target;

    @UiThread
    public OeStReportTreeAdapter$ChapterHolder_ViewBinding(OeStReportTreeAdapter.ChapterHolder target, View source) {
        this.target = target;

        target.icon = Utils.findRequiredViewAsType(source, R.id.chapter_icon, "field 'icon'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.chapter_name, "field 'name'", TextView.class);
        target.rate = Utils.findRequiredViewAsType(source, R.id.chapter_rate, "field 'rate'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OeStReportTreeAdapter.ChapterHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the stored holder before nulling its fields makes any later unbind fail at the
        // check above instead of running twice.
        this.target = null;

        target.icon = null;
        target.name = null;
        target.rate = null;
    }
}
