/*
 * Asks the user to re-enter their password before account log-off and checks it through
 * DataProvider.checkPwd. After a successful check it either logs off at once or passes the
 * password on to captcha verification. A text watcher on the password field enables the verify
 * button and shows the clear icon only while the field is not empty. Log-off outcomes open
 * LogOffResultActivity with SUCCESS or FAILE, or show the error as a toast. The back icon and the
 * back key both return to AccountSafeActivity, except that back first hides the safe keyboard when
 * it is showing.
 */
package com.draremex.academy.me;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.draremex.academy.base.BaseAppActivity;
import com.draremex.academy.network.DataProvider;
import com.draremex.academy.utils.LogOffBusUtil;

import com.draremex.app.android.DraremexAcademy.h4.R;
import unnamed.SafeKeyboard;

public class PasswordVerifyActivity extends BaseAppActivity {
    /**
     * Intent key under which the checked password is handed to CaptchaVerifyActivity.
     */
    public static final String PASSWORD = "PASSWORD";
    @BindView(2131427483)
    Button btPasswordVerify;
    @BindView(2131428075)
    ImageView ivClearPwd;
    @BindView(2131428611)
    LinearLayout lvKeyboard;
    @BindView(2131428616)
    View lvRoot;
    @BindView(2131429074)
    View rlvScrollView;
    @BindView(2131427770)
    EditText etNewPassword;
    @BindView(2131429895)
    TextView tvForgetOldPassword;
    /**
     * Created in initData and released in onDestroy, so it is null before the first and after the
     * second.
     */
    private SafeKeyboard safeKeyboard;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_verify);
        LogOffBusUtil.observeFinishActivity(this);
    }

    @Override
    public void initData() {
        super.initData();
        if (this.header != null) {
            // The back icon starts AccountSafeActivity, as the back key does when the keyboard is
            // hidden.
            this.header.setLeftIcon(R.drawable.title_back, view -> {
                VdsAgent.lambdaOnClick(view);
                startActivity(new Intent(this, AccountSafeActivity.class));
            });
            this.header.setCenterText("账号注销");
        }
        initSafeKeyboard();
    }

    @Override
    public void initListener() {
        super.initListener();
        this.tvForgetOldPassword.setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            Intent intent = new Intent(this, RegisterAndResetPassWordActivity.class);
            intent.putExtra("type", 2);
            startActivity(intent);
        });
        this.etNewPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Example: deleting the last character disables the button and hides the clear
                // icon, and typing one character reverses both.
                if (TextUtils.isEmpty(editable)) {
                    PasswordVerifyActivity.this.btPasswordVerify.setEnabled(false);
                } else {
                    PasswordVerifyActivity.this.btPasswordVerify.setEnabled(true);
                }
                PasswordVerifyActivity.this.ivClearPwd.setVisibility(TextUtils.isEmpty(editable) ? View.GONE : View.VISIBLE);
            }
        });
        this.btPasswordVerify.setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            // Sends the field's text exactly as typed. Only a successful check leads onward, and a
            // failure is left to the base listener's onFail.
            DataProvider.checkPwd(this, this.etNewPassword.getText().toString(), new DataProvider.OnRespondListener<Void>() {
                @Override
                protected void onSuccess(Void data) {
                    // Accounts without a bound phone are logged off directly; others verify by SMS captcha first
                    if (TextUtils.isEmpty(PasswordVerifyActivity.this.mSharedSession.getPhone())) {
                        PasswordVerifyActivity.this.logOff();
                    } else {
                        PasswordVerifyActivity.this.toCaptchaVerifyActivity(PasswordVerifyActivity.this.etNewPassword.getText().toString());
                    }
                }

                @Override
                public void onFail(String message) {
                    super.onFail(message);
                }
            });
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check lets onDestroy run safely even if initData never created the keyboard.
        if (this.safeKeyboard != null) {
            this.safeKeyboard.release();
            this.safeKeyboard = null;
        }
    }

    @OnClick({2131428075})
    void onClearPwd(View v) {
        // Clearing the field still fires the text watcher, which then disables the verify button
        // and hides this icon.
        this.etNewPassword.setText(null);
    }

    @Override
    public void onBackPressed() {
        // Back hides a showing keyboard first. Otherwise it starts AccountSafeActivity without
        // calling super.
        if (this.safeKeyboard == null || !this.safeKeyboard.isShowing(false)) {
            startActivity(new Intent(this, AccountSafeActivity.class));
        } else {
            this.safeKeyboard.hideKeyboard();
        }
    }

    final void logOff() {
        // Reached only after checkPwd succeeded for an account with no phone, and the password is
        // read from the field again.
        DataProvider.logOff(this, this.etNewPassword.getText().toString(), "", new OnRespondListener() {
            @Override
            public void onSuccess() {
                PasswordVerifyActivity.this.toResultActivity(ResultType.SUCCESS);
            }

            @Override
            public void onFail(String errorMessage) {
                Toast.makeText(PasswordVerifyActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onHaveOrderFail() {
                // A have-order failure is shown as a FAILE result page rather than as a toast.
                PasswordVerifyActivity.this.toResultActivity(ResultType.FAILE);
            }
        });
    }

    private void toResultActivity(ResultType type) {
        Intent intent = new Intent(this, LogOffResultActivity.class);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    final void toCaptchaVerifyActivity(String password) {
        Intent intent = new Intent(this, CaptchaVerifyActivity.class);
        intent.putExtra(PASSWORD, password);
        startActivity(intent);
    }

    private void initSafeKeyboard() {
        // Needs the bound keyboard container, root and scroll views, so it must run only after
        // view binding has set those fields. Only etNewPassword is registered with the keyboard.
        this.safeKeyboard = new SafeKeyboard(this, this.lvKeyboard, R.layout.layout_keyboard_containor, R.id.safeKeyboardLetter, this.lvRoot, this.rlvScrollView);
        this.safeKeyboard.putEditText(this.etNewPassword);
    }
}
