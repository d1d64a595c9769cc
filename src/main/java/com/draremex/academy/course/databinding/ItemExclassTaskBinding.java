/*
 * Declares the typed handle for the item_exclass_task layout, exposing seventeen views as public
 * final fields and no bindable variables. The protected constructor takes each view in a fixed
 * parameter order and stores it, so the subclass must hand the views over in that same order. The
 * static inflate and bind methods all resolve to DataBindingUtil or ViewDataBinding calls keyed by
 * the same layout id and cast the result to this type.
 */
package com.draremex.academy.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.draremex.academy.course.R;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

public abstract class ItemExclassTaskBinding extends ViewDataBinding {
    /**
     * Each field is set once in the constructor and never reassigned. Callers reach the views
     * through these fields directly instead of looking them up by id.
     */
    public final FrameLayout fvCoupon;
    public final FrameLayout fvLesson;
    public final FrameLayout fvMaterial;
    public final LinearLayout llTasks;
    public final LinearLayout lvHead;
    public final RelativeLayout rlTopText;
    public final RelativeLayout rlvReward;
    public final TextView tvBigTitle;
    public final TextView tvCouponLock;
    public final TextView tvCouponUnlock;
    public final TextView tvCurrentHint;
    public final TextView tvLessonLock;
    public final TextView tvLessonUnlock;
    public final TextView tvMaterialLock;
    public final TextView tvMaterialUnlock;
    public final TextView tvOpen;
    public final TextView tvSubTitle;

    /**
     * Parameters follow the alphabetical field order, not the index order the subclass gets from
     * mapBindings. Swapping two arguments of the same type would still compile but would bind the
     * wrong views.
     */
    protected ItemExclassTaskBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , FrameLayout fvCoupon
        , FrameLayout fvLesson
        , FrameLayout fvMaterial
        , LinearLayout llTasks
        , LinearLayout lvHead
        , RelativeLayout rlTopText
        , RelativeLayout rlvReward
        , TextView tvBigTitle
        , TextView tvCouponLock
        , TextView tvCouponUnlock
        , TextView tvCurrentHint
        , TextView tvLessonLock
        , TextView tvLessonUnlock
        , TextView tvMaterialLock
        , TextView tvMaterialUnlock
        , TextView tvOpen
        , TextView tvSubTitle
    ) {
        // The subclass passes 0 for localFieldCount.
        super(bindingComponent, root_, localFieldCount);
        this.fvCoupon = fvCoupon;
        this.fvLesson = fvLesson;
        this.fvMaterial = fvMaterial;
        this.llTasks = llTasks;
        this.lvHead = lvHead;
        this.rlTopText = rlTopText;
        this.rlvReward = rlvReward;
        this.tvBigTitle = tvBigTitle;
        this.tvCouponLock = tvCouponLock;
        this.tvCouponUnlock = tvCouponUnlock;
        this.tvCurrentHint = tvCurrentHint;
        this.tvLessonLock = tvLessonLock;
        this.tvLessonUnlock = tvLessonUnlock;
        this.tvMaterialLock = tvMaterialLock;
        this.tvMaterialUnlock = tvMaterialUnlock;
        this.tvOpen = tvOpen;
        this.tvSubTitle = tvSubTitle;
    }


    /**
     * Uses the default component. The other overloads differ only in whether a parent, an attach
     * flag or a component is given.
     */
    @NonNull
    public static ItemExclassTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemExclassTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @NonNull DataBindingComponent component) {
        return (ItemExclassTaskBinding)DataBindingUtil.inflate(inflater, R.layout.item_exclass_task, root, attachToRoot, component);
    }
    @NonNull
    public static ItemExclassTaskBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemExclassTaskBinding inflate(@NonNull LayoutInflater inflater, @NonNull DataBindingComponent component) {
        // No parent and no attach, so the caller must add the returned root to a container itself.
        return (ItemExclassTaskBinding)DataBindingUtil.inflate(inflater, R.layout.item_exclass_task, null, false, component);
    }
    @NonNull
    public static ItemExclassTaskBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemExclassTaskBinding bind(@NonNull View view, @NonNull DataBindingComponent component) {
        // Binds an existing view tree inflated from item_exclass_task rather than creating a new
        // one.
        return (ItemExclassTaskBinding)bind(component, view, R.layout.item_exclass_task);
    }
}
