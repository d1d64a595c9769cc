/*
 * Binds each widget of a live-table row to the matching field of a
 * LiveTableAdapter.LiveViewHolder, and later releases those references. The constructor looks up
 * every view by resource id in the row's root view and casts it to the field's type. unbind then
 * nulls the same fields and drops the holder. The binding is single use: unbind must follow
 * construction exactly once, because a second call finds target already cleared and throws.
 */
package com.draremex.academy.live;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.academy.view.CircleProgressView;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class LiveTableAdapter$LiveViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. The constructor sets it and the first unbind nulls it, which is how a
   * repeated unbind is detected.
   */
  private LiveTableAdapter.LiveViewHolder target;

  /**
   * The "required" lookups throw IllegalStateException naming the field when an id is missing from
   * source or the view has another type. A layout change therefore fails here at bind time rather
   * than later with a null field. The string argument only feeds that message.
   */
  public LiveTableAdapter$LiveViewHolder_ViewBinding(LiveTableAdapter.LiveViewHolder target, View source) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.layoutPlaying = Utils.findRequiredViewAsType(source, R.id.layout_playing, "field 'layoutPlaying'", LinearLayout.class);
    target.txtStarting = Utils.findRequiredViewAsType(source, R.id.txt_starting, "field 'txtStarting'", TextView.class);
    target.txtEnded = Utils.findRequiredViewAsType(source, R.id.txt_ended, "field 'txtEnded'", TextView.class);
    target.txtAudi = Utils.findRequiredViewAsType(source, R.id.txt_auti, "field 'txtAudi'", TextView.class);
    target.txtGenerating = Utils.findRequiredViewAsType(source, R.id.txt_generating, "field 'txtGenerating'", TextView.class);
    target.imvAppoint = Utils.findRequiredViewAsType(source, R.id.imv_appoint, "field 'imvAppoint'", ImageView.class);
    target.circleProgress = Utils.findRequiredViewAsType(source, R.id.circle_progress, "field 'circleProgress'", CircleProgressView.class);
    target.txtProgress = Utils.findRequiredViewAsType(source, R.id.txt_progress, "field 'txtProgress'", TextView.class);
    target.layoutProgress = Utils.findRequiredViewAsType(source, R.id.layout_progress, "field 'layoutProgress'", FrameLayout.class);
    target.txtAttend = Utils.findRequiredViewAsType(source, R.id.txt_attend, "field 'txtAttend'", TextView.class);
    // lineAttend is declared as a plain View, so the untyped lookup needs no cast.
    target.lineAttend = Utils.findRequiredView(source, R.id.line_attend, "field 'lineAttend'");
    target.txtPlayback = Utils.findRequiredViewAsType(source, R.id.txt_playback, "field 'txtPlayback'", TextView.class);
    target.flStatus = Utils.findRequiredViewAsType(source, R.id.fl_status, "field 'flStatus'", FrameLayout.class);
    target.layoutAttend = Utils.findRequiredViewAsType(source, R.id.layout_attend, "field 'layoutAttend'", LinearLayout.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.txtNotStart = Utils.findRequiredViewAsType(source, R.id.txt_not_start, "field 'txtNotStart'", TextView.class);
    target.layoutGray = Utils.findRequiredViewAsType(source, R.id.layout_gray, "field 'layoutGray'", RelativeLayout.class);
    target.layoutInfo = Utils.findRequiredViewAsType(source, R.id.layout_info, "field 'layoutInfo'", RelativeLayout.class);
    target.tvEnterHomework = Utils.findRequiredViewAsType(source, R.id.tv_enter_homework, "field 'tvEnterHomework'", TextView.class);
    target.layoutSubsectionInner = Utils.findRequiredViewAsType(source, R.id.layout_subsection_inner, "field 'layoutSubsectionInner'", LinearLayout.class);
    target.txtSubsection1 = Utils.findRequiredViewAsType(source, R.id.txt_subsection_1, "field 'txtSubsection1'", TextView.class);
    target.txtSubsection2 = Utils.findRequiredViewAsType(source, R.id.txt_subsection_2, "field 'txtSubsection2'", TextView.class);
    target.txtSubsection3 = Utils.findRequiredViewAsType(source, R.id.txt_subsection_3, "field 'txtSubsection3'", TextView.class);
    target.txtSubsection4 = Utils.findRequiredViewAsType(source, R.id.txt_subsection_4, "field 'txtSubsection4'", TextView.class);
    target.txtSubsection5 = Utils.findRequiredViewAsType(source, R.id.txt_subsection_5, "field 'txtSubsection5'", TextView.class);
    target.txtSubsection6 = Utils.findRequiredViewAsType(source, R.id.txt_subsection_6, "field 'txtSubsection6'", TextView.class);
  }

  @Override
  public void unbind() {
    LiveTableAdapter.LiveViewHolder target = this.target;
    // Guards against a double release. The holder reference is cleared before the fields, so every
    // later call reaches this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the row's views be collected even if the holder object itself is
    // kept. The list matches the constructor's assignments one for one, so a field added there
    // needs a line here too.
    target.txtTitle = null;
    target.layoutPlaying = null;
    target.txtStarting = null;
    target.txtEnded = null;
    target.txtAudi = null;
    target.txtGenerating = null;
    target.imvAppoint = null;
    target.circleProgress = null;
    target.txtProgress = null;
    target.layoutProgress = null;
    target.txtAttend = null;
    target.lineAttend = null;
    target.txtPlayback = null;
    target.flStatus = null;
    target.layoutAttend = null;
    target.txtTime = null;
    target.txtNotStart = null;
    target.layoutGray = null;
    target.layoutInfo = null;
    target.tvEnterHomework = null;
    target.layoutSubsectionInner = null;
    target.txtSubsection1 = null;
    target.txtSubsection2 = null;
    target.txtSubsection3 = null;
    target.txtSubsection4 = null;
    target.txtSubsection5 = null;
    target.txtSubsection6 = null;
  }
}
