/*
 * Binds SubjectActivity's tab strip, pager and content container by id after the base title binder
 * has run, and unbind nulls the same three fields. Each lookup is required, so the layout must
 * contain all three ids.
 */
package com.draremex.android.draremex.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.astuetz.PagerSlidingTabStrip;
import com.draremex.app.android.DraremexAcademy.h4.R;

public class SubjectActivity$$ViewBinder<T extends SubjectActivity> extends BaseTitleActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
    target.vp = finder.castView(view, R.id.vp, "field 'vp'");
    view = finder.findRequiredView(source, R.id.ll_content_root_box, "field 'll_content_root_box'");
    // The container is kept as a plain View, so no cast is applied.
    target.ll_content_root_box = view;
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.tabs = null;
    target.vp = null;
    target.ll_content_root_box = null;
  }
}
