/*
 * Connects a DiscoverGoodsView to its child views by id and later releases them. The constructor
 * looks up each required child under the source view and stores it in the matching field of the
 * target. unbind clears those fields and the target reference, so a binding can be undone only
 * once.
 */
package com.draremex.academy.discover;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.academy.view.CircleImageView;
import com.draremex.academy.view.RoundImageView;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class DiscoverGoodsView_ViewBinding implements Unbinder {
  private DiscoverGoodsView target;

  /**
   * The view itself is the root in which its children are searched, matching
   * ButterKnife.bind(this, this) in the view.
   */
  public DiscoverGoodsView_ViewBinding(DiscoverGoodsView target) {
    this(target, target);
  }

  public DiscoverGoodsView_ViewBinding(DiscoverGoodsView target, View source) {
    this.target = target;

    // Every lookup is required: a missing id, or a view of another type, makes the lookup throw
    // with the field name in its message.
    target.iv_course = Utils.findRequiredViewAsType(source, R.id.iv_course, "field 'iv_course'", RoundImageView.class);
    target.tv_label_name = Utils.findRequiredViewAsType(source, R.id.tv_label_name, "field 'tv_label_name'", TextView.class);
    target.tv_discount_intro = Utils.findRequiredViewAsType(source, R.id.tv_discount_intro, "field 'tv_discount_intro'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_discount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tv_discount'", TextView.class);
    target.tv_discount_number = Utils.findRequiredViewAsType(source, R.id.tv_discount_number, "field 'tv_discount_number'", TextView.class);
    // divider and bottomLineView are kept as plain View, so no type check is made for them.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.llTeacher = Utils.findRequiredViewAsType(source, R.id.ll_teacher, "field 'llTeacher'", LinearLayout.class);
    target.imvHeader = Utils.findRequiredViewAsType(source, R.id.imv_header, "field 'imvHeader'", CircleImageView.class);
    target.imvHeader1 = Utils.findRequiredViewAsType(source, R.id.imv_header_1, "field 'imvHeader1'", CircleImageView.class);
    target.imvHeader2 = Utils.findRequiredViewAsType(source, R.id.imv_header_2, "field 'imvHeader2'", CircleImageView.class);
    target.txtTeacher = Utils.findRequiredViewAsType(source, R.id.txt_teacher, "field 'txtTeacher'", TextView.class);
    target.bottomLineView = Utils.findRequiredView(source, R.id.bottom_line_view, "field 'bottomLineView'");
  }

  @Override
  public void unbind() {
    DiscoverGoodsView target = this.target;
    // A second unbind finds the target already null and throws instead of clearing the fields
    // again.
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
    target.imvHeader = null;
    target.imvHeader1 = null;
    target.imvHeader2 = null;
    target.txtTeacher = null;
    target.bottomLineView = null;
  }
}
