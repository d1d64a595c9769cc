/*
 * Butter Knife binding for the activity: it finds the container FrameLayout and assigns it to the
 * activity, and unbind clears it before the base bindings. The one-argument constructor uses the
 * window's decor view as the search root, and unbind can run only once before it throws.
 */
package com.draremex.academy.discover;

import android.support.annotation.UiThread;
import com.draremex.app.android.DraremexAcademy.h4.R;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import com.draremex.academy.base.BaseTitleActivity_ViewBinding;

public class GoodsDetailActivity_ViewBinding extends BaseTitleActivity_ViewBinding {

    private GoodsDetailActivity target;

    @UiThread
    public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
        // Using the decor view as the root lets the lookup search the whole window content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target, View view) {
        super(target, view);
        this.target = target;

        target.container = Utils.findRequiredViewAsType(view, R.id.container, "field 'container'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        GoodsDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Setting target to null first makes a second unbind throw IllegalStateException.
        this.target = null;

        target.container = null;

        super.unbind();
    }

}
