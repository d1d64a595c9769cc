/*
 * Runs one screen that handles both account registration and password reset, choosing the mode
 * once in onCreate from the intent's type extra and keeping it in the type field. Text watchers on
 * the phone, code and password fields show or hide each field's clear icon and recompute isEnable
 * to gate the submit button; the agreement checkbox does the same in register mode. Asking for a
 * code goes through a mode-specific request that stores the returned key in the key field, and
 * both submit paths later send that key, so they depend on a code having been fetched first. On
 * success the user is routed to the next screen, and onDestroy stops the countdown and releases
 * the permission processor and safe keyboard.
 */
package com.draremex.academy.me;

import android.content.Intent;
import unnamed.R2;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.base.BaseAppActivity;
import com.draremex.academy.common.CommonStart;
import com.draremex.academy.common.SharedConfig;
import com.draremex.academy.common.SharedSession;
import com.draremex.academy.common.listener.OnCheckPhoneListener;
import com.draremex.academy.event.FinishNavigationEvent;
import com.draremex.academy.network.HxJsonCallBack;
import com.draremex.academy.network.RequestExcutor;
import com.draremex.academy.network.RequestFailException;
import com.draremex.academy.network.databean.CodeInfo;
import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.network.databean.UserInfo;
import com.draremex.academy.network.requests.PhoneSendSmsRequest;
import com.draremex.academy.network.requests.RegisterV1Request;
import com.draremex.academy.network.requests.ResetPasswordRequest;
import com.draremex.academy.utils.CrmBuryUtils;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.utils.PermissionProcessor;
import com.draremex.academy.utils.PhoneTabUtils;
import com.draremex.academy.utils.StringUtils;
import com.draremex.academy.utils.ToastAlone;
import com.draremex.academy.view.dialog.PrivacyAgreementDialog;

import com.lzy.okgo.cache.CacheMode;
import org.greenrobot.eventbus.EventBus;
import com.draremex.app.android.DraremexAcademy.h4.R;
import unnamed.SafeKeyboard;

/**
 * Implements OnCheckedChangeListener so that ticking the agreement checkbox re-evaluates whether
 * submit is enabled.
 */
public class RegisterAndResetPassWordActivity extends BaseAppActivity implements CompoundButton.OnCheckedChangeListener {

    /**
     * Countdown button for the verification code: it is started after a code is sent, and stopped
     * when the phone text changes or the activity is destroyed.
     */
    @BindView(R2.id.btn_captchaTextView)
    CaptchaTextView mCaptchaTextView;
    @BindView(R2.id.et_UserName)
    EditText mUserNameEt;
    @BindView(R2.id.et_captcha)
    EditText mCaptchaEt;
    @BindView(R2.id.et_passWord)
    EditText mPassWordEt;
    @BindView(R2.id.tv_submit)
    TextView mSubmitBtn;
    @BindView(R2.id.tv_title)
    TextView mTitle;
    @BindView(R2.id.iv_clear_account)
    View mClearAccount;
    @BindView(R2.id.iv_clear_captcha)
    View mClearCaptcha;
    @BindView(R2.id.iv_clear_passWord)
    View mClearPassWord;
    @BindView(R2.id.cb_agreement)
    CheckBox mAgreement;
    @BindView(R2.id.agreement_box)
    View mAgreementBox;
    @BindView(R2.id.iv_eye)
    ImageView mEye;

