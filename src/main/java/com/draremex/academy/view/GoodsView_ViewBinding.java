/*
 * Binds GoodsView's annotated fields to views found in its inflated layout. It routes clicks on
 * the close icon, the card and the bubble icon to closeContent, onContentClick and
 * onIconShowClick. ButterKnife.bind in GoodsView.init builds it with the view as its own source,
 * and unbind releases the fields and listeners.
 */
package com.draremex.academy.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import unnamed.R;

public class GoodsView_ViewBinding implements Unbinder {
  private GoodsView target;

  /**
   * Kept so unbind can remove the click listeners set on these three views.
   */
  private View closeBubbleView;
  private View bubbleContentView;
  private View bubbleIconView;

  public GoodsView_ViewBinding(GoodsView target) {
    // Uses the view itself as the root to search, as when a custom view binds its own children.
    this(target, target);
  }

  public GoodsView_ViewBinding(final GoodsView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type, and
    // the quoted text names the field in that error.
    target.ivBag = Utils.findRequiredViewAsType(source, R.id.iv_bag, "field 'ivBag'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvGoodsStockNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_stock_num, "field 'tvGoodsStockNum'", TextView.class);
    target.tvGoodsRealAmount = Utils.findRequiredViewAsType(source, R.id.tv_goods_real_amount, "field 'tvGoodsRealAmount'", TextView.class);
    target.tvGoodAmount = Utils.findRequiredViewAsType(source, R.id.tv_good_amount, "field 'tvGoodAmount'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_close_bubble, "field 'ivCloseBubble' and method 'closeContent'");
    target.ivCloseBubble = Utils.castView(view, R.id.iv_close_bubble, "field 'ivCloseBubble'", ImageView.class);
    closeBubbleView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // does not run closeContent twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeContent();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_bubble_content, "field 'flBubbleContent' and method 'onContentClick'");
    target.flBubbleContent = Utils.castView(view, R.id.fl_bubble_content, "field 'flBubbleContent'", FrameLayout.class);
    bubbleContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContentClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bubble, "field 'ivBubble' and method 'onIconShowClick'");
    target.ivBubble = Utils.castView(view, R.id.iv_bubble, "field 'ivBubble'", ImageView.class);
    bubbleIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIconShowClick();
      }
    });
    target.flBubbleView = Utils.findRequiredViewAsType(source, R.id.fl_bubble_view, "field 'flBubbleView'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    GoodsView target = this.target;
    // A second unbind throws instead of clearing again, and target is nulled first to mark the
    // binding as cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBag = null;
    target.tvGoodsName = null;
    target.tvGoodsStockNum = null;
    target.tvGoodsRealAmount = null;
    target.tvGoodAmount = null;
    target.ivCloseBubble = null;
    target.flBubbleContent = null;
    target.ivBubble = null;
    target.flBubbleView = null;

    // Listeners are removed so the views no longer reference target through the anonymous listener
    // classes.
    closeBubbleView.setOnClickListener(null);
    closeBubbleView = null;
    bubbleContentView.setOnClickListener(null);
    bubbleContentView = null;
    bubbleIconView.setOnClickListener(null);
    bubbleIconView = null;
  }
}
