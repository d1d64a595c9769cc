/*
 * Shows a centered hint dialog with a checkbox, whose OK button is enabled only while the box is
 * checked. The text explains that the user must complete the retake course and meet the
 * training-time rule for exam registration. The highlighted sentence says they get exactly one
 * exam attempt, within the retake course's valid period. Touching outside does not close it, and
 * OK only dismisses it.
 */
package com.draremex.academy.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.draremex.academy.utils.DimentionUtils;

import com.draremex.app.android.DraremexAcademy.h4.R;

/**
 * Unlike QuestionDialog, the views here are bound by ButterKnife.bind in onCreate.
 */
public class ReBuildHintDialog extends Dialog {

    @BindView(2131427415)
    CheckBox cb_choice;
    @BindView(2131427701)
    TextView tvContent;
    @BindView(2131427719)
    TextView tv_ok;

    public ReBuildHintDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false);
        View contentView = View.inflate(getContext(), R.layout.dialog_rebuild_hint,null);
        // Binding must happen before the fields are used below; it binds against the inflated
        // view, not the dialog's window.
        ButterKnife.bind(this,contentView);
        setContentView(contentView);

        // Html.fromHtml applies the font tag, so the second sentence is drawn in the given color
        // and the first in the default color.
        tvContent.setText(Html.fromHtml("完成重修课程学习，且符合考试报名条件中关于培训时长的要求。<font color='#007CFF'>您有且仅有一次参加考试的机会，可参加重修课程有效期内的考试。</font>"));

        // The OK button's enabled state follows the checkbox on every change.
        cb_choice.setOnCheckedChangeListener((buttonView,isChecked) -> {
            VdsAgent.lambdaOnCheckedChangedCompoundButton(buttonView, isChecked);
            tv_ok.setEnabled(isChecked);
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        if (null != window) {
            // Window settings are applied in onStart. The dim is 0.7, the dialog is centered and
            // the window background is transparent, so the layout's own shape shows.
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.dimAmount = 0.7f;  //设置对话框 背景透明度
            layoutParams.gravity = Gravity.CENTER;
            window.setAttributes(layoutParams);
            window.setBackgroundDrawableResource(R.color.transparent);
            // 280 dp is converted to pixels for the width; the height wraps the content.
            int defaultW = DimentionUtils.convertDpToPx(280);
            window.setLayout(defaultW,ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * OK only closes the dialog; the checkbox state is not passed anywhere.
     */
    @OnClick(2131427719)
    void ok(View v) {
        dismiss();
    }
}
