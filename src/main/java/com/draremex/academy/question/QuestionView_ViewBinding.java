/*
 * Binds QuestionView's view fields to the child views of its layout by resource id, and clears
 * them again on unbind. The constructor first lets QuestionBaseView_ViewBinding bind the base
 * class's fields, then looks up each field declared here. unbind clears this level's fields before
 * calling the base unbind, so the two levels unbind in the opposite order to how they bound. The
 * stored target also records whether the binding is still active.
 */
package com.draremex.academy.question;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.draremex.academy.view.CountView.CountView;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class QuestionView_ViewBinding extends QuestionBaseView_ViewBinding {
  /**
   * Set in the constructor and nulled by the first unbind, which is how a second unbind is
   * detected.
   */
  private QuestionView target;

  /**
   * For a QuestionView that is itself the root of its layout: the same object is passed both as
   * the target and as the view to search.
   */
  public QuestionView_ViewBinding(QuestionView target) {
    this(target, target);
  }

  public QuestionView_ViewBinding(QuestionView target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup searches source's hierarchy for the id and casts the result to the given class.
    // ButterKnife throws IllegalStateException naming the quoted field if the view is absent or of
    // another type, so a layout lacking any of these ids fails here at construction.
    target.layoutChildOutside = Utils.findRequiredViewAsType(source, R.id.layout_child_outside, "field 'layoutChildOutside'", FrameLayout.class);
    target.imvChildBack = Utils.findRequiredViewAsType(source, R.id.imv_child_back, "field 'imvChildBack'", ImageView.class);
    target.layoutChild = Utils.findRequiredViewAsType(source, R.id.layout_child, "field 'layoutChild'", LinearLayout.class);
    target.txtQuestionService = Utils.findRequiredViewAsType(source, R.id.txt_question_service, "field 'txtQuestionService'", TextView.class);
    target.layoutQuestionLike = Utils.findRequiredViewAsType(source, R.id.layout_question_like, "field 'layoutQuestionLike'", LinearLayout.class);
    target.layoutQuestionPlus = Utils.findRequiredViewAsType(source, R.id.layout_question_plus, "field 'layoutQuestionPlus'", LinearLayout.class);
    target.txtQuestionPlus = Utils.findRequiredViewAsType(source, R.id.txt_question_plus, "field 'txtQuestionPlus'", TextView.class);
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", ImageView.class);
    target.txtLike = Utils.findRequiredViewAsType(source, R.id.txt_like, "field 'txtLike'", CountView.class);
    target.llLike = Utils.findRequiredViewAsType(source, R.id.ll_like, "field 'llLike'", LinearLayout.class);
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    target.txtCollect = Utils.findRequiredViewAsType(source, R.id.txt_collect, "field 'txtCollect'", CountView.class);
    target.llCollect = Utils.findRequiredViewAsType(source, R.id.ll_collect, "field 'llCollect'", LinearLayout.class);
    target.layoutQuestionCancel = Utils.findRequiredViewAsType(source, R.id.layout_question_cancel, "field 'layoutQuestionCancel'", LinearLayout.class);
    target.txtQuestionModify = Utils.findRequiredViewAsType(source, R.id.txt_question_modify, "field 'txtQuestionModify'", TextView.class);
    target.txtQuestionCancel = Utils.findRequiredViewAsType(source, R.id.txt_question_cancel, "field 'txtQuestionCancel'", TextView.class);
    target.layoutQuestion = Utils.findRequiredViewAsType(source, R.id.layout_question, "field 'layoutQuestion'", LinearLayout.class);
    // dividerTop is bound as a plain View, so no type check applies to it.
    target.dividerTop = Utils.findRequiredView(source, R.id.divider_top, "field 'dividerTop'");
  }

  @Override
  public void unbind() {
    QuestionView target = this.target;
    // A second unbind on the same binding throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutChildOutside = null;
    target.imvChildBack = null;
    target.layoutChild = null;
    target.txtQuestionService = null;
    target.layoutQuestionLike = null;
    target.layoutQuestionPlus = null;
    target.txtQuestionPlus = null;
    target.ivLike = null;
    target.txtLike = null;
    target.llLike = null;
    target.ivCollect = null;
    target.txtCollect = null;
    target.llCollect = null;
    target.layoutQuestionCancel = null;
    target.txtQuestionModify = null;
    target.txtQuestionCancel = null;
    target.layoutQuestion = null;
    target.dividerTop = null;

    // Runs last, so the base binding clears its own fields after this level's fields are cleared.
    super.unbind();
  }
}
