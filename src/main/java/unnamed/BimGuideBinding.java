/*
 * Typed data binding for the layout_bim_guide layout. Both inflate overloads go through
 * DataBindingUtil, and the shorter one passes the default binding component before the result is
 * cast to this type.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

public abstract class BimGuideBinding extends ViewDataBinding {

    protected BimGuideBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        ) {
        super(bindingComponent, root, localFieldCount
        );
    }

    public static BimGuideBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * DataBindingUtil picks the concrete binding class for the layout, and the cast expects a
     * BimGuideBinding subclass.
     */
    public static BimGuideBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, DataBindingComponent bindingComponent) {
        return (BimGuideBinding) DataBindingUtil.inflate(inflater, R.layout.layout_bim_guide, parent, attachToParent, bindingComponent);
    }

}
