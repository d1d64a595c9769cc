/*
 * Binds the views of an exam question layout onto the fields of an ExamFragment, and later clears
 * them again. The constructor first lets the parent binding fill the fields it handles, then finds
 * each view by id under the given root and casts it to the field's type. unbind undoes this in
 * reverse order: it nulls this class's fields, then hands off to the parent. The fragment is held
 * only between construction and unbind, so unbind can succeed just once per binding.
 */
package com.draremex.academy.exam;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.draremex.academy.view.BoldTextView;
import com.draremex.academy.view.ExamChoicesView;
import com.draremex.academy.view.ReboundScrollView;

import unnamed.R;

public class ExamFragment_ViewBinding extends BaseExamFragment_ViewBinding {
  /**
   * Non-null from construction until unbind; a null value is what marks the bindings as already
   * cleared.
   */
  private ExamFragment target;

  public ExamFragment_ViewBinding(ExamFragment target, View source) {
    // The parent binding runs first, so its fields are set before this class binds its own.
    super(target, source);

    this.target = target;

    // Each lookup throws if the root has no view with that id, or if the view is not of the
    // requested class. The quoted field name goes into that error message, so a layout missing an
    // id fails here at bind time instead of later as a null field.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ReboundScrollView.class);
    target.rl_background = Utils.findRequiredViewAsType(source, R.id.rl_background, "field 'rl_background'", RelativeLayout.class);
    target.ll_wrapper = Utils.findRequiredViewAsType(source, R.id.ll_wrapper, "field 'll_wrapper'", LinearLayout.class);
    target.rl_question = Utils.findRequiredViewAsType(source, R.id.rl_question, "field 'rl_question'", RelativeLayout.class);
    target.ll_material_body = Utils.findRequiredViewAsType(source, R.id.ll_material_body, "field 'll_material_body'", LinearLayout.class);
    target.choicesView = Utils.findRequiredViewAsType(source, R.id.choices_view, "field 'choicesView'", ExamChoicesView.class);
    target.tv_result_test = Utils.findRequiredViewAsType(source, R.id.tv_result_test, "field 'tv_result_test'", TextView.class);
    target.ll_my_anwser_objective = Utils.findRequiredViewAsType(source, R.id.ll_my_answer_objective, "field 'll_my_anwser_objective'", LinearLayout.class);
    target.ll_all_site_data = Utils.findRequiredViewAsType(source, R.id.ll_all_site_data, "field 'll_all_site_data'", LinearLayout.class);
    target.hard_level = Utils.findRequiredViewAsType(source, R.id.hard_level, "field 'hard_level'", ImageView.class);
    target.tv_right_answer_objective = Utils.findRequiredViewAsType(source, R.id.tv_right_answer_objective, "field 'tv_right_answer_objective'", TextView.class);
    target.tv_my_answer_objective = Utils.findRequiredViewAsType(source, R.id.tv_my_answer_objective, "field 'tv_my_answer_objective'", TextView.class);
    target.iv_my_answer_right = Utils.findRequiredViewAsType(source, R.id.iv_my_answer_right, "field 'iv_my_answer_right'", ImageView.class);
    target.iv_my_answer_wrong = Utils.findRequiredViewAsType(source, R.id.iv_my_answer_wrong, "field 'iv_my_answer_wrong'", ImageView.class);
    // Some ids differ from the field names: tv_my_question_data comes from tv_my_exam_data,
    // tv_exam_analyze_title from tv_reference_resolution, and tv_relative_point_title from
    // tv_test_center. A rename on either side must keep these pairs together.
    target.tv_my_question_data = Utils.findRequiredViewAsType(source, R.id.tv_my_exam_data, "field 'tv_my_question_data'", TextView.class);
    target.tv_exam_analyze_title = Utils.findRequiredViewAsType(source, R.id.tv_reference_resolution, "field 'tv_exam_analyze_title'", TextView.class);
    target.ll_exam_analyze = Utils.findRequiredViewAsType(source, R.id.ll_exam_analyze, "field 'll_exam_analyze'", LinearLayout.class);
    target.tv_no_exam_point = Utils.findRequiredViewAsType(source, R.id.tv_no_exam_point, "field 'tv_no_exam_point'", TextView.class);
    target.tv_right_answer_title = Utils.findRequiredViewAsType(source, R.id.tv_right_answer_title, "field 'tv_right_answer_title'", TextView.class);
    target.tv_my_answer_title = Utils.findRequiredViewAsType(source, R.id.tv_my_answer_title, "field 'tv_my_answer_title'", TextView.class);
    target.tv_relative_point_title = Utils.findRequiredViewAsType(source, R.id.tv_test_center, "field 'tv_relative_point_title'", TextView.class);
    target.ll_title_label = Utils.findRequiredViewAsType(source, R.id.ll_title_label, "field 'll_title_label'", LinearLayout.class);
    target.iv_exam_status = Utils.findRequiredViewAsType(source, R.id.iv_exam_status, "field 'iv_exam_status'", ImageView.class);
    // These three must be BoldTextView instances in the layout, or the class check in the lookup
    // throws.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", BoldTextView.class);
    target.tvRightRate = Utils.findRequiredViewAsType(source, R.id.tv_right_rate, "field 'tvRightRate'", BoldTextView.class);
    target.tvEasyWrong = Utils.findRequiredViewAsType(source, R.id.tv_easy_wrong, "field 'tvEasyWrong'", BoldTextView.class);
  }

  @Override
  public void unbind() {
    // The fragment is copied to a local first because the field is reset before the views are
    // cleared through it.
    ExamFragment target = this.target;
    // A second unbind ends here with an exception rather than quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references means the fragment no longer points at the old view tree once it
    // has been torn down.
    target.scrollView = null;
    target.rl_background = null;
    target.ll_wrapper = null;
    target.rl_question = null;
    target.ll_material_body = null;
    target.choicesView = null;
    target.tv_result_test = null;
    target.ll_my_anwser_objective = null;
    target.ll_all_site_data = null;
    target.hard_level = null;
    target.tv_right_answer_objective = null;
    target.tv_my_answer_objective = null;
    target.iv_my_answer_right = null;
    target.iv_my_answer_wrong = null;
    target.tv_my_question_data = null;
    target.tv_exam_analyze_title = null;
    target.ll_exam_analyze = null;
    target.tv_no_exam_point = null;
    target.tv_right_answer_title = null;
    target.tv_my_answer_title = null;
    target.tv_relative_point_title = null;
    target.ll_title_label = null;
    target.iv_exam_status = null;
    target.tvTime = null;
    target.tvRightRate = null;
    target.tvEasyWrong = null;

    // The parent is cleared last, the reverse of the constructor's order.
    super.unbind();
  }
}
