/*
 * Connects ActivatehistoryActivity's four view fields to the views with the matching ids in the
 * given root, and clears those fields again on unbind.
 */
package com.draremex.academy.me;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.draremex.academy.base.BaseAppActivity_ViewBinding;
import com.draremex.academy.view.CacheTitleBar;
import com.draremex.academy.view.EmptyView;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class ActivatehistoryActivity_ViewBinding extends BaseAppActivity_ViewBinding {
  private ActivatehistoryActivity target;

  /**
   * Without an explicit root, the views are looked up in the activity window's decor view.
   */
  public ActivatehistoryActivity_ViewBinding(ActivatehistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivatehistoryActivity_ViewBinding(ActivatehistoryActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails with an error naming the field when the id is absent or the
    // view has another type.
    target.rcvActivateHistory = Utils.findRequiredViewAsType(source, R.id.rcv_activate_history, "field 'rcvActivateHistory'", RecyclerView.class);
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", CacheTitleBar.class);
    target.tvActivateNewCard = Utils.findRequiredViewAsType(source, R.id.tv_activate_new_card, "field 'tvActivateNewCard'", TextView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.epview_rank, "field 'emptyView'", EmptyView.class);
  }

  @Override
  public void unbind() {
    ActivatehistoryActivity target = this.target;
    // The first unbind clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvActivateHistory = null;
    target.title_bar = null;
    target.tvActivateNewCard = null;
    target.emptyView = null;

    super.unbind();
  }
}
