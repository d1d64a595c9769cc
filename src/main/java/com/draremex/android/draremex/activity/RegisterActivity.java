/*
 * Registration screen where the user enters a phone number, a verification code and a password,
 * then accepts an agreement. Text watchers copy the trimmed field values into cached fields and
 * enable the register button only when all three are non-empty and the agreement is checked. The
 * send-code button is enabled only for a valid phone number, and pressing it starts a task that
 * sends the number. Registering checks the phone, password and entered code in turn, then passes
 * the credentials to SelectCategoryActivity and closes this screen and any registered navigation
 * screen.
 */
package com.draremex.android.draremex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.dalmevia.android.common.utils.RegUtils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class RegisterActivity extends BaseHintActivity implements CompoundButton.OnCheckedChangeListener {
    @Bind(R.id._tv_hint)
    TextView TvHint;
    @Bind(R.id.et_password)
    EditText etPassword;
    @Bind(R.id.et_code)
    EditText etCode;
    @Bind(R.id.bt_login)
    Button btLogin;
    @Bind(R.id.cb_agrement)
    CheckBox cb_agrement;
    @Bind(R.id.tv_login)
    TextView tvLogin;
    @Bind(R.id.tv_help)
    TextView tv_help;
    /**
     * These cached values are refreshed on every edit and stay null until a watcher first fires;
     * isEnable treats null as empty.
     */
    String username;
    String code;
    String password;

    /**
     * A static handle to a navigation screen; if it is non-null, it is finished after a successful
     * registration.
     */
    public static NavigationActivity NAVI;
    /**
     * Chooses how tv_login leaves this screen: true finishes back to the caller, false opens
     * LoginActivity in its place.
     */
    private boolean from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
    }

    @Override
    protected void initDatas() {
        super.initDatas();
        tb.setTitleNotBack(cn.dalmevia.resource.R.string.register);
        // Defaults to false when the caller sent no FROM extra.
        from = getIntent().getBooleanExtra("FROM", false);

    }

    @Override
    protected void initListener() {
        super.initListener();
        cb_agrement.setOnCheckedChangeListener(this);
        // One shared watcher re-reads all three fields on any change, so the cached values stay
        // consistent no matter which field was edited.
        TextWatcher tw = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                username = etUsername.getText().toString().trim();
                code = etCode.getText().toString().trim();
                password = etPassword.getText().toString().trim();
                // Example: username "13800000000", code "1234" and an empty password give
                // isEnable() false, so the button stays disabled.
                if (isEnable()) btLogin.setEnabled(true);
                else btLogin.setEnabled(false);
            }
        };

        // The send-code button is only usable while the username is a valid phone number
        TextWatcher tw1 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                username = etUsername.getText().toString().trim();
                // The phone format is checked only for non-empty input; an empty field disables
                // the button without calling isPhone.
                if (TextUtils.isEmpty(username) || !RegUtils.isPhone(username)) {
                    cbCode.setEnabled(false);
                } else {
                    // Any running countdown is stopped and the label restored on every change that
                    // leaves a valid number, so sending is available again at once.
                    cbCode.stopCountingDown();
                    cbCode.setText("获取验证码");
                    cbCode.setEnabled(true);
                }
            }
        };
        // The username field carries both watchers: tw updates the register button and tw1 updates
        // the send-code button.
        etUsername.addTextChangedListener(tw);
        etUsername.addTextChangedListener(tw1);
        etCode.addTextChangedListener(tw);
        etPassword.addTextChangedListener(tw);
    }

    /**
     * The agreement checkbox is part of the rule, so editing text alone cannot enable registering
     * while it is unchecked.
     */
    final boolean isEnable() {
        return !TextUtils.isEmpty(username) && !TextUtils.isEmpty(password) && !TextUtils.isEmpty(code) && cb_agrement.isChecked();
    }

    @OnClick(R.id.tv_login)
    public void tv_login(View v) {
        // When opened from a login flow, finishing returns to that screen instead of stacking a
        // new LoginActivity.
        if (from)
            finish();
        else
            toActivityAfterFinishThis(LoginActivity.class);
    }

    @OnClick(R.id.tv_help)
    public void tv_help(View v) {
        toActivity(UserAgreementActivity.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Re-evaluates with the cached field values, because toggling the checkbox does not
        // trigger the text watchers.
        btLogin.setEnabled(isEnable());
    }

    @OnClick(R.id.cb_code)
    public void cb_code(View v) {
        // Clears any earlier hint so that only the outcome of this press is shown.
        hiddenHint();
        if (!RegUtils.isPhone(username)) {
            setHint(cn.dalmevia.resource.R.string.phone_error);
        } else {
            // The success hint appears as soon as the task starts, before any result from it.
            setHint(cn.dalmevia.resource.R.string.send_code_success);
            new CheckPhoneAndSendMessageTask().execute(username, "1");
        }

    }

    @OnClick(R.id.bt_login)
    public void bt_login(View v) {
        // Checks run in order (phone, then password, then code), and only the first failure is
        // shown as a hint.
        if (!RegUtils.isPhone(username)) {
            setHint(cn.dalmevia.resource.R.string.phone_error1);
        } else if (!RegUtils.isPassword(password)) {
            setHint(cn.dalmevia.resource.R.string.password_error);
        } else {
            // serverCode is compared as text: for example, serverCode 4821 requires the trimmed
            // code to be exactly "4821".
            if (code.equals(String.valueOf(serverCode))) {
                Intent intent = new Intent(getActivity(), SelectCategoryActivity.class);
                intent.putExtra("user", username);
                intent.putExtra("psw", password);
                intent.putExtra("code", code);
                // The registration flag is stored before leaving, so it is already set when the
                // next screen opens.
                spUtils.setReg(true);
                toActivityAfterFinishThis(intent);
                if (NAVI != null)
                    NAVI.finish();
            } else {
                setHint(cn.dalmevia.resource.R.string.code_error);
            }
        }
    }

    @Override
    public void onLeftImageClick() {
        super.onLeftImageClick();

    }


}
