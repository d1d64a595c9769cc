/*
 * Shows a centred confirm dialog with a title, a message and one or two text buttons, set up
 * through chained setters on the fragment. Each setter stores its value in a field. When the views
 * are bound and the fragment is added, the setter also reapplies the value at once through the
 * matching handle method; otherwise initData applies all stored values once the layout exists. A
 * color or size of 0 keeps whatever the layout already gives the view. Button taps go to an
 * OnBtnClickListener, and dismissal goes to an optional OnDismissListener.
 */
package com.draremex.academy.view.dialog;

import android.content.DialogInterface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draremex.academy.base.BaseDialogFragment;
import com.draremex.academy.common.listener.OnBtnClickListener;
import com.draremex.academy.utils.DimentionUtils;
import com.draremex.academy.utils.Ln;

import androidx.fragment.app.FragmentManager;
import unnamed.R;

/**
 * 通用dialog
 */

public class UniversalDialog extends BaseDialogFragment {
    /**
     * When false, a negative tap is still reported to the listener but the dialog stays open; the
     * positive button dismisses either way.
     */
    private boolean canDismiss = true;

    /**
     * Callback for the clickable range set up by setMessagePartClick.
     */
    public interface MsgPartClickListener {
        void onClick(View view);
    }


    private OnBtnClickListener mListener;

    @BindView(R.id.txt_title)
    TextView txtTitle;

    @BindView(R.id.txt_message)
    TextView txtMessage;

    private String mNegativeText;
    private String mPositiveText;

    private BtnType mBtnType;
    private boolean mPositiveEnable;

    @BindView(R.id.btn_cancel)
    TextView btnCancel;

    @BindView(R.id.btn_ok)
    TextView btnOk;

    @BindView(R.id.line)
    View line;

    private boolean mTitleBold;
    private boolean mMessageBold;
    private boolean mNegativeBold;
    private boolean mPositiveBold;

    private int mTitleSize;
    private int mMessageSize;
    private int mNegativeSize;
    private int mPositiveSize;

    private int mTitleColor;
    private int mMessageColor;
    private int mNegativeColor;
    private int mPositiveColor;
    /**
     * Held as CharSequence so that setMessagePartClick can store a SpannableStringBuilder carrying
     * a ClickableSpan here.
     */
    private CharSequence mMessage;
    private String mTitle;
    private int iconResourceId;

    OnDismissListener onDismissListener;

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    public interface OnDismissListener {
        void onDismiss();
    }

    public static UniversalDialog create(){
        return new UniversalDialog();
    }


    public enum BtnType {
        SINGLE, DOUBLE
    }

    /**
     * Defaults are two buttons, an enabled positive button and fixed negative and positive labels;
     * colors and sizes stay 0 and bold flags false, which the handlers read as keeping the
     * layout's style.
     */
    public UniversalDialog() {
        mNegativeText = "取消";
        mPositiveText = "确定";
        mPositiveEnable = true;
        mBtnType = BtnType.DOUBLE;
    }


    @Override
    public int getLayoutId() {
        return R.layout.dialog_common_tip;
    }

    /**
     * Applies every value stored by setters called before the views existed, in the order title,
     * message, ok, cancel.
     */
    @Override
    public void initData() {
        super.initData();
        handleTxtTitle();
        handleTxtMsg();
        handleBtnOk();
        handleBtnCancel();
    }


    /**
     * The bold flag is always written to the paint, so a later call with isBold false clears fake
     * bold; setTextSize(int) is read as sp. In SINGLE mode the cancel button and divider are
     * hidden and nothing here makes them visible again.
     */
    private void handleBtnCancel() {
        btnCancel.setText(mNegativeText);
        if (mNegativeColor != 0){
            btnCancel.setTextColor(mNegativeColor);
        }
        TextPaint cancelPaint = btnCancel.getPaint();
        cancelPaint.setFakeBoldText(mNegativeBold);
        if (mNegativeSize != 0){
            btnCancel.setTextSize(mNegativeSize);
        }
        if (mBtnType == BtnType.SINGLE){
            btnCancel.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }

    }

