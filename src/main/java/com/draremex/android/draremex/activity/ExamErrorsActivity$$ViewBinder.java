/*
 * Binds the exam-errors screen's list, empty-hint text, no-questions view and pull-to-refresh
 * layout by id, after the parent binder has bound its own views. On unbind it first lets the
 * parent clear its fields, then sets the same four fields back to null.
 */
package com.draremex.android.draremex.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class ExamErrorsActivity$$ViewBinder<T extends ExamErrorsActivity> extends BaseTitleActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    // findRequiredView looks up the view by id, and the quoted field name is used only in the
    // error it raises when the view is missing; castView then converts the view to the field's
    // declared type.
    target.listView = finder.castView((View) finder.findRequiredView(source, R.id.plv_exam_collection, "field 'listView'"), R.id.plv_exam_collection, "field 'listView'");
    target.tvEmptyHint = finder.castView((View) finder.findRequiredView(source, R.id.tv_empty_hint, "field 'tvEmptyHint'"), R.id.tv_empty_hint, "field 'tvEmptyHint'");
    target.include_no_download_view = (View) finder.findRequiredView(source, R.id.include_no_download_view, "field 'include_no_download_view'");
    target.refreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.refresh_view, "field 'refreshLayout'"), R.id.refresh_view, "field 'refreshLayout'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.listView = null;
    target.tvEmptyHint = null;
    target.include_no_download_view = null;
    target.refreshLayout = null;
  }
}
