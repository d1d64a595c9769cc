/*
 * Declares the binding type for R.layout.item_course_list_title, holding final references to its
 * two title sections and four text views. The static inflate and bind entry points all resolve to
 * that layout. Overloads without a component use the default DataBindingComponent.
 */
package com.draremex.academy.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.draremex.academy.course.R;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

public abstract class ItemCourseListTitleBinding extends ViewDataBinding {
    public final android.widget.LinearLayout subjectModulesTitle;
    public final android.widget.LinearLayout subjectStagesTitle;
    public final TextView tvChangeStage;
    public final TextView tvDate;
    public final TextView tvStageName;
    public final TextView tvTestSeason;

    /**
     * Receives already located views from a subclass and stores them. localFieldCount is forwarded
     * to ViewDataBinding, which sizes its observable-field tracking from it.
     */
    protected ItemCourseListTitleBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.LinearLayout subjectModulesTitle
        , android.widget.LinearLayout subjectStagesTitle
        , TextView tvChangeStage
        , TextView tvDate
        , TextView tvStageName
        , TextView tvTestSeason
        ) {
        super(bindingComponent, root, localFieldCount);
        this.subjectModulesTitle = subjectModulesTitle;
        this.subjectStagesTitle = subjectStagesTitle;
        this.tvChangeStage = tvChangeStage;
        this.tvDate = tvDate;
        this.tvStageName = tvStageName;
        this.tvTestSeason = tvTestSeason;
    }

    /**
     * When attachToRoot is true the row is added to root. Otherwise root is used only for layout
     * parameters.
     */
    public static ItemCourseListTitleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemCourseListTitleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemCourseListTitleBinding) DataBindingUtil.inflate(inflater, R.layout.item_course_list_title, root, attachToRoot, bindingComponent);
    }

    public static ItemCourseListTitleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemCourseListTitleBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, so the caller must add the root view to a
        // container.
        return (ItemCourseListTitleBinding) DataBindingUtil.inflate(inflater, R.layout.item_course_list_title, null, false, bindingComponent);
    }
    public static ItemCourseListTitleBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemCourseListTitleBinding bind(View view, DataBindingComponent bindingComponent) {
        // Wraps an already inflated view of this layout instead of inflating a new one.
        return (ItemCourseListTitleBinding)bind(bindingComponent, view, R.layout.item_course_list_title);
    }
}
