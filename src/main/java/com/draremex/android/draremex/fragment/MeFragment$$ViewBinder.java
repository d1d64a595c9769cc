/*
 * Wires MeFragment's views and click handlers by id. bind first runs the BaseTitleFragment binder
 * so the inherited bindings exist. It then fetches each required view from the source through the
 * Finder, assigns the four field views to the target, and attaches DebouncingOnClickListeners that
 * forward taps to the fragment's handler methods. unbind reverses only the field assignments.
 */
package com.draremex.android.draremex.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class MeFragment$$ViewBinder<T extends com.draremex.android.draremex.fragment.MeFragment> extends com.draremex.android.draremex.fragment.BaseTitleFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // The description string is what ButterKnife names in the error it raises when a required view
    // is missing from the layout. This view serves both a field and a click method.
    view = finder.findRequiredView(source, R.id.profile_image, "field 'profileImage' and method 'profile_image'");
    target.profileImage = finder.castView(view, R.id.profile_image, "field 'profileImage'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.profile_image(p0);
        }
      });
    target.tvAddress = finder.castView(finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'"), R.id.tv_address, "field 'tvAddress'");
    // tvDesc also routes to profile_image, so tapping the description or the avatar takes the same
    // profile path.
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc' and method 'profile_image'");
    target.tvDesc = finder.castView(view, R.id.tv_desc, "field 'tvDesc'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.profile_image(p0);
        }
      });
    target.headImage = finder.castView(finder.findRequiredView(source, R.id.id_head_pic, "field 'headImage'"), R.id.id_head_pic, "field 'headImage'");
    // The four rl_ rows are bound only for clicks and no field holds them, so unbind has nothing
    // to clear for them.
    view = finder.findRequiredView(source, R.id.rl_cache, "method 'rl_cache'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.rl_cache(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_change_category, "method 'rl_change_category'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.rl_change_category(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_setting, "method 'rl_setting'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.rl_setting(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_course, "method 'rl_course'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.rl_course(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Field references are dropped after the superclass unbind, so the fragment keeps no views
    // once its layout is torn down.
    target.profileImage = null;
    target.tvAddress = null;
    target.tvDesc = null;
    target.headImage = null;
  }
}
