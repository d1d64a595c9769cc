/*
 * Fills each of the eleven view fields of an AddressListAdapter.AddressViewHolder from its row
 * view, and clears them again on unbind. Every lookup is both required and typed, so a row layout
 * that lacks an id or holds the wrong widget type fails when the holder is bound, and the quoted
 * field name appears in the message. Only fields are set here; the row's click listeners are
 * attached in the adapter's onBindViewHolder.
 */
package com.draremex.academy.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class AddressListAdapter$AddressViewHolder_ViewBinding implements Unbinder {
  private AddressListAdapter.AddressViewHolder target;

  /**
   * source is the inflated row and target is the holder being built, which reaches this
   * constructor through the ButterKnife.bind call in its own constructor.
   */
  public AddressListAdapter$AddressViewHolder_ViewBinding(AddressListAdapter.AddressViewHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.ivIsDefault = Utils.findRequiredViewAsType(source, R.id.iv_is_default, "field 'ivIsDefault'", ImageView.class);
    target.tvIsDefault = Utils.findRequiredViewAsType(source, R.id.tv_is_default, "field 'tvIsDefault'", TextView.class);
    target.llIsDefault = Utils.findRequiredViewAsType(source, R.id.ll_is_default, "field 'llIsDefault'", LinearLayout.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.llDelete = Utils.findRequiredViewAsType(source, R.id.ll_delete, "field 'llDelete'", LinearLayout.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    target.llEdit = Utils.findRequiredViewAsType(source, R.id.ll_edit, "field 'llEdit'", LinearLayout.class);
    target.llAddressContainer = Utils.findRequiredViewAsType(source, R.id.ll_address_container, "field 'llAddressContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AddressListAdapter.AddressViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target here is what makes a second unbind throw above; no listeners are attached, so
    // clearing the fields is all that is needed.
    this.target = null;

    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.ivIsDefault = null;
    target.tvIsDefault = null;
    target.llIsDefault = null;
    target.tvDelete = null;
    target.llDelete = null;
    target.tvEdit = null;
    target.llEdit = null;
    target.llAddressContainer = null;
  }
}
