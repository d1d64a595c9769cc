/*
 * Gives typed handles to the back and more images, a MagicIndicator tab strip and a ViewPager in
 * the activity_study_tips layout. The static inflate overloads build the layout through
 * DataBindingUtil, and bind wraps an existing view. Overloads without a DataBindingComponent
 * supply DataBindingUtil.getDefaultComponent(). Each result is cast to this class, so the binding
 * DataBindingUtil creates for this layout must extend it.
 */
package com.draremex.academy.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.draremex.academy.course.R;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

public abstract class ActivityStudyTipsBinding extends ViewDataBinding {
    public final android.widget.ImageView ivBack;
    public final android.widget.ImageView ivMore;
    /**
     * A tab indicator from the net.lucode.hackware magicindicator library, declared with its full
     * class name.
     */
    public final net.lucode.hackware.magicindicator.MagicIndicator miTab;
    public final androidx.viewpager.widget.ViewPager vpStudyTip;

    /**
     * Assigns the four views once; localFieldCount passes straight to ViewDataBinding.
     */
    protected ActivityStudyTipsBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , android.widget.ImageView ivBack, android.widget.ImageView ivMore, net.lucode.hackware.magicindicator.MagicIndicator miTab
        , androidx.viewpager.widget.ViewPager vpStudyTip) {
        super(bindingComponent, root_, localFieldCount);
        this.ivBack = ivBack;
        this.ivMore = ivMore;
        this.miTab = miTab;
        this.vpStudyTip = vpStudyTip;
    }

    public static ActivityStudyTipsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * attachToRoot true adds the views to root; false keeps them unattached.
     */
    public static ActivityStudyTipsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityStudyTipsBinding)DataBindingUtil.inflate(inflater, R.layout.activity_study_tips, root, attachToRoot, bindingComponent);
    }

    public static ActivityStudyTipsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with a null parent and attachToRoot false, so attaching the result is up to the
     * caller.
     */
    public static ActivityStudyTipsBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return (ActivityStudyTipsBinding)DataBindingUtil.inflate(inflater, R.layout.activity_study_tips, null, false, bindingComponent);
    }

    public static ActivityStudyTipsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view already inflated from activity_study_tips, using the given component.
     */
    public static ActivityStudyTipsBinding bind(View view, DataBindingComponent bindingComponent) {
        return (ActivityStudyTipsBinding)bind(bindingComponent, view, R.layout.activity_study_tips);
    }
}
