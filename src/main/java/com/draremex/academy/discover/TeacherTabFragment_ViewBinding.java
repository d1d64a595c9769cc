/*
 * Binds the fragment's list view and default image from its inflated layout after the base binding
 * has bound its own fields. Unbind clears the two fields and then lets the base class clear its
 * own. A repeated unbind throws, because target is nulled on the first call.
 */
package com.draremex.academy.discover;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.draremex.academy.base.BaseAppFragment_ViewBinding;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class TeacherTabFragment_ViewBinding extends BaseAppFragment_ViewBinding {
    private TeacherTabFragment target;

    public TeacherTabFragment_ViewBinding(TeacherTabFragment target, View source) {
        super(target, source);
        this.target = target;
        target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", RecyclerView.class);
        target.ivDefault = Utils.findRequiredViewAsType(source, R.id.iv_default, "field 'ivDefault'", ImageView.class);
    }

    @Override
    public void unbind() {
        TeacherTabFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.listView = null;
            target.ivDefault = null;
            // The subclass fields are cleared first, and the base cleanup runs last.
            super.unbind();
        }
    }
}
