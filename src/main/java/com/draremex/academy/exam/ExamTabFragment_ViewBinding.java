/*
 * Binds the views of ExamTabFragment to its annotated fields and clears them again on unbind. The
 * three required views throw if absent from the layout, while the refresh layout is optional and
 * may stay null. Calling unbind a second time throws because the target has already been cleared.
 */
package com.draremex.academy.exam;

import android.view.View;
import android.widget.ImageView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.draremex.academy.base.BaseAppFragment_ViewBinding;

import net.lucode.hackware.magicindicator.MagicIndicator;

import unnamed.R;

public class ExamTabFragment_ViewBinding extends BaseAppFragment_ViewBinding {
  private ExamTabFragment target;

  public ExamTabFragment_ViewBinding(ExamTabFragment target, View source) {
    super(target, source);

    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.title_tab, "field 'tabLayout'", MagicIndicator.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.pullRefresh = Utils.findOptionalViewAsType(source, R.id.pull_refresh, "field 'pullRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ExamTabFragment target = this.target;
    // A second unbind finds the target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.vp = null;
    target.ivMore = null;
    target.pullRefresh = null;

    super.unbind();
  }
}
