/*
 * Lets a signed-in user redeem a six-character study-card code. initListener enables the exchange
 * button only while the input holds exactly six characters. A click sends the uid and the code in
 * a CheckExchangeCodeRequest. Success or failure then shows a CheckCodeDialog, which
 * closeCheckDialog dismisses two seconds later, opening the activation history screen only after a
 * success. The dialog field and mHandler are shared between these steps and released in onDestroy;
 * the title bar's action button also opens the history screen.
 */
package com.draremex.academy.me;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.base.BaseAppActivity;
import com.draremex.academy.common.SharedConfig;
import com.draremex.academy.network.HxJsonCallBack;
import com.draremex.academy.network.RequestExcutor;
import com.draremex.academy.network.databean.ExchangeCodeBean;
import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.network.requests.CheckExchangeCodeRequest;
import com.draremex.academy.utils.CommonUtils;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.view.CacheTitleBar;
import com.draremex.academy.view.dialog.CheckCodeDialog;

import com.lzy.okgo.cache.CacheMode;
import com.draremex.app.android.DraremexAcademy.h4.R;

/**
 * 激活学习卡
 */
public class ActivateStudyCardActiviy extends BaseAppActivity{

    @BindView(R.id.et_activate_input)
    EditText etIput;
    @BindView(R.id.tv_exchange)
    TextView tvExchange;
    @BindView(R.id.tv_tips_content)
    TextView tvTipsContent;
    @BindView(R.id.iv_icon_down)
    ImageView ivIconDown;
    @BindView(R.id.title_bar)
    CacheTitleBar cacheTitleBar;

    /**
     * Tracks whether the tips text is expanded; it starts collapsed and each tap on the arrow
     * flips it.
     */
    boolean isTipsShow = false;


