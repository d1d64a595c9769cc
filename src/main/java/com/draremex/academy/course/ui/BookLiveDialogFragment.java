/*
 * Dialog that shows a phone number taken from its arguments and offers confirm and cancel actions.
 * Companion.create stores the number in the arguments bundle. getRootView inflates the
 * data-binding layout and keeps the binding, and initData then fills it with the number and
 * registers this fragment as callBack. clickOk notifies the optional ISubscribeListener before
 * dismissing, while clickCancel only dismisses. initWindow centres the dialog at 90% of the
 * display width.
 */
package com.draremex.academy.course.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.draremex.academy.base.BaseDialogFragment;
import com.draremex.academy.course.databinding.DialogBookLiveBinding;
import com.draremex.academy.utils.ScreenUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BookLiveDialogFragment extends BaseDialogFragment {

    public static final Companion Companion = new Companion(null);
    private DialogBookLiveBinding binding;
    private ISubscribeListener listener;

    public final ISubscribeListener getListener() {
        return listener;
    }

    public final void setListener(ISubscribeListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        // No layout id is given here; the view is built in getRootView.
        return 0;
    }

    @Override
    public View getRootView() {
        DialogBookLiveBinding binding = DialogBookLiveBinding.inflate(LayoutInflater.from(getContext()));
        Intrinsics.checkNotNullExpressionValue(binding, "DialogBookLiveBinding.in\u2026utInflater.from(context))");
        this.binding = binding;
        return binding.getRoot();
    }

    @Override
    public void initData() {
        DialogBookLiveBinding binding = this.binding;
        // getRootView must run before initData. If binding is still unset, this throws an
        // uninitialized-property exception.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        Bundle arguments = getArguments();
        // If the arguments bundle or the key is missing, the phone number is set to null instead
        // of failing.
        binding.setPhoneShow(arguments != null ? arguments.getString("phoneNumber") : null);
        DialogBookLiveBinding current = this.binding;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        current.setCallBack(this);
        current = this.binding;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        // Applies the pending values at once so the first frame already shows the number.
        current.executePendingBindings();
    }

    @Override
    public void initWindow(Window window) {
        Intrinsics.checkNotNullParameter(window, "window");
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        // The width is 90% of the display width, truncated to an int; for example, a 1080 px
        // display gives 972 px. The height fills the parent.
        params.width = (int) (0.9D * ScreenUtils.getDisplayWidth(getContext()));
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        params.verticalMargin = 0;
        window.setAttributes(params);
    }

    public final void clickCancel() {
        this.dismiss();
    }

    public final void clickOk() {
        // The listener is optional. When none is set, OK only closes the dialog.
        ISubscribeListener listener = this.listener;
        if (listener != null) {
            listener.btnOk();
        }
        this.dismiss();
    }

    public interface ISubscribeListener {
        void btnOk();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final BookLiveDialogFragment create(String phoneNumber) {
            Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
            BookLiveDialogFragment fragment = new BookLiveDialogFragment();
            // A back press can dismiss the dialog, and that path calls no listener.
            fragment.setCancelable(true);
            Bundle bundle = new Bundle();
            bundle.putString("phoneNumber", phoneNumber);
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
