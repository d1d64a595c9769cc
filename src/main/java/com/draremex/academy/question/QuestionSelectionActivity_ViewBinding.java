/*
 * Binds the views of the question selection screen to the activity's fields and clears them again.
 * The first constructor binds against the window's decor view, and the second runs the base
 * binding and then looks up twelve views by id. unbind then nulls those same fields before calling
 * the base unbind, and it can run only once per binding.
 */
package com.draremex.academy.question;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.draremex.academy.R;
import com.draremex.academy.base.BaseAppActivity_ViewBinding;
import com.draremex.academy.view.custom.CustomRecycleView;

public class QuestionSelectionActivity_ViewBinding extends BaseAppActivity_ViewBinding {
  /**
   * Held only between binding and unbind. Its null value marks bindings already cleared.
   */
  private QuestionSelectionActivity target;

  @UiThread
  public QuestionSelectionActivity_ViewBinding(QuestionSelectionActivity target) {
    // Uses the whole window's decor view as the search root, so the activity's content view must
    // be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionSelectionActivity_ViewBinding(QuestionSelectionActivity target, View source) {
    // The base binding runs first, so fields declared by the base activity are bound before this
    // class's fields.
    super(target, source);

    this.target = target;

    // Each lookup fails if the id is missing from the layout or the view is not the given type.
    // The quoted field name is only used in that error message.
    target.tvNumberOne = Utils.findRequiredViewAsType(source, R.id.tv_number_one, "field 'tvNumberOne'", TextView.class);
    target.tvSelectType = Utils.findRequiredViewAsType(source, R.id.tv_select_type, "field 'tvSelectType'", TextView.class);
    target.llSubtitle = Utils.findRequiredViewAsType(source, R.id.ll_subtitle, "field 'llSubtitle'", LinearLayout.class);
    target.btnCourse = Utils.findRequiredViewAsType(source, R.id.btn_course, "field 'btnCourse'", RadioButton.class);
    target.btnExamination = Utils.findRequiredViewAsType(source, R.id.btn_examination, "field 'btnExamination'", RadioButton.class);
    target.btnTextbook = Utils.findRequiredViewAsType(source, R.id.btn_textbook, "field 'btnTextbook'", RadioButton.class);
    target.rgSelection = Utils.findRequiredViewAsType(source, R.id.rg_selection, "field 'rgSelection'", RadioGroup.class);
    target.rlSelection = Utils.findRequiredViewAsType(source, R.id.rl_selection, "field 'rlSelection'", RelativeLayout.class);
    target.tvStepTwo = Utils.findRequiredViewAsType(source, R.id.tv_step_two, "field 'tvStepTwo'", TextView.class);
    target.recyclerGrid = Utils.findRequiredViewAsType(source, R.id.recycler_grid, "field 'recyclerGrid'", CustomRecycleView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", CustomRecycleView.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    QuestionSelectionActivity target = this.target;
    // A second unbind call reaches here with target already null and throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that this binding no longer holds the activity.
    this.target = null;

    target.tvNumberOne = null;
    target.tvSelectType = null;
    target.llSubtitle = null;
    target.btnCourse = null;
    target.btnExamination = null;
    target.btnTextbook = null;
    target.rgSelection = null;
    target.rlSelection = null;
    target.tvStepTwo = null;
    target.recyclerGrid = null;
    target.recyclerView = null;
    target.layoutBottom = null;

    // Runs after this class's fields are nulled, mirroring the constructor's order in reverse.
    super.unbind();
  }
}
