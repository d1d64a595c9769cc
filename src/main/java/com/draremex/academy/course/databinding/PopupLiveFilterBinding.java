/*
 * Declares the binding for the live filter popup layout: a recycler view and the tvCancel and tvOk
 * text views as public final fields. Static factories inflate popup_live_filter or bind a view
 * already built from it. The layout has no bindable variables, and factories without a component
 * argument use DataBindingUtil's default component.
 */
package com.draremex.academy.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.draremex.academy.course.R;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

public abstract class PopupLiveFilterBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvOk;

    /**
     * The concrete binding passes the views in this order: recycler view, tvCancel, tvOk. The
     * order must stay in step with its slot casts.
     */
    protected PopupLiveFilterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull RecyclerView recyclerView
        , @NonNull TextView tvCancel
        , @NonNull TextView tvOk
        ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.tvCancel = tvCancel;
        this.tvOk = tvOk;
    }

    @NonNull
    public static PopupLiveFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PopupLiveFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, so the caller places the returned root itself.
        return (PopupLiveFilterBinding) DataBindingUtil.inflate(inflater, R.layout.popup_live_filter, null, false, bindingComponent);
    }

    @NonNull
    public static PopupLiveFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachAtToRoot) {
        return inflate(inflater, root, attachAtToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PopupLiveFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachAtToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The three-argument overload forwards here with the default component.
        return (PopupLiveFilterBinding) DataBindingUtil.inflate(inflater, R.layout.popup_live_filter, root, attachAtToRoot, bindingComponent);
    }

    @NonNull
    public static PopupLiveFilterBinding bind(@NonNull View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PopupLiveFilterBinding bind(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Casts the result of binding an existing view to this type.
        return (PopupLiveFilterBinding) bind(bindingComponent, root , R.layout.popup_live_filter);
    }
}
