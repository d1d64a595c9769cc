/*
 * Screen for changing the user's password, with two masked fields, a show-password checkbox for
 * the new field, a submit button and a link to the reset screen. A shared TextWatcher enables
 * submit only when both lengths are in range, using limits read from resources in initData.
 * Submitting calls DataProvider.modifyPassword behind a progress dialog. On success the new
 * password is stored in mSharedConfig, a toast is shown and the screen closes; on failure the
 * returned message is shown.
 */
package com.draremex.academy.me;

import android.content.Intent;
import unnamed.R2;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draremex.academy.base.BaseAppActivity;
import com.draremex.academy.network.databean.UserInfo;
import com.draremex.academy.network.DataProvider;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class ModifyPasswordActivity extends BaseAppActivity {
    @BindView(R2.id.et_old_password)
    EditText etOldPassword;
    @BindView(R2.id.et_new_password)
    EditText etNewPassword;
    @BindView(R2.id.bt_submit)
    Button btSubmit;
    @BindView(R2.id.cb_password_look)
    CheckBox cbPasswordLook;

    /**
     * Set from integer resources in initData; both stay 0 until it runs.
     */
    private int maxPasswordLength;
    private int minPasswordLength;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_password);
        ButterKnife.bind(this);
        etOldPassword.addTextChangedListener(watcher);
        etNewPassword.addTextChangedListener(watcher);
        // Class text with the password variation masks the input, and setTypeface sets the default
        // font again after the input type is set.
        etOldPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        etOldPassword.setTypeface(Typeface.DEFAULT);
        etNewPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        etNewPassword.setTypeface(Typeface.DEFAULT);
        // Applies the checkbox's current state to the new-password field when the screen starts.
        refreshInputState();

        setStatusBarLightMode();
    }

    @Override
    public void initData() {
        super.initData();
        maxPasswordLength = getResources().getInteger(R.integer.max_password_length);
        minPasswordLength = getResources().getInteger(R.integer.min_password_length);
    }

    @OnClick({R2.id.tv_forget_old_password, R2.id.bt_submit, R2.id.cb_password_look})
    public void onViewClicked(View view) {
        int id = view.getId();
        // A CheckBox toggles its state before its click listener runs, so refreshInputState sees
        // the new checked state.
        if (id == R.id.cb_password_look) {
            refreshInputState();
        } else if (id == R.id.tv_forget_old_password) {
            Intent intent = new Intent(this, RegisterAndResetPassWordActivity.class);
            intent.putExtra("type", 2);
            startActivity(intent);
        } else if (id == R.id.bt_submit) {
            modifyPassword();
        }
    }

    private void modifyPassword() {
        String oldPassword = etOldPassword.getText().toString();
        String newPassword = etNewPassword.getText().toString();
        // The dialog is closed in both the success and the failure callback.
        showProgressDialog();
        DataProvider.modifyPassword(this, oldPassword, newPassword, new DataProvider.OnRespondListener<UserInfo>() {
            @Override
            protected void onSuccess(UserInfo data) {
                super.onSuccess(data);
                closeProgressDialog();
                // Stores the new password that was submitted, read from the field when submit was
                // pressed.
                mSharedConfig.setUserPass(newPassword);
                showNotifyToast(R.string.modify_password_success, false);
                finish();
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                closeProgressDialog();
                showNotifyToast(msg);
            }
        });
    }

    private void refreshInputState() {
        int inputType;
        // Only the new-password field follows the checkbox; the old-password field stays masked.
        if (cbPasswordLook.isChecked()) {
            inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT;
        } else {
            inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT;
        }
        etNewPassword.setInputType(inputType);
        // Puts the cursor after the last character once the input type changes.
        etNewPassword.setSelection(etNewPassword.getText().toString().length());
        etNewPassword.setTypeface(Typeface.DEFAULT);

    }

    /**
     * Attached to both fields, so editing either one checks the submit button's state again.
     */
    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            String oldPassword = etOldPassword.getText().toString();
            String newPassword = etNewPassword.getText().toString();
            // The old password must be 2 to 31 characters long; a length of 1 or 32 disables
            // submit.
            boolean short2Long = oldPassword.length() > 1 && oldPassword.length() < 32;
            // The new password's length must lie within the resource limits, both ends included;
            // before initData sets them, both limits are 0, so only an empty new password passes.
            boolean enable = newPassword.length() >= minPasswordLength && newPassword.length() <= maxPasswordLength;
            btSubmit.setEnabled(short2Long && enable);
        }
    };
}
