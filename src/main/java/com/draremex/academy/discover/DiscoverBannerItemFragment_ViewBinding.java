/*
 * Binds the fragment's iv field to the R.id.iv view when the binding is built, and clears it again
 * on unbind before the base binding clears its own part.
 */
package com.draremex.academy.discover;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.draremex.academy.base.BaseFragment_ViewBinding;
import com.draremex.app.android.DraremexAcademy.h4.R;

public class DiscoverBannerItemFragment_ViewBinding extends BaseFragment_ViewBinding {
  private DiscoverBannerItemFragment target;

  @UiThread
  public DiscoverBannerItemFragment_ViewBinding(DiscoverBannerItemFragment target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout has no R.id.iv view or that view is not an ImageView; the message names
    // "field 'iv'".
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
  }

  @Override
  public void unbind() {
    DiscoverBannerItemFragment target = this.target;
    // unbind works only once; a second call throws because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;

    super.unbind();
  }
}
