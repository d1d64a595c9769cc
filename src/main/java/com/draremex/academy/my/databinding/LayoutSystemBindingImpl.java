/*
 * Concrete binding for the system check layout. The constructor collects the views into a 16-slot
 * array, passes them to the parent, then marks everything dirty. Only the back button has a
 * binding. setViewOnClick and invalidateAll set bits in mDirtyFlags and request a rebind;
 * executeBindings takes the bits under the lock and installs either the shared OnClickListenerImpl
 * or null on ivBack. The listener object is made once, and its handler is swapped on each rebind.
 */
package com.draremex.academy.my.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.my.BR;
import com.draremex.academy.my.R;
import com.draremex.academy.my.ui.SystemCheckActivity;

import androidx.databinding.DataBindingComponent;

public class LayoutSystemBindingImpl extends LayoutSystemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 2 to 15 are found by id; slot 0 is the root, and slot 1, the back button, is absent,
     * so it is found by its tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rl_title_bar, 2);
        sViewsWithIds.put(R.id.nestedScrollView, 3);
        sViewsWithIds.put(R.id.tv_wifi, 4);
        sViewsWithIds.put(R.id.tv_baidu, 5);
        sViewsWithIds.put(R.id.tv_user, 6);
        sViewsWithIds.put(R.id.tv_ip, 7);
        sViewsWithIds.put(R.id.tv_live, 8);
        sViewsWithIds.put(R.id.tv_dns_hxixue, 9);
        sViewsWithIds.put(R.id.tv_dns_www_hxixue, 10);
        sViewsWithIds.put(R.id.tv_dns_zhanshi, 11);
        sViewsWithIds.put(R.id.tv_wifi_proxy, 12);
        sViewsWithIds.put(R.id.tv_app_version_check, 13);
        sViewsWithIds.put(R.id.tv_system_version_check, 14);
        sViewsWithIds.put(R.id.tv_phone_type_check, 15);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // variables
    private OnClickListenerImpl mViewOnClickListener;

    public LayoutSystemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 covers slots 0 through 15, the highest being tv_phone_type_check.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private LayoutSystemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[12]
            );
        // Clears the mapping tags left on the back button and the root once the views are
        // captured.
        this.ivBack.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view, then forces a first pass so the listener state is
        // applied even if no handler is ever set.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 replaces any earlier bits; on its own it still passes the 0x3 test in
                // executeBindings.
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
        // Any other variable id is reported as not set by returning false; a value of the wrong
        // type fails the cast.
        if (BR.viewOnClick == variableId) {
            setViewOnClick((com.draremex.academy.my.ui.SystemCheckActivity.ViewOnClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewOnClick(@Nullable com.draremex.academy.my.ui.SystemCheckActivity.ViewOnClick ViewOnClick) {
        this.mViewOnClick = ViewOnClick;
        synchronized(this) {
            // ORing in 0x1 keeps a pending full-rebind bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewOnClick);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing inside the lock means a setViewOnClick that arrives after this point sets
            // 0x1 again and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SystemCheckActivity.ViewOnClick viewOnClick = mViewOnClick;
        android.view.View.OnClickListener viewOnClickListenerOnClickAndroidViewViewViewOnClick = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null handler the listener stays null, so ivBack.setOnClickListener(null)
                // below drops click handling; with a handler, the shared listener is created once
                // and given it.
                if (viewOnClick != null) {
                    viewOnClickListenerOnClickAndroidViewViewViewOnClick = (((mViewOnClickListener == null) ? (mViewOnClickListener = new OnClickListenerImpl()) : mViewOnClickListener).setValue(viewOnClick));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.ivBack.setOnClickListener(viewOnClickListenerOnClickAndroidViewViewViewOnClick);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a field change never asks for a rebind.
        return false;
    }

    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private SystemCheckActivity.ViewOnClick value;
        public OnClickListenerImpl setValue(SystemCheckActivity.ViewOnClick value) {
            this.value = value;
            // Null in, null out, so a missing handler never leaves a listener that would call
            // through null.
            return value == null ? null : this;
        }
        @Override
        @Instrumented
        public void onClick(View arg0) {
            VdsAgent.onClick(this,arg0);
            // Runs after the VdsAgent hook; value cannot be null, since only a non-null setValue
            // result is ever installed.
            this.value.onClickView(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
