/*
 * Binds the eleven views of an ItemVideoDownload row to their fields and nulls them in unbind.
 * These are the header title, info, check and boxes, plus the item title, info, check, two divider
 * views and the header root box. Every lookup is required, so a layout missing any of these ids
 * makes bind fail. unbind clears exactly the fields bind set, and the row's methods must not read
 * them afterwards.
 */
package com.draremex.android.draremex.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class ItemVideoDownload$$ViewBinder<T extends ItemVideoDownload> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, T target, Object source) {
    View view;
    // The quoted field name appears in butterknife's error if the lookup or cast fails.
    view = finder.findRequiredView(source, R.id.tv_header_title, "field 'tvHeaderTitle'");
    target.tvHeaderTitle = finder.castView(view, R.id.tv_header_title, "field 'tvHeaderTitle'");
    view = finder.findRequiredView(source, R.id.tv_header_info, "field 'tvHeaderInfo'");
    target.tvHeaderInfo = finder.castView(view, R.id.tv_header_info, "field 'tvHeaderInfo'");
    view = finder.findRequiredView(source, R.id.iv_header_check, "field 'ivHeaderCheck'");
    target.ivHeaderCheck = finder.castView(view, R.id.iv_header_check, "field 'ivHeaderCheck'");
    view = finder.findRequiredView(source, R.id.ll_download_header_box, "field 'llDownloadHeaderBox'");
    target.llDownloadHeaderBox = finder.castView(view, R.id.ll_download_header_box, "field 'llDownloadHeaderBox'");
    view = finder.findRequiredView(source, R.id.tv_download_title, "field 'tvDownloadTitle'");
    target.tvDownloadTitle = finder.castView(view, R.id.tv_download_title, "field 'tvDownloadTitle'");
    view = finder.findRequiredView(source, R.id.tv_download_info, "field 'tvDownloadInfo'");
    target.tvDownloadInfo = finder.castView(view, R.id.tv_download_info, "field 'tvDownloadInfo'");
    view = finder.findRequiredView(source, R.id.iv_download_check, "field 'ivDownloadCheck'");
    target.ivDownloadCheck = finder.castView(view, R.id.iv_download_check, "field 'ivDownloadCheck'");
    // Fields declared as plain View skip castView, since any found view already has that type.
    view = finder.findRequiredView(source, R.id.vv_cut_line1, "field 'vvCutLine1'");
    target.vvCutLine1 = view;
    view = finder.findRequiredView(source, R.id.vv_header_cut_box, "field 'vvHeaderCutBox'");
    target.vvHeaderCutBox = view;
    // The header root box is typed, because showHader changes its visibility and must reach it as
    // a LinearLayout.
    view = finder.findRequiredView(source, R.id.ll_download_header_root_box, "field 'llDownloadHeaderRootBox'");
    target.llDownloadHeaderRootBox = finder.castView(view, R.id.ll_download_header_root_box, "field 'llDownloadHeaderRootBox'");
    view = finder.findRequiredView(source, R.id.vv_download_cut_line_box, "field 'vvDownloadCutLineBox'");
    target.vvDownloadCutLineBox = view;
  }

  /**
   * Clears all eleven references in the same set that bind filled.
   */
  @Override public void unbind(T target) {
    target.tvHeaderTitle = null;
    target.tvHeaderInfo = null;
    target.ivHeaderCheck = null;
    target.llDownloadHeaderBox = null;
    target.tvDownloadTitle = null;
    target.tvDownloadInfo = null;
    target.ivDownloadCheck = null;
    target.vvCutLine1 = null;
    target.vvHeaderCutBox = null;
    target.llDownloadHeaderRootBox = null;
    target.vvDownloadCutLineBox = null;
  }
}