    private void handleBtnOk() {
        btnOk.setText(mPositiveText);
        if (mPositiveColor != 0){
            btnOk.setTextColor(mPositiveColor);
        }
        TextPaint cancelPaint = btnOk.getPaint();
        cancelPaint.setFakeBoldText(mPositiveBold);
        if (mPositiveSize != 0){
            btnOk.setTextSize(mPositiveSize);
        }
        btnOk.setEnabled(mPositiveEnable);
    }

    /**
     * A null or empty message hides the view. LinkMovementMethod is needed for a ClickableSpan
     * from setMessagePartClick to receive taps.
     */
    private void handleTxtMsg() {
        if (!TextUtils.isEmpty(mMessage)) {
            txtMessage.setText(mMessage);
            if (mMessageColor != 0){
                txtMessage.setTextColor(mMessageColor);
            }
            TextPaint messagePaint = txtMessage.getPaint();
            messagePaint.setFakeBoldText(mMessageBold);
            if (mMessageSize != 0){
                txtMessage.setTextSize(mMessageSize);
            }
            txtMessage.setVisibility(View.VISIBLE);
            txtMessage.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            txtMessage.setVisibility(View.GONE);
        }
        setTextLayoutGravity();
    }

    private void handleTxtTitle() {
        if (TextUtils.isEmpty(mTitle)) {
            txtTitle.setVisibility(View.GONE);
        } else {
            txtTitle.setText(mTitle);
            if (mTitleColor != 0){
                txtTitle.setTextColor(mTitleColor);
            }
            TextPaint titlePaint = txtTitle.getPaint();
            titlePaint.setFakeBoldText(mTitleBold);
            if (mTitleSize != 0){
                txtTitle.setTextSize(mTitleSize);
            }
            txtTitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs whenever the dialog closes, whatever closed it, so the listener also fires after a
     * button tap.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
    }

    @Override
    public int getAnimId() {
        return 0;
    }

    /**
     * Fixes the dialog at 300 dp wide, converted to pixels, with height wrapping the content and
     * the window centred.
     */
    @Override
    public void initWindow(Window window) {
        if (window != null) {
            window.setLayout(DimentionUtils.convertDpToPx(300), ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
        }
    }

    /**
     * The line count is only known after layout, so the check is posted to run later, and it
     * re-checks isAdded because the fragment may have detached by then. For example, a message
     * that fits on one line is centred, while one that wraps to two lines gets NO_GRAVITY.
     */
    private void setTextLayoutGravity() {
        if (txtMessage != null || isAdded()){
            txtMessage.post(new Runnable() {
                @Override
                public void run() {
                    if(!isAdded()){
                        return;
                    }
                    Ln.e("setTextLayoutGravity getLineCount = " + txtMessage.getLineCount());
                    if (txtMessage.getLineCount() <= 1){
                        txtMessage.setGravity(Gravity.CENTER_HORIZONTAL);
                    } else {
                        txtMessage.setGravity(Gravity.NO_GRAVITY);
                    }
                }
            });
        }
    }

    /**
     * Dismisses before notifying the listener; dismissAllowingStateLoss avoids the exception a
     * plain dismiss raises once the activity state has been saved.
     */
    @OnClick(R.id.btn_ok)
    public void onPositiveClick(View view) {
        dismissAllowingStateLoss();
        if (null != mListener){
            mListener.onPositiveClick();
        }
    }


    @OnClick(R.id.btn_cancel)
    public void onNegativeClick(View view) {
        if (canDismiss){
            dismissAllowingStateLoss();
        }
        if (null != mListener){
            mListener.onNegativeClick();
        }
    }

    /**
     * Always uses the same fragment tag and returns this so calls can keep chaining.
     */
    @Override
    public UniversalDialog show(FragmentManager manager2) {
        show(manager2, "hai_xue");
        return this;
    }

    //set----------
    public UniversalDialog setTitle(String title) {
        this.mTitle = title;
        // Before the views are bound, only the field changes and initData applies it later; unlike
        // the four-argument form, this only touches text and visibility.
        if (txtTitle == null || !isAdded()){
            return this;
        }
        if (TextUtils.isEmpty(title)) {
            txtTitle.setVisibility(View.GONE);
        } else {
            txtTitle.setVisibility(View.VISIBLE);
            txtTitle.setText(mTitle);
        }
        return this;
    }

    /**
     * Passing 0 for color or size does not reset the view; it leaves whatever color or size it
     * already shows.
     */
    public UniversalDialog setTitle(String title, int color, int size, boolean isBold) {
        this.mTitle = title;
        this.mTitleColor = color;
        this.mTitleSize = size;
        this.mTitleBold = isBold;
        if (txtTitle == null || !isAdded()){
            return this;
        }
        handleTxtTitle();
        return this;
    }

    public UniversalDialog setMessage(String message) {
        this.mMessage = message;
        if (txtMessage == null || !isAdded()){
            return this;
        }
        handleTxtMsg();
        return this;
    }

    /**
     * @param listener 点击蓝色部分响应事件
     */
    public UniversalDialog setMessagePartClick(String message, int start, int end, final MsgPartClickListener listener) {
        // start and end are character offsets into message, and setSpan throws
        // IndexOutOfBoundsException if they fall outside it or end precedes start. For example,
        // with "Read the terms", start 9 and end 14 make "terms" clickable.
        SpannableStringBuilder spannableString = new SpannableStringBuilder(message);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                listener.onClick(view);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // The context is null once the fragment is detached, so drawing then keeps the
                // default link style.
                if (getContext() == null){
                    return;
                }
                ds.setColor(getContext().getResources().getColor(R.color.color_3377FF));
                ds.setUnderlineText(false);
            }
        }, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // Replaces any earlier message. When the dialog is already shown, only the text and
        // movement method are updated; color, size, bold and visibility are not reapplied.
        this.mMessage = spannableString;
        if (txtMessage == null || !isAdded()){
            return this;
        }
        txtMessage.setText(mMessage);
        txtMessage.setMovementMethod(LinkMovementMethod.getInstance());
        return this;
    }

