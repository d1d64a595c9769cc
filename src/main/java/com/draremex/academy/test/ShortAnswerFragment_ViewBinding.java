/*
 * Binds the short-answer question screen's views into a ShortAnswerFragment's fields, on top of
 * the views its parent binding handles, and clears them on unbind. The constructor passes target
 * and source to the parent binding first, then looks up each view by id in source. unbind nulls
 * this class's fields and only then calls the parent unbind, so fields are cleared in the reverse
 * of the order they were set. Both steps belong on the UI thread, and unbind may run only once.
 */
package com.draremex.academy.test;

import android.support.annotation.UiThread;
import com.draremex.app.android.DraremexAcademy.h4.R;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.draremex.academy.base.BaseQuestionFragment_ViewBinding;
import com.draremex.academy.view.ReboundScrollView;

public class ShortAnswerFragment_ViewBinding extends BaseQuestionFragment_ViewBinding {
  /**
   * Kept apart from the parent binding's reference so this class can detect that its own fields
   * were already cleared.
   */
  private ShortAnswerFragment target;

  @UiThread
  public ShortAnswerFragment_ViewBinding(ShortAnswerFragment target, View source) {
    // The parent constructor must run first, so the parent's views are bound before any of this
    // class's views.
    super(target, source);

    this.target = target;

    // Each lookup throws if source has no view with the id, or if that view is not of the given
    // class. A layout missing any of these views therefore fails while binding, not later when the
    // fragment first touches the field.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ReboundScrollView.class);
    // The remaining lookups spell out the R class with its full package. It is the same R imported
    // above.
    target.rl_background = Utils.findRequiredViewAsType(source, com.draremex.app.android.DraremexAcademy.h4.R.id.rl_background, "field 'rl_background'", RelativeLayout.class);
    target.mAnswerDone = Utils.findRequiredViewAsType(source, com.draremex.app.android.DraremexAcademy.h4.R.id.answer_done, "field 'mAnswerDone'", TextView.class);

    // The next group holds the answer-entry views: layouts, an EditText, two RecyclerViews for
    // pictures and an input-count label.
    target.ll_anlifenxi = Utils.findRequiredViewAsType(source, com.draremex.app.android.DraremexAcademy.h4.R.id.ll_anlifenxi, "field 'll_anlifenxi'", LinearLayout.class);
    target.ll_anli_question_body = Utils.findRequiredViewAsType(source, com.draremex.app.android.DraremexAcademy.h4.R.id.ll_anli_question_body, "field 'll_anli_question_body'", LinearLayout.class);
    target.ed_user_input = Utils.findRequiredViewAsType(source, com.draremex.app.android.DraremexAcademy.h4.R.id.ed_user_input, "field 'ed_user_input'", EditText.class);
    target.rv_input_picture = Utils.findRequiredViewAsType(source, com.draremex.app.android.DraremexAcademy.h4.R.id.rv_input_picture, "field 'rv_input_picture'", RecyclerView.class);
    target.rv_my_answer_picture = Utils.findRequiredViewAsType(source, com.draremex.app.android.DraremexAcademy.h4.R.id.rv_my_answer_picture, "field 'rv_my_answer_picture'", RecyclerView.class);
    target.rl_input_number = Utils.findRequiredViewAsType(source, com.draremex.app.android.DraremexAcademy.h4.R.id.rl_input_number, "field 'rl_input_number'", RelativeLayout.class);
    target.tv_input_number = Utils.findRequiredViewAsType(source, com.draremex.app.android.DraremexAcademy.h4.R.id.tv_input_number, "field 'tv_input_number'", TextView.class);
    target.ll_exam_analyze = Utils.findRequiredViewAsType(source, com.draremex.app.android.DraremexAcademy.h4.R.id.ll_exam_analyze, "field 'll_exam_analyze'", LinearLayout.class);
    target.tv_no_exam_point = Utils.findRequiredViewAsType(source, com.draremex.app.android.DraremexAcademy.h4.R.id.tv_no_exam_point, "field 'tv_no_exam_point'", TextView.class);

    // Field and id differ here: iv_analysis_label is filled from the view whose id is iv_analysis.
    target.iv_analysis_label = Utils.findRequiredViewAsType(source, com.draremex.app.android.DraremexAcademy.h4.R.id.iv_analysis, "field 'iv_analysis_label'", ImageView.class);
    target.ll_my_answer_anliwenxi = Utils.findRequiredViewAsType(source, com.draremex.app.android.DraremexAcademy.h4.R.id.ll_my_answer_anliwenxi, "field 'll_my_answer_anliwenxi'", LinearLayout.class);
    target.iv_my_answer_label = Utils.findRequiredViewAsType(source, com.draremex.app.android.DraremexAcademy.h4.R.id.iv_my_answer_label, "field 'iv_my_answer_label'", ImageView.class);
    target.tv_my_answer_subjective = Utils.findRequiredViewAsType(source, com.draremex.app.android.DraremexAcademy.h4.R.id.tv_my_answer_subjective, "field 'tv_my_answer_subjective'", TextView.class);
    target.iv_exam_status = Utils.findRequiredViewAsType(source, com.draremex.app.android.DraremexAcademy.h4.R.id.iv_exam_status, "field 'iv_exam_status'", ImageView.class);
    // mAreaTeacherScore is filled from the view with id area_teacher_score, and the field and id
    // names do not match.
    target.mAreaTeacherScore = Utils.findRequiredViewAsType(source, com.draremex.app.android.DraremexAcademy.h4.R.id.area_teacher_score, "field 'mAreaTeacherScore'", LinearLayout.class);
    target.iv_teacher_score = Utils.findRequiredViewAsType(source, com.draremex.app.android.DraremexAcademy.h4.R.id.iv_teacher_score, "field 'iv_teacher_score'", ImageView.class);
    // mTsGapBar is bound as a plain View, so findRequiredView checks only that the id exists, not
    // the view's class.
    target.mTsGapBar = Utils.findRequiredView(source, com.draremex.app.android.DraremexAcademy.h4.R.id.gap_bar, "field 'mTsGapBar'");
    target.mTsScoreValue = Utils.findRequiredViewAsType(source, com.draremex.app.android.DraremexAcademy.h4.R.id.ts_score_value, "field 'mTsScoreValue'", TextView.class);
    target.mTsFeedback = Utils.findRequiredViewAsType(source, com.draremex.app.android.DraremexAcademy.h4.R.id.ts_feedback, "field 'mTsFeedback'", TextView.class);
  }

