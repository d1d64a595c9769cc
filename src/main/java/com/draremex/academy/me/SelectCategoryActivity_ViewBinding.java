/*
 * Binds SelectCategoryActivity's RecyclerView field from a layout root after the base class
 * bindings, and clears it again on unbind. The one-argument constructor searches the window's
 * decor view.
 */
package com.draremex.academy.me;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.draremex.academy.base.BaseAppActivity_ViewBinding;

import unnamed.R;

public class SelectCategoryActivity_ViewBinding extends BaseAppActivity_ViewBinding {
    private SelectCategoryActivity target;

    public SelectCategoryActivity_ViewBinding(SelectCategoryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SelectCategoryActivity_ViewBinding(SelectCategoryActivity target, View source) {
        super(target, source);
        this.target = target;

        target.rv = Utils.findRequiredViewAsType(source, R.id.rv,
                "field 'rv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SelectCategoryActivity target = this.target;
        // unbind works only once; a second call throws because target was nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv = null;

        super.unbind();
    }
}
