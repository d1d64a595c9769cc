/*
 * Concrete binding for the stage suggestion screen. mapBindings fills a five-slot array from the
 * root view using sViewsWithIds. The private constructor casts the back image and three text views
 * out of that array for the parent, keeps the LinearLayout root, and finishes with invalidateAll.
 * No variables are bound, so later calls only move the single dirty bit between set and cleared.
 */
package com.draremex.academy.course.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.draremex.academy.course.R;

import androidx.databinding.DataBindingComponent;

public class ActivityStageSuggestionBindingImpl extends ActivityStageSuggestionBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots run iv_back 1, tv_stage_name 2, tv_stage_date 3 and tv_content 4, leaving slot 0 for
     * the root.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.tv_stage_name, 2);
        sViewsWithIds.put(R.id.tv_stage_date, 3);
        sViewsWithIds.put(R.id.tv_content, 4);
    }
    
    private final android.widget.LinearLayout mboundView0;

    public ActivityStageSuggestionBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 5 is the root slot plus four ids, one more than the highest slot number 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityStageSuggestionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindingMap) {
        // Slot order and parameter order differ: tvContent takes slot 4 and tvStageName takes slot
        // 2, so editing sViewsWithIds means updating these indexes too.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindingMap[1]
            , (android.widget.TextView) bindingMap[4]
            , (android.widget.TextView) bindingMap[3]
            , (android.widget.TextView) bindingMap[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindingMap[0];
        // Clears the root's tag before setRootTag stores this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Setting bit 1 under the lock is what makes hasPendingBindings report true.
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

    @Override
    public void executeBindings() {
        // Resets the flag so hasPendingBindings turns false; no view updates follow.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
