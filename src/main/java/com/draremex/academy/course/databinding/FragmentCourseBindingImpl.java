/*
 * Implements the course fragment binding, whose layout nests three included layouts and binds one
 * expression, the tvSkuTitle text. The static tables tell mapBindings which slots of the 25-entry
 * bindings array hold views with ids and the roots of the three includes. The constructor passes
 * the slots to the parent in its field order. invalidateAll sets the full-pass bit and cascades to
 * the includes, and the onChange helpers set one bit per include. executeBindings consumes the
 * bits, sets the title text and then rebinds each include.
 */
package com.draremex.academy.course.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.draremex.academy.course.BR;
import com.draremex.academy.course.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

public class FragmentCourseBindingImpl extends FragmentCourseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only slots 1, 3 and 4 contain includes, each holding one layout whose root goes into
        // slot 5, 6 or 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(25);
        sIncludes.setIncludes(1, 
            new String[] {"include_course_lesson_last_watch"},
            new int[] {5},
            new int[] {R.layout.include_course_lesson_last_watch});
        sIncludes.setIncludes(3, 
            new String[] {"dialog_show_active_agreement"},
            new int[] {6},
            new int[] {R.layout.dialog_show_active_agreement});
        sIncludes.setIncludes(4, 
            new String[] {"dialog_auth"},
            new int[] {7},
            new int[] {R.layout.dialog_auth});
        // Views found by id take slots 8 to 24. For example, R.id.app_bar maps to slot 10, which
        // the constructor casts to AppBarLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sv_status, 8);
        sViewsWithIds.put(R.id.cly_container, 9);
        sViewsWithIds.put(R.id.app_bar, 10);
        sViewsWithIds.put(R.id.ll_app_bar_content, 11);
        sViewsWithIds.put(R.id.left_header, 12);
        sViewsWithIds.put(R.id.tv_goods_title, 13);
        sViewsWithIds.put(R.id.iv_recommend_entry, 14);
        sViewsWithIds.put(R.id.ex_class_task, 15);
        sViewsWithIds.put(R.id.ll_subject_content, 16);
        sViewsWithIds.put(R.id.rl_tb, 17);
        sViewsWithIds.put(R.id.magic_indicator, 18);
        sViewsWithIds.put(R.id.iv_more, 19);
        sViewsWithIds.put(R.id.view_line, 20);
        sViewsWithIds.put(R.id.view_pager, 21);
        sViewsWithIds.put(R.id.no_data, 22);
        sViewsWithIds.put(R.id.view_bg, 23);
        sViewsWithIds.put(R.id.emptyView_active_agreement, 24);
    }
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.RelativeLayout mboundView1;

    public FragmentCourseBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 25 slots in total: 5 views found by binding tags (0 to 4), 3 include roots (5 to 7) and
        // 17 views found by id (8 to 24).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private FragmentCourseBindingImpl(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The local field count of 3 matches ids 0, 1 and 2 in onFieldChange, one per include.
        // Arguments follow the parent's parameter order, so slot numbers jump about.
        super(bindingComponent, root, 3
            , (com.google.android.material.appbar.AppBarLayout) bindings[10]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[9]
            , (com.draremex.academy.view.EmptyView) bindings[24]
            , (com.draremex.academy.course.experiencelesson.RewardLessonInfoView) bindings[15]
            , (com.draremex.academy.course.databinding.IncludeCourseLessonLastWatchBinding) bindings[5]
            , (com.draremex.academy.course.databinding.DialogShowActiveAgreementBinding) bindings[6]
            , (com.draremex.academy.course.databinding.DialogAuthBinding) bindings[7]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[16]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[18]
            , (com.draremex.academy.view.EmptyView) bindings[22]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[17]
            , (com.draremex.academy.view.StatusView) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.view.View) bindings[20]
            , (androidx.viewpager.widget.ViewPager) bindings[21]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        // rlAuth, rlDialog and tvSkuTitle are the tagged slots 4, 3 and 2, so their mapping tags
        // are cleared too.
        this.rlAuth.setTag(null);
        this.rlDialog.setTag(null);
        this.tvSkuTitle.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x10 drops any pending include bits, but nothing is lost, because
                // executeBindings rebinds every include on each pass.
                mDirtyFlags = 0x10L;
        }
        include.invalidateAll();
        includeAgreement.invalidateAll();
        includeAuth.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if this binding has any dirty bit or any include has a pending rebind; the
        // checks stop at the first hit.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (include.hasPendingBindings()) {
            return true;
        }
        if (includeAgreement.hasPendingBindings()) {
            return true;
        }
        if (includeAuth.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the callBack variable is known here, and any other id returns false so the caller
        // can tell it was not applied.
        if (BR.callBack == variableId) {
            setCallBack((com.draremex.academy.course.ui.CourseFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCallBack(com.draremex.academy.course.ui.CourseFragment CallBack) {
        // Only stores the reference: no dirty bit is set, no rebind is requested, and
        // executeBindings does not read this field.
        this.mCallBack = CallBack;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Each include receives the same owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        include.setLifecycleOwner(lifecycleOwner);
        includeAgreement.setLifecycleOwner(lifecycleOwner);
        includeAuth.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids 0, 1 and 2 map to includeAgreement, include and includeAuth, and an
        // unknown id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeAgreement((com.draremex.academy.course.databinding.DialogShowActiveAgreementBinding) object, fieldId);
            case 1 :
                return onChangeInclude((com.draremex.academy.course.databinding.IncludeCourseLessonLastWatchBinding) object, fieldId);
            case 2 :
                return onChangeIncludeAuth((com.draremex.academy.course.databinding.DialogAuthBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a change of the whole include, BR._all, counts: it sets bit 0x1 and returns true so a
     * rebind is requested, while a single-field change returns false. The next two helpers follow
     * the same rule.
     */
    private boolean onChangeIncludeAgreement(DialogShowActiveAgreementBinding IncludeAgreement, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInclude(IncludeCourseLessonLastWatchBinding Include, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeAuth(DialogAuthBinding IncludeAuth, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the bits under the lock, then works outside it, so a change
        // arriving mid-pass sets fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String callBackSkuName = null;
        // Only the full-pass bit reads the category name. For example, flags 0x2 from an include
        // change give 0x2 & 0x10 = 0, so the title is left untouched. A null session leaves the
        // name null.
        if ((dirtyFlags & 0x10L) != 0) {
        com.draremex.academy.common.SharedSession callBackSkuSession = null;
            callBackSkuSession = com.draremex.academy.common.SharedSession.getInstance();
            if (callBackSkuSession != null) {
            callBackSkuName = callBackSkuSession.getCategoryName();
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {
            TextViewBindingAdapter.setText(this.tvSkuTitle, callBackSkuName);
        }
        // The includes are rebound on every pass, whatever bits were set.
        executeBindingsOn(include);
        executeBindingsOn(includeAgreement);
        executeBindingsOn(includeAuth);
    }
    // 0x1 includeAgreement, 0x2 include, 0x4 includeAuth, 0x10 initial full binding
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
