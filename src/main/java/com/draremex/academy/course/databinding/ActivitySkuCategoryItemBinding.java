/*
 * Gives typed access to the title text and the FlowLayout tag container of the
 * activity_sku_category_item layout. The static inflate overloads create the views through
 * DataBindingUtil, while the bind overloads wrap views that already exist. Each overload without a
 * DataBindingComponent forwards to its counterpart with DataBindingUtil.getDefaultComponent().
 */
package com.draremex.academy.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.draremex.academy.course.R;
import com.zhy.view.flowlayout.FlowLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

public abstract class ActivitySkuCategoryItemBinding extends ViewDataBinding {
    public final FlowLayout flyTag;
    public final TextView tvTitle;

    /**
     * Takes the two views from a subclass and keeps them for the binding's lifetime;
     * localFieldCount is handed straight to ViewDataBinding.
     */
    protected ActivitySkuCategoryItemBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , FlowLayout flyTag, TextView tvTitle) {
        super(bindingComponent, root_, localFieldCount);
        this.flyTag = flyTag;
        this.tvTitle = tvTitle;
    }

    public static ActivitySkuCategoryItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * All inflation paths use R.layout.activity_sku_category_item; passing attachToRoot true adds
     * the new views to root.
     */
    public static ActivitySkuCategoryItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivitySkuCategoryItemBinding)DataBindingUtil.inflate(inflater, R.layout.activity_sku_category_item, root, attachToRoot, bindingComponent);
    }

    public static ActivitySkuCategoryItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * No parent and attachToRoot false, so attaching the returned root view is up to the caller.
     */
    public static ActivitySkuCategoryItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return (ActivitySkuCategoryItemBinding)DataBindingUtil.inflate(inflater, R.layout.activity_sku_category_item, null, false, bindingComponent);
    }

    public static ActivitySkuCategoryItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Works on a view hierarchy built from the same layout id, and the result is cast to this
     * type.
     */
    public static ActivitySkuCategoryItemBinding bind(View view, DataBindingComponent bindingComponent) {
        return (ActivitySkuCategoryItemBinding)bind(bindingComponent, view, R.layout.activity_sku_category_item);
    }
}
