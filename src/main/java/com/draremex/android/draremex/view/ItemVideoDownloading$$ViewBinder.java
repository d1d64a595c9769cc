/*
 * Connects each field of an ItemVideoDownloading row to its child view by resource id, and can
 * disconnect them again. bind finds eleven views in the given source. Eight are cast to their
 * field's TextView, ImageView or LinearLayout type, while the three divider fields take the plain
 * View without a cast. unbind sets all eleven back to null. The row's methods read these fields
 * without null checks, so bind must run first.
 */
package com.draremex.android.draremex.view;

import android.view.View;

import butterknife.ButterKnife;

import cn.jiajixin.nuwa.Hack;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class ItemVideoDownloading$$ViewBinder<T extends ItemVideoDownloading> implements ButterKnife.ViewBinder<T> {

  public ItemVideoDownloading$$ViewBinder() {
    Class<Hack> c = Hack.class;
  }

  /**
   * findRequiredView fails with an error naming the quoted field when the id is missing from
   * source, so binding stops at the first absent view and the later fields stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
    view = finder.findRequiredView(source, R.id.vv_cut_line1, "field 'vvCutLine1'");
    // The field is declared as a plain View, so no castView step is needed here or for the other
    // two divider views.
    target.vvCutLine1 = view;
    view = finder.findRequiredView(source, R.id.ll_download_header_root_box, "field 'llDownloadHeaderRootBox'");
    target.llDownloadHeaderRootBox = finder.castView(view, R.id.ll_download_header_root_box, "field 'llDownloadHeaderRootBox'");
    view = finder.findRequiredView(source, R.id.vv_header_cut_box, "field 'vvHeaderCutBox'");
    target.vvHeaderCutBox = view;
    view = finder.findRequiredView(source, R.id.vv_download_cut_line_box, "field 'vvDownloadCutLineBox'");
    target.vvDownloadCutLineBox = view;
  }

  /**
   * Clears every field that bind set. Calls such as refresh or showHader after this meet null
   * fields.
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
    target.llDownloadHeaderRootBox = null;
    target.vvHeaderCutBox = null;
    target.vvDownloadCutLineBox = null;
  }
}
