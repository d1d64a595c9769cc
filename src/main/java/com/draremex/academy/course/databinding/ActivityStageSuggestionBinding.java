/*
 * Exposes the back image and the stage name, stage date and content text views of the
 * activity_stage_suggestion layout as public final fields. Callers either inflate the layout
 * through one of the static inflate overloads or wrap existing views with bind. Every path calls
 * DataBindingUtil with R.layout.activity_stage_suggestion and casts the returned binding, filling
 * in DataBindingUtil.getDefaultComponent() when no component is given.
 */
package com.draremex.academy.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.draremex.academy.course.R;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

public abstract class ActivityStageSuggestionBinding extends ViewDataBinding {
    public final ImageView ivBack;
    public final TextView tvContent;
    public final TextView tvStageDate;
    public final TextView tvStageName;

    /**
     * The views arrive in the order back, content, date, name; the subclass takes them from slots
     * 1, 4, 3 and 2.
     */
    protected ActivityStageSuggestionBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , ImageView ivBack, TextView tvContent, TextView tvStageDate, TextView tvStageName) {
        super(bindingComponent, root_, localFieldCount);
        this.ivBack = ivBack;
        this.tvContent = tvContent;
        this.tvStageDate = tvStageDate;
        this.tvStageName = tvStageName;
    }

    public static ActivityStageSuggestionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot true the inflated views join root; otherwise root, if present, only
     * supplies layout parameters.
     */
    public static ActivityStageSuggestionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityStageSuggestionBinding)DataBindingUtil.inflate(inflater, R.layout.activity_stage_suggestion, root, attachToRoot, bindingComponent);
    }

    public static ActivityStageSuggestionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates detached, with no parent.
     */
    public static ActivityStageSuggestionBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return (ActivityStageSuggestionBinding)DataBindingUtil.inflate(inflater, R.layout.activity_stage_suggestion, null, false, bindingComponent);
    }

    public static ActivityStageSuggestionBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds existing views built from the stage suggestion layout.
     */
    public static ActivityStageSuggestionBinding bind(View view, DataBindingComponent bindingComponent) {
        return (ActivityStageSuggestionBinding)bind(bindingComponent, view, R.layout.activity_stage_suggestion);
    }
}
