/*
 * Binds the exam history fragment's views after the base binder has bound its own. It looks up the
 * list, the empty-state view and the pull-to-refresh layout by id and stores them in the
 * fragment's package-visible fields. Taps on list rows are routed to the fragment's click handler.
 * unbind clears the same three fields after the base unbind, so the fragment keeps no view
 * references once they are released.
 */
package com.draremex.android.draremex.fragment;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import cn.dalmevia.android.common.fragment.BaseHandleErrorFragment$$ViewBinder;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class TrueExamHistoryFragment$$ViewBinder<T extends TrueExamHistoryFragment> extends BaseHandleErrorFragment$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T fragment, Object source) {
        // Base bindings run first, so the parent fragment's fields are set before this class adds
        // its own.
        super.bind(finder, fragment, source);

        View view;
        // The lookup is required: if the layout lacks this id, the finder fails with the quoted
        // description instead of leaving the field null.
        view = finder.findRequiredView(source, R.id.lv, "field 'lv' and method 'onExamClick'");
        fragment.lv = finder.castView(view, R.id.lv, "field 'lv'");
        ((AdapterView<?>) view).setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(
                            AdapterView<?> parent,
                            View itemView,
                            int position,
                            long id
                    ) {
                        // Only the row position is forwarded, and the fragment resolves the item
                        // from its adapter.
                        fragment.onExamClick(position);
                    }
                });
        fragment.include_no_download_view = finder.findRequiredView(source, R.id.include_no_download_view, "field 'include_no_download_view'");
        fragment.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.refresh_view, "field 'refreshLayout'"), R.id.refresh_view, "field 'refreshLayout'");
    }

    @Override
    public void unbind(T fragment) {
        super.unbind(fragment);

        fragment.lv = null;
        fragment.include_no_download_view = null;
        fragment.refreshLayout = null;
    }
}
