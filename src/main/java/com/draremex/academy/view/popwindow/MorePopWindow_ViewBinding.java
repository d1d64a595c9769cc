/*
 * Binds MorePopWindow's view fields to views in a source hierarchy and clears them again;
 * ButterKnife.bind(this, root) in MorePopWindow creates it. The constructor assigns each field by
 * id, and unbind() sets every field back to null so the popup stops holding its views. Each id
 * must exist in the layout with a compatible type, otherwise the lookup throws with the field
 * named in its message.
 */
package com.draremex.academy.view.popwindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.app.android.DraremexAcademy.h4.R;
import com.kyleduo.switchbutton.SwitchButton;

public class MorePopWindow_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and the first unbind(), so it doubles as the already-unbound
   * flag.
   */
  private MorePopWindow target;

  @UiThread
  public MorePopWindow_ViewBinding(MorePopWindow target, View source) {
    this.target = target;

    target.rbSmall = Utils.findRequiredViewAsType(source, R.id.rb_small, "field 'rbSmall'", RadioButton.class);
    target.rbMiddle = Utils.findRequiredViewAsType(source, R.id.rb_middle, "field 'rbMiddle'", RadioButton.class);
    target.rbLarge = Utils.findRequiredViewAsType(source, R.id.rb_large, "field 'rbLarge'", RadioButton.class);
    target.rgTextSize = Utils.findRequiredViewAsType(source, R.id.rg_text_size, "field 'rgTextSize'", RadioGroup.class);
    target.rbDay = Utils.findRequiredViewAsType(source, R.id.rb_day, "field 'rbDay'", RadioButton.class);
    target.rbNight = Utils.findRequiredViewAsType(source, R.id.rb_night, "field 'rbNight'", RadioButton.class);
    target.rgNightMode = Utils.findRequiredViewAsType(source, R.id.rg_night_mode, "field 'rgNightMode'", RadioGroup.class);
    target.tvTitleSingleFast = Utils.findRequiredViewAsType(source, R.id.tv_title_single_fast, "field 'tvTitleSingleFast'", TextView.class);
    target.switchSingleFast = Utils.findRequiredViewAsType(source, R.id.switch_single_fast, "field 'switchSingleFast'", SwitchButton.class);
    target.tvTitleAutoRemove = Utils.findRequiredViewAsType(source, R.id.tv_title_auto_remove, "field 'tvTitleAutoRemove'", TextView.class);
    target.switchAutoRemove = Utils.findRequiredViewAsType(source, R.id.switch_auto_remove, "field 'switchAutoRemove'", SwitchButton.class);
    target.rlAutoRemove = Utils.findRequiredViewAsType(source, R.id.rl_auto_remove, "field 'rlAutoRemove'", RelativeLayout.class);
    target.llBackground = Utils.findRequiredViewAsType(source, R.id.ll_background, "field 'llBackground'", LinearLayout.class);
    // shadow is a plain View, so it is looked up without a type check.
    target.shadow = Utils.findRequiredView(source, R.id.shadow, "field 'shadow'");
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MorePopWindow target = this.target;
    // A second unbind() throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the object counts as unbound while the local
    // reference is used to finish nulling them.
    this.target = null;

    target.rbSmall = null;
    target.rbMiddle = null;
    target.rbLarge = null;
    target.rgTextSize = null;
    target.rbDay = null;
    target.rbNight = null;
    target.rgNightMode = null;
    target.tvTitleSingleFast = null;
    target.switchSingleFast = null;
    target.tvTitleAutoRemove = null;
    target.switchAutoRemove = null;
    target.rlAutoRemove = null;
    target.llBackground = null;
    target.shadow = null;
    target.llContent = null;
  }
}
