/*
 * Binds every view of one live-lesson list row to the matching field of
 * LessonLiveListFragmentAdapter.LiveViewHolder, and clears those fields again on request. The
 * constructor runs once per holder, through the ButterKnife.bind call in LiveViewHolder's
 * constructor, and fills all fields from the row's root view. unbind then nulls the same fields
 * and the held target. A binding can be unbound only once; a second call throws.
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

import unnamed.R;

public class LessonLiveListFragmentAdapter$LiveViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; it is set to null by the first unbind, and that null is what
   * marks the binding as cleared.
   */
  private LessonLiveListFragmentAdapter.LiveViewHolder target;

  /**
   * Looks up each id under source and assigns the view to its field, in declaration order.
   * findRequiredView and findRequiredViewAsType fail as soon as an id is missing or a view is of
   * the wrong class. The quoted field description is used only in that error message, so the row
   * layout must contain every id listed here.
   */
  public LessonLiveListFragmentAdapter$LiveViewHolder_ViewBinding(
      LessonLiveListFragmentAdapter.LiveViewHolder target, View source) {
    this.target = target;

    // lineYear, lineAttend and line are bound as plain View, so any view class in the layout is
    // accepted for these three ids.
    target.lineYear = Utils.findRequiredView(source, R.id.line_year, "field 'lineYear'");
    target.txtYear = Utils.findRequiredViewAsType(source, R.id.txt_year, "field 'txtYear'", TextView.class);
    target.txtMonth = Utils.findRequiredViewAsType(source, R.id.txt_month, "field 'txtMonth'", TextView.class);
    target.layoutMonth = Utils.findRequiredViewAsType(source, R.id.layout_month, "field 'layoutMonth'", LinearLayout.class);
    target.layoutYearMonth = Utils.findRequiredViewAsType(source, R.id.layout_year_month, "field 'layoutYearMonth'", LinearLayout.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", FirstLabelTextView.class);
    target.layoutPlaying = Utils.findRequiredViewAsType(source, R.id.layout_playing, "field 'layoutPlaying'", LinearLayout.class);
    target.txtStarting = Utils.findRequiredViewAsType(source, R.id.txt_starting, "field 'txtStarting'", TextView.class);
    target.txtEnded = Utils.findRequiredViewAsType(source, R.id.txt_ended, "field 'txtEnded'", TextView.class);
    // The field txtAudi is filled from the id txt_auti. Renaming either the field or the layout id
    // means updating this line and the matching @BindView.
    target.txtAudi = Utils.findRequiredViewAsType(source, R.id.txt_auti, "field 'txtAudi'", TextView.class);
    target.txtGenerating = Utils.findRequiredViewAsType(source, R.id.txt_generating, "field 'txtGenerating'", TextView.class);
    target.imvAppoint = Utils.findRequiredViewAsType(source, R.id.imv_appoint, "field 'imvAppoint'", ImageView.class);
    target.circleProgress = Utils.findRequiredViewAsType(source, R.id.circle_progress, "field 'circleProgress'", CircleProgressView.class);
    target.txtProgress = Utils.findRequiredViewAsType(source, R.id.txt_progress, "field 'txtProgress'", TextView.class);
    target.layoutProgress = Utils.findRequiredViewAsType(source, R.id.layout_progress, "field 'layoutProgress'", FrameLayout.class);
    target.txtAttend = Utils.findRequiredViewAsType(source, R.id.txt_attend, "field 'txtAttend'", TextView.class);
    target.lineAttend = Utils.findRequiredView(source, R.id.line_attend, "field 'lineAttend'");
    target.txtPlayback = Utils.findRequiredViewAsType(source, R.id.txt_playback, "field 'txtPlayback'", TextView.class);
    target.layoutAttend = Utils.findRequiredViewAsType(source, R.id.layout_attend, "field 'layoutAttend'", LinearLayout.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.txtNotStart = Utils.findRequiredViewAsType(source, R.id.txt_not_start, "field 'txtNotStart'", TextView.class);
    target.txtLastTime = Utils.findRequiredViewAsType(source, R.id.txt_last_time, "field 'txtLastTime'", TextView.class);
    target.txtPlay = Utils.findRequiredViewAsType(source, R.id.txt_play, "field 'txtPlay'", TextView.class);
    target.layoutLast = Utils.findRequiredViewAsType(source, R.id.layout_last, "field 'layoutLast'", RelativeLayout.class);
    target.layoutGray = Utils.findRequiredViewAsType(source, R.id.layout_gray, "field 'layoutGray'", RelativeLayout.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.layoutLive = Utils.findRequiredViewAsType(source, R.id.layout_live, "field 'layoutLive'", LinearLayout.class);
    target.layoutInfo = Utils.findRequiredViewAsType(source, R.id.layout_info, "field 'layoutInfo'", RelativeLayout.class);
  }

  /**
   * Releases the view references so the holder no longer keeps the row's views alive through these
   * fields.
   */
  @Override
  public void unbind() {
    // The target is copied to a local before the check, so the fields below can still be cleared
    // after this.target has been set to null.
    LessonLiveListFragmentAdapter.LiveViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind throw the IllegalStateException above
    // instead of silently doing nothing.
    this.target = null;

    target.lineYear = null;
    target.txtYear = null;
    target.txtMonth = null;
    target.layoutMonth = null;
    target.layoutYearMonth = null;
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
    target.layoutAttend = null;
    target.txtTime = null;
    target.txtNotStart = null;
    target.txtLastTime = null;
    target.txtPlay = null;
    target.layoutLast = null;
    target.layoutGray = null;
    target.line = null;
    target.layoutLive = null;
    target.layoutInfo = null;
  }
}
