/*
 * Holds the indicator and content text views of the activity_sku_category_level_one layout and
 * provides inflate and bind factories for it. Each factory funnels into DataBindingUtil with
 * R.layout.activity_sku_category_level_one and casts the returned binding to this class. The
 * factories without a component argument supply DataBindingUtil.getDefaultComponent().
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

public abstract class ActivitySkuCategoryLevelOneBinding extends ViewDataBinding {
    public final TextView tvContent;
    public final TextView tvIndicator;

    /**
     * The field values are fixed here; the subclass passes tvContent before tvIndicator.
     */
    protected ActivitySkuCategoryLevelOneBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , TextView tvContent, TextView tvIndicator) {
        super(bindingComponent, root_, localFieldCount);
        this.tvContent = tvContent;
        this.tvIndicator = tvIndicator;
    }

    public static ActivitySkuCategoryLevelOneBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * attachToRoot true adds the inflated views to root; false leaves them detached even when root
     * is given.
     */
    public static ActivitySkuCategoryLevelOneBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivitySkuCategoryLevelOneBinding)DataBindingUtil.inflate(inflater, R.layout.activity_sku_category_level_one, root, attachToRoot, bindingComponent);
    }

    public static ActivitySkuCategoryLevelOneBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes null as the parent and false for attachToRoot, so the result has no parent.
     */
    public static ActivitySkuCategoryLevelOneBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return (ActivitySkuCategoryLevelOneBinding)DataBindingUtil.inflate(inflater, R.layout.activity_sku_category_level_one, null, false, bindingComponent);
    }

    public static ActivitySkuCategoryLevelOneBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * For a view already inflated from this layout; uses the supplied component instead of the
     * default.
     */
    public static ActivitySkuCategoryLevelOneBinding bind(View view, DataBindingComponent bindingComponent) {
        return (ActivitySkuCategoryLevelOneBinding)bind(bindingComponent, view, R.layout.activity_sku_category_level_one);
    }
}
