/*
 * Fills a ShareVideoDialog's root layout and four text fields from a source view, and clears them
 * again in unbind. It attaches no click listeners, so this class does not route taps on these
 * views anywhere.
 */
package com.draremex.academy.view.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class ShareVideoDialog_ViewBinding implements Unbinder {
  private ShareVideoDialog target;

  /**
   * Each lookup fails with an error naming its field if the view is absent or is of the wrong
   * type.
   */
  public ShareVideoDialog_ViewBinding(ShareVideoDialog target, View source) {
    this.target = target;

    target.llShareRoot = Utils.findRequiredViewAsType(source, R.id.ll_share_root, "field 'llShareRoot'", LinearLayout.class);
    target.tvShareToPy = Utils.findRequiredViewAsType(source, R.id.tv_share_to_py, "field 'tvShareToPy'", TextView.class);
    target.tvShareToPyq = Utils.findRequiredViewAsType(source, R.id.tv_share_to_pyq, "field 'tvShareToPyq'", TextView.class);
    target.tvDownloadLocal = Utils.findRequiredViewAsType(source, R.id.tv_download_local, "field 'tvDownloadLocal'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
  }

  @Override
  public void unbind() {
    ShareVideoDialog target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llShareRoot = null;
    target.tvShareToPy = null;
    target.tvShareToPyq = null;
    target.tvDownloadLocal = null;
    target.tvCancel = null;
  }
}
