/*
 * Declares the typed handle for the item_exclass_task_hint layout, holding eleven views as public
 * final fields: two ImageViews, one RelativeLayout and eight TextViews. It has no bindable
 * variables. The subclass supplies the views through the protected constructor in parameter order.
 * The static inflate and bind methods turn a LayoutInflater or an existing view into an instance
 * through DataBindingUtil or ViewDataBinding and cast the result to this type.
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

public abstract class ItemExclassTaskHintBinding extends ViewDataBinding {
    /**
     * Each view is assigned once by the constructor, and none of the fields is reassigned
     * afterwards.
     */
    public final ImageView ivClose;
    public final ImageView ivHint;
    public final RelativeLayout rlvCoupon;
    public final TextView tvContent;
    public final TextView tvCouponMoney;
    public final TextView tvCouponStr;
    public final TextView tvCouponTime;
    public final TextView tvCouponUnit;
    public final TextView tvLimitMoney;
    public final TextView tvOk;
    public final TextView tvTitle;

    /**
     * Parameter order is alphabetical by field name, and the subclass must match it. Several
     * neighbouring parameters share the TextView type, so a swap would still compile.
     */
    protected ItemExclassTaskHintBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , ImageView ivClose
        , ImageView ivHint
        , RelativeLayout rlvCoupon
        , TextView tvContent
        , TextView tvCouponMoney
        , TextView tvCouponStr
        , TextView tvCouponTime
        , TextView tvCouponUnit
        , TextView tvLimitMoney
        , TextView tvOk
        , TextView tvTitle
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.ivClose = ivClose;
        this.ivHint = ivHint;
        this.rlvCoupon = rlvCoupon;
        this.tvContent = tvContent;
        this.tvCouponMoney = tvCouponMoney;
        this.tvCouponStr = tvCouponStr;
        this.tvCouponTime = tvCouponTime;
        this.tvCouponUnit = tvCouponUnit;
        this.tvLimitMoney = tvLimitMoney;
        this.tvOk = tvOk;
        this.tvTitle = tvTitle;
    }


    @NonNull
    public static ItemExclassTaskHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * With attachToRoot true the view is added to root at once. With false, root, which may be
     * null, only informs the layout parameters.
     */
    @NonNull
    public static ItemExclassTaskHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @NonNull DataBindingComponent component) {
        return (ItemExclassTaskHintBinding)DataBindingUtil.inflate(inflater, R.layout.item_exclass_task_hint, root, attachToRoot, component);
    }
    @NonNull
    public static ItemExclassTaskHintBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemExclassTaskHintBinding inflate(@NonNull LayoutInflater inflater, @NonNull DataBindingComponent component) {
        // Null parent and no attach, so the returned binding's root is detached.
        return (ItemExclassTaskHintBinding)DataBindingUtil.inflate(inflater, R.layout.item_exclass_task_hint, null, false, component);
    }
    @NonNull
    public static ItemExclassTaskHintBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemExclassTaskHintBinding bind(@NonNull View view, @NonNull DataBindingComponent component) {
        // Wraps an already inflated item_exclass_task_hint view tree instead of creating one.
        return (ItemExclassTaskHintBinding)bind(component, view, R.layout.item_exclass_task_hint);
    }
}
