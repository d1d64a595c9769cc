/*
 * Fills the title, info and check-mark fields of ItemExamCacheChild from the source view tree and
 * clears them on unbind. Every lookup is required, so the child layout must contain all three ids.
 */
package com.draremex.android.draremex.view;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class ItemExamCacheChild$$ViewBinder<T extends ItemExamCacheChild> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_download_title, "field 'tvDownloadTitle'");
        // castView checks that the found view fits the TextView field and fails with the quoted
        // field name if it does not.
        target.tvDownloadTitle = finder.castView(view, R.id.tv_download_title, "field 'tvDownloadTitle'");
        view = finder.findRequiredView(source, R.id.tv_download_info, "field 'tvDownloadInfo'");
        target.tvDownloadInfo = finder.castView(view, R.id.tv_download_info, "field 'tvDownloadInfo'");
        view = finder.findRequiredView(source, R.id.iv_download_check, "field 'ivDownloadCheck'");
        target.ivDownloadCheck = finder.castView(view, R.id.iv_download_check, "field 'ivDownloadCheck'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the row's references to its views once it is unbound.
        target.tvDownloadTitle = null;
        target.tvDownloadInfo = null;
        target.ivDownloadCheck = null;
    }
}
