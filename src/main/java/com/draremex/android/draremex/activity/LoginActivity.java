/*
 * Login screen: one text watcher enables the login button only while the username passes the phone
 * or email check and the password is non-empty. The button sends a login request, and a successful
 * reply triggers a category request whose result picks the next screen in processLogin.
 * processLogin also finishes the screens held in HOME and NAVI and saves the session through
 * spUtils. A result with request code 102 carrying credentials logs in directly.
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

import cn.jpush.android.api.JPushInterface;
import cn.dalmevia.android.common.activity.HomeActivity;
import cn.dalmevia.android.common.callback.CommonHttpListener;
import cn.dalmevia.android.common.utils.MyLog;
import cn.dalmevia.android.common.utils.RegUtils;

import com.draremex.android.draremex.domain.CategoryInfo;
import com.draremex.android.draremex.domain.UserInfo;
import com.draremex.android.draremex.params.EmptyParams;
import com.draremex.android.draremex.params.LoginParams;
import com.draremex.android.draremex.utils.Const;
import com.draremex.app.android.DraremexAcademy.h4.R;
import com.litesuits.http.response.Response;
import com.testin.agent.TestinAgent;

/**
 * 登陆页面
 */
public class LoginActivity extends BaseHintActivity {

    @Bind(R.id.et_username)
    EditText etUsername;
    @Bind(R.id.et_password)
    EditText etPassword;
    @Bind(R.id.bt_login)
    Button btLogin;
    @Bind(R.id.tv_register)
    TextView tvRegister;
    @Bind(R.id.tv_forget_password)
    TextView tvForgetPassword;

