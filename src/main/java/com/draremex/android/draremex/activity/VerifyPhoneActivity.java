/*
 * Lets the user enter a phone number, request a verification code for it, and submit the number
 * with that code to change the account's phone. Two text watchers keep the buttons in step with
 * the input and refresh the shared username and code fields that the click handlers read later.
 * bt_login checks the number again and compares the typed code with serverCode before it sends
 * ChangePhoneParams. On a successful change, the screen is replaced by the home screen.
 */
package com.draremex.android.draremex.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.dalmevia.android.common.activity.HomeActivity;
import cn.dalmevia.android.common.callback.CommonHttpListener;
import cn.dalmevia.android.common.utils.RegUtils;

import com.draremex.android.draremex.domain.ChangePhoneInfo;
import com.draremex.android.draremex.params.ChangePhoneParams;
import com.draremex.app.android.DraremexAcademy.h4.R;
import com.litesuits.http.response.Response;

/**
 * 验证手机号码的Activity
 *
 */
public class VerifyPhoneActivity extends BaseHintActivity {

    @Bind(R.id._tv_hint)
    TextView TvHint;
    @Bind(R.id.et_username)
    EditText etUsername;
    @Bind(R.id.et_code)
    EditText etCode;
    @Bind(R.id.bt_login)
    Button btLogin;


    /**
     * Trimmed text of the two inputs as of the last watcher call; both stay null until a watcher
     * first fires.
     */
    String username, code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_phone);
    }

    @Override
    protected void initDatas() {
        super.initDatas();
        tb.setTitle1(cn.dalmevia.resource.R.string.phone_verify);
    }

    @Override
    protected void initListener() {
        super.initListener();
        //监听器
        TextWatcher usernameWatcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                //手机号码有效才可以获取验证码
                username = etUsername.getText().toString().trim();
                // The emptiness check comes first, so RegUtils.isPhone is not reached for an empty
                // number and the code button stays disabled.
                if (!TextUtils.isEmpty(username) && RegUtils.isPhone(username)) {
                    cbCode.setEnabled(true);
                } else {
                    cbCode.setEnabled(false);
                }


            }
        };
        etUsername.addTextChangedListener(usernameWatcher);
        TextWatcher codeWatcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                //手机号码和验证码都不为空才可以进行登陆操作
                username = etUsername.getText().toString().trim();
                code = etCode.getText().toString().trim();
                // Login is enabled on emptiness alone; number format and code correctness are
                // checked later in bt_login.
                if (!TextUtils.isEmpty(username)
                        && !TextUtils.isEmpty(code)
                        ) {
                    btLogin.setEnabled(true);
                } else {
                    btLogin.setEnabled(false);
                }


            }
        };
        etCode.addTextChangedListener(codeWatcher);
        // codeWatcher is attached to the number field as well, so the login state updates from
        // either field: a number plus code "1234" enables login, and deleting the number
        // afterwards disables it again.
        etUsername.addTextChangedListener(codeWatcher);
    }

    /**
     * 获取验证码
     */
    @OnClick(R.id.cb_code)
    public void cb_code(View view) {
        hiddenHint();
        // Passes the number cached by the watcher and the string "1" as the task's arguments.
        new CheckPhoneAndSendMessageTask().execute(username, "1");
    }

    /**
     * 登陆
     */
    @OnClick(R.id.bt_login)
    public void bt_login(View view) {
        //手机号码验证
        if (!RegUtils.isPhone(username)) {
            // Checks run in order: a number RegUtils rejects shows phone_error; otherwise the
            // typed code must equal serverCode turned into a string (serverCode 4821 matches only
            // "4821") before the request is sent; any other code shows code_error.
            setHint(cn.dalmevia.resource.R.string.phone_error);
        } else if (code.equals(String.valueOf(serverCode))) {
            //根据服务器的验证码是否一致
            http.executeAsync(new ChangePhoneParams(username, code).setHttpListener(new CommonHttpListener<ChangePhoneInfo>(getErrorActivity()) {
                @Override
                public void onSuccess(ChangePhoneInfo result, Response<ChangePhoneInfo> res) {
                    super.onSuccess(result, res);
                    // isSuccess decides the outcome; on failure, the hint shows what getMessage
                    // returns for the result, with change_phone_fail passed to it.
                    if (isSuccess(result)) {
                        //跳到首页
                        toActivityAfterFinishThis(HomeActivity.class);
                    } else {
                        setHint(getMessage(result, cn.dalmevia.resource.R.string.change_phone_fail));
                    }
                }
            }));

        } else {
            setHint(cn.dalmevia.resource.R.string.code_error);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true without calling super swallows the back key, so pressing back does not
        // close this screen; every other key goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {


            return true;
        }
        return super.onKeyDown(keyCode, event);

    }
}
