/*
 * Binds the live-download fragment's list (id lv) and its empty-state view (id
 * ll_root_no_download) when the views are created, and sets both to null on unbind, which is the
 * case the fragment's null checks guard against.
 */
package com.draremex.android.draremex.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class DownloadingLiveFragment$$ViewBinder<T extends DownloadingLiveFragment> implements ButterKnife.ViewBinder<T> {

    /** {@inheritDoc} */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
        target.lv = finder.castView(view, R.id.lv, "field 'lv'");
        view = finder.findRequiredView(source, R.id.ll_root_no_download, "field 'll_root_no_download'");
        target.ll_root_no_download = view;
    }

    /** {@inheritDoc} */
    @Override
    public void unbind(T target) {
        target.lv = null;
        target.ll_root_no_download = null;
    }

}
