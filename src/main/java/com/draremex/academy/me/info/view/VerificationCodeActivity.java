/*
 * Runs the login-code screen: it shows the phone number passed in, lets the user type the code and
 * logs in once the code view is full. The VerCodeLoginModel does the network work, and
 * dataObserver watches its two LiveData results, one for sending the code and one for logging in.
 * Resending goes through getVerCode. When the server answers 20125, a GraphicVerCodeDialog asks
 * for an image code, and its value and uuid go with the next request. A successful login posts the
 * user through LoginBusUtil and closes the screen.
 */
package com.draremex.academy.me.info.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.draremex.academy.base.AbsLifecycleActivity;
import com.draremex.academy.me.info.model.VerCodeLoginModel;
import com.draremex.academy.me.info.util.LoginBusUtil;
import com.draremex.academy.me.info.view.widget.DelayCountDownTimer;
import com.draremex.academy.me.info.view.widget.VerificationCodeView;
import com.draremex.academy.network.databean.LoginByVerCodeVo;
import com.draremex.academy.network.databean.UserInfoV2;
import com.draremex.academy.network.databean.VerCodeVo;
import com.draremex.academy.utils.StringUtils;
import com.draremex.academy.utils.ToastAlone;

import java.util.Timer;
import java.util.TimerTask;

import com.draremex.app.android.DraremexAcademy.h4.R;

/**
 * 验证码 输入  Activity
 *
 */
public class VerificationCodeActivity extends AbsLifecycleActivity<VerCodeLoginModel> {

    @BindView(2131430242)
    TextView tvPhone;
    @BindView(2131430433)
    VerificationCodeView codeView;
    @BindView(2131429706)
    TextView tvVerDescTime;
    private DelayCountDownTimer delayCountDownTimer;

    private String phoneNo;

    private GraphicVerCodeDialog graphicVerCodeDialog;

    /**
     * The number travels under the PHONE_NO extra, which onCreate reads. The request code for the
     * result comes from the caller.
     */
    public static void navigateToCodeActivity(Activity activity, String phoneNo, int reqCode) {
        Intent intent = new Intent(activity, VerificationCodeActivity.class);
        intent.putExtra("PHONE_NO", phoneNo);
        activity.startActivityForResult(intent, reqCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification);
        setStatusBarLightMode();
        // Registers the model as an observer of this activity's lifecycle.
        getLifecycle().addObserver(mViewModel);
        phoneNo = getIntent().getStringExtra("PHONE_NO");
        tvPhone.setText(phoneNo);
        // tvPhone shows the number as passed, while phoneNo keeps the StringUtils.replaceTab form
        // that is checked and sent to the model.
        phoneNo = StringUtils.replaceTab(phoneNo);
        //Setup Timer
        delayCountDownTimer = new DelayCountDownTimer(this, tvVerDescTime, true);
        // The countdown on tvVerDescTime starts when the screen opens, and each resend in
        // getVerCode starts it again.
        delayCountDownTimer.start();

        // auto show soft key
        autoShowSoftKey();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void autoShowSoftKey() {
        // Takes the first child of the code view as its EditText; a null child skips the keyboard.
        final EditText editText = (EditText) codeView.getChildAt(0);
        if (editText != null) {
            editText.requestFocus();
            editText.setFocusable(true);
            Timer timer = new Timer();
            // The keyboard request runs 500 ms later on the Timer's own thread.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(editText, 0);
                }
            }, 500);
        }
    }

    @Override
    public void dataObserver() {
        super.dataObserver();
        observeGetVerCode();
        observeLoginByVerCode();
    }

    private void observeLoginByVerCode() {
        mViewModel.getLoginByVerCode().observe(this, new Observer<LoginByVerCodeVo>() {
            @Override
            public void onChanged(@Nullable LoginByVerCodeVo vo) {
                // Every result, success or not, first hides the progress dialog opened before the
                // request.
                closeProgressDialog();

                UserInfoV2 userInfoV2 = vo.getUserInfoV2();
                // A null user means no login; the server message is shown and the screen stays
                // open.
                if (userInfoV2 != null) {
                    LoginBusUtil.postVerCodeLogin(userInfoV2);
                    finish();
                } else {
                    ToastAlone.longToast(vo.getMsg());
                }
            }
        });
    }

    private void observeGetVerCode() {
        mViewModel.getVerCode().observe(this, new Observer<VerCodeVo>() {
            @Override
            public void onChanged(@Nullable VerCodeVo vo) {
                closeProgressDialog();
                // 200 does nothing more, 20125 opens the image code dialog, and any other code
                // shows the server message in a toast.
                switch (vo.getCode()) {
                    case 200:
                        break;
                    case 20125:
                        //need input img code
                        showGraphicCodeDialog();
                        break;
                    default:
                        Toast toast = Toast.makeText(VerificationCodeActivity.this, vo.getMsg(), Toast.LENGTH_SHORT);
                        toast.show();
                        VdsAgent.showToast(toast);
                        break;
                }
            }
        });
    }

    private void showGraphicCodeDialog() {
        // One dialog instance is reused across requests.
        if (graphicVerCodeDialog == null) {
            graphicVerCodeDialog = new GraphicVerCodeDialog();
        }
        graphicVerCodeDialog.show(getSupportFragmentManager());
        // The listener is replaced on each show. On sure it closes the dialog and resends with the
        // image code and its uuid.
        graphicVerCodeDialog.setOnSureClick((imgCode, sessionId) -> {
            graphicVerCodeDialog.dismiss();
            getVerCode(imgCode, sessionId);
        });
    }

    @Override
    public void initEvent() {
        super.initEvent();
        codeView.setOnCodeFinishListener(new VerificationCodeView.OnCodeFinishListener() {
            @Override
            public void onComplete(View view, String content) {
                // Fires once the full code is entered, and sends it with the replaceTab form of
                // phoneNo.
                showProgressDialog();
                mViewModel.loginByVerCode(VerificationCodeActivity.this, phoneNo, content);
            }

            @Override
            public void onTextChange(View view, String content) {

            }
        });
    }

    @OnClick({2131428047, 2131429706})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tvVerDescTime) {
            // A plain resend sends an empty image code and session id.
            getVerCode("", "");
        }
    }

    private void getVerCode(String imgCode, String sessionId) {
        // An invalid number stops here, before the progress dialog or the countdown start.
        if (!StringUtils.checkPhone(phoneNo)) {
            Toast toast = Toast.makeText(VerificationCodeActivity.this,
                    getResources().getString(R.string.phone_error), Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast(toast);
            return;
        }
        showProgressDialog();
        if (delayCountDownTimer != null) {
            delayCountDownTimer.start();
        }
        mViewModel.getVerCode(this, phoneNo, imgCode, sessionId, "LOGIN_CODE");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (delayCountDownTimer != null) {
            // The timer gets its onFinish call when the screen is destroyed.
            delayCountDownTimer.onFinish();
        }
    }

}
