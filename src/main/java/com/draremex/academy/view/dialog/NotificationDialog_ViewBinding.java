/*
 * Butter Knife binding for NotificationDialog. The constructor finds the four views in source and
 * assigns them to the dialog's fields. It gives the two buttons debouncing click listeners that
 * call openNotification and ignoreNotification. The required lookups fail with the given field
 * description when a view is missing or of the wrong type. unbind reverses all of this once.
 */
package com.draremex.academy.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class NotificationDialog_ViewBinding implements Unbinder {
  private NotificationDialog target;

  /**
   * The two clickable views are kept so that unbind can detach their listeners.
   */
  private View tvOpenNotificationView;

  private View tvIgnoreNotificationView;

  public NotificationDialog_ViewBinding(final NotificationDialog target, View source) {
    this.target = target;

    target.txtMessage1 = Utils.findRequiredViewAsType(source, R.id.txt_message1, "field 'txtMessage1'", TextView.class);
    target.txtMessage2 = Utils.findRequiredViewAsType(source, R.id.txt_message2, "field 'txtMessage2'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_open_notification, "field 'tvOpenNotification' and method 'openNotification'");
    target.tvOpenNotification = Utils.castView(view, R.id.tv_open_notification, "field 'tvOpenNotification'", TextView.class);
    tvOpenNotificationView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled, so a double tap dismisses only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.openNotification(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ignore_notification, "field 'tvIgnoreNotification' and method 'ignoreNotification'");
    target.tvIgnoreNotification = Utils.castView(view, R.id.tv_ignore_notification, "field 'tvIgnoreNotification'", TextView.class);
    tvIgnoreNotificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.ignoreNotification(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    NotificationDialog target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtMessage1 = null;
    target.txtMessage2 = null;
    target.tvOpenNotification = null;
    target.tvIgnoreNotification = null;

    // Listeners are removed so the views no longer hold the anonymous classes that reference the
    // dialog.
    tvOpenNotificationView.setOnClickListener(null);
    tvOpenNotificationView = null;
    tvIgnoreNotificationView.setOnClickListener(null);
    tvIgnoreNotificationView = null;
  }
}
