/*
 * Connects AddressEditActivity's view fields to the layout and clears them again. The constructor
 * looks up each bound id in the source view and assigns it to the activity. unbind nulls every
 * field and then lets the parent binding clear its own.
 */
package com.draremex.academy.order;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.draremex.academy.base.BaseAppActivity_ViewBinding;
import com.kyleduo.switchbutton.SwitchButton;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class AddressEditActivity_ViewBinding extends BaseAppActivity_ViewBinding {
  private AddressEditActivity target;

  public AddressEditActivity_ViewBinding(AddressEditActivity target) {
    // With no source view given, the window's decor view is searched, so the layout must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public AddressEditActivity_ViewBinding(AddressEditActivity target, View source) {
    // The parent binding runs first, so the base activity's views are bound before these fields.
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, and the quoted
    // field name goes into that error message.
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.edName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'edName'", EditText.class);
    target.edTel = Utils.findRequiredViewAsType(source, R.id.ed_tel, "field 'edTel'", EditText.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.edAddressDetail = Utils.findRequiredViewAsType(source, R.id.ed_address_detail, "field 'edAddressDetail'", EditText.class);
    target.rlAddress = Utils.findRequiredViewAsType(source, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
    target.ivAddPhone = Utils.findRequiredViewAsType(source, R.id.iv_add_phone, "field 'ivAddPhone'", ImageView.class);
    target.switchDefault = Utils.findRequiredViewAsType(source, R.id.switch_default, "field 'switchDefault'", SwitchButton.class);
  }

  @Override
  public void unbind() {
    AddressEditActivity target = this.target;
    // A second unbind throws because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSave = null;
    target.edName = null;
    target.edTel = null;
    target.tvAddress = null;
    target.edAddressDetail = null;
    target.rlAddress = null;
    target.ivAddPhone = null;
    target.switchDefault = null;

    super.unbind();
  }
}
