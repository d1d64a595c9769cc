/*
 * Binds the dialog_book_live layout: mapBindings fills four slots, holding the root RelativeLayout
 * and three TextViews. Setting phoneShow or callBack ORs a bit into mDirtyFlags and requests a
 * rebind. executeBindings then copies phoneShow into the first TextView and, only on a full
 * refresh, attaches the two click listeners to the other two. Each click goes to
 * _internalCallbackOnClick with its source id, which reads mCallBack at that moment and calls
 * clickCancel or clickOk when it is non-null.
 */
package com.draremex.academy.course.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.draremex.academy.course.BR;
import com.draremex.academy.course.generated.callback.OnClickListener;
import com.draremex.academy.course.ui.BookLiveDialogFragment;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

public class DialogBookLiveBindingImpl extends DialogBookLiveBinding implements com.draremex.academy.course.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id-only views are mapped, so slots come only from the root and the views the layout
        // binds.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    // listeners
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback1;

    public DialogBookLiveBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus three TextViews.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogBookLiveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 2);
        mCallback1 = new OnClickListener(this, 1);
        // This sets bit 0x4, so the first pass both writes the text and attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit. It excludes 0x1 and 0x2, but the text branch masks
                // with 0x6, which includes 0x4, so a full refresh still rewrites phoneShow.
                mDirtyFlags = 0x4L;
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
        // Unknown ids return false so the caller can tell the variable is not in this layout; a
        // value of the wrong type throws ClassCastException at the cast.
        if (BR.callBack == variableId) {
            setCallBack((BookLiveDialogFragment) variable);
        }
        else if (BR.phoneShow == variableId) {
            setPhoneShow((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCallBack(@Nullable BookLiveDialogFragment CallBack) {
        // The field is written before the bit is set, so the next pass sees the new value. No
        // branch in executeBindings tests 0x1, because the listeners read mCallBack when a click
        // happens; the bit only makes hasPendingBindings true until that pass.
        this.mCallBack = CallBack;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers registered on this binding are told that callBack changed.
        notifyPropertyChanged(BR.callBack);
        super.requestRebind();
    }
    @Override
    public void setPhoneShow(@Nullable String PhoneShow) {
        this.mPhoneShow = PhoneShow;
        synchronized(this) {
            // 0x2 falls inside the 0x6 mask, so the next pass rewrites the text.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.phoneShow);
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
            // The flags are snapshotted and zeroed under the lock; bits set later wait for the
            // following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both fields are read once, so each branch of this pass uses the same values.
        com.draremex.academy.course.ui.BookLiveDialogFragment callBack = mCallBack;
        java.lang.String phoneShow = mPhoneShow;
        // Example: after setPhoneShow the flags are 0x2, and 0x2 & 0x6 = 0x2 updates the text,
        // while 0x2 & 0x4 = 0 leaves the listeners alone. After invalidateAll the flags are 0x4
        // and both branches run.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, phoneShow);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The view in slot 2 gets source id 1 (cancel), and the view in slot 3 gets id 2 (OK).
            this.mboundView2.setOnClickListener(mCallback1);
            this.mboundView3.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    @Override
    @SuppressWarnings("unused")
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // callBack != null
                boolean callBackJavaLangObjectNull1 = false;
                // The field is read at click time, so a click that comes before setCallBack, or
                // after it was set to null, does nothing.
                com.draremex.academy.course.ui.BookLiveDialogFragment callBack = mCallBack;

                callBackJavaLangObjectNull1 = (callBack) != (null);
                if (callBackJavaLangObjectNull1) {
                    callBack.clickCancel();
                }
                break;
            }
            case 2: {
                // callBack != null
                boolean callBackJavaLangObjectNull = false;
                // The OK path uses the same null check as cancel.
                com.draremex.academy.course.ui.BookLiveDialogFragment callBack = mCallBack;

                callBackJavaLangObjectNull = (callBack) != (null);
                if (callBackJavaLangObjectNull) {
                    callBack.clickOk();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): callBack
        flag 1 (0x2L): phoneShow
        flag 2 (0x4L): null
    flag mapping end*/
}
