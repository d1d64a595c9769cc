/*
 * Butter Knife binding for the fragment: the constructor finds list_view and year_tag in the
 * inflated view and assigns them to the fragment, and unbind clears them before the base bindings.
 * unbind works once; a second call finds target null and throws IllegalStateException.
 */
package com.draremex.academy.discover;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.draremex.academy.base.BaseFragment_ViewBinding;
import com.draremex.app.android.DraremexAcademy.h4.R;

public class CourseTabChildFragment_ViewBinding extends BaseFragment_ViewBinding {

    private CourseTabChildFragment target;

    @UiThread
    public CourseTabChildFragment_ViewBinding(CourseTabChildFragment target, View view) {
        super(target, view);
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not of the given class;
        // the string names the field in that error.
        target.list_view = Utils.findRequiredViewAsType(view, R.id.list_view, "field 'list_view'", RecyclerView.class);
        target.year_tag = Utils.findRequiredViewAsType(view, R.id.year_tag, "field 'year_tag'", TextView.class);
    }

    @Override
    public void unbind() {
        CourseTabChildFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first is what makes a repeated unbind throw instead of nulling fields
        // twice.
        this.target = null;

        target.list_view = null;
        target.year_tag = null;

        super.unbind();
    }
}
