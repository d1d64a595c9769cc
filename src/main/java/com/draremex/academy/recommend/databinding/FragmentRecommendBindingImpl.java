/*
 * Concrete binding for the recommend fragment layout. The constructor scans the view tree once
 * with mapBindings into a three-slot array, with the root at slot 0 and the two id-bearing views
 * at slots 1 and 2, then casts them into the base-class fields. No expressions are evaluated, so
 * the dirty-flag cycle only marks and clears a single bit.
 */
package com.draremex.academy.recommend.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.draremex.academy.recommend.R;

public class FragmentRecommendBindingImpl extends FragmentRecommendBinding  {

    // Included layouts --

    @Nullable
    private static final IncludedLayouts sIncludes;

    // Views With Ids--
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static
    {
            sIncludes = null;
    sViewsWithIds = new SparseIntArray();
            // These slot numbers must match the array indexes read in the private constructor: 1
            // becomes nextPage and 2 becomes recyclerView.
            sViewsWithIds.put(R.id.next_page, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);

   }
    // Dirty Flags--
    private long mDirtyFlags = -1;
    // views --
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentRecommendBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentRecommendBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);

        setRootTag(root);
        // invalidateAll sets the only flag and requests a rebind, so hasPendingBindings reports
        // true until executeBindings runs.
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
        boolean variableSet = true;
            // Returns true for any variable id without storing the value.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and reset under the lock so that a concurrent invalidateAll is not
            // lost; nothing is bound afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