    /**
     * The input length must equal this exactly to enable the exchange button; 5 or 7 characters
     * leave it disabled.
     */
    private final int MAX_IPUT_LENGHT = 6;
    private TextWatcher textWatcher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activate_studycard);
    }

    @Override
    public void onDestroy() {
        // Removing pending callbacks stops a delayed dismiss from running after destroy and
        // starting the history screen from a finished activity.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        // A result dialog still showing when the activity is destroyed is dismissed here.
        if (null != checkCodeDialog) {
            checkCodeDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    @Instrumented
    public void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
        // Clearing the text fires the watcher with length 0, which disables the exchange button
        // again.
        etIput.setText("");
    }

    /**
     * One handler is used both for the delayed dialog close and for the cleanup in onDestroy.
     */
    private Handler mHandler = new Handler();

    /**
     * Holds only the most recently shown result dialog; each show replaces the reference.
     */
    private CheckCodeDialog checkCodeDialog;
    @Override
    public void initListener() {
        super.initListener();
        initTitleBarListener();
        textWatcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                Ln.i("onTextChanged : " + s);
                // Typing the sixth character gives length 6 and type 1 (blue, clickable); deleting
                // one gives 5 and type 2 (grey, not clickable).
                if (s.length() == MAX_IPUT_LENGHT) {
                    manageExchangeButton(1);
                } else {
                    manageExchangeButton(2);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        etIput.addTextChangedListener(textWatcher);

        ivIconDown.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The flag, the arrow icon and the tips visibility change together, so the icon
                // always matches whether the tips are shown.
                isTipsShow = !isTipsShow;
                if(isTipsShow) {
                    Glide.with(ActivateStudyCardActiviy.this).load(R.drawable.icon_activate_up).into(ivIconDown);
                    tvTipsContent.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(tvTipsContent, View.VISIBLE);
                }else {
                    Glide.with(ActivateStudyCardActiviy.this).load(R.drawable.icon_activate_down).into(ivIconDown);
                    tvTipsContent.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(tvTipsContent, View.GONE);
                }
            }
        });
        tvExchange.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                Ln.i("onClick");
                // When CommonUtils.isFastClick reports true, the tap ends here and no request is
                // sent.
                if (CommonUtils.isFastClick())
                    return;
                checkExchangeCode();
            }
        });
        // The button starts disabled to match the empty input.
        manageExchangeButton(2);
    }

    /**
     * 检测验证码
     */
    private void checkExchangeCode() {
        // The code is sent exactly as typed, with no case change here.
        String inputCode = etIput.getText().toString();
        // uid stays -1 if reading the stored user throws. Only a positive uid sends the request,
        // so otherwise the tap shows no dialog at all.
        long uid = -1;
        try {
            uid = SharedConfig.getInstance().getUser().getUid();
        }catch (Exception e) {
            Ln.e(e);
        }
        if(uid > 0)
        RequestExcutor.execute(this, CacheMode.NO_CACHE,
                new CheckExchangeCodeRequest(uid,inputCode),
                new HxJsonCallBack<ExchangeCodeBean.DataBean>(this) {
                    @Override
                    public void onSuccess(LzyResponse<ExchangeCodeBean.DataBean> response) {
                        Ln.i("onSuccess");
                        // A successful check leads to the success dialog and, two seconds later,
                        // the history screen.
                        showSuccessDialog();
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // A failed check shows the failure dialog and leaves the user on this
                        // screen to try again.
                        showFailDialog();
                        Ln.e(e);
                    }
                });
    }

    private void initTitleBarListener() {
        cacheTitleBar.setOnActionListener(new CacheTitleBar.OnActionListener() {
            @Override
            public void onBack() {
                finish();
            }

            @Override
            public void onAction(int actionType) {
                Ln.i("onAction enter");
                Intent intent = new Intent(ActivateStudyCardActiviy.this, ActivatehistoryActivity.class);
                startActivity(intent);
            }
        });

    }

    /**
     * Type 1 enables the button and colors it blue, type 2 disables it and colors it grey, and any
     * other value leaves it unchanged.
     */
    private void manageExchangeButton(int type) {
        if (type == 1) {
            tvExchange.setBackgroundColor(getResources().getColor(
                    R.color.color_007AFF));
            tvExchange.setClickable(true);
        } else if (type == 2) {
            tvExchange.setBackgroundColor(getResources().getColor(
                    R.color.color_d9d9e2));
            tvExchange.setClickable(false);
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        initTitleBar();
        initIputHint();
    }

    private void initIputHint() {
        // The hint asks for the six-character code on the card and says case does not matter. A
        // 14dp size span covers the whole hint, so the hint's size does not follow the input text
        // size.
        SpannableString spannableString = new SpannableString("请输入学习卡上的六位码，不区分大小写");
        AbsoluteSizeSpan textSize = new AbsoluteSizeSpan(14,true);
        spannableString.setSpan(textSize, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        etIput.setHint(new SpannedString(spannableString));
    }

    private void initTitleBar() {
        cacheTitleBar.setTitleString("激活学习卡");
        cacheTitleBar.setRightTxt(R.string.activate_history);
    }

    private void showSuccessDialog() {
        checkCodeDialog = new CheckCodeDialog.Builder(this)
                .setTips("激活成功")
                .setLoadingView(R.mipmap.icon_activate_success).create();
        checkCodeDialog.show();
        VdsAgent.showDialog((Dialog) checkCodeDialog);
        // Passing true makes the delayed close also open the history screen.
        closeCheckDialog(true);
    }

    private void closeCheckDialog(boolean result) {
        if(mHandler != null) {
            // After 2000 ms this dismisses whichever dialog checkCodeDialog refers to at that
            // moment.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(null != checkCodeDialog)
                        checkCodeDialog.dismiss();
                    if(result) {
                        Intent intent = new Intent(ActivateStudyCardActiviy.this, ActivatehistoryActivity.class);
                        startActivity(intent);
                    }

                }
            },2000);
        }
    }

    private void showFailDialog() {
        checkCodeDialog = new CheckCodeDialog.Builder(this)
                .setTips("激活失败")
                .setLoadingView(R.mipmap.icon_activate_fail).create();
        checkCodeDialog.show();
        VdsAgent.showDialog((Dialog) checkCodeDialog);
        // Passing false closes the dialog only and keeps this screen open for another attempt.
        closeCheckDialog(false);
    }
}
