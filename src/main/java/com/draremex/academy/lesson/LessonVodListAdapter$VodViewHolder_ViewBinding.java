/*
 * ButterKnife-style view binding for one row holder of the lesson video list: the constructor
 * looks up each required child of the row view by resource id and stores it in the holder, and
 * unbind later clears those same fields. Binding happens once per holder, from the holder's
 * constructor, so the adapter can use every field directly. unbind may be called only once.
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

import com.draremex.app.android.DraremexAcademy.h4.R;

/**
 * Holds the holder between binding and unbinding; a null target means unbind has already run.
 */
public class LessonVodListAdapter$VodViewHolder_ViewBinding implements Unbinder {
  private LessonVodListAdapter.VodViewHolder target;

  /**
   * Each lookup throws if the row layout lacks the id, so a layout that is missing any of these
   * views fails when the holder is created rather than later during data binding.
   */
  public LessonVodListAdapter$VodViewHolder_ViewBinding(LessonVodListAdapter.VodViewHolder target,
      View source) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtAudi = Utils.findRequiredViewAsType(source, R.id.txt_auti, "field 'txtAudi'", TextView.class);
    target.layoutProgress = Utils.findRequiredViewAsType(source, R.id.layout_progress, "field 'layoutProgress'", FrameLayout.class);
    target.circleProgress = Utils.findRequiredViewAsType(source, R.id.circle_progress, "field 'circleProgress'", CircleProgressView.class);
    target.txtProgress = Utils.findRequiredViewAsType(source, R.id.txt_progress, "field 'txtProgress'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.txtExamCount = Utils.findRequiredViewAsType(source, R.id.txt_exam_count, "field 'txtExamCount'", TextView.class);
    target.txtTestCount = Utils.findRequiredViewAsType(source, R.id.txt_test_count, "field 'txtTestCount'", TextView.class);
    target.layoutInfo = Utils.findRequiredViewAsType(source, R.id.layout_info, "field 'layoutInfo'", RelativeLayout.class);
    target.txtLastTime = Utils.findRequiredViewAsType(source, R.id.txt_last_time, "field 'txtLastTime'", TextView.class);
    target.txtPlay = Utils.findRequiredViewAsType(source, R.id.txt_play, "field 'txtPlay'", TextView.class);
    target.layoutLast = Utils.findRequiredViewAsType(source, R.id.layout_last, "field 'layoutLast'", RelativeLayout.class);
    // These two are plain views with no cast; the adapter only toggles their visibility to choose
    // which divider is shown.
    target.lineSpace = Utils.findRequiredView(source, R.id.line_space, "field 'lineSpace'");
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.layoutVod = Utils.findRequiredViewAsType(source, R.id.layout_vod, "field 'layoutVod'", LinearLayout.class);
    target.ivLock = Utils.findRequiredViewAsType(source, R.id.iv_lock, "field 'ivLock'", ImageView.class);
  }

  @Override
  public void unbind() {
    LessonVodListAdapter.VodViewHolder target = this.target;
    // A second unbind fails fast instead of silently nulling fields on a holder that may be in use
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field that the constructor set, so the holder keeps no references to the row's
    // views.
    target.txtTitle = null;
    target.txtAudi = null;
    target.layoutProgress = null;
    target.circleProgress = null;
    target.txtProgress = null;
    target.txtTime = null;
    target.txtExamCount = null;
    target.txtTestCount = null;
    target.layoutInfo = null;
    target.txtLastTime = null;
    target.txtPlay = null;
    target.layoutLast = null;
    target.lineSpace = null;
    target.line = null;
    target.layoutVod = null;
    target.ivLock = null;
  }
}
