/*
 * Declares the binding for the stage choice row: four view references as public final fields, plus
 * static factories that inflate item_stage_choose or bind a view already built from it. The row
 * has no bindable variables, so the class only carries views. Factories without a component
 * argument use DataBindingUtil's default component and forward to their fuller overloads.
 */
package com.draremex.academy.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.draremex.academy.course.R;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

public abstract class ItemStageChooseBinding extends ViewDataBinding {
    /**
     * The four view fields are final and assigned once in the constructor, so they keep the same
     * views for the life of the binding.
     */
    @NonNull
    public final ImageView ivPoint;
    @NonNull
    public final RelativeLayout llItemBg;
    @NonNull
    public final TextView tvStageDate;
    @NonNull
    public final TextView tvStageName;

    /**
     * The concrete binding passes views in exactly this parameter order: image, background layout,
     * date text, name text. Reordering one list without the other puts the wrong view in a field.
     */
    protected ItemStageChooseBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull ImageView ivPoint
        , @NonNull RelativeLayout llItemBg
        , @NonNull TextView tvStageDate
        , @NonNull TextView tvStageName
        ) {
        super(bindingComponent, root, localFieldCount);
        this.ivPoint = ivPoint;
        this.llItemBg = llItemBg;
        this.tvStageDate = tvStageDate;
        this.tvStageName = tvStageName;
    }

    @NonNull
    public static ItemStageChooseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemStageChooseBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent and false mean the root is returned detached, and the caller attaches it.
        return (ItemStageChooseBinding) DataBindingUtil.inflate(inflater, R.layout.item_stage_choose, null, false, bindingComponent);
    }

    @NonNull
    public static ItemStageChooseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachAtToRoot) {
        return inflate(inflater, root, attachAtToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemStageChooseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachAtToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a non-null root and attachAtToRoot true, the inflated layout is attached to root.
        return (ItemStageChooseBinding) DataBindingUtil.inflate(inflater, R.layout.item_stage_choose, root, attachAtToRoot, bindingComponent);
    }

    @NonNull
    public static ItemStageChooseBinding bind(@NonNull View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemStageChooseBinding bind(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        return (ItemStageChooseBinding) bind(bindingComponent, root , R.layout.item_stage_choose);
    }
}
