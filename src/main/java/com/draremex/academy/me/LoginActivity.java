/*
 * Drives the login screen, which has two modes: phone number with SMS code, or account with
 * password. On entry it clears stored tokens and cached user data. Both login paths, and the
 * SMS-code send, run through the view model and come back through observers registered in
 * dataObserver, or through LoginBusUtil for code login. A captcha dialog is shown when the server
 * answers with code 20125. A successful user is first stored on the view model with setNowData,
 * then passed to processIfLogin. That method either routes to category choice or finishes login:
 * it sets the push alias, saves the session and opens the home screen, unless phone binding is
 * needed.
 */
package com.draremex.academy.me;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.draremex.academy.base.AbsLifecycleActivity;
import com.draremex.academy.base.utils.JetpackSharedConfig;
import com.draremex.academy.common.CommonStart;
import com.draremex.academy.common.SharedSession;
import com.draremex.academy.common.URLConfig;
import com.draremex.academy.common.UserCacheManager;
import com.draremex.academy.duration.StatisticsHelper;
import com.draremex.academy.event.ChangeCategoryOrDirectionEvent;
import com.draremex.academy.event.FinishLoginActivityEvent;
import com.draremex.academy.event.FinishNavigationEvent;
import com.draremex.academy.main.AppContext;
import com.draremex.academy.main.HomeActivity;
import com.draremex.academy.me.info.model.VerCodeLoginModel;
import com.draremex.academy.me.info.util.LoginBusUtil;
import com.draremex.academy.me.info.view.GraphicVerCodeDialog;
import com.draremex.academy.me.info.view.VerificationCodeActivity;
import com.draremex.academy.network.HxJsonCallBack;
import com.draremex.academy.network.RequestExcutor;
import com.draremex.academy.network.databean.CategoryEntity;
import com.draremex.academy.network.databean.FinishHomeEvent;
import com.draremex.academy.network.databean.ImageCodeBean;
import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.network.databean.UserInfo;
import com.draremex.academy.network.databean.UserInfoV2;
import com.draremex.academy.network.requests.RefreshPicCodeRequest;
import com.draremex.academy.utils.BitmapUtils;
import com.draremex.academy.utils.LoginConfigUtil;
import com.draremex.academy.utils.PermissionProcessor;
import com.draremex.academy.utils.PhoneTabUtils;
import com.draremex.academy.utils.StringUtils;
import com.draremex.academy.utils.SystemUtils;
import com.draremex.academy.utils.ToastAlone;
import com.draremex.academy.view.BoldTextView;
import com.draremex.academy.view.dialog.CommonDialog;
import com.draremex.academy.view.dialog.PrivacyAgreementDialog;

import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.ThreadMode;