    /**
     * Intent extra key for the mode. render, fetchCaptcha, isEnable and onSubmitClick all branch
     * with if/else on TYPE_REGISTER, so any value other than 1 is treated as password reset.
     */
    static final String TYPE = "type";
    static final int TYPE_REGISTER = 1;
    static final int TYPE_RESET_PASSWORD = 2;
    private int type;
    /**
     * True while the password is masked; onEyeClick flips it and picks the matching icon and input
     * type.
     */
    private boolean isCipher = true;
    /**
     * Key returned with the verification code. It is written by both fetch paths and read by both
     * submit paths, and it stays null until a fetch succeeds.
     */
    private String key;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_user);

        // With no extra, the screen defaults to register mode.
        type = getIntent().getIntExtra(TYPE, TYPE_REGISTER);

        render(type);

        setStatusBarLightMode();
        // The permission processor is only created inside this branch, so requestPermission,
        // onRequestPermissionsResult and onDestroy all check it for null.
        if (PrivacyAgreementDialog.isPrivacyShowed()) {
            if (permissionProcessor == null) {
                permissionProcessor = new PermissionProcessor();
            }

            // The storage permission request runs from the dialog's callback, not straight away.
            PrivacyAgreementDialog.showPrivacyAgreement(this, dialog -> requestPermission());
        }

        // Builds the keyboard from the keyboard, root and scroll views bound at the end of the
        // class, so it runs after setContentView.
        initSafeKeyboard();
    }

    /**
     * Sets the title, submit text and password hint for the mode. In reset mode the agreement box
     * is set to GONE, so it takes no space and isEnable ignores the checkbox.
     */
    private void render(int type) {
        if (type == TYPE_REGISTER) {
            mTitle.setText("注册");
            setPwdHint(false);
            mSubmitBtn.setText("注册");
            mAgreementBox.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mAgreementBox, View.VISIBLE);
        } else {
            mTitle.setText("忘记密码");
            setPwdHint(true);
            mSubmitBtn.setText("确认");
            mAgreementBox.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mAgreementBox, View.GONE);
        }
    }

    /**
     * When forget is true, the hint asks for a new password; otherwise it asks for a password.
     * Both hints state 6 to 12 characters with letters and digits.
     */
    private void setPwdHint(boolean forget) {
        mPassWordEt.setHint(forget ?
                "请输入6～12位包含字母、数字的新密码" :
                "请输入6～12位包含字母、数字的密码");
    }

    @Override
    public void initListener() {
        super.initListener();
        mAgreement.setOnCheckedChangeListener(this);
        // Phone field watcher. Its afterTextChanged also controls the get-code button and the
        // submit state.
        mUserNameEt.addTextChangedListener(new DefaultTextWatcher() {

        @Override public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
            super.onTextChanged(s, start, before, count);
            // Each edit goes through PhoneTabUtils. onFetchVerification and onSubmitClick later
            // pass the text through StringUtils.replaceTab before validating it.
            PhoneTabUtils.setPhoneTab(mUserNameEt, s, start);

        }

            @Override
            public void afterTextChanged(Editable editable) {
                String account = mUserNameEt.getText().toString().trim();
                int visibility = TextUtils.isEmpty(account) ? View.GONE : View.VISIBLE;
                mClearAccount.setVisibility(visibility);
                VdsAgent.onSetViewVisibility(mClearAccount, visibility);

                // Any edit that leaves a non-empty phone stops a running countdown and re-enables
                // the button, so a changed number can request a code at once. Emptying the field
                // disables the button.
                if (!TextUtils.isEmpty(account)) {
                    mCaptchaTextView.stop();
                    mCaptchaTextView.setText(getString(R.string.get_code));
                    mCaptchaTextView.setSelected(true);
                    mCaptchaTextView.setEnabled(true);
                } else {
                    mCaptchaTextView.setSelected(false);
                    mCaptchaTextView.setEnabled(false);
                }

                // Every watcher and the checkbox listener funnel into isEnable, so submit always
                // reflects the current state of all fields.
                mSubmitBtn.setEnabled(isEnable());
            }
        });

        mUserNameEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            @Instrumented
            public void onFocusChange(View v, boolean hasFocus) {
                VdsAgent.onFocusChange(this, v, hasFocus);
                String account = mUserNameEt.getText().toString().trim();

                // The clear icon shows only while the field has focus and holds non-empty trimmed
                // text. The cursor is moved to the trimmed text's length.
                int visibility = hasFocus && !TextUtils.isEmpty(account)
                        ? View.VISIBLE
                        : View.GONE;
                mClearAccount.setVisibility(visibility);
                VdsAgent.onSetViewVisibility(mClearAccount, visibility);
                mUserNameEt.setSelection(account.length());
            }
        });

        mCaptchaEt.addTextChangedListener(new DefaultTextWatcher() {

            @Override
            public void afterTextChanged(Editable editable) {
                String captcha = mCaptchaEt.getText().toString().trim();
                int visibility = TextUtils.isEmpty(captcha) ? View.GONE : View.VISIBLE;
                mClearCaptcha.setVisibility(visibility);
                VdsAgent.onSetViewVisibility(mClearCaptcha, visibility);

                mSubmitBtn.setEnabled(isEnable());
            }
        });

        mCaptchaEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            @Instrumented
            public void onFocusChange(View v, boolean hasFocus) {
                VdsAgent.onFocusChange(this, v, hasFocus);
                String captcha = mCaptchaEt.getText().toString().trim();

                // Same focus rule as the phone field: the icon shows only when focused and
                // non-empty.
                int visibility = hasFocus && !TextUtils.isEmpty(captcha)
                        ? View.VISIBLE
                        : View.GONE;
                mClearCaptcha.setVisibility(visibility);
                VdsAgent.onSetViewVisibility(mClearCaptcha, visibility);
                mCaptchaEt.setSelection(captcha.length());
            }
        });

        mPassWordEt.addTextChangedListener(new DefaultTextWatcher() {

            @Override
            public void afterTextChanged(Editable editable) {
                // Re-applies the mode's hint on every edit, using the same flag that render uses.
                setPwdHint(type == TYPE_REGISTER ? false : true);

                String password = mPassWordEt.getText().toString().trim();
                int visibility = TextUtils.isEmpty(password) ? View.GONE : View.VISIBLE;
                mClearPassWord.setVisibility(visibility);
                VdsAgent.onSetViewVisibility(mClearPassWord, visibility);

                mSubmitBtn.setEnabled(isEnable());
            }
        });

        mPassWordEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            @Instrumented
            public void onFocusChange(View v, boolean hasFocus) {
                VdsAgent.onFocusChange(this, v, hasFocus);
                String password = mPassWordEt.getText().toString().trim();

                // Same focus rule for the password field.
                int visibility = hasFocus && !TextUtils.isEmpty(password)
                        ? View.VISIBLE
                        : View.GONE;
                mClearPassWord.setVisibility(visibility);
                VdsAgent.onSetViewVisibility(mClearPassWord, visibility);
                mPassWordEt.setSelection(password.length());
            }
        });
    }

    /**
     * Compares trimmed text, so whitespace-only input counts as empty. Example: in register mode,
     * with phone, code and password filled but the agreement unchecked, it returns false; in reset
     * mode the same input returns true.
     */
    private boolean isEnable() {
        String account = mUserNameEt.getText().toString().trim();
        String captcha = mCaptchaEt.getText().toString().trim();
        String password = mPassWordEt.getText().toString().trim();

        if (type == TYPE_REGISTER) {
            return !TextUtils.isEmpty(account)
                    && !TextUtils.isEmpty(password)
                    && !TextUtils.isEmpty(captcha)
                    && mAgreement.isChecked();
        } else {
            return !TextUtils.isEmpty(account)
                    && !TextUtils.isEmpty(password)
                    && !TextUtils.isEmpty(captcha);
        }
    }

    @OnClick(R2.id.iv_back)
    void onBackClick(View v) {
        finish();
    }

    @OnClick(R2.id.iv_clear_account)
    void onClearAccountClick(View v) {
        // Setting null text fires the watcher, which hides the icon, disables the get-code button
        // and re-checks submit.
        mUserNameEt.setText(null);
    }

    @OnClick(R2.id.iv_clear_captcha)
    void onClearCaptchaClick(View v) {
        // Clearing fires the code watcher, which hides its icon and re-checks submit.
        mCaptchaEt.setText(null);
    }

    @OnClick(R2.id.iv_clear_passWord)
    void onClearPassWordClick(View v) {
        // Clearing fires the password watcher, which re-applies the hint, hides the icon and
        // re-checks submit.
        mPassWordEt.setText(null);
    }

    @OnClick(R2.id.rl_eye)
    void onEyeClick(View v) {
        // Toggles between the masked and visible password input types, with the closed-eye icon
        // for masked.
        isCipher = !isCipher;

        mEye.setImageResource(isCipher
                ? R.drawable.icon_close_eye
                : R.drawable.icon_open_eye);

        mPassWordEt.setInputType(isCipher
                ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD
                : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        //为竖线设置新位置
        mPassWordEt.setSelection(mPassWordEt.getText().toString().trim().length());
    }

    @OnClick(R2.id.btn_captchaTextView)
    void onFetchVerification(View v) {
        // An empty number and an invalid number both give the same phone error toast.
        String phone = mUserNameEt.getText().toString().trim();

        if (TextUtils.isEmpty(phone)) {
            ToastAlone.longToast(R.string.phone_error);
            return;
        }
        // Separators are stripped before checkPhone, and the cleaned number is what gets sent.
        phone = StringUtils.replaceTab(phone);
        if (!StringUtils.checkPhone(phone)) {
            ToastAlone.longToast(R.string.phone_error);
            return;
        }

        fetchCaptcha(phone);
    }

    /**
     * Register mode checks the number through CommonMe; reset mode sends an SMS request directly.
     */
    private void fetchCaptcha(String phone) {
        if (type == TYPE_REGISTER) {
            fetchRegisterCaptcha(phone);
        } else {
            fetchResetPassWordCaptcha(phone);
        }
    }

    /**
     * The progress dialog is closed in both callbacks before any other work.
     */
    private void fetchRegisterCaptcha(String phone) {
        showProgressDialog();

        CommonMe.requestCheckPhone(this, phone, 2, new OnCheckPhoneListener() {

            @Override
            public void checkSuccess(int errorCode, String key) {
                Ln.e("服务端返回的验证码: " + errorCode);
                closeProgressDialog();

                // The key is stored even if the activity is finishing. Only the countdown is
                // skipped in that case.
                RegisterAndResetPassWordActivity.this.key = key;

                // The isFinish guards in these callbacks keep views from being touched after the
                // screen has started closing.
                if (!isFinish()) {
                    mCaptchaTextView.start();
                }
            }

            @Override
            public void checkError(int errorCode, String errorMsg) {
                // Per the comment below, code 107 gets a fixed toast. Other errors show the server
                // message, and only if it is non-empty.
                closeProgressDialog();
                if (isFinish()) {
                    return;
                }

                //当errorCode为107时，已经注册
                if (errorCode == 107) {
                    ToastAlone.longToast("手机号已注册,请直接登录!");
                } else if (!TextUtils.isEmpty(errorMsg)) {
                    showNotifyToast(errorMsg);
                }
            }
        });
    }

    /**
     * NO_CACHE makes each tap go to the server rather than reuse a cached reply.
     */
    private void fetchResetPassWordCaptcha(final String phone) {
        showProgressDialog();

        RequestExcutor.execute(this, CacheMode.NO_CACHE, new PhoneSendSmsRequest(phone, PhoneSendSmsRequest.TYPE_RESET_PASSWORD),
                new HxJsonCallBack<CodeInfo>(this) {
                    @Override
                    public void onSuccess(LzyResponse<CodeInfo> lzyResponse) {
                        closeProgressDialog();

                        CodeInfo codeInfo = lzyResponse.getData();
                        if (null != codeInfo) {
                            // The key is only replaced when CodeInfo is present; otherwise any
                            // earlier key is kept.
                            key = codeInfo.getCaptchaKey();
                        }

                        if (!isFinish()) {
                            // Only the reset path shows a "code sent" toast; the register path
                            // just starts the countdown.
                            showNotifyToast(R.string.send_code_success);

                            mCaptchaTextView.start();
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        closeProgressDialog();

                        if (isFinish()) {
                            return;
                        }

                        // For code 104 the server message is preferred and a fixed text is the
                        // fallback. Every other failure, typed or not, shows e.getMessage().
                        if (e instanceof RequestFailException) {
                            RequestFailException exception = (RequestFailException) e;
                            //当errorCode为104时，未注册
                            if (exception.getS() == 104) {
                                String msg = e.getMessage();
                                if (!TextUtils.isEmpty(msg)) {
                                    ToastAlone.longToast(msg);
                                } else {
                                    ToastAlone.longToast("手机号未注册，请前往注册!");
                                }
                                return;
                            }
                            showNotifyToast(e.getMessage());
                        } else {
                            showNotifyToast(e.getMessage());
                        }
                    }
                });
    }

    @OnClick(R2.id.tv_userAgreement)
    public void onUserAgreementClick(View v) {
        CommonStart.toUserAgreement(this);
    }

    @OnClick(R2.id.tv_understandPrivacyAgreement)
    public void onUserPrivacyAgreementClick(View v) {
        CommonStart.onUserPrivacyAgreement(this);
    }

    /**
     * Keeps the submit state in step with the agreement box.
     */
    @Override
    @Instrumented
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        VdsAgent.onCheckedChanged(this, buttonView, isChecked);
        mSubmitBtn.setEnabled(isEnable());
    }

    @OnClick(R2.id.tv_submit)
    public void onSubmitClick(View v) {
        // Checks run in order: phone, code, password, and only the first failure is reported.
        // Example: a bad phone with an empty password shows only the phone error.
        String account = mUserNameEt.getText().toString().trim();

        if (TextUtils.isEmpty(account)) {
            ToastAlone.longToast(R.string.phone_error);
            return;
        }

        // Unlike isEnable, which looks at the raw trimmed text, validation runs on the number with
        // separators stripped.
        account = StringUtils.replaceTab(account);
        String captcha = mCaptchaEt.getText().toString().trim();
        String password = mPassWordEt.getText().toString().trim();

        if (!StringUtils.checkPhone(account)) {
            ToastAlone.longToast(R.string.phone_error);
        } else if (!StringUtils.isCaptcha(captcha)) {
            ToastAlone.longToast("验证码有误,请重新输入!");
        } else if (!StringUtils.isPassword(password)) {
            ToastAlone.longToast(R.string.password_error);
        } else {
            if (type == TYPE_REGISTER) {
                onRegisterSubmit(account, password, captcha);
            } else {
                onResetPassWordSubmit(account, password, captcha);
            }
        }
    }

    /**
     * Without a key from a successful code fetch, this stops with the code error toast and sends
     * nothing.
     */
    private void onRegisterSubmit(final String account, final String password, String captcha) {
        if (TextUtils.isEmpty(key)) {
            ToastAlone.longToast("验证码有误,请重新输入!");
            return;
        }

        showProgressDialog();
        // The FinishNavigationEvent is posted before the request is sent, so subscribers get it
        // whether or not registration succeeds.
        EventBus.getDefault().post(new FinishNavigationEvent());
        RequestExcutor.execute(this, CacheMode.NO_CACHE,
                new RegisterV1Request(account, password, captcha, key, "yes"),
                new HxJsonCallBack<UserInfo>(this) {
                    @Override
                    public void onSuccess(LzyResponse<UserInfo> response) {
                        Ln.e("注册成功!");
                        closeProgressDialog();

                        // The login account is saved before the isFinish guard, so it is kept even
                        // if the screen closes. Server time and user info are only stored after
                        // the guard.
                        SharedConfig.getInstance().setLoginAccount(account);

                        if (isFinish()) {
                            return;
                        }
                        // A server date of 0 is treated as absent and leaves the stored time
                        // unchanged.
                        if (response.getCurrServerDate() != 0) {
                            SharedSession.getInstance().setServerTime(response.getCurrServerDate());
                        }
                        UserInfo userInfo = response.getData();
                        if (null != userInfo) {
                            SharedSession.getInstance().setUserInfo(userInfo);
                        }

                        // After saving the password, the registration event is recorded and the
                        // success screen opens; this activity then finishes.
                        mSharedConfig.setUserPass(password);
                        CrmBuryUtils.getInstance().registerEvent(getActivity());
                        CommonStart.toRegisterSuccess(RegisterAndResetPassWordActivity.this);
                        finish();
                    }

                    @Override
                    public void onFail(Throwable e) {
                        closeProgressDialog();
                        Ln.e("注册失败!");

                        if (isFinish()) {
                            return;
                        }

                        // Failures are checked in order: empty key, then code 112 (per the comment
                        // below), then the exception message.
                        if (TextUtils.isEmpty(key)) {
                            ToastAlone.longToast("验证码有误,请重新输入!");
                        } else if (e instanceof RequestFailException) {
                            RequestFailException exception = (RequestFailException) e;
                            //当errorCode为112时，验证码错误
                            if (exception.getS() == 112) {
                                ToastAlone.longToast("验证码有误,请重新输入!");
                            } else {
                                showNotifyToast(e.getMessage());
                            }
                        } else {
                            showNotifyToast(e.getMessage());
                        }
                    }
                });
    }

    /**
     * Unlike registration, there is no key check up front: whatever key holds, possibly null, is
     * sent, and onFail turns an empty key into the code error toast.
     */
    private void onResetPassWordSubmit(final String account, final String password, String captcha) {
        showProgressDialog();

        RequestExcutor.execute(this, CacheMode.NO_CACHE,
                new ResetPasswordRequest(2, account, key, password, captcha),
                new HxJsonCallBack<UserInfo>(this) {
                    @Override
                    public void onSuccess(final LzyResponse<UserInfo> response) {
                        closeProgressDialog();

                        // The success toast is shown before the isFinish guard, so it appears even
                        // if the screen is closing.
                        ToastAlone.longToast("修改成功！");

                        if (isFinish()) {
                            return;
                        }

                        UserInfo data = response.getData();
                        // If data is null, the activity just finishes. If the user is logged in,
                        // the new password is saved and SetActivity opens. Otherwise checkCard on
                        // the mobile picks BindPhoneActivity; if it fails, LoginActivity opens
                        // with needShowPwdView.
                        if (null != data) {
                            SharedSession.getInstance().setUserInfo(data);
                            if (mSharedSession.isLogin()) {
                                mSharedConfig.setUserPass(password);
                                startActivity(new Intent(RegisterAndResetPassWordActivity.this, SetActivity.class));
                            } else {
                                Intent intent;
                                String mobile = data.getMobile();
                                if (StringUtils.checkCard(mobile)) {
                                    intent = new Intent(getActivity(), BindPhoneActivity.class);
                                } else {
                                    intent = new Intent(getActivity(), LoginActivity.class);
                                    intent.putExtra("needShowPwdView", true);
                                }
                                // NEW_TASK with CLEAR_TASK drops the existing back stack, so the
                                // chosen screen becomes the task root.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                toActivity(intent);
                            }
                        }
                        // Reached on every success that passes the guard, including when data is
                        // null.
                        finish();
                    }

                    @Override
                    public void onFail(Throwable e) {
                        closeProgressDialog();

                        if (isFinish()) {
                            return;
                        }

                        if (TextUtils.isEmpty(key)) {
                            ToastAlone.longToast("验证码有误,请重新输入!");
                        } else if (e instanceof RequestFailException) {
                            RequestFailException exception = (RequestFailException) e;
                            //当errorCode为112时，验证码错误
                            if (exception.getS() == 112) {
                                ToastAlone.longToast("验证码有误,请重新输入!");
                            } else {
                                showNotifyToast(e.getMessage());
                            }
                        } else {
                            showNotifyToast(e.getMessage());
                        }
                    }
                });
    }

    /**
     * 权限申请
     */
    private void requestPermission() {
        // Does nothing unless onCreate created the processor.
        if (permissionProcessor == null) {
            return;
        }

        // Only a first denial shows a toast. A repeat denial defers to the callback's default, and
        // both grant callbacks are empty.
        permissionProcessor.checkAndRequestStoragePermission(this, new PermissionProcessor.PermissionCallbackNew() {
                    @Override
                    public void onPermissionsGranted() {
                    }

                    @Override
                    public void onPermissionsDenied() {
                        ToastAlone.longToast(R.string.storage_permission_no_hint);
                    }

                    @Override
                    public void onPermissionsDeniedAgain() {
                        super.onPermissionsDeniedAgain();

                    }

                    @Override
                    public void onPermissionsAllGranted() {
                    }
                }, null
        );
    }

    /**
     * 安全键盘初始化
     */
    private void initSafeKeyboard(){
        // Only the password field is attached to the safe keyboard.
        safeKeyboard = new SafeKeyboard(this, lvKeyboard, R.layout.layout_keyboard_containor, R.id.safeKeyboardLetter, lvRoot, rlvScrollView);
        safeKeyboard.putEditText(mPassWordEt);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards the result to the processor so it can finish the request it started.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionProcessor != null) {
            permissionProcessor.continueProcessPermission(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it does not keep running after the screen is gone.
        mCaptchaTextView.stop();
        if (permissionProcessor != null) {
            permissionProcessor.destroy();
        }

        //安全键盘的释放
        if(safeKeyboard != null){
            safeKeyboard.release();
            // Set to null so that a later onBackPressed skips the keyboard check.
            safeKeyboard = null;
        }
    }

    @Override
    public void onBackPressed() {
        // While the safe keyboard is showing, back only hides it. A second press leaves the
        // screen.
        if(safeKeyboard != null && safeKeyboard.isShowing(false)){
            safeKeyboard.hideKeyboard();
            return;
        }else{
            super.onBackPressed();
        }
    }

    /**
     * Created lazily in onCreate and released in onDestroy.
     */
    private PermissionProcessor permissionProcessor;
    private SafeKeyboard safeKeyboard;

    /**
     * Container, root and scroll views handed to the SafeKeyboard constructor.
     */
    @BindView(R2.id.keyboard)
    LinearLayout lvKeyboard;
    @BindView(R2.id.rootView)
    View lvRoot;
    @BindView(R2.id.scrollView)
    View rlvScrollView;
}
