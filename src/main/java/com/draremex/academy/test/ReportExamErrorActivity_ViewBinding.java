/*
 * Binds ReportExamErrorActivity's description box, category group and counter to their layout
 * views, and routes clicks on bt_login to its bt_login method. unbind detaches that click listener
 * and clears the fields, and can run only once.
 */
package com.draremex.academy.test;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draremex.academy.base.BaseTitleActivity_ViewBinding;
import com.draremex.app.android.DraremexAcademy.h4.R;

public class ReportExamErrorActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private ReportExamErrorActivity target;

  /**
   * Keeps the button so unbind can remove its listener.
   */
  private View view2131755495;

  @UiThread
  public ReportExamErrorActivity_ViewBinding(ReportExamErrorActivity target) {
    // With no explicit root, the window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportExamErrorActivity_ViewBinding(final ReportExamErrorActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.et_desc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'et_desc'", EditText.class);
    target.rg_type = Utils.findRequiredViewAsType(source, R.id.rg_type, "field 'rg_type'", RadioGroup.class);
    target.tv_text_num = Utils.findRequiredViewAsType(source, R.id.tv_text_num, "field 'tv_text_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_login, "method 'bt_login'");
    view2131755495 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled,
    // which guards against sending the report twice on quick taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.bt_login(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ReportExamErrorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_desc = null;
    target.rg_type = null;
    target.tv_text_num = null;

    // Removing the listener drops the anonymous listener's reference to target.
    view2131755495.setOnClickListener(null);
    view2131755495 = null;

    super.unbind();
  }
}
