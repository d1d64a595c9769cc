/*
 * Shows a promotional image dialog whose background picture depends on a position code, and
 * reports the user's choice to an optional listener. onCreate inflates the layout and binds the
 * views, so onStart can then pick the image and style the window. Tapping the image opens the
 * stored url in a web page, and every dismissal reports back through closeDialog.
 */
package com.draremex.academy.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draremex.academy.common.CommonStart;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class Double11ActivityDialog extends Dialog {

    @BindView(R.id.close_iv)
    ImageView closeIv;

    @BindView(R.id.bg_image)
    ImageView bgImage;

    private final Context context;
    private final String url;

    private OnClickListener onClickListener;

    /**
     * Read in onStart: 0 and 1 each select a drawable, and any other value keeps the image set in
     * the layout.
     */
    private int position = 0;

    public Double11ActivityDialog(Context context, int position, final String url) {
        super(context);
        this.context = context;
        this.position = position;
        this.url = url;
    }

    @Override
    public void dismiss() {
        // Every dismissal passes through here, including the one that ends intoImage, so a confirm
        // is always followed by closeDialog when a listener is set.
        super.dismiss();
        if (onClickListener != null) {
            onClickListener.closeDialog();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(getContext(), R.layout.dialog_double11_activity, null);
        // Binding has to happen before onStart, which reads bgImage.
        ButterKnife.bind(this, view);
        setContentView(view);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (position == 0) {
            bgImage.setImageResource(R.drawable.double11_activity);
        } else if (position == 1) {
            bgImage.setImageResource(R.drawable.double11_activity_order);
        }
        Window window = getWindow();
        if (null != window) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // Dims the screen behind to 70% and centers the dialog; the transparent background
            // removes the default dialog frame so only the layout's own shapes show.
            lp.dimAmount = 0.7f;
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
            window.setBackgroundDrawableResource(R.color.transparent);
        }
    }

    @OnClick(R.id.into_image)
    void intoImage(View view) {
        // The page is opened first, then the listener is notified, then the dialog is dismissed.
        CommonStart.toWebNoTitleActivity(context,url,false);
        if (onClickListener != null) {
            onClickListener.confirm();
        }
        dismiss();
    }

    @OnClick(R.id.close_iv)
    void closeImage(View view) {
        dismiss();
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void confirm();
        void closeDialog();
    }
}
