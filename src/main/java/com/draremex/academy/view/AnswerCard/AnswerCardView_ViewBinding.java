/*
 * Looks up the thirteen views of AnswerCardView by resource id, stores each into the field of the
 * same name, and sets them all back to null on unbind.
 */
package com.draremex.academy.view.AnswerCard;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.academy.view.ReboundScrollView;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class AnswerCardView_ViewBinding implements Unbinder {
  private AnswerCardView target;

  /**
   * Uses the target itself as the view root, since AnswerCardView inflates its layout into itself.
   */
  public AnswerCardView_ViewBinding(AnswerCardView target) {
    this(target, target);
  }

  public AnswerCardView_ViewBinding(AnswerCardView target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field description if the id is missing or the
    // view has another type, so a layout change that drops an id breaks construction.
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.llItemWrapper = Utils.findRequiredViewAsType(source, R.id.ll_item_wrapper, "field 'llItemWrapper'", LinearLayout.class);
    target.countButton = Utils.findRequiredViewAsType(source, R.id.count_button, "field 'countButton'", CircleCountDownButton.class);
    target.tvAddWrong = Utils.findRequiredViewAsType(source, R.id.tv_add_wrong, "field 'tvAddWrong'", TextView.class);
    target.collect = Utils.findRequiredViewAsType(source, R.id.collect, "field 'collect'", AnswerCardCollectView.class);
    target.imvOpen = Utils.findRequiredViewAsType(source, R.id.imv_open, "field 'imvOpen'", ImageView.class);
    target.rlCard = Utils.findRequiredViewAsType(source, R.id.rl_card, "field 'rlCard'", RelativeLayout.class);
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ReboundScrollView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.rlLeft = Utils.findRequiredViewAsType(source, R.id.rl_left, "field 'rlLeft'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AnswerCardView target = this.target;
    // target is cleared on the first unbind, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the view's references to its children; after this, AnswerCardView
    // methods that touch these fields must not run.
    target.tvLabel = null;
    target.tvTitle = null;
    target.ivClose = null;
    target.llItemWrapper = null;
    target.countButton = null;
    target.tvAddWrong = null;
    target.collect = null;
    target.imvOpen = null;
    target.rlCard = null;
    target.sv = null;
    target.rlTitle = null;
    target.llBottom = null;
    target.rlLeft = null;
  }
}
