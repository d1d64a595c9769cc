/*
 * Binds and clears the title activity's optional title bar field on top of the base activity
 * binding. It keeps the usual order: parent first when binding, parent last when unbinding. A
 * second unbind throws.
 */
package com.draremex.academy.base;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.draremex.academy.view.TitleBar;
import com.draremex.app.android.DraremexAcademy.h4.R;

public class BaseTitleActivity_ViewBinding extends BaseActivity_ViewBinding {
    private BaseTitleActivity target;

    @UiThread
    public BaseTitleActivity_ViewBinding(BaseTitleActivity target) {
        // With no root given, the lookup searches the window's decor view, which holds the
        // activity's whole view tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BaseTitleActivity_ViewBinding(BaseTitleActivity target, View source) {
        super(target, source);

        this.target = target;

        target.tb = Utils.findOptionalViewAsType(source, R.id.tb, "field 'tb'", TitleBar.class);

    }

    @Override
    public void unbind() {
        BaseTitleActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tb = null;

        super.unbind();
    }
}
