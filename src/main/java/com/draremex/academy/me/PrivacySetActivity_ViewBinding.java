/*
 * Binds the eight view fields of PrivacySetActivity from the inflated layout and clears them
 * again, layered over the base activity binding. The single-argument constructor uses the window's
 * decor view as the root to search. Each id is looked up with ButterKnife's
 * findRequiredViewAsType, which fails with the quoted field name when a view is missing or has
 * another type. unbind can succeed only once: it nulls the stored target first, so a second call
 * throws, and then releases the fields before the base binding does.
 */
package com.draremex.academy.me;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.draremex.academy.base.BaseAppPermissionActivity_ViewBinding;
import com.draremex.academy.view.ItemPrivacyView;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class PrivacySetActivity_ViewBinding extends BaseAppPermissionActivity_ViewBinding {
  private PrivacySetActivity target;

  public PrivacySetActivity_ViewBinding(PrivacySetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PrivacySetActivity_ViewBinding(PrivacySetActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvPrivacyExplain = Utils.findRequiredViewAsType(source, R.id.tv_privacy_explain, "field 'tvPrivacyExplain'", TextView.class);
    target.itemViewNotification = Utils.findRequiredViewAsType(source, R.id.item_view_notification, "field 'itemViewNotification'", ItemPrivacyView.class);
    target.itemViewCamera = Utils.findRequiredViewAsType(source, R.id.item_view_camera, "field 'itemViewCamera'", ItemPrivacyView.class);
    target.itemViewAlbum = Utils.findRequiredViewAsType(source, R.id.item_view_album, "field 'itemViewAlbum'", ItemPrivacyView.class);
    target.itemViewSdcard = Utils.findRequiredViewAsType(source, R.id.item_view_sdcard, "field 'itemViewSdcard'", ItemPrivacyView.class);
    target.itemViewMicrophone = Utils.findRequiredViewAsType(source, R.id.item_view_microphone, "field 'itemViewMicrophone'", ItemPrivacyView.class);
    target.itemViewLocation = Utils.findRequiredViewAsType(source, R.id.item_view_location, "field 'itemViewLocation'", ItemPrivacyView.class);
    target.itemViewAddressList = Utils.findRequiredViewAsType(source, R.id.item_view_address_list, "field 'itemViewAddressList'", ItemPrivacyView.class);
  }

  @Override
  public void unbind() {
    PrivacySetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrivacyExplain = null;
    target.itemViewNotification = null;
    target.itemViewCamera = null;
    target.itemViewAlbum = null;
    target.itemViewSdcard = null;
    target.itemViewMicrophone = null;
    target.itemViewLocation = null;
    target.itemViewAddressList = null;

    // This class's fields are cleared before super.unbind, so the base binding releases its own
    // fields last.
    super.unbind();
  }
}
