/*
 * Wires and unwires the SailItemView fields. The two-argument constructor looks up each id in the
 * source view and stores the result, checked against the field's type, in the target. unbind nulls
 * those same fields. The one-argument constructor passes the target as its own source, which is
 * how SailItemView.init binds its own children.
 */
package com.draremex.academy.discover;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.draremex.academy.view.RoundImageView;
import com.draremex.app.android.DraremexAcademy.h4.R;

public class SailItemView_ViewBinding implements Unbinder {
  private SailItemView target;

  @UiThread
  public SailItemView_ViewBinding(SailItemView target) {
    this(target, target);
  }

  @UiThread
  public SailItemView_ViewBinding(SailItemView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is missing or holds another
    // view type. A layout edit that drops or retypes one of these ids therefore fails at bind
    // time.
    target.iv_course = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_course, "field 'iv_course'", RoundImageView.class);
    target.tv_label_name = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_label_name, "field 'tv_label_name'", TextView.class);
    target.tv_discount_intro = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_discount_intro, "field 'tv_discount_intro'", TextView.class);
    target.tv_price = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_discount = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tv_discount'", TextView.class);
    target.tv_discount_number = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_discount_number, "field 'tv_discount_number'", TextView.class);
    // divider is stored as a plain View, so its type is not checked.
    target.divider = butterknife.internal.Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.llTeacher = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_teacher, "field 'llTeacher'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SailItemView target = this.target;
    // target is cleared on the first call, so a second unbind throws; unbind at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_course = null;
    target.tv_label_name = null;
    target.tv_discount_intro = null;
    target.tv_price = null;
    target.tv_discount = null;
    target.tv_discount_number = null;
    target.divider = null;
    target.llTeacher = null;
  }
}
