/*
 * Wires the exam screen's views into the fields of an ExamActivity, and later releases them. On
 * construction, the base title binding binds its own views first; then ten views are looked up by
 * id and cast into the activity's fields. Unbind works in the reverse order: it clears this
 * class's fields before handing off to the base unbind. The held target field also guards against
 * a second unbind.
 */
package com.draremex.academy.test;

import android.support.annotation.UiThread;
import com.google.android.material.appbar.AppBarLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.draremex.academy.base.BaseTitleActivity_ViewBinding;
import com.draremex.academy.view.MenuLinearLayout;
import com.draremex.academy.view.custom.CustomSlidingMenu;
import com.draremex.academy.view.custom.CustomViewPager;
import com.draremex.app.android.DraremexAcademy.h4.R;

public class ExamActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private ExamActivity target;

  @UiThread
  public ExamActivity_ViewBinding(ExamActivity target) {
    // With only an activity, the window's decor view is the root searched for every id, so the
    // activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamActivity_ViewBinding(ExamActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup is required, so a missing id or a view of another type stops binding with an
    // error naming the quoted field. Some field names differ from their ids, e.g. pb comes from
    // pb_progress and tv_examPosition from tv_exam_pos.
    target.ll_background = Utils.findRequiredViewAsType(source, R.id.ll_background, "field 'll_background'", LinearLayout.class);
    target.rl_progress = Utils.findRequiredViewAsType(source, R.id.rl_progress, "field 'rl_progress'", RelativeLayout.class);
    target.tv_outline_name = Utils.findRequiredViewAsType(source, R.id.tv_outline_name, "field 'tv_outline_name'", TextView.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'pb'", ProgressBar.class);
    target.tv_examPosition = Utils.findRequiredViewAsType(source, R.id.tv_exam_pos, "field 'tv_examPosition'", TextView.class);
    target.tv_examCount = Utils.findRequiredViewAsType(source, R.id.tv_exam_count, "field 'tv_examCount'", TextView.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", CustomViewPager.class);
    target.menu = Utils.findRequiredViewAsType(source, R.id.slidingmenulayout, "field 'menu'", CustomSlidingMenu.class);
    target.ll_menu_content = Utils.findRequiredViewAsType(source, R.id.ll_menu_content, "field 'll_menu_content'", MenuLinearLayout.class);
    target.app_bar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'app_bar'", AppBarLayout.class);
  }

  @Override
  public void unbind() {
    ExamActivity target = this.target;
    // Nulling target here makes a repeat call fail at this check instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_background = null;
    target.rl_progress = null;
    target.tv_outline_name = null;
    target.pb = null;
    target.tv_examPosition = null;
    target.tv_examCount = null;
    target.vp = null;
    target.menu = null;
    target.ll_menu_content = null;
    target.app_bar = null;

    // The base unbind runs last, so the title views stay bound until this screen's own fields are
    // cleared.
    super.unbind();
  }
}
