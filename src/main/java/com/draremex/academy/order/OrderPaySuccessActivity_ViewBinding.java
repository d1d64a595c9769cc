/*
 * Connects OrderPaySuccessActivity's annotated fields and click handler to the inflated layout.
 * The constructor looks up each required view in the source, assigns it to the activity, and gives
 * the three text buttons debouncing listeners that all forward to onViewClicked. It keeps its own
 * references to those three views so that unbind can detach their listeners after clearing the
 * activity's fields. The superclass binding runs first on bind and last on unbind.
 */
package com.draremex.academy.order;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draremex.academy.base.BaseAppActivity_ViewBinding;
import com.draremex.academy.view.custom.CustomWebView;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class OrderPaySuccessActivity_ViewBinding extends BaseAppActivity_ViewBinding {
  private OrderPaySuccessActivity target;

  private View viewTvStartStudy;

  private View viewTvLookOrder;

  private View viewTvDownloadData;

  /**
   * With no explicit source, views are searched under the window's decor view.
   */
  public OrderPaySuccessActivity_ViewBinding(OrderPaySuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderPaySuccessActivity_ViewBinding(final OrderPaySuccessActivity target, View source) {
    super(target, source);

    this.target = target;

    // A required lookup fails when the id is absent. The description string names the field, and
    // the method where one applies, for that failure's message.
    target.lvSuccessTitle = Utils.findRequiredView(source, R.id.lv_success_title, "field 'lvSuccessTitle'");
    target.lvSuccessButton = Utils.findRequiredView(source, R.id.lv_success_button, "field 'lvSuccessButton'");
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    View view;
    // Each button view is kept in its own field as well as the activity's. This keeps a handle for
    // removing the listener even after the activity field is nulled.
    view = Utils.findRequiredView(source, R.id.tv_start_study, "field 'tvStartStudy' and method 'onViewClicked'");
    target.tvStartStudy = Utils.castView(view, R.id.tv_start_study, "field 'tvStartStudy'", TextView.class);
    viewTvStartStudy = view;
    // The debouncing listener drops rapid repeat clicks before it forwards to the activity's
    // single dispatch method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_look_order, "field 'tvLookOrder' and method 'onViewClicked'");
    target.tvLookOrder = Utils.castView(view, R.id.tv_look_order, "field 'tvLookOrder'", TextView.class);
    viewTvLookOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_download_data, "field 'tvDownloadData' and method 'onViewClicked'");
    target.tvDownloadData = Utils.castView(view, R.id.tv_download_data, "field 'tvDownloadData'", TextView.class);
    viewTvDownloadData = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.customWebView = Utils.findRequiredViewAsType(source, R.id.web_custom, "field 'customWebView'", CustomWebView.class);
  }

  @Override
  public void unbind() {
    OrderPaySuccessActivity target = this.target;
    // A second unbind throws, because the first unbind nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvSuccessTitle = null;
    target.lvSuccessButton = null;
    target.tvPrice = null;
    target.tvStartStudy = null;
    target.tvLookOrder = null;
    target.tvDownloadData = null;
    target.customWebView = null;

    // Listeners are removed after the activity fields are cleared, using the references saved in
    // the constructor.
    viewTvStartStudy.setOnClickListener(null);
    viewTvStartStudy = null;
    viewTvLookOrder.setOnClickListener(null);
    viewTvLookOrder = null;
    viewTvDownloadData.setOnClickListener(null);
    viewTvDownloadData = null;

    // The base binding is released last, mirroring the constructor, where it was bound first.
    super.unbind();
  }
}
