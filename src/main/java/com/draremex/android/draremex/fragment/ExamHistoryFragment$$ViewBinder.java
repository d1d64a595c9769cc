/*
 * Binds the exam history fragment's list, empty-state view and pull-to-refresh layout from the
 * inflated layout, after the parent binder binds its own fields. It routes list item taps to the
 * fragment's onExamClick with the tapped position. unbind clears the same three fields after the
 * parent unbinds.
 */
package com.draremex.android.draremex.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.dalmevia.android.common.fragment.BaseHandleErrorFragment$$ViewBinder;

import com.draremex.app.android.DraremexAcademy.h4.R;
import com.jingchen.pulltorefresh.PullToRefreshLayout;

public class ExamHistoryFragment$$ViewBinder<T extends ExamHistoryFragment> extends BaseHandleErrorFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // The list is looked up once and used twice: cast into the lv field, and given the item click
    // listener.
    view = finder.findRequiredView(source, R.id.lv, "field 'lv' and method 'onExamClick'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(
          AdapterView<?> parent,
          View itemView,
          int position,
          long id
        ) {
          target.onExamClick(position);
        }
      });
    target.include_no_download_view = finder.findRequiredView(source, R.id.include_no_download_view, "field 'include_no_download_view'");
    target.refreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.refresh_view, "field 'refreshLayout'"), R.id.refresh_view, "field 'refreshLayout'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulling the fields lets the fragment drop its view references once the views are gone.
    target.lv = null;
    target.include_no_download_view = null;
    target.refreshLayout = null;
  }
}
