/*
 * Binds a phone number to the user info passed in the launching intent. The user types a phone
 * number and, when the picture-code panel is shown, a picture code, then asks for an SMS code,
 * then submits the phone and SMS code. The same userInfo goes with each SMS and bind request.
 * After a successful bind it is updated and returned to the caller as the activity result. The
 * picture-code panel starts hidden and appears only once a picture loads or an SMS request fails
 * with status 129. Its visibility, read through isShowingImgCode, picks the SMS request form and
 * decides whether failures reload the picture. The field labels also carry errors: a failed check
 * selects a label and replaces its text, and any edit restores all three labels.
 */
package com.draremex.academy.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.base.BaseAppActivity;
import com.draremex.academy.main.AppContext;
import com.draremex.academy.network.HxJsonCallBack;
import com.draremex.academy.network.RequestExcutor;
import com.draremex.academy.network.RequestFailException;
import com.draremex.academy.network.databean.ImageCodeBean;
import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.network.databean.UserInfoV2;
import com.draremex.academy.network.requests.PhoneBindRequestV2;
import com.draremex.academy.network.requests.RefreshPicCodeRequest;
import com.draremex.academy.network.requests.SendCaptchaRequestV2;
import com.draremex.academy.utils.BitmapUtils;
import com.draremex.academy.utils.StringUtils;
import com.draremex.academy.view.BoldTextView;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import com.lzy.okgo.cache.CacheMode;
import unnamed.R;

public class BindPhoneNewActivity extends BaseAppActivity {

    // 用户信息
    private UserInfoV2 userInfo;

    @BindView(R.id.txt_name)
    BoldTextView txtName;

    @BindView(R.id.tv_phone)
    TextView tvPhone;

    @BindView(R.id.et_phone)
    EditText etPhone;

    @BindView(R.id.iv_clear_phone)
    ImageView ivClearPhone;

    @BindView(R.id.iv_clear_sms_code)
    ImageView ivClearSmsCode;

    @BindView(R.id.tv_img_code)
    TextView tvImgCode;

    @BindView(R.id.rl_img_code)
    RelativeLayout rlImgCode;

    @BindView(R.id.et_img_code)
    EditText etImgCode;

    @BindView(R.id.iv_clear_img_code)
    ImageView ivClearImgCode;

    @BindView(R.id.iv_code)
    ImageView ivCode;

    @BindView(R.id.tv_sms_code)
    TextView tvSmsCode;

    @BindView(R.id.tv_fetch_verification)
    CaptchaTextView tvFetchVerification;

    @BindView(R.id.et_sms_code)
    EditText etSmsCode;

    @BindView(R.id.btn_ok)
    Button btnOk;

