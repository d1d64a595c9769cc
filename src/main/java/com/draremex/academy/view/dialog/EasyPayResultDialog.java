/*
 * Shows a payment dialog that turns a url into a QR code for scanning, together with the amount, a
 * partly colored hint and a link to a usage guide. onCreate inflates and binds the views. onStart,
 * which runs on each show, fills in the price, draws the code and styles the window. Closing goes
 * through dismiss, which reports to the optional listener, while the help text opens a guide page
 * without closing the dialog.
 */
package com.draremex.academy.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draremex.academy.common.CommonStart;
import com.draremex.academy.network.URL;
import com.draremex.academy.utils.BitmapUtils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class EasyPayResultDialog extends Dialog {

    @BindView(R.id.close_iv)
    ImageView closeIv;

    @BindView(R.id.pay_url_iv)
    ImageView payUrlIv;       // 支付url

    @BindView(R.id.price_tv)
    TextView priceTv;

    @BindView(R.id.hint_tv)
    TextView hintTv;

    @BindView(R.id.help_tv)
    TextView  helpTv;

    private final Context context;
    /**
     * The url is encoded into the QR image, and the price is displayed as given.
     */
    private final String url;
    private final float price;

    private OnClickListener onClickListener;

    public EasyPayResultDialog(Context context, final String url, final float price) {
        super(context);
        this.context = context;
        this.url = url;
        this.price = price;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (onClickListener != null) {
            onClickListener.closeDialog();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(getContext(), R.layout.dialog_easypay_result, null);
        ButterKnife.bind(this, view);
        setContentView(view);
    }

    @Override
    protected void onStart() {
        super.onStart();

        SpannableString spannableString = new SpannableString("打开融易分期app使用扫一扫功能扫描图片支付");
        // Colors the four characters at indices 2 to 5, with the end index exclusive;
        // INCLUSIVE_EXCLUSIVE extends the color to text inserted at the start of the range but not
        // at its end.
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.orange3)),
                2, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        hintTv.setText(spannableString);
        hintTv.setMovementMethod(LinkMovementMethod.getInstance());

        // String.valueOf on a float always shows a decimal part, so 100f displays as 100.0 and
        // 99.5f as 99.5; very large amounts switch to exponent form, for example 1.0E7.
        priceTv.setText(String.valueOf(price));
        // The code is rebuilt at 480 by 480 pixels, dark on light, each time the dialog starts.
        Bitmap bitmap = BitmapUtils.createQRCodeBitmap(url, 480, 480, null, null, "0",
                context.getResources().getColor(R.color.black), context.getResources().getColor(R.color.white));

        // When no bitmap comes back, the image view keeps whatever the layout gave it.
        if (bitmap != null) {
            payUrlIv.setImageBitmap(bitmap);
        }

        Window window = getWindow();
        if (null != window) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.dimAmount = 0.7f;
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
            window.setBackgroundDrawableResource(R.color.transparent);
        }
    }

    @OnClick(R.id.close_iv)
    void closeImage(View view) {
        dismiss();
    }

    @OnClick(R.id.help_tv)
    void helpTv(View view) {
        // The dialog is not dismissed here, so it is still showing when the user returns from the
        // guide.
        CommonStart.toWebViewActivity(context, URL.FINANCE_EASY_GUIDE, "融易分期使用指南");
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void confirm();
        void closeDialog();
    }
}
