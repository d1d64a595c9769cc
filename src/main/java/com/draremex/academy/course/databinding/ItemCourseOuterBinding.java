/*
 * Declares the binding type for R.layout.item_course_outer, exposing a non-scrolling inner
 * RecyclerView, five text views and a subjectName variable. Subclasses implement setSubjectName,
 * which stores the value in mSubjectName for getSubjectName to return. The static inflate and bind
 * entry points resolve to that layout, using the default DataBindingComponent when none is given.
 */
package com.draremex.academy.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.draremex.academy.course.R;
import com.draremex.academy.course.behavior.CustomNoScrollRecyleView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

public abstract class ItemCourseOuterBinding extends ViewDataBinding {
    public final CustomNoScrollRecyleView recyclerViewInner;
    public final TextView tvStageChange;
    public final TextView tvStageDate;
    public final TextView tvStageName;
    public final TextView tvStudySuggestion;
    public final TextView tvSubject;
    /**
     * Written only by the subclass setter, so it stays null until setSubjectName is called.
     */
    protected String mSubjectName;

    protected ItemCourseOuterBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , CustomNoScrollRecyleView recyclerViewInner
        , TextView tvStageChange
        , TextView tvStageDate
        , TextView tvStageName
        , TextView tvStudySuggestion
        , TextView tvSubject
        ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerViewInner = recyclerViewInner;
        this.tvStageChange = tvStageChange;
        this.tvStageDate = tvStageDate;
        this.tvStageName = tvStageName;
        this.tvStudySuggestion = tvStudySuggestion;
        this.tvSubject = tvSubject;
    }
    /**
     * Implementations store the name and schedule a rebind that shows it in tvSubject.
     */
    public abstract void setSubjectName(String SubjectName);

    public String getSubjectName() {
        return mSubjectName;
    }

    /**
     * When attachToRoot is true the row is added to root. Otherwise root is used only for layout
     * parameters.
     */
    public static ItemCourseOuterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemCourseOuterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemCourseOuterBinding) DataBindingUtil.inflate(inflater, R.layout.item_course_outer, root, attachToRoot, bindingComponent);
    }

    public static ItemCourseOuterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemCourseOuterBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached; the caller attaches the root view itself.
        return (ItemCourseOuterBinding) DataBindingUtil.inflate(inflater, R.layout.item_course_outer, null, false, bindingComponent);
    }
    public static ItemCourseOuterBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps an already inflated view of this layout rather than inflating a new one.
     */
    public static ItemCourseOuterBinding bind(View view, DataBindingComponent bindingComponent) {
        return (ItemCourseOuterBinding)bind(bindingComponent, view, R.layout.item_course_outer);
    }

}
