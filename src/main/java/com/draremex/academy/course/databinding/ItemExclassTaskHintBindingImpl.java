/*
 * Concrete binding for item_exclass_task_hint that resolves its views once and writes no data.
 * sViewsWithIds gives each of the eleven ids a slot from 1 to 11. mapBindings fills a twelve-slot
 * array whose slot 0 is the root LinearLayout, and the constructor casts each slot into the
 * matching parent parameter. invalidateAll sets the dirty flag and executeBindings clears it, with
 * nothing written in between.
 */
package com.draremex.academy.course.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.draremex.academy.course.R;

import androidx.databinding.DataBindingComponent;

public class ItemExclassTaskHintBindingImpl extends ItemExclassTaskHintBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot numbers are indexes into bindings. For example, tv_ok maps to 11, which the
        // constructor hands on as tvOk; changing a number means changing the matching cast too.
        sViewsWithIds.put(R.id.iv_close, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_content, 3);
        sViewsWithIds.put(R.id.iv_hint, 4);
        sViewsWithIds.put(R.id.rlv_coupon, 5);
        sViewsWithIds.put(R.id.tv_coupon_unit, 6);
        sViewsWithIds.put(R.id.tv_coupon_money, 7);
        sViewsWithIds.put(R.id.tv_limit_money, 8);
        sViewsWithIds.put(R.id.tv_coupon_time, 9);
        sViewsWithIds.put(R.id.tv_coupon_str, 10);
        sViewsWithIds.put(R.id.tv_ok, 11);
    }
    /**
     * Kept only to clear the root's tag in the constructor; no binding writes to it.
     */
    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ItemExclassTaskHintBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: one for the root plus one for each of the eleven id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemExclassTaskHintBindingImpl(DataBindingComponent bindingComponent,  View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[4]
            , (RelativeLayout) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[7]
            , (TextView) bindings[10]
            , (TextView) bindings[9]
            , (TextView) bindings[6]
            , (TextView) bindings[8]
            , (TextView) bindings[11]
            , (TextView) bindings[2]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the single root so the binding can later be found from it.
        setRootTag(root);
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
     * Returns true for every id and stores nothing, since there are no bindable fields to set.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }


    /**
     * Sets the flag to 0 under the lock so hasPendingBindings returns false; no view is touched.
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
