/*
 * Connects each view field of an ExamMoreDialog to its view in the inflated layout, and clears
 * those fields again in unbind.
 */
package com.draremex.academy.view.popwindow;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.draremex.app.android.DraremexAcademy.h4.R;

public class ExamMoreDialog_ViewBinding implements Unbinder {
  private ExamMoreDialog target;

  /**
   * Looks up every required id in source and casts it to the field type; the lookup helper throws
   * if an id is missing or has another type. The shadow view is stored as a plain View, so it is
   * not cast.
   */
  public ExamMoreDialog_ViewBinding(ExamMoreDialog target, View source) {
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
    target.shadow = Utils.findRequiredView(source, R.id.shadow, "field 'shadow'");
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.rlSingleFast = Utils.findRequiredViewAsType(source, R.id.rl_single_fast, "field 'rlSingleFast'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // unbind may run only once: the target is taken and nulled first, so a second call throws the
    // IllegalStateException. All sixteen view references are then released.
    ExamMoreDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
    target.rlSingleFast = null;
  }
}
