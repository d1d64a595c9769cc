/*
 * Connects an ItemViewHolder2 to the title text, the "see all" text and the arrow image in its
 * item view, and detaches them again on unbind. The constructor fills the holder's three fields
 * from the source view. Unbind nulls those fields and the stored target, so a second call throws.
 */
package com.draremex.academy.clockin.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.academy.clockin.R;

public class AdvancedListAdapter$ItemViewHolder2_ViewBinding implements Unbinder {

  /**
   * Held until unbind and null afterwards, which is how a repeated unbind is detected.
   */
  private AdvancedListAdapter.ItemViewHolder2 target;

  public AdvancedListAdapter$ItemViewHolder2_ViewBinding(AdvancedListAdapter.ItemViewHolder2 target,
      View source) {
    this.target = target;

    target.tv_my_title = Utils
        .findRequiredViewAsType(source, R.id.tv_my_title, "field 'tv_my_title'", TextView.class);
    target.tv_my_all = Utils
        .findRequiredViewAsType(source, R.id.tv_my_all, "field 'tv_my_all'", TextView.class);
    target.iv_my_all = Utils
        .findRequiredViewAsType(source, R.id.iv_my_all, "field 'iv_my_all'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    AdvancedListAdapter.ItemViewHolder2 target = this.target;
    if (target == null) { throw new IllegalStateException("Bindings already cleared."); }
    this.target = null;

    target.tv_my_title = null;
    target.tv_my_all = null;
    target.iv_my_all = null;
  }
}
