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

import unnamed.BindingComponent;
import unnamed.BindingInflater;

/**
 * Holds the single TextView of item_label_content and the bindable name meant for it. Writing the
 * name to the view is left to the subclass.
 */
public abstract class ItemLabelContentBinding extends ViewDataBinding {
    @Bindable
    protected String mName;
    public final TextView tvContent;

    protected ItemLabelContentBinding(BindingComponent bindingComponent, View root_, int localFieldCount
        , TextView tvContent
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.tvContent = tvContent;
    }
    /**
     * Implementations store the value, mark it dirty and schedule a rebind. Null is accepted.
     */
    public abstract void setName(@Nullable String name);
    /**
     * Returns the last value passed to setName, or null if setName has not been called.
     */
    @Nullable
    public String getName() {
        return mName;
    }

    @NonNull
    public static ItemLabelContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, BindingInflater.getDefaultComponent());
    }
    @NonNull
    public static ItemLabelContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @NonNull BindingComponent component) {
        return (ItemLabelContentBinding)BindingInflater.inflate(inflater, R.layout.item_label_content, root, attachToRoot, component);
    }
    @NonNull
    public static ItemLabelContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, BindingInflater.getDefaultComponent());
    }
    @NonNull
    public static ItemLabelContentBinding inflate(@NonNull LayoutInflater inflater, @NonNull BindingComponent component) {
        return (ItemLabelContentBinding)BindingInflater.inflate(inflater, R.layout.item_label_content, null, false, component);
    }
    @NonNull
    public static ItemLabelContentBinding bind(@NonNull View view) {
        return bind(view, BindingInflater.getDefaultComponent());
    }
    @NonNull
    public static ItemLabelContentBinding bind(@NonNull View view, @NonNull BindingComponent component) {
        return (ItemLabelContentBinding)bind(component, view, R.layout.item_label_content);
    }
}
