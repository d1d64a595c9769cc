/*
 * Shows a centered dialog, sized to its content, whose message is picked from string resources by
 * the goods' service type. The constructor resolves that text once. Each onStart then builds a new
 * holder bound to the dialog's views, fills in the text and wires both buttons. Close and OK both
 * dismiss the dialog. Only OK then calls the supplied listener's positive callback.
 */
package com.draremex.academy.lesson;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.common.listener.OnBtnClickListener;
import com.draremex.academy.network.databean.GoodsVo;
import com.draremex.app.android.DraremexAcademy.h4.R;

/**
 * 显示课程对应的协议
 */
public class AgreementDialog extends Dialog {
    private GoodsVo mGoodsVo;
    private String mContent;
    /**
     * Copied from the goods at construction. It stays 0, and mContent stays null, when the goods
     * is null.
     */
    private int mServiceType;
    private OnBtnClickListener mClickListener;

    public AgreementDialog(Context context, GoodsVo vo, OnBtnClickListener listener) {
        super(context, R.style.dialog);
        mClickListener = listener;
        this.mGoodsVo = vo;
        if (null != mGoodsVo) {
            mServiceType = mGoodsVo.getServiceType();
            mContent = getContent(mServiceType);
        }
    }

    /**
     * Types 1 and 3 give the reset hint; 2, 4 and 5 give the refund hint; 6 gives the insurance
     * hint. Any other value, including 0, gives the normal hint. For example, type 4 returns the
     * refund text.
     */
    private String getContent(int type) {
        switch (type) {
            case 1:
            case 3:
                return getContext().getResources().getString(R.string.agreement_reset_hint);
            case 2://退款
            case 4:
            case 5:
                return getContext().getResources().getString(R.string.agreement_refund_hint);
            case 6://保险
                return getContext().getResources().getString(R.string.agreement_insurance_hint);
        }
        return getContext().getResources().getString(R.string.agreement_normal_hint);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set here, before onStart, because the holder binds views from the
        // dialog's content.
        setContentView(R.layout.dialog_agreement);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A tap outside the dialog cancels it without calling the listener.
        setCanceledOnTouchOutside(true);
        window.setWindowAnimations(R.style.CenterDialog);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so the text and listeners are set again each time the dialog is
        // shown.
        initView();
    }

    private void initView() {
        final ViewHolder holder = new ViewHolder(this);
        holder.txtContent.setText(mContent);
        holder.imvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                // Reports the click to the GrowingIO agent before the click is handled.
                VdsAgent.onClick(this, v);
                dismiss();
            }
        });

        holder.btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The dialog is dismissed first, so the listener runs after the dismiss request.
                dismiss();
                if (mClickListener != null) {
                    mClickListener.onPositiveClick();
                }
            }
        });
    }


    static class ViewHolder {

        @BindView(R.id.imv_close)
        ImageView imvClose;
        @BindView(R.id.txt_content)
        TextView txtContent;
        @BindView(R.id.btn_ok)
        Button btnOk;

        /**
         * Binds the annotated fields by id from the dialog's current content view.
         */
        ViewHolder(Dialog view) {
            ButterKnife.bind(this, view);
        }
    }
}
