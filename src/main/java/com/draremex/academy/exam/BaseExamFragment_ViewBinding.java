/*
 * Copies view references from an inflated layout into the fields of a BaseExamFragment, and
 * releases them again. The constructor looks up each view by its id in the given source view. It
 * stores each result straight into the fragment, so the fragment can use its fields once this
 * constructor returns. unbind is the matching teardown: it nulls the same fields and marks the
 * binding as spent. Every lookup is optional, so a layout that lacks an id leaves that field null
 * instead of failing. The fragment must therefore null-check any field whose view may be absent
 * from its layout.
 */
package com.draremex.academy.exam;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.academy.question.QuestionView;
import com.draremex.academy.view.NetErrorView;
import com.draremex.academy.view.custom.CustomGridView;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class BaseExamFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind runs; a null value means the bindings were already cleared.
   */
  private BaseExamFragment target;

  public BaseExamFragment_ViewBinding(BaseExamFragment target, View source) {
    this.target = target;

    // findOptionalViewAsType returns null when the id is not in the source layout and casts to the
    // given class when it is.
    target.exam_focus_remind_view = Utils.findOptionalViewAsType(source, R.id.exam_focus_remind_view, "field 'exam_focus_remind_view'", ImageView.class);
    target.mLoadingFrameLayout = Utils.findOptionalViewAsType(source, R.id.loading_fl, "field 'mLoadingFrameLayout'", FrameLayout.class);
    target.netErrorView = Utils.findOptionalViewAsType(source, R.id.net_error, "field 'netErrorView'", NetErrorView.class);
    target.ll_analysis = Utils.findOptionalViewAsType(source, R.id.ll_analysis, "field 'll_analysis'", LinearLayout.class);
    target.qa = Utils.findOptionalViewAsType(source, R.id.qa, "field 'qa'", LinearLayout.class);
    target.mQuestionView = Utils.findOptionalViewAsType(source, R.id.qa_view, "field 'mQuestionView'", QuestionView.class);
    target.tvToQa = Utils.findOptionalViewAsType(source, R.id.tv_to_qa, "field 'tvToQa'", TextView.class);
    target.tvAsk = Utils.findOptionalViewAsType(source, R.id.tv_ask, "field 'tvAsk'", TextView.class);
    target.llQa = Utils.findOptionalViewAsType(source, R.id.ll_qa, "field 'llQa'", LinearLayout.class);
    target.llNoQa = Utils.findOptionalViewAsType(source, R.id.ll_no_qa, "field 'llNoQa'", LinearLayout.class);
    target.tv_report_error = Utils.findOptionalViewAsType(source, R.id.tv_report_error, "field 'tv_report_error'", TextView.class);
    target.tv_question_type_label = Utils.findOptionalViewAsType(source, R.id.tv_question_type_label, "field 'tv_question_type_label'", TextView.class);
    target.tv_showAnalysis = Utils.findOptionalViewAsType(source, R.id.tv_show_analysis, "field 'tv_showAnalysis'", TextView.class);
    target.gv_relative_point = Utils.findOptionalViewAsType(source, R.id.gv_relative_point, "field 'gv_relative_point'", CustomGridView.class);
    target.analysis_video_recycler_view = Utils.findOptionalViewAsType(source, R.id.analysis_video_recycler_view, "field 'analysis_video_recycler_view'", RecyclerView.class);
    // Looked up with a plain findViewById, so no type is checked and the field stays null when the
    // id is absent.
    target.analysis_video = source.findViewById(R.id.analysis_video);
  }

  @Override
  public void unbind() {
    BaseExamFragment target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields so that this binding no longer holds the
    // fragment.
    this.target = null;

    target.exam_focus_remind_view = null;
    target.mLoadingFrameLayout = null;
    target.netErrorView = null;
    target.ll_analysis = null;
    target.qa = null;
    target.mQuestionView = null;
    target.tvToQa = null;
    target.tvAsk = null;
    target.llQa = null;
    target.llNoQa = null;
    target.tv_report_error = null;
    target.tv_question_type_label = null;
    target.tv_showAnalysis = null;
    target.gv_relative_point = null;
    target.analysis_video_recycler_view = null;
    target.analysis_video = null;
  }
}
