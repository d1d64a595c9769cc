/*
 * Binds the material fragment's nine views from a given root into its fields, after the base
 * question-fragment binding has bound its own. Each lookup throws IllegalStateException naming the
 * field if its id is missing or of another type, so the layout and the fields must stay in step.
 * unbind may run only once: a second call throws, and the base binding is released last.
 */
package com.draremex.academy.test;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.draremex.academy.base.BaseQuestionFragment_ViewBinding;
import com.draremex.app.android.DraremexAcademy.h4.R;

public class MaterialFragment_ViewBinding extends BaseQuestionFragment_ViewBinding {
  /**
   * Non-null from construction until unbind. Null marks the bindings as cleared.
   */
  private MaterialFragment target;

  @UiThread
  public MaterialFragment_ViewBinding(MaterialFragment target, View source) {
    // Fragments get no decor-view constructor here, so the inflated fragment view must be passed
    // in as source.
    super(target, source);

    this.target = target;

    target.ll_background = Utils.findRequiredViewAsType(source, R.id.ll_background, "field 'll_background'", LinearLayout.class);
    target.sv_material = Utils.findRequiredViewAsType(source, R.id.sv_material, "field 'sv_material'", ScrollView.class);
    target.ll_question = Utils.findRequiredViewAsType(source, R.id.ll_question, "field 'll_question'", LinearLayout.class);
    target.ll_material_wrapper = Utils.findRequiredViewAsType(source, R.id.ll_material_wrapper, "field 'll_material_wrapper'", LinearLayout.class);
    target.ll_question_wrapper = Utils.findRequiredViewAsType(source, R.id.ll_question_wrapper, "field 'll_question_wrapper'", LinearLayout.class);
    target.iv_slide_button = Utils.findRequiredViewAsType(source, R.id.iv_slide_button, "field 'iv_slide_button'", ImageView.class);
    target.ll_material_body = Utils.findRequiredViewAsType(source, R.id.ll_material_body, "field 'll_material_body'", LinearLayout.class);
    target.tv_day_exam_subject_label = Utils.findRequiredViewAsType(source, R.id.tv_day_exam_subject_label, "field 'tv_day_exam_subject_label'", TextView.class);
    target.ll_title_label = Utils.findRequiredViewAsType(source, R.id.ll_title_label, "field 'll_title_label'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MaterialFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to views from the released binding.
    target.ll_background = null;
    target.sv_material = null;
    target.ll_question = null;
    target.ll_material_wrapper = null;
    target.ll_question_wrapper = null;
    target.iv_slide_button = null;
    target.ll_material_body = null;
    target.tv_day_exam_subject_label = null;
    target.ll_title_label = null;

    super.unbind();
  }
}
