/*
 * Binds the study tips fragment layout. mapBindings collects five views: the root frame layout,
 * which is kept privately, and four views handed to the superclass fields. With no variables or
 * expressions, the dirty flags only mark a pending first pass, and executeBindings resets them.
 */
package com.draremex.academy.course.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.draremex.academy.course.R;
import com.draremex.academy.view.VpSwipeRefreshLayout;

import androidx.databinding.DataBindingComponent;

public class FragmentStudyTipsBindingImpl extends FragmentStudyTipsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots run in tree order: pull_refresh 1, rvStage 2, lvNoData 3, tv_hint 4, with slot 0
     * reserved for the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.pull_refresh, 1);
        sViewsWithIds.put(R.id.rvStage, 2);
        sViewsWithIds.put(R.id.lvNoData, 3);
        sViewsWithIds.put(R.id.tv_hint, 4);
    }
    // views
    private final FrameLayout mboundView0;

    public FragmentStudyTipsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 4 ids plus the root make 5 slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentStudyTipsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass order, not slot order. For example, lvNoData comes first
        // but lives in slot 3.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[3]
            , (VpSwipeRefreshLayout) bindings[1]
            , (RecyclerView) bindings[2]
            , (TextView) bindings[4]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        // The root's tag is cleared, and setRootTag then records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single full-rebind bit. Any nonzero value counts as pending in
                // hasPendingBindings.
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
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clears the flags atomically with respect to invalidateAll.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
