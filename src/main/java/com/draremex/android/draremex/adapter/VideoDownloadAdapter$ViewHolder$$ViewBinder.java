/*
 * Binds the three download-row views of a VideoDownloadAdapter.ViewHolder. bind looks up each view
 * by id in the source and casts it into the matching holder field, and unbind clears those fields.
 */
package com.draremex.android.draremex.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class VideoDownloadAdapter$ViewHolder$$ViewBinder<T extends VideoDownloadAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    @SuppressWarnings("unchecked")
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails, naming the field in its message, when the id is absent, so a
        // layout missing any of these ids cannot be bound.
        view = finder.findRequiredView(source, R.id.tv_download_title, "field 'tvDownloadTitle'");
        target.tvDownloadTitle = finder.castView(view, R.id.tv_download_title, "field 'tvDownloadTitle'");
        view = finder.findRequiredView(source, R.id.tv_download_info, "field 'tvDownloadInfo'");
        target.tvDownloadInfo = finder.castView(view, R.id.tv_download_info, "field 'tvDownloadInfo'");
        view = finder.findRequiredView(source, R.id.iv_download_check, "field 'ivDownloadCheck'");
        target.ivDownloadCheck = finder.castView(view, R.id.iv_download_check, "field 'ivDownloadCheck'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the holder's references to the views once unbound.
        target.tvDownloadTitle = null;
        target.tvDownloadInfo = null;
        target.ivDownloadCheck = null;
    }
}
