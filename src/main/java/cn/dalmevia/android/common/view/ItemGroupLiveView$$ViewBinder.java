/*
 * Connects ItemGroupLiveView's day label, empty-day hint and list fields to views in its layout by
 * id. bind fails if any required view is absent, and unbind nulls the same three fields.
 */
package cn.dalmevia.android.common.view;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class ItemGroupLiveView$$ViewBinder<T extends ItemGroupLiveView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_day, "field 'tvDay'");
    target.tvDay = finder.castView(view, R.id.tv_day, "field 'tvDay'");
    view = finder.findRequiredView(source, R.id.tv_not_live_hint, "field 'tvNotLiveHint'");
    target.tvNotLiveHint = finder.castView(view, R.id.tv_not_live_hint, "field 'tvNotLiveHint'");
    view = finder.findRequiredView(source, R.id.lv_live_item, "field 'lvLiveItem'");
    target.lvLiveItem = finder.castView(view, R.id.lv_live_item, "field 'lvLiveItem'");
  }

  /**
   * Mirrors bind, so the view must not be used for setCustomData afterwards.
   */
  @Override public void unbind(T target) {

    target.tvDay = null;
    target.tvNotLiveHint = null;
    target.lvLiveItem = null;

  }
}
