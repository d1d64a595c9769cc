/*
 * Shows a centred privacy-consent dialog whose body text embeds two tappable titles that open the
 * user agreement and the privacy policy in a web view. The static showPrivacyAgreement first
 * records in SharedConfig that the prompt was shown. It then displays the dialog with a caller
 * listener. Both the agree and disagree buttons end in dismiss, which shows a
 * StoragePermissionDialog and passes that dialog's dismissal on to the caller's listener. The
 * order is therefore privacy dialog, then storage dialog, then the caller's callback.
 */
package com.draremex.academy.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.common.CommonStart;
import com.draremex.academy.common.SharedConfig;
import com.draremex.academy.utils.DimentionUtils;

import com.draremex.app.android.DraremexAcademy.h4.R;

/**
 *  隐私协议弹窗
 */

public class PrivacyAgreementDialog extends Dialog {


    @BindView(R.id.btn_disagree)
    TextView btnDisagree;
    @BindView(R.id.btn_agree)
    TextView btnAgree;
    @BindView(R.id.content_tv)
    TextView contentTv;
    @BindView(R.id.tv_user_privacy_agreement)
    TextView tvUserPrivacyAgreement;

    /**
     * Caller callback, run when the follow-up storage dialog closes rather than when this dialog
     * does; it may be null.
     */
    DialogInterface.OnDismissListener storageListener;
    /**
     * Follow-up dialog, created on the first dismiss and reused on later ones.
     */
    StoragePermissionDialog dialog;


    public PrivacyAgreementDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound from the inflated layout before setContentView, so contentTv exists when
        // the text is built below.
        View view = View.inflate(getContext(), R.layout.dialog_privacy_agreement, null);
        ButterKnife.bind(this, view);
        setContentView(view);


        //  自定义 部分文字点击
        contentTv.append("请您务必审慎阅读、充分理解示例平台“用户协议”和“隐私协议”各条款，包括但不限于：为了向您提供课程服务，我们需要收集您的操作日志、设备信息等个人信息。请阅读");
        // Each link is its own builder whose ClickableSpan covers the whole bracketed title, from
        // 0 to its length, so appending it puts a tappable run inside the running text.
        SpannableStringBuilder span = new SpannableStringBuilder("《用户协议》");
        span.setSpan(new ClickableSpan() {
            @Override
            @Instrumented
            public void onClick(View widget) {
                VdsAgent.onClick(this, widget);
                CommonStart.toWebViewActivity(getContext(),
                        "http://mobile.sample.example/help/agreement_m.html ",
                        getContext().getResources().getString(R.string.agreement_str));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Keeps the default link paint, then recolours it and turns off the underline, so
                // the link shows as coloured text only.
                super.updateDrawState(ds);
                ds.setColor(getContext().getResources().getColor(R.color.color_3377FF));
                ds.setUnderlineText(false);
            }
        }, 0, span.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        contentTv.append(span);
        // A ClickableSpan only receives taps when the TextView uses LinkMovementMethod; without it
        // both titles would render but do nothing.
        contentTv.setMovementMethod(LinkMovementMethod.getInstance());
        contentTv.append("和");
        SpannableStringBuilder span1 = new SpannableStringBuilder("《隐私协议》");
        span1.setSpan(new ClickableSpan() {
            @Override
            @Instrumented
            public void onClick(View widget) {
                VdsAgent.onClick(this, widget);
                CommonStart.toWebViewActivity(getContext(),
                        "http://mobile.sample.example/v5/privacy",
                        getContext().getResources().getString(R.string.agreement_str_2));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getContext().getResources().getColor(R.color.color_3377FF));
                ds.setUnderlineText(false);
            }
        }, 0, span1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        contentTv.append(span1);
        contentTv.setMovementMethod(LinkMovementMethod.getInstance());
        contentTv.append("，了解详细信息。如您同意，请点击“同意”开始接受我们的服务。");


    }

    @Override
    protected void onStart() {
        super.onStart();
        // Window settings are applied in onStart, after the content is set, and are skipped if
        // there is no window.
        Window win = getWindow();
        if (win != null){
            WindowManager.LayoutParams params = win.getAttributes();
            params.dimAmount = 0.7f;
            params.gravity = Gravity.CENTER;  //  居中显示
            win.setAttributes(params);
            win.setBackgroundDrawableResource(R.color.transparent);  //  背景透明
            // Fixed width of 300 dp converted to pixels, with the height following the content.
            win.setLayout(DimentionUtils.convertDpToPx(300), WindowManager.LayoutParams.WRAP_CONTENT);   //  自适应高度

        }
    }

    @Override
    public void dismiss() {
        // Every call, whichever button or path leads here, goes on to show the storage dialog, and
        // each call shows it again.
        super.dismiss();

        if (dialog == null){
            dialog = new StoragePermissionDialog(getContext());
            // Passes the storage dialog's dismissal on to storageListener, read at that moment, so
            // a listener set after creation still fires.
            dialog.setOnDismissListener(dialog -> {
                if (storageListener != null){
                    storageListener.onDismiss(dialog);
                }
            });
        }
        dialog.show();
        VdsAgent.showDialog((Dialog) dialog);
    }

    /**
     *  用户协议
     */
    @OnClick(R.id.tv_user_privacy_agreement)
    void privacyAgreement(View v){
        CommonStart.onUserPrivacyAgreement(getContext());
    }

    /**
     *  不同意
     */
    @OnClick(R.id.btn_disagree)
    void btnDisagree(View v){
        dismiss();

    }

    /**
     *  同意
     */
    @OnClick(R.id.btn_agree)
    void btnAgree(View v){
        dismiss();
    }

    public void setStorageListener(DialogInterface.OnDismissListener listener){
        this.storageListener = listener;
    }


    /**
     *  显示隐私协议 弹窗
     */
    public static void showPrivacyAgreement(Context context, DialogInterface.OnDismissListener listener){
        // The shown flag is saved before the dialog appears, so it stays set even if the user
        // never presses a button.
        SharedConfig.getInstance().setPrivacyShowed(true);
        PrivacyAgreementDialog dialog = new PrivacyAgreementDialog(context);
        dialog.setStorageListener(listener);
        dialog.show();
        VdsAgent.showDialog((Dialog) dialog);
    }

    /**
     *  隐私协议 是否尚未展示过
     */
    public static boolean isPrivacyShowed(){
        // Inverts the stored flag: returns true only while the prompt has never been shown.
        return !SharedConfig.getInstance().isPrivacyShowed();
    }

}
