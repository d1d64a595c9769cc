/*
 * Binds the views of one goods-list row to the fields of a MultiGoodViewHolder, and clears them
 * again. The constructor looks up each field by its id under the source view. Because the lookup
 * is optional, an id missing from the inflated layout leaves that field null instead of failing,
 * so one holder type serves both the goods row and the expand-button row. unbind nulls every bound
 * field and may be called only once per binding.
 */
package com.draremex.academy.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class MultipleGoodView$MultiGoodViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. Setting it to null in unbind marks the binding as cleared.
   */
  private MultipleGoodView.MultiGoodViewHolder target;

  public MultipleGoodView$MultiGoodViewHolder_ViewBinding(MultipleGoodView.MultiGoodViewHolder target,
      View source) {
    this.target = target;

    target.ivCover = Utils.findOptionalViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvTitle = Utils.findOptionalViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCategory = Utils.findOptionalViewAsType(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
    target.tvOvertime = Utils.findOptionalViewAsType(source, R.id.tv_overtime, "field 'tvOvertime'", TextView.class);
    target.tvServiceProvider = Utils.findOptionalViewAsType(source, R.id.tv_service_provider, "field 'tvServiceProvider'", TextView.class);
    target.tvRealPrice = Utils.findOptionalViewAsType(source, R.id.tv_good_real_price, "field 'tvRealPrice'", TextView.class);
    target.tvOringinPrice = Utils.findOptionalViewAsType(source, R.id.tv_good_origin_price, "field 'tvOringinPrice'", TextView.class);
    target.rlBody = Utils.findOptionalViewAsType(source, R.id.rl_body, "field 'rlBody'", RelativeLayout.class);
    target.ivExpand = Utils.findOptionalViewAsType(source, R.id.iv_expand, "field 'ivExpand'", ImageView.class);
    target.llGood = Utils.findOptionalViewAsType(source, R.id.ll_good, "field 'llGood'", LinearLayout.class);
    target.rlExpand = Utils.findOptionalViewAsType(source, R.id.rl_expand, "field 'rlExpand'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MultipleGoodView.MultiGoodViewHolder target = this.target;
    // A second unbind fails here, since the first one already dropped target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.tvTitle = null;
    target.tvCategory = null;
    target.tvOvertime = null;
    target.tvServiceProvider = null;
    target.tvRealPrice = null;
    target.tvOringinPrice = null;
    target.rlBody = null;
    target.ivExpand = null;
    target.llGood = null;
    target.rlExpand = null;
  }
}
