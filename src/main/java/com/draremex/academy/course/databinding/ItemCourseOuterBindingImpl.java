/*
 * Implements the outer course binding, whose only variable is the subject name shown in tvSubject.
 * setSubjectName or invalidateAll set bits in a dirty mask under a lock and request a rebind.
 * executeBindings then takes and clears the mask and pushes the stored name to the view. Views
 * with ids fill slots 2–6; slot 1 is tvSubject and slot 0 is the root layout.
 */
package com.draremex.academy.course.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.draremex.academy.course.BR;
import com.draremex.academy.course.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

public class ItemCourseOuterBindingImpl extends ItemCourseOuterBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The slot numbers must match the indices the constructor casts, for example slot 6 for
        // the inner RecyclerView.
        sViewsWithIds.put(R.id.tv_stage_name, 2);
        sViewsWithIds.put(R.id.tv_stage_date, 3);
        sViewsWithIds.put(R.id.tv_stage_change, 4);
        sViewsWithIds.put(R.id.tv_study_suggestion, 5);
        sViewsWithIds.put(R.id.recycler_view_inner, 6);
    }
    private long mDirtyFlags = -1L;
    private final android.widget.LinearLayout mboundView0;

    public ItemCourseOuterBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 7 is the bindings array length, one more than the highest slot index (6).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemCourseOuterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.draremex.academy.course.behavior.CustomNoScrollRecyleView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvSubject.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full invalidate, so the first pass sets tvSubject even before
                // setSubjectName is called, leaving it with null text.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Only BR.subjectName is accepted; the value is cast to String, and any other id returns
        // false.
        if (BR.subjectName == variableId) {
            setSubjectName((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSubjectName(String SubjectName) {
        // The name is stored before bit 0x1 is set, so the scheduled pass reads the new value.
        this.mSubjectName = SubjectName;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.subjectName);
        super.requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and cleared under the lock, so a name set during binding sets
            // fresh bits and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String subjectName = mSubjectName;

        // Either the name changing (0x1) or a full invalidate (0x2) rewrites the text; a null name
        // is passed through unchanged.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.tvSubject, subjectName);
        }
    }
}
