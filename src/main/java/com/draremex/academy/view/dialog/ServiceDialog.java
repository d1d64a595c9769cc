/*
 * Shows a bottom sheet that offers customer service by QQ chat or by phone. onCreate styles the
 * window, then inflates and binds the layout at full screen width. initQQ then reads the stored
 * category name and either fills in a QQ number and the category, or hides the QQ row and centers
 * the phone row. Each button dismisses the dialog before it tries to launch the chat or the
 * dialer.
 */
package com.draremex.academy.view.dialog;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.draremex.academy.common.SharedConfig;
import com.draremex.academy.utils.ScreenUtils;
import com.draremex.academy.utils.ToastAlone;

import java.util.regex.Pattern;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class ServiceDialog extends Dialog {

    @BindView(R.id.qq)
    View qq;
    @BindView(R.id.tv_qq)
    TextView mQQ;
    @BindView(R.id.tv_category)
    TextView mCategory;
    @BindView(R.id.phone)
    View phone;

    public ServiceDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The window is set up before setContentView because requestFeature is rejected once
        // content has been set.
        Window window = getWindow();
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setWindowAnimations(R.style.bottomDialogAnim);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            lp.x = 0;
            lp.y = 0;
            lp.dimAmount = 0.7f;
            window.setAttributes(lp);
            // The transparent background lets the layout's own background show instead of the
            // default dialog background.
            window.setBackgroundDrawableResource(R.color.transparent);
        }

        View root = View.inflate(getContext(), R.layout.dialog_service, null);
        ButterKnife.bind(this, root);

        // The explicit width makes the content span the whole screen width instead of the dialog's
        // default width.
        setContentView(root, new ViewGroup.LayoutParams(ScreenUtils.getScreenWidth(getContext()), ViewGroup.LayoutParams.WRAP_CONTENT));

        initQQ();
    }

    private void initQQ() {
        String categoryName = SharedConfig.getInstance().getCategoryName();
        // A null name, or a name that matches none of the patterns, falls through to relayout.
        // Each pattern matches when the name contains its two characters in that order, with
        // anything before, between or after them. The tests run from top to bottom and the first
        // match wins.
        if (categoryName == null) {
            relayout();
        } else if (Pattern.compile(".*一.*建.*").matcher(categoryName).matches()) {
            mQQ.setText("800000001");
            mCategory.setText(categoryName);
        } else if (Pattern.compile(".*二.*建.*").matcher(categoryName).matches()) {
            mQQ.setText("800000002");
            mCategory.setText(categoryName);
        } else if (Pattern.compile(".*司.*法.*").matcher(categoryName).matches()) {
            mQQ.setText("800000003");
            mCategory.setText(categoryName);
        } else if (Pattern.compile(".*注.*册.*").matcher(categoryName).matches()) {
            mQQ.setText("800000004");
            mCategory.setText(categoryName);
        } else if (Pattern.compile(".*消.*防.*").matcher(categoryName).matches()) {
            mQQ.setText("800000005");
            mCategory.setText(categoryName);
        } else if (Pattern.compile(".*药.*师.*").matcher(categoryName).matches()) {
            mQQ.setText("800000006");
            mCategory.setText(categoryName);
        } else {
            relayout();
        }
    }

    /**
     * Replaces phone's layout params outright, which drops any rules or margins from the layout
     * file and assumes that its parent is a RelativeLayout.
     */
    private void relayout() {
        qq.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(qq, View.GONE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        phone.setLayoutParams(params);
    }

    @OnClick(R.id.qq_service)
    void onQQClick(View v) {
        dismiss();
        try {
            // The chat opens with the QQ value stored in SharedConfig, not with the number that
            // initQQ put on screen. Any failure to start it, such as no app handling the scheme,
            // shows a toast.
            String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + SharedConfig.getInstance().getQQ();
            getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            ToastAlone.shortToast("请安装QQ后再试");
        }
    }

    @OnClick(R.id.phone_service)
    void onPhoneServiceClick(View v) {
        dismiss();
        Intent intent = new Intent();
        intent.setAction("android.intent.action.DIAL");
        // ACTION_DIAL only fills in the dialer and does not place the call. As in onQQClick, a
        // failure to start here shows a toast instead.
        intent.setData(Uri.parse("tel:010-00000000"));
        try {
            getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastAlone.shortToast("当前设备无法拨打电话");
        }
    }

    @OnClick(R.id.cancel)
    void onCancelClick(View v) {
        dismiss();
    }

}
