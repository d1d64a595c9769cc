/*
 * Binds ItemExamCacheGroup's title, info, check icon and header box to views found by id in the
 * source, and nulls them on unbind. This is the same id set as the exam-record header, because
 * both rows use one layout.
 */
package com.draremex.android.draremex.view;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class ItemExamCacheGroup$$ViewBinder<T extends ItemExamCacheGroup> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each id must be present, or binding fails with the quoted field description.
        view = finder.findRequiredView(source, R.id.tv_header_info, "field 'tvHeaderInfo'");
        target.tvHeaderInfo = finder.castView(view, R.id.tv_header_info, "field 'tvHeaderInfo'");
        view = finder.findRequiredView(source, R.id.iv_header_check, "field 'ivHeaderCheck'");
        target.ivHeaderCheck = finder.castView(view, R.id.iv_header_check, "field 'ivHeaderCheck'");
        view = finder.findRequiredView(source, R.id.tv_header_title, "field 'tv_header_title'");
        target.tv_header_title = finder.castView(view, R.id.tv_header_title, "field 'tv_header_title'");
        // The header box is cast to LinearLayout, so the layout's view with this id must be a
        // LinearLayout.
        view = finder.findRequiredView(source, R.id.ll_download_header_box, "field 'llDownloadHeaderBox'");
        target.llDownloadHeaderBox = finder.castView(view, R.id.ll_download_header_box, "field 'llDownloadHeaderBox'");
    }

    @Override
    public void unbind(T target) {
        // Clearing all four fields means the row keeps no views after unbind.
        target.tvHeaderInfo = null;
        target.ivHeaderCheck = null;
        target.tv_header_title = null;
        target.llDownloadHeaderBox = null;
    }
}
