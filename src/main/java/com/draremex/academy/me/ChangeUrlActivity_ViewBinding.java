/*
 * Binds the activity's host list and change button from a root view and nulls them on unbind. The
 * base activity's binding runs before these lookups, and its unbind runs after these fields are
 * cleared.
 */
package com.draremex.academy.me;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.draremex.academy.base.BaseAppActivity_ViewBinding;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class ChangeUrlActivity_ViewBinding extends BaseAppActivity_ViewBinding {
  private ChangeUrlActivity target;

  public ChangeUrlActivity_ViewBinding(ChangeUrlActivity target) {
    // With no explicit root, the window's decor view is searched, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public ChangeUrlActivity_ViewBinding(ChangeUrlActivity target, View source) {
    super(target, source);

    this.target = target;

    target.lvHost = Utils.findRequiredViewAsType(source, R.id.lv_host, "field 'lvHost'", ListView.class);
    target.tvChange = Utils.findRequiredViewAsType(source, R.id.tv_change, "field 'tvChange'", TextView.class);
  }

  @Override
  public void unbind() {
    ChangeUrlActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvHost = null;
    target.tvChange = null;

    super.unbind();
  }
}
