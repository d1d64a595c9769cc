/*
 * Binds the offline-page layout's back icon and two rows to an OffLineActivity.ViewOnClick handler
 * through one shared listener. The constructor locates five views, clears the tags used to find
 * them, and schedules a first rebind. setViewOnClick stores the handler and sets dirty bit 0x1,
 * and invalidateAll sets bit 0x2. executeBindings clears the bits under a lock and, when either
 * was set, re-points the cached listener and assigns it to the three views.
 */
package com.draremex.academy.my.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.my.BR;
import com.draremex.academy.my.R;
import com.draremex.academy.my.ui.OffLineActivity;

import androidx.databinding.DataBindingComponent;

public class LayoutOffLineBindingImpl extends LayoutOffLineBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only rl_title_bar, in slot 4, is mapped by id. Slots 0 to 3 are the root and the three
        // clickable views, which are found by their tags.
        sViewsWithIds.put(R.id.rl_title_bar, 4);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private OnClickListenerImpl mViewOnClickOnClickViewAndroidViewViewOnClickListener;

    public LayoutOffLineBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Allocates 5 slots, matching the highest index 4 plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutOffLineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Positional casts in the superclass order: ivBack, rlTitleBar, rvLive, rvVo. So rvLive
        // comes from slot 3 and rvVo from slot 2.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            );
        this.ivBack.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rvLive.setTag(null);
        this.rvVo.setTag(null);
        setRootTag(root);
        // Forces one initial pass. With no handler set yet, that pass gives the three views null
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the catch-all bit. Any pending 0x1 is still covered because
                // executeBindings tests with mask 0x3.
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
        if (BR.viewOnClick == variableId) {
            setViewOnClick((OffLineActivity.ViewOnClick) variable);
        }
        else {
            // Ids other than BR.viewOnClick are reported as not set.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewOnClick(OffLineActivity.ViewOnClick ViewOnClick) {
        // The handler is stored before the flag is raised, so the scheduled pass sees the new
        // value.
        this.mViewOnClick = ViewOnClick;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewOnClick);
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
            // Snapshot and clear under the lock, so a handler change during this pass triggers
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Stays null when the handler is null, which removes the listeners from the views.
        OnClickListenerImpl javaLangObjectNullOnClickAndroidViewViewOnClickListener = null;
        com.draremex.academy.my.ui.OffLineActivity.ViewOnClick viewOnClick = mViewOnClick;

        if ((dirtyFlags & 0x3L) != 0) {

            if (viewOnClick != null) {
                javaLangObjectNullOnClickAndroidViewViewOnClickListener = mViewOnClickOnClickViewAndroidViewViewOnClickListener;
                // The listener is created at most once. Later passes only swap its handler through
                // setValue.
                if (mViewOnClickOnClickViewAndroidViewViewOnClickListener == null) {
                    javaLangObjectNullOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    mViewOnClickOnClickViewAndroidViewViewOnClickListener = javaLangObjectNullOnClickAndroidViewViewOnClickListener;
                }
                javaLangObjectNullOnClickAndroidViewViewOnClickListener = javaLangObjectNullOnClickAndroidViewViewOnClickListener.setValue(viewOnClick);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // ivBack, rvLive and rvVo all share one listener and reach the same onClickView
            // method, which can tell them apart by the view passed in.
            this.ivBack.setOnClickListener(javaLangObjectNullOnClickAndroidViewViewOnClickListener);
            this.rvLive.setOnClickListener(javaLangObjectNullOnClickAndroidViewViewOnClickListener);
            this.rvVo.setOnClickListener(javaLangObjectNullOnClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private OffLineActivity.ViewOnClick value;
        public OnClickListenerImpl setValue(OffLineActivity.ViewOnClick value) {
            this.value = value;
            // Null for a null handler, otherwise this instance, ready to pass to
            // setOnClickListener.
            return value == null ? null : this;
        }
        @Override
        @Instrumented
        public void onClick(android.view.View view) {
            // VdsAgent.onClick runs before the handler. value is non-null because the listener is
            // attached only after a non-null setValue.
            VdsAgent.onClick(this,view);
            this.value.onClickView(view); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): viewOnClick
        flag 1 (0x2L): null
        flag mapping end*/
}
