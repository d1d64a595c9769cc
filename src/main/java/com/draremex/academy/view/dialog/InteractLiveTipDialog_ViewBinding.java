/*
 * ButterKnife binding for InteractLiveTipDialog. The constructor finds each required view by id,
 * casts it to the field's type and assigns it. It wires the four clickable views (close icon,
 * no-remind, go-to-app and download buttons) to ViewClicked through DebouncingOnClickListener.
 * Those four views are also kept in this object, so unbind can remove their listeners after it
 * nulls the dialog's fields; a missing id or a wrong view type fails at bind time.
 */
package com.draremex.academy.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class InteractLiveTipDialog_ViewBinding implements Unbinder {
    private InteractLiveTipDialog target;

    /**
     * Kept only so unbind can detach the click listeners; the dialog's own fields are nulled
     * separately.
     */
    private View ivCloseView;
    private View tvNoRemindView;
    private View tvGotoJjOkView;
    private View tvDownloadJjOkView;

    public InteractLiveTipDialog_ViewBinding(final InteractLiveTipDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'ViewClicked'");
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        ivCloseView = view;
        // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the
        // next main-thread pass, so rapid repeated taps reach ViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ViewClicked(v);
            }
        });
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_no_remind, "field 'tvNoRemind' and method 'ViewClicked'");
        target.tvNoRemind = Utils.castView(view, R.id.tv_no_remind, "field 'tvNoRemind'", TextView.class);
        tvNoRemindView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_gotoJj_ok, "field 'tvGotoJjOk' and method 'ViewClicked'");
        target.tvGotoJjOk = Utils.castView(view, R.id.tv_gotoJj_ok, "field 'tvGotoJjOk'", TextView.class);
        tvGotoJjOkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ViewClicked(v);
            }
        });
        target.llGotoJj = Utils.findRequiredViewAsType(source, R.id.ll_goto_jj, "field 'llGotoJj'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_downloadJj_ok, "field 'tvDownloadJjOk' and method 'ViewClicked'");
        target.tvDownloadJjOk = Utils.castView(view, R.id.tv_downloadJj_ok, "field 'tvDownloadJjOk'", TextView.class);
        tvDownloadJjOkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ViewClicked(v);
            }
        });
        target.llDownloadJj = Utils.findRequiredViewAsType(source, R.id.ll_download_jj, "field 'llDownloadJj'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        InteractLiveTipDialog target = this.target;
        // Calling unbind twice throws, because target is cleared on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivClose = null;
        target.tvContent = null;
        target.tvNoRemind = null;
        target.tvGotoJjOk = null;
        target.llGotoJj = null;
        target.tvDownloadJjOk = null;
        target.llDownloadJj = null;

        // Removing the listeners ends the views' references to the dialog through these callbacks.
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
        tvNoRemindView.setOnClickListener(null);
        tvNoRemindView = null;
        tvGotoJjOkView.setOnClickListener(null);
        tvGotoJjOkView = null;
        tvDownloadJjOkView.setOnClickListener(null);
        tvDownloadJjOkView = null;
    }
}
