/*
 * Connects the live calendar screen's views to a bindable click handler. Seventeen binding slots
 * are filled from the view tree and passed to the parent constructor: eleven come through the id
 * table, and the root and five clickable views come through their binding tags. setViewOnClick
 * stores the handler, sets dirty bit 0x1 and requests a rebind. executeBindings wraps the handler
 * in one reused OnClickListenerImpl and installs it on the title, back, calendar bar, calendar
 * down and today views, or installs null when no handler is set.
 */
package com.draremex.academy.course.databinding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.course.BR;
import com.draremex.academy.course.R;

import androidx.databinding.DataBindingComponent;

public class LiveCalendarActivityBindingImpl extends LiveCalendarActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 6 to 16 are found by view id, and slots 1 to 5 have no entry here, so they are
        // found through binding tags. Each index must agree with the constructor's casts.
        sViewsWithIds.put(R.id.tv_filter, 6);
        sViewsWithIds.put(R.id.layout_title, 7);
        sViewsWithIds.put(R.id.rl_top, 8);
        sViewsWithIds.put(R.id.cly_container, 9);
        sViewsWithIds.put(R.id.month_calendar, 10);
        sViewsWithIds.put(R.id.week_calendar, 11);
        sViewsWithIds.put(R.id.layout_content, 12);
        sViewsWithIds.put(R.id.pull_refresh, 13);
        sViewsWithIds.put(R.id.rv_course_list, 14);
        sViewsWithIds.put(R.id.view_bg, 15);
        sViewsWithIds.put(R.id.ev_no_data, 16);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // listeners
    private OnClickListenerImpl mViewOnClickOnClickViewAndroidViewViewOnClickListener;

    public LiveCalendarActivityBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 17, sIncludes, sViewsWithIds));
    }
    @SuppressLint("RestrictedApi")
    private LiveCalendarActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.draremex.academy.view.BoldTextView) bindings[2]
            , (com.draremex.academy.course.views.CalendarLayout) bindings[9]
            , (com.draremex.academy.view.EmptyView) bindings[16]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[7]
            , (com.draremex.academy.course.calendar.month.MonthCalendarView) bindings[10]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[13]
            , (android.view.View) bindings[8]
            , (com.draremex.academy.view.custom.CustomRecycleView) bindings[14]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[15]
            , (com.draremex.academy.course.calendar.week.WeekCalendarView) bindings[11]
            );
        // Only the views found by tag have their tags cleared; the id-mapped views keep theirs.
        this.btvCalendarTitle.setTag(null);
        this.ivBack.setTag(null);
        this.ivCalendarBar.setTag(null);
        this.ivCalendarDown.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTodayPosition.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting flags with the full-rebind bit 0x2 and schedules the
        // first bind, so listeners are installed even before a handler is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewOnClick is accepted and other ids return false; a value of another type
        // fails the cast.
        if (BR.viewOnClick == variableId) {
            setViewOnClick((com.draremex.academy.course.ui.LiveCalendarActivity.ViewOnClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewOnClick(@Nullable com.draremex.academy.course.ui.LiveCalendarActivity.ViewOnClick ViewOnClick) {
        this.mViewOnClick = ViewOnClick;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewOnClick);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.draremex.academy.course.ui.LiveCalendarActivity.ViewOnClick viewOnClick = mViewOnClick;
        // Starts null so that, with no handler set, the views below receive a null listener and
        // drop any earlier one.
        OnClickListenerImpl viewOnClickOnClickViewAndroidViewViewOnClickListener = null;

        // Example: setViewOnClick alone leaves flags 0x1 and invalidateAll leaves 0x2, and both
        // pass the 0x3 mask.
        if ((dirtyFlags & 0x3L) != 0) {

            if (viewOnClick != null) {
                // read viewOnClick::onClickView
            if (mViewOnClickOnClickViewAndroidViewViewOnClickListener == null) {
                        mViewOnClickOnClickViewAndroidViewViewOnClickListener = new OnClickListenerImpl();
            }
                // This runs only for a non-null handler, so setValue returns the listener instance
                // itself.
                viewOnClickOnClickViewAndroidViewViewOnClickListener = mViewOnClickOnClickViewAndroidViewViewOnClickListener.setValue(viewOnClick);
            }
        }
        // All five views share one listener instance, and the handler receives the clicked View as
        // its argument.
        if ((dirtyFlags & 0x3L) != 0) {

            this.btvCalendarTitle.setOnClickListener(viewOnClickOnClickViewAndroidViewViewOnClickListener);
            this.ivBack.setOnClickListener(viewOnClickOnClickViewAndroidViewViewOnClickListener);
            this.ivCalendarBar.setOnClickListener(viewOnClickOnClickViewAndroidViewViewOnClickListener);
            this.ivCalendarDown.setOnClickListener(viewOnClickOnClickViewAndroidViewViewOnClickListener);
            this.tvTodayPosition.setOnClickListener(viewOnClickOnClickViewAndroidViewViewOnClickListener);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.draremex.academy.course.ui.LiveCalendarActivity.ViewOnClick value;
        public OnClickListenerImpl setValue(com.draremex.academy.course.ui.LiveCalendarActivity.ViewOnClick value) {
            this.value = value;
            // A null handler yields a null listener, so the same call can clear click listeners.
            return value == null ? null : this;
        }
        @Override
        @Instrumented
        public void onClick(android.view.View arg0) {
            // VdsAgent.onClick runs first with this listener and the view, then the click goes to
            // the handler's onClickView.
            VdsAgent.onClick(this, arg0);
            value.onClickView(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewOnClick
        flag 1 (0x2L): null
    flag mapping end*/
}
