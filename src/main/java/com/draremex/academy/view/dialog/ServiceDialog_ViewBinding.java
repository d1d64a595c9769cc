/*
 * Wires a ServiceDialog to its layout. The QQ row, the phone row and the two texts become the
 * dialog's fields. The QQ, phone and cancel buttons are kept only here, so that their debouncing
 * click listeners can call onQQClick, onPhoneServiceClick and onCancelClick. unbind nulls the
 * fields and detaches those three listeners, and it throws if called twice.
 */
package com.draremex.academy.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class ServiceDialog_ViewBinding implements Unbinder {
  private ServiceDialog target;

  private View view7f0b0601;

  private View view7f0b0589;

  private View view7f0b00c3;

  /**
   * Without a source, the lookups search the dialog window's decor view. ServiceDialog itself
   * binds its inflated root through the other constructor.
   */
  public ServiceDialog_ViewBinding(ServiceDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public ServiceDialog_ViewBinding(final ServiceDialog target, View source) {
    this.target = target;

    View view;
    // qq and phone are taken as plain Views, so no cast is checked for them.
    target.qq = Utils.findRequiredView(source, R.id.qq, "field 'qq'");
    target.mQQ = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'mQQ'", TextView.class);
    target.mCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'mCategory'", TextView.class);
    target.phone = Utils.findRequiredView(source, R.id.phone, "field 'phone'");
    view = Utils.findRequiredView(source, R.id.qq_service, "method 'onQQClick'");
    view7f0b0601 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQQClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_service, "method 'onPhoneServiceClick'");
    view7f0b0589 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhoneServiceClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onCancelClick'");
    view7f0b00c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ServiceDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qq = null;
    target.mQQ = null;
    target.mCategory = null;
    target.phone = null;

    // The listeners are removed from the stored views so the buttons no longer hold a reference
    // back to the dialog through those listeners.
    view7f0b0601.setOnClickListener(null);
    view7f0b0601 = null;
    view7f0b0589.setOnClickListener(null);
    view7f0b0589 = null;
    view7f0b00c3.setOnClickListener(null);
    view7f0b00c3 = null;
  }
}
