/*
 * Binds the views of ModifyPasswordNewActivity's layout into the activity's fields and wires their
 * clicks, then undoes both in unbind. The constructor looks up each ID under the given source view
 * and assigns the typed view to a target field. For each clickable view it also keeps its own
 * reference, so unbind can later remove the listener. The two clear buttons for the image code and
 * the SMS code call their own handlers, while six other views all call the shared onViewClicked,
 * so that method must tell them apart by view. The superclass binding runs first when binding and
 * last in teardown, and unbind may run only once.
 */
package com.draremex.academy.me;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draremex.academy.base.BaseAppActivity_ViewBinding;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class ModifyPasswordNewActivity_ViewBinding extends BaseAppActivity_ViewBinding {
    /**
     * These fields hold the clicked views only so that unbind can remove their listeners. Each one
     * is the same object as the matching target field, except viewTvForgetOldPassword, which has
     * no target field.
     */
    private View viewIvClearImgCode;
    private View viewTvFetchVerification;
    private View viewIvClearSmsCode;
    private View viewBtSubmit;
    private View viewCbPasswordLook;
    private View viewCbConfirmPasswordLook;
    private View viewIvCode;
    private View viewTvForgetOldPassword;
    /**
     * unbind sets this to null, and a null value marks the binding as already torn down.
     */
    private ModifyPasswordNewActivity target;

    public ModifyPasswordNewActivity_ViewBinding(ModifyPasswordNewActivity activity) {
        // Binds against the window's decor view, so every ID is searched across the whole activity
        // window. The content view must already be set when this runs, or the required lookups
        // fail.
        this(activity, activity.getWindow().getDecorView());
    }

    public ModifyPasswordNewActivity_ViewBinding(final ModifyPasswordNewActivity target, View source) {
        // The superclass binds its own fields before any of this class's lookups run against the
        // same source.
        super(target, source);
        this.target = target;
        // findRequiredView throws an IllegalStateException naming the quoted field when the ID is
        // missing. A layout that lacks any of these IDs therefore fails here at bind time, not
        // later with a null field.
        target.lvRoot = Utils.findRequiredView(source, R.id.lv_root, "field 'lvRoot'");
        target.rlvScrollView = Utils.findRequiredView(source, R.id.rlv_scroll, "field 'rlvScrollView'");
        // findRequiredViewAsType also casts the view, so a view of the wrong class under the right
        // ID throws here too.
        target.lvKeyboard = Utils.findRequiredViewAsType(source, R.id.lv_keyboard, "field 'lvKeyboard'", LinearLayout.class);
        target.etImgCode = Utils.findRequiredViewAsType(source, R.id.et_img_code, "field 'etImgCode'", EditText.class);
        // Each clickable view is fetched untyped first. The same View object can then be cast into
        // the target field and also kept for removing its listener.
        View ivClearImgCodeView = Utils.findRequiredView(source, R.id.iv_clear_img_code, "field 'ivClearImgCode' and method 'onClearImgCodeClick'");
        target.ivClearImgCode = Utils.castView(ivClearImgCodeView, R.id.iv_clear_img_code, "field 'ivClearImgCode'", ImageView.class);
        this.viewIvClearImgCode = ivClearImgCodeView;
        // ButterKnife's DebouncingOnClickListener drops a second click that arrives before it
        // re-enables clicks, so a double tap calls the handler once.
        ivClearImgCodeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClearImgCodeClick(p0);
            }
        });
        View tvFetchVerificationView = Utils.findRequiredView(source, R.id.tv_fetch_verification, "field 'tvFetchVerification' and method 'onViewClicked'");
        // The cast requires a CaptchaTextView under this ID. Any other view class there throws at
        // bind time.
        target.tvFetchVerification = Utils.castView(tvFetchVerificationView, R.id.tv_fetch_verification, "field 'tvFetchVerification'", CaptchaTextView.class);
        this.viewTvFetchVerification = tvFetchVerificationView;
        // Shares onViewClicked with the submit button, both password checkboxes, the code image
        // and the forgot-password link.
        tvFetchVerificationView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etSmsCode = Utils.findRequiredViewAsType(source, R.id.et_sms_code, "field 'etSmsCode'", EditText.class);
        View ivClearSmsCodeView = Utils.findRequiredView(source, R.id.iv_clear_sms_code, "field 'ivClearSmsCode' and method 'onClearSmsCodeClick'");
        target.ivClearSmsCode = Utils.castView(ivClearSmsCodeView, R.id.iv_clear_sms_code, "field 'ivClearSmsCode'", ImageView.class);
        this.viewIvClearSmsCode = ivClearSmsCodeView;
        ivClearSmsCodeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClearSmsCodeClick(p0);
            }
        });
        target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'etNewPassword'", EditText.class);
        target.etNewConfirmPassword = Utils.findRequiredViewAsType(source, R.id.et_new_confirm_password, "field 'etNewConfirmPassword'", EditText.class);
        View btSubmitView = Utils.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'onViewClicked'");
        target.btSubmit = Utils.castView(btSubmitView, R.id.bt_submit, "field 'btSubmit'", Button.class);
        this.viewBtSubmit = btSubmitView;
        btSubmitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View cbPasswordLookView = Utils.findRequiredView(source, R.id.cb_password_look, "field 'cbPasswordLook' and method 'onViewClicked'");
        target.cbPasswordLook = Utils.castView(cbPasswordLookView, R.id.cb_password_look, "field 'cbPasswordLook'", CheckBox.class);
        this.viewCbPasswordLook = cbPasswordLookView;
        cbPasswordLookView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View cbConfirmPasswordLookView = Utils.findRequiredView(source, R.id.cb_confirm_password_look, "field 'cbConfirmPasswordLook' and method 'onViewClicked'");
        target.cbConfirmPasswordLook = Utils.castView(cbConfirmPasswordLookView, R.id.cb_confirm_password_look, "field 'cbConfirmPasswordLook'", CheckBox.class);
        this.viewCbConfirmPasswordLook = cbConfirmPasswordLookView;
        cbConfirmPasswordLookView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvSmsCode = Utils.findRequiredViewAsType(source, R.id.tv_sms_code, "field 'tvSmsCode'", TextView.class);
        target.tvImgCode = Utils.findRequiredViewAsType(source, R.id.tv_img_code, "field 'tvImgCode'", TextView.class);
        target.rlImgCode = Utils.findRequiredViewAsType(source, R.id.rl_img_code, "field 'rlImgCode'", RelativeLayout.class);
        target.tvPassword = Utils.findRequiredViewAsType(source, R.id.tv_password, "field 'tvPassword'", TextView.class);
        target.tvConfirmPassword = Utils.findRequiredViewAsType(source, R.id.tv_confirm_password, "field 'tvConfirmPassword'", TextView.class);
        View ivCodeView = Utils.findRequiredView(source, R.id.iv_code, "field 'ivCode' and method 'onViewClicked'");
        target.ivCode = Utils.castView(ivCodeView, R.id.iv_code, "field 'ivCode'", ImageView.class);
        this.viewIvCode = ivCodeView;
        ivCodeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Only the click handler is bound here. The activity has no field for this link, so unbind
        // only removes its listener.
        View tvForgetOldPasswordView = Utils.findRequiredView(source, R.id.tv_forget_old_password, "method 'onViewClicked'");
        this.viewTvForgetOldPassword = tvForgetOldPasswordView;
        tvForgetOldPasswordView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Reads target once, and a null value means unbind has already run.
        ModifyPasswordNewActivity modifyPasswordNewActivity = this.target;
        if (modifyPasswordNewActivity != null) {
            this.target = null;
            // The activity's view fields are cleared first, so it holds no references to bound
            // views after unbinding.
            modifyPasswordNewActivity.lvRoot = null;
            modifyPasswordNewActivity.rlvScrollView = null;
            modifyPasswordNewActivity.lvKeyboard = null;
            modifyPasswordNewActivity.etImgCode = null;
            modifyPasswordNewActivity.ivClearImgCode = null;
            modifyPasswordNewActivity.tvFetchVerification = null;
            modifyPasswordNewActivity.etSmsCode = null;
            modifyPasswordNewActivity.ivClearSmsCode = null;
            modifyPasswordNewActivity.etNewPassword = null;
            modifyPasswordNewActivity.etNewConfirmPassword = null;
            modifyPasswordNewActivity.btSubmit = null;
            modifyPasswordNewActivity.cbPasswordLook = null;
            modifyPasswordNewActivity.cbConfirmPasswordLook = null;
            modifyPasswordNewActivity.tvSmsCode = null;
            modifyPasswordNewActivity.tvImgCode = null;
            modifyPasswordNewActivity.rlImgCode = null;
            modifyPasswordNewActivity.tvPassword = null;
            modifyPasswordNewActivity.tvConfirmPassword = null;
            modifyPasswordNewActivity.ivCode = null;
            // Removing each listener drops the anonymous listener that holds the activity as
            // target. Views that outlive the binding then no longer reach the activity.
            this.viewIvClearImgCode.setOnClickListener(null);
            this.viewIvClearImgCode = null;
            this.viewTvFetchVerification.setOnClickListener(null);
            this.viewTvFetchVerification = null;
            this.viewIvClearSmsCode.setOnClickListener(null);
            this.viewIvClearSmsCode = null;
            this.viewBtSubmit.setOnClickListener(null);
            this.viewBtSubmit = null;
            this.viewCbPasswordLook.setOnClickListener(null);
            this.viewCbPasswordLook = null;
            this.viewCbConfirmPasswordLook.setOnClickListener(null);
            this.viewCbConfirmPasswordLook = null;
            this.viewIvCode.setOnClickListener(null);
            this.viewIvCode = null;
            this.viewTvForgetOldPassword.setOnClickListener(null);
            this.viewTvForgetOldPassword = null;
            // Superclass teardown runs last, the reverse of the constructor, where it ran first.
            super.unbind();
            return;
        }
        // A second call to unbind ends here, because the first call set target to null.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
