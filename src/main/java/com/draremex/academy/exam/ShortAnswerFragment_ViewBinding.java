/*
 * Connects the views of the short-answer question layout to fields of ShortAnswerFragment and
 * disconnects them. Construction first runs the BaseExamFragment binding for inherited fields,
 * then resolves each id under the given root and assigns it, typed, to its field. unbind reverses
 * this, nulling the fields before the base unbind runs. The fragment reference kept here is the
 * only thing that decides whether unbind is still allowed.
 */
package com.draremex.academy.exam;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.draremex.academy.view.EditWatcherView;
import com.draremex.academy.view.ReboundScrollView;

import unnamed.R;

public class ShortAnswerFragment_ViewBinding extends BaseExamFragment_ViewBinding {
  /**
   * Held from construction until unbind; once it is null, unbind throws.
   */
  private ShortAnswerFragment target;

  public ShortAnswerFragment_ViewBinding(ShortAnswerFragment target, View source) {
    // The super call binds the fields declared for the base fragment against the same source view.
    super(target, source);

    this.target = target;

    // A missing id or a view of another class makes this lookup throw, naming the field in the
    // message, so the layout must hold every id below.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ReboundScrollView.class);
    target.rl_background = Utils.findRequiredViewAsType(source, R.id.rl_background, "field 'rl_background'", RelativeLayout.class);
    target.mAnswerDone = Utils.findRequiredViewAsType(source, R.id.answer_done, "field 'mAnswerDone'", TextView.class);
    target.ll_anlifenxi = Utils.findRequiredViewAsType(source, R.id.ll_anlifenxi, "field 'll_anlifenxi'", LinearLayout.class);
    target.ll_anli_question_body = Utils.findRequiredViewAsType(source, R.id.ll_anli_question_body, "field 'll_anli_question_body'", LinearLayout.class);
    target.ed_user_input = Utils.findRequiredViewAsType(source, R.id.ed_user_input, "field 'ed_user_input'", EditText.class);
    target.rv_input_picture = Utils.findRequiredViewAsType(source, R.id.rv_input_picture, "field 'rv_input_picture'", RecyclerView.class);
    target.rv_my_answer_picture = Utils.findRequiredViewAsType(source, R.id.rv_my_answer_picture, "field 'rv_my_answer_picture'", RecyclerView.class);
    target.ll_exam_analyze = Utils.findRequiredViewAsType(source, R.id.ll_exam_analyze, "field 'll_exam_analyze'", LinearLayout.class);
    target.tv_no_exam_point = Utils.findRequiredViewAsType(source, R.id.tv_no_exam_point, "field 'tv_no_exam_point'", TextView.class);
    target.ll_my_answer_anliwenxi = Utils.findRequiredViewAsType(source, R.id.ll_my_answer_anliwenxi, "field 'll_my_answer_anliwenxi'", LinearLayout.class);
    target.tv_my_answer_subjective = Utils.findRequiredViewAsType(source, R.id.tv_my_answer_subjective, "field 'tv_my_answer_subjective'", TextView.class);
    target.iv_exam_status = Utils.findRequiredViewAsType(source, R.id.iv_exam_status, "field 'iv_exam_status'", ImageView.class);
    target.mAreaTeacherScore = Utils.findRequiredViewAsType(source, R.id.area_teacher_score, "field 'mAreaTeacherScore'", LinearLayout.class);
    target.iv_teacher_score = Utils.findRequiredViewAsType(source, R.id.iv_teacher_score, "field 'iv_teacher_score'", ImageView.class);
    target.mTsScoreValue = Utils.findRequiredViewAsType(source, R.id.ts_score_value, "field 'mTsScoreValue'", TextView.class);
    target.mTsFeedback = Utils.findRequiredViewAsType(source, R.id.ts_feedback, "field 'mTsFeedback'", TextView.class);
    // Custom view classes such as EditWatcherView and ReboundScrollView are checked by class
    // exactly like the platform widgets.
    target.editWatcher = Utils.findRequiredViewAsType(source, R.id.edit_watcher, "field 'editWatcher'", EditWatcherView.class);
  }

  @Override
  public void unbind() {
    ShortAnswerFragment target = this.target;
    // A second unbind hits this check and throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The same fields set in the constructor are nulled here, so each newly bound field needs a
    // matching line in both places.
    target.scrollView = null;
    target.rl_background = null;
    target.mAnswerDone = null;
    target.ll_anlifenxi = null;
    target.ll_anli_question_body = null;
    target.ed_user_input = null;
    target.rv_input_picture = null;
    target.rv_my_answer_picture = null;
    target.ll_exam_analyze = null;
    target.tv_no_exam_point = null;
    target.ll_my_answer_anliwenxi = null;
    target.tv_my_answer_subjective = null;
    target.iv_exam_status = null;
    target.mAreaTeacherScore = null;
    target.iv_teacher_score = null;
    target.mTsScoreValue = null;
    target.mTsFeedback = null;
    target.editWatcher = null;

    // The base fields are released last, after this class's own fields.
    super.unbind();
  }
}
