/*
 * Lets the user bind a phone number by requesting an SMS code and then submitting the number with
 * that code. Text watchers on both inputs enable the send-code and submit buttons through checks
 * on the view model. A send-code request starts the countdown and asks the view model for a
 * "BIND_MOBILE" code. A 20125 reply opens a picture-code dialog whose confirm stores the uuid on
 * the view model and requests again. Submitting shows a progress dialog and calls bindTelephone.
 * Its observer closes the dialog, then either posts the returned user info through LoginBusUtil
 * and finishes, or toasts the message.
 */
package com.draremex.academy.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draremex.academy.base.AbsLifecycleActivity;
import com.draremex.academy.me.info.model.VerCodeLoginModel;
import com.draremex.academy.me.info.util.LoginBusUtil;
import com.draremex.academy.me.info.view.GraphicVerCodeDialog;
import com.draremex.academy.me.info.view.widget.DelayCountDownTimer;
import com.draremex.academy.network.databean.UserInfoV2;
import com.draremex.academy.utils.PhoneTabUtils;
import com.draremex.academy.utils.StringUtils;
import com.draremex.academy.utils.ToastAlone;

import unnamed.R;

/**
 * 通过短信验证码绑定手机号
 */
public class BindTelephoneActivity extends AbsLifecycleActivity<VerCodeLoginModel> {


    @BindView(R.id.et_input_phone)
    EditText etInputPhone;
    @BindView(R.id.et_input_ver_code)
    EditText etVerificationCode;
    @BindView(R.id.tvGetVerCode)
    TextView tvSendVerificationCode;
    @BindView(R.id.btn_submit)
    TextView btnSure;

    public static void navigateToBindMobile(Context context) {
        context.startActivity(new Intent(context, BindTelephoneActivity.class));
    }

    private DelayCountDownTimer delayCountDownTimer ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_telephone);
        setStatusBarLightMode();

        // Registers the view model as a lifecycle observer of this activity so it receives the
        // activity's lifecycle events.
        getLifecycle().addObserver(mViewModel);

        // The countdown drives the send-code view, so the same view both triggers the request and
        // shows the remaining time.
        delayCountDownTimer = new DelayCountDownTimer(this, tvSendVerificationCode, false);
    }

    @Override
    public void initEvent() {
        // The send-code view starts disabled and is only enabled by the phone watcher below once
        // the view model accepts the trimmed number.
        tvSendVerificationCode.setEnabled(false) ;

        etInputPhone.addTextChangedListener(new DefaultTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Submit depends on both fields, so this watcher and the code-field watcher each
                // re-evaluate it through isEnable.
                btnSure.setEnabled(isEnable());
                tvSendVerificationCode.setEnabled(mViewModel.isEnable(etInputPhone.getText().toString().trim())) ;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // PhoneTabUtils adjusts the field text while typing, which is why the number is
                // passed through StringUtils.replaceTab before it is validated or sent.
                PhoneTabUtils.setPhoneTab(etInputPhone, s, start);
            }
        });


        etVerificationCode.addTextChangedListener(new DefaultTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                btnSure.setEnabled(isEnable());
            }
        });

    }

    @Override
    public void dataObserver() {
        super.dataObserver();
        getVerCodeObserver() ;
        bindMobileObserver() ;
    }

    private void getVerCodeObserver() {
        // A 200 reply needs no action because the countdown was already started in
        // getVerificationCode; any code other than 200 or 20125 just shows the server message.
        mViewModel.getVerCode().observe(this, vo -> {
            int code  = vo.getCode() ;
            String msg = vo.getMsg();
            switch (code) {
                case 200:
                    break;
                case 20125://需要用户输入图形验证码
                    showGraphicCodeDialog();
                    break;
                default:
                    ToastAlone.shortCenterToast(msg);
                    break;
            }
        });
    }

    private void bindMobileObserver() {

        // Success is decided by a non-null UserInfoV2, not by a status code; the progress dialog
        // opened in sureCommit is closed on either outcome.
        mViewModel.getLoginByVerCode().observe(this, vo -> {
            closeProgressDialog();


            UserInfoV2 userInfoV2 = vo.getUserInfoV2();
            if (userInfoV2 != null) {
                LoginBusUtil.postVerCodeLogin(userInfoV2);
                finish();

            }else{
                ToastAlone.longToast(vo.getMsg());
            }

        });

    }


    /**
     * Created on first use and then reused, so repeated 20125 replies show the same dialog
     * instance.
     */
    private GraphicVerCodeDialog graphicVerCodeDialog;

    private void showGraphicCodeDialog(){
        if (null == graphicVerCodeDialog) {
            graphicVerCodeDialog = new GraphicVerCodeDialog();
        }
        graphicVerCodeDialog.show(getSupportFragmentManager());
        // The listener is set on each show and replaces the previous one; the uuid is stored on
        // the view model before the code is requested again with the typed picture code.
        graphicVerCodeDialog.setOnSureClick((imgCode, uuid) -> {
            graphicVerCodeDialog.dismiss();

            mViewModel.setBindUuid(uuid);
            getVerificationCode(imgCode, uuid);
        });
    }

    @OnClick({R.id.iv_back, R.id.tvGetVerCode, R.id.btn_submit})
    public void onViewClicked(View view) {
        final int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.btn_submit) {
            sureCommit();
        } else if (id == R.id.tvGetVerCode) {
            // The first request carries empty picture code and uuid; only the dialog path supplies
            // real values.
            getVerificationCode("", "");
        }
    }

    /**
     * Shared by the send-code button and the picture-code dialog. The emptiness check runs on the
     * raw trimmed text, and checkPhone runs on the text after replaceTab. The countdown starts
     * before the request is made.
     */
    private void getVerificationCode(String imgCode, String uuid) {

        String phone = etInputPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastAlone.longToast(getResources().getString(R.string.phone_error));
            return;
        }

        final String tempPhone = StringUtils.replaceTab(phone);
        if (!StringUtils.checkPhone(tempPhone)) {
            ToastAlone.longToast(getResources().getString(R.string.phone_error));
            return;
        }

        delayCountDownTimer.start();
        mViewModel.getVerCode(this, tempPhone, imgCode, uuid, "BIND_MOBILE");
    }


    /**
     * Checks run in order: empty phone, phone format after replaceTab, then empty code. Each
     * failure shows a toast and returns before the progress dialog is shown.
     */
    private void sureCommit() {
        String phone = etInputPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastAlone.longToast(getResources().getString(R.string.phone_error));
            return;
        }
        phone = StringUtils.replaceTab(phone);
        final String code = etVerificationCode.getText().toString().trim();

        if (!StringUtils.checkPhone(phone)) {
            ToastAlone.longToast(getResources().getString(R.string.phone_error));
            return;
        }

        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
            ToastAlone.longToast("请输入正确的验证码");
            return;
        }

        showProgressDialog();
        mViewModel.bindTelephone(this, mViewModel.getBindMobileBody(phone, code, "")) ;
    }


    /**
     * The view model decides whether both trimmed inputs are good enough to enable submit.
     */
    private boolean isEnable() {
        return mViewModel.isEnablePs(etInputPhone.getText().toString().trim(),
                etVerificationCode.getText().toString().trim());
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before onCreate has assigned the timer.
        if (null != delayCountDownTimer) {
            delayCountDownTimer.onFinish();
        }
    }



}
