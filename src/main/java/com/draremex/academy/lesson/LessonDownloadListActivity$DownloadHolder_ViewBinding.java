/*
 * Finds each row view of a DownloadHolder inside the given item view and stores it in the holder's
 * fields, then clears those fields again in unbind. The constructor must run first, and unbind can
 * run only once.
 */
package com.draremex.academy.lesson;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class LessonDownloadListActivity$DownloadHolder_ViewBinding implements Unbinder {
  private LessonDownloadListActivity.DownloadHolder target;

  public LessonDownloadListActivity$DownloadHolder_ViewBinding(
          LessonDownloadListActivity.DownloadHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing from the row layout
    // or the view found has another class.
    target.cb_select = Utils.findRequiredViewAsType(source, R.id.cb_select, "field 'cb_select'", CheckBox.class);
    target.iv_file_type = Utils.findRequiredViewAsType(source, R.id.iv_file_type, "field 'iv_file_type'", ImageView.class);
    target.iv_arrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'iv_arrow'", ImageView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_file_size = Utils.findRequiredViewAsType(source, R.id.tv_file_size, "field 'tv_file_size'", TextView.class);
    target.tv_cache_status = Utils.findRequiredViewAsType(source, R.id.tv_cache_status, "field 'tv_cache_status'", TextView.class);
    // The divider needs no cast, so it is fetched as a plain View.
    target.tv_bottom_line = Utils.findRequiredView(source, R.id.tv_bottom_line, "field 'tv_bottom_line'");
  }

  @Override
  public void unbind() {
    LessonDownloadListActivity.DownloadHolder target = this.target;
    // target also serves as the bound flag. A second unbind finds null and throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cb_select = null;
    target.iv_file_type = null;
    target.iv_arrow = null;
    target.tv_content = null;
    target.tv_file_size = null;
    target.tv_cache_status = null;
    target.tv_bottom_line = null;
  }
}
