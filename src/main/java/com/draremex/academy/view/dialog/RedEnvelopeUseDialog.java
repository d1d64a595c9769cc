/*
 * Shows a centered confirmation dialog about a red-envelope amount and a price, with use and
 * cancel buttons. Callers chain setMessage, setPrice and the listener setters, then call show. The
 * setters store their values and write them to the views only while the views are bound and the
 * fragment is added; otherwise initData renders the stored values. Each button tap dismisses the
 * dialog and notifies the OnBtnClickListener. The dismiss listener is told of a dismissal unless
 * the use button caused it.
 */
package com.draremex.academy.view.dialog;

import android.content.DialogInterface;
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

import androidx.fragment.app.FragmentManager;
import com.draremex.app.android.DraremexAcademy.h4.R;

public class RedEnvelopeUseDialog extends BaseDialogFragment {


    private OnBtnClickListener mListener;


    @BindView(R.id.txt_message)
    TextView txtMessage;

    @BindView(R.id.price_tv)
    TextView priceTv;

    @BindView(R.id.btn_cancel)
    TextView btnCancel;

    @BindView(R.id.btn_ok)
    TextView btnOk;

    private float oldRedPri;
    private float newRedPri;
    private String price;
    private boolean isClickOk = false;  //判断是否是 用户点击 "使用"  按钮
    private DialogInterface.OnDismissListener mOnDismissListener;

    public static RedEnvelopeUseDialog create() {
        RedEnvelopeUseDialog fragment = new RedEnvelopeUseDialog();
        return fragment;
    }

    @Override
    public int getAnimId() {
        return 0;
    }

    @Override
    public void initData() {
        super.initData();
        // A larger new amount picks the add hint, and an equal or smaller one picks the plain
        // hint. For example, old 5.0 and new 8.0 formats red_envelope_hint_add with "5.0" and
        // "8.0".
        if (oldRedPri < newRedPri) {
            txtMessage.setText(getContext().getResources().getString(R.string.red_envelope_hint_add, "" + oldRedPri, "" + newRedPri));
        } else {
            txtMessage.setText(getContext().getResources().getString(R.string.red_envelope_hint, "" + oldRedPri, "" + newRedPri));
        }
        priceTv.setText("¥ " + price);
        // Reset here so a dialog instance that is shown again forwards its dismissal unless use is
        // tapped again.
        isClickOk = false;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Skipped after the use button, so that path reports only onPositiveClick. A cancel tap
        // reaches both onNegativeClick and this listener.
        if (null != mOnDismissListener && !isClickOk)
            mOnDismissListener.onDismiss(dialog);
    }

    @Override
    public void initWindow(Window window) {
        if (window != null) {
            // The 300 dp width is converted to pixels. A null window keeps its default layout.
            window.setLayout(DimentionUtils.convertDpToPx(300), ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_red_envolope_user;
    }


    @OnClick(R.id.btn_ok)
    public void onPositiveClick(View v) {
        // Set before dismissing so that onDismiss sees it and does not forward the dismissal.
        isClickOk = true;
        dismissAllowingStateLoss();
        if (null != mListener) {
            mListener.onPositiveClick();
        }
    }

    @OnClick(R.id.btn_cancel)
    public void onNegativeClick(View v) {
        dismissAllowingStateLoss();
        if (null != mListener) {
            mListener.onNegativeClick();
        }
    }

    @Override
    public RedEnvelopeUseDialog show(FragmentManager fm) {
        // The tag is fixed, so every instance shown this way uses the same tag in the manager.
        RedEnvelopeUseDialog.this.show(fm, "hai_xue");
        return this;
    }


    public RedEnvelopeUseDialog setMessage(float oldRedPri, float newRedPri) {
        this.oldRedPri = oldRedPri;
        this.newRedPri = newRedPri;
        // Before the view is bound, or when the fragment is not added, only the stored values
        // change.
        if (null == txtMessage || !isAdded()) return this;
        if (oldRedPri < newRedPri) {
            txtMessage.setText(getContext().getResources().getString(R.string.red_envelope_hint_add, "" + oldRedPri, "" + newRedPri));
        } else {
            txtMessage.setText(getContext().getResources().getString(R.string.red_envelope_hint, "" + oldRedPri, "" + newRedPri));
        }
        return this;
    }

    public RedEnvelopeUseDialog setPrice(String price) {
        this.price = price;
        if (null == priceTv || !isAdded()) return this;
        priceTv.setText("¥ " + price);
        return this;
    }


    public RedEnvelopeUseDialog setOnBtnClickListener(OnBtnClickListener listener) {
        this.mListener = listener;
        return this;
    }

    public RedEnvelopeUseDialog setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.mOnDismissListener = listener;
        return this;
    }
}
