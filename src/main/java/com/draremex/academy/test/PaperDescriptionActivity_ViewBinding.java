/*
 * Looks up the description screen's views by id under a root view and stores them in the
 * activity's fields, after the base title binder has bound its own. Each lookup is required, so a
 * missing or wrongly typed view makes construction fail instead of leaving a null field. Unbinding
 * reverses this: it clears each field and then calls the base unbind.
 */
package com.draremex.academy.test;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.draremex.academy.base.BaseTitleActivity_ViewBinding;
import com.draremex.app.android.DraremexAcademy.h4.R;

public class PaperDescriptionActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private PaperDescriptionActivity target;

  @UiThread
  public PaperDescriptionActivity_ViewBinding(PaperDescriptionActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // when this binder is built.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaperDescriptionActivity_ViewBinding(PaperDescriptionActivity target, View source) {
    super(target, source);

    this.target = target;

    target.examName = Utils.findRequiredViewAsType(source, R.id.exam_name, "field 'examName'", TextView.class);
    target.difficulty = Utils.findRequiredViewAsType(source, R.id.difficulty, "field 'difficulty'", TextView.class);
    target.difficultyValue = Utils.findRequiredViewAsType(source, R.id.difficulty_value, "field 'difficultyValue'", TextView.class);
    target.takenNum = Utils.findRequiredViewAsType(source, R.id.taken_num, "field 'takenNum'", TextView.class);
    target.takenNumValue = Utils.findRequiredViewAsType(source, R.id.taken_num_value, "field 'takenNumValue'", TextView.class);
    target.averageScoreValue = Utils.findRequiredViewAsType(source, R.id.average_score_value, "field 'averageScoreValue'", TextView.class);
    target.start = Utils.findRequiredViewAsType(source, android.support.design.R.id.start, "field 'start'", TextView.class);
    target.practice = Utils.findRequiredViewAsType(source, R.id.practice, "field 'practice'", CheckBox.class);
  }

  @Override
  public void unbind() {
    PaperDescriptionActivity target = this.target;
    // A second unbind call fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.examName = null;
    target.difficulty = null;
    target.difficultyValue = null;
    target.takenNum = null;
    target.takenNumValue = null;
    target.averageScoreValue = null;
    target.start = null;
    target.practice = null;

    // The base class releases its fields last, after this subclass has cleared its own.
    super.unbind();
  }
}
