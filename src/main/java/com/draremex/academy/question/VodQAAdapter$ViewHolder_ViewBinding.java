/*
 * Binds the six view fields of VodQAAdapter.ViewHolder from an inflated row and clears them on
 * unbind. The constructor fails fast through ButterKnife's required lookups if any id is missing
 * or has an unexpected type. unbind nulls every field and throws if it is called a second time,
 * because the first call sets target to null.
 */
package com.draremex.academy.question;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class VodQAAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VodQAAdapter.ViewHolder target;

  public VodQAAdapter$ViewHolder_ViewBinding(VodQAAdapter.ViewHolder target, View source) {
    this.target = target;

    target.qaView = Utils.findRequiredViewAsType(source, R.id.qa_view, "field 'qaView'", VodQAView.class);
    target.imvChildBack = Utils.findRequiredViewAsType(source, R.id.imv_child_back, "field 'imvChildBack'", ImageView.class);
    target.layoutChild = Utils.findRequiredViewAsType(source, R.id.layout_child, "field 'layoutChild'", LinearLayout.class);
    target.flLayoutChild = Utils.findRequiredViewAsType(source, R.id.fl_layout_child, "field 'flLayoutChild'", FrameLayout.class);
    // vOutDivider is bound as a plain View with no type cast.
    target.vOutDivider = Utils.findRequiredView(source, R.id.v_out_divider, "field 'vOutDivider'");
    target.llWrapper = Utils.findRequiredViewAsType(source, R.id.ll_wrapper, "field 'llWrapper'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VodQAAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qaView = null;
    target.imvChildBack = null;
    target.layoutChild = null;
    target.flLayoutChild = null;
    target.vOutDivider = null;
    target.llWrapper = null;
  }
}
