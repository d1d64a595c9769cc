/*
 * Binds a phone number to the account using a verification code. Typing in the number field
 * updates mUsername; once the number passes checkPhone, the error hint is cleared and the code
 * button is reset. The bind button is enabled only while both fields hold text. Fetching a code
 * first checks the number on the server, then stores the returned key and starts the countdown.
 * Binding sends the number, the typed code and that key, then opens the login screen and closes
 * this one.
 */
package com.draremex.academy.me;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draremex.academy.base.BaseAppActivity;
import com.draremex.academy.common.CommonStart;
import com.draremex.academy.common.listener.OnCheckPhoneListener;
import com.draremex.academy.main.AppContext;
import com.draremex.academy.network.HxJsonCallBack;
import com.draremex.academy.network.RequestExcutor;
import com.draremex.academy.network.RequestFailException;
import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.network.requests.PhoneBindRequest;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.utils.StringUtils;
import com.draremex.academy.utils.SystemUtils;

import com.draremex.app.android.DraremexAcademy.h4.R;

/**
 * 绑定手机界面
 */
public class BindPhoneActivity extends BaseAppActivity{

    @BindView(2131430240)
    TextView tvUsername;
    @BindView(2131427777)
    EditText etUsername;
    @BindView(2131430243)
    TextView tvVerification;
    @BindView(2131429876)
    CaptchaTextView tvFetchVerification;
    @BindView(2131427778)
    EditText etVerification;
    @BindView(2131427478)
    Button btBind;

    private String mUsername;
    private String mCode;
    /**
     * Key returned when a code is sent, paired with the typed code in the bind request; it stays
     * null until a code fetch succeeds.
     */
    private String mServerCodeKey;
    /**
     * Set when the number check answers with error 107, and passed on to the login screen after
     * binding.
     */
    private boolean mIsExist;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the code button's countdown together with the screen.
        tvFetchVerification.stop();
    }

    @Override
    public void initListener() {
        super.initListener();
        // Registered on the number field only. A valid number clears any hint, stops the countdown
        // and restores the button's text.
        TextWatcher twchangePwdOld = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                mUsername = etUsername.getText().toString().trim();
                if (StringUtils.checkPhone(mUsername)) {
                    setHint(null);
                    tvFetchVerification.stop();
                    tvFetchVerification.setText("获取验证码");
                }
            }
        };
        etUsername.addTextChangedListener(twchangePwdOld);
        // Added to both fields, so the bind button follows whichever field changes; when both hold
        // text, the code hint is cleared as well.
        TextWatcher twchangePwdNew = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                mUsername = etUsername.getText().toString().trim();
                mCode = etVerification.getText().toString().trim();
                if (!TextUtils.isEmpty(mUsername) && !TextUtils.isEmpty(mCode)) {
                    btBind.setEnabled(true);
                    setCodeHint(null);
                } else {
                    btBind.setEnabled(false);
                }
            }
        };
        etVerification.addTextChangedListener(twchangePwdNew);
        etUsername.addTextChangedListener(twchangePwdNew);
    }

    /**
     * A blank message restores the default label and deselects it; any other text is shown with
     * the view selected.
     */
    private void setHint(String message) {
        Ln.e("setHint message = " + message);
        if (StringUtils.isBlank(message)) {
            tvUsername.setText(R.string.bind_phone);
            tvUsername.setSelected(false);
        } else {
            tvUsername.setText(message);
            tvUsername.setSelected(true);
        }
    }

    /**
     * Same pattern as setHint, applied to the code label.
     */
    private void setCodeHint(String message) {
        Ln.e("setCodeHint message = " + message);
        if (StringUtils.isBlank(message)) {
            tvVerification.setText(R.string.bind_code);
            tvVerification.setSelected(false);
        } else {
            tvVerification.setText(message);
            tvVerification.setSelected(true);
        }
    }

    @OnClick({2131429876, 2131427478})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_fetch_verification) {
            fetchCode();
        } else if (id == R.id.bt_bind) {
            requestBind();
        }
    }

    /**
     * 获取手机验证码
     */
    private void fetchCode() {
        // Validates mUsername as last stored by a text watcher, without reading the field again.
        SystemUtils.hideInputMethod(this, etUsername);
        if (!StringUtils.checkPhone(mUsername)) {
            setHint(getString(R.string.phone_error));
            return;
        }
        showProgressDialog();
        CommonMe.requestCheckPhone(this, mUsername, 6, new OnCheckPhoneListener() {
            @Override
            public void checkError(int error, String message) {
                Ln.e("checkError error = " + error + " message = " + message);
                // The reply can arrive after the screen has closed, so each callback returns early
                // in that case before touching any views.
                if (isFinish()) return;
                closeProgressDialog();
                // Errors 107 and 304 get fixed messages. Any other error shows the server's
                // message, or leaves the hint unchanged when that message is blank.
                if (error == 107) {
                    mIsExist = true;
                    setHint(getString(R.string.bind_phone_success_binded));
                } else if (error == 304) {
                    setHint(getString(R.string.bind_phone_failed_multi));
                } else if (StringUtils.isNotBlank(message)) {
                    setHint(message);
                }
            }

            @Override
            public void checkSuccess(int codeTime, String serverCodeKey) {
                Ln.e("checkSuccess code = " + codeTime);
                if (isFinish()) return;
                closeProgressDialog();
                mServerCodeKey = serverCodeKey;
                // Outside release builds, the number the check returns is shown as a toast.
                if (!AppContext.isRelease()) {
                    showNotifyToast(String.valueOf(codeTime));
                }
                tvFetchVerification.start();
            }
        });
    }

    /**
     * 请求绑定手机号
     */
    private void requestBind() {
        // Both checks use the values saved by the watchers; the first failure sets its hint and no
        // request is sent.
        SystemUtils.hideInputMethod(this, etVerification);
        if (!StringUtils.checkPhone(mUsername)) {
            setHint(getString(R.string.phone_error));
            return;
        }
        if (!StringUtils.isCaptcha(mCode)) {
            setCodeHint(getString(R.string.code_error));
            return;
        }
        showProgressDialog();

        RequestExcutor.execute(this, new PhoneBindRequest(mUsername, mCode, mServerCodeKey), new HxJsonCallBack<String>(this) {
            @Override
            public void onSuccess(LzyResponse<String> response) {
                if (isFinish()) return;
                tvFetchVerification.stop();
                closeProgressDialog();

                Ln.e("bindPhone onSuccess mIsExist = " + mIsExist);

                // mIsExist tells the login screen whether the number check reported error 107.
                CommonStart.toLoginActivity(BindPhoneActivity.this, mUsername, mIsExist);
                finish();
            }

            @Override
            public void onFail(Throwable throwable) {
                if (isFinish()) return;
                tvFetchVerification.stop();
                closeProgressDialog();
                // Failures of any other type only close the dialog, with no hint shown.
                if (throwable instanceof RequestFailException) {
                    int errCode = ((RequestFailException) throwable).getS();
                    // 112: the verification code was rejected
                    if (errCode == 112) {
                        setCodeHint(((RequestFailException) throwable).getMessage());
                    } else {
                        setHint(((RequestFailException) throwable).getMessage());
                    }
                }
            }
        });
    }

}
