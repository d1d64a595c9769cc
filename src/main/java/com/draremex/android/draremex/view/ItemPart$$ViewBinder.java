/*
 * Binds the nine views of an ItemPart to its fields and clears them again. bind looks up each id
 * in source as a required view and casts it to the declared type of the matching field. unbind
 * nulls the same nine fields. ItemPart's init calls ButterKnife.bind right after inflating, so the
 * fields are ready when setData runs. Reading a field after unbind finds null.
 */
package com.draremex.android.draremex.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class ItemPart$$ViewBinder<T extends ItemPart> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, T target, Object source) {
    View view;
    // Each lookup fails with the quoted field name if the inflated layout lacks the id.
    view = finder.findRequiredView(source, R.id.tv_chapter_title, "field 'tvChapterTitle'");
    target.tvChapterTitle = finder.castView(view, R.id.tv_chapter_title, "field 'tvChapterTitle'");
    view = finder.findRequiredView(source, R.id.tv_chapter_hint1, "field 'tvChapterHint1'");
    target.tvChapterHint1 = finder.castView(view, R.id.tv_chapter_hint1, "field 'tvChapterHint1'");
    view = finder.findRequiredView(source, R.id.tv_chapter_hint2, "field 'tvChapterHint2'");
    target.tvChapterHint2 = finder.castView(view, R.id.tv_chapter_hint2, "field 'tvChapterHint2'");
    view = finder.findRequiredView(source, R.id.tv_chapter_hint3, "field 'tvChapterHint3'");
    target.tvChapterHint3 = finder.castView(view, R.id.tv_chapter_hint3, "field 'tvChapterHint3'");
    view = finder.findRequiredView(source, R.id.iv_chapter_status, "field 'ivChapterStatus'");
    target.ivChapterStatus = finder.castView(view, R.id.iv_chapter_status, "field 'ivChapterStatus'");
    view = finder.findRequiredView(source, R.id.pb_item_progress, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.pb_item_progress, "field 'progressBar'");
    // castView targets the field's declared type. That type is TextView, so the view with this id
    // in the layout must be a TextView or the cast fails.
    view = finder.findRequiredView(source, R.id.iv_chapter_cache_status, "field 'ivChapterCacheStatus'");
    target.ivChapterCacheStatus = finder.castView(view, R.id.iv_chapter_cache_status, "field 'ivChapterCacheStatus'");
    view = finder.findRequiredView(source, R.id.ll_part_bottom_box, "field 'll_part_bottom_box'");
    target.ll_part_bottom_box = finder.castView(view, R.id.ll_part_bottom_box, "field 'll_part_bottom_box'");
    view = finder.findRequiredView(source, R.id.ll_part_root_box, "field 'll_part_root_box'");
    target.ll_part_root_box = finder.castView(view, R.id.ll_part_root_box, "field 'll_part_root_box'");
  }

  /**
   * Drops every view reference so the target no longer holds the inflated views.
   */
  @Override public void unbind(T target) {
    target.tvChapterTitle = null;
    target.tvChapterHint1 = null;
    target.tvChapterHint2 = null;
    target.tvChapterHint3 = null;
    target.ivChapterStatus = null;
    target.progressBar = null;
    target.ivChapterCacheStatus = null;
    target.ll_part_bottom_box = null;
    target.ll_part_root_box = null;
  }
}
