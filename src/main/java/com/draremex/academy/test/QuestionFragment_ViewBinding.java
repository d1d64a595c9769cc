/*
 * Connects QuestionFragment's view fields to the views in its layout and later releases them. The
 * constructor first lets BaseQuestionFragment_ViewBinding bind the inherited fields. It then looks
 * up each id in source and stores the typed view in the matching field. unbind reverses this,
 * nulling every field before passing control to the superclass. Because every lookup is required,
 * source must already hold the full inflated layout, and a binding can be unbound only once.
 */
package com.draremex.academy.test;

import android.support.annotation.UiThread;
import com.draremex.app.android.DraremexAcademy.h4.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.draremex.academy.base.BaseQuestionFragment_ViewBinding;
import com.draremex.academy.view.ChoicesView;
import com.draremex.academy.view.ReboundScrollView;

public class QuestionFragment_ViewBinding extends BaseQuestionFragment_ViewBinding {
  /**
   * Holds the fragment until unbind; it is null afterwards, which is how a second unbind is
   * detected.
   */
  private QuestionFragment target;

  @UiThread
  public QuestionFragment_ViewBinding(QuestionFragment target, View source) {
    // The superclass binds the fields QuestionFragment inherits, so they are ready before any
    // field below.
    super(target, source);

    this.target = target;

    // Utils.findRequiredViewAsType throws an IllegalStateException naming the quoted field when
    // source lacks the id or the view has a different class. A layout change that removes or
    // retypes one of these views therefore breaks binding at once instead of leaving a null field.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ReboundScrollView.class);
    // This fully qualified R is the same class as the imported R used for scrollView.
    target.ll_wrapper = Utils.findRequiredViewAsType(source, com.draremex.app.android.DraremexAcademy.h4.R.id.ll_wrapper, "field 'll_wrapper'", LinearLayout.class);
    target.rl_question = Utils.findRequiredViewAsType(source, com.draremex.app.android.DraremexAcademy.h4.R.id.rl_question, "field 'rl_question'", RelativeLayout.class);
    target.ll_material_body = Utils.findRequiredViewAsType(source, com.draremex.app.android.DraremexAcademy.h4.R.id.ll_material_body, "field 'll_material_body'", LinearLayout.class);
    target.choicesView = Utils.findRequiredViewAsType(source, com.draremex.app.android.DraremexAcademy.h4.R.id.choices_view, "field 'choicesView'", ChoicesView.class);
    target.rl_background = Utils.findRequiredViewAsType(source, com.draremex.app.android.DraremexAcademy.h4.R.id.rl_background, "field 'rl_background'", RelativeLayout.class);
    target.tv_result_test = Utils.findRequiredViewAsType(source, com.draremex.app.android.DraremexAcademy.h4.R.id.tv_result_test, "field 'tv_result_test'", TextView.class);
    // Several ids differ from their field names; here iv_topic fills iv_all_site_label. Renaming
    // either side means editing this line, since the lookup does not follow the names.
    target.iv_all_site_label = Utils.findRequiredViewAsType(source, com.draremex.app.android.DraremexAcademy.h4.R.id.iv_topic, "field 'iv_all_site_label'", ImageView.class);
    target.iv_analysis_label = Utils.findRequiredViewAsType(source, com.draremex.app.android.DraremexAcademy.h4.R.id.iv_analysis, "field 'iv_analysis_label'", ImageView.class);
    target.iv_relative_point_label = Utils.findRequiredViewAsType(source, com.draremex.app.android.DraremexAcademy.h4.R.id.iv_test, "field 'iv_relative_point_label'", ImageView.class);
    // The field is spelled ll_my_anwser_objective but is bound to id ll_my_answer_objective. The
    // quoted text follows the field, so error messages name the Java field.
    target.ll_my_anwser_objective = Utils.findRequiredViewAsType(source, com.draremex.app.android.DraremexAcademy.h4.R.id.ll_my_answer_objective, "field 'll_my_anwser_objective'", LinearLayout.class);
    target.ll_all_site_data = Utils.findRequiredViewAsType(source, com.draremex.app.android.DraremexAcademy.h4.R.id.ll_all_site_data, "field 'll_all_site_data'", LinearLayout.class);
    target.hard_level = Utils.findRequiredViewAsType(source, com.draremex.app.android.DraremexAcademy.h4.R.id.hard_level, "field 'hard_level'", ImageView.class);
    target.tv_right_answer_objective = Utils.findRequiredViewAsType(source, com.draremex.app.android.DraremexAcademy.h4.R.id.tv_right_answer_objective, "field 'tv_right_answer_objective'", TextView.class);
    target.tv_my_answer_objective = Utils.findRequiredViewAsType(source, com.draremex.app.android.DraremexAcademy.h4.R.id.tv_my_answer_objective, "field 'tv_my_answer_objective'", TextView.class);
    target.iv_my_answer_right = Utils.findRequiredViewAsType(source, com.draremex.app.android.DraremexAcademy.h4.R.id.iv_my_answer_right, "field 'iv_my_answer_right'", ImageView.class);
    target.iv_my_answer_wrong = Utils.findRequiredViewAsType(source, com.draremex.app.android.DraremexAcademy.h4.R.id.iv_my_answer_wrong, "field 'iv_my_answer_wrong'", ImageView.class);
    // Id tv_my_exam_data fills tv_my_question_data.
    target.tv_my_question_data = Utils.findRequiredViewAsType(source, com.draremex.app.android.DraremexAcademy.h4.R.id.tv_my_exam_data, "field 'tv_my_question_data'", TextView.class);
    target.tv_all_site = Utils.findRequiredViewAsType(source, com.draremex.app.android.DraremexAcademy.h4.R.id.tv_all_site, "field 'tv_all_site'", TextView.class);
    // Id tv_reference_resolution fills tv_exam_analyze_title.
    target.tv_exam_analyze_title = Utils.findRequiredViewAsType(source, com.draremex.app.android.DraremexAcademy.h4.R.id.tv_reference_resolution, "field 'tv_exam_analyze_title'", TextView.class);
    target.ll_exam_analyze = Utils.findRequiredViewAsType(source, com.draremex.app.android.DraremexAcademy.h4.R.id.ll_exam_analyze, "field 'll_exam_analyze'", LinearLayout.class);
    target.tv_no_exam_point = Utils.findRequiredViewAsType(source, com.draremex.app.android.DraremexAcademy.h4.R.id.tv_no_exam_point, "field 'tv_no_exam_point'", TextView.class);
    target.tv_right_answer_title = Utils.findRequiredViewAsType(source, com.draremex.app.android.DraremexAcademy.h4.R.id.tv_right_answer_title, "field 'tv_right_answer_title'", TextView.class);
    target.tv_my_answer_title = Utils.findRequiredViewAsType(source, com.draremex.app.android.DraremexAcademy.h4.R.id.tv_my_answer_title, "field 'tv_my_answer_title'", TextView.class);
    // Id tv_topic_statistics fills tv_all_site_title, and on the next line tv_test_center fills
    // tv_relative_point_title.
    target.tv_all_site_title = Utils.findRequiredViewAsType(source, com.draremex.app.android.DraremexAcademy.h4.R.id.tv_topic_statistics, "field 'tv_all_site_title'", TextView.class);
    target.tv_relative_point_title = Utils.findRequiredViewAsType(source, com.draremex.app.android.DraremexAcademy.h4.R.id.tv_test_center, "field 'tv_relative_point_title'", TextView.class);
    target.tv_day_exam_subject_label = Utils.findRequiredViewAsType(source, com.draremex.app.android.DraremexAcademy.h4.R.id.tv_day_exam_subject_label, "field 'tv_day_exam_subject_label'", TextView.class);
    target.ll_title_label = Utils.findRequiredViewAsType(source, com.draremex.app.android.DraremexAcademy.h4.R.id.ll_title_label, "field 'll_title_label'", LinearLayout.class);
    // Any new field bound here needs a matching null in unbind, or the fragment keeps holding that
    // view.
    target.iv_exam_status = Utils.findRequiredViewAsType(source, com.draremex.app.android.DraremexAcademy.h4.R.id.iv_exam_status, "field 'iv_exam_status'", ImageView.class);
  }

