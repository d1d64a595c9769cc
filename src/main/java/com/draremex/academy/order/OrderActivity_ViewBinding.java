/*
 * Binds OrderActivity's indicator and pager fields and the back-button click to views in the
 * layout, and undoes this in unbind. The one-argument constructor binds against the window's decor
 * view. Clicks pass through a debouncing listener to onBackClick. unbind clears the fields,
 * detaches the listener and then calls the parent unbind.
 */
package com.draremex.academy.order;

import android.support.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draremex.academy.base.BaseTitleActivity_ViewBinding;
import com.draremex.app.android.DraremexAcademy.h4.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class OrderActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private OrderActivity target;

  /**
   * Kept so that unbind can remove the click listener.
   */
  private View backView;

  @UiThread
  public OrderActivity_ViewBinding(OrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderActivity_ViewBinding(final OrderActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    OrderActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.viewPager = null;

    backView.setOnClickListener(null);
    backView = null;

    super.unbind();
  }
}
