/*
 * Attaches the six fields of ExamPaperDescriptionActivity to their views, after the base class
 * binding has run. unbind clears them and then the base fields, and may run only once.
 */
package com.draremex.academy.exam;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.draremex.academy.base.BaseAppActivity_ViewBinding;
import com.draremex.academy.view.BoldTextView;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class ExamPaperDescriptionActivity_ViewBinding extends BaseAppActivity_ViewBinding {
  private ExamPaperDescriptionActivity target;

  public ExamPaperDescriptionActivity_ViewBinding(ExamPaperDescriptionActivity target) {
    // Without an explicit root, the window's decor view is searched, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  public ExamPaperDescriptionActivity_ViewBinding(ExamPaperDescriptionActivity target, View source) {
    // The base binding fills its own fields first, from the same source view.
    super(target, source);

    this.target = target;

    target.txtExamName = Utils.findRequiredViewAsType(source, R.id.txt_exam_name, "field 'txtExamName'", BoldTextView.class);
    target.txtDifficultyValue = Utils.findRequiredViewAsType(source, R.id.txt_difficulty_value, "field 'txtDifficultyValue'", TextView.class);
    target.txtTakenNumValue = Utils.findRequiredViewAsType(source, R.id.txt_taken_num_value, "field 'txtTakenNumValue'", TextView.class);
    target.averageScoreValue = Utils.findRequiredViewAsType(source, R.id.average_score_value, "field 'averageScoreValue'", TextView.class);
    target.start = Utils.findRequiredViewAsType(source, R.id.start, "field 'start'", TextView.class);
    target.checkPpractice = Utils.findRequiredViewAsType(source, R.id.check_practice, "field 'checkPpractice'", CheckBox.class);
  }

  @Override
  public void unbind() {
    ExamPaperDescriptionActivity target = this.target;
    // A repeated unbind throws here, before the base class unbind is reached again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtExamName = null;
    target.txtDifficultyValue = null;
    target.txtTakenNumValue = null;
    target.averageScoreValue = null;
    target.start = null;
    target.checkPpractice = null;

    // The base fields are cleared last, mirroring the constructor, which binds them first.
    super.unbind();
  }
}
