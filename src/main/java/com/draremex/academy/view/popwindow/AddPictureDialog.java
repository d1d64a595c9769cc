/*
 * A dialog fragment offering three choices (take a photo, pick from the gallery, or cancel) and
 * forwarding each tap to a listener supplied by the caller. The three text views are filled by the
 * generated view binding, and initListener attaches a click handler to each one. Every handler
 * first reports the click to the analytics agent and then calls the listener only if one has been
 * set, so taps before setOnItemClickListener do nothing beyond the report.
 */
package com.draremex.academy.view.popwindow;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.base.BaseDialogFragment;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class AddPictureDialog extends BaseDialogFragment {
    @BindView(2131427634)
    TextView tvPhoto;
    @BindView(2131427627)
    TextView tvGallery;
    @BindView(2131427621)
    TextView tvCancel;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_photo_add;
    }

    /**
     * May be null; nothing in this class dismisses the dialog on any choice, so the listener has
     * to close it when that is wanted.
     */
    OnItemClickListener onItemClickListener;

    @Override
    public void initListener() {
        super.initListener();
        tvPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (onItemClickListener != null) {
                    onItemClickListener.onShotClick();
                }
            }
        });
        tvGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (onItemClickListener != null) {
                    onItemClickListener.onSelectClick();
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (onItemClickListener != null) {
                    onItemClickListener.onCancelClick();
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * onShotClick is tied to tvPhoto and onSelectClick to tvGallery, so the method names do not
     * follow the field names.
     */
    public interface OnItemClickListener {
        void onSelectClick();
        void onShotClick();
        void onCancelClick();
    }
}
