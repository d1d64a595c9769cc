package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding for layout_bim_guide. It declares no view fields and no variables.
 */
public abstract class BimGuideBinding extends ViewDataBinding {

    protected BimGuideBinding(BindingComponent bindingComponent, View root, int localFieldCount
        ) {
        super(bindingComponent, root, localFieldCount
        );
    }

    public static BimGuideBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, BindingInflater.getDefaultComponent());
    }

    public static BimGuideBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, BindingComponent bindingComponent) {
        // The cast only holds if the inflater maps this layout to a BimGuideBinding subclass.
        return (BimGuideBinding) BindingInflater.inflate(inflater, R.layout.layout_bim_guide, parent, attachToParent, bindingComponent);
    }

}
