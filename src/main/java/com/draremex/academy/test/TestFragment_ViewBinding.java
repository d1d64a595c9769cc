/*
 * Binds TestFragment's four view fields from the inflated layout and clears them again on unbind.
 */
package com.draremex.academy.test;

import android.support.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.draremex.academy.base.BaseFragment_ViewBinding;
import com.draremex.app.android.DraremexAcademy.h4.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class TestFragment_ViewBinding extends BaseFragment_ViewBinding {
  private TestFragment target;

  @UiThread
  public TestFragment_ViewBinding(TestFragment target, View source) {
    super(target, source);
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type, so the
    // layout must contain all four.
    target.rl_top = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.title_tab, "field 'tabLayout'", MagicIndicator.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
  }

  @Override
  public void unbind() {
    TestFragment target = this.target;
    // A second unbind fails here; the target is cleared first, so the fields are nulled only once
    // before the parent's unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_top = null;
    target.tabLayout = null;
    target.vp = null;
    target.ivMore = null;

    super.unbind();
  }
}
