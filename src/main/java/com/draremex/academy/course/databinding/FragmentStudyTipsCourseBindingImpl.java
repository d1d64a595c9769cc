/*
 * Binds the study tips course card layout. mapBindings fills thirteen slots: the root shadow
 * layout, which is kept privately, and twelve id views that are cast and handed to the superclass
 * fields. No variables or expressions are declared. The dirty flags therefore only mark a pending
 * first pass, which executeBindings clears.
 */
package com.draremex.academy.course.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.draremex.academy.course.R;
import com.draremex.academy.view.ShadowLayout;

import androidx.databinding.DataBindingComponent;

public class FragmentStudyTipsCourseBindingImpl extends FragmentStudyTipsCourseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Assigns slots 1 to 12 in tree order, from lv_stage down to tv_body, with slot 0 left for the
     * root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.lv_stage, 1);
        sViewsWithIds.put(R.id.lv_head, 2);
        sViewsWithIds.put(R.id.tv_stage_title, 3);
        sViewsWithIds.put(R.id.tv_time, 4);
        sViewsWithIds.put(R.id.tv_Open, 5);
        sViewsWithIds.put(R.id.lv_body, 6);
        sViewsWithIds.put(R.id.fl_stage_content, 7);
        sViewsWithIds.put(R.id.tv_stage_content, 8);
        sViewsWithIds.put(R.id.lv_stage_content_status, 9);
        sViewsWithIds.put(R.id.iv_stage_content_status, 10);
        sViewsWithIds.put(R.id.rv_course, 11);
        sViewsWithIds.put(R.id.tv_body, 12);
    }
    // views
    private final ShadowLayout mboundView0;

    public FragmentStudyTipsCourseBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 12 id views plus the root give 13 slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentStudyTipsCourseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to match the superclass parameters. For example, flStageContent
        // takes slot 7 and tvTime takes slot 4.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[7]
            , (ImageView) bindings[10]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[9]
            , (RecyclerView) bindings[11]
            , (TextView) bindings[12]
            , (TextView) bindings[5]
            , (TextView) bindings[8]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
        // The root is a ShadowLayout, so slot 0 must hold that type or this cast fails.
        this.mboundView0 = (ShadowLayout) bindings[0];
        this.mboundView0.setTag(null);
        // After the root tag is cleared, setRootTag stores this binding on the root so it can be
        // found from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 requests a full pass, and requestRebind schedules it.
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
        // Accepts every variable id without effect, because this layout binds none.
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
            // Reads and clears the flags under the lock that invalidateAll also holds.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
