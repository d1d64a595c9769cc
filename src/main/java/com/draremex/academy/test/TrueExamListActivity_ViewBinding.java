/*
 * Binds the activity's RecyclerView field to the view with ID rv and clears it on unbind. The base
 * title-activity binding runs first and is cleared last. Unbinding twice throws, since the target
 * reference is nulled on the first call.
 */
package com.draremex.academy.test;

import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.draremex.academy.base.BaseTitleActivity_ViewBinding;
import com.draremex.app.android.DraremexAcademy.h4.R;

public class TrueExamListActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
    private TrueExamListActivity target;

    @UiThread
    public TrueExamListActivity_ViewBinding(TrueExamListActivity target) {
        // With no root given, the window's decor view is searched, which covers the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TrueExamListActivity_ViewBinding(TrueExamListActivity target, View source) {
        super(target, source);

        this.target = target;

        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        TrueExamListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv = null;

        super.unbind();
    }
}
