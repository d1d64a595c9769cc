/*
 * Binds the tab indicator and view pager of the question-and-answer center activity. It builds on
 * the base activity binding, which binds its own fields first and is unbound last.
 */
package com.draremex.academy.qa;

import android.support.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.draremex.academy.base.BaseActivity_ViewBinding;
import com.draremex.app.android.DraremexAcademy.h4.R;
import com.viewpagerindicator.TabPageIndicator;

public class QuestionAnswerCenterActivity_ViewBinding extends BaseActivity_ViewBinding {
  private QuestionAnswerCenterActivity target;

  @UiThread
  public QuestionAnswerCenterActivity_ViewBinding(QuestionAnswerCenterActivity target) {
    // Without an explicit root, the window's decor view is searched, so views anywhere in the
    // activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionAnswerCenterActivity_ViewBinding(QuestionAnswerCenterActivity target,
      View source) {
    // The base binding runs first and binds the fields declared in the base activity before this
    // class binds its own.
    super(target, source);

    this.target = target;

    target.mTabPageIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mTabPageIndicator'", TabPageIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    QuestionAnswerCenterActivity target = this.target;
    // Unbinding twice throws here, before any field or the base binding is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabPageIndicator = null;
    target.mViewPager = null;

    // The base binding is released only after this class's fields are cleared, mirroring the order
    // used in the constructor.
    super.unbind();
  }
}
