/*
 * Binds the list row holder's goods-name and sign text views to views found in a row view, and
 * clears them on unbind. Each lookup throws if its id is absent. A second unbind throws because
 * the target reference is already null.
 */
package com.draremex.academy.lesson;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class AgreementsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AgreementsAdapter.ViewHolder target;

  public AgreementsAdapter$ViewHolder_ViewBinding(AgreementsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvGoodName = Utils.findRequiredViewAsType(source, R.id.tv_good_name, "field 'tvGoodName'", TextView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
  }

  @Override
  public void unbind() {
    AgreementsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGoodName = null;
    target.tvSign = null;
  }
}
