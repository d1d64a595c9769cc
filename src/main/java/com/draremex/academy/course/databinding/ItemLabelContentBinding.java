/*
 * Declares the typed handle for the item_label_content layout: one TextView, tvContent, plus a
 * bindable name string whose setter is left abstract. Static inflate and bind methods create or
 * wrap the view tree through DataBindingUtil or ViewDataBinding for the same layout id and cast
 * the result to this type. The getter returns mName as the subclass last stored it.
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

public abstract class ItemLabelContentBinding extends ViewDataBinding {
    /**
     * Holds the most recent name handed to setName; it stays null until one is set.
     */
    @Bindable
    protected String mName;
    public final TextView tvContent;

    protected ItemLabelContentBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , TextView tvContent
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.tvContent = tvContent;
    }
    /**
     * Left to the subclass, which decides how a new name is recorded and pushed to the view.
     */
    public abstract void setName(@Nullable String name);
    @Nullable
    public String getName() {
        return mName;
    }

    @NonNull
    public static ItemLabelContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Every other inflate overload ends here or in the null-parent form below.
     */
    @NonNull
    public static ItemLabelContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @NonNull DataBindingComponent component) {
        return (ItemLabelContentBinding)DataBindingUtil.inflate(inflater, R.layout.item_label_content, root, attachToRoot, component);
    }
    @NonNull
    public static ItemLabelContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemLabelContentBinding inflate(@NonNull LayoutInflater inflater, @NonNull DataBindingComponent component) {
        // Null parent and no attach, so the caller must place the returned root itself.
        return (ItemLabelContentBinding)DataBindingUtil.inflate(inflater, R.layout.item_label_content, null, false, component);
    }
    @NonNull
    public static ItemLabelContentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemLabelContentBinding bind(@NonNull View view, @NonNull DataBindingComponent component) {
        // Wraps an existing view; the cast assumes it was inflated from item_label_content.
        return (ItemLabelContentBinding)bind(component, view, R.layout.item_label_content);
    }
}
