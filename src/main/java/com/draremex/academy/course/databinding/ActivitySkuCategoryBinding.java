/*
 * Exposes the views of the activity_sku_category layout as public final fields: three LinearLayout
 * sections, a RecyclerView, a further LinearLayout, and two TextViews. The static inflate and bind
 * overloads all route through DataBindingUtil with R.layout.activity_sku_category and cast the
 * outcome to this type. The overloads without a component argument simply supply
 * DataBindingUtil.getDefaultComponent().
 */
package com.draremex.academy.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.draremex.academy.course.R;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

public abstract class ActivitySkuCategoryBinding extends ViewDataBinding {
    public final LinearLayout lvCategory;
    public final LinearLayout lvNotNetwork;
    public final LinearLayout lvSku;
    public final RecyclerView rvOneCategory;
    /**
     * Held as a LinearLayout, not a RecyclerView, so code using it must treat it as a plain
     * container.
     */
    public final LinearLayout rvTowCategory;
    public final TextView tvBarTitle;
    public final TextView tvBtnMore;

    /**
     * Each field is set once here and never reassigned; the subclass must supply the views in
     * exactly this parameter order.
     */
    protected ActivitySkuCategoryBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , LinearLayout lvCategory, LinearLayout lvNotNetwork, LinearLayout lvSku, RecyclerView rvOneCategory
        , LinearLayout rvTowCategory, TextView tvBarTitle, TextView tvBtnMore) {
        super(bindingComponent, root_, localFieldCount);
        this.lvCategory = lvCategory;
        this.lvNotNetwork = lvNotNetwork;
        this.lvSku = lvSku;
        this.rvOneCategory = rvOneCategory;
        this.rvTowCategory = rvTowCategory;
        this.tvBarTitle = tvBarTitle;
        this.tvBtnMore = tvBtnMore;
    }

    public static ActivitySkuCategoryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * When root is non-null and attachToRoot is false, root still supplies layout parameters, but
     * the view is not added to it.
     */
    public static ActivitySkuCategoryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivitySkuCategoryBinding)DataBindingUtil.inflate(inflater, R.layout.activity_sku_category, root, attachToRoot, bindingComponent);
    }

    public static ActivitySkuCategoryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent, so the top view's layout parameters are not resolved against any
     * container and the result is detached.
     */
    public static ActivitySkuCategoryBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return (ActivitySkuCategoryBinding)DataBindingUtil.inflate(inflater, R.layout.activity_sku_category, null, false, bindingComponent);
    }

    public static ActivitySkuCategoryBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds to a view already inflated from activity_sku_category, using the given component
     * instead of the default.
     */
    public static ActivitySkuCategoryBinding bind(View view, DataBindingComponent bindingComponent) {
        return (ActivitySkuCategoryBinding)bind(bindingComponent, view, R.layout.activity_sku_category);
    }
}
