/*
 * Binds the eight views of EditAddressActivity to its fields by resource id and sets them back to
 * null on unbind, on top of the base title activity's bindings. The one-argument constructor looks
 * views up in the window's decor view, so the layout must already be set. The activity does this
 * by calling setContentView before ButterKnife.bind.
 */
package com.draremex.academy.order;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.draremex.academy.base.BaseTitleActivity_ViewBinding;
import com.draremex.app.android.DraremexAcademy.h4.R;

public class EditAddressActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private EditAddressActivity target;

  @UiThread
  public EditAddressActivity_ViewBinding(EditAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditAddressActivity_ViewBinding(EditAddressActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is missing from the
    // layout or the view has a different type.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.edName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'edName'", EditText.class);
    target.edTel = Utils.findRequiredViewAsType(source, R.id.ed_tel, "field 'edTel'", EditText.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.edAddressDetail = Utils.findRequiredViewAsType(source, R.id.ed_address_detail, "field 'edAddressDetail'", EditText.class);
    target.rlAddress = Utils.findRequiredViewAsType(source, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
    target.ivAddPhone = Utils.findRequiredViewAsType(source, R.id.iv_add_phone, "field 'ivAddPhone'", ImageView.class);
  }

  @Override
  public void unbind() {
    EditAddressActivity target = this.target;
    // The target field doubles as the bound flag, so unbind works once and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvSave = null;
    target.edName = null;
    target.edTel = null;
    target.tvAddress = null;
    target.edAddressDetail = null;
    target.rlAddress = null;
    target.ivAddPhone = null;

    // The base binding is cleared last, after this class's own fields.
    super.unbind();
  }
}
