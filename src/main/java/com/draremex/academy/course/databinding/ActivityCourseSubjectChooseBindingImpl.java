/*
 * Concrete binding for the subject-choose layout. The constructor collects the layout's views into
 * an array, hands the close image and the list to the parent, and then marks the binding dirty.
 * The binding has no variables or observed fields, so the dirty-flag methods only track whether a
 * rebind is outstanding, and executeBindings only clears that flag.
 */
package com.draremex.academy.course.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.draremex.academy.course.R;

import androidx.databinding.DataBindingComponent;

public class ActivityCourseSubjectChooseBindingImpl extends ActivityCourseSubjectChooseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns; slot 0 is kept for the
     * root, so R.id.iv_close lands in slot 1 and R.id.rv in slot 2.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_close, 1);
        sViewsWithIds.put(R.id.rv, 2);
    }
    
    private final android.widget.LinearLayout mboundView0;

    public ActivityCourseSubjectChooseBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count 3 covers the root slot plus the two mapped ids, one more than the highest slot
        // number 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityCourseSubjectChooseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindingMap) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindingMap[1]
            , (androidx.recyclerview.widget.RecyclerView) bindingMap[2]
            );
        // Slot 0 holds the root; this cast requires the layout's top view to be a LinearLayout.
        this.mboundView0 = (android.widget.LinearLayout) bindingMap[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with 1 and schedules a rebind
        // through requestRebind.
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


    /**
     * Returns false for every change, since the parent was given localFieldCount 0 and so no
     * fields are observed.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Reads and zeroes the flags in one synchronized block, so hasPendingBindings reports false
     * until the next invalidateAll; nothing else is updated.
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
