/*
 * Wires six views of the item_secondtitle row into ItemModelVideoView fields and releases them
 * again. bind looks up each id in source and casts the view to its field's type; unbind nulls the
 * same six fields.
 */
package cn.dalmevia.android.common.view;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class ItemModelVideoView$$ViewBinder<T extends ItemModelVideoView> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id or a view of the wrong type stops binding with an error that names the field in
   * quotes. Fields assigned before the failing lookup remain set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_secondtitle_title, "field 'tvSecondtitleTitle'");
    target.tvSecondtitleTitle = finder.castView(view, R.id.tv_secondtitle_title, "field 'tvSecondtitleTitle'");
    view = finder.findRequiredView(source, R.id.tv_secondtitle_hint1, "field 'tvSecondtitleHint1'");
    target.tvSecondtitleHint1 = finder.castView(view, R.id.tv_secondtitle_hint1, "field 'tvSecondtitleHint1'");
    view = finder.findRequiredView(source, R.id.tv_secondtitle_hint2, "field 'tvSecondtitleHint2'");
    target.tvSecondtitleHint2 = finder.castView(view, R.id.tv_secondtitle_hint2, "field 'tvSecondtitleHint2'");
    view = finder.findRequiredView(source, R.id.tv_secondtitle_hint3, "field 'tvSecondtitleHint3'");
    target.tvSecondtitleHint3 = finder.castView(view, R.id.tv_secondtitle_hint3, "field 'tvSecondtitleHint3'");
    view = finder.findRequiredView(source, R.id.ll_secondtitle_bottom_box, "field 'llSecondtitleBottomBox'");
    target.llSecondtitleBottomBox = finder.castView(view, R.id.ll_secondtitle_bottom_box, "field 'llSecondtitleBottomBox'");
    view = finder.findRequiredView(source, R.id.tv_secondtitle_isdownload, "field 'tvSecondtitleIsdownload'");
    target.tvSecondtitleIsdownload = finder.castView(view, R.id.tv_secondtitle_isdownload, "field 'tvSecondtitleIsdownload'");
  }

  /**
   * Clears every field bind filled. After this, the target's setData, initDownloadStatus and
   * refresh would throw NullPointerException on the null views.
   */
  @Override public void unbind(T target) {
    target.tvSecondtitleTitle = null;
    target.tvSecondtitleHint1 = null;
    target.tvSecondtitleHint2 = null;
    target.tvSecondtitleHint3 = null;
    target.llSecondtitleBottomBox = null;
    target.tvSecondtitleIsdownload = null;
  }
}
