/*
 * Connects each field of an ItemVideoDownloadNew row to its child view by resource id, and can
 * disconnect them again. bind looks up eleven views in order in the given source and casts each
 * one to the type of the field it fills. unbind sets the same eleven fields back to null. bind
 * must run before the row's own methods touch these fields, because those methods use them without
 * null checks.
 */
package com.draremex.android.draremex.view;

import android.view.View;

import butterknife.ButterKnife;

import cn.jiajixin.nuwa.Hack;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class ItemVideoDownloadNew$$ViewBinder<T extends ItemVideoDownloadNew> implements ButterKnife.ViewBinder<T> {

  public ItemVideoDownloadNew$$ViewBinder() {
    Class<Hack> c = Hack.class;
  }

  /**
   * For each view, findRequiredView fails with an error naming the quoted field when the id is not
   * found under source, so a layout that lacks any of these ids stops binding at that view.
   * castView then converts the found view to the field's declared type, for example ImageView for
   * tvCheck and ProgressBar for pbProgress.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_check, "field 'tvCheck'");
    target.tvCheck = finder.castView(view, R.id.tv_check, "field 'tvCheck'");
    view = finder.findRequiredView(source, R.id.tv_check_box, "field 'tvCheckBox'");
    target.tvCheckBox = finder.castView(view, R.id.tv_check_box, "field 'tvCheckBox'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_size, "field 'tvSize'");
    target.tvSize = finder.castView(view, R.id.tv_size, "field 'tvSize'");
    view = finder.findRequiredView(source, R.id.tv_video_size, "field 'tvVideoSize'");
    target.tvVideoSize = finder.castView(view, R.id.tv_video_size, "field 'tvVideoSize'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.rl_download_status_box, "field 'rlDownloadStatusBox'");
    target.rlDownloadStatusBox = finder.castView(view, R.id.rl_download_status_box, "field 'rlDownloadStatusBox'");
    view = finder.findRequiredView(source, R.id.pb_progress, "field 'pbProgress'");
    target.pbProgress = finder.castView(view, R.id.pb_progress, "field 'pbProgress'");
    view = finder.findRequiredView(source, R.id.tv_study_progress, "field 'tvStudyProgress'");
    target.tvStudyProgress = finder.castView(view, R.id.tv_study_progress, "field 'tvStudyProgress'");
    view = finder.findRequiredView(source, R.id.iv_controller, "field 'ivController'");
    target.ivController = finder.castView(view, R.id.iv_controller, "field 'ivController'");
    view = finder.findRequiredView(source, R.id.rl_controller_box, "field 'rlControllerBox'");
    target.rlControllerBox = finder.castView(view, R.id.rl_controller_box, "field 'rlControllerBox'");
  }

  /**
   * Clears the same eleven fields that bind set, which releases the target's references to its
   * views. After this, any call that reaches those fields, such as refresh or showEditModel, meets
   * null.
   */
  @Override public void unbind(T target) {
    target.tvCheck = null;
    target.tvCheckBox = null;
    target.tvName = null;
    target.tvSize = null;
    target.tvVideoSize = null;
    target.tvStatus = null;
    target.rlDownloadStatusBox = null;
    target.pbProgress = null;
    target.tvStudyProgress = null;
    target.ivController = null;
    target.rlControllerBox = null;
  }
}