  @Override
  public void unbind() {
    QuestionFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call fails the check above.
    this.target = null;

    // Nulling the fields lets the views and their layout be collected while the fragment object
    // itself lives on.
    target.scrollView = null;
    target.ll_wrapper = null;
    target.rl_question = null;
    target.ll_material_body = null;
    target.choicesView = null;
    target.rl_background = null;
    target.tv_result_test = null;
    target.iv_all_site_label = null;
    target.iv_analysis_label = null;
    target.iv_relative_point_label = null;
    target.ll_my_anwser_objective = null;
    target.ll_all_site_data = null;
    target.hard_level = null;
    target.tv_right_answer_objective = null;
    target.tv_my_answer_objective = null;
    target.iv_my_answer_right = null;
    target.iv_my_answer_wrong = null;
    target.tv_my_question_data = null;
    target.tv_all_site = null;
    target.tv_exam_analyze_title = null;
    target.ll_exam_analyze = null;
    target.tv_no_exam_point = null;
    target.tv_right_answer_title = null;
    target.tv_my_answer_title = null;
    target.tv_all_site_title = null;
    target.tv_relative_point_title = null;
    target.tv_day_exam_subject_label = null;
    target.ll_title_label = null;
    target.iv_exam_status = null;

    // The superclass releases the inherited fields last, the reverse of the constructor's order.
    super.unbind();
  }
}
