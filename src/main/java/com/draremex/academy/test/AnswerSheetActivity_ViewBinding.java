/*
 * Binds the views of AnswerSheetActivity to its fields through Butter Knife and routes taps on the
 * submit button to tv_commit_answer, and unbind releases them again. Each required lookup throws
 * if its view is missing or has another type, so the layout must contain every id used here.
 */
package com.draremex.academy.test;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draremex.academy.base.BaseTitleActivity_ViewBinding;
import com.draremex.academy.view.ExamTitleBar;
import com.draremex.app.android.DraremexAcademy.h4.R;

public class AnswerSheetActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private AnswerSheetActivity target;

  /**
   * Kept so that unbind can remove the submit click listener.
   */
  private View view2131755217;

  @UiThread
  public AnswerSheetActivity_ViewBinding(AnswerSheetActivity target) {
    // Binds against the window's decor view, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnswerSheetActivity_ViewBinding(final AnswerSheetActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.sv_wrapper = Utils.findRequiredViewAsType(source, R.id.sv_wrapper, "field 'sv_wrapper'", ScrollView.class);
    target.svBox = Utils.findRequiredViewAsType(source, R.id.sv_box, "field 'svBox'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_commit_answer, "field 'tvCommitAnswer' and method 'tv_commit_answer'");
    target.tvCommitAnswer = Utils.castView(view, R.id.tv_commit_answer, "field 'tvCommitAnswer'", TextView.class);
    view2131755217 = view;
    // The debouncing listener drops a tap that comes right after another, so a fast double tap
    // submits only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_commit_answer(p0);
      }
    });
    target.rl_exam_root_box = Utils.findRequiredViewAsType(source, R.id.rl_exam_root_box, "field 'rl_exam_root_box'", RelativeLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", ExamTitleBar.class);
  }

  @Override
  public void unbind() {
    AnswerSheetActivity target = this.target;
    // A second unbind throws, since the first one clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sv_wrapper = null;
    target.svBox = null;
    target.tvCommitAnswer = null;
    target.rl_exam_root_box = null;
    target.titleBar = null;

    view2131755217.setOnClickListener(null);
    view2131755217 = null;

    super.unbind();
  }
}