    /**
     * The last picture code loaded by getPicAuthCode. Its id goes with the typed picture code on
     * SMS requests and with the next refresh. It is null until the first load, which fetchCaptcha
     * treats as needing a new picture before it can send.
     */
    private ImageCodeBean mCurrentImageCodeBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone_new);
        // Both picture-code views start hidden, so the first SMS request uses the phone-only form.
        showImgCode(false);
    }

    @Override
    public void initData() {
        super.initData();
        // 用户信息
        userInfo = (UserInfoV2)getIntent().getSerializableExtra("USER_INFO");
    }

    /**
     * 恢复所有提示语
     */
    private void recoveryAllText() {
        // Every text watcher calls this, so any edit clears all three error states and default
        // texts, not only the label of the field being edited.
        tvPhone.setSelected(false);
        tvPhone.setText(getString(R.string.phone_num));
        tvImgCode.setSelected(false);
        tvImgCode.setText(getString(R.string.img_code));
        tvSmsCode.setSelected(false);
        tvSmsCode.setText(getString(R.string.msg_code));
    }

    @Override
    public void initListener() {
        super.initListener();
        // The clear icon follows whether the trimmed phone text is empty. The OK button is
        // re-checked because it needs both phone and SMS code.
        etPhone.addTextChangedListener(new DefaultTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                recoveryAllText();
                String phoneNum = etPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phoneNum)) {
                    ivClearPhone.setVisibility(View.GONE);
                } else {
                    ivClearPhone.setVisibility(View.VISIBLE);
                }
                btnOk.setEnabled(isEnable());
            }
        });

        // The clear icon shows only while the field has focus and non-blank text, so leaving the
        // field always hides it.
        etPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            @Instrumented
            public void onFocusChange(View v, boolean hasFocus) {
                VdsAgent.onFocusChange(this, v, hasFocus);
                String phoneNum = etPhone.getText().toString().trim();
                if (hasFocus && !TextUtils.isEmpty(phoneNum)) {
                    ivClearPhone.setVisibility(View.VISIBLE);
                } else {
                    ivClearPhone.setVisibility(View.GONE);
                }

                // The cursor position uses the trimmed length, which is never longer than the raw
                // text, so it stays in range; with "138 " the cursor lands at 3, before the
                // trailing space.
                etPhone.setSelection(phoneNum.length());
            }
        });

        // Picture-code edits only reset the labels; the OK button ignores the picture code.
        etImgCode.addTextChangedListener(new DefaultTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                recoveryAllText();
            }
        });

        etImgCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            @Instrumented
            public void onFocusChange(View v, boolean hasFocus) {
                VdsAgent.onFocusChange(this, v, hasFocus);
                String imgCode = etImgCode.getText().toString().trim();
                etImgCode.setSelection(imgCode.length());
            }
        });

        // Mirrors the phone watcher: the SMS clear icon follows non-blank text, and OK is
        // re-checked.
        etSmsCode.addTextChangedListener(new DefaultTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                recoveryAllText();
                String smsCode = etSmsCode.getText().toString().trim();
                if (TextUtils.isEmpty(smsCode)) {
                    ivClearSmsCode.setVisibility(View.GONE);
                } else {
                    ivClearSmsCode.setVisibility(View.VISIBLE);
                }
                btnOk.setEnabled(isEnable());
            }
        });

        // Same focus rule as the phone field: the icon shows only when focused and non-blank, and
        // the cursor moves to the trimmed length.
        etSmsCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            @Instrumented
            public void onFocusChange(View v, boolean hasFocus) {
                VdsAgent.onFocusChange(this, v, hasFocus);
                String smsCode = etSmsCode.getText().toString().trim();
                if (hasFocus && !TextUtils.isEmpty(smsCode)) {
                    ivClearSmsCode.setVisibility(View.VISIBLE);
                } else {
                    ivClearSmsCode.setVisibility(View.GONE);
                }
                etSmsCode.setSelection(smsCode.length());
            }
        });
    }

    /**
     * True only when both trimmed fields are non-empty. Phone format is checked later in
     * bindPhone, so " 12 " enables OK but still fails validation.
     */
    private boolean isEnable() {
        String phoneNum = etPhone.getText().toString().trim();
        String smsCode = etSmsCode.getText().toString().trim();
        return !TextUtils.isEmpty(phoneNum) && !TextUtils.isEmpty(smsCode);
    }

    @OnClick({R.id.tv_fetch_verification, R.id.btn_ok})
    public void onViewClicked(View view) {
        // The view binding routes both the fetch label and the OK button here; any other id does
        // nothing.
        switch (view.getId()) {
            case R.id.tv_fetch_verification:
                fetchCaptcha();
                break;
            case R.id.btn_ok:
                bindPhone();
                break;
        }
    }

    /**
     * 绑定手机号
     */
    private void bindPhone() {
        // The phone is checked before the SMS code, so a bad phone with an empty code shows only
        // the phone error. Both checks return before any dialog or request.
        final String phone = etPhone.getText().toString().trim();

        String smsCode = etSmsCode.getText().toString().trim();

        // 验证手机号
        if (!StringUtils.checkPhone(phone)) {
            tvPhone.setSelected(true);
            tvPhone.setText(getString(R.string.phone_error));
            return;
        }

        // 验证短信验证码
        if (TextUtils.isEmpty(smsCode)) {
            tvSmsCode.setSelected(true);
            tvSmsCode.setText("短信验证码为空！");
            return;
        }

        // Both callbacks close this dialog first, whatever the outcome.
        showProgressDialog();
        PhoneBindRequestV2 request = new PhoneBindRequestV2(phone, smsCode);
        request.setUserInfo(userInfo);
        RequestExcutor.execute(this, CacheMode.NO_CACHE, request,
            new HxJsonCallBack(this) {

                @Override
                public void onFail(Throwable throwable) {
                    // The picture reload starts before the isFinish check, so it is sent even
                    // while the screen closes; only the label and toast updates are skipped then.
                    closeProgressDialog();
                    // 绑定失败后刷新图形验证码
                    if (isShowingImgCode()) {
                        getPicAuthCode();
                    }
                    if (isFinish()) {
                        return;
                    }
                    if (throwable instanceof RequestFailException) {
                        RequestFailException failException = (RequestFailException)throwable;
                        // getS() is the server status: 132 puts the server message on the phone
                        // label, 133 and 134 put it on the SMS label, and other statuses toast it.
                        int errorCode = failException.getS();
                        switch (errorCode) {
                            case 132:
                                tvPhone.setSelected(true);
                                tvPhone.setText(failException.getMessage());
                                break;

                            case 133:
                            case 134:
                                tvSmsCode.setSelected(true);
                                tvSmsCode.setText(failException.getMessage());
                                break;

                            default:
                                showNotifyToast(throwable.getMessage());
                                break;
                        }
                    } else if (throwable instanceof SocketTimeoutException) {
                        showNotifyToast(R.string.error_net_timeout);
                    } else if (throwable instanceof UnknownHostException
                        || throwable instanceof ConnectException) {
                        showNotifyToast(R.string.error_net);
                    } else {
                        showNotifyToast(throwable.getMessage());
                    }
                }

                @Override
                public void onSuccess(LzyResponse response) {
                    // This updates the same userInfo object: the binding flag is cleared and the
                    // trimmed phone stored. The object is then returned as RESULT_OK under the
                    // same USER_INFO key it arrived with, so it depends on initData having found
                    // that extra.
                    closeProgressDialog();

                    Toast toast = Toast.makeText(BindPhoneNewActivity.this, "绑定成功！", Toast.LENGTH_SHORT);
                    toast.show();
                    VdsAgent.showToast(toast);
                    userInfo.setRequireMobileBinding(false);
                    userInfo.setMobile(phone);
                    Intent intent = new Intent();
                    intent.putExtra("USER_INFO", userInfo);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            });

    }

    @OnClick(R.id.iv_clear_phone)
    void onClearPhoneClick(View v) {
        etPhone.setText(null);
    }

    @OnClick(R.id.iv_clear_img_code)
    void onClearImgCodeClick(View v) {
        etImgCode.setText(null);
    }

    @OnClick(R.id.iv_clear_sms_code)
    void onClearSmsCodeClick(View v) {
        etSmsCode.setText(null);
    }

    @OnClick(R.id.iv_code)
    void onImgCodeRefreshClick(View v) {
        getPicAuthCode();
    }

    /**
     * 获取验证码
     */
    private void fetchCaptcha() {
        // The checks run in order: phone format, then a non-empty picture code while the panel
        // shows, then a loaded picture. Each failure marks one label and stops before the progress
        // dialog opens.
        final String phone = etPhone.getText().toString().trim();
        String imgCode = etImgCode.getText().toString().trim();

        if (!StringUtils.checkPhone(phone)) {
            tvPhone.setSelected(true);
            tvPhone.setText(getString(R.string.phone_error));
            return;
        }

        if (isShowingImgCode() && TextUtils.isEmpty(imgCode)) {
            tvImgCode.setSelected(true);
            tvImgCode.setText(getString(R.string.code_empty));
            return;
        }

        // Without a loaded picture there is no id to send, so a new picture is requested first.
        if (isShowingImgCode() && mCurrentImageCodeBean == null) {
            // The default picture-error text is shown while a new picture loads. No SMS request
            // goes out, so the user must tap fetch again once the picture arrives.
            imgCodeError(null);
            getPicAuthCode();
            return;
        }

        SendCaptchaRequestV2 request;
        // With the panel shown, the request carries the phone, the typed picture code and the
        // loaded picture's id; with it hidden, only the phone. Both forms use TYPE_BIND.
        if (isShowingImgCode()) {
            request = new SendCaptchaRequestV2(phone, imgCode, mCurrentImageCodeBean.getPicAuthCodeId(), SendCaptchaRequestV2.TYPE_BIND);
        } else {
            request = new SendCaptchaRequestV2(phone, SendCaptchaRequestV2.TYPE_BIND);
        }
        request.setUserInfo(userInfo);

        showProgressDialog();
        RequestExcutor.execute(this, CacheMode.NO_CACHE,
            request,
            new HxJsonCallBack<String>(this) {
                @Override
                public void onSuccess(LzyResponse<String> response) {
                    closeProgressDialog();
                    // Release builds show a fixed message. Other builds show the response data
                    // string as a long toast.
                    if (AppContext.isRelease()) {
                        Toast toast = Toast.makeText(BindPhoneNewActivity.this, "验证码已发送", Toast.LENGTH_SHORT);
                        toast.show();
                        VdsAgent.showToast(toast);
                    } else {
                        Toast toast = Toast.makeText(BindPhoneNewActivity.this, response.getData(), Toast.LENGTH_LONG);
                        toast.show();
                        VdsAgent.showToast(toast);
                    }
                    // The countdown on the fetch label starts only if the activity is not
                    // finishing; onDestroy stops it.
                    if (!isFinish()) {
                        tvFetchVerification.start();
                    }
                }

                @Override
                public void onFail(Throwable throwable) {
                    closeProgressDialog();
                    // 获取验证码失败后刷新图形验证码
                    if (isShowingImgCode()) {
                        getPicAuthCode();
                    }
                    if (isFinish()) {
                        return;
                    }
                    if (throwable instanceof RequestFailException) {
                        RequestFailException failException = (RequestFailException)throwable;
                        // 130 goes to the phone label, and 131 and 135 to the picture label. For
                        // 129 with the panel hidden, the reload above was skipped, so the panel is
                        // revealed and the first picture loaded here. For 129 with the panel
                        // shown, the reload has already started and only the message is shown.
                        int errorCode = failException.getS();
                        switch (errorCode) {
                            case 130:
                                tvPhone.setSelected(true);
                                tvPhone.setText(failException.getMessage());
                                break;
                            case 131:
                            case 135:
                                tvImgCode.setSelected(true);
                                tvImgCode.setText(failException.getMessage());
                                break;
                            case 129:
                                if (!isShowingImgCode()) {
                                    showImgCode(true);
                                    getPicAuthCode();
                                } else {
                                    tvImgCode.setSelected(true);
                                    tvImgCode.setText(failException.getMessage());
                                }
                                break;
                            default:
                                showNotifyToast(throwable.getMessage());
                                break;
                        }
                    } else if (throwable instanceof SocketTimeoutException) {
                        showNotifyToast(R.string.error_net_timeout);
                    } else if (throwable instanceof UnknownHostException
                        || throwable instanceof ConnectException) {
                        showNotifyToast(R.string.error_net);
                    } else {
                        showNotifyToast(throwable.getMessage());
                    }
                }
            });
    }

    // 获取图形验证码
    private void getPicAuthCode() {
        // The current picture's id is sent so the server can replace it, or an empty string before
        // any picture has loaded. No progress dialog is shown for this request.
        RequestExcutor.execute(this, CacheMode.NO_CACHE,
            new RefreshPicCodeRequest(mCurrentImageCodeBean != null ? mCurrentImageCodeBean.getPicAuthCodeId() : ""),
            new HxJsonCallBack<ImageCodeBean>(this) {
                @Override
                public void onSuccess(LzyResponse<ImageCodeBean> response) {
                    // The bean is stored before the image is drawn so the next SMS request pairs
                    // the typed code with this picture's id. Showing the panel here is how a first
                    // successful load reveals it.
                    mCurrentImageCodeBean = response.getData();
                    if (!isShowingImgCode()) {
                        showImgCode(true);
                    }
                    // The picture arrives as a string, and BitmapUtils.stringtoBitmap turns it
                    // into the bitmap shown in ivCode.
                    ivCode.setImageBitmap(BitmapUtils.stringtoBitmap(response.getData().getPicture()));
                }

                @Override
                public void onFail(Throwable throwable) {
                    // Network failures toast. Any other failure writes its message into the
                    // picture label, or the default picture-error text when the message is null.
                    if (isFinish()) {
                        return;
                    }
                    if (throwable instanceof SocketTimeoutException) {
                        showNotifyToast(R.string.error_net_timeout);
                    } else if (throwable instanceof UnknownHostException
                        || throwable instanceof ConnectException) {
                        showNotifyToast(R.string.error_net);
                    } else {
                        imgCodeError(throwable.getMessage());
                    }
                }
            });
    }

    /**
     * 显示/隐藏图形验证码样式
     */
    private void showImgCode(boolean isShow) {
        // The row and its label change together, because isShowingImgCode requires both to be
        // visible. GONE also removes them from the layout.
        if (isShow) {
            rlImgCode.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(rlImgCode, View.VISIBLE);
            tvImgCode.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvImgCode, View.VISIBLE);
        } else {
            rlImgCode.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(rlImgCode, View.GONE);
            tvImgCode.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvImgCode, View.GONE);
        }
    }

    /**
     * 图形验证码是否展示
     */
    private boolean isShowingImgCode() {
        return rlImgCode.getVisibility() == View.VISIBLE && tvImgCode.getVisibility() == View.VISIBLE;
    }

    /**
     * 验证手机号格式
     */
    private boolean verifyPhoneFormat(String phone) {
        // Applies the same phone check as bindPhone and fetchCaptcha: on failure it marks the
        // phone label and returns false, otherwise it returns true.
        if (!StringUtils.checkPhone(phone)) {
            tvPhone.setSelected(true);
            tvPhone.setText(R.string.phone_error);
            return false;
        }
        return true;
    }

    /**
     * 图形验证码提示
     */
    private void imgCodeError(String msg) {
        tvImgCode.setSelected(true);
        // A null message falls back to the default picture-error string.
        tvImgCode.setText(msg == null ? getString(R.string.img_captcha_error) : msg);
    }

    /**
     * 短信验证码提示
     */
    private void smsCodeError(String msg) {
        tvSmsCode.setSelected(true);
        // A null message falls back to the default SMS-error string.
        tvSmsCode.setText(msg == null ? getString(R.string.sms_captcha_error) : msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the fetch-label countdown that starts after a successful SMS request, so it does
        // not keep running past the activity.
        tvFetchVerification.stop();
    }

}
