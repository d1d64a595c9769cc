/*
 * A popup that collects an email address and asks the server to mail a module's material to it.
 * Callers set the request fields through setSendData, then show the window with showAtLocation,
 * which dims the activity and brings up the keyboard. Dismissal restores full opacity and hides
 * the keyboard if it still looks open. The send button is enabled only while the input is
 * non-empty. A tap validates the address, shows a loading dialog and calls sendEmail. On success
 * the loading dialog, the popup and the host activity close after half a second; on failure the
 * button is relabeled for a retry.
 */
package com.draremex.academy.view.popwindow;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.draremex.academy.network.DataProvider;
import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.utils.ActivityUtils;
import com.draremex.academy.utils.StringUtils;
import com.draremex.academy.view.dialog.LoadingDialog;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class EmailSendPopWindow extends PopupWindow {

    Activity activity;
    private EditText et_email_input;
    private TextView tv_email_error;
    private TextView tv_email_hint;
    private ImageView tv_close;
    TextView tv_send_email;

    LoadingDialog mLoadingDialog;

    /**
     * Request parameters copied in by setSendData; until that runs they keep their defaults of
     * false, null and 0.
     */
    private boolean isLive;
    private String paramType;
    private String involvedIdList;
    private String moduleId;
    private String moduleName;
    private int goodsCatalogId;
    /**
     * Created lazily on the first show or dismiss and bound to the looper of the thread that
     * creates it.
     */
    private android.os.Handler handler;



    public EmailSendPopWindow(Activity context) {
        super(context);
        activity = context;
        // Input-method mode together with adjust-resize lets the keyboard push the popup up
        // instead of covering the field.
        setInputMethodMode(INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        View view = LayoutInflater.from(activity).inflate(R.layout.public_write_emal,null);

        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        setBackgroundDrawable(dw);
        setAnimationStyle(R.style.PopupWindowAnim);
        // Runs on every dismissal, whether from an outside tap, the close button or a successful
        // send.
        setOnDismissListener(() -> {
            backgroundAlpha(1f);
            if(handler==null){
                handler = new Handler();
            }
            // Posted with zero delay so the check runs after the current dismissal work has
            // finished.
            handler.postDelayed(() -> {
                if (et_email_input != null && context != null && !ActivityUtils.isFinish(context)) {
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        if (isSoftShowing()) {
                            // toggleSoftInput flips the keyboard state, which is why isSoftShowing
                            // has to confirm the keyboard is open first.
                            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                    }
                }
            }, 0);
        });

        mLoadingDialog = new LoadingDialog.Builder(activity).create();
        tv_close = view.findViewById(R.id.tv_close);
        et_email_input = view.findViewById(R.id.et_email_input);
        tv_send_email = view.findViewById(R.id.tv_send_email);
        tv_email_error = view.findViewById(R.id.tv_email_error);
        tv_email_hint = view.findViewById(R.id.tv_email_hint);
        tv_close.setOnClickListener(view1 -> {
            VdsAgent.lambdaOnClick(view1);
            dismiss();
        });

        et_email_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit clears an earlier validation error and shows the hint again.
                tv_email_error.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility((View) tv_email_error, View.GONE);
                tv_email_hint.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility((View) tv_email_hint, View.VISIBLE);
                // isEmpty is true only for zero length, so text made only of spaces enables the
                // button; the trimmed text then goes to checkMail.
                if (TextUtils.isEmpty(s)) {
                    tv_send_email.setBackgroundColor(Color.parseColor("#ffc8c8d3"));
                    tv_send_email.setEnabled(false);
                } else {
                    tv_send_email.setBackgroundColor(Color.parseColor("#ff4285f4"));
                    tv_send_email.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        tv_send_email.setOnClickListener(view12 -> {
            VdsAgent.lambdaOnClick(view12);
            //底部的发送邮箱按钮
            boolean mail = StringUtils.checkMail(et_email_input.getText().toString().trim());
            if (mail) {
                mLoadingDialog.showProgressBar();
                mLoadingDialog.show();
                VdsAgent.showDialog((Dialog) mLoadingDialog);
                // The loading dialog stays up until the request callback dismisses it.
                sendEmail();
            } else {
                tv_email_error.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility((View) tv_email_error, View.VISIBLE);
                tv_email_hint.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility((View) tv_email_hint, View.GONE);
            }
        });
        // Starts disabled because the field starts empty and the watcher runs only on changes.
        tv_send_email.setEnabled(false);

        //重置文案
        if (tv_send_email != null) {
            tv_send_email.setText("发送到邮箱");
        }
    }

    /**
     * Sets the alpha of the whole activity window: 0.5 dims it while the popup is up and 1
     * restores it.
     */
    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        activity.getWindow().setAttributes(lp);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        VdsAgent.showAtLocation((PopupWindow) this, parent, gravity, x, y);
        //重置文案
        if (tv_send_email != null) {
            // Needed because onFail relabels the button for a retry; each new show starts again
            // with the default label.
            tv_send_email.setText("发送到邮箱");
        }
        backgroundAlpha(0.5f);

        if (et_email_input != null) {
            if(handler==null){
                handler = new Handler();
            }
            // Posted so that focus and the keyboard request run after the popup window has been
            // attached.
            handler.postDelayed(() -> {
                if (et_email_input != null && activity != null && !ActivityUtils.isFinish(activity)) {
                    et_email_input.requestFocus();
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.showSoftInput(et_email_input, InputMethodManager.SHOW_IMPLICIT);
                    }
                }

            }, 0);
        }
    }

    private void sendEmail() {
        // A null moduleName is formatted as the text "null" followed by the fixed suffix.
        String title = String.format("%s讲义", moduleName);
        // Overwrites the field, so moduleId stays null for later sends until setSendData is called
        // again.
        if("No".equals(paramType)){
            moduleId = null;
        }
        String email = et_email_input.getText().toString().trim();
        DataProvider.sendMailV2(activity,2,isLive,involvedIdList,moduleId,goodsCatalogId, title, email, null, new DataProvider.OnRespondListener<LzyResponse>() {
            @Override
            protected void onSuccess(LzyResponse responseBody) {
                mLoadingDialog.showSuccess("发送成功");
                // The 500 ms delay keeps the success state visible before anything closes, and it
                // is posted on the send button's handler.
                tv_send_email.getHandler().postDelayed(() -> {
                    mLoadingDialog.dismiss();
                    EmailSendPopWindow.this.dismiss();
                    // Returns RESULT_OK and finishes the host activity unless
                    // ActivityUtils.isFinish reports that it has already finished.
                    if (!ActivityUtils.isFinish(activity)) {
                        activity.setResult(Activity.RESULT_OK);
                        activity.finish();
                    }
                }, 500);
            }

            @Override
            public void onFail(String msg) {
                // The retry label stays until the next showAtLocation resets it.
                tv_send_email.setText("重新发送");
                mLoadingDialog.showFail("发送失败");
                tv_send_email.getHandler().postDelayed(() -> mLoadingDialog.dismiss(), 500);
            }
        });
    }

    private boolean isSoftShowing() {
        // 获取当前屏幕内容的高度
        int screenHeight = activity.getWindow().getDecorView().getHeight();
        // 获取View可见区域的bottom
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // With a 1920 px decor view the threshold is 1280. A visible bottom of 1100 returns true,
        // meaning the keyboard is taken as open, and a bottom of 1920 returns false.
        return screenHeight * 2/3 > rect.bottom;
    }


    /**
     * Must be called before a send because sendEmail reads these fields; it also restores moduleId
     * after a "No" send has cleared it.
     */
    public void setSendData(boolean isLive, String paramType, String involvedIdList, String moduleId, String moduleName, int goodsCatalogId) {
        this.isLive = isLive;
        this.paramType = paramType;
        this.involvedIdList = involvedIdList;
        this.goodsCatalogId = goodsCatalogId;
        this.moduleId = moduleId;
        this.moduleName = moduleName;

    }
}
