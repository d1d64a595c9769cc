/*
 * Fills the ten view fields of a download row from the source tree and nulls them on unbind. Nine
 * lookups go through castView to match each field's declared widget type. The status box is kept
 * as a plain View.
 */
package com.draremex.android.draremex.view;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class ItemLiveDownloadNew$$ViewBinder<T extends ItemLiveDownloadNew> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Despite its name, tv_check is cast into an ImageView field, so the layout's view with
        // this id must be an ImageView.
        view = finder.findRequiredView(source, R.id.tv_check, "field 'tvCheck'");
        target.tvCheck = finder.castView(view, R.id.tv_check, "field 'tvCheck'");
        view = finder.findRequiredView(source, R.id.tv_check_box, "field 'tvCheckBox'");
        target.tvCheckBox = finder.castView(view, R.id.tv_check_box, "field 'tvCheckBox'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_size, "field 'tvSize'");
        target.tvSize = finder.castView(view, R.id.tv_size, "field 'tvSize'");
        view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
        target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
        // No cast is needed because rlDownloadStatusBox is declared as View, so any view type with
        // this id is accepted.
        view = finder.findRequiredView(source, R.id.rl_download_status_box, "field 'rlDownloadStatusBox'");
        target.rlDownloadStatusBox = view;
        view = finder.findRequiredView(source, R.id.pb_progress, "field 'pbProgress'");
        target.pbProgress = finder.castView(view, R.id.pb_progress, "field 'pbProgress'");
        view = finder.findRequiredView(source, R.id.tv_study_progress, "field 'tvStudyProgress'");
        target.tvStudyProgress = finder.castView(view, R.id.tv_study_progress, "field 'tvStudyProgress'");
        view = finder.findRequiredView(source, R.id.iv_controller, "field 'ivController'");
        target.ivController = finder.castView(view, R.id.iv_controller, "field 'ivController'");
        // The controller box must be a RelativeLayout. The row keeps it public, so code outside
        // the package can reach it as well.
        view = finder.findRequiredView(source, R.id.rl_controller_box, "field 'rlControllerBox'");
        target.rlControllerBox = finder.castView(view, R.id.rl_controller_box, "field 'rlControllerBox'");
    }

    @Override
    public void unbind(T target) {
        // unbind clears every field that bind set, including the two public ones, so outside code
        // reading them afterwards gets null.
        target.tvCheck = null;
        target.tvCheckBox = null;
        target.tvName = null;
        target.tvSize = null;
        target.tvStatus = null;
        target.rlDownloadStatusBox = null;
        target.pbProgress = null;
        target.tvStudyProgress = null;
        target.ivController = null;
        target.rlControllerBox = null;
    }
}
