/*
 * Binds SubTitleDialog's views. The constructor finds the required image view, both price
 * TextViews and the tag_flow TagFlowLayout in a source view, stores them in the dialog's fields,
 * and routes tv_confirm clicks to onConfirmClick through a debounced listener. unbind clears those
 * fields and the listener, and throws if called twice.
 */
package com.draremex.academy.discover;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zhy.view.flowlayout.TagFlowLayout;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class SubTitleDialog_ViewBinding implements Unbinder {
  private SubTitleDialog target;

  private View tvConfirmView;

  public SubTitleDialog_ViewBinding(SubTitleDialog target) {
    // Searches the dialog window's decor view, so the content must already be set; onCreate
    // instead binds through the two-argument form with the inflated layout as source.
    this(target, target.getWindow().getDecorView());
  }

  public SubTitleDialog_ViewBinding(final SubTitleDialog target, View source) {
    this.target = target;

    View view;
    target.ivGoodsImg = Utils.findRequiredViewAsType(source, R.id.iv_goods_img, "field 'ivGoodsImg'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvRealPrice = Utils.findRequiredViewAsType(source, R.id.tv_real_price, "field 'tvRealPrice'", TextView.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.tag_flow, "field 'flowLayout'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onConfirmClick'");
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SubTitleDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGoodsImg = null;
    target.tvPrice = null;
    target.tvRealPrice = null;
    target.flowLayout = null;

    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
