/*
 * Attaches each view field of an ExamOutlineVideoHolder to the view with the matching id inside
 * the item view, and detaches them again. The constructor fills all seven fields once; unbind
 * nulls them and works only once per binding object.
 */
package com.draremex.academy.exam;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class ExamOutlineVideoAdapter$ExamOutlineVideoHolder_ViewBinding implements Unbinder {
  private ExamOutlineVideoAdapter.ExamOutlineVideoHolder target;

  public ExamOutlineVideoAdapter$ExamOutlineVideoHolder_ViewBinding(ExamOutlineVideoAdapter.ExamOutlineVideoHolder target,
      View source) {
    this.target = target;

    // A required lookup throws, naming the field, when the id is not found under source, so every
    // id here must exist in the item layout. The typed variant also casts the view to the class
    // given.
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
    ExamOutlineVideoAdapter.ExamOutlineVideoHolder target = this.target;
    // Nulling target before clearing the fields makes a second unbind fail here rather than
    // silently repeat.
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
