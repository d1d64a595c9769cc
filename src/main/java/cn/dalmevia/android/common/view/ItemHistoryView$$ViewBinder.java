/*
 * Connects ItemHistoryView's title, hint and two container fields to views in its layout. bind
 * finds each required view by id and casts it into the target, failing with the quoted field name
 * if one is missing. unbind resets all four fields to null.
 */
package cn.dalmevia.android.common.view;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class ItemHistoryView$$ViewBinder<T extends ItemHistoryView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_chapter_title, "field 'tvChapterTitle'");
    target.tvChapterTitle = finder.castView(view, R.id.tv_chapter_title, "field 'tvChapterTitle'");
    view = finder.findRequiredView(source, R.id.tv_chapter_hint1, "field 'tvChapterHint1'");
    target.tvChapterHint1 = finder.castView(view, R.id.tv_chapter_hint1, "field 'tvChapterHint1'");
    view = finder.findRequiredView(source, R.id.ll_part_bottom_box, "field 'llPartBottomBox'");
    target.llPartBottomBox = finder.castView(view, R.id.ll_part_bottom_box, "field 'llPartBottomBox'");
    view = finder.findRequiredView(source, R.id.ll_part_root_box, "field 'llPartRootBox'");
    target.llPartRootBox = finder.castView(view, R.id.ll_part_root_box, "field 'llPartRootBox'");
  }

  /**
   * Only the fields are cleared; the views themselves stay in the layout.
   */
  @Override public void unbind(T target) {

    target.tvChapterTitle = null;
    target.tvChapterHint1 = null;
    target.llPartBottomBox = null;
    target.llPartRootBox = null;

  }
}