import com.draremex.app.android.DraremexAcademy.h4.R;
import com.lzy.okgo.cache.CacheMode;
import unnamed.SafeKeyboard;
import com.sankuai.waimai.router.core.UriRequest;
import com.sankuai.waimai.router.Router;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LoginActivity extends AbsLifecycleActivity<VerCodeLoginModel> {

    /**
     * Request code shared by toActivityBindPhoneNewActivity and onActivityResult, so only results
     * from BindPhoneNewActivity resume the login flow.
     */
    private static final int REQUEST_CODE_TO_BIND_PHONE = 10;

    @BindView(R.id.phone_num)
    EditText mUserNameEt;
    @BindView(R.id.btn_clear_account)
    View mClearAccount;

    @BindView(R.id.et_account_password)
    EditText mPassWordEt;
    @BindView(R.id.btn_clear_password)
    View mClearPassWord;

    @BindView(R.id.img_eye)
    ImageView mEye;

    @BindView(R.id.tv_host)
    TextView mHost;
    /**
     * True while the password is masked; onEyeClick flips it and derives both the eye icon and the
     * input type from it.
     */
    private boolean isCipher = true;
    /**
     * Intent extra key; initData shows any non-empty value under it as a toast on entry.
     */
    public static final String KICK = "KICK";

    @BindView(R.id.btn_login)
    TextView mLoginBtn;

    @BindView(R.id.btn_img_code_refresh)
    ImageView mIvCode;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.btn_clear_code_record)
    ImageView mIvClearCode;
    @BindView(R.id.rl_img_code)
    RelativeLayout mRlImgCode;

    /**
     * Captcha from the last successful refresh; its id is sent with the next refresh request, and
     * it stays null until the first one succeeds.
     */
    private ImageCodeBean mCurrentImageCodeBean;

    /**
     * Created only when the privacy check in onCreate passes, so requestPermission, onDestroy and
     * onRequestPermissionsResult all null-check it.
     */
    private PermissionProcessor permissionProcessor;

    /**
     * Created in initData, released and nulled in onDestroy; the back handler and captcha dialog
     * check for null before touching it.
     */
    private SafeKeyboard safeKeyboard;
    @BindView(R.id.lv_keyboard)
    LinearLayout lvKeyboard;
    @BindView(R.id.lv_root)
    View lvRoot;
    @BindView(R.id.rlv_scroll_view)
    View rlvScrollView;
    @BindView(R.id.ll_phone_root_view)
    LinearLayout llPhoneRootView;
    @BindView(R.id.ll_user_pwd_root_view)
    LinearLayout llUserPwdRootView;
    @BindView(R.id.txt_name)
    BoldTextView txtName;
    @BindView(R.id.btn_clear_phone_no)
    ImageView ivClearPhoneNo;
    @BindView(R.id.btn_get_ver_code_phone)
    TextView btnGetVerCodePhone;
    @BindView(R.id.et_input_phone)
    EditText etInputPhone;

    /**
     * Created lazily on first use and reused, so later calls replace its sure-click handler
     * instead of building a new dialog.
     */
    private GraphicVerCodeDialog graphicVerCodeDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_user);
        // The starting mode comes from the launching intent via the view model: the phone/code
        // panel unless it asks for the password view.
        ifShowPhoneRootView(!mViewModel.needChangeToPwdView(getIntent()));
        // Registration must come before the post below and stays until onDestroy, so the
        // FinishLoginActivityEvent and ChangeCategoryOrDirectionEvent subscribers receive events
        // for this screen's whole life.
        EventBus.getDefault().register(this);
        EventBus.getDefault().post(new FinishHomeEvent());
        // Empties both tokens and the cached user, so nothing from a previous session survives
        // into this login.
        clearToken();

        setStatusBarLightMode();

        // The image-code row starts hidden, so isEnable needs only account and password until
        // getPicAuthCode reveals the row.
        showImgCode(false);

        if (PrivacyAgreementDialog.isPrivacyShowed()) {
            if (permissionProcessor == null) {
                permissionProcessor = new PermissionProcessor();
            }
            // Permission is requested only from the dialog callback, after the privacy agreement
            // is handled.
            PrivacyAgreementDialog.showPrivacyAgreement(this, dialog -> requestPermission());
        }
    }

    private void clearToken() {
        JetpackSharedConfig.getInstance().setAccessToken("");
        JetpackSharedConfig.getInstance().setRefreshToken("");
        UserCacheManager.getInstance().clearUserInfo();
    }


    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        // Extras set by the bind-phone flow: whether to show the success toast or the tips dialog,
        // and which phone to prefill.
        boolean loginFromBind = intent.getBooleanExtra("LOGIN_FROM_BIND", false);
        boolean loginFromPhoneIsExist = intent.getBooleanExtra("LOGIN_PHONE_IS_EXIST", false);
        String phone = intent.getStringExtra("LOGIN_PHONE");

        if (loginFromBind) {
            // 从绑定手机号进入到登录页面
            if (loginFromPhoneIsExist) {
                // 手机号已经存在
                showNotifyToast(R.string.bind_phone_success_login);
            } else {
                showBindTipsDialog();
            }
            // The phone is prefilled only if it passes checkPhone, so a missing or malformed extra
            // leaves the account field untouched.
            if (StringUtils.checkPhone(phone)){
                mUserNameEt.setText(phone);
            }
        }

        String kick = intent.getStringExtra(KICK);
        if (!TextUtils.isEmpty(kick)) {
            showNotifyToast(kick);
        }

        // Done after the possible prefill; the keyboard controls only the account and password
        // fields, not the phone or image-code inputs.
        initSafeKeyboard();
    }

    /**
     * Lets other screens close this one over EventBus; delivered on the main thread because finish
     * touches the activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishLoginActivityEvent(FinishLoginActivityEvent finishLoginActivityEvent) {
        finish();
    }

    private void showBindTipsDialog() {
        CommonDialog.create()
                .setMessage(getString(R.string.bind_phone_success_dialog))
                .setBtnType(CommonDialog.BtnType.SINGLE)
                .setPositiveText(getString(R.string.bind_phone_success_dialog_btn))
                .show(getSupportFragmentManager());
    }

    @Override
    public void initViews() {
        super.initViews();
        renderHost();

        // Prefills the account field with the cached user's mobile; either a missing user or an
        // empty mobile leaves the field as it is.
        UserInfo sharedUserInfo = UserCacheManager.getInstance().getUserInfo();
        if (sharedUserInfo == null) {
            return;
        }
        String phone = sharedUserInfo.getMobile();
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        mUserNameEt.setText(phone);
    }

    @Override
    public void initListener() {
        super.initListener();
        mUserNameEt.addTextChangedListener(new DefaultTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Each edit updates the clear button and re-evaluates isEnable, so the login
                // button tracks all required fields.
                String curAccount = mUserNameEt.getText().toString().trim();
                mClearAccount.setVisibility(TextUtils.isEmpty(curAccount) ? View.GONE : View.VISIBLE);
                mLoginBtn.setEnabled(isEnable());
            }
        });
        mUserNameEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String curAccount = mUserNameEt.getText().toString().trim();
                // The clear button shows only while the field is focused and holds non-blank text.
                mClearAccount.setVisibility((hasFocus && !TextUtils.isEmpty(curAccount)) ? View.VISIBLE : View.GONE);
                mUserNameEt.setSelection(curAccount.length());
            }
        });
        mPassWordEt.addTextChangedListener(new DefaultTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String curAccount = mPassWordEt.getText().toString().trim();
                mClearPassWord.setVisibility(TextUtils.isEmpty(curAccount) ? View.GONE : View.VISIBLE);
                mLoginBtn.setEnabled(isEnable());
            }
        });
        mPassWordEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String curAccount = mPassWordEt.getText().toString().trim();
                mClearPassWord.setVisibility((hasFocus && !TextUtils.isEmpty(curAccount)) ? View.VISIBLE : View.GONE);
                mPassWordEt.setSelection(curAccount.length());
            }
        });
        //处理密码框的回车事件
        mPassWordEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Enter or IME action on the password field goes through the login button's click
                // handler, the same path as a tap; returning false leaves the event unconsumed.
                mLoginBtn.callOnClick();
                return false;
            }
        });

        mEtCode.addTextChangedListener(new DefaultTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The image code only matters to isEnable while its row is visible, but any edit
                // re-checks the button.
                mLoginBtn.setEnabled(isEnable());
            }
        });
        mEtCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String trim = mEtCode.getText().toString().trim();
                mEtCode.setSelection(trim.length());
            }
        });
        //处理验证码的回车事件
        mEtCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                mLoginBtn.callOnClick();
                return false;
            }
        });
        etInputPhone.addTextChangedListener(new DefaultTextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                super.beforeTextChanged(s, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // Reformats the phone text as it is typed; the value is cleaned again with
                // replaceTab before it is validated in getVerCode.
                PhoneTabUtils.setPhoneTab(etInputPhone, s, start);
            }

            @Override
            public void afterTextChanged(Editable s) {
                String phone = etInputPhone.getText().toString().trim();
                ivClearPhoneNo.setVisibility(!TextUtils.isEmpty(phone) ? View.VISIBLE : View.GONE);
                // Any non-blank text enables the send button; the real format check happens in
                // getVerCode, which toasts on failure.
                btnGetVerCodePhone.setEnabled(!TextUtils.isEmpty(phone));
            }
        });

        etInputPhone.setOnFocusChangeListener((v, hasFocus) -> {
            String phone = etInputPhone.getText().toString().trim();
            ivClearPhoneNo.setVisibility((hasFocus && !TextUtils.isEmpty(phone)) ? View.VISIBLE : View.GONE);
            etInputPhone.setSelection(phone.length());
        });
    }

    /**
     * 是否可点击登录按钮
     *
     * @return true可点击，false不可点击
     */
    private boolean isEnable() {
        // Fields are trimmed, so whitespace-only input counts as empty. With the image-code row
        // visible, account "a" and password "x" still give false until a code is typed.
        String account = mUserNameEt.getText().toString().trim();
        String password = mPassWordEt.getText().toString().trim();
        if (isShowingImgCode()) {
            String imgCode = mEtCode.getText().toString().trim();
            if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password) || TextUtils.isEmpty(imgCode)) {
                return false;
            } else {
                return true;
            }
        } else {
            if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @OnClick(R.id.tv_user_agree)
    void onHXUserAgree(View view) {
        CommonStart.toUserAgreement(this);
    }

    @OnClick(R.id.tv_user_privacy_agree)
    void onHXUserPrivacyAgree(View view) {
        CommonStart.onUserPrivacyAgreement(this);
    }

    @OnClick(R.id.btn_clear_account)
    void onClearAccountClick(View v) {
        // Clearing fires the text watcher, which hides this button and disables login again.
        mUserNameEt.setText(null);
    }

    @OnClick(R.id.btn_clear_code_record)
    void onClearCodeClick(View v) {
        mEtCode.setText(null);
    }

    @OnClick(R.id.btn_img_code_refresh)
    void onImgCodeRefreshClick(View v) {
        // Each tap fetches a new captcha image for the current one's id.
        getPicAuthCode();
    }

    @OnClick(R.id.img_eye)
    void onEyeClick(View v) {
        isCipher = !isCipher;
        mEye.setImageResource(isCipher ? R.drawable.icon_close_eye : R.drawable.icon_open_eye);
        // Both types keep TYPE_CLASS_TEXT; only the variation switches between masked and visible
        // password.
        mPassWordEt.setInputType(isCipher ? InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT : InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
        // Changing the input type can move the cursor, so it is put back at the end of the trimmed
        // text.
        mPassWordEt.setSelection(mPassWordEt.getText().toString().trim().length());
    }

    @OnClick(R.id.btn_clear_password)
    void onClearPassWordClick(View v) {
        mPassWordEt.setText(null);
    }

    @OnClick(R.id.btn_login)
    public void onLoginClick(View view) {
        // The IME is hidden first so toasts and the progress dialog from loginByAccount are not
        // covered.
        SystemUtils.hideInputMethod(this, mPassWordEt);
        loginByAccount();
    }

    private void getPicAuthCode() {
        // The first refresh sends an empty id because no captcha exists yet; later ones send the
        // id of the image being replaced.
        RequestExcutor.execute(this, CacheMode.NO_CACHE, new RefreshPicCodeRequest(mCurrentImageCodeBean != null ? mCurrentImageCodeBean.getPicAuthCodeId() : ""), new HxJsonCallBack<ImageCodeBean>(this) {
            @Override
            public void onSuccess(LzyResponse<ImageCodeBean> response) {
                mCurrentImageCodeBean = response.getData();
                // A successful response reveals the image-code row if hidden, which makes that
                // code a required field in isEnable.
                if (!isShowingImgCode()) {
                    showImgCode(true);
                }
                // The picture string is turned into a bitmap by BitmapUtils.stringtoBitmap.
                mIvCode.setImageBitmap(BitmapUtils.stringtoBitmap(response.getData().getPicture()));
            }

            @Override
            public void onFail(Throwable e) {

            }

        });
    }

    private void toActivityBindPhoneNewActivity(UserInfoV2 userInfoV2) {
        Intent intent = new Intent(this, BindPhoneNewActivity.class);
        // The login response user goes along, and the result comes back to onActivityResult under
        // REQUEST_CODE_TO_BIND_PHONE.
        intent.putExtra("USER_INFO", userInfoV2);
        startActivityForResult(intent, REQUEST_CODE_TO_BIND_PHONE);
    }

    @OnClick(R.id.btn_register)
    public void onRegisterClick(View view) {
        startActivity(new Intent(this, RegisterAndResetPassWordActivity.class));
    }

    @OnClick(R.id.btn_forget_password)
    public void onForgetPasswordClick(View view) {
        Intent intent = new Intent(this, RegisterAndResetPassWordActivity.class);
        // Same screen as registration, with type 2 passed as an extra.
        intent.putExtra("type", 2);
        startActivity(intent);
    }

    @OnClick(R.id.tv_host)
    void onHostClick(View view) {
        // Environment switching is offered only in non-release builds, matching renderHost, which
        // shows the host label only there.
        if (!AppContext.isRelease()) {
            startActivity(new Intent(this, ChangeUrlActivity.class));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the subscription made in onCreate.
        EventBus.getDefault().unregister(this);
        if (permissionProcessor != null) {
            permissionProcessor.destroy();
        }
        if (safeKeyboard != null) {
            safeKeyboard.release();
            safeKeyboard = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes the custom keyboard if it is showing, and only a second press leaves
        // the screen.
        if (safeKeyboard != null && safeKeyboard.isShowing(false)) {
            safeKeyboard.hideKeyboard();
        } else {
            super.onBackPressed();
        }
    }

    private void renderHost() {
        if (AppContext.isRelease()) {
            mHost.setVisibility(View.GONE);
        } else {
            mHost.setVisibility(View.VISIBLE);
            // Non-release builds show the current server environment so testers can tell which
            // backend they are on.
            mHost.setText("当前环境：" + URLConfig.getCurrentEnvironment());
        }
    }

    private void showImgCode(boolean isShow) {
        if (isShow) {
            mRlImgCode.setVisibility(View.VISIBLE);
        } else {
            mRlImgCode.setVisibility(View.GONE);
        }
    }

    private boolean isShowingImgCode() {
        // Visibility of the image-code row is the only record of whether a captcha is required,
        // and isEnable and getPicAuthCode both read it.
        return mRlImgCode.getVisibility() == View.VISIBLE;
    }

    private void requestPermission() {
        if (permissionProcessor == null) {
            // Does nothing unless onCreate created the processor.
            return;
        }
        permissionProcessor.checkAndRequestStoragePermission(this, new PermissionProcessor.PermissionCallbackNew() {
            @Override
            public void onPermissionsGranted() {
            }

            @Override
            public void onPermissionsDenied() {
                // Only a denial produces feedback: a long toast; the other outcomes have no action
                // here.
                ToastAlone.longToast(R.string.storage_permission_no_hint);
            }

            @Override
            public void onPermissionsAllGranted() {
            }

            @Override
            public void onPermissionsDeniedAgain() {
                super.onPermissionsDeniedAgain();
            }
        }, null);
    }

    /**
     * 初始化自定义键盘
     */
    private void initSafeKeyboard() {
        // Binds the keyboard to its container, layout and the root and scroll views it works with.
        safeKeyboard = new SafeKeyboard(this, lvKeyboard, R.layout.layout_keyboard_containor, R.id.safeKeyboardLetter, lvRoot, rlvScrollView);
        safeKeyboard.putEditText(mUserNameEt);
        safeKeyboard.putEditText(mPassWordEt);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the bind-phone screen resumes login. The returned user is stored
        // as a password login and then goes through the same processIfLogin path as a direct
        // login.
        if (RESULT_OK == resultCode && REQUEST_CODE_TO_BIND_PHONE == requestCode) {
            UserInfoV2 userInfo = (UserInfoV2) data.getSerializableExtra("USER_INFO");
            setNowData(userInfo, false);
            processIfLogin(userInfo, false);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionProcessor != null) {
            // Forwards results to the processor so its callback from requestPermission can fire.
            permissionProcessor.continueProcessPermission(requestCode, permissions, grantResults);
        }
    }

    @OnClick(R.id.tv_to_ver_code)
    void onToUserPwdClick(View view) {
        // Switches to the account/password panel.
        ifShowPhoneRootView(false);
    }

    @OnClick(R.id.tv_to_user_pwd)
    void onToPhoneVerCodeClick(View view) {
        // Switches back to the phone/verification-code panel.
        ifShowPhoneRootView(true);
    }

    @OnClick(R.id.btn_clear_phone_no)
    void onClearPhoneNoClick(View view) {
        etInputPhone.setText(null);
    }

    @OnClick(R.id.btn_get_ver_code_phone)
    void onGetVerCodePhoneClick(View view) {
        // The first send carries no captcha; if the server replies 20125, the dialog opened from
        // observeSendVerCode calls getVerCode again with the entered captcha and its uuid.
        getVerCode("", "");
    }

    /**
     * 显示验证码登录界面或账号密码登录界面
     *
     * @param ifShow true显示验证码登录界面
     */
    private void ifShowPhoneRootView(boolean ifShow) {
        // Exactly one panel is visible at a time, and the title text changes with it.
        if (ifShow) {
            llPhoneRootView.setVisibility(View.VISIBLE);
            llUserPwdRootView.setVisibility(View.GONE);
            txtName.setText("登录嗨学");
        } else {
            llPhoneRootView.setVisibility(View.GONE);
            llUserPwdRootView.setVisibility(View.VISIBLE);
            txtName.setText("账号登录");
        }
    }

    private void getVerCode(String verCode, String verUuid) {
        String phone = etInputPhone.getText().toString().trim();
        // Empty input and a failed checkPhone show the same phone-error toast.
        if (TextUtils.isEmpty(phone)) {
            ToastAlone.longToast(getResources().getString(R.string.phone_error));
            return;
        }
        // The number is cleaned with StringUtils.replaceTab before checkPhone, so the check and
        // the request see the same value.
        phone = StringUtils.replaceTab(phone);
        if (!StringUtils.checkPhone(phone)) {
            ToastAlone.longToast(getResources().getString(R.string.phone_error));
            return;
        }
        // The progress dialog is closed in observeSendVerCode when the response arrives.
        showProgressDialog();
        mViewModel.getVerCode(this, phone, verCode, verUuid, "LOGIN_CODE");
    }

    private void showGraphicCodeDialog(boolean isVerCodeLogin) {
        if (graphicVerCodeDialog == null) {
            graphicVerCodeDialog = new GraphicVerCodeDialog();
        }
        // Hides the custom keyboard so it does not cover the captcha dialog.
        if (safeKeyboard != null && safeKeyboard.isShowing(false)) {
            safeKeyboard.hideKeyboard();
        }
        graphicVerCodeDialog.show(getSupportFragmentManager());
        // The handler is set on every show, so the isVerCodeLogin of the latest call decides what
        // happens on confirm.
        graphicVerCodeDialog.setOnSureClick((pic, uuid) -> {
            graphicVerCodeDialog.dismiss();
            // The captcha uuid is stored in both cases. For login (true) the code and uuid are
            // only saved on the view model and no request is resent; the user must submit again.
            // For SMS (false) the send is retried at once.
            mViewModel.setCaptchaUuid(uuid);
            if (isVerCodeLogin) {
                mViewModel.setGraphicVerCode(pic);
                mViewModel.setUuid(uuid);
            } else {
                getVerCode(pic, uuid);
            }
        });
    }

    private void loginByAccount() {
        String account = mUserNameEt.getText().toString().trim();
        String password = mPassWordEt.getText().toString().trim();
        // The account is accepted if it passes any one of the four checks: phone, mail, card or
        // card-mail.
        if (!StringUtils.checkPhone(account) && !StringUtils.checkMail(account) && !StringUtils.checkCard(account) && !StringUtils.checkCardMail(account)) {
            ToastAlone.longToast("请输入正确的账号!");
            return;
        }
        // Only emptiness is checked here; the toast text states the length rule.
        if (TextUtils.isEmpty(password)) {
            ToastAlone.longToast("请输入6-16位密码!");
            return;
        }
        showProgressDialog();
        // The result comes back through the observer set up in observeLoginByAccount, which closes
        // the progress dialog.
        mViewModel.loginByAccountPwd(this, mViewModel.getLoginUserNamePwdBody(account, password));
    }

    @Override
    public void dataObserver() {
        // Observers are registered here once, before any request can be made from this screen.
        observeSendVerCode();
        observeLoginByVerCode();
        observeLoginByAccount();
    }

    private void observeLoginByAccount() {
        // Handles the password-login result. Without a user: 20125 opens the captcha dialog in
        // login mode, 20137 opens mobile binding, and any other code, 20136 included, shows the
        // server message. With a user it stores and processes it.
        mViewModel.getLoginByVerCode().observe(this, loginByVerCodeVoResponse -> {
            closeProgressDialog();
            int code = loginByVerCodeVoResponse.getCode();
            String msg = loginByVerCodeVoResponse.getMsg();
            UserInfoV2 user = loginByVerCodeVoResponse.getUserInfoV2();
            if (user == null) {
                if (code == 20125) {
                    showGraphicCodeDialog(true);
                } else if (code == 20136) {
                    ToastAlone.longToast(msg);
                } else if (code == 20137) {
                    BindTelephoneActivity.navigateToBindMobile(this);
                } else {
                    ToastAlone.longToast(msg);
                }
            } else {
                // The user and flag must be stored before processIfLogin, since a later
                // ChangeCategoryOrDirectionEvent reads them back from the view model.
                setNowData(user, false);
                processIfLogin(user, false);
            }
        });
    }

    private void observeLoginByVerCode() {
        // Code login finishes on another screen; the user arrives through LoginBusUtil and is
        // marked as a code login.
        LoginBusUtil.observeVerCodeLogin(this, user -> {
            setNowData(user, true);
            processIfLogin(user, true);
        });
    }

    private void observeSendVerCode() {
        mViewModel.getVerCode().observe(this, verCodeVoResponse -> {
            closeProgressDialog();
            // The phone is read from the field when the response arrives, not when the request was
            // sent.
            String phone = etInputPhone.getText().toString().trim();
            int code = verCodeVoResponse.getCode();
            String msg = verCodeVoResponse.getMsg();
            if (code == 200) {
                // On 200 the code-entry screen opens with the phone and the value 17. On 20125 the
                // captcha dialog opens in SMS mode, and any other code shows the server message.
                VerificationCodeActivity.navigateToCodeActivity(this, phone, 17);
            } else if (code == 20125) {
                showGraphicCodeDialog(false);
            } else if (code == 20136) {
                ToastAlone.longToast(msg);
            } else {
                ToastAlone.longToast(msg);
            }
        });
    }

    /**
     * Fired once the user picks a category after toChoiceSku. Login is finished with the user and
     * flag stored by setNowData, and a null category, so processRealLogin writes no category to
     * the session.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeCategoryOrDirectionEvent(ChangeCategoryOrDirectionEvent changeCategoryOrDirectionEvent) {
        processRealLogin(mViewModel.getUserInfoV2(), null, mViewModel.isVerCodeLogin());
    }

    private void toChoiceSku() {
        Router.startUri(new UriRequest(this, "/common/sku/category"));
    }

    private void processIfLogin(UserInfoV2 user, boolean verCodeLogin) {
        // A null user does nothing. An empty category list, or a null first entry, sends the user
        // to category choice. Otherwise the first category is used to finish login.
        if (user != null) {
            List<CategoryEntity> list = user.getCategory();
            if (list == null || list.size() == 0) {
                toChoiceSku();
            } else {
                final CategoryEntity categoryEntity = list.get(0);
                if (categoryEntity != null) {
                    processRealLogin(user, categoryEntity, verCodeLogin);
                } else {
                    toChoiceSku();
                }
            }
        }
    }

    private void processRealLogin(UserInfoV2 user, CategoryEntity categoryEntity, boolean verCodeLogin) {
        // Push is turned back on if it was stopped, before anything else is done for the logged-in
        // user.
        if (JPushInterface.isPushStopped(this)) {
            JPushInterface.resumePush(this);
        }
        // If the user must bind a mobile, only the bind screen is opened and everything below is
        // skipped. Login resumes in onActivityResult.
        if (user.isRequireMobileBinding()) {
            toActivityBindPhoneNewActivity(user);
            return;
        }
        // When the user's mobile passes checkCard, BindPhoneActivity is opened and this screen is
        // not finished. No alias or category is set, but the session writes below still run.
        if (StringUtils.checkCard(user.getMobile())) {
            toActivity(BindPhoneActivity.class);
        } else {
            if (AppContext.isRelease()) {
                // Release builds use the plain uid as the push alias. Other builds prefix it with
                // "test_", so uid 42 becomes "test_42".
                JPushInterface.setAlias(this, 0, String.valueOf(user.getUid()));
            } else {
                JPushInterface.setAlias(this, 0, "test_" + String.valueOf(user.getUid()));
                JPushInterface.setAlias(this, "test_" + String.valueOf(user.getUid()), new TagAliasCallback() {
                    @Override
                    public void gotResult(int i, String s, Set<String> set) {

                    }
                });
            }
            if (categoryEntity != null) {
                mSharedSession.setCategoryId(categoryEntity.getId());
                mSharedSession.setCategoryName(categoryEntity.getName());
                // The direction is written only when positive, so a 0 from the server keeps
                // whatever direction id the session already had.
                if (categoryEntity.getDirectionId() > 0) {
                    mSharedSession.setDirectionId(categoryEntity.getDirectionId());
                }
            }
            // Opens home and finishes this activity.
            toActivityAfterFinishThis(HomeActivity.class);
        }
        // Posted on both paths that pass the binding check.
        EventBus.getDefault().post(new FinishNavigationEvent());
        EventBus.getDefault().post(new FinishHomeEvent());
        if (verCodeLogin) {
            // The flag is set on the user before it is saved on the next lines, so the stored
            // session records that this was a code login.
            user.setVerCodeLogin(true);
        }
        UserCacheManager.getInstance().setLogin(true);
        // After the login flag, the user is saved to SharedSession and LoginConfigUtil.
        SharedSession.getInstance().setUserInfo(user);
        LoginConfigUtil.setLoginConfig(this, user);
        // Runs last because it reads the uid back from SharedSession, which holds the new user
        // only after setUserInfo above.
        StatisticsHelper.Companion.getInstance().setUidParam(SharedSession.getInstance().getUid()).setVersionParam(SharedSession.getInstance().getVersionName()).installOrUpdateConfig();
    }

    private void setNowData(UserInfoV2 user, boolean ifVerCode) {
        // Both values are read again by onChangeCategoryOrDirectionEvent when login finishes after
        // category choice.
        mViewModel.setUserInfoV2(user);
        mViewModel.setVerCodeLogin(ifVerCode);
    }
}
