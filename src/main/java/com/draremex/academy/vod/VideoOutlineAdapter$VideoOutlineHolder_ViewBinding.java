/*
 * Connects a VideoOutlineHolder's view fields to the views inside its row layout, and later
 * disconnects them. The constructor looks up each view by id under the given source view and
 * stores it in the matching holder field. unbind then nulls every one of those fields, and it may
 * be called only once per binding.
 */
package com.draremex.academy.vod;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.academy.exam.StarView;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class VideoOutlineAdapter$VideoOutlineHolder_ViewBinding implements Unbinder {
  /**
   * Held only until unbind and null afterwards, which is how a repeated unbind is detected.
   */
  private VideoOutlineAdapter.VideoOutlineHolder target;

  public VideoOutlineAdapter$VideoOutlineHolder_ViewBinding(VideoOutlineAdapter.VideoOutlineHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception when the id is absent under source or the
    // found view has a different type. The quoted field name serves only to identify the field in
    // that error, so every id looked up here must exist in the row layout.
    target.indicatorImg = Utils.findRequiredViewAsType(source, R.id.indicator_img, "field 'indicatorImg'", ImageView.class);
    target.outlineNameTv = Utils.findRequiredViewAsType(source, R.id.outline_name_tv, "field 'outlineNameTv'", TextView.class);
    target.tv_size = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tv_size'", TextView.class);
    target.startView = Utils.findRequiredViewAsType(source, R.id.start_view, "field 'startView'", StarView.class);
    // The underlines and containers are bound as plain View because the adapter only changes their
    // visibility.
    target.underline1 = Utils.findRequiredView(source, R.id.underline1, "field 'underline1'");
    target.underline2 = Utils.findRequiredView(source, R.id.underline2, "field 'underline2'");
    // The field named tvPointStartTime is looked up under the tv_cache_status id. The adapter
    // writes each point's start time into it.
    target.tvPointStartTime = Utils.findRequiredViewAsType(source, R.id.tv_cache_status, "field 'tvPointStartTime'", TextView.class);
    target.examContainer = Utils.findRequiredView(source, R.id.exam_container, "field 'examContainer'");
    target.questionContainer = Utils.findRequiredView(source, R.id.question_container, "field 'questionContainer'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvGoDoExam = Utils.findRequiredViewAsType(source, R.id.goto_do_exam_tv, "field 'tvGoDoExam'", TextView.class);
    target.tvGoQAExam = Utils.findRequiredViewAsType(source, R.id.goto_do_qa_tv, "field 'tvGoQAExam'", TextView.class);
    target.tvGotoSeeAllQA = Utils.findRequiredViewAsType(source, R.id.tv_goto_see_all_qa, "field 'tvGotoSeeAllQA'", TextView.class);
    target.tvTestNum = Utils.findRequiredViewAsType(source, R.id.test_num_tv, "field 'tvTestNum'", TextView.class);
    target.tvrelativeQaNum = Utils.findRequiredViewAsType(source, R.id.relative_qa_num, "field 'tvrelativeQaNum'", TextView.class);
    target.llTitleRoot = Utils.findRequiredViewAsType(source, R.id.ll_title_root, "field 'llTitleRoot'", LinearLayout.class);
    target.llTitleWrapper = Utils.findRequiredViewAsType(source, R.id.ll_title_wrapper, "field 'llTitleWrapper'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VideoOutlineAdapter.VideoOutlineHolder target = this.target;
    // Because target is cleared below, a second unbind call throws here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the views held by the holder. Code that reads these fields after
    // unbind sees null.
    target.indicatorImg = null;
    target.outlineNameTv = null;
    target.tv_size = null;
    target.startView = null;
    target.underline1 = null;
    target.underline2 = null;
    target.tvPointStartTime = null;
    target.examContainer = null;
    target.questionContainer = null;
    target.recyclerView = null;
    target.tvGoDoExam = null;
    target.tvGoQAExam = null;
    target.tvGotoSeeAllQA = null;
    target.tvTestNum = null;
    target.tvrelativeQaNum = null;
    target.llTitleRoot = null;
    target.llTitleWrapper = null;
  }
}