    public UniversalDialog setMessage(String message, int color, int size, boolean isBold) {
        this.mMessage = message;
        this.mMessageColor = color;
        this.mMessageSize = size;
        this.mMessageBold = isBold;
        if (txtMessage == null || !isAdded()){
            return this;
        }
        handleTxtMsg();
        return this;
    }

    public UniversalDialog setNegativeText(String text) {
        this.mNegativeText = text;
        if (btnCancel == null || !isAdded()){
            return this;
        }
        handleBtnCancel();
        return this;
    }

    public UniversalDialog setNegativeText(String text, int color, int size, boolean isBold) {
        this.mNegativeText = text;
        this.mNegativeColor = color;
        this.mNegativeSize = size;
        this.mNegativeBold = isBold;
        if (btnCancel == null || !isAdded()){
            return this;
        }
        handleBtnCancel();
        return this;
    }

    /**
     * Only read when the negative button is tapped, so it can be changed at any time.
     */
    public UniversalDialog setNegativeCanDismiss(boolean canDismiss) {
        this.canDismiss = canDismiss;
        return this;
    }

    public UniversalDialog setPositiveText(String text) {
        this.mPositiveText = text;
        if (btnOk == null || !isAdded()){
            return this;
        }
        handleBtnOk();
        return this;
    }

    public UniversalDialog setPositiveText(String text, int color, int size, boolean isBold) {
        this.mPositiveText = text;
        this.mPositiveColor = color;
        this.mPositiveSize = size;
        this.mPositiveBold = isBold;
        if (btnOk == null || !isAdded()){
            return this;
        }
        handleBtnOk();
        return this;
    }

    /**
     * Only stores the type, which handleBtnCancel reads; this setter does not call it.
     */
    public UniversalDialog setBtnType(BtnType btnType) {
        this.mBtnType = btnType;
        return this;
    }

    /**
     * Unlike the other setters, this one does not check isAdded; it updates the button whenever
     * the button is bound.
     */
    public UniversalDialog setPositiveEnable(boolean enable) {
        this.mPositiveEnable = enable;
        if (btnOk == null){
            return this;
        }
        btnOk.setEnabled(mPositiveEnable);
        return this;
    }

    /**
     * The same listener serves both buttons and stays until it is replaced.
     */
    public UniversalDialog setOnBtnClickListener(OnBtnClickListener listener) {
        this.mListener = listener;
        return this;
    }

}
