/*
 * Wires ItemErrorExamChild's fields to the title, info and check views in source. Each lookup
 * throws with the field name if the id is missing. unbind resets the three fields to null.
 */
package com.draremex.android.draremex.view;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.app.android.DraremexAcademy.h4.R;

/**
 * Butter Knife 代码注入
 */
public class ItemErrorExamChild$$ViewBinder<T extends ItemErrorExamChild> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_download_title, "field 'tvDownloadTitle'");

        target.tvDownloadTitle = finder.castView(view, R.id.tv_download_title, "field 'tvDownloadTitle'");
        view = finder.findRequiredView(source, R.id.tv_download_info, "field 'tvDownloadInfo'");

        target.tvDownloadInfo = finder.castView(view, R.id.tv_download_info, "field 'tvDownloadInfo'");
        view = finder.findRequiredView(source, R.id.iv_download_check, "field 'ivDownloadCheck'");

        target.ivDownloadCheck = finder.castView(view, R.id.iv_download_check, "field 'ivDownloadCheck'");
    }

    @Override
    public void unbind(T target) {

        target.tvDownloadTitle = null;
        target.tvDownloadInfo = null;
        target.ivDownloadCheck = null;
    }
}
