/*
 * Binds the footer row's single text field from tv_goto_see_all_qa and clears it on unbind.
 * Construction fails if that view is missing or is not a TextView, and unbind throws if it is
 * called twice.
 */
package com.draremex.academy.question;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class VodQAAdapterPlaylist$ViewHolder_ViewBinding implements Unbinder {
  private VodQAAdapterPlaylist.ViewHolder target;

  public VodQAAdapterPlaylist$ViewHolder_ViewBinding(VodQAAdapterPlaylist.ViewHolder target,
      View source) {
    this.target = target;

    target.tvGotoSeeAll = Utils.findRequiredViewAsType(source, R.id.tv_goto_see_all_qa, "field 'tvGotoSeeAll'", TextView.class);
  }

  @Override
  public void unbind() {
    VodQAAdapterPlaylist.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGotoSeeAll = null;
  }
}
