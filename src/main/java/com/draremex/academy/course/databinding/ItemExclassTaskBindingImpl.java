/*
 * Concrete binding for item_exclass_task that only locates its views and writes nothing into them.
 * The static sViewsWithIds table maps fifteen view ids to slots 2 to 16 of the array that
 * mapBindings fills. Slots 0 and 1 have no id entry, and they hold the two views whose tag is
 * cleared. The constructor casts each slot to its view type and passes it to the parent
 * constructor. The dirty-flag cycle still runs, but executeBindings only resets it.
 */
package com.draremex.academy.course.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.draremex.academy.course.R;

import androidx.databinding.DataBindingComponent;

public class ItemExclassTaskBindingImpl extends ItemExclassTaskBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot numbers are indexes into bindings. For example, fv_coupon maps to 14, and the
        // constructor passes bindings[14] as fvCoupon. A slot listed here must match the cast used
        // for that index.
        sViewsWithIds.put(R.id.rl_top_text, 2);
        sViewsWithIds.put(R.id.tv_sub_title, 3);
        sViewsWithIds.put(R.id.tv_open, 4);
        sViewsWithIds.put(R.id.ll_tasks, 5);
        sViewsWithIds.put(R.id.tv_current_hint, 6);
        sViewsWithIds.put(R.id.rlv_reward, 7);
        sViewsWithIds.put(R.id.fv_lesson, 8);
        sViewsWithIds.put(R.id.tv_lesson_lock, 9);
        sViewsWithIds.put(R.id.tv_lesson_unlock, 10);
        sViewsWithIds.put(R.id.fv_material, 11);
        sViewsWithIds.put(R.id.tv_material_lock, 12);
        sViewsWithIds.put(R.id.tv_material_unlock, 13);
        sViewsWithIds.put(R.id.fv_coupon, 14);
        sViewsWithIds.put(R.id.tv_coupon_lock, 15);
        sViewsWithIds.put(R.id.tv_coupon_unlock, 16);
    }
    /**
     * The single bit 0x1 marks a pending pass; invalidateAll replaces this start value during
     * construction.
     */
    private long mDirtyFlags = -1L;

    /**
     * Works on an array of root views rather than one. mapBindings gets seventeen slots, one for
     * each field.
     */
    public ItemExclassTaskBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 17, sIncludes, sViewsWithIds));
    }
    private ItemExclassTaskBindingImpl(DataBindingComponent bindingComponent,  View[] roots, Object[] bindings) {
        // roots[0] becomes the binding's root. bindings[0] is cast to TextView and bindings[1] to
        // LinearLayout, the two slots that sViewsWithIds does not fill.
        super(bindingComponent, roots[0], 0
            , (FrameLayout) bindings[14]
            , (FrameLayout) bindings[8]
            , (FrameLayout) bindings[11]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[1]
            , (RelativeLayout) bindings[2]
            , (RelativeLayout) bindings[7]
            , (TextView) bindings[0]
            , (TextView) bindings[15]
            , (TextView) bindings[16]
            , (TextView) bindings[6]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
        );
        this.lvHead.setTag(null);
        this.tvBigTitle.setTag(null);
        // Passes the whole roots array, so every root gets tagged, not just the first.
        setRootTag(roots);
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

    /**
     * Accepts any variable id without storing it and reports true; no field here is bindable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }


    /**
     * Only takes and clears the flag under the lock, which makes hasPendingBindings return false;
     * no view is changed.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }
}
