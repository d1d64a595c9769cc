/*
 * Wires GoodsDetailFragment to its layout. The constructor finds each required view by id and
 * stores it in the fragment's matching field. It then attaches a debounced click listener to six
 * views, each calling one fragment method, and keeps those six views so unbind can detach their
 * listeners. unbind clears every field it set along with its own target, and a second call throws,
 * so it must run exactly once.
 */
package com.draremex.academy.discover;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.draremex.academy.view.Header;
import com.draremex.app.android.DraremexAcademy.h4.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds GoodsDetailFragment's views of fragment_goods_detail and its click handlers, as ButterKnife
 * generates the binding. It implements Unbinder directly, so there is no base binding to unbind.
 */
public class GoodsDetailFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private GoodsDetailFragment target;

  /**
   * Kept only so unbind can remove the click listeners; the fragment never sees these six views.
   */
  private View ivBackView;
  private View subTitleLayoutView;
  private View couponLayoutView;
  private View serviceLayoutView;
  private View tvAuditionView;
  private View tvBuyRightView;

  public GoodsDetailFragment_ViewBinding(final GoodsDetailFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the quoted field, when the id is
    // missing from source or the view has another type.
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", Header.class);
    target.headerImg = Utils.findRequiredViewAsType(source, R.id.header_img, "field 'headerImg'", ImageView.class);
    target.labelTagFlow = Utils.findRequiredViewAsType(source, R.id.label_tag_flow, "field 'labelTagFlow'", LineLimitTagFlowLayout.class);
    target.serviceTagFlow = Utils.findRequiredViewAsType(source, R.id.service_tag_flow, "field 'serviceTagFlow'", LineLimitTagFlowLayout.class);
    // coupon_layout, sub_title_layout and service_layout are stored in fields here and also get
    // click handlers below, so each is looked up twice.
    target.layoutCoupon = Utils.findRequiredViewAsType(source, R.id.coupon_layout, "field 'layoutCoupon'", View.class);
    target.layoutSubTitle = Utils.findRequiredViewAsType(source, R.id.sub_title_layout, "field 'layoutSubTitle'", View.class);
    target.layoutService = Utils.findRequiredViewAsType(source, R.id.service_layout, "field 'layoutService'", View.class);
    target.tvPriceHeader = Utils.findRequiredViewAsType(source, R.id.tv_price_header, "field 'tvPriceHeader'", TextView.class);
    target.tvSailNum = Utils.findRequiredViewAsType(source, R.id.tv_sail_num, "field 'tvSailNum'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tvSubTitle'", TextView.class);
    target.tvLabelName = Utils.findRequiredViewAsType(source, R.id.tv_lable_name, "field 'tvLabelName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvAudition = Utils.findRequiredViewAsType(source, R.id.tv_audition, "field 'tvAudition'", TextView.class);
    target.tvBuyRight = Utils.findRequiredViewAsType(source, R.id.tv_buy_right, "field 'tvBuyRight'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvRebate = Utils.findRequiredViewAsType(source, R.id.tv_rebate, "field 'tvRebate'", TextView.class);
    target.tvRealPrice = Utils.findRequiredViewAsType(source, R.id.tv_real_price, "field 'tvRealPrice'", TextView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", View.class);
    // A DebouncingOnClickListener drops a click that arrives before the previous one's reset has
    // run, so a quick double tap calls the handler once.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on to the fragment; here it is the same view as ivBackView.
        target.onBackClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sub_title_layout, "method 'onSubTitleClick'");
    subTitleLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubTitleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.coupon_layout, "method 'onCouponClick'");
    couponLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCouponClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.service_layout, "method 'onServiceClick'");
    serviceLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onServiceClick(p0);
      }
    });
    // This handler has the same name as the view id, tv_audition; the tvAudition field bound above
    // is this same view.
    view = Utils.findRequiredView(source, R.id.tv_audition, "method 'tv_audition'");
    tvAuditionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_audition(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy_right, "method 'onBuyRightClick'");
    tvBuyRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBuyRightClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared first; the check makes a second unbind fail
    // loudly instead of nulling the fragment's fields again.
    GoodsDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor set, so the fragment holds no views once it is unbound.
    target.header = null;
    target.headerImg = null;
    target.labelTagFlow = null;
    target.serviceTagFlow = null;
    target.layoutCoupon = null;
    target.layoutSubTitle = null;
    target.layoutService = null;
    target.tvPriceHeader = null;
    target.tvSailNum = null;
    target.tvSubTitle = null;
    target.tvLabelName = null;
    target.tvPrice = null;
    target.tvAudition = null;
    target.tvBuyRight = null;
    target.tvAmount = null;
    target.tvRebate = null;
    target.tvRealPrice = null;
    target.magicIndicator = null;
    target.viewPager = null;
    target.appBarLayout = null;
    target.llBottom = null;

    // The listeners capture target; without removing them, the views would still hold the fragment
    // and forward clicks to it after its fields are nulled.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    subTitleLayoutView.setOnClickListener(null);
    subTitleLayoutView = null;
    couponLayoutView.setOnClickListener(null);
    couponLayoutView = null;
    serviceLayoutView.setOnClickListener(null);
    serviceLayoutView = null;
    tvAuditionView.setOnClickListener(null);
    tvAuditionView = null;
    tvBuyRightView.setOnClickListener(null);
    tvBuyRightView = null;
  }
}
