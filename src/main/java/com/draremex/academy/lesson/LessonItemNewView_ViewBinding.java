/*
 * Wires LessonItemNewView's @BindView fields to child views found by id in a source view, and
 * clears them again on unbind. Each lookup uses ButterKnife's findRequiredView helpers, which fail
 * with the quoted field description when an id is missing; the typed variant also casts the found
 * view to the given class.
 */
package com.draremex.academy.lesson;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.academy.view.CircleProgressView;
import com.draremex.academy.view.FirstLabelTextView;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class LessonItemNewView_ViewBinding implements Unbinder {
  private LessonItemNewView target;

  /**
   * With one argument the target view is also the source, so ids are searched inside the row view
   * itself.
   */
  public LessonItemNewView_ViewBinding(LessonItemNewView target) {
    this(target, target);
  }

  public LessonItemNewView_ViewBinding(LessonItemNewView target, View source) {
    this.target = target;

    // divider and rlLive use the untyped lookup because their fields are declared as plain View.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.topYearTag = Utils.findRequiredViewAsType(source, R.id.top_year_tag, "field 'topYearTag'", TextView.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvNew = Utils.findRequiredViewAsType(source, R.id.tv_new, "field 'tvNew'", TextView.class);
    target.circleProgress = Utils.findRequiredViewAsType(source, R.id.circle_progress, "field 'circleProgress'", CircleProgressView.class);
    target.txtProgress = Utils.findRequiredViewAsType(source, R.id.txt_progress, "field 'txtProgress'", TextView.class);
    target.layoutProgress = Utils.findRequiredViewAsType(source, R.id.layout_progress, "field 'layoutProgress'", FrameLayout.class);
    target.ivAudition = Utils.findRequiredViewAsType(source, R.id.iv_audition, "field 'ivAudition'", ImageView.class);
    target.tvUpdate = Utils.findRequiredViewAsType(source, R.id.tv_update, "field 'tvUpdate'", TextView.class);
    target.tvLivingTitle = Utils.findRequiredViewAsType(source, R.id.tv_living_title, "field 'tvLivingTitle'", FirstLabelTextView.class);
    target.layoutPlaying = Utils.findRequiredViewAsType(source, R.id.layout_playing, "field 'layoutPlaying'", LinearLayout.class);
    target.llTeacher = Utils.findRequiredViewAsType(source, R.id.ll_teacher, "field 'llTeacher'", LinearLayout.class);
    target.rlLive = Utils.findRequiredView(source, R.id.rl_live, "field 'rlLive'");
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    LessonItemNewView target = this.target;
    // A second unbind throws; the target reference is cleared before the fields, so the binding
    // cannot be reused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the row's references to its child views; any use of them after
    // unbind finds null.
    target.divider = null;
    target.topYearTag = null;
    target.ivType = null;
    target.tvType = null;
    target.tvTitle = null;
    target.tvNew = null;
    target.circleProgress = null;
    target.txtProgress = null;
    target.layoutProgress = null;
    target.ivAudition = null;
    target.tvUpdate = null;
    target.tvLivingTitle = null;
    target.layoutPlaying = null;
    target.llTeacher = null;
    target.rlLive = null;
    target.rlContent = null;
  }
}
