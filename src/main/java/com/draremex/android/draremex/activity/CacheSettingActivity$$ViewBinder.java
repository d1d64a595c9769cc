/*
 * Binds the cache-settings screen's views into the activity's fields, after the base
 * title-activity binding has run. Four of the seven views also get click listeners, and each
 * listener forwards to the activity method of the same name. ButterKnife's findRequiredView throws
 * when an id is absent from the inflated layout, so the layout must contain every id listed here.
 * The description strings are used only in those error messages. unbind first lets the base class
 * clear its own fields and then nulls every field set here.
 */
package com.draremex.android.draremex.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class CacheSettingActivity$$ViewBinder<T extends com.draremex.android.draremex.activity.CacheSettingActivity> extends com.draremex.android.draremex.activity.BaseTitleActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binding runs first, so the title-bar fields the activity relies on are filled
    // before these.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.iv_234_wifi, "field 'iv234Wifi'");
    target.iv234Wifi = finder.castView(view, R.id.iv_234_wifi, "field 'iv234Wifi'");
    // This view is both stored in a field and given a click handler, which is why its description
    // names both.
    view = finder.findRequiredView(source, R.id.rl_234_wifi, "field 'rl234Wifi' and method 'rl_234_wifi'");
    target.rl234Wifi = finder.castView(view, R.id.rl_234_wifi, "field 'rl234Wifi'");
    // ButterKnife's debouncing listener drops a click that arrives before the previous one has
    // been dispatched, so a fast double tap calls the handler once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.rl_234_wifi(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_wifi, "field 'ivWifi'");
    target.ivWifi = finder.castView(view, R.id.iv_wifi, "field 'ivWifi'");
    view = finder.findRequiredView(source, R.id.iv_cache_sd, "field 'iv_cache_sd' and method 'iv_cache_sd'");
    target.iv_cache_sd = finder.castView(view, R.id.iv_cache_sd, "field 'iv_cache_sd'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.iv_cache_sd(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_wifi, "field 'rlWifi' and method 'rl_wifi'");
    target.rlWifi = finder.castView(view, R.id.rl_wifi, "field 'rlWifi'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.rl_wifi(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_version_code, "field 'tvVersionCode'");
    target.tvVersionCode = finder.castView(view, R.id.tv_version_code, "field 'tvVersionCode'");
    view = finder.findRequiredView(source, R.id.rl_version_code, "field 'rlVersionCode' and method 'rl_version_code'");
    target.rlVersionCode = finder.castView(view, R.id.rl_version_code, "field 'rlVersionCode'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.rl_version_code(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Only the field references are cleared here; the click listeners set in bind stay attached to
    // the views.
    target.iv234Wifi = null;
    target.rl234Wifi = null;
    target.ivWifi = null;
    target.iv_cache_sd = null;
    target.rlWifi = null;
    target.tvVersionCode = null;
    target.rlVersionCode = null;
  }
}
