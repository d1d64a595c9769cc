/*
 * Binds the simulation list screen's RecyclerView onto the activity after the base binding has
 * run, and clears it on unbind. The one-argument constructor searches the window's decor view.
 * unbind throws if called a second time; otherwise it clears rv and then runs the base unbind.
 */
package com.draremex.academy.exam;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.draremex.academy.base.BaseAppActivity_ViewBinding;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class ExamSimulationListActivity_ViewBinding extends BaseAppActivity_ViewBinding {
    private ExamSimulationListActivity target;

    public ExamSimulationListActivity_ViewBinding(ExamSimulationListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ExamSimulationListActivity_ViewBinding(ExamSimulationListActivity target, View source) {
        super(target, source);
        this.target = target;

        // A layout without R.id.rv fails here, when the view is bound.
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ExamSimulationListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv = null;

        super.unbind();
    }
}
