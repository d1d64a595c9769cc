/*
 * Binds RegisterSuccessActivity's views and click handlers from a layout root, and clears them
 * again on unbind. The constructor looks up each required view, stores it in the activity's field
 * and attaches a debounced click listener that forwards to the matching handler. The view
 * references held here exist so that unbind can detach those listeners. unbind works only once: it
 * nulls target, the activity's fields and the listeners, then calls the superclass.
 */
package com.draremex.academy.me;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draremex.academy.base.BaseAppPermissionActivity_ViewBinding;
import com.draremex.academy.view.BoldTextView;
import com.draremex.academy.view.CircleImageView;

import unnamed.R;

public class RegisterSuccessActivity_ViewBinding extends BaseAppPermissionActivity_ViewBinding {
    private RegisterSuccessActivity target;

    private View avatarView;
    private View clearNickView;
    private View confirmView;
    private View skipView;

    public RegisterSuccessActivity_ViewBinding(RegisterSuccessActivity target) {
        // Searches the window's decor view, so the content view must already be set when this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    public RegisterSuccessActivity_ViewBinding(final RegisterSuccessActivity target,
                                               View source) {
        // The base binding binds its own views first.
        super(target, source);
        this.target = target;

        // The quoted strings name the field or method for Butter Knife's error when a required
        // view is missing.
        target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name,
                "field 'txtName'", BoldTextView.class);
        View view = Utils.findRequiredView(source, R.id.iv_avatar,
                "field 'mAvatar' and method 'onPhotoClick'");
        target.mAvatar = Utils.castView(view, R.id.iv_avatar,
                "field 'mAvatar'", CircleImageView.class);
        avatarView = view;
        // Butter Knife's debouncing listener filters rapid repeat clicks before forwarding to
        // onPhotoClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPhotoClick(v);
            }
        });
        target.mNickEt = Utils.findRequiredViewAsType(source, R.id.et_nick,
                "field 'mNickEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_clear_nick,
                "field 'mClearNick' and method 'onClearNickClick'");
        target.mClearNick = view;
        clearNickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClearNickClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_confirm,
                "field 'mConfirmBtn' and method 'onConfirmClick'");
        target.mConfirmBtn = Utils.castView(view, R.id.btn_confirm,
                "field 'mConfirmBtn'", Button.class);
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onConfirmClick(v);
            }
        });
        // tv_skip has no field in the activity; only its click listener is bound, and it is still
        // kept for unbind.
        view = Utils.findRequiredView(source, R.id.tv_skip,
                "method 'onSkipClick'");
        skipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSkipClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        RegisterSuccessActivity target = this.target;
        // A second unbind throws, because target is nulled the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtName = null;
        target.mAvatar = null;
        target.mNickEt = null;
        target.mClearNick = null;
        target.mConfirmBtn = null;

        avatarView.setOnClickListener(null);
        avatarView = null;
        clearNickView.setOnClickListener(null);
        clearNickView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
        skipView.setOnClickListener(null);
        skipView = null;

        // The superclass is unbound last, after this class's bindings are cleared.
        super.unbind();
    }
}
