/*
 * Lets the user set a new password with an SMS code sent to the phone number stored in
 * SharedSession. The user requests a code, types it and the new password twice, then submits a
 * reset request. Text watchers keep the submit button and the field labels in step with the
 * inputs; each label doubles as an error slot by switching its selected state and text. An image
 * code row stays hidden until the server answers a code request with status 129 or an image fetch
 * succeeds; after that, each code request carries the typed image code and the id in
 * mCurrentImageCodeBean. The two password fields use a SafeKeyboard, which a back press closes
 * first and onDestroy releases along with the countdown.
 */
package com.draremex.academy.me;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.base.BaseAppActivity;
import com.draremex.academy.common.SharedSession;
import com.draremex.academy.main.AppContext;
import com.draremex.academy.network.HxJsonCallBack;
import com.draremex.academy.network.RequestExcutor;
import com.draremex.academy.network.RequestFailException;
import com.draremex.academy.network.databean.ImageCodeBean;
import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.network.requests.RefreshPicCodeRequest;
import com.draremex.academy.network.requests.ResetPasswordRequestV2;
import com.draremex.academy.network.requests.SendCaptchaRequestV2;
import com.draremex.academy.utils.BitmapUtils;
import com.draremex.academy.utils.StringUtils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import com.lzy.okgo.cache.CacheMode;
import unnamed.R;
import unnamed.SafeKeyboard;

