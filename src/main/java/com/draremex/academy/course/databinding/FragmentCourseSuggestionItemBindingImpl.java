/*
 * Binds the course suggestion item layout. The library maps its three views into an array, the
 * text view and the list go to the superclass fields, and the root linear layout is kept
 * privately. No variables or expressions exist, so the dirty flags only track a pending first
 * pass, which executeBindings clears.
 */
package com.draremex.academy.course.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.draremex.academy.course.R;

import androidx.databinding.DataBindingComponent;

public class FragmentCourseSuggestionItemBindingImpl extends FragmentCourseSuggestionItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is the root, so the text view takes slot 1 and the list takes slot 2. That makes 3
     * slots for mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
    }
    // views
    private final LinearLayout mboundView0;

    public FragmentCourseSuggestionItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentCourseSuggestionItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass wants the list first, so slot 2 is passed before slot 1.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[2]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the root tag and calling setRootTag attaches this binding to the root view, so
        // it can be found from that view again.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the full-rebind bit, and requestRebind schedules the pass that consumes
                // it.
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
        // Accepts any variable id without storing anything, because the layout has none.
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
            // The swap happens under the lock shared with invalidateAll, so a concurrent
            // invalidation is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
