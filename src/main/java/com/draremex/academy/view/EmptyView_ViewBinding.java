/*
 * Binds the six views EmptyView uses, matching each id to its field and view type, and unbind sets
 * all six back to null. findRequiredViewAsType throws if an id is absent or its view has another
 * type, so empty_view must contain every one of them. The one-argument constructor searches
 * EmptyView's own children, which requires the layout to be inflated first, as init does.
 * Unbinding twice throws, because the first unbind clears the target.
 */
package com.draremex.academy.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class EmptyView_ViewBinding implements Unbinder {
  private EmptyView target;

  public EmptyView_ViewBinding(EmptyView target) {
    this(target, target);
  }

  public EmptyView_ViewBinding(EmptyView target, View source) {
    this.target = target;

    target.hint = Utils.findRequiredViewAsType(source, R.id.hint, "field 'hint'", TextView.class);
    target.llBackground = Utils.findRequiredViewAsType(source, R.id.ll_background, "field 'llBackground'", LinearLayout.class);
    target.btnOk = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btnOk'", Button.class);
    // The field name differs from the id clickabal_hint; renaming either one means changing this
    // line to match.
    target.clickableHint = Utils.findRequiredViewAsType(source, R.id.clickabal_hint, "field 'clickableHint'", TextView.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.tvBtnMore = Utils.findRequiredViewAsType(source, R.id.tv_btn_more, "field 'tvBtnMore'", TextView.class);
  }

  @Override
  public void unbind() {
    EmptyView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hint = null;
    target.llBackground = null;
    target.btnOk = null;
    target.clickableHint = null;
    target.ivEmpty = null;
    target.tvBtnMore = null;
  }
}
