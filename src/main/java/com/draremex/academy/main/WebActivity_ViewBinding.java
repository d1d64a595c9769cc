/*
 * Fills WebActivity's view fields by id from a source view and wires the back and close icons to
 * onBackClick and onCloseClick. unbind reverses all of this once and clears every reference.
 */
package com.draremex.academy.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draremex.academy.base.BaseAppActivity_ViewBinding;
import com.draremex.academy.view.custom.CustomWebView;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class WebActivity_ViewBinding extends BaseAppActivity_ViewBinding {
  private WebActivity target;

  private View imvBackView;

  private View imvCloseView;

  public WebActivity_ViewBinding(WebActivity target) {
    // With no source given, views are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public WebActivity_ViewBinding(final WebActivity target, View source) {
    super(target, source);

    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", CustomWebView.class);
    target.horizontalBar = Utils.findRequiredViewAsType(source, R.id.horizontal_bar, "field 'horizontalBar'", ProgressBar.class);
    View view;
    // Fetched as a plain View first, because the same view is cast into the field and also given
    // the click listener.
    view = Utils.findRequiredView(source, R.id.imv_back, "field 'imvBack' and method 'onBackClick'");
    target.imvBack = Utils.castView(view, R.id.imv_back, "field 'imvBack'", ImageView.class);
    imvBackView = view;
    // DebouncingOnClickListener ignores a second click that comes before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_close, "field 'imvClose' and method 'onCloseClick'");
    target.imvClose = Utils.castView(view, R.id.imv_close, "field 'imvClose'", ImageView.class);
    imvCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClick();
      }
    });
    target.flFullScreen = Utils.findRequiredViewAsType(source, R.id.fl_full_screen, "field 'flFullScreen'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    WebActivity target = this.target;
    // A second unbind throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.horizontalBar = null;
    target.imvBack = null;
    target.imvClose = null;
    target.flFullScreen = null;

    // The listeners are removed because they capture the target activity, and leaving them on the
    // views would keep it reachable.
    imvBackView.setOnClickListener(null);
    imvBackView = null;
    imvCloseView.setOnClickListener(null);
    imvCloseView = null;

    super.unbind();
  }
}
