/*
 * Binds five views of a stage row into ItemStageView fields and nulls them on unbind. bind expects
 * source to be the inflated item_stage_test layout.
 */
package cn.dalmevia.android.common.view;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class ItemStageView$$ViewBinder<T extends ItemStageView> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is absent, and castView fails when the view does not fit the
   * field's type. Both errors quote the field text, and binding stops at the first failure.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_chapter_title, "field 'tvChapterTitle'");
    target.tvChapterTitle = finder.castView(view, R.id.tv_chapter_title, "field 'tvChapterTitle'");
    view = finder.findRequiredView(source, R.id.tv_chapter_hint1, "field 'tvChapterHint1'");
    target.tvChapterHint1 = finder.castView(view, R.id.tv_chapter_hint1, "field 'tvChapterHint1'");
    view = finder.findRequiredView(source, R.id.ll_chapter_bottom_box, "field 'llChapterBottomBox'");
    target.llChapterBottomBox = finder.castView(view, R.id.ll_chapter_bottom_box, "field 'llChapterBottomBox'");
    view = finder.findRequiredView(source, R.id.iv_status, "field 'ivStatus'");
    target.ivStatus = finder.castView(view, R.id.iv_status, "field 'ivStatus'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
  }

  /**
   * Releases all five views bound above. ItemStageView never reads them itself, so nothing in it
   * fails after this.
   */
  @Override public void unbind(T target) {
    target.tvChapterTitle = null;
    target.tvChapterHint1 = null;
    target.llChapterBottomBox = null;
    target.ivStatus = null;
    target.tvStatus = null;
  }
}
