/*
 * Connects the startup ad screen's views to StartUpAdActivity after the base error-handling binder
 * has run. It looks up four required views by id, stores two of them in the activity's fields, and
 * wires all four to the activity's click methods. bind must run before the activity touches
 * tv_tick or iv_start_up_ad_bg, and unbind clears those two references.
 */
package com.draremex.android.draremex.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.dalmevia.android.common.activity.BaseHandleErrorActivity$$ViewBinder;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class StartUpAdActivity$$ViewBinder<T extends StartUpAdActivity> extends BaseHandleErrorActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the given description if the id is missing, so every view listed
    // here must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.tv_tick, "field 'tv_tick' and method 'jumpAd'");
    target.tv_tick = finder.castView(view, R.id.tv_tick, "field 'tv_tick'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a fast double tap does not navigate twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.jumpAd();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_start_up_ad_bg, "field 'iv_start_up_ad_bg' and method 'toAdDetail'");
    target.iv_start_up_ad_bg = finder.castView(view, R.id.iv_start_up_ad_bg, "field 'iv_start_up_ad_bg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toAdDetail();
      }
    });
    // The two skip controls have no field; only their click is bound.
    view = finder.findRequiredView(source, R.id.iv_jump_ad, "method 'jumpAd1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.jumpAd1();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_jump_ad, "method 'jumpAd2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.jumpAd2();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Only the two stored fields are cleared; the click listeners stay on the views.
    target.tv_tick = null;
    target.iv_start_up_ad_bg = null;
  }
}
