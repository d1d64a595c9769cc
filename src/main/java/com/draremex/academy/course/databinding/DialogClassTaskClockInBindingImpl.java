/*
 * Binds the dialog_class_task_clock_in layout, which declares no variables. The static table gives
 * thirteen id-mapped views slots 1 to 13, and mapBindings fills a fourteen-slot array with the
 * root RelativeLayout in slot 0. The private constructor passes the thirteen views to the
 * superclass in its parameter order. Binding passes only clear the single dirty bit, so no view is
 * changed after inflation.
 */
package com.draremex.academy.course.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.draremex.academy.course.R;

import androidx.databinding.DataBindingComponent;

public class DialogClassTaskClockInBindingImpl extends DialogClassTaskClockInBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so the include table is null.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot indexes follow layout order, from iv_show_title at 1 to tv_get_award at 13; each
        // number is where mapBindings stores that view.
        sViewsWithIds.put(R.id.iv_show_title, 1);
        sViewsWithIds.put(R.id.iv_close, 2);
        sViewsWithIds.put(R.id.ll_content, 3);
        sViewsWithIds.put(R.id.iv_day2_or_day4_show, 4);
        sViewsWithIds.put(R.id.tv_text, 5);
        sViewsWithIds.put(R.id.tv_show_data, 6);
        sViewsWithIds.put(R.id.civ_head, 7);
        sViewsWithIds.put(R.id.tv_user_name, 8);
        sViewsWithIds.put(R.id.ll_data_content, 9);
        sViewsWithIds.put(R.id.tv_day2_or_day4_show, 10);
        sViewsWithIds.put(R.id.tv_category, 11);
        sViewsWithIds.put(R.id.iv_logo, 12);
        sViewsWithIds.put(R.id.tv_get_award, 13);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public DialogClassTaskClockInBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots: the root plus thirteen id-mapped views, one more than the highest index
        // in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private DialogClassTaskClockInBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order, not slot order. For example,
        // civHead is slot 7, ivClose slot 2, ivDay2OrDay4Show slot 4 and ivLogo slot 12, and
        // tvUserName, passed last, is slot 8. A wrong index between views of the same type would
        // compile and bind the wrong view.
        super(bindingComponent, root, 0
            , (com.draremex.academy.view.CircleImageView) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The first frame after construction runs one binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag defined, so it is assigned rather than ORed.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are snapshotted and zeroed under the lock; bits set after this point wait
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