    /**
     * FROM is put as true when opening registration; FLAG is read in initDatas to decide whether
     * the toolbar's left button shows.
     */
    public static final String FROM = "FROM";
    public static final String FLAG = "FLAG";
    /**
     * Static handles to other screens, finished by processLogin; NavigationActivity sets NAVI on
     * create and clears it on destroy.
     */
    public static HomeActivity HOME;
    public static NavigationActivity NAVI;
    private boolean isShowBack; // 为 false 时隐藏左侧按钮
    /**
     * Trimmed values set by the text watcher or by onActivityResult; bt_login sends whatever they
     * hold.
     */
    String username;
    String password;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
    }

    @Override
    protected void initDatas() {
        super.initDatas();
        tb.setTitleNotBack(cn.dalmevia.resource.R.string.login);
        // onDestroy clears this only if it still points here, so a newer login screen's
        // registration survives.
        ResetPasswordActivity.LOGIN = this;
        // Defaults to true when the extra is absent.
        isShowBack = getIntent().getBooleanExtra(FLAG, true);
        if (!isShowBack) {
            tb.hiddenLeft();
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both fields are re-read on each change, so one watcher serves both. Example: an
                // empty username gives a disabled button whatever the password. Before the first
                // edit the button keeps the state the layout gives it.
                username = etUsername.getText().toString().trim();
                password = etPassword.getText().toString().trim();
                if (!TextUtils.isEmpty(username) && (RegUtils.isPhone(username) ||
                        RegUtils.isEmail(username)) && !TextUtils.isEmpty(password)) {
                    btLogin.setEnabled(true);
                } else {
                    btLogin.setEnabled(false);
                }
            }
        };
        etUsername.addTextChangedListener(watcher);
        etPassword.addTextChangedListener(watcher);
    }

    @OnClick(R.id.bt_login)
    public void bt_login(View view) {
        hiddenHint();
        // Sends the username and password fields, not the text boxes, so values from
        // onActivityResult are used as given.
        http.executeAsync(new LoginParams(username, password).setHttpListener(new CommonHttpListener<UserInfo>(getErrorActivity()) {
            @Override
            public void onSuccess(UserInfo userInfo, Response<UserInfo> response) {
                super.onSuccess(userInfo, response);
                // The push alias is set before the reply is checked, so it runs on both branches.
                JPushInterface.setAlias(LoginActivity.this.getActivity(), username, null);
                // Success needs both a success status and non-null data; otherwise a message from
                // getMessage is shown as the hint and logged.
                if (isSuccess(userInfo) && userInfo.getData() != null) {
                    getCategory(userInfo);
                } else {
                    String message = getMessage(userInfo, cn.dalmevia.resource.R.string.login_fail);
                    setHint(message);
                    MyLog.d("login fail:{}", message);
                }
            }
        }));

    }

    /**
     * needSelect true goes to SelectCategoryActivity; otherwise the first category in the login
     * reply, if there is one, is saved as current before going home.
     */
    final void processLogin(UserInfo userInfo, boolean needSelect) {
        if (userInfo.getData().getMobile() != null && userInfo.getData().getMobile().startsWith("1111")) {
            toActivityAfterFinishThis(VerifyPhoneActivity.class);  // 未验证手机号的情况
        } else {  // 已经验证过手机号的情况
            if (needSelect) {
                toActivityAfterFinishThis(SelectCategoryActivity.class);
            } else {
                if (userInfo.getData().getCategory() != null && userInfo.getData().getCategory().size() > 0) {
                    UserInfo.DataEntity.CategoryEntity categoryEntity = userInfo.getData().getCategory().get(0);
                    spUtils.saveCategoryId(categoryEntity.getId());
                    spUtils.saveCategoryName(categoryEntity.getName());
                }
                toActivityAfterFinishThis(HomeActivity.class);
            }
        }
        // Earlier screens are finished only after the next one is started; session, user, uid and
        // credentials are then saved, with setLogin(true) last.
        if (NAVI != null) NAVI.finish();
        if (HOME != null) HOME.finish();
        MyLog.d("login success:{}", username);
        spUtils.setSK(userInfo.getData().getSk());
        spUtils.setUser(userInfo.getData());
        spUtils.setUid(userInfo.getData().getUid());
        spUtils.saveUserInfo(username, password);
        TestinAgent.setUserInfo(username);
        spUtils.setLogin(true);
    }

    /**
     * Fetches categories for the logged-in uid. Example: 8 entries is more than 7, so processLogin
     * gets needSelect true; 7 or fewer, or null data, gives false; a failed status calls neither.
     */
    public void getCategory(final UserInfo userInfo) {
        http.executeAsync(new EmptyParams(userInfo.getData().getUid()).setHttpListener(new CommonHttpListener<CategoryInfo>(getErrorActivity()) {
            @Override
            public void onSuccess(CategoryInfo categoryInfo, Response<CategoryInfo> response) {
                super.onSuccess(categoryInfo, response);
                if (isSuccess(categoryInfo)) {
                    if (categoryInfo.getData() != null && categoryInfo.getData().size() > 7) {
                        processLogin(userInfo, true);
                    } else {
                        processLogin(userInfo, false);
                    }
                }
            }

        }));
    }

    @OnClick(R.id.tv_register)
    public void tv_register(View view) {
        Intent intent = new Intent(getActivity(), RegisterActivity.class);
        intent.putExtra(FROM, true);
        startActivity(intent);
    }

    @OnClick(R.id.tv_forget_password)
    public void tv_forget_password(View view) {
        toActivityForResult(new Intent(getActivity(), FindPasswordActivity.class), Const.RESET_PASSWORD_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {

        // Only request code 102 with RESULT_OK is handled: the user and psw extras replace the
        // credentials and bt_login(null) sends them at once, skipping the enable check the watcher
        // applies.
        switch (requestCode) {
            case 102:
                if (resultCode == RESULT_OK) {
                    username = intent.getStringExtra("user");
                    password = intent.getStringExtra("psw");
                    bt_login(null);
                }
                break;
            default:
                break;

        }

        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onLeftImageClick() {
        super.onLeftImageClick();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ResetPasswordActivity.LOGIN == this) ResetPasswordActivity.LOGIN = null;
    }

}
