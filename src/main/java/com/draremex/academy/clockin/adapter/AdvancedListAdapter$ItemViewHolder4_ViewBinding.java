/*
 * Extends the ItemViewHolder3 binding for ItemViewHolder4 by adding the title-icon text view. It
 * keeps its own target field, separate from the superclass's private one. Unbind clears the extra
 * view and then calls super.unbind, which releases the nine inherited fields; without that call
 * they would stay set.
 */
package com.draremex.academy.clockin.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.draremex.academy.clockin.R;

public class AdvancedListAdapter$ItemViewHolder4_ViewBinding extends AdvancedListAdapter$ItemViewHolder3_ViewBinding {

  private AdvancedListAdapter.ItemViewHolder4 target;

  public AdvancedListAdapter$ItemViewHolder4_ViewBinding(AdvancedListAdapter.ItemViewHolder4 target,
      View source) {
    super(target, source);

    this.target = target;

    target.tv_title_icon = Utils
        .findRequiredViewAsType(source, R.id.tv_title_icon, "field 'tv_title_icon'", TextView.class);
  }

  @Override
  public void unbind() {
    AdvancedListAdapter.ItemViewHolder4 target = this.target;
    if (target == null) { throw new IllegalStateException("Bindings already cleared."); }
    this.target = null;

    target.tv_title_icon = null;

    super.unbind();
  }
}
