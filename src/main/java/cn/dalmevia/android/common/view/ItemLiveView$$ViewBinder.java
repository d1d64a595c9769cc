/*
 * Connects ItemLiveView's six row fields to views in its layout by id. Each goes through
 * findRequiredView, so a missing id fails during bind, and unbind nulls them all.
 */
package cn.dalmevia.android.common.view;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class ItemLiveView$$ViewBinder<T extends ItemLiveView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // vFlag is declared as a plain View, so the found view is assigned directly without castView.
    view = finder.findRequiredView(source, R.id.v_flag, "field 'vFlag'");
    target.vFlag = view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_live_type, "field 'tvLiveType'");
    target.tvLiveType = finder.castView(view, R.id.tv_live_type, "field 'tvLiveType'");
    // tvPlayBack is the view whose text, color and enabled state setData changes for each live
    // status.
    view = finder.findRequiredView(source, R.id.tv_play_back, "field 'tvPlayBack'");
    target.tvPlayBack = finder.castView(view, R.id.tv_play_back, "field 'tvPlayBack'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
    target.tvDesc = finder.castView(view, R.id.tv_desc, "field 'tvDesc'");
  }

  @Override public void unbind(T target) {

    target.vFlag = null;
    target.tvTime = null;
    target.tvLiveType = null;
    target.tvPlayBack = null;
    target.tvContent = null;
    target.tvDesc = null;

  }
}
