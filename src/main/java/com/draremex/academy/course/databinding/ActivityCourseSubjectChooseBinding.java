/*
 * Holds direct references to the close image and the list view of the
 * activity_course_subject_choose layout, and offers static factories that either inflate that
 * layout or wrap a view that was already inflated. Every factory ends in DataBindingUtil with
 * R.layout.activity_course_subject_choose and casts the result, so the binding DataBindingUtil
 * creates for this layout must extend this class.
 */
package com.draremex.academy.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.draremex.academy.course.R;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

public abstract class ActivityCourseSubjectChooseBinding extends ViewDataBinding {
    public final ImageView ivClose;
    public final RecyclerView rv;

    /**
     * Keeps the two views a subclass hands in for the binding's lifetime; localFieldCount goes to
     * ViewDataBinding unchanged.
     */
    protected ActivityCourseSubjectChooseBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , ImageView ivClose, RecyclerView rv) {
        super(bindingComponent, root_, localFieldCount);
        this.ivClose = ivClose;
        this.rv = rv;
    }

    /**
     * Uses the default DataBindingComponent; when attachToRoot is true the inflated views are
     * added to root.
     */
    public static ActivityCourseSubjectChooseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityCourseSubjectChooseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityCourseSubjectChooseBinding)DataBindingUtil.inflate(inflater, R.layout.activity_course_subject_choose, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with no parent and attachToRoot false, so the caller must add the returned root
     * view to a hierarchy itself.
     */
    public static ActivityCourseSubjectChooseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityCourseSubjectChooseBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return (ActivityCourseSubjectChooseBinding)DataBindingUtil.inflate(inflater, R.layout.activity_course_subject_choose, null, false, bindingComponent);
    }

    /**
     * Wraps a view that was already inflated from this layout, using the default component.
     */
    public static ActivityCourseSubjectChooseBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityCourseSubjectChooseBinding bind(View view, DataBindingComponent bindingComponent) {
        return (ActivityCourseSubjectChooseBinding)bind(bindingComponent, view, R.layout.activity_course_subject_choose);
    }
}
