/*
 * Lets a user request a verification code for recovering or resetting a password by entering a
 * phone number. A text watcher keeps username equal to the trimmed input and enables the send
 * button only while that input passes RegUtils.isPhone. bt_login then calls sendCode from
 * BaseCodeActivity, and onSendSuccess opens ResetPasswordActivity with the returned data and the
 * same username. The title depends on the static flag Consts.CHANGE_PASSWORD_FOR_SETTING.
 */
package com.draremex.android.draremex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.dalmevia.android.common.utils.RegUtils;

import com.draremex.android.draremex.domain.FindPassCodeInfo;
import com.draremex.android.draremex.utils.ToastAlone;
import com.draremex.app.android.DraremexAcademy.h4.R;
import com.litesuits.http.data.Consts;

/**
 * 类描述：忘记密码界面
 */
public class FindPasswordActivity extends BaseCodeActivity {

    @Bind(R.id.et_username)
    EditText etUsername;

    @Bind(R.id.bt_login)
    Button btLogin;

    @Bind(R.id._tv_hint)
    TextView TvHint;
    String username;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_password);
    }

    @Override
    protected void initDatas() {
        super.initDatas();
        // The flag is read once here, so the title reflects its value when the screen starts.
        if (Consts.CHANGE_PASSWORD_FOR_SETTING) {
            tb.setTitle1(R.string.reset_password);
        } else {
            tb.setTitle1(R.string.find_password);
        }
        ResetPasswordActivity.FindPass = this;

    }

    @Override
    protected void initListener() {
        super.initListener();
        //获取输入框中的用户名，是手机号时才可发送验证码

        etUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Refreshed on every edit, so bt_login sends the value last checked; spaces around
                // a number are trimmed before the check and are not sent.
                username = etUsername.getText().toString().trim();
                // Empty input disables the button without reaching the phone check.
                if (!TextUtils.isEmpty(username) && RegUtils.isPhone(username)) {
                    btLogin.setEnabled(true);
                } else {
                    btLogin.setEnabled(false);
                }
            }
        });
    }

    @OnClick(R.id.bt_login)
    public void bt_login(View view) {
        // Clears any hint left from an earlier attempt before a new request.
        hiddenHint();
        sendCode(username);
    }

    @Override
    protected void onSendSuccess(FindPassCodeInfo fastClick) {
        super.onSendSuccess(fastClick);
        Intent intent = new Intent(getActivity(), ResetPasswordActivity.class);
        intent.putExtra("data", fastClick.getData());
        intent.putExtra("user", username);
        startActivity(intent);
        ToastAlone.shortToast(getActivity(), R.string.send_code_success);
    }
}
