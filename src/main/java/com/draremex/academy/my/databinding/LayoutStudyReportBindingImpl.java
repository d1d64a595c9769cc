/*
 * Concrete binding for the study report layout. On construction it walks the inflated tree once,
 * collecting views into an array indexed by the slots in sViewsWithIds, and passes them to the
 * parent constructor. After that, its only live work is keeping the click listener of the back and
 * hint image views in step with the ViewOnClick handler. setViewOnClick and invalidateAll set bits
 * in mDirtyFlags and request a rebind; executeBindings later clears the bits and applies the
 * listener. A single OnClickListenerImpl is created lazily, reused, and forwards each click to the
 * handler.
 */
package com.draremex.academy.my.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.my.BR;
import com.draremex.academy.my.R;
import com.draremex.academy.my.ui.StudyReportActivity;

import androidx.databinding.DataBindingComponent;

public class LayoutStudyReportBindingImpl extends LayoutStudyReportBinding {

    /**
     * No included layouts are tracked, so mapBindings finds views only by id or by tag.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array; slot 0 is the root, and slots 1 and 2 (ivBack
     * and ivHint) are absent here, so those views are found by their tags instead.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.nestedScrollView, 3);
        sViewsWithIds.put(R.id.tv_report_date, 4);
        sViewsWithIds.put(R.id.lv_report_base, 5);
        sViewsWithIds.put(R.id.tv_study_time, 6);
        sViewsWithIds.put(R.id.tv_study_time1, 7);
        sViewsWithIds.put(R.id.tv_study_time_diff, 8);
        sViewsWithIds.put(R.id.ccp_time, 9);
        sViewsWithIds.put(R.id.tv_study_exam_number, 10);
        sViewsWithIds.put(R.id.tv_study_exam_number_diff, 11);
        sViewsWithIds.put(R.id.ccp_exam_number, 12);
        sViewsWithIds.put(R.id.tv_study_accuracy_rate, 13);
        sViewsWithIds.put(R.id.tv_study_accuracy_rate_diff, 14);
        sViewsWithIds.put(R.id.ccp_accuracy_rate, 15);
        sViewsWithIds.put(R.id.tv_study_propose, 16);
        sViewsWithIds.put(R.id.lv_subject_watch_time, 17);
        sViewsWithIds.put(R.id.bpv_vo_live, 18);
        sViewsWithIds.put(R.id.rpb_live, 19);
        sViewsWithIds.put(R.id.tv_live_time, 20);
        sViewsWithIds.put(R.id.rpb_vod, 21);
        sViewsWithIds.put(R.id.tv_vo_time, 22);
        sViewsWithIds.put(R.id.fl_status_hint, 23);
        sViewsWithIds.put(R.id.tv_status_hint, 24);
        sViewsWithIds.put(R.id.lv_bar, 25);
        sViewsWithIds.put(R.id.rl_title_bar, 26);
        sViewsWithIds.put(R.id.tv_title, 27);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;
    // variables
    private OnClickListenerImpl mViewOnClickListener;

    public LayoutStudyReportBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 is one more than the highest slot used (27, for tv_title), which gives the array
        // length that the indices below rely on.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private LayoutStudyReportBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.draremex.academy.my.ui.views.BarPartView) bindings[18]
            , (com.draremex.academy.my.ui.views.CirCleProgressBar) bindings[15]
            , (com.draremex.academy.my.ui.views.CirCleProgressBar) bindings[12]
            , (com.draremex.academy.my.ui.views.CirCleProgressBar) bindings[9]
            , (android.widget.FrameLayout) bindings[23]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[17]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (android.widget.RelativeLayout) bindings[26]
            , (com.draremex.academy.my.ui.views.RoundCornerProgressBar) bindings[19]
            , (com.draremex.academy.my.ui.views.RoundCornerProgressBar) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[22]
            );
        // The two click-bound image views and the root carry tags that are used during mapping;
        // clearing them once the views are captured leaves the tags free for app code.
        this.ivBack.setTag(null);
        this.ivHint.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so that DataBindingUtil.getBinding can find it
        // later.
        setRootTag(root);
        // Forces a first pass so the listener state, null or not, is applied even if
        // setViewOnClick is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 0x2 on its own means rebind everything, and it
                // still passes the 0x3 mask in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewOnClick is known here; any other id returns false so a generic caller can
        // tell the value was ignored, and a value of the wrong type throws ClassCastException in
        // the cast.
        if (BR.viewOnClick == variableId) {
            setViewOnClick((com.draremex.academy.my.ui.StudyReportActivity.ViewOnClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewOnClick(@Nullable com.draremex.academy.my.ui.StudyReportActivity.ViewOnClick ViewOnClick) {
        this.mViewOnClick = ViewOnClick;
        synchronized(this) {
            // Bit 0x1 marks the handler as changed; ORing it in keeps a pending 0x2 from
            // invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewOnClick);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flags under the lock, so a change that arrives during this pass
            // sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        StudyReportActivity.ViewOnClick viewOnClick = mViewOnClick;
        android.view.View.OnClickListener viewOnClickListenerOnClickAndroidViewViewViewOnClick = null;

        // Either bit starts the rebuild. Example: after setViewOnClick(h) the flags are 0x1, 0x1 &
        // 0x3 is nonzero, the shared listener takes h, and both views get it; after
        // setViewOnClick(null) the local listener stays null, both views get a null listener, and
        // click handling is removed.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewOnClick != null) {
                    viewOnClickListenerOnClickAndroidViewViewViewOnClick = (((mViewOnClickListener == null) ? (mViewOnClickListener = new OnClickListenerImpl()) : mViewOnClickListener).setValue(viewOnClick));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.ivBack.setOnClickListener(viewOnClickListenerOnClickAndroidViewViewViewOnClick);
            this.ivHint.setOnClickListener(viewOnClickListenerOnClickAndroidViewViewViewOnClick);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Replaced on every rebind and shared by both image views.
         */
        private StudyReportActivity.ViewOnClick value;
        public OnClickListenerImpl setValue(StudyReportActivity.ViewOnClick value) {
            this.value = value;
            // Returning null for a null handler lets executeBindings pass the result straight to
            // setOnClickListener with no separate check.
            return value == null ? null : this;
        }
        @Override
        @Instrumented
        public void onClick(View arg0) {
            // The VdsAgent hook runs first, so it sees the click even if onClickView throws.
            VdsAgent.onClick(this,arg0);
            // value is non-null here, because this instance is installed only when setValue
            // returned it.
            this.value.onClickView(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
