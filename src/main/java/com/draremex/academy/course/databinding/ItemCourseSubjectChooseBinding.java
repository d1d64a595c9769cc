/*
 * Declares the typed handle for the item_course_subject_choose layout. It holds the TextView
 * tvContent and a bindable name string, and offers static factories that either inflate that
 * layout or wrap an already inflated view. Every factory ends in a DataBindingUtil or
 * ViewDataBinding call keyed by the same layout id and casts the result to this type. setName is
 * left abstract, so the concrete subclass decides how a new name reaches the view.
 */
package com.draremex.academy.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.draremex.academy.course.R;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

public abstract class ItemCourseSubjectChooseBinding extends ViewDataBinding {
    /**
     * Last value passed to setName. getName returns it as is, null included, and the subclass
     * reads it when it rebinds.
     */
    @Bindable
    protected String mName;
    public final TextView tvContent;

    protected ItemCourseSubjectChooseBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , TextView tvContent
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.tvContent = tvContent;
    }
    /**
     * The subclass stores the value and schedules a rebind, so the text is not changed at the
     * moment of the call.
     */
    public abstract void setName(@Nullable String name);
    @Nullable
    public String getName() {
        return mName;
    }

    @NonNull
    public static ItemCourseSubjectChooseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The attachToRoot flag is passed on unchanged. With false, root only supplies layout
     * parameters and the new view stays detached.
     */
    @NonNull
    public static ItemCourseSubjectChooseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @NonNull DataBindingComponent component) {
        return (ItemCourseSubjectChooseBinding)DataBindingUtil.inflate(inflater, R.layout.item_course_subject_choose, root, attachToRoot, component);
    }
    @NonNull
    public static ItemCourseSubjectChooseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes a null parent and false, so the inflated view has no parent and the caller must add
     * it.
     */
    @NonNull
    public static ItemCourseSubjectChooseBinding inflate(@NonNull LayoutInflater inflater, @NonNull DataBindingComponent component) {
        return (ItemCourseSubjectChooseBinding)DataBindingUtil.inflate(inflater, R.layout.item_course_subject_choose, null, false, component);
    }
    @NonNull
    public static ItemCourseSubjectChooseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Wraps a view that already shows this layout instead of inflating one; the cast assumes the
     * view came from item_course_subject_choose.
     */
    @NonNull
    public static ItemCourseSubjectChooseBinding bind(@NonNull View view, @NonNull DataBindingComponent component) {
        return (ItemCourseSubjectChooseBinding)bind(component, view, R.layout.item_course_subject_choose);
    }
}
