/*
 * Concrete binding for the last-watch layout. The constructor locates the views by tag and id,
 * stores the binding on the root and schedules a first pass. No variable or observable field is
 * bound, so executeBindings only clears the dirty flag and leaves every view untouched.
 */
package com.draremex.academy.course.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.draremex.academy.course.R;

import androidx.databinding.DataBindingComponent;

public class IncludeCourseLessonLastWatchBindingImpl extends IncludeCourseLessonLastWatchBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array: tv_name to 1, tv_play to 2 and iv_close to
        // 3. Slot 0 is the tagged root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_name, 1);
        sViewsWithIds.put(R.id.tv_play, 2);
        sViewsWithIds.put(R.id.iv_close, 3);
    }
    /**
     * Every bit starts set, and the constructor's invalidateAll call replaces this with 0x1.
     */
    private long mDirtyFlags = -1L;

    public IncludeCourseLessonLastWatchBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 4 is the size of the bindings array: the root plus the three id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private IncludeCourseLessonLastWatchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tag mapBindings used to find the root before setRootTag stores this binding
        // on root.
        this.llBackground.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The write is locked because executeBindings reads and clears the same field.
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
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id without storing a value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void executeBindings() {
        // Copies and clears the flags under the lock. With nothing bound, no view is written
        // afterward.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no field change ever asks for a rebind.
        return false;
    }
}
