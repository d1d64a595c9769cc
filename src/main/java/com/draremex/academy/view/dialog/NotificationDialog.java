/*
 * A dialog fragment that asks the user to turn on notifications, with part of its message drawn in
 * a darker colour. The constructor stores the message and the highlighted range in the arguments,
 * and initData reads them back. The open button dismisses the dialog and calls
 * CommonUtils.toSetting. The ignore button only dismisses it. show stores the current time in
 * SharedConfig before showing. The view fields and click handlers are wired by
 * NotificationDialog_ViewBinding.
 */
package com.draremex.academy.view.dialog;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draremex.academy.base.BaseDialogFragment;
import com.draremex.academy.common.SharedConfig;
import com.draremex.academy.common.SharedSession;
import com.draremex.academy.utils.CommonUtils;
import com.draremex.academy.utils.DimentionUtils;
import com.draremex.academy.utils.Ln;

import androidx.fragment.app.FragmentManager;
import com.draremex.app.android.DraremexAcademy.h4.R;

public class NotificationDialog extends BaseDialogFragment {

    @BindView(R.id.tv_open_notification)
    TextView      tvOpenNotification;
    @BindView(R.id.tv_ignore_notification)
    TextView      tvIgnoreNotification;
    @BindView(R.id.txt_message1)
    TextView      txtMessage1;
    @BindView(R.id.txt_message2)
    TextView      txtMessage2;
    private String showText;
    /**
     * Start and end character indexes of the highlighted range, end exclusive; 0 in either one
     * means that default is used.
     */
    int start;
    int end;

    public NotificationDialog() {
    }

    /**
     * The text and its span go into the arguments, so a dialog the framework recreates with the
     * constructor above shows them again.
     */
    public NotificationDialog(String showText, int start, int end) {
        Bundle bundle = new Bundle();
        bundle.putString("showText", showText);
        bundle.putInt("start", start);
        bundle.putInt("end", end);
        setArguments(bundle);
    }

    public static NotificationDialog create(String showText, int start, int end) {
        return new NotificationDialog(showText, start, end);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_notification;
    }

    @Override
    public void initData() {
        super.initData();
        showText = getArguments().getString("showText");
        start = getArguments().getInt("start");
        end = getArguments().getInt("end");
        // The whole message gets the lighter colour first; the span below overrides it for the
        // chosen range only.
        txtMessage1.setTextColor(getContext().getResources().getColor(R.color.color_a6272755));
        try {
            SpannableString ss = new SpannableString(TextUtils.isEmpty(showText) ? "开启【消息提醒】，不错过一节重要课程" : showText);
            // Each zero bound falls back on its own. With an empty text and both bounds 0, the
            // default message is coloured from index 2 up to 7, so 【消息提醒 is highlighted. A range
            // that really starts at 0 is coloured from 2.
            ss.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_272755)),
                    start == 0 ? 2 : start, end == 0 ? 7 : end,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            txtMessage1.setText(ss);
        } catch (Exception e) {
            // A range outside the text makes setSpan throw. The exception is logged here, and
            // txtMessage1 keeps whatever text the layout gave it, with only the lighter colour
            // applied.
            Ln.e(e);
        }
    }

    @Override
    public void initWindow(Window window) {
        if (window != null) {
            // Fixed width of 300 dp converted to pixels; height follows the content.
            window.setLayout(DimentionUtils.convertDpToPx(300), ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
        }
    }

    @OnClick(R.id.tv_open_notification)
    public void openNotification(View v) {
        // dismissAllowingStateLoss does not throw if the fragment state has already been saved, as
        // plain dismiss would.
        dismissAllowingStateLoss();
        CommonUtils.toSetting(getContext());
    }

    @OnClick(R.id.tv_ignore_notification)
    public void ignoreNotification(View v) {
        dismissAllowingStateLoss();
    }

    /**
     * The stored value is System.currentTimeMillis plus the session's time offset. It is written
     * before the dialog is shown.
     */
    @Override
    public NotificationDialog show(FragmentManager fragmentManager) {
        // 展示时记录展示日期
        SharedConfig.getInstance().setNotificationShowTime(SharedSession.getInstance().getTimeOffset() + System.currentTimeMillis());
        // Shown under a fixed tag; returns this so calls can be chained.
        show(fragmentManager, "hai_xue");
        return this;
    }
}
