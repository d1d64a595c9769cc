/*
 * Declares the binding contract for the title row layout: a bindable name string with a getter, an
 * abstract setter that the concrete binding implements, and static factories that inflate
 * item_label_title or bind an existing view. Every factory without a component argument fills in
 * DataBindingUtil's default component and delegates to its fuller overload.
 */
package com.draremex.academy.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.draremex.academy.course.R;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

public abstract class ItemLabelTitleBinding extends ViewDataBinding {
    // variables
    @Bindable
    protected String mName;

    /**
     * localFieldCount goes straight to ViewDataBinding, and ItemLabelTitleBindingImpl passes 0.
     */
    protected ItemLabelTitleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, int localFieldCount
        ) {
        super(bindingComponent, root, localFieldCount);
    }
    //getters 提供get方法
    @Nullable
    public String getName() {
        return mName;
    }

    //setters 提供set方法
    public abstract void setName(@Nullable String Name);


    @NonNull
    public static ItemLabelTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemLabelTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // This passes a null parent and false, so the returned root is detached and the caller
        // must add it to a parent.
        return (ItemLabelTitleBinding) DataBindingUtil.inflate(inflater, R.layout.item_label_title, null, false, bindingComponent);
    }

    @NonNull
    public static ItemLabelTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachAtToRoot) {
        return inflate(inflater, root, attachAtToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemLabelTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachAtToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemLabelTitleBinding) DataBindingUtil.inflate(inflater, R.layout.item_label_title, root, attachAtToRoot, bindingComponent);
    }

    @NonNull
    public static ItemLabelTitleBinding bind(@NonNull View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemLabelTitleBinding bind(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Binds a view already inflated from item_label_title and casts the result to this type.
        return (ItemLabelTitleBinding) bind(bindingComponent, root , R.layout.item_label_title);
    }
}
