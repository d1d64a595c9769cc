/*
 * Binder used by ButterKnife.bind for SimpleComponent: the constructor finds the four views in the
 * inflated layout and puts them in the target's fields, and unbind clears those fields so the
 * target no longer holds the views.
 */
package com.draremex.academy.guideview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class SimpleComponent_ViewBinding implements Unbinder {
  private SimpleComponent target;

  @UiThread
  public SimpleComponent_ViewBinding(SimpleComponent target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and the quoted text
    // names the field in the error.
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    target.ivWords = Utils.findRequiredViewAsType(source, R.id.iv_words, "field 'ivWords'", ImageView.class);
    target.ivBtn = Utils.findRequiredViewAsType(source, R.id.iv_btn, "field 'ivBtn'", ImageView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SimpleComponent target = this.target;
    // The first unbind clears the target reference, so a second call fails here instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivArrow = null;
    target.ivWords = null;
    target.ivBtn = null;
    target.content = null;
  }
}
