/*
 * Binds the activity's four view fields by looking up each required view by resource id and
 * casting it to the field's type, after the parent binder has bound its own fields; unbind clears
 * the same four fields after the parent's.
 */
package com.draremex.android.draremex.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.app.android.DraremexAcademy.h4.R;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.pullableview.PullableListView;

public class ExamCollectionActivity$$ViewBinder<T extends ExamCollectionActivity>
    extends BaseTitleActivity$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails when the id is not found in the source, and the quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.plv_exam_collection, "field 'listView'");
    target.listView = (PullableListView) finder.castView(view, R.id.plv_exam_collection, "field 'listView'");
    view = finder.findRequiredView(source, R.id.tv_empty_hint, "field 'tvEmptyHint'");
    target.tvEmptyHint = (TextView) finder.castView(view, R.id.tv_empty_hint, "field 'tvEmptyHint'");
    view = finder.findRequiredView(source, R.id.include_no_download_view, "field 'include_no_download_view'");
    // The field is a plain View, so the view is stored without a cast.
    target.include_no_download_view = view;
    view = finder.findRequiredView(source, R.id.refresh_view, "field 'refreshLayout'");
    target.refreshLayout = (PullToRefreshLayout) finder.castView(view, R.id.refresh_view, "field 'refreshLayout'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.listView = null;
    target.tvEmptyHint = null;
    target.include_no_download_view = null;
    target.refreshLayout = null;
  }
}
