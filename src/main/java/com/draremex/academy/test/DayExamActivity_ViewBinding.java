/*
 * Fills DayExamActivity's two extra views by id after the parent binding has filled the inherited
 * ones, and clears them again in unbind. The one-argument constructor searches the activity's
 * decor view. A second unbind call throws because the first one nulls target.
 */
package com.draremex.academy.test;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.draremex.app.android.DraremexAcademy.h4.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class DayExamActivity_ViewBinding extends ExamActivity_ViewBinding {
  private DayExamActivity target;

  @UiThread
  public DayExamActivity_ViewBinding(DayExamActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DayExamActivity_ViewBinding(DayExamActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.title_tab, "field 'tabLayout'", MagicIndicator.class);
    target.ll_subjects = Utils.findRequiredViewAsType(source, R.id.ll_subjects, "field 'll_subjects'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DayExamActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.ll_subjects = null;

    super.unbind();
  }
}
