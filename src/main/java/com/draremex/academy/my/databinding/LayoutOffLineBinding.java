/*
 * Abstract base for the offline-page layout binding. It holds the four located views and the
 * OffLineActivity.ViewOnClick handler. The static inflate and bind overloads all load or attach
 * R.layout.layout_off_line and cast the result, using the default binding component when none is
 * supplied.
 */
package com.draremex.academy.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.draremex.academy.my.R;
import com.draremex.academy.my.ui.OffLineActivity;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

public abstract class LayoutOffLineBinding extends ViewDataBinding {
    public final ImageView ivBack;
    public final RelativeLayout rlTitleBar;
    public final RelativeLayout rvLive;
    public final RelativeLayout rvVo;
    /**
     * Written by the subclass's setViewOnClick and read back unchanged by getViewOnClick.
     */
    protected OffLineActivity.ViewOnClick mViewOnClick;

    /**
     * Stores the views the subclass has already located, and passes the observable-field count on
     * to ViewDataBinding.
     */
    protected LayoutOffLineBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView ivBack, RelativeLayout rlTitleBar, RelativeLayout rvLive, RelativeLayout rvVo
    ) {
        super(bindingComponent, root, localFieldCount);
        this.ivBack = ivBack;
        this.rlTitleBar = rlTitleBar;
        this.rvLive = rvLive;
        this.rvVo = rvVo;
    }
    public abstract void setViewOnClick(OffLineActivity.ViewOnClick viewOnClick);

    public OffLineActivity.ViewOnClick getViewOnClick() {
        return mViewOnClick;
    }

    public static LayoutOffLineBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates to the overload below with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutOffLineBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent component) {
        return (LayoutOffLineBinding)DataBindingUtil.inflate(inflater, R.layout.layout_off_line, root, attachToRoot, component);
    }
    public static LayoutOffLineBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutOffLineBinding inflate(LayoutInflater inflater, DataBindingComponent component) {
        // Inflates with no parent and attachToRoot false, so the caller is responsible for adding
        // the root view.
        return (LayoutOffLineBinding)DataBindingUtil.inflate(inflater, R.layout.layout_off_line, null, false, component);
    }
    public static LayoutOffLineBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutOffLineBinding bind(View view, DataBindingComponent component) {
        // Attaches to a view already inflated from layout_off_line. The cast assumes that layout
        // was used.
        return (LayoutOffLineBinding)bind(component, view, R.layout.layout_off_line);
    }
}
