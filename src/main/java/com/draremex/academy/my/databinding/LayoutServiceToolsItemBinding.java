/*
 * Abstract base for a service-tools item layout binding. It holds a root RelativeLayout and three
 * TextViews, and declares no bindable variables. The static inflate and bind overloads load or
 * attach R.layout.layout_service_tools_item, falling back to the default binding component when
 * none is given.
 */
package com.draremex.academy.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.draremex.academy.my.R;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

public abstract class LayoutServiceToolsItemBinding extends ViewDataBinding {
    public final RelativeLayout rvContent;
    public final TextView tvDot9;
    public final TextView tvDot99;
    public final TextView tvIcon;

    protected LayoutServiceToolsItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , RelativeLayout rvContent, TextView tvDot9, TextView tvDot99, TextView tvIcon
    ) {
        // Keeps the four views found by the subclass, so item code can read tvIcon, tvDot9,
        // tvDot99 and rvContent directly.
        super(bindingComponent, root, localFieldCount);
        this.rvContent = rvContent;
        this.tvDot9 = tvDot9;
        this.tvDot99 = tvDot99;
        this.tvIcon = tvIcon;
    }
    public static LayoutServiceToolsItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutServiceToolsItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent component) {
        return (LayoutServiceToolsItemBinding)DataBindingUtil.inflate(inflater, R.layout.layout_service_tools_item, root, attachToRoot, component);
    }
    public static LayoutServiceToolsItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutServiceToolsItemBinding inflate(LayoutInflater inflater, DataBindingComponent component) {
        // Inflates with no parent and attachToRoot false, so the returned root must be attached by
        // the caller.
        return (LayoutServiceToolsItemBinding)DataBindingUtil.inflate(inflater, R.layout.layout_service_tools_item, null, false, component);
    }
    public static LayoutServiceToolsItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutServiceToolsItemBinding bind(View view, DataBindingComponent component) {
        // Casts the binding found for an existing view, which must come from
        // layout_service_tools_item.
        return (LayoutServiceToolsItemBinding)bind(component, view, R.layout.layout_service_tools_item);
    }
}
