/*
 * Lets a user set a new password with a verification code. initDatas reads the user name and the
 * code data from the intent. One TextWatcher keeps the submit button enabled only while all three
 * fields hold text, and bt_login validates locally before sending the reset with the data's key.
 * cb_code can request a fresh code, whose result replaces data and serverCode. On success the
 * returned session is stored, the screens held in the static fields are closed and the user moves
 * on.
 */
package com.draremex.android.draremex.activity;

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

import cn.dalmevia.android.common.activity.HomeActivity;
import cn.dalmevia.android.common.callback.CommonHttpListener;
import cn.dalmevia.android.downloader.utils.StringUtils;

import com.draremex.android.draremex.domain.FindPassCodeInfo;
import com.draremex.android.draremex.domain.UserInfo;
import com.draremex.android.draremex.params.ResetPasswordParams;
import com.draremex.android.draremex.utils.ToastAlone;
import com.draremex.android.draremex.view.CountDownButton;
import com.draremex.app.android.DraremexAcademy.h4.R;
import com.litesuits.http.data.Consts;
import com.litesuits.http.response.Response;

/**
 * 设置新密码页面
 */
public class ResetPasswordActivity extends BaseCodeActivity {

    @Bind(R.id._tv_hint)
    TextView TvHint;
    @Bind(R.id.et_code)
    EditText etCode;
    @Bind(R.id.cb_code)
    CountDownButton cbCode;

    @Bind(R.id.et_password1)
    EditText et_password1;
    @Bind(R.id.et_password2)
    EditText et_password2;

    @Bind(R.id.bt_login)
    Button btLogin;

    /**
     * Finished on a successful reset: FindPass always, LOGIN only when non-null.
     */
    public static LoginActivity LOGIN;
    public static FindPasswordActivity FindPass;
    private String username;
    /**
     * Trimmed field contents, refreshed by the TextWatcher on each edit and read by bt_login.
     */
    String password;
    String password1;
    String code;
    /**
     * Its key is sent with the reset and its captcha is copied into serverCode.
     */
    private FindPassCodeInfo.DataEntity data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
    }

    @Override
    protected void initDatas() {
        super.initDatas();
        tb.setTitle(R.string.reset_password);
        cbCode.startCountDown();
        data = getIntent().getParcelableExtra("data");
        // A missing "data" extra makes this line throw, since data would be null.
        serverCode = data.getCaptcha();
        username = getIntent().getStringExtra("user");
    }

    @Override
    protected void initListener() {
        super.initListener();
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                password = et_password1.getText().toString().trim();
                password1 = et_password2.getText().toString().trim();
                code = etCode.getText().toString().trim();
                if (TextUtils.isEmpty(password) || TextUtils.isEmpty(password1)
                        || TextUtils.isEmpty(code.trim())) {
                    btLogin.setEnabled(false);
                } else {
                    btLogin.setEnabled(true);
                }
            }
        };
        et_password1.addTextChangedListener(textWatcher);
        et_password2.addTextChangedListener(textWatcher);
        etCode.addTextChangedListener(textWatcher);
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }

    @OnClick(R.id.bt_login)
    public void bt_login(View view) {
        hiddenHint();
        if (!StringUtils.isPassword(password)) {
            setHint(R.string.p_error);
            return;
        } else if (!password.equals(password1)) {
            setHint(R.string.pp_error);
            return;
        } else if (!code.equals(String.valueOf(serverCode))) {
            setHint(R.string.code_error);
            return;
        }
        http.executeAsync(new ResetPasswordParams(username, data.getKey(), password, code).setHttpListener(new CommonHttpListener<UserInfo>(getErrorActivity()) {
            @Override
            public void onSuccess(UserInfo responseInfo, Response<UserInfo> response) {
                super.onSuccess(responseInfo, response);
                // A success response without data also ends in the failure hint.
                if (isSuccess(responseInfo) && responseInfo.getData() != null) {
                    spUtils.setSK(responseInfo.getData().getSk());//保存sk
                    spUtils.setUser(responseInfo.getData());
                    spUtils.setLogin(true);
                    FindPass.finish();
                    if (LOGIN != null) {
                        LOGIN.finish();
                    }

                    // With the shared flag set, the saved credentials get the new password. The
                    // flag is cleared so the next reset takes the other branch, and this screen
                    // just closes.
                    if (Consts.CHANGE_PASSWORD_FOR_SETTING) {
                        spUtils.saveUserInfo(spUtils.getUsername(), password);
                        Consts.CHANGE_PASSWORD_FOR_SETTING = false;
                        ToastAlone.shortToast(getActivity(), R.string.change_password_success);
                        finish();
                    } else {
                        // A mobile number beginning with 1111 leads to VerifyPhoneActivity; any
                        // other, null included, leads to HomeActivity.
                        if (responseInfo.getData().getMobile() != null && responseInfo.getData().getMobile().startsWith("1111")) {
                            toActivityAfterFinishThis(VerifyPhoneActivity.class);
                        } else {
                            toActivityAfterFinishThis(HomeActivity.class);
                        }
                    }
                } else {
                    setHint(getMessage(responseInfo, R.string.login_fail));
                }
            }
        }));
    }

    @Override
    public boolean isShowLoading() {
        return false;
    }

    @OnClick(R.id.cb_code)
    public void cb_code(View view) {//获取验证码
        hiddenHint();
        sendCode(username);
    }

    @Override
    protected void onSendSuccess(FindPassCodeInfo codeInfo) {
        super.onSendSuccess(codeInfo);
        cbCode.startCountDown();
        data = codeInfo.getData();
        serverCode = codeInfo.getData().getCaptcha();
    }
}
