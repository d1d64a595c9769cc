/*
 * Binds the fragment's title bar on top of the base fragment binding and clears it again on
 * unbind, which throws if called twice.
 */
package com.draremex.academy.base;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.draremex.academy.view.TitleBar;
import com.draremex.app.android.DraremexAcademy.h4.R;

public class BaseTitleFragment_ViewBinding extends BaseFragment_ViewBinding {
    private BaseTitleFragment target;

    @UiThread
    public BaseTitleFragment_ViewBinding(BaseTitleFragment target, View source) {
        super(target, source);

        this.target = target;

        // Unlike the activity binding, this lookup is required, so a layout without tb fails at
        // bind time instead of leaving tb null.
        target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", TitleBar.class);

    }

    @Override
    public void unbind() {
        BaseTitleFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tb = null;

        super.unbind();
    }
}
