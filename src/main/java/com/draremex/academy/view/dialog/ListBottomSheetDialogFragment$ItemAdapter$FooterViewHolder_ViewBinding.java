/*
 * Binds the three views of the comment list's footer row to the holder's fields by looking each id
 * up in the source view and casting it to the field's type, and unbind clears those fields again.
 * Each lookup is a required one, so the footer layout must contain all three ids. Unbind may run
 * only once per binding object.
 */
package com.draremex.academy.view.dialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.academy.view.MonIndicator;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class ListBottomSheetDialogFragment$ItemAdapter$FooterViewHolder_ViewBinding implements Unbinder {
  private ListBottomSheetDialogFragment.ItemAdapter.FooterViewHolder target;

  public ListBottomSheetDialogFragment$ItemAdapter$FooterViewHolder_ViewBinding(
      ListBottomSheetDialogFragment.ItemAdapter.FooterViewHolder target, View source) {
    // The target is kept so that unbind can clear the same holder's fields later.
    this.target = target;

    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MonIndicator.class);
    target.tvFooter = Utils.findRequiredViewAsType(source, R.id.tv_footer, "field 'tvFooter'", TextView.class);
    target.rlFooter = Utils.findRequiredViewAsType(source, R.id.rl_footer, "field 'rlFooter'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ListBottomSheetDialogFragment.ItemAdapter.FooterViewHolder target = this.target;
    // A second unbind finds the target already dropped and throws rather than clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.tvFooter = null;
    target.rlFooter = null;
  }
}
