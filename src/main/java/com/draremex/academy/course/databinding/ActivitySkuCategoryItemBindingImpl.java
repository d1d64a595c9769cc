/*
 * Concrete binding for a SKU category item. The views found by id are placed in a three-slot
 * array, the title and the flow layout go to the parent constructor, and the LinearLayout root is
 * kept privately. With no variables or observed fields, the dirty flag only records whether a
 * rebind has been requested since executeBindings last ran.
 */
package com.draremex.academy.course.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.draremex.academy.course.R;

import androidx.databinding.DataBindingComponent;

public class ActivitySkuCategoryItemBindingImpl extends ActivitySkuCategoryItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * R.id.tvTitle maps to slot 1 and R.id.fly_tag to slot 2; slot 0 is the root view.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 1);
        sViewsWithIds.put(R.id.fly_tag, 2);
    }
    
    private final android.widget.LinearLayout mboundView0;

    public ActivitySkuCategoryItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivitySkuCategoryItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindingMap) {
        // The parent expects flyTag first, so slot 2 is passed before slot 1.
        super(bindingComponent, root, 0
            , (com.zhy.view.flowlayout.FlowLayout) bindingMap[2]
            , (android.widget.TextView) bindingMap[1]
            );
        // Throws ClassCastException if the item layout's top view is not a LinearLayout.
        this.mboundView0 = (android.widget.LinearLayout) bindingMap[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag to 1 from its all-ones start and asks for a rebind, so a rebind is
        // pending once construction ends.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Swaps the flags to 0 under the lock; nothing else happens here, so a rebind changes no view.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
