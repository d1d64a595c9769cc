/*
 * Connects the four views of the stage choice row to its binding, with no variables or
 * expressions. The id table maps three view ids to array slots 1 to 3, and slot 0 is the root
 * layout. The constructor hands the slots to the parent in its parameter order, and binding passes
 * only clear the dirty flags.
 */
package com.draremex.academy.course.databinding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.draremex.academy.course.R;

import androidx.databinding.DataBindingComponent;

public class ItemStageChooseBindingImpl extends ItemStageChooseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // These slot numbers must match the indexes the constructor reads: 1 for the icon, 2 for
        // the name text, 3 for the date text.
        sViewsWithIds.put(R.id.iv_point, 1);
        sViewsWithIds.put(R.id.tv_stage_name, 2);
        sViewsWithIds.put(R.id.tv_stage_date, 3);
    }

    public ItemStageChooseBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        // There are four slots: the root at 0 plus the three mapped ids.
        this(component, root, mapBindings(component, root, 4, sIncludes, sViewsWithIds));
    }
    @SuppressLint("RestrictedApi")
    private ItemStageChooseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.llItemBg.setTag(null);
        setRootTag(root);
        // Sets the only flag, 0x1, and schedules a pass; with nothing to write, the pass just
        // clears the flag.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
