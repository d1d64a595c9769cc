/*
 * Handles the verification-code step of account log-off. On open it starts the resend countdown,
 * asks DataProvider to send a code, forces the keyboard onto the code field and registers with
 * LogOffBusUtil. Submitting sends the entered code and the password from the intent extra
 * "PASSWORD" to DataProvider.logOff. A success opens LogOffResultActivity with SUCCESS,
 * onHaveOrderFail opens it with FAILE, and other failures show a toast. Back and the header icon
 * both open AccountSafeActivity.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.draremex.academy.base.BaseAppActivity;
import com.draremex.academy.common.SharedSession;
import com.draremex.academy.main.AppContext;
import com.draremex.academy.network.DataProvider;
import com.draremex.academy.utils.LogOffBusUtil;
import com.draremex.academy.utils.SystemUtils;
import com.draremex.academy.utils.ToastAlone;

import unnamed.R;

/**
 * 注销验证码校验
 */
public class CaptchaVerifyActivity extends BaseAppActivity {

    @BindView(R.id.et_captcha)
    EditText etCaptcha;
    @BindView(R.id.iv_clear_captcha)
    ImageView ivClearCaptcha;
    @BindView(R.id.tv_send_captcha_mark)
    TextView tvSendCaptchaMark;
    @BindView(R.id.tv_fetch_verification)
    CaptchaTextView tvFetchVerification;
    @BindView(R.id.bt_password_verify)
    Button btPasswordVerify;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logoff_captcha_verify);
        if (null != header) {
            header.setLeftIcon(R.drawable.title_back, view -> {
                        VdsAgent.lambdaOnClick(view);
                        startActivity(new Intent(CaptchaVerifyActivity.this, AccountSafeActivity.class));
                    }
            );
            header.setCenterText("账号注销");
        }
        // The sent-to hint stays hidden until sendLogoutVerify succeeds; each visibility change is
        // paired with a VdsAgent call.
        tvSendCaptchaMark.setVisibility(View.INVISIBLE);
        VdsAgent.onSetViewVisibility((View) tvSendCaptchaMark, View.INVISIBLE);
        etCaptcha.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The verify button and the clear icon both follow whether the field is empty, so
                // neither is available for an empty code.
                if (TextUtils.isEmpty(s)) {
                    btPasswordVerify.setEnabled(false);
                } else {
                    btPasswordVerify.setEnabled(true);
                }

                ivClearCaptcha.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
            }
        });

        fetchCaptcha();
        SystemUtils.showInputMethodForced(this, etCaptcha);

        LogOffBusUtil.observeFinishActivity(this);
    }

    /**
     * super is not called, so this activity stays in the back stack while AccountSafeActivity is
     * opened on top.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, AccountSafeActivity.class));
    }

    @OnClick({R.id.tv_fetch_verification, R.id.bt_password_verify,R.id.iv_clear_captcha})
    void onFetchVerification(View view) {
        int id = view.getId();
        if (id == R.id.tv_fetch_verification) {
            fetchCaptcha();
        } else if (id == R.id.bt_password_verify) {
            logOff();
        }else if (id == R.id.iv_clear_captcha){
            // Setting null text empties the field, which fires the watcher, disabling the verify
            // button and hiding the clear icon.
            etCaptcha.setText(null);
        }
    }

    private void logOff() {
        // Null when the caller did not put a "PASSWORD" extra on the intent.
        String password = getIntent().getStringExtra("PASSWORD");
        DataProvider.logOff(this, password, etCaptcha.getText().toString(), new OnRespondListener() {
            @Override
            public void onSuccess() {
                toResultActivity(ResultType.SUCCESS);
            }

            @Override
            public void onFail(String message) {
                ToastAlone.shortToast(message);
            }

            @Override
            public void onHaveOrderFail() {
                toResultActivity(ResultType.FAILE);
            }
        });
    }

    private void toResultActivity(ResultType type) {
        Intent intent = new Intent(this, LogOffResultActivity.class);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    private void fetchCaptcha() {
        // The countdown starts before the request. When it ends, the hint is hidden again so it
        // does not describe an expired send.
        tvFetchVerification.start(() -> {
            tvSendCaptchaMark.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility((View) tvSendCaptchaMark, View.INVISIBLE);
        });
        DataProvider.sendLogoutVerify(this, new DataProvider.OnRespondListener<String>() {
            @Override
            protected void onSuccess(String message) {
                String phone = SharedSession.getInstance().getPhone();
                // Masks the session phone into its first three characters and everything from
                // index 7, e.g. 13812345678 gives "138" and "5678". This needs a phone of at least
                // seven characters.
                tvSendCaptchaMark.setText(getResources().getString(R.string.send_captcha, phone.substring(0, 3), phone.substring(7)));
                tvSendCaptchaMark.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility((View) tvSendCaptchaMark, View.VISIBLE);
                // The server message is shown only in non-release builds.
                if (!AppContext.isRelease()) {
                    ToastAlone.shortToast(message);
                }
            }

            @Override
            public void onFail(String message) {
                super.onFail(message);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the countdown stops its tick and finish callbacks from updating views after
        // the activity is destroyed.
        tvFetchVerification.stop();

    }
}
