/*
 * Binds SelectDirectionActivity's list and OK button from its view tree through ButterKnife, and
 * clears both fields again on unbind.
 */
package com.draremex.academy.me;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.draremex.academy.base.BaseAppActivity_ViewBinding;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class SelectDirectionActivity_ViewBinding extends BaseAppActivity_ViewBinding {
    private SelectDirectionActivity target;

    public SelectDirectionActivity_ViewBinding(SelectDirectionActivity target) {
        // Uses the window's decor view as the search root, so the layout must already be set when
        // this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public SelectDirectionActivity_ViewBinding(SelectDirectionActivity target, View source) {
        // The base binding handles its own views from the same root first.
        super(target, source);

        this.target = target;

        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.btnOk = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btnOk'", Button.class);
    }

    @Override
    public void unbind() {
        SelectDirectionActivity target = this.target;
        // An unbinder can be used only once. A second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv = null;
        target.btnOk = null;

        super.unbind();
    }
}