public class ModifyPasswordNewActivity extends BaseAppActivity {
    @BindView(R.id.lv_root)
    View lvRoot;
    @BindView(R.id.rlv_scroll_view)
    View rlvScrollView;
    @BindView(R.id.et_img_code)
    EditText etImgCode;
    @BindView(R.id.iv_code)
    ImageView ivCode;
    @BindView(R.id.et_sms_code)
    EditText etSmsCode;
    @BindView(R.id.rl_img_code)
    RelativeLayout rlImgCode;
    @BindView(R.id.tv_img_code)
    TextView tvImgCode;
    @BindView(R.id.tv_sms_code)
    TextView tvSmsCode;
    @BindView(R.id.tv_fetch_verification)
    CaptchaTextView tvFetchVerification;
    @BindView(R.id.et_new_password)
    EditText etNewPassword;
    @BindView(R.id.et_new_confirm_password)
    EditText etNewConfirmPassword;
    @BindView(R.id.bt_submit)
    Button btSubmit;
    @BindView(R.id.tv_password)
    TextView tvPassword;
    @BindView(R.id.tv_confirm_password)
    TextView tvConfirmPassword;
    @BindView(R.id.cb_password_look)
    CheckBox cbPasswordLook;
    @BindView(R.id.cb_confirm_password_look)
    CheckBox cbConfirmPasswordLook;
    @BindView(R.id.iv_clear_img_code)
    ImageView ivClearImgCode;
    @BindView(R.id.iv_clear_sms_code)
    ImageView ivClearSmsCode;
    @BindView(R.id.lv_keyboard)
    LinearLayout lvKeyboard;
    private int maxPasswordLength;
    private int minPasswordLength;
    private SafeKeyboard safeKeyboard;
    /**
     * Latest image code from getPicAuthCode; its id goes with both the next code request and the
     * next image refresh, and it stays null until a fetch succeeds.
     */
    private ImageCodeBean mCurrentImageCodeBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_password_new);

        // All four fields share one watcher, so any edit clears every error label and re-evaluates
        // the submit button.
        etImgCode.addTextChangedListener(watcher);
        etSmsCode.addTextChangedListener(watcher);
        etNewPassword.addTextChangedListener(watcher);
        etNewConfirmPassword.addTextChangedListener(watcher);
        // The shared watcher is registered on this field first, and listeners run in the order
        // added, so recoveryAllErrorMsg resets the labels before the mismatch check; in the
        // reverse order the reset would overwrite the mismatch text.
        etNewConfirmPassword.addTextChangedListener(watcherForPassword);

        etSmsCode.setOnFocusChangeListener(onFocusChangeListener);

        // The fields start masked; the typeface is set afterwards because a password input type
        // switches the field to a monospace font.
        etNewPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD
                | InputType.TYPE_CLASS_TEXT);
        etNewPassword.setTypeface(Typeface.DEFAULT);

        etNewConfirmPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD
                | InputType.TYPE_CLASS_TEXT);

        etNewConfirmPassword.setTypeface(Typeface.DEFAULT);
        // Brings both fields' masking in line with the current eye checkbox states.
        refreshInputState();
        refreshConfirmInputState();

        setStatusBarLightMode();
    }

    private TextWatcher watcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Any keystroke clears errors left by an earlier submit or code request.
            recoveryAllErrorMsg();

            String newPassword = etNewPassword.getText().toString();
            String confirmPassword = etNewConfirmPassword.getText().toString();
            String smsCode = etSmsCode.getText().toString();
            // The image code is not part of this check; fetchCaptcha checks it. Example: new
            // "abc123", confirm "abc123" and an empty SMS code leave the button disabled.
            btSubmit.setEnabled(!TextUtils.isEmpty(newPassword) && !TextUtils.isEmpty(confirmPassword) &&
                    !TextUtils.isEmpty(smsCode));
        }
    };

    private TextWatcher watcherForPassword = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String verificationCode = etSmsCode.getText().toString().trim();
            String newPassword = etNewPassword.getText().toString();
            String confirmPassword = etNewConfirmPassword.getText().toString();

            // The mismatch shows only once an SMS code has been typed. Example: SMS "1234", new
            // "abc123", confirm "abc12" gives true; with an empty SMS code it gives false, and
            // modifyPassword still catches the mismatch on submit.
            boolean isDiff = !verificationCode.isEmpty() &&!confirmPassword.isEmpty() && !confirmPassword.equals(newPassword);
            changeConfirmPasswordText(isDiff);

        }
    };

    /**
     * The selected state marks the label as an error; false restores the normal prompt.
     */
    private void changeConfirmPasswordText(boolean isDiff) {
        if (isDiff) {
            tvConfirmPassword.setSelected(true);
            tvConfirmPassword.setText(getString(R.string.confirm_password_diff));
        } else {
            tvConfirmPassword.setSelected(false);
            tvConfirmPassword.setText(getString(R.string.confirm_new_password));
        }
    }

    private View.OnFocusChangeListener onFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        @Instrumented
        public void onFocusChange(View v, boolean hasFocus) {
            VdsAgent.onFocusChange(this, v, hasFocus);
            // The listener is attached only to the SMS field, so this id check always matches
            // here.
            if (v.getId() == R.id.et_sms_code) {
                String code = etSmsCode.getText().toString().trim();
                // The clear icon shows only while the field has focus and holds text.
                if (hasFocus && !TextUtils.isEmpty(code)) {
                    ivClearSmsCode.setVisibility(View.VISIBLE);
                } else {
                    ivClearSmsCode.setVisibility(View.GONE);
                }
                // Places the caret after the trimmed text.
                etSmsCode.setSelection(code.length());
            }
        }
    };

    /**
     * Puts all four labels back to their default text and clears their selected state.
     */
    private void recoveryAllErrorMsg() {
        tvImgCode.setSelected(false);
        tvImgCode.setText(getString(R.string.img_code));

        tvSmsCode.setSelected(false);
        tvSmsCode.setText(getString(R.string.msg_code));

        tvPassword.setSelected(false);
        tvPassword.setText(getString(R.string.password));

        tvConfirmPassword.setSelected(false);
        tvConfirmPassword.setText(getString(R.string.confirm_new_password));
    }

    @Override
    public void initData() {
        super.initData();
        // Length limits come from integer resources rather than constants.
        maxPasswordLength = getResources().getInteger(R.integer.max_password_length);
        minPasswordLength = getResources().getInteger(R.integer.min_password_length);

        // The image code row starts hidden and both eye toggles start unchecked.
        showImgCode(false);
        showPassword(false);
        initSafeKeyboard();
    }

    @Override
    public void onBackPressed() {
        // The first back press closes the secure keyboard; only a press made while it is closed
        // leaves the screen.
        if (safeKeyboard != null && safeKeyboard.isShowing(false)) {
            safeKeyboard.hideKeyboard();
        } else {
            super.onBackPressed();
        }
    }

    private void showPassword(boolean isPasswordVisible) {
        cbPasswordLook.setChecked(isPasswordVisible);
        cbConfirmPasswordLook.setChecked(isPasswordVisible);
    }

    @OnClick({R.id.tv_forget_old_password, R.id.bt_submit, R.id.cb_password_look, R.id.cb_confirm_password_look,
            R.id.tv_fetch_verification, R.id.iv_code})
    public void onViewClicked(View view) {
        int id = view.getId();
        // A CheckBox toggles its checked state before the click arrives here, so the refresh reads
        // the new state.
        if (id == R.id.cb_password_look) {
            refreshInputState();
        } else if (id == R.id.cb_confirm_password_look) {
            refreshConfirmInputState();
        } else if (id == R.id.tv_forget_old_password) {
            // This screen does not finish, so it stays beneath the opened activity.
            Intent intent = new Intent(this, RegisterAndResetPassWordActivity.class);
            intent.putExtra("type", 2);
            startActivity(intent);
        } else if (id == R.id.bt_submit) {
            modifyPassword();
        } else if (id == R.id.tv_fetch_verification) {
            fetchCaptcha();
        } else if (id == R.id.iv_code) {
            getPicAuthCode();
        }
    }

    /*
     * @method onClearImgCodeClick
     * @param v
     * @description 清空验证码编辑框
     */
    @OnClick(R.id.iv_clear_img_code)
    void onClearImgCodeClick(View v) {
        etImgCode.setText(null);
    }

    /*
     * @method onClearSmsCodeClick
     * @param v
     * @description 清空短信验证码编辑框
     */
    @OnClick(R.id.iv_clear_sms_code)
    void onClearSmsCodeClick(View v) {
        etSmsCode.setText(null);
    }

    /*
     * @method fetchCaptcha
     * @param
     * @description 获取验证码
     */
    private void fetchCaptcha() {
        String sendIamge = etImgCode.getText().toString().trim();

        // An empty image code blocks the request only while the image row is visible; the error
        // goes on the image label.
        if (isShowingImgCode() && TextUtils.isEmpty(sendIamge)) {
            tvImgCode.setSelected(true);
            tvImgCode.setText(getString(R.string.code_empty));
            return;
        }
        /*验证码类型 2：重置密码验证码*/
        SendCaptchaRequestV2 request;
        // If no image has been fetched yet, an empty id is sent with the typed code.
        if (isShowingImgCode()) {
            request = new SendCaptchaRequestV2(SharedSession.getInstance().getPhone(), sendIamge,
                    mCurrentImageCodeBean != null ? mCurrentImageCodeBean.getPicAuthCodeId() : "",
                    2);
        } else {
            request = new SendCaptchaRequestV2(SharedSession.getInstance().getPhone(),
                    2);
        }

        // Both callbacks close this dialog before doing anything else.
        showProgressDialog();
        RequestExcutor.execute(this,
                CacheMode.NO_CACHE,
                request,
                new HxJsonCallBack<String>(this) {
                    @Override
                    public void onSuccess(LzyResponse<String> response) {
                        closeProgressDialog(); 
                        // Release builds show a fixed notice; other builds show the response data
                        // string instead.
                        if (AppContext.isRelease()) {
                            Toast toast = Toast.makeText(ModifyPasswordNewActivity.this, "验证码已发送", Toast.LENGTH_SHORT);
                            toast.show();
                            VdsAgent.showToast(toast);
                        } else {
                            Toast toast = Toast.makeText(ModifyPasswordNewActivity.this, response.getData(), Toast.LENGTH_LONG);
                            toast.show();
                            VdsAgent.showToast(toast);
                        }

                        // The countdown starts only if the activity is still alive when the
                        // response arrives.
                        if (!isFinish()) {
                            tvFetchVerification.start();//开启发送验证码计时器
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        closeProgressDialog(); 
                        if (isFinish()) {
                            return;
                        }
                        // This runs before the status handling, so on status 131 or 135 a new
                        // image is already on its way while the label shows the message.
                        if (isShowingImgCode()) {
                            //请求失败的时候重新刷新一下图形验证码
                            getPicAuthCode();
                        }

                        if (e instanceof RequestFailException) {
                            RequestFailException failException = (RequestFailException) e;
                            switch (failException.getS()) {
                                // Status 129 first reveals the image row and fetches a picture;
                                // the user then types that code, and the next tap sends it with
                                // the image id. If the row is already visible, the server message
                                // goes on its label.
                                case 129:
                                    if (isShowingImgCode()) {
                                        tvImgCode.setSelected(true);
                                        tvImgCode.setText(failException.getMessage());
                                    } else {
                                        //显示验证码
                                        showImgCode(true);
                                        //获取验证码
                                        getPicAuthCode();
                                    }
                                    break;
                                // These statuses put the server message on the image code label,
                                // selected as an error.
                                case 131:
                                case 135:
                                    tvImgCode.setSelected(true);
                                    tvImgCode.setText(failException.getMessage());
                                    break;
                                default:
                                    showNotifyToast(e.getMessage());
                                    break;

                            }
                        } else if (e instanceof SocketTimeoutException) {
                            showNotifyToast(R.string.error_net_timeout);
                        } else if (e instanceof UnknownHostException || e instanceof ConnectException) {
                            showNotifyToast(R.string.error_net);
                        } else {
                            showNotifyToast(e.getMessage());
                        }
                    }
                });
    }

    /*
     * @method getPicAuthCode
     * @param
     * @description 刷新验证码图片
     */
    private void getPicAuthCode() {

        // Sends the previous image id, or an empty string on the first fetch.
        RequestExcutor.execute(this,
                CacheMode.NO_CACHE,
                new RefreshPicCodeRequest(
                        mCurrentImageCodeBean != null ? mCurrentImageCodeBean.getPicAuthCodeId() : ""),
                new HxJsonCallBack<ImageCodeBean>(this) {
                    @Override
                    public void onSuccess(LzyResponse<ImageCodeBean> response) {
                        // Stored before the row is shown, so the next code request sends this id.
                        mCurrentImageCodeBean = response.getData();
                        if (!isShowingImgCode()) {
                            // A successful fetch also reveals the row, so the image appears even
                            // if the row was hidden.
                            showImgCode(true);
                        }
                        // The picture arrives as a string, which BitmapUtils turns into the bitmap
                        // shown.
                        ivCode.setImageBitmap(BitmapUtils.stringtoBitmap(response.getData().getPicture()));
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (isFinish()) {
                            return;
                        }
                        if (e instanceof SocketTimeoutException) {
                            showNotifyToast(R.string.error_net_timeout);
                        } else if (e instanceof UnknownHostException || e instanceof ConnectException) {
                            showNotifyToast(R.string.error_net);
                        } else {
                            showNotifyToast(e.getMessage());
                        }
                    }

                });
    }

    /*
     * @method isShowingImgCode
     * @param
     * @description 图片验证码是否在显示
     */
    private boolean isShowingImgCode() {
        // showImgCode always switches both views together, so both are checked here to reflect the
        // row's state.
        return rlImgCode.getVisibility() == View.VISIBLE && tvImgCode.getVisibility() == View.VISIBLE;
    }

    /*
     * @method modifyPassword
     * @param
     * @description 修改密码
     */
    private void modifyPassword() {
        final String newPassword = etNewPassword.getText().toString();
        String confirmPassword = etNewConfirmPassword.getText().toString();
        String verificationCode = etSmsCode.getText().toString();
        // Checks run in order and stop at the first failure, so one tap shows one error: mismatch,
        // then password format from StringUtils.isLoginPassword, then an empty SMS code.
        if (!confirmPassword.equals(newPassword)) {
            changeConfirmPasswordText(true);
        } else if (!StringUtils.isLoginPassword(newPassword)) {
            tvPassword.setSelected(true);
            tvPassword.setText("请输入6-16位密码!");
        } else if (TextUtils.isEmpty(verificationCode)) {
            tvSmsCode.setSelected(true);
            tvSmsCode.setText("短信验证码为空");
        } else {
            showProgressDialog();
            RequestExcutor.execute(this,
                    CacheMode.NO_CACHE,
                    new ResetPasswordRequestV2(verificationCode, newPassword),
                    new HxJsonCallBack(this) {
                        @Override
                        public void onSuccess(LzyResponse data) {
                            closeProgressDialog(); 
                            //重置成功，保存密码
                            mSharedConfig.setUserPass(newPassword);
                            showNotifyToast(R.string.modify_password_success, false);
                            finish();
                        }

                        @Override
                        public void onFail(Throwable e) {
                            closeProgressDialog(); 
                            // The image is refreshed before the isFinish check, so a refresh can
                            // start even while the screen is finishing.
                            if (isShowingImgCode()) {
                                getPicAuthCode();
                            }
                            if (isFinish()) {
                                return;
                            }
                            if (e instanceof RequestFailException) {
                                RequestFailException exception = (RequestFailException) e;
                                switch (exception.getS()) {
                                    // Statuses 133 and 134 put the server message on the SMS code
                                    // label; any other status is shown as a toast.
                                    case 133:
                                    case 134:
                                        tvSmsCode.setSelected(true);
                                        tvSmsCode.setText(exception.getMessage());
                                        break;
                                    default:
                                        showNotifyToast(e.getMessage());
                                        break;
                                }
                            } else if (e instanceof SocketTimeoutException) {
                                showNotifyToast(R.string.error_net_timeout);
                            } else if (e instanceof UnknownHostException || e instanceof ConnectException) {
                                showNotifyToast(R.string.error_net);
                            } else {
                                showNotifyToast(e.getMessage());
                            }
                        }
                    });
        }

    }

    private void handleErrorMsg(int code, String msg) {
    }

    /*
     * @method showImgCode
     * @param isShow
     * @description 图片验证码显示/隐藏
     */
    private void showImgCode(boolean isShow) {
        // Each visibility change is also passed to VdsAgent with the same value.
        rlImgCode.setVisibility(isShow ? View.VISIBLE : View.GONE);
        VdsAgent.onSetViewVisibility(rlImgCode, isShow ? View.VISIBLE : View.GONE);
        tvImgCode.setVisibility(isShow ? View.VISIBLE : View.GONE);
        VdsAgent.onSetViewVisibility(tvImgCode, isShow ? View.VISIBLE : View.GONE);
    }

    /*
     * @method refreshInputState
     * @param
     * @description 密码输入框是否显示
     */
    private void refreshInputState() {
        this.etNewPassword.setInputType(cbPasswordLook.isChecked() ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT
                : InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        // Keeps the caret at the end of the text after the input type changes.
        etNewPassword.setSelection(etNewPassword.getText().toString().length());
        // Put back after setInputType because a password variation switches the font to monospace.
        etNewPassword.setTypeface(Typeface.DEFAULT);
    }

    /*
     * @method refreshConfirmInputState
     * @param
     * @description 确认输入框是否显示
     */
    private void refreshConfirmInputState() {
        this.etNewConfirmPassword.setInputType(cbConfirmPasswordLook.isChecked() ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT
                : InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        etNewConfirmPassword.setSelection(etNewConfirmPassword.getText().toString().length());
        etNewConfirmPassword.setTypeface(Typeface.DEFAULT);
    }

    private void initSafeKeyboard() {
        // Only the two password fields are registered, so the image and SMS code fields keep the
        // system keyboard.
        safeKeyboard = new SafeKeyboard(this, lvKeyboard, R.layout.layout_keyboard_containor,
                R.id.safeKeyboardLetter, lvRoot, rlvScrollView);
        safeKeyboard.putEditText(etNewPassword);
        safeKeyboard.putEditText(etNewConfirmPassword);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown that fetchCaptcha starts on a successful code request.
        tvFetchVerification.stop();
        if (safeKeyboard != null) {
            safeKeyboard.release();
            // Nulled after release so the check in onBackPressed skips it from then on.
            safeKeyboard = null;
        }
    }
}
