/*
 * Binds BannerView's pager and indicator by id and nulls them on unbind. It implements Unbinder
 * directly, with no base binding to chain to.
 */
package com.draremex.academy.discover;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.viewpagerindicator.CirclePageIndicator;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class BannerView_ViewBinding implements Unbinder {
  private BannerView target;

  public BannerView_ViewBinding(BannerView target) {
    // The banner view is its own root, so both ids must be inside its inflated layout.
    this(target, target);
  }

  public BannerView_ViewBinding(BannerView target, View source) {
    this.target = target;

    target.vpBanner = Utils.findRequiredViewAsType(source, R.id.vp_banner, "field 'vpBanner'", ViewPager.class);
    target.vpIndicator = Utils.findRequiredViewAsType(source, R.id.vp_indicator, "field 'vpIndicator'", CirclePageIndicator.class);
  }

  @Override
  public void unbind() {
    BannerView target = this.target;
    // Unbinding a second time throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Only the two fields are cleared; there are no listeners to remove.
    target.vpBanner = null;
    target.vpIndicator = null;
  }
}
