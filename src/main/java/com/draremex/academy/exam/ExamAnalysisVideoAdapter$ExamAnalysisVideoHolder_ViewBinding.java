/*
 * Fills the video row holder's fields with views looked up by id in the row view, and nulls them
 * on unbind. Each lookup fails with the quoted field name when a view is missing. A second unbind
 * throws, because target is cleared on the first.
 */
package com.draremex.academy.exam;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class ExamAnalysisVideoAdapter$ExamAnalysisVideoHolder_ViewBinding implements Unbinder {
  private ExamAnalysisVideoAdapter.ExamAnalysisVideoHolder target;

  public ExamAnalysisVideoAdapter$ExamAnalysisVideoHolder_ViewBinding(
      ExamAnalysisVideoAdapter.ExamAnalysisVideoHolder target, View source) {
    this.target = target;

    // videoBtn is a plain View, so the lookup needs no cast.
    target.videoBtn = Utils.findRequiredView(source, R.id.video_btn, "field 'videoBtn'");
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.videoNameTv = Utils.findRequiredViewAsType(source, R.id.video_name_tv, "field 'videoNameTv'", TextView.class);
    target.durationTv = Utils.findRequiredViewAsType(source, R.id.duration_tv, "field 'durationTv'", TextView.class);
    target.regionTv = Utils.findRequiredViewAsType(source, R.id.region_tv, "field 'regionTv'", TextView.class);
    target.tvStudySeason = Utils.findRequiredViewAsType(source, R.id.tv_study_season, "field 'tvStudySeason'", TextView.class);
    target.ivIconClick = Utils.findRequiredViewAsType(source, R.id.iv_icon_click, "field 'ivIconClick'", ImageView.class);
  }

  @Override
  public void unbind() {
    ExamAnalysisVideoAdapter.ExamAnalysisVideoHolder target = this.target;
    // A null target marks bindings already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoBtn = null;
    target.ivCover = null;
    target.videoNameTv = null;
    target.durationTv = null;
    target.regionTv = null;
    target.tvStudySeason = null;
    target.ivIconClick = null;
  }
}
