/*
 * Looks up the three extra views by id and assigns them to the activity's fields, after the
 * superclass has bound the shared ones. unbind clears these fields before the superclass's, and a
 * second call throws.
 */
package com.draremex.academy.exam;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class ExamDayActivity_ViewBinding extends ExamActivity_ViewBinding {
  private ExamDayActivity target;

  public ExamDayActivity_ViewBinding(ExamDayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExamDayActivity_ViewBinding(ExamDayActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.title_tab, "field 'tabLayout'", MagicIndicator.class);
    target.rlSubjects = Utils.findRequiredViewAsType(source, R.id.rl_subjects, "field 'rlSubjects'", RelativeLayout.class);
    target.ivSubjectMore = Utils.findRequiredViewAsType(source, R.id.iv_subject_more, "field 'ivSubjectMore'", ImageView.class);
  }

  @Override
  public void unbind() {
    ExamDayActivity target = this.target;
    // A cleared target shows unbind already ran, so a repeated call fails at once instead of
    // clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.rlSubjects = null;
    target.ivSubjectMore = null;

    super.unbind();
  }
}
