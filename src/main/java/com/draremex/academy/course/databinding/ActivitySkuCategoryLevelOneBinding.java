package com.draremex.academy.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.draremex.academy.course.R;

import unnamed.BindingComponent;
import unnamed.BindingInflater;

/**
 * View references for activity_sku_category_level_one: a content text and an indicator text. Both
 * are final and set once by the subclass constructor.
 */
public abstract class ActivitySkuCategoryLevelOneBinding extends ViewDataBinding {
    public final TextView tvContent;
    public final TextView tvIndicator;

    protected ActivitySkuCategoryLevelOneBinding(BindingComponent bindingComponent, View root_, int localFieldCount
        , TextView tvContent, TextView tvIndicator) {
        super(bindingComponent, root_, localFieldCount);
        this.tvContent = tvContent;
        this.tvIndicator = tvIndicator;
    }

    public static ActivitySkuCategoryLevelOneBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates using the default component from BindingInflater.
        return inflate(inflater, root, attachToRoot, BindingInflater.getDefaultComponent());
    }

    public static ActivitySkuCategoryLevelOneBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, BindingComponent bindingComponent) {
        return (ActivitySkuCategoryLevelOneBinding)BindingInflater.inflate(inflater, R.layout.activity_sku_category_level_one, root, attachToRoot, bindingComponent);
    }

    public static ActivitySkuCategoryLevelOneBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, BindingInflater.getDefaultComponent());
    }

    public static ActivitySkuCategoryLevelOneBinding inflate(LayoutInflater inflater, BindingComponent bindingComponent) {
        // There is no parent and nothing is attached, so the caller must add the returned root to
        // a container.
        return (ActivitySkuCategoryLevelOneBinding)BindingInflater.inflate(inflater, R.layout.activity_sku_category_level_one, null, false, bindingComponent);
    }

    public static ActivitySkuCategoryLevelOneBinding bind(View view) {
        return bind(view, BindingInflater.getDefaultComponent());
    }

    public static ActivitySkuCategoryLevelOneBinding bind(View view, BindingComponent bindingComponent) {
        // The cast fails if the binding found for view is of another class.
        return (ActivitySkuCategoryLevelOneBinding)bind(bindingComponent, view, R.layout.activity_sku_category_level_one);
    }
}
