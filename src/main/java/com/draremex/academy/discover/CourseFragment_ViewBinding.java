/*
 * Binds four views of the course fragment's inflated layout into its fields once the base binding
 * has bound its own, and clears them again on unbind. Each lookup is required, so a layout without
 * one of these ids makes construction fail, and the three typed lookups also check the view's
 * class.
 */
package com.draremex.academy.discover;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.draremex.academy.base.BaseAppFragment_ViewBinding;

import net.lucode.hackware.magicindicator.MagicIndicator;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class CourseFragment_ViewBinding extends BaseAppFragment_ViewBinding {
  private CourseFragment target;

  public CourseFragment_ViewBinding(CourseFragment target, View source) {
    super(target, source);

    this.target = target;

    target.ll_indicator = Utils.findRequiredView(source, R.id.ll_indicator, "field 'll_indicator'");
    target.magic_indicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
    target.iv_default = Utils.findRequiredViewAsType(source, R.id.iv_default, "field 'iv_default'", ImageView.class);
  }

  @Override
  public void unbind() {
    CourseFragment target = this.target;
    // A second unbind finds the target already cleared and throws, so each binding is cleared
    // once; these fields are nulled before the base class clears its part.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_indicator = null;
    target.magic_indicator = null;
    target.view_pager = null;
    target.iv_default = null;

    super.unbind();
  }
}
