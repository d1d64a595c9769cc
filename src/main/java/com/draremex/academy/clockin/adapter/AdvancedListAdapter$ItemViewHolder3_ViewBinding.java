/*
 * Fills an ItemViewHolder3's nine view fields from its item view and clears them on unbind: the
 * cover image, title, group and enrollment counts, remaining time, price unit, price, limit and
 * invite views. ItemViewHolder4's binding extends this class. For that holder, this constructor
 * runs first, and this unbind is reached through the subclass's super call.
 */
package com.draremex.academy.clockin.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.academy.clockin.R;
import com.draremex.academy.view.RoundImageView;

public class AdvancedListAdapter$ItemViewHolder3_ViewBinding implements Unbinder {

  private AdvancedListAdapter.ItemViewHolder3 target;

  public AdvancedListAdapter$ItemViewHolder3_ViewBinding(AdvancedListAdapter.ItemViewHolder3 target,
      View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing from the inflated layout or the view is not
    // of the requested class; the quoted field name is used only in that failure message.
    target.iv_icon = Utils
        .findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", RoundImageView.class);
    target.tv_title = Utils
        .findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_team_person_number = Utils
        .findRequiredViewAsType(source, R.id.tv_team_person_number, "field 'tv_team_person_number'",
            TextView.class);
    target.tv_enroll_person_number = Utils
        .findRequiredViewAsType(source, R.id.tv_enroll_person_number, "field 'tv_enroll_person_number'",
            TextView.class);
    target.tv_surplus_time = Utils
        .findRequiredViewAsType(source, R.id.tv_surplus_time, "field 'tv_surplus_time'",
            TextView.class);
    target.tv_price_unit = Utils
        .findRequiredViewAsType(source, R.id.tv_price_unit, "field 'tv_price_unit'",
            TextView.class);
    target.tv_price = Utils
        .findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_limit = Utils
        .findRequiredViewAsType(source, R.id.tv_limit, "field 'tv_limit'", TextView.class);
    target.tv_invite = Utils
        .findRequiredViewAsType(source, R.id.tv_invite, "field 'tv_invite'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    // The target is copied to a local and the field is cleared before any views are nulled, so a
    // second unbind reaches the throw instead of touching released views.
    AdvancedListAdapter.ItemViewHolder3 target = this.target;
    if (target == null) { throw new IllegalStateException("Bindings already cleared."); }
    this.target = null;

    target.iv_icon = null;
    target.tv_title = null;
    target.tv_team_person_number = null;
    target.tv_enroll_person_number = null;
    target.tv_surplus_time = null;
    target.tv_price_unit = null;
    target.tv_price = null;
    target.tv_limit = null;
    target.tv_invite = null;
  }
}
