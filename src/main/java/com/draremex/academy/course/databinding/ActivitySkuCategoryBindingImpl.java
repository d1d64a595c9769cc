/*
 * Builds the concrete binding for the SKU category screen. mapBindings walks the root view and
 * fills an eight-slot array. The private constructor casts the slots to the expected widget types
 * and passes them to the parent, and invalidateAll then sets one dirty bit. No variables or
 * observable fields exist, so executeBindings merely clears the bit and hasPendingBindings reports
 * whether it is still set.
 */
package com.draremex.academy.course.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.draremex.academy.course.R;

import androidx.databinding.DataBindingComponent;

public class ActivitySkuCategoryBindingImpl extends ActivitySkuCategoryBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Assigns ids to slots 1 through 7, with slot 0 kept for the root; for example,
     * R.id.tv_btn_more is slot 7, which the constructor passes as the last parent argument,
     * tvBtnMore.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lv_category, 1);
        sViewsWithIds.put(R.id.tvBarTitle, 2);
        sViewsWithIds.put(R.id.lv_sku, 3);
        sViewsWithIds.put(R.id.rv_one_category, 4);
        sViewsWithIds.put(R.id.rv_tow_category, 5);
        sViewsWithIds.put(R.id.lv_not_network, 6);
        sViewsWithIds.put(R.id.tv_btn_more, 7);
    }
    
    private final android.widget.LinearLayout mboundView0;

    public ActivitySkuCategoryBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 8 is the root slot plus the seven ids in sViewsWithIds, one more than the highest slot
        // number 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivitySkuCategoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindingMap) {
        // Arguments follow the parent's parameter order, not slot order: lvNotNetwork comes from
        // slot 6 and tvBarTitle from slot 2. The 0 passed as localFieldCount means no observable
        // fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindingMap[1]
            , (android.widget.LinearLayout) bindingMap[6]
            , (android.widget.LinearLayout) bindingMap[3]
            , (androidx.recyclerview.widget.RecyclerView) bindingMap[4]
            , (android.widget.LinearLayout) bindingMap[5]
            , (android.widget.TextView) bindingMap[2]
            , (android.widget.TextView) bindingMap[7]
            );
        // The root must be a LinearLayout for this cast; its tag is cleared, and setRootTag then
        // records this binding on root.
        this.mboundView0 = (android.widget.LinearLayout) bindingMap[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial mDirtyFlags with 1 and requests a rebind.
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
        // Reads the flags under the same lock that invalidateAll and executeBindings use.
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

    /**
     * Clears the flags under the lock, so hasPendingBindings returns false until invalidateAll
     * runs again.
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
