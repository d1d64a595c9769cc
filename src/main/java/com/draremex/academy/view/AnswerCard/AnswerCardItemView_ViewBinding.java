/*
 * Binds the six fields of AnswerCardItemView, including its DotLoadingView, to child views found
 * by id under a source view, and nulls them all on unbind.
 */
package com.draremex.academy.view.AnswerCard;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.R;

public class AnswerCardItemView_ViewBinding implements Unbinder {
  private AnswerCardItemView target;

  public AnswerCardItemView_ViewBinding(AnswerCardItemView target) {
    // Uses the item view as both the target and the root that is searched.
    this(target, target);
  }

  public AnswerCardItemView_ViewBinding(AnswerCardItemView target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or its view has a different type, so
    // include_answer_card_item must provide every one of these ids.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
    target.tvProportion = Utils.findRequiredViewAsType(source, R.id.tv_proportion, "field 'tvProportion'", TextView.class);
    target.dotLoading = Utils.findRequiredViewAsType(source, R.id.dot_loading, "field 'dotLoading'", DotLoadingView.class);
    target.flStatics = Utils.findRequiredViewAsType(source, R.id.fl_statics, "field 'flStatics'", FrameLayout.class);
    target.llStatic = Utils.findRequiredViewAsType(source, R.id.ll_static, "field 'llStatic'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AnswerCardItemView target = this.target;
    // Guards against a second unbind. The target is cleared right after this check, before the
    // fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.pb = null;
    target.tvProportion = null;
    target.dotLoading = null;
    target.flStatics = null;
    target.llStatic = null;
  }
}
