/*
 * Binds BannerItemFragment's image view by id on top of the base fragment binding, and nulls it
 * again on unbind.
 */
package com.draremex.academy.discover;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.draremex.academy.base.BaseAppFragment_ViewBinding;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class BannerItemFragment_ViewBinding extends BaseAppFragment_ViewBinding {
  private BannerItemFragment target;

  public BannerItemFragment_ViewBinding(BannerItemFragment target, View source) {
    super(target, source);

    this.target = target;

    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
  }

  @Override
  public void unbind() {
    BannerItemFragment target = this.target;
    // A second unbind throws rather than returning quietly.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.iv = null;

    // Base fragment bindings are cleared after this class's field.
    super.unbind();
  }
}
