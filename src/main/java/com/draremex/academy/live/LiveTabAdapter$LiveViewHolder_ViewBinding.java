/*
 * Finds each view of a live-list row inside the row's root view and stores it in the matching
 * field of the holder, then lets go of those views on unbind. The constructor does every lookup in
 * one pass. Utils.findRequiredViewAsType throws if the id is absent or the view has the wrong
 * type, and the message names the field. unbind clears the holder reference before it nulls the
 * fields, so the holder stops keeping the row's views and a second call fails at once.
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
import com.draremex.academy.view.FirstLabelTextView;
import com.draremex.academy.view.ShadowLayout;

import unnamed.R;

public class LiveTabAdapter$LiveViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields were filled; set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private LiveTabAdapter.LiveViewHolder target;

  /**
   * The quoted string in each lookup is only used in the error message when that lookup fails. For
   * example, a row layout without R.id.txt_date makes this constructor throw and name field
   * 'txtDate', so the holder is never half bound.
   */
  public LiveTabAdapter$LiveViewHolder_ViewBinding(LiveTabAdapter.LiveViewHolder target, View source) {
    this.target = target;

    target.layoutTodayNoData = Utils.findRequiredViewAsType(source, R.id.layout_today_no_data, "field 'layoutTodayNoData'", LinearLayout.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", FirstLabelTextView.class);
    target.txtLable = Utils.findRequiredViewAsType(source, R.id.txt_lable, "field 'txtLable'", TextView.class);
    target.txtLesson = Utils.findRequiredViewAsType(source, R.id.txt_lesson, "field 'txtLesson'", TextView.class);
    target.layoutPlaying = Utils.findRequiredViewAsType(source, R.id.layout_playing, "field 'layoutPlaying'", LinearLayout.class);
    target.txtStarting = Utils.findRequiredViewAsType(source, R.id.txt_starting, "field 'txtStarting'", TextView.class);
    target.txtEnded = Utils.findRequiredViewAsType(source, R.id.txt_ended, "field 'txtEnded'", TextView.class);
    target.txtGenerating = Utils.findRequiredViewAsType(source, R.id.txt_generating, "field 'txtGenerating'", TextView.class);
    target.imvAppoint = Utils.findRequiredViewAsType(source, R.id.imv_appoint, "field 'imvAppoint'", ImageView.class);
    target.circleProgress = Utils.findRequiredViewAsType(source, R.id.circle_progress, "field 'circleProgress'", CircleProgressView.class);
    target.txtProgress = Utils.findRequiredViewAsType(source, R.id.txt_progress, "field 'txtProgress'", TextView.class);
    target.layoutProgress = Utils.findRequiredViewAsType(source, R.id.layout_progress, "field 'layoutProgress'", FrameLayout.class);
    target.layoutTeacher = Utils.findRequiredViewAsType(source, R.id.layout_teacher, "field 'layoutTeacher'", LinearLayout.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.txtAttend = Utils.findRequiredViewAsType(source, R.id.txt_attend, "field 'txtAttend'", TextView.class);
    target.txtNotStart = Utils.findRequiredViewAsType(source, R.id.txt_not_start, "field 'txtNotStart'", TextView.class);
    // lineAttend is stored as a plain View, so only the presence check applies here and no type
    // cast is made.
    target.lineAttend = Utils.findRequiredView(source, R.id.line_attend, "field 'lineAttend'");
    target.txtPlayback = Utils.findRequiredViewAsType(source, R.id.txt_playback, "field 'txtPlayback'", TextView.class);
    target.layoutLive = Utils.findRequiredViewAsType(source, R.id.layout_live, "field 'layoutLive'", FrameLayout.class);
    target.layoutGray = Utils.findRequiredViewAsType(source, R.id.layout_gray, "field 'layoutGray'", RelativeLayout.class);
    target.layoutShadow = Utils.findRequiredViewAsType(source, R.id.layout_shadow, "field 'layoutShadow'", ShadowLayout.class);
  }

  @Override
  public void unbind() {
    LiveTabAdapter.LiveViewHolder target = this.target;
    // Turning a second unbind into an error, rather than a silent no-op, exposes double release of
    // the same row.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the guard above trips on any later call, even if nulling
    // the fields were interrupted.
    this.target = null;

    // Each field is set back to null so the holder no longer refers to views of a row it has been
    // released from.
    target.layoutTodayNoData = null;
    target.txtDate = null;
    target.txtTitle = null;
    target.txtLable = null;
    target.txtLesson = null;
    target.layoutPlaying = null;
    target.txtStarting = null;
    target.txtEnded = null;
    target.txtGenerating = null;
    target.imvAppoint = null;
    target.circleProgress = null;
    target.txtProgress = null;
    target.layoutProgress = null;
    target.layoutTeacher = null;
    target.txtTime = null;
    target.txtAttend = null;
    target.txtNotStart = null;
    target.lineAttend = null;
    target.txtPlayback = null;
    target.layoutLive = null;
    target.layoutGray = null;
    target.layoutShadow = null;
  }
}
