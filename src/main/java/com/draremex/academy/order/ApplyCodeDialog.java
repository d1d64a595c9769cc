/*
 * Collects an application code from the user and checks it for one child order. onCreate binds the
 * inflated views, then sets up the window, content and listeners; the hint overlay gives way to a
 * cursor on the first tap. Confirming a non-blank code disables the button, shows the host
 * activity's progress dialog and sends a CoffeeaseCheckRequest. Success reaches ApplyCodeCallback,
 * while failure dismisses the dialog and, for result code 2001, shows the server message in a
 * CommonDialog. The context must be a BaseAppActivity, because the progress and failure dialogs
 * are shown through it.
 */
package com.draremex.academy.order;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.base.BaseAppActivity;
import com.draremex.academy.common.CommonStart;
import com.draremex.academy.common.listener.SimpleOnBtnClickListener;
import com.draremex.academy.network.HxJsonCallBack;
import com.draremex.academy.network.RequestExcutor;
import com.draremex.academy.network.RequestFailException;
import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.network.requests.CoffeeaseCheckRequest;
import com.draremex.academy.utils.StringUtils;
import com.draremex.academy.utils.ToastAlone;
import com.draremex.academy.view.BoldTextView;
import com.draremex.academy.view.dialog.CommonDialog;

import com.draremex.app.android.DraremexAcademy.h4.R;

/**
 * 咖啡易融申请码对话框
 */
public class ApplyCodeDialog extends Dialog {

    @BindView(R.id.txt_title)
    BoldTextView txtTitle;
    @BindView(R.id.imv_close)
    ImageView imvClose;
    @BindView(R.id.btn_apply_code)
    TextView btnApplyCode;
    @BindView(R.id.btn_ok)
    TextView btnOk;
    @BindView(R.id.txt_hint)
    TextView txtHint;
    @BindView(R.id.txt_message)
    EditText txtMessage;

    /**
     * Order id sent along with the code in the check request.
     */
    private long childOrderId;
    private Context mContext;

    public interface ApplyCodeCallback {
        void successApply();
    }

    /**
     * Optional listener, checked for null before use, that is notified once the check request
     * succeeds.
     */
    ApplyCodeCallback applyCodeCallback;


    public ApplyCodeDialog(Context context, long childOrderId) {
        super(context);
        this.childOrderId = childOrderId;
        this.mContext = context;

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(getContext(), R.layout.dialog_apply_code, null);
        // Binding works on the inflated view before it becomes the content, so the fields are
        // ready when the listeners below are attached.
        ButterKnife.bind(this, view);

        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // setCancelable(false) below turns off the default back handling, so this listener
                // is what lets the back key still close the dialog; returning true consumes the
                // key so nothing else acts on it.
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });
        Window window = getWindow();
        if (window != null) {
            // requestFeature must run before setContentView, because Android rejects it once
            // content has been added.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setWindowAnimations(R.style.CenterDialog);
        }

        setContentView(view);

        txtMessage.setCursorVisible(false);
        setCanceledOnTouchOutside(false);
        // Outside taps and default cancel cannot close the dialog; the close icon, the back-key
        // listener and a failed check are the only paths that dismiss it.
        setCancelable(false);


        btnApplyCode.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                //如何申请码
                CommonStart.toSuperViewActivity(mContext, "http://files.example/kfyr-20180129.pdf","咖啡易融分期使用手册");
            }
        });


        imvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                dismiss();
            }
        });

        txtMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                txtHint.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(txtHint, View.GONE);
                txtMessage.setCursorVisible(true);

            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);

                if (StringUtils.isEmpty(txtMessage.getText())) {
                    ToastAlone.shortToast( "请输入咖啡易融APP上分期成功的申请码");
                    return;
                }
                // Disabling the button before the request keeps a second tap from sending a second
                // check while this one is pending.
                btnOk.setEnabled(false);
                String code = getApplyCode();
                ((BaseAppActivity) mContext).showProgressDialog();
                RequestExcutor.execute(mContext, new CoffeeaseCheckRequest(childOrderId, code), new HxJsonCallBack<String>(mContext) {
                    @Override
                    public void onFail(Throwable err) {
                        ((BaseAppActivity) mContext).closeProgressDialog();
                        dismiss();
                        if (err != null) {
                            // Only a RequestFailException whose getS() is 2001 shows its message;
                            // any other failure just closes the progress dialog and this dialog.
                            if ((err instanceof RequestFailException) && ((RequestFailException) err).getS() == 2001) {
                              showCheckOutFailDialog(err.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onSuccess(LzyResponse<String> response) {
                        ((BaseAppActivity) mContext).closeProgressDialog();
                        // Success closes the progress dialog but leaves this dialog open, with the
                        // OK button still disabled.
                        if(applyCodeCallback != null){
                            applyCodeCallback.successApply();
                        }
                    }
                });

            }
        });


    }

    /**
     * The message dialog is shown through the activity's fragment manager, so it can appear after
     * this dialog has been dismissed; its single button just closes it.
     */
    private void showCheckOutFailDialog(String message) {
        CommonDialog commonDialog = CommonDialog.create()
                .setBtnType(CommonDialog.BtnType.SINGLE)
                .setMessage(message);
        commonDialog.setOnBtnClickListener(new SimpleOnBtnClickListener() {
            @Override
            public void onPositiveClick() {
                commonDialog.dismiss();

            }
        });
        commonDialog.show(((BaseAppActivity) mContext).getSupportFragmentManager());

    }


    /**
     * Returns the field text as typed, without trimming, so " AB12 " is sent with its spaces.
     */
    protected String getApplyCode() {
        return txtMessage.getText().toString();
    }

}
