/*
 * Connects the ten views of a downloaded-module row to the fields of its holder, and later
 * disconnects them. The adapter's bind step reads these fields, so they are all set when the
 * holder's constructor returns and are null again after unbind. Each lookup finds a view by id in
 * the row's root and casts it to the field's declared type. Unbinding works only once per
 * instance: the target reference is dropped first, so a second call throws.
 */
package com.draremex.academy.download;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class RecordDownloadManagerAdapter$VideoCachedHolder_ViewBinding implements Unbinder {
  private RecordDownloadManagerAdapter.VideoCachedHolder target;

  @UiThread
  public RecordDownloadManagerAdapter$VideoCachedHolder_ViewBinding(
      RecordDownloadManagerAdapter.VideoCachedHolder target, View source) {
    this.target = target;

    // tvCheck is cast to ImageView, so the layout's tv_check view must be an ImageView or this
    // lookup throws.
    target.tvCheck = Utils.findRequiredViewAsType(source, R.id.tv_check, "field 'tvCheck'", ImageView.class);
    target.rlCheckBox = Utils.findRequiredViewAsType(source, R.id.rl_check_box, "field 'rlCheckBox'", RelativeLayout.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSeason = Utils.findRequiredViewAsType(source, R.id.tv_season, "field 'tvSeason'", TextView.class);
    // line is fetched with findRequiredView and no cast, because its holder field is declared as a
    // plain View.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tvSubject'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvDownloadSize = Utils.findRequiredViewAsType(source, R.id.tv_download_size, "field 'tvDownloadSize'", TextView.class);
    target.layoutDownload = Utils.findRequiredViewAsType(source, R.id.layout_download, "field 'layoutDownload'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordDownloadManagerAdapter.VideoCachedHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the holder no longer refers to the
    // row's views.
    target.tvCheck = null;
    target.rlCheckBox = null;
    target.ivIcon = null;
    target.tvName = null;
    target.tvSeason = null;
    target.line = null;
    target.tvSubject = null;
    target.tvCount = null;
    target.tvDownloadSize = null;
    target.layoutDownload = null;
  }
}
