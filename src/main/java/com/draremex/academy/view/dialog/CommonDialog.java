/*
 * Reusable fragment dialog with an optional title, message and icon and either one or two buttons.
 * Setters store values in fields and return this, so calls can be chained. initData copies those
 * values onto the bound views, while setMessage, setIconResourceId and setPositiveEnable also
 * update views directly once they exist. A button tap dismisses the dialog first and then calls
 * the OnBtnClickListener. Every dismissal reaches the OnDismissListener through onDismiss.
 */
package com.draremex.academy.view.dialog;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.draremex.academy.base.BaseDialogFragment;
import com.draremex.academy.common.listener.OnBtnClickListener;
import com.draremex.academy.error.ErrorReport;
import com.draremex.academy.utils.DimentionUtils;
import com.draremex.academy.utils.Ln;

import com.draremex.app.android.DraremexAcademy.h4.R;
import androidx.fragment.app.FragmentManager;

public class CommonDialog extends BaseDialogFragment {

    @BindView(2131427641) TextView txtTitle;
	@BindView(2131427637) TextView txtMessage;
    @BindView(2131427399) TextView btnCancel;
    @BindView(2131427401) TextView btnOk;
    @BindView(2131427480) View line;
    @BindView(2131427458) ImageView icon;


    /**
     * The listener runs from onDismiss after the fragment's own handling, so it fires for button
     * taps and any other close alike.
     */
    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    OnDismissListener onDismissListener;

    private OnBtnClickListener mListener;

    private String mTitle;

    private String mMessage;

    public enum BtnType { SINGLE, DOUBLE }

    /**
     * DOUBLE is the default. SINGLE hides the cancel button and the divider line.
     */
    private BtnType mBtnType = BtnType.DOUBLE;

    private int iconResourceId;

    private boolean mPositiveEnable = true;

    /**
     * Default labels for the negative and positive buttons, used unless setNegativeText or
     * setPositiveText replaces them.
     */
    private String mNegativeText = "取消";
    private String mPositiveText = "确定";

    public static CommonDialog create() {
        return new CommonDialog();
    }

    @Override
    public void initData() {
        super.initData();
	    // A null or empty title hides the title view rather than leaving a blank row.
	    if (TextUtils.isEmpty(this.mTitle)) {
            txtTitle.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility((View) txtTitle, View.GONE);
        } else {
            txtTitle.setText(this.mTitle);
        }
	    if (!TextUtils.isEmpty(this.mMessage)) {
            txtMessage.setText(this.mMessage);
            txtMessage.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility((View) txtMessage, View.VISIBLE);
	    } else {
            txtMessage.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility((View) txtMessage, View.GONE);
	    }
        // Called after the message text is set, because the gravity depends on the message's line
        // count.
        setTextLayoutGravity();
        btnOk.setText(this.mPositiveText);
        btnOk.setEnabled(this.mPositiveEnable);
        btnCancel.setText(this.mNegativeText);


        if (iconResourceId != 0) {
            icon.setImageResource(iconResourceId);
            icon.setVisibility(View.VISIBLE);
        } else {
            icon.setVisibility(View.GONE);
        }

        // Only SINGLE changes visibility; DOUBLE relies on the layout showing both buttons.
        if (mBtnType == BtnType.SINGLE) {
            btnCancel.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility((View) btnCancel, View.GONE);
            line.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(line, View.GONE);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
    }

    @Override
    public void initWindow(Window window) {
        if (window != null) {
            window.setLayout(DimentionUtils.convertDpToPx(300), ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
        }
    }
    
    @Override
    public int getLayoutId() {
        return R.layout.dialog_common_tip;
    }



    /**
     * Centers a one-line message and uses no gravity for longer ones. For example, a three-line
     * message gets NO_GRAVITY. The check is posted so that it runs later on the UI thread, when
     * getLineCount reflects the laid-out text. It returns early if the fragment has been detached
     * in the meantime.
     */
    private void setTextLayoutGravity() {
        if (txtMessage != null || isAdded()) {
            txtMessage.post(new Runnable() {
                @Override
                public void run() {
                    if (!isAdded()) {
                        return;
                    }
                    Ln.e("setTextLayoutGravity getLineCount = " + txtMessage.getLineCount());
                    if (txtMessage.getLineCount() <= 1) {
                        txtMessage.setGravity(Gravity.CENTER_HORIZONTAL);
                    } else {
                        txtMessage.setGravity(Gravity.NO_GRAVITY);
                    }
                }
            });
        }
    }

    /**
     * Dismisses before notifying the listener. dismissAllowingStateLoss does not throw if the
     * host's state has already been saved.
     */
    @OnClick(2131427401) public void onPositiveClick(View view) {
        dismissAllowingStateLoss();
        if (mListener != null) {
            mListener.onPositiveClick();
        }
    }

    @OnClick(2131427399) public void onNegativeClick(View view) {
        dismissAllowingStateLoss();
        if (mListener != null) {
            mListener.onNegativeClick();
        }
    }

    @Override
    public CommonDialog show(FragmentManager manager) {
        // Uses one fixed fragment tag, so every instance shown through this method shares it.
        show(manager, "hai_xue");
        return this;
    }

    public CommonDialog setTitle(String title) {
	    this.mTitle = title;
	    return this;
    }

    public CommonDialog setMessage(String message) {
	    this.mMessage = message;
	    // Touches the view only once the fragment is added; before that, initData applies the
	    // stored text.
	    if (txtMessage != null && isAdded()) {
            txtMessage.setText(mMessage);
            int visibility = TextUtils.isEmpty(mMessage) ? View.GONE : View.VISIBLE;
            txtMessage.setVisibility(visibility);
            VdsAgent.onSetViewVisibility((View) txtMessage, visibility);
            setTextLayoutGravity();
        }
	    return this;
    }

    public CommonDialog setIconResourceId(int resourceId) {
        this.iconResourceId = resourceId;
        // The id is stored first so that initData can apply it later. If updating the icon view
        // throws, the exception is reported through ErrorReport and the chain continues.
        try {
            if (resourceId != 0) {
                icon.setImageResource(resourceId);
                icon.setVisibility(View.VISIBLE);
            } else {
                icon.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            ErrorReport.getInstance().errorReport(ErrorReport.ERROR_TYPE_TOOLS, e);
        }
        return this;
    }

    public CommonDialog setNegativeText(String text) {
	    this.mNegativeText = text;
        return this;
    }

    public CommonDialog setPositiveText(String text) {
	    this.mPositiveText = text;
        return this;
    }

    public interface OnDismissListener{
        void  onDismiss();
    }

    public CommonDialog setBtnType(BtnType type) {
        this.mBtnType = type;
        return this;
    }

    /**
     * Updates the button at once when it is bound; otherwise initData applies the flag.
     */
    public CommonDialog setPositiveEnable(boolean enable) {
        this.mPositiveEnable = enable;
        if (btnOk != null) {
            btnOk.setEnabled(mPositiveEnable);
        }
        return this;
    }


    public CommonDialog setOnBtnClickListener(OnBtnClickListener listener) {
        this.mListener = listener;
        return this;
    }


    @Override
    public int getAnimId() {
        return 0;
    }
}
