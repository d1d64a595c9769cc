/*
 * Binding that ButterKnife.bind uses for BigTitleBar: the constructor finds the title and divider
 * views inside the given source view and stores them in the target's fields, and unbind clears
 * those fields again.
 */
package com.draremex.academy.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class BigTitleBar_ViewBinding  implements Unbinder {
    private BigTitleBar target;

    @UiThread
    public BigTitleBar_ViewBinding(BigTitleBar target) {
        this(target, target);
    }

    @UiThread
    public BigTitleBar_ViewBinding(BigTitleBar target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    }

    @Override
    @CallSuper
    public void unbind() {
        BigTitleBar target = this.target;
        // A second unbind fails here because the target reference was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.line = null;
    }
}
