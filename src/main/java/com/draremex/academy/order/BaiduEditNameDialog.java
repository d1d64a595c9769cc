/*
 * Asks the user for a real name and hands it back through CompleteNameCallback. onCreate binds the
 * inflated layout and installs a back-key listener. It requests no title before setting the
 * content, hides the cursor until the field is tapped, and blocks outside taps and default cancel.
 * Close, cancel and back only dismiss the dialog; OK dismisses it and passes the entered name when
 * the field is not empty. The context must be a BaseAppActivity for showCheckOutFailDialog.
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
import com.draremex.academy.common.listener.SimpleOnBtnClickListener;
import com.draremex.academy.utils.StringUtils;
import com.draremex.academy.utils.ToastAlone;
import com.draremex.academy.view.BoldTextView;
import com.draremex.academy.view.dialog.CommonDialog;

import com.draremex.app.android.DraremexAcademy.h4.R;

/**
 * 百度完善真实姓名对话框
 */
public class BaiduEditNameDialog extends Dialog {

    @BindView(R.id.txt_title)
    BoldTextView txtTitle;
    @BindView(R.id.imv_close)
    ImageView imvClose;
    @BindView(R.id.txt_hint)
    TextView txtHint;
    @BindView(R.id.txt_message)
    EditText txtMessage;
    @BindView(R.id.btn_cancel)
    TextView btnCancel;
    @BindView(R.id.btn_ok)
    TextView btnOk;


    private long childOrderId;
    private Context mContext;

    public interface CompleteNameCallback {
        void onNameComplete(String name);
    }

    /**
     * Optional listener, null-checked before use, that receives the name after OK.
     */
    CompleteNameCallback completeNameCallback;


    public BaiduEditNameDialog(Context context, long childOrderId) {
        super(context);
        this.childOrderId = childOrderId;
        this.mContext = context;

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(getContext(), R.layout.dialog_order_edit_name, null);
        ButterKnife.bind(this, view);

        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // setCancelable(false) turns off the default back handling, so this listener is
                // what lets the back key close the dialog; it consumes the key so nothing else
                // acts on it.
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });
        Window window = getWindow();
        if (window != null) {
            // Must come before setContentView, since Android refuses requestFeature once content
            // exists.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setWindowAnimations(R.style.CenterDialog);
        }

        setContentView(view);

        txtMessage.setCursorVisible(false);
        setCanceledOnTouchOutside(false);
        setCancelable(false);



        imvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                dismiss();
            }
        });

        // The first tap hides the hint overlay and shows the cursor; later taps repeat this with
        // no further effect.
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

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
              dismiss();
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // An empty field shows a toast asking for the real name and keeps the dialog open.
                if (StringUtils.isEmpty(txtMessage.getText().toString())) {
                    ToastAlone.shortToast( "请输入真实姓名");
                    return;
                }
                // Dismissing first means the callback runs with the dialog already closed; the
                // name is read from the field again, as typed and without trimming.
                dismiss();
                if(completeNameCallback != null){
                    completeNameCallback.onNameComplete(txtMessage.getText().toString());
                }

            }
        });


    }

    /**
     * Shows the message in a single-button CommonDialog through the host activity's fragment
     * manager; the button only closes it.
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
     * Returns the name field's text as typed, the same value that is passed to onNameComplete.
     */
    protected String getApplyCode() {
        return txtMessage.getText().toString();
    }

}
