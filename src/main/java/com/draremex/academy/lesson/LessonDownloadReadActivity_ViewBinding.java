/*
 * Connects the activity's annotated view fields to the views of its layout and later releases
 * them. The two-argument constructor looks up each required view by id in source and assigns it to
 * the target's field. The one-argument form uses the activity window's decor view as source.
 * unbind clears every field and the stored target, then calls the base unbind.
 */
package com.draremex.academy.lesson;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.draremex.academy.base.BaseAppActivity_ViewBinding;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class LessonDownloadReadActivity_ViewBinding extends BaseAppActivity_ViewBinding {
    /**
     * Held until unbind; null marks the bindings as already cleared.
     */
    private LessonDownloadReadActivity target;

    public LessonDownloadReadActivity_ViewBinding(LessonDownloadReadActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LessonDownloadReadActivity_ViewBinding(LessonDownloadReadActivity target, View source) {
        super(target, source);
        this.target = target;
        // A missing view or one of the wrong type makes the lookup fail, and the quoted field name
        // appears in the error message.
        target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
        target.fv_download_hint = Utils.findRequiredView(source, R.id.fv_download_hint, "field 'fv_download_hint'");
        target.tv_compress_hint = Utils.findRequiredViewAsType(source, R.id.tv_compress_hint, "field 'tv_compress_hint'", TextView.class);
        target.tv_download_title = Utils.findRequiredViewAsType(source, R.id.tv_download_title, "field 'tv_download_title'", TextView.class);
        target.lv_download = Utils.findRequiredView(source, R.id.lv_download, "field 'lv_download'");
        target.pbr_download = Utils.findRequiredViewAsType(source, R.id.pbr_download, "field 'pbr_download'", ProgressBar.class);
        target.tv_download = Utils.findRequiredViewAsType(source, R.id.tv_download, "field 'tv_download'", TextView.class);
        target.lv_download_button = Utils.findRequiredView(source, R.id.lv_download_button, "field 'lv_download_button'");
        target.tv_download_button = Utils.findRequiredViewAsType(source, R.id.tv_download_button, "field 'tv_download_button'", TextView.class);
        target.tv_re_download_button = Utils.findRequiredViewAsType(source, R.id.tv_re_download_button, "field 'tv_re_download_button'", TextView.class);
    }

    @Override
    public void unbind() {
        LessonDownloadReadActivity target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.pdfView = null;
            target.fv_download_hint = null;
            target.tv_compress_hint = null;
            target.tv_download_title = null;
            target.lv_download = null;
            target.pbr_download = null;
            target.tv_download = null;
            target.lv_download_button = null;
            target.tv_download_button = null;
            target.tv_re_download_button = null;
            // The base unbind runs last, after this class's own fields are cleared.
            super.unbind();
        }
    }
}
