/*
 * Declares the typed handle for the item_goods_list layout, holding eight views as public final
 * fields: one FrameLayout, one ImageView and six TextViews. It has no bindable variables. The
 * protected constructor stores the views the subclass passes in. The static inflate and bind
 * methods produce instances through DataBindingUtil or ViewDataBinding for the same layout id and
 * cast each result to this type.
 */
package com.draremex.academy.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.draremex.academy.course.R;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

public abstract class ItemGoodsListBinding extends ViewDataBinding {
    /**
     * References are fixed at construction, so callers update these views directly instead of
     * looking them up by id.
     */
    public final FrameLayout flRightTop;
    public final ImageView ivCircleChoose;
    public final TextView tvAboutToExpire;
    public final TextView tvDate;
    public final TextView tvExperiment;
    public final TextView tvGoodsName;
    public final TextView tvNew;
    public final TextView tvOverTime;

    /**
     * Parameter order follows the field names alphabetically. With six adjacent TextView
     * parameters, a mismatch in the subclass would compile yet bind the wrong views.
     */
    protected ItemGoodsListBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , FrameLayout flRightTop
        , ImageView ivCircleChoose
        , TextView tvAboutToExpire
        , TextView tvDate
        , TextView tvExperiment
        , TextView tvGoodsName
        , TextView tvNew
        , TextView tvOverTime
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.flRightTop = flRightTop;
        this.ivCircleChoose = ivCircleChoose;
        this.tvAboutToExpire = tvAboutToExpire;
        this.tvDate = tvDate;
        this.tvExperiment = tvExperiment;
        this.tvGoodsName = tvGoodsName;
        this.tvNew = tvNew;
        this.tvOverTime = tvOverTime;
    }


    /**
     * Delegates with the default component, so the simpler overloads share the two
     * component-taking forms.
     */
    @NonNull
    public static ItemGoodsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemGoodsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @NonNull DataBindingComponent component) {
        return (ItemGoodsListBinding)DataBindingUtil.inflate(inflater, R.layout.item_goods_list, root, attachToRoot, component);
    }
    @NonNull
    public static ItemGoodsListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes null and false, leaving the root unattached for the caller to add.
     */
    @NonNull
    public static ItemGoodsListBinding inflate(@NonNull LayoutInflater inflater, @NonNull DataBindingComponent component) {
        return (ItemGoodsListBinding)DataBindingUtil.inflate(inflater, R.layout.item_goods_list, null, false, component);
    }
    @NonNull
    public static ItemGoodsListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds an existing item_goods_list view tree instead of inflating a new one.
     */
    @NonNull
    public static ItemGoodsListBinding bind(@NonNull View view, @NonNull DataBindingComponent component) {
        return (ItemGoodsListBinding)bind(component, view, R.layout.item_goods_list);
    }
}