  @Override
  public void unbind() {
    ShortAnswerFragment target = this.target;
    // A second call finds target already null and throws before any field is touched or the parent
    // unbind is reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the reference before clearing the fields makes any later call fail the check above.
    this.target = null;

    // Nulling these fields drops the fragment's references to the views, so the old view tree can
    // be collected while the fragment object lives on.
    target.scrollView = null;
    target.rl_background = null;
    target.mAnswerDone = null;

    target.ll_anlifenxi = null;
    target.ll_anli_question_body = null;
    target.ed_user_input = null;
    target.rv_input_picture = null;
    target.rv_my_answer_picture = null;
    target.rl_input_number = null;
    target.tv_input_number = null;
    target.ll_exam_analyze = null;
    target.tv_no_exam_point = null;

    target.iv_analysis_label = null;
    target.ll_my_answer_anliwenxi = null;
    target.iv_my_answer_label = null;
    target.tv_my_answer_subjective = null;
    target.iv_exam_status = null;
    target.mAreaTeacherScore = null;
    target.iv_teacher_score = null;
    target.mTsGapBar = null;
    target.mTsScoreValue = null;
    target.mTsFeedback = null;

    // The parent unbind runs last, after this class's own fields are cleared, and clears the views
    // the parent constructor bound.
    super.unbind();
  }
}
