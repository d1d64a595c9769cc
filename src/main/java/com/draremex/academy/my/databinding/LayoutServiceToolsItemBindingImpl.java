/*
 * Locates the four views of the service-tools item layout and keeps the standard dirty-flag
 * bookkeeping. Because the layout has no variables or expressions, executeBindings only clears the
 * flags. The single flag 0x1 is set by invalidateAll.
 */
package com.draremex.academy.my.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.draremex.academy.my.R;

import androidx.databinding.DataBindingComponent;

public class LayoutServiceToolsItemBindingImpl extends LayoutServiceToolsItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The three TextViews are mapped by id to slots 1 to 3. Slot 0 is the root rvContent.
        sViewsWithIds.put(R.id.tv_icon, 1);
        sViewsWithIds.put(R.id.tv_dot_99, 2);
        sViewsWithIds.put(R.id.tv_dot_9, 3);
    }

    public LayoutServiceToolsItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutServiceToolsItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Positional casts: tvDot9 takes slot 3 (tv_dot_9) and tvDot99 takes slot 2 (tv_dot_99),
        // matching the table above.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.rvContent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The only flag, 0x1, marks the whole binding for a pass. hasPendingBindings
                // reports it until executeBindings clears it.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Clears the pending flag under the lock. No views are updated because nothing is bound.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): null
        flag mapping end*/
}
